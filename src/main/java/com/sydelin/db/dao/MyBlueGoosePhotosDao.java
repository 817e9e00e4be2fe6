/*
 * Maps MyBlueGoosePhotos objects to the MY_BLUE_GOOSE_PHOTOS SQLite table for the greenDAO
 * AbstractDao base class, which calls these overrides to write and read rows. Writing goes through
 * bindValues, which copies each getter into a 1-based statement slot. Reading goes through readKey
 * and the two readEntity methods, which pull each column from a cursor at a 0-based offset.
 * Properties, createTable, bindValues and both readEntity methods share one 17-column order, so a
 * column added or moved must change all of them together. After an insert, updateKeyAfterInsert
 * stores the new row id on the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MY_BLUE_GOOSE_PHOTOS".
*/
public class MyBlueGoosePhotosDao extends AbstractDao<MyBlueGoosePhotos, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable; changing one without the
     * others would point them at different tables.
     */
    public static final String TABLENAME = "MY_BLUE_GOOSE_PHOTOS";

    /**
     * Properties of entity MyBlueGoosePhotos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (flag true), mapped to column _id. Each ordinal equals the
         * cursor offset used in readEntity and is one less than the bind index in bindValues, so
         * description, ordinal 4, is bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SiteIdId = new Property(1, int.class, "siteIdId", false, "SITE_ID_ID");
        public final static Property ContestId = new Property(2, int.class, "contestId", false, "CONTEST_ID");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
        public final static Property UpdatedTime = new Property(8, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property UniqueKey = new Property(9, String.class, "uniqueKey", false, "UNIQUE_KEY");
        public final static Property UniqueId = new Property(10, Integer.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property IsSync = new Property(11, String.class, "isSync", false, "IS_SYNC");
        public final static Property Contest = new Property(12, Integer.class, "contest", false, "CONTEST");
        public final static Property LikesCount = new Property(13, Integer.class, "likesCount", false, "LIKES_COUNT");
        public final static Property IsPublic = new Property(14, Integer.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Inappropriate = new Property(15, Integer.class, "inappropriate", false, "INAPPROPRIATE");
        public final static Property Remove = new Property(16, Integer.class, "remove", false, "REMOVE");
    }


    public MyBlueGoosePhotosDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also passes the DaoSession to the base class; the single-argument form above omits
     * it.
     */
    public MyBlueGoosePhotosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert that leaves
        // it NULL gets a new id. Only the three int columns are NOT NULL, matching the primitive
        // fields of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BLUE_GOOSE_PHOTOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SITE_ID_ID\" INTEGER NOT NULL ," + // 1: siteIdId
                "\"CONTEST_ID\" INTEGER NOT NULL ," + // 2: contestId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"LATITUDE\" TEXT," + // 6: latitude
                "\"LONGITUDE\" TEXT," + // 7: longitude
                "\"UPDATED_TIME\" TEXT," + // 8: updatedTime
                "\"UNIQUE_KEY\" TEXT," + // 9: uniqueKey
                "\"UNIQUE_ID\" INTEGER," + // 10: uniqueId
                "\"IS_SYNC\" TEXT," + // 11: isSync
                "\"CONTEST\" INTEGER," + // 12: contest
                "\"LIKES_COUNT\" INTEGER," + // 13: likesCount
                "\"IS_PUBLIC\" INTEGER," + // 14: isPublic
                "\"INAPPROPRIATE\" INTEGER," + // 15: inappropriate
                "\"REMOVE\" INTEGER);"); // 16: remove
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BLUE_GOOSE_PHOTOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyBlueGoosePhotos entity) {
        // Clears values from any earlier use of this statement, so a null field, which is skipped
        // below, is written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // A null id is left unbound, so the insert stores NULL in _id and SQLite picks the row id;
        // a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The primitive int fields are bound without a null check and are always written, as 0
        // when never set.
        stmt.bindLong(2, entity.getSiteIdId());
 
        stmt.bindLong(3, entity.getContestId());
 
        stmt.bindLong(4, entity.getUserId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(9, updatedTime);
        }
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(10, uniqueKey);
        }
 
        Integer uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            // Integer values are unboxed and widened to long, and an SQLite INTEGER column holds
            // them unchanged.
            stmt.bindLong(11, uniqueId);
        }
 
        String isSync = entity.getIsSync();
        if (isSync != null) {
            stmt.bindString(12, isSync);
        }
 
        Integer contest = entity.getContest();
        if (contest != null) {
            stmt.bindLong(13, contest);
        }
 
        Integer likesCount = entity.getLikesCount();
        if (likesCount != null) {
            stmt.bindLong(14, likesCount);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(15, isPublic);
        }
 
        Integer inappropriate = entity.getInappropriate();
        if (inappropriate != null) {
            stmt.bindLong(16, inappropriate);
        }
 
        Integer remove = entity.getRemove();
        if (remove != null) {
            stmt.bindLong(17, remove);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, and a NULL there yields a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyBlueGoosePhotos readEntity(Cursor cursor, int offset) {
        // offset is the index of the id column within the cursor, so with offset 3 the id is read
        // from column 3 and remove from column 19. Each nullable column is checked with isNull
        // first, so a NULL stays null rather than becoming a number.
        MyBlueGoosePhotos entity = new MyBlueGoosePhotos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // siteIdId
            cursor.getInt(offset + 2), // contestId
            cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updatedTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uniqueKey
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // uniqueId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isSync
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // contest
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // likesCount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isPublic
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // inappropriate
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // remove
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyBlueGoosePhotos entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // rules as the constructor-based readEntity above, so the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL int columns are read without an isNull check.
        entity.setSiteIdId(cursor.getInt(offset + 1));
        entity.setContestId(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatedTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUniqueKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUniqueId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsSync(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContest(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLikesCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsPublic(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setInappropriate(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRemove(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyBlueGoosePhotos entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Because _id aliases the row id,
        // storing it here makes getKey return it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyBlueGoosePhotos entity) {
        // Returns null both for a null entity and for one whose id is still unset, as it is before
        // its first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks entities of this type as updatable by the base class, not only
        // insertable and readable.
        return true;
    }
    
}
