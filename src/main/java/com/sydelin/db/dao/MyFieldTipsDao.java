/*
 * Maps MyFieldTips objects to rows of the MY_FIELD_TIPS SQLite table for greenDAO's AbstractDao,
 * using the Long fieldTipId as the key. The static createTable and dropTable run the schema
 * statements. bindValues copies an entity into a prepared insert or update statement, and readKey
 * and the two readEntity overloads turn cursor columns back into values and objects. One column
 * order, 0 to 14, is shared by Properties, the CREATE TABLE text, the cursor offsets and the bind
 * positions, which are one higher because SQLite parameters start at 1. After an insert the base
 * class calls updateKeyAfterInsert so the new row id lands in the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MY_FIELD_TIPS".
*/


public class MyFieldTipsDao extends AbstractDao<MyFieldTips, Long> {

    public static final String TABLENAME = "MY_FIELD_TIPS";


    /**
     * Properties of entity MyFieldTips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */


    public static class Properties {
        /**
         * Each Property's ordinal is its column index for cursor reads, only FieldTipId is flagged
         * as the primary key, and the last argument is the SQL column name used by queries built
         * from these constants.
         */
        public final static Property FieldTipId = new Property(0, Long.class, "fieldTipId", true, "FIELD_TIP_ID");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property RefugeId = new Property(2, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property FieldDescription = new Property(3, String.class, "fieldDescription", false, "FIELD_DESCRIPTION");
        public final static Property UniqueKey = new Property(4, String.class, "uniqueKey", false, "UNIQUE_KEY");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property UpdatedDate = new Property(6, String.class, "updatedDate", false, "UPDATED_DATE");
        /**
         * Declared as Float to match the entity, although the column is REAL and the value passes
         * through bindDouble and getFloat.
         */
        public final static Property FieldTipLat = new Property(7, Float.class, "fieldTipLat", false, "FIELD_TIP_LAT");
        public final static Property FieldTipLon = new Property(8, Float.class, "fieldTipLon", false, "FIELD_TIP_LON");
        public final static Property UniqueId = new Property(9, Integer.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property LikesCount = new Property(10, Integer.class, "likesCount", false, "LIKES_COUNT");
        public final static Property IsSync = new Property(11, String.class, "isSync", false, "IS_SYNC");
        public final static Property Inappropriate = new Property(12, Integer.class, "inappropriate", false, "INAPPROPRIATE");
        public final static Property IsRemoved = new Property(13, Integer.class, "isRemoved", false, "IS_REMOVED");
        public final static Property Bird = new Property(14, String.class, "bird", false, "BIRD");
    }


    public MyFieldTipsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao together with the configuration.
     */
    public MyFieldTipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing; with false, SQLite raises an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FIELD_TIP_ID declared as INTEGER PRIMARY KEY is SQLite's alias for the row id, so an
        // insert with a null key gets a fresh id; only USER_ID and REFUGE_ID are NOT NULL,
        // matching the two primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_FIELD_TIPS\" (" +
                "\"FIELD_TIP_ID\" INTEGER PRIMARY KEY ," + // 0: fieldTipId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 2: refugeId
                "\"FIELD_DESCRIPTION\" TEXT," + // 3: fieldDescription
                "\"UNIQUE_KEY\" TEXT," + // 4: uniqueKey
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"UPDATED_DATE\" TEXT," + // 6: updatedDate
                "\"FIELD_TIP_LAT\" REAL," + // 7: fieldTipLat
                "\"FIELD_TIP_LON\" REAL," + // 8: fieldTipLon
                "\"UNIQUE_ID\" INTEGER," + // 9: uniqueId
                "\"LIKES_COUNT\" INTEGER," + // 10: likesCount
                "\"IS_SYNC\" TEXT," + // 11: isSync
                "\"INAPPROPRIATE\" INTEGER," + // 12: inappropriate
                "\"IS_REMOVED\" INTEGER," + // 13: isRemoved
                "\"BIRD\" TEXT);"); // 14: bird
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_FIELD_TIPS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MyFieldTips entity) {
        // The statement is reused across entities, and a null field is handled by not binding it
        // at all; clearing first makes every skipped parameter NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind position is column index plus one: fieldTipId at column 0 binds to parameter 1, and
        // bird at column 14 binds to parameter 15.
        Long fieldTipId = entity.getFieldTipId();
        if (fieldTipId != null) {
            stmt.bindLong(1, fieldTipId);
        }
        // Primitive ints are bound without a null check, so an entity whose ids were never set is
        // saved with 0.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getRefugeId());
 
        String fieldDescription = entity.getFieldDescription();
        if (fieldDescription != null) {
            stmt.bindString(4, fieldDescription);
        }
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(5, uniqueKey);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String updatedDate = entity.getUpdatedDate();
        if (updatedDate != null) {
            stmt.bindString(7, updatedDate);
        }
 
        Float fieldTipLat = entity.getFieldTipLat();
        if (fieldTipLat != null) {
            // The float widens exactly to double for the REAL column, and readEntity narrows it
            // back with getFloat.
            stmt.bindDouble(8, fieldTipLat);
        }
 
        Float fieldTipLon = entity.getFieldTipLon();
        if (fieldTipLon != null) {
            stmt.bindDouble(9, fieldTipLon);
        }
 
        Integer uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindLong(10, uniqueId);
        }
 
        Integer likesCount = entity.getLikesCount();
        if (likesCount != null) {
            stmt.bindLong(11, likesCount);
        }
 
        String isSync = entity.getIsSync();
        if (isSync != null) {
            stmt.bindString(12, isSync);
        }
 
        Integer inappropriate = entity.getInappropriate();
        if (inappropriate != null) {
            stmt.bindLong(13, inappropriate);
        }
 
        Integer isRemoved = entity.getIsRemoved();
        if (isRemoved != null) {
            stmt.bindLong(14, isRemoved);
        }
 
        String bird = entity.getBird();
        if (bird != null) {
            stmt.bindString(15, bird);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when it holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyFieldTips readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row, so they can follow other columns
        // in the same cursor; with offset 0 the key is column 0 and bird is column 14. Nullable
        // columns are checked with isNull first because getLong, getInt and getFloat cannot return
        // null, while userId and refugeId are read directly.
        MyFieldTips entity = new MyFieldTips(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fieldTipId
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // refugeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fieldDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uniqueKey
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updatedDate
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // fieldTipLat
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // fieldTipLon
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // uniqueId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // likesCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isSync
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // inappropriate
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isRemoved
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // bird
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyFieldTips entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructing
        // overload and replacing every field, the key included.
        entity.setFieldTipId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setRefugeId(cursor.getInt(offset + 2));
        entity.setFieldDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUniqueKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatedDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFieldTipLat(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setFieldTipLon(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setUniqueId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLikesCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsSync(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInappropriate(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsRemoved(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBird(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MyFieldTips entity, long rowId) {
        // Writes the SQLite row id into the entity so that a later update or delete through this
        // DAO finds the same row.
        entity.setFieldTipId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyFieldTips entity) {
        // A null entity gives a null key rather than an exception, and so does an entity not yet
        // inserted.
        if(entity != null) {
            return entity.getFieldTipId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that MyFieldTips may be changed in place, as the
        // filling readEntity overload and updateKeyAfterInsert do.
        return true;
    }
    
}
