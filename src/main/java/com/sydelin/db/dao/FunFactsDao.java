/*
 * Maps FunFacts objects to the SQLite table FUN_FACTS through greenDAO's AbstractDao. The
 * Properties ordinals, the DDL column order, the bind positions and the cursor offsets all
 * describe the same seven columns, so they must change together. The key column is named _id and
 * is an INTEGER PRIMARY KEY. An entity inserted with a null id therefore gets SQLite's row id,
 * which updateKeyAfterInsert writes back.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUN_FACTS".
*/
public class FunFactsDao extends AbstractDao<FunFacts, Long> {

    public static final String TABLENAME = "FUN_FACTS";

    /**
     * Properties of entity FunFacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and its column name _id differs from the Java
         * property name id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int.class properties pair with NOT NULL columns and are never null-checked when
         * bound or read.
         */
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property IdInRefuges = new Property(2, int.class, "idInRefuges", false, "ID_IN_REFUGES");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Information = new Property(5, String.class, "information", false, "INFORMATION");
        public final static Property UpdatedTime = new Property(6, String.class, "updatedTime", false, "UPDATED_TIME");
    }


    public FunFactsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to the base class along with the configuration.
     */
    public FunFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, this produces CREATE TABLE IF NOT EXISTS "FUN_FACTS", which does
        // nothing when the table exists; with false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FUN_FACTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"ID_IN_REFUGES\" INTEGER NOT NULL ," + // 2: idInRefuges
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"INFORMATION\" TEXT," + // 5: information
                "\"UPDATED_TIME\" TEXT);"); // 6: updatedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when FUN_FACTS is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUN_FACTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunFacts entity) {
        // Clearing first matters because the null Strings below are skipped rather than bound, so
        // they must not inherit the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Positions are the ordinal plus one: refugeId, ordinal 1, binds at 2, and updatedTime,
        // ordinal 6, binds at 7.
        stmt.bindLong(2, entity.getRefugeId());
 
        stmt.bindLong(3, entity.getIdInRefuges());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(6, information);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(7, updatedTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, at offset; a NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunFacts readEntity(Cursor cursor, int offset) {
        // The arguments follow the FunFacts constructor order, from offset + 0 through offset + 6;
        // nullable columns go through isNull so a SQL NULL becomes a Java null.
        FunFacts entity = new FunFacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // refugeId
            cursor.getInt(offset + 2), // idInRefuges
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // information
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // updatedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunFacts entity, int offset) {
        // Must use the same offsets as the constructor-based overload above, or an entity refilled
        // in place would have its fields shifted.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setIdInRefuges(cursor.getInt(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInformation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FunFacts entity, long rowId) {
        // Copies the assigned row id into the entity and returns it as the key; for example, row
        // id 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunFacts entity) {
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
