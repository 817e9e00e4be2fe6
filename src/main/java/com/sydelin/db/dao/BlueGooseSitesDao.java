/*
 * Maps BlueGooseSites objects to the SQLite table BLUE_GOOSE_SITES through greenDAO's AbstractDao.
 * The key type is Void: no property is flagged as primary key, and readKey, getKey and
 * updateKeyAfterInsert all return null. The base class therefore gets no key from any entity.
 * updateDB fills that gap by running a direct SQLiteDatabase.update matched on SITE_ID. Inserts
 * and reads go through bindValues and readEntity. These share one column order with Properties and
 * createTable: ordinal n is cursor column offset + n and bind position n + 1.
 */
package com.sydelin.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BLUE_GOOSE_SITES".
 */
public class BlueGooseSitesDao extends AbstractDao<BlueGooseSites, Void> {

    /**
     * Writes every column except SITE_ID onto the rows whose SITE_ID equals the entity's siteId.
     * It returns true if at least one row changed, false if none matched. It uses the inherited db
     * directly, bypassing the base class's statements and key handling.
     */
    public boolean updateDB(BlueGooseSites blueGooseSites) {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // A null field is put as null, so the update sets that column to SQL NULL and does not
        // keep the old value.
        values.put(Properties.Latitude.columnName, blueGooseSites.getLatitude());
        values.put(Properties.Longitude.columnName, blueGooseSites.getLongitude());
        values.put(Properties.Radius.columnName, blueGooseSites.getRadius());
        values.put(Properties.Name.columnName, blueGooseSites.getName());
        values.put(Properties.Suggestion.columnName, blueGooseSites.getSuggestion());
        values.put(Properties.ImageUrl.columnName, blueGooseSites.getImageUrl());
        values.put(Properties.ThumbImage.columnName, blueGooseSites.getThumbImage());
        values.put(Properties.SplashImage.columnName, blueGooseSites.getSplashImage());
        values.put(Properties.Background.columnName, blueGooseSites.getBackground());
        // SiteId is not put, so the column used to find the row is never changed by this update.
        values.put(Properties.ItemId.columnName, blueGooseSites.getItemId());
        values.put(Properties.Description.columnName, blueGooseSites.getDescription());
        values.put(Properties.UpdatedTime.columnName, blueGooseSites.getUpdatedTime());
        values.put(Properties.CreatedTime.columnName, blueGooseSites.getCreatedTime());
        values.put(Properties.VisitedTime.columnName, blueGooseSites.getVisitedTime());
        values.put(Properties.BigRadius.columnName, blueGooseSites.getBigRadius());
        values.put(Properties.IsInSite.columnName, blueGooseSites.getIsInSite());
        values.put(Properties.IsDataDownloaded.columnName, blueGooseSites.getIsDataDownloaded());
        values.put(Properties.IsVisited.columnName, blueGooseSites.getIsVisited());

        // Which row to update, based on the ID
        String selection = Properties.SiteId.columnName+ " = ? ";
        // The Integer is turned into text for the ? placeholder. For example, siteId 42 gives
        // {"42"}, which the INTEGER-affinity SITE_ID column compares as 42. A null siteId gives
        // the text "null".
        String[] selectionArgs = { "" + blueGooseSites.getSiteId() };
        // Returns the number of rows changed. SITE_ID has no uniqueness constraint, so every row
        // sharing that id is updated and count can exceed 1.
        int count =db.update(TABLENAME,values,selection,selectionArgs);
        if(count > 0) {
            return true;
        } else {
            return false;
        }
    }


    public static final String TABLENAME = "BLUE_GOOSE_SITES";

    /**
     * Properties of entity BlueGooseSites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged false like every other property here: the table has no primary key column.
         */
        public final static Property SiteId = new Property(0, Integer.class, "siteId", false, "SITE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Float columns are stored as REAL. bindValues widens them with bindDouble, and readEntity
         * narrows them back with getFloat.
         */
        public final static Property Latitude = new Property(2, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Float.class, "longitude", false, "LONGITUDE");
        /**
         * Radius is an integer column, while BigRadius below is stored as TEXT.
         */
        public final static Property Radius = new Property(4, Integer.class, "radius", false, "RADIUS");
        public final static Property Suggestion = new Property(5, String.class, "suggestion", false, "SUGGESTION");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ThumbImage = new Property(7, String.class, "thumbImage", false, "THUMB_IMAGE");
        public final static Property SplashImage = new Property(8, String.class, "splashImage", false, "SPLASH_IMAGE");
        public final static Property Background = new Property(9, String.class, "background", false, "BACKGROUND");
        public final static Property ItemId = new Property(10, String.class, "itemId", false, "ITEM_ID");
        public final static Property Description = new Property(11, String.class, "description", false, "DESCRIPTION");
        /**
         * The time values are kept as plain strings; this DAO does no date parsing or ordering.
         */
        public final static Property UpdatedTime = new Property(12, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property CreatedTime = new Property(13, String.class, "createdTime", false, "CREATED_TIME");
        public final static Property VisitedTime = new Property(14, String.class, "visitedTime", false, "VISITED_TIME");
        /**
         * Stored and bound as a string, with no numeric conversion.
         */
        public final static Property BigRadius = new Property(15, String.class, "bigRadius", false, "BIG_RADIUS");
        /**
         * The three Is* values are TEXT strings, not booleans, so they are stored and compared as
         * text.
         */
        public final static Property IsInSite = new Property(16, String.class, "isInSite", false, "IS_IN_SITE");
        public final static Property IsDataDownloaded = new Property(17, String.class, "isDataDownloaded", false, "IS_DATA_DOWNLOADED");
        public final static Property IsVisited = new Property(18, String.class, "isVisited", false, "IS_VISITED");
    }


    /**
     * Builds the DAO without a session.
     */
    public BlueGooseSitesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a session.
     */
    public BlueGooseSitesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement tolerates a table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY, UNIQUE or NOT NULL. Any column may be NULL and several rows
        // may share one SITE_ID. Rows are told apart only by SQLite's hidden rowid, which this DAO
        // never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"BLUE_GOOSE_SITES\" (" + //
                "\"SITE_ID\" INTEGER," + // 0: siteId
                "\"NAME\" TEXT," + // 1: name
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"RADIUS\" INTEGER," + // 4: radius
                "\"SUGGESTION\" TEXT," + // 5: suggestion
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"THUMB_IMAGE\" TEXT," + // 7: thumbImage
                "\"SPLASH_IMAGE\" TEXT," + // 8: splashImage
                "\"BACKGROUND\" TEXT," + // 9: background
                "\"ITEM_ID\" TEXT," + // 10: itemId
                "\"DESCRIPTION\" TEXT," + // 11: description
                "\"UPDATED_TIME\" TEXT," + // 12: updatedTime
                "\"CREATED_TIME\" TEXT," + // 13: createdTime
                "\"VISITED_TIME\" TEXT," + // 14: visitedTime
                "\"BIG_RADIUS\" TEXT," + // 15: bigRadius
                "\"IS_IN_SITE\" TEXT," + // 16: isInSite
                "\"IS_DATA_DOWNLOADED\" TEXT," + // 17: isDataDownloaded
                "\"IS_VISITED\" TEXT);"); // 18: isVisited
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUE_GOOSE_SITES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BlueGooseSites entity) {
        // The statement may be reused and null fields are skipped below. Clearing makes each
        // skipped slot NULL instead of leaving the previous entity's value bound.
        stmt.clearBindings();
 
        Integer siteId = entity.getSiteId();
        if (siteId != null) {
            // Position 1 is ordinal 0. Each later field binds at its ordinal plus one, up to
            // isVisited at 19.
            stmt.bindLong(1, siteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // The float is widened to double. A float such as 0.1f is stored as the exact double
            // of that float, and getFloat in readEntity narrows it back to 0.1f.
            stmt.bindDouble(3, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Integer radius = entity.getRadius();
        if (radius != null) {
            // Radius goes in as a long, while the string fields below use bindString.
            stmt.bindLong(5, radius);
        }
 
        String suggestion = entity.getSuggestion();
        if (suggestion != null) {
            stmt.bindString(6, suggestion);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String thumbImage = entity.getThumbImage();
        if (thumbImage != null) {
            stmt.bindString(8, thumbImage);
        }
 
        String splashImage = entity.getSplashImage();
        if (splashImage != null) {
            stmt.bindString(9, splashImage);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(11, itemId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(13, updatedTime);
        }
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(14, createdTime);
        }
 
        String visitedTime = entity.getVisitedTime();
        if (visitedTime != null) {
            stmt.bindString(15, visitedTime);
        }
 
        String bigRadius = entity.getBigRadius();
        if (bigRadius != null) {
            stmt.bindString(16, bigRadius);
        }
 
        String isInSite = entity.getIsInSite();
        if (isInSite != null) {
            stmt.bindString(17, isInSite);
        }
 
        String isDataDownloaded = entity.getIsDataDownloaded();
        if (isDataDownloaded != null) {
            stmt.bindString(18, isDataDownloaded);
        }
 
        String isVisited = entity.getIsVisited();
        if (isVisited != null) {
            // Last position, 19, for ordinal 18.
            stmt.bindString(19, isVisited);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row reports a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BlueGooseSites readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The arguments follow
        // column order 0 to 18, and each is tested with isNull so SQL NULL becomes a null field.
        BlueGooseSites entity = new BlueGooseSites( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // siteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // radius
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // suggestion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // splashImage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // background
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // itemId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updatedTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createdTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // visitedTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bigRadius
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isInSite
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isDataDownloaded
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // isVisited
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlueGooseSites entity, int offset) {
        // Same mapping as the other readEntity, but refreshes an existing instance in place.
        entity.setSiteId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read with getFloat to match the Float field that bindValues widened to double.
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setRadius(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSuggestion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSplashImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackground(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdatedTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatedTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVisitedTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBigRadius(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsInSite(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsDataDownloaded(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsVisited(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BlueGooseSites entity, long rowId) {
        // The row id of the insert is discarded. The entity's siteId is left as it was, so the
        // stored SITE_ID is whatever the entity held at insert time, or NULL.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BlueGooseSites entity) {
        // Returns null for any entity, even a non-null one, so the base class has no key to find a
        // row by. updateDB matches rows on SITE_ID instead.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells the base class these entities may be changed and written back with updates.
        return true;
    }
    
}
