/*
 * Maps FunFactsPattern objects to rows of the FUN_FACTS_PATTERN table through greenDAO's
 * AbstractDao, using a Long stored in the _id column as the key. createTable and dropTable manage
 * the schema. The base class then calls bindValues to fill insert and update statements, the two
 * readEntity methods and readKey to turn cursor rows back into objects, and updateKeyAfterInsert
 * and getKey to keep each object's id in step with its row. Everything depends on column position:
 * the Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and the
 * cursor offsets (offset plus ordinal) must agree, so adding or moving a column means changing all
 * four together.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUN_FACTS_PATTERN".
*/
public class FunFactsPatternDao extends AbstractDao<FunFactsPattern, Long> {

    /**
     * The SQL strings below spell the table name out literally instead of using this constant, so
     * renaming the table means changing them as well.
     */
    public static final String TABLENAME = "FUN_FACTS_PATTERN";

    /**
     * Properties of entity FunFactsPattern.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the key property. Its column _id is declared INTEGER PRIMARY
         * KEY below, so SQLite uses it as the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * PatternId, PageId and RefugeId are primitive int properties backed by NOT NULL columns.
         * The boxed and String properties may hold null.
         */
        public final static Property PatternId = new Property(1, int.class, "patternId", false, "PATTERN_ID");
        public final static Property PageId = new Property(2, int.class, "pageId", false, "PAGE_ID");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        /**
         * OrderOf is a boxed Integer, unlike the int properties, so a missing order is stored as
         * NULL rather than as a number.
         */
        public final static Property OrderOf = new Property(4, Integer.class, "orderOf", false, "ORDER_OF");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property UpdatedTime = new Property(7, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property NumberStyle = new Property(8, String.class, "numberStyle", false, "NUMBER_STYLE");
        public final static Property DescriptionStyle = new Property(9, String.class, "descriptionStyle", false, "DESCRIPTION_STYLE");
        public final static Property RefugeId = new Property(10, int.class, "refugeId", false, "REFUGE_ID");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public FunFactsPatternDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also passes the DaoSession to the base class.
     */
    public FunFactsPatternDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS
        // "FUN_FACTS_PATTERN" (...). Calling it on a database that already has the table then does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because every read method
        // fetches columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"FUN_FACTS_PATTERN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATTERN_ID\" INTEGER NOT NULL ," + // 1: patternId
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 2: pageId
                "\"NUMBER\" TEXT," + // 3: number
                "\"ORDER_OF\" INTEGER," + // 4: orderOf
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"IMAGE\" TEXT," + // 6: image
                "\"UPDATED_TIME\" TEXT," + // 7: updatedTime
                "\"NUMBER_STYLE\" TEXT," + // 8: numberStyle
                "\"DESCRIPTION_STYLE\" TEXT," + // 9: descriptionStyle
                "\"REFUGE_ID\" INTEGER NOT NULL);"); // 10: refugeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. With true,
        // the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUN_FACTS_PATTERN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunFactsPattern entity) {
        // Clears all parameters first. A field skipped below because it is null then ends up as
        // SQL NULL, instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a new rowid to the
        // inserted row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Primitive fields are bound without a null check, so their NOT NULL columns always
        // receive a value.
        stmt.bindLong(2, entity.getPatternId());
 
        stmt.bindLong(3, entity.getPageId());
 
        // Each parameter index is the property ordinal plus one. For example, NUMBER has ordinal 3
        // and goes to parameter 4.
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(4, number);
        }
 
        // The Integer orderOf is widened to long for bindLong.
        Integer orderOf = entity.getOrderOf();
        if (orderOf != null) {
            stmt.bindLong(5, orderOf);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(8, updatedTime);
        }
 
        String numberStyle = entity.getNumberStyle();
        if (numberStyle != null) {
            stmt.bindString(9, numberStyle);
        }
 
        String descriptionStyle = entity.getDescriptionStyle();
        if (descriptionStyle != null) {
            stmt.bindString(10, descriptionStyle);
        }
 
        // refugeId is the last of the 11 parameters, matching the 11 columns of the table.
        stmt.bindLong(11, entity.getRefugeId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and offset is where those columns start
        // in the cursor row. With offset 0, the key is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunFactsPattern readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order and must match the order of FunFactsPattern's
        // constructor. With offset 3, id comes from cursor column 3 and refugeId from column 13.
        FunFactsPattern entity = new FunFactsPattern( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // patternId
            cursor.getInt(offset + 2), // pageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // orderOf
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updatedTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // numberStyle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // descriptionStyle
            cursor.getInt(offset + 10) // refugeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunFactsPattern entity, int offset) {
        // Refills an existing object in place, reading the same positions as the constructor-based
        // readEntity. Only the nullable columns are checked with isNull; the three int fields read
        // NOT NULL columns directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatternId(cursor.getInt(offset + 1));
        entity.setPageId(cursor.getInt(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderOf(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatedTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNumberStyle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescriptionStyle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRefugeId(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FunFactsPattern entity, long rowId) {
        // rowId equals _id because _id is INTEGER PRIMARY KEY. For example, an insert given rowid
        // 42 leaves entity.getId() at 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunFactsPattern entity) {
        // A null entity gives a null key instead of throwing. An entity whose id was never set
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks the entity as writable by the DAO, which the base class checks before storing the
        // new key back into it after an insert.
        return true;
    }
    
}
