/*
 * Maps RefugeImageCount objects to the REFUGE_IMAGE_COUNT table through greenDAO's AbstractDao.
 * The static createTable and dropTable methods manage the schema, and bindValues writes an
 * entity's fields into a prepared statement. readKey and the two readEntity methods turn a cursor
 * row back into an object, and updateKeyAfterInsert writes the database's row id back into the
 * entity. All of them use the column order _id, REFUGE_ID, IMAGES_COUNT, which is the ordinal
 * order of Properties.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REFUGE_IMAGE_COUNT".
*/
public class RefugeImageCountDao extends AbstractDao<RefugeImageCount, Long> {

    public static final String TABLENAME = "REFUGE_IMAGE_COUNT";

    /**
     * Properties of entity RefugeImageCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Each ordinal is both the cursor column index relative
         * to offset and, plus one, the statement bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property ImagesCount = new Property(2, Integer.class, "imagesCount", false, "IMAGES_COUNT");
    }


    public RefugeImageCountDao(DaoConfig config) {
        super(config);
    }
    
    public RefugeImageCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the fragments apart when concatenated. The result is CREATE
        // TABLE IF NOT EXISTS "REFUGE_IMAGE_COUNT" (... with the flag, or CREATE TABLE
        // "REFUGE_IMAGE_COUNT" (... without it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REFUGE_IMAGE_COUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"IMAGES_COUNT\" INTEGER);"); // 2: imagesCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFUGE_IMAGE_COUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RefugeImageCount entity) {
        // Statements are reused across entities, so old bindings are cleared first. Any position
        // then left unbound, such as a null id or count, is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite picks the rowid for this INTEGER PRIMARY KEY
        // column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getRefugeId());
 
        Integer imagesCount = entity.getImagesCount();
        if (imagesCount != null) {
            stmt.bindLong(3, imagesCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the _id column is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RefugeImageCount readEntity(Cursor cursor, int offset) {
        // The offset lets the row start at any column in a wider cursor: id is at offset, refugeId
        // at offset + 1 and the count at offset + 2. For example, offset 3 reads columns 3, 4 and
        // 5.
        RefugeImageCount entity = new RefugeImageCount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // refugeId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // imagesCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RefugeImageCount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setImagesCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RefugeImageCount entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 12 gets id 12 here,
        // so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RefugeImageCount entity) {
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
