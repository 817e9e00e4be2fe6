/*
 * Maps RefugePhotos objects to the REFUGE_PHOTOS table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, and bindValues copies an entity's fourteen fields into a
 * prepared statement. readKey and the two readEntity methods copy a cursor row back, and
 * updateKeyAfterInsert stores the generated row id. Every one of these relies on the ordinal order
 * of Properties, so adding or moving a field means changing all of them together.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REFUGE_PHOTOS".
*/
public class RefugePhotosDao extends AbstractDao<RefugePhotos, Long> {

    public static final String TABLENAME = "REFUGE_PHOTOS";

    /**
     * Properties of entity RefugePhotos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is the cursor column at offset + n and the statement bind position n + 1. For
         * example, Description has ordinal 7, so it is read at offset + 7 and bound at position 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property PhotoId = new Property(2, int.class, "photoId", false, "PHOTO_ID");
        public final static Property ContestId = new Property(3, int.class, "contestId", false, "CONTEST_ID");
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        /**
         * Declared as int.class, so the column is INTEGER NOT NULL and the entity always holds a
         * value, never null.
         */
        public final static Property IsInappropriate = new Property(5, int.class, "isInappropriate", false, "IS_INAPPROPRIATE");
        public final static Property IsHelpful = new Property(6, int.class, "isHelpful", false, "IS_HELPFUL");
        /**
         * The String properties from here to FeaturedPhotos may be null, and they map to plain
         * TEXT columns without NOT NULL.
         */
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Latitude = new Property(9, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, String.class, "longitude", false, "LONGITUDE");
        public final static Property UserName = new Property(11, String.class, "userName", false, "USER_NAME");
        public final static Property UpdatedTime = new Property(12, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property FeaturedPhotos = new Property(13, String.class, "featuredPhotos", false, "FEATURED_PHOTOS");
    }


    public RefugePhotosDao(DaoConfig config) {
        super(config);
    }
    
    public RefugePhotosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space separates this clause from the quoted table name. The statement also
        // gives the unmapped extra column a default of 'false', and rows inserted through this DAO
        // never bind that column, so they keep the default.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_SITE_FIELD_TIP is the column Schema8To9 adds; no property reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"REFUGE_PHOTOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"PHOTO_ID\" INTEGER NOT NULL ," + // 2: photoId
                "\"CONTEST_ID\" INTEGER NOT NULL ," + // 3: contestId
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"IS_INAPPROPRIATE\" INTEGER NOT NULL ," + // 5: isInappropriate
                "\"IS_HELPFUL\" INTEGER NOT NULL ," + // 6: isHelpful
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"LATITUDE\" TEXT," + // 9: latitude
                "\"LONGITUDE\" TEXT," + // 10: longitude
                "\"USER_NAME\" TEXT," + // 11: userName
                "\"UPDATED_TIME\" TEXT," + // 12: updatedTime
                "\"FEATURED_PHOTOS\" TEXT," + // 13: featuredPhotos
                "\"IS_SITE_FIELD_TIP\" TEXT DEFAULT 'false');");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error,
        // which execSQL raises as an exception. With ifExists true the drop is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFUGE_PHOTOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RefugePhotos entity) {
        // Statements are reused between entities, so the previous entity's bindings are cleared
        // first. Each null String below is then left unbound and written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite assigns the rowid for the INTEGER PRIMARY
        // KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The six int fields are bound unconditionally because they are primitives in NOT NULL
        // columns. An entity built with the no-arg constructor writes 0 for each.
        stmt.bindLong(2, entity.getRefugeId());
 
        stmt.bindLong(3, entity.getPhotoId());
 
        stmt.bindLong(4, entity.getContestId());
 
        stmt.bindLong(5, entity.getUserId());
 
        stmt.bindLong(6, entity.getIsInappropriate());
 
        stmt.bindLong(7, entity.getIsHelpful());
 
        String description = entity.getDescription();
        // Skipping the bind writes NULL rather than an empty string, and readEntity turns that
        // NULL back into null.
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(10, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(11, longitude);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(12, userName);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(13, updatedTime);
        }
 
        String featuredPhotos = entity.getFeaturedPhotos();
        if (featuredPhotos != null) {
            // Position 14 is the last one bound. IS_SITE_FIELD_TIP has no position, so this method
            // never writes a value to it.
            stmt.bindString(14, featuredPhotos);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when _id is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RefugePhotos readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the fourteen columns starting at offset, so the row may sit
        // inside a wider cursor. Each text column and _id is read only after an isNull check,
        // while the NOT NULL int columns are read directly.
        RefugePhotos entity = new RefugePhotos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // refugeId
            cursor.getInt(offset + 2), // photoId
            cursor.getInt(offset + 3), // contestId
            cursor.getInt(offset + 4), // userId
            cursor.getInt(offset + 5), // isInappropriate
            cursor.getInt(offset + 6), // isHelpful
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // latitude
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // longitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updatedTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // featuredPhotos
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RefugePhotos entity, int offset) {
        // Refills an existing object in place, using the same column layout as the constructor
        // path. greenDAO uses this when refreshing an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setPhotoId(cursor.getInt(offset + 2));
        entity.setContestId(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setIsInappropriate(cursor.getInt(offset + 5));
        entity.setIsHelpful(cursor.getInt(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLatitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdatedTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFeaturedPhotos(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RefugePhotos entity, long rowId) {
        // Example: an entity saved with a null id that SQLite stores as row 42 gets id 42 here,
        // and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RefugePhotos entity) {
        // A null entity yields a null key instead of throwing.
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
