/*
 * Maps ResourcesData objects to the RESOURCES_DATA table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues writes an entity into a prepared
 * statement. readKey and the two readEntity methods read a cursor row back, and
 * updateKeyAfterInsert stores the generated row id on the entity. All of them share one column
 * order (_id, RESOURCE_ID, REFUGE_ID, FILE_NAME, UPDATED_AT, RESOURCE_TYPE, ORDER_ID), matching
 * the Property ordinals.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RESOURCES_DATA".
*/
public class ResourcesDataDao extends AbstractDao<ResourcesData, Long> {

    public static final String TABLENAME = "RESOURCES_DATA";

    /**
     * Properties of entity ResourcesData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is the column at offset + n in a cursor and bind position n + 1. For example,
         * FileName has ordinal 3, so it is read at offset + 3 and bound at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, int.class, "resourceId", false, "RESOURCE_ID");
        public final static Property RefugeId = new Property(2, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property UpdatedAt = new Property(4, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ResourceType = new Property(5, String.class, "resourceType", false, "RESOURCE_TYPE");
        /**
         * ORDER_ID is a TEXT column, so a QueryBuilder ordering on this property sorts lexically:
         * "10" comes before "9".
         */
        public final static Property OrderId = new Property(6, String.class, "orderId", false, "ORDER_ID");
    }


    public ResourcesDataDao(DaoConfig config) {
        super(config);
    }
    
    public ResourcesDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name after
        // concatenation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCES_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 1: resourceId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 2: refugeId
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"UPDATED_AT\" TEXT," + // 4: updatedAt
                "\"RESOURCE_TYPE\" TEXT," + // 5: resourceType
                "\"ORDER_ID\" TEXT);"); // 6: orderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error,
        // which execSQL raises as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCES_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ResourcesData entity) {
        // Cleared because the same statement is bound for one entity after another. A null field
        // that is then skipped goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Both int ids are bound every time because they are primitives in NOT NULL columns. An
        // entity built with the no-arg constructor writes 0 for each.
        stmt.bindLong(2, entity.getResourceId());
 
        stmt.bindLong(3, entity.getRefugeId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(5, updatedAt);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(6, resourceType);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            // ORDER_ID takes the seventh and last position. The number of bound positions must
            // match the seven Properties.
            stmt.bindString(7, orderId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null rather than 0 when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResourcesData readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset onward, so the row can start anywhere in a wider cursor.
        // Only _id and the TEXT columns are checked with isNull; the NOT NULL ints are read
        // directly.
        ResourcesData entity = new ResourcesData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // resourceId
            cursor.getInt(offset + 2), // refugeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updatedAt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resourceType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // orderId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResourcesData entity, int offset) {
        // Uses the same layout as the constructor path but writes into an existing object instead
        // of allocating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.getInt(offset + 1));
        entity.setRefugeId(cursor.getInt(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdatedAt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResourceType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ResourcesData entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 sets its id to 7
        // and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResourcesData entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
