/*
 * Maps MyBlueGooseFieldTips objects to and from the MY_BLUE_GOOSE_FIELD_TIPS SQLite table through
 * greenDAO's AbstractDao, keyed by the Long FIELD_TIP_ID column. The fifteen columns appear in one
 * fixed order in Properties, CREATE TABLE, bindValues and both readEntity methods, and that order
 * links them: ordinal n is SQL parameter n + 1 and cursor column offset + n. On insert, bindValues
 * copies the getters into a statement and updateKeyAfterInsert writes the resulting row id back
 * into fieldTipId. On load, readKey and readEntity read the same columns back, turning NULL into
 * null for every wrapper-typed field.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MY_BLUE_GOOSE_FIELD_TIPS".
*/
public class MyBlueGooseFieldTipsDao extends AbstractDao<MyBlueGooseFieldTips, Long> {

    public static final String TABLENAME = "MY_BLUE_GOOSE_FIELD_TIPS";

    /**
     * Properties of entity MyBlueGooseFieldTips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * FieldTipId is the only primary-key property; at ordinal 0 it is read by readKey and
         * returned by getKey.
         */
        public final static Property FieldTipId = new Property(0, Long.class, "fieldTipId", true, "FIELD_TIP_ID");
        /**
         * UserId and SiteId are the only primitive int properties, matching the two NOT NULL
         * columns.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property SiteId = new Property(2, int.class, "siteId", false, "SITE_ID");
        public final static Property FieldDescription = new Property(3, String.class, "fieldDescription", false, "FIELD_DESCRIPTION");
        public final static Property UniqueKey = new Property(4, String.class, "uniqueKey", false, "UNIQUE_KEY");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property UpdatedDate = new Property(6, String.class, "updatedDate", false, "UPDATED_DATE");
        /**
         * The coordinates are Float in Java but REAL in SQLite, so they are widened to double when
         * bound and narrowed back to float when read.
         */
        public final static Property FieldTipLat = new Property(7, Float.class, "fieldTipLat", false, "FIELD_TIP_LAT");
        public final static Property FieldTipLon = new Property(8, Float.class, "fieldTipLon", false, "FIELD_TIP_LON");
        public final static Property UniqueId = new Property(9, Integer.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property LikesCount = new Property(10, Integer.class, "likesCount", false, "LIKES_COUNT");
        /**
         * IsSync is stored as TEXT, and Inappropriate and IsRemoved as INTEGER. The code passes
         * them through unchanged and gives no meaning to their values.
         */
        public final static Property IsSync = new Property(11, String.class, "isSync", false, "IS_SYNC");
        public final static Property Inappropriate = new Property(12, Integer.class, "inappropriate", false, "INAPPROPRIATE");
        public final static Property IsRemoved = new Property(13, Integer.class, "isRemoved", false, "IS_REMOVED");
        public final static Property Bird = new Property(14, String.class, "bird", false, "BIRD");
    }


    public MyBlueGooseFieldTipsDao(DaoConfig config) {
        super(config);
    }
    
    public MyBlueGooseFieldTipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FIELD_TIP_ID as INTEGER PRIMARY KEY becomes SQLite's row id, so leaving it unbound on
        // insert gets a new key assigned. USER_ID and SITE_ID are the only NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BLUE_GOOSE_FIELD_TIPS\" (" + //
                "\"FIELD_TIP_ID\" INTEGER PRIMARY KEY ," + // 0: fieldTipId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SITE_ID\" INTEGER NOT NULL ," + // 2: siteId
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BLUE_GOOSE_FIELD_TIPS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyBlueGooseFieldTips entity) {
        // Clearing all fifteen parameters first is what makes a skipped null field go in as NULL;
        // without it a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        // A null fieldTipId leaves parameter 1 as NULL, so SQLite assigns the key; a set value is
        // written as the key.
        Long fieldTipId = entity.getFieldTipId();
        if (fieldTipId != null) {
            stmt.bindLong(1, fieldTipId);
        }
 
        // userId and siteId are bound without a null check, matching their NOT NULL columns and
        // int properties.
        stmt.bindLong(2, entity.getUserId());
 
        stmt.bindLong(3, entity.getSiteId());
 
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
            // bindDouble takes a double, so the Float is unboxed and widened. For example 47.5f
            // binds as 47.5, while 0.1f binds as the double nearest that float, not as 0.1.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0, for example column 3 when the entity's columns start
        // at offset 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyBlueGooseFieldTips readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + n for the property with ordinal n. Wrapper-typed
        // fields check isNull first, so a NULL column becomes null.
        MyBlueGooseFieldTips entity = new MyBlueGooseFieldTips( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fieldTipId
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // siteId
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyBlueGooseFieldTips entity, int offset) {
        // Refills an existing object in place with the same column-to-field mapping as the
        // constructor-based overload, so a change to one must be mirrored in the other.
        entity.setFieldTipId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check for the NOT NULL user and site columns.
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setSiteId(cursor.getInt(offset + 2));
        entity.setFieldDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUniqueKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatedDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getFloat reads the REAL value back at float precision, matching the Float fields.
        entity.setFieldTipLat(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setFieldTipLon(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setUniqueId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLikesCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsSync(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInappropriate(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsRemoved(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBird(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyBlueGooseFieldTips entity, long rowId) {
        // Writes the row id from the insert back into the entity so later getKey calls and updates
        // target the new row. For a new row id 7, getFieldTipId() then returns 7.
        entity.setFieldTipId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyBlueGooseFieldTips entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getFieldTipId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable through the DAO.
        return true;
    }
    
}
