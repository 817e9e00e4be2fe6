/*
 * Maps InformationPattern objects to and from the INFORMATION_PATTERN SQLite table through
 * greenDAO's AbstractDao, keyed by the Long _id column. Each column appears in the same position
 * in Properties, in CREATE TABLE, in bindValues (as ordinal plus one) and in both readEntity
 * methods, so these lists must stay aligned when the schema changes. Writes bind the getters into
 * a statement and then copy the generated row id back through updateKeyAfterInsert; reads rebuild
 * the entity from cursor columns starting at the given offset.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INFORMATION_PATTERN".
*/
public class InformationPatternDao extends AbstractDao<InformationPattern, Long> {

    public static final String TABLENAME = "INFORMATION_PATTERN";

    /**
     * Properties of entity InformationPattern.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id, at ordinal 0, is the only primary-key property, which is why readKey and getKey both
         * work on it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PatternId = new Property(1, int.class, "patternId", false, "PATTERN_ID");
        public final static Property PageId = new Property(2, int.class, "pageId", false, "PAGE_ID");
        public final static Property RefugeId = new Property(3, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property OrderOf = new Property(4, Integer.class, "orderOf", false, "ORDER_OF");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property UpdatedTime = new Property(7, String.class, "updatedTime", false, "UPDATED_TIME");
    }


    public InformationPatternDao(DaoConfig config) {
        super(config);
    }
    
    public InformationPatternDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int-backed columns get NOT NULL; the others allow NULL, which the reading code
        // maps back to null.
        db.execSQL("CREATE TABLE " + constraint + "\"INFORMATION_PATTERN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATTERN_ID\" INTEGER NOT NULL ," + // 1: patternId
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 2: pageId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 3: refugeId
                "\"ORDER_OF\" INTEGER," + // 4: orderOf
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"IMAGE\" TEXT," + // 6: image
                "\"UPDATED_TIME\" TEXT);"); // 7: updatedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFORMATION_PATTERN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InformationPattern entity) {
        // Every parameter is cleared first so that each nullable field skipped below ends up NULL,
        // rather than keeping what the previously bound entity left in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind index is ordinal plus one, since SQLite parameters are 1-based: patternId at
        // ordinal 1 binds to parameter 2.
        stmt.bindLong(2, entity.getPatternId());
 
        stmt.bindLong(3, entity.getPageId());
 
        stmt.bindLong(4, entity.getRefugeId());
 
        // orderOf is unboxed into bindLong only after the null check; unboxing a null Integer
        // would throw a NullPointerException.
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
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 0; the offset shifts every column read by the same
        // amount, so the entity's columns can start anywhere in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InformationPattern readEntity(Cursor cursor, int offset) {
        // Builds a new object; the overload below fills an existing one instead, and both must
        // read the same columns at the same offsets.
        InformationPattern entity = new InformationPattern( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // patternId
            cursor.getInt(offset + 2), // pageId
            cursor.getInt(offset + 3), // refugeId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // orderOf
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // updatedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InformationPattern entity, int offset) {
        // The three int columns are read without an isNull check, since the NOT NULL schema
        // guarantees a value and the setters take primitive ints.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatternId(cursor.getInt(offset + 1));
        entity.setPageId(cursor.getInt(offset + 2));
        entity.setRefugeId(cursor.getInt(offset + 3));
        entity.setOrderOf(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatedTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InformationPattern entity, long rowId) {
        // Receives the row id of the insert, so the caller's object now carries its key; if row id
        // 42 is assigned, getId() afterwards returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InformationPattern entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
