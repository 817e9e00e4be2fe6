/*
 * Maps OtherRefuges objects to rows of the OTHER_REFUGES table through greenDAO's AbstractDao.
 * AbstractDao calls bindValues to fill insert statements and the readEntity methods to build or
 * refill objects from query cursors. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes and the 0-based cursor offsets all follow one sequence, so a column that is
 * added or moved must change in all four places together. The table has no primary key, so the key
 * hooks return null, and updateDB instead finds rows by their REFUGE_ID and PROJECT_ID pair.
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
 * DAO for table "OTHER_REFUGES".
*/
public class OtherRefugesDao extends AbstractDao<OtherRefuges, Void> {

    /**
     * updateDB uses this constant, while createTable and dropTable spell the same name out in
     * their SQL, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "OTHER_REFUGES";

    /**
     * Properties of entity OtherRefuges.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 here is cursor offset 0 and bind index 1, and every later property keeps that
         * pattern; for example, GameImage is ordinal 21, read at offset + 21 and bound at index
         * 22. The false argument on every property means that no column is the primary key.
         */
        public final static Property RefugeId = new Property(0, Integer.class, "refugeId", false, "REFUGE_ID");
        public final static Property ProjectId = new Property(1, Integer.class, "projectId", false, "PROJECT_ID");
        /**
         * Latitude and Longitude are Float in Java but REAL in SQLite: bindValues widens them to
         * double, and both readEntity methods narrow them back with getFloat.
         */
        public final static Property Latitude = new Property(2, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Radius = new Property(4, Integer.class, "radius", false, "RADIUS");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Suggestion = new Property(6, String.class, "suggestion", false, "SUGGESTION");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ThumbImage = new Property(8, String.class, "thumbImage", false, "THUMB_IMAGE");
        public final static Property SplashImage = new Property(9, String.class, "splashImage", false, "SPLASH_IMAGE");
        public final static Property Background = new Property(10, String.class, "background", false, "BACKGROUND");
        /**
         * From ItemId onward every column is a String stored as TEXT, including those with
         * flag-like names, so they hold whatever text the caller stored.
         */
        public final static Property ItemId = new Property(11, String.class, "itemId", false, "ITEM_ID");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property UpdatedTime = new Property(13, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property BigRadius = new Property(14, String.class, "bigRadius", false, "BIG_RADIUS");
        public final static Property IsPurchased = new Property(15, String.class, "isPurchased", false, "IS_PURCHASED");
        public final static Property IsInRefuge = new Property(16, String.class, "isInRefuge", false, "IS_IN_REFUGE");
        public final static Property IsDataDownloaded = new Property(17, String.class, "isDataDownloaded", false, "IS_DATA_DOWNLOADED");
        public final static Property IsNearGamePath = new Property(18, String.class, "isNearGamePath", false, "IS_NEAR_GAME_PATH");
        public final static Property InAppPurchaseItemId = new Property(19, String.class, "inAppPurchaseItemId", false, "IN_APP_PURCHASE_ITEM_ID");
        public final static Property IsWithInOuterRadius = new Property(20, String.class, "isWithInOuterRadius", false, "IS_WITH_IN_OUTER_RADIUS");
        public final static Property GameImage = new Property(21, String.class, "gameImage", false, "GAME_IMAGE");
    }


    /**
     * Builds the DAO from its table configuration alone, without a session.
     */
    public OtherRefugesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession on to AbstractDao together with the config.
     */
    public OtherRefugesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "OTHER_REFUGES"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries PRIMARY KEY, NOT NULL or UNIQUE, so every column accepts NULL and
        // several rows may share the same refugeId and projectId pair.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_REFUGES\" (" + //
                "\"REFUGE_ID\" INTEGER," + // 0: refugeId
                "\"PROJECT_ID\" INTEGER," + // 1: projectId
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"RADIUS\" INTEGER," + // 4: radius
                "\"NAME\" TEXT," + // 5: name
                "\"SUGGESTION\" TEXT," + // 6: suggestion
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"THUMB_IMAGE\" TEXT," + // 8: thumbImage
                "\"SPLASH_IMAGE\" TEXT," + // 9: splashImage
                "\"BACKGROUND\" TEXT," + // 10: background
                "\"ITEM_ID\" TEXT," + // 11: itemId
                "\"DESCRIPTION\" TEXT," + // 12: description
                "\"UPDATED_TIME\" TEXT," + // 13: updatedTime
                "\"BIG_RADIUS\" TEXT," + // 14: bigRadius
                "\"IS_PURCHASED\" TEXT," + // 15: isPurchased
                "\"IS_IN_REFUGE\" TEXT," + // 16: isInRefuge
                "\"IS_DATA_DOWNLOADED\" TEXT," + // 17: isDataDownloaded
                "\"IS_NEAR_GAME_PATH\" TEXT," + // 18: isNearGamePath
                "\"IN_APP_PURCHASE_ITEM_ID\" TEXT," + // 19: inAppPurchaseItemId
                "\"IS_WITH_IN_OUTER_RADIUS\" TEXT," + // 20: isWithInOuterRadius
                "\"GAME_IMAGE\" TEXT);"); // 21: gameImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail; with true, that case is
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_REFUGES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OtherRefuges entity) {
        // The statement is reused across entities, and a null field is skipped below. Without this
        // clear, a skipped field would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Each nullable field is bound only when it is set, at its Properties ordinal plus one,
        // because SQLite parameters start at 1; an unbound field is inserted as NULL.
        Integer refugeId = entity.getRefugeId();
        if (refugeId != null) {
            stmt.bindLong(1, refugeId);
        }
 
        Integer projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // bindDouble takes a double, so the Float is widened for the REAL column.
            stmt.bindDouble(3, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Integer radius = entity.getRadius();
        if (radius != null) {
            stmt.bindLong(5, radius);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String suggestion = entity.getSuggestion();
        if (suggestion != null) {
            stmt.bindString(7, suggestion);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String thumbImage = entity.getThumbImage();
        if (thumbImage != null) {
            stmt.bindString(9, thumbImage);
        }
 
        String splashImage = entity.getSplashImage();
        if (splashImage != null) {
            stmt.bindString(10, splashImage);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(11, background);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(12, itemId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(14, updatedTime);
        }
 
        String bigRadius = entity.getBigRadius();
        if (bigRadius != null) {
            stmt.bindString(15, bigRadius);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(16, isPurchased);
        }
 
        String isInRefuge = entity.getIsInRefuge();
        if (isInRefuge != null) {
            stmt.bindString(17, isInRefuge);
        }
 
        String isDataDownloaded = entity.getIsDataDownloaded();
        if (isDataDownloaded != null) {
            stmt.bindString(18, isDataDownloaded);
        }
 
        String isNearGamePath = entity.getIsNearGamePath();
        if (isNearGamePath != null) {
            stmt.bindString(19, isNearGamePath);
        }
 
        String inAppPurchaseItemId = entity.getInAppPurchaseItemId();
        if (inAppPurchaseItemId != null) {
            stmt.bindString(20, inAppPurchaseItemId);
        }
 
        String isWithInOuterRadius = entity.getIsWithInOuterRadius();
        if (isWithInOuterRadius != null) {
            stmt.bindString(21, isWithInOuterRadius);
        }
 
        String gameImage = entity.getGameImage();
        if (gameImage != null) {
            // gameImage is the last of 22 parameters, which matches the 22 columns declared in
            // createTable.
            stmt.bindString(22, gameImage);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read; rows cannot be told apart by key, which is
        // why updateDB matches on refugeId and projectId.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OtherRefuges readEntity(Cursor cursor, int offset) {
        // Builds a new object from the 22 columns that start at offset. Each column is checked
        // with isNull first, so a SQL NULL becomes a Java null rather than whatever getInt or
        // getFloat would return for NULL. Example: with offset 0, column 2 gives latitude and
        // column 21 gives gameImage.
        OtherRefuges entity = new OtherRefuges( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // radius
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // suggestion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbImage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // splashImage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // background
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updatedTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bigRadius
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isPurchased
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isInRefuge
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isDataDownloaded
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isNearGamePath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // inAppPurchaseItemId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isWithInOuterRadius
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // gameImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OtherRefuges entity, int offset) {
        // Refills an existing object in place with the same column layout and null handling as the
        // constructor path above; every field is overwritten, so none of the object's earlier
        // state survives.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setRadius(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSuggestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSplashImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBackground(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdatedTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBigRadius(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsPurchased(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsInRefuge(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsDataDownloaded(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsNearGamePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInAppPurchaseItemId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsWithInOuterRadius(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGameImage(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(OtherRefuges entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OtherRefuges entity) {
        // With no key column there is nothing to report, so this returns null for every entity,
        // including a null one.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports the entity as updateable to AbstractDao; the answer is fixed and does not depend
        // on the entity.
        return true;
    }
    
     /**
      * Rewrites the 20 non-key columns of every row whose REFUGE_ID and PROJECT_ID equal the
      * entity's, and returns true when at least one row changed. Unlike bindValues, a null getter
      * here puts NULL into the ContentValues, so that column is cleared rather than left as it
      * was.
      */
     public boolean updateDB(OtherRefuges otherRefuges) {
        ContentValues values = new ContentValues();
        values.put(Properties.Latitude.columnName, otherRefuges.getLatitude());
        values.put(Properties.Longitude.columnName, otherRefuges.getLongitude());
        values.put(Properties.Radius.columnName, otherRefuges.getRadius());
        values.put(Properties.Name.columnName, otherRefuges.getName());
        values.put(Properties.Suggestion.columnName, otherRefuges.getSuggestion());
        values.put(Properties.ImageUrl.columnName, otherRefuges.getImageUrl());
        values.put(Properties.ThumbImage.columnName, otherRefuges.getThumbImage());
        values.put(Properties.SplashImage.columnName, otherRefuges.getSplashImage());
        values.put(Properties.Background.columnName, otherRefuges.getBackground());
        values.put(Properties.ItemId.columnName, otherRefuges.getItemId());
        values.put(Properties.Description.columnName, otherRefuges.getDescription());
        values.put(Properties.UpdatedTime.columnName, otherRefuges.getUpdatedTime());
        values.put(Properties.BigRadius.columnName, otherRefuges.getBigRadius());
        values.put(Properties.IsPurchased.columnName, otherRefuges.getIsPurchased());
        values.put(Properties.IsInRefuge.columnName, otherRefuges.getIsInRefuge());
        values.put(Properties.IsDataDownloaded.columnName, otherRefuges.getIsDataDownloaded());
        values.put(Properties.IsNearGamePath.columnName, otherRefuges.getIsNearGamePath());
        values.put(Properties.InAppPurchaseItemId.columnName, otherRefuges.getInAppPurchaseItemId());
        values.put(Properties.IsWithInOuterRadius.columnName, otherRefuges.getIsWithInOuterRadius());
        values.put(Properties.GameImage.columnName, otherRefuges.getGameImage());

        // The two ids form the match condition and are not themselves written, because the table
        // has no primary key to update by. For refugeId 7 and projectId 3, the arguments are "7"
        // and "3".
        String whereClauseId = Properties.RefugeId.columnName + " = ? AND " + Properties.ProjectId.columnName + " = ?";
        // String concatenation turns a null id into the text "null". A row whose id column is NULL
        // is never matched, because SQL equality with NULL is never true.
        String whereClauseReferenceToo = "" + otherRefuges.getRefugeId();
        String whereClauseTypeId = ""+otherRefuges.getProjectId();
        String[] whereArgsArray = {whereClauseReferenceToo,whereClauseTypeId};
        // db is the database handle inherited from AbstractDao. update returns the number of rows
        // changed, so duplicate rows that share the pair are all rewritten and the result is still
        // true.
        return db.update(TABLENAME, values,whereClauseId, whereArgsArray) > 0;
    }

}
