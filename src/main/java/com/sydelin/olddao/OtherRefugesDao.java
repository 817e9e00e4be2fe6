/*
 * Maps OtherRefuges entities to the OTHERREFUGES SQLite table for greenDAO's AbstractDao, with _id
 * as the Long key. The base class calls bindValues to fill prepared insert and update statements.
 * It calls readEntity and readKey to turn cursor rows into entities and keys, and
 * updateKeyAfterInsert to copy the new rowid into the entity. createTable and dropTable are static
 * schema helpers that run against an open SQLiteDatabase. The nested Properties class lists each
 * column with its cursor index and name.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class OtherRefugesDao extends AbstractDao<OtherRefuges, Long> {
    public static final String TABLENAME = "OTHERREFUGES";
    public OtherRefugesDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    public OtherRefugesDao(DaoConfig config) {
        super(config);
    }
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent. With ifExists true it
        // does nothing in that case.
        String sql = "DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\'OTHERREFUGES\'";
        database.execSQL(sql);
    }
    protected void bindValues(SQLiteStatement statement, OtherRefuges refuges) {
        // The compiled statement is reused across entities. Clearing first stops a previous
        // entity's id or refugeId from staying bound when the current entity's value is null.
        statement.clearBindings();
        Long id = refuges.getId();
        // A null id is left unbound, so on insert SQLite assigns the next rowid to the INTEGER
        // PRIMARY KEY column.
        if(id != null) {
            statement.bindLong(1, id.longValue());
        }
        Long refugeId = refuges.getRefugeId();
        // A null refugeId leaves position 2 as NULL, which the NOT NULL constraint on REFUGEID
        // rejects.
        if(refugeId != null) {
            statement.bindLong(2, refugeId.longValue());
        }
        // Positions follow the CREATE TABLE column order, from 1 for _id to 22 for GAMEIMAGE.
        // These strings are bound with no null check, and Android's bindString throws
        // IllegalArgumentException on null. Latitude through gameImage must therefore all be set
        // before saving.
        statement.bindString(3, refuges.getLatitude());
        statement.bindString(4, refuges.getLongitude());
        statement.bindString(5, refuges.getRadius());
        statement.bindString(6, refuges.getName());
        statement.bindString(7, refuges.getSuggestion());
        statement.bindString(8, refuges.getImageurl());
        statement.bindString(9, refuges.getThumbimageurl());
        statement.bindString(10, refuges.getSplashimage());
        statement.bindString(11, refuges.getBackground());
        // Position 12 is the ITEMID column and 13 is DESCRIPTION, matching the table's column
        // order rather than the entity's field order.
        statement.bindString(12, refuges.getItemid());
        statement.bindString(13, refuges.getDescription());
        statement.bindString(14, refuges.getUpdatedtime());
        statement.bindString(15, refuges.getBigRadius());
        statement.bindString(16, refuges.getIsPurchased());
        statement.bindString(17, refuges.getIsInRefuge());
        statement.bindString(18, refuges.getIsDataDownloaded());
        statement.bindString(19, refuges.getIsNearGamePath());
        statement.bindString(20, refuges.getInAppPurchaseItemId());
        statement.bindString(21, refuges.getIsWithInOuterRange());
        statement.bindString(22, refuges.getGameImage());

    }
    protected Long getKey(OtherRefuges refuges) {
        // Returns null for a null entity and for an entity whose id has not yet been set by an
        // insert.
        return refuges != null?refuges.getId():null;
    }
    /**
     * Reads 22 consecutive columns starting at offset, which marks where this table's columns
     * begin in the cursor. The first seven columns are null-checked, and the rest are read
     * directly with getString.
     */
    protected OtherRefuges readEntity(Cursor cursor, int offset) {
        OtherRefuges refuges = new OtherRefuges(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.getString(offset + 7), cursor.getString(offset + 8), cursor.getString(offset + 9), cursor.getString(offset + 10), cursor.getString(offset + 11), cursor.getString(offset + 12), cursor.getString(offset + 13), cursor.getString(offset + 14), cursor.getString(offset + 15), cursor.getString(offset + 16), cursor.getString(offset + 17), cursor.getString(offset + 18), cursor.getString(offset + 19), cursor.getString(offset + 20), cursor.getString(offset + 21));
        return refuges;
    }
    /**
     * Overwrites every field of an entity already in memory from the row at offset, instead of
     * building a new instance.
     */
    protected void readEntity(Cursor cursor, OtherRefuges refuges, int offset) {
        refuges.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        refuges.setRefugeId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        refuges.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        refuges.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        refuges.setRadius(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        refuges.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        refuges.setSuggestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        refuges.setImageurl(cursor.getString(offset + 7));
        refuges.setThumbimageurl(cursor.getString(offset + 8));
        refuges.setSplashimage(cursor.getString(offset + 9));
        refuges.setBackground(cursor.getString(offset + 10));
        refuges.setItemid(cursor.getString(offset + 11));
        refuges.setDescription(cursor.getString(offset + 12));
        refuges.setUpdatedtime(cursor.getString(offset + 13));
        refuges.setBigRadius(cursor.getString(offset + 14));
        refuges.setIsPurchased(cursor.getString(offset + 15));
        refuges.setIsInRefuge(cursor.getString(offset + 16));
        refuges.setIsDataDownloaded(cursor.getString(offset + 17));
        refuges.setIsNearGamePath(cursor.getString(offset + 18));
        refuges.setInAppPurchaseItemId(cursor.getString(offset + 19));
        refuges.setIsWithInOuterRange(cursor.getString(offset + 20));
        refuges.setGameImage(cursor.getString(offset + 21));
    }
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset, and a NULL value yields null.
        return cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0));
    }
    protected boolean isEntityUpdateable() {
        return true;
    }
    /**
     * _id is an INTEGER PRIMARY KEY, which SQLite treats as an alias for rowid, so the insert's
     * rowid is the row's _id. For example, rowId 7 sets id to 7 and returns 7.
     */
    protected Long updateKeyAfterInsert(OtherRefuges refuges, long rowId) {
        refuges.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an error.
        String constraint = ifNotExists?"IF NOT EXISTS ":"";
        // REFUGEID is NOT NULL UNIQUE, so a second row with the same refugeId fails to insert. The
        // declared REAL and INTEGER types only set column affinity, and the entity still supplies
        // strings for those columns.
        database.execSQL("CREATE TABLE " + constraint + "\'OTHERREFUGES\' (\'_id\' INTEGER PRIMARY KEY,\'REFUGEID\' INTEGER NOT NULL UNIQUE,\'LATITUDE\' REAL,\'LONGITUDE\' REAL,\'RADIUS\' INTEGER,\'NAME\' TEXT,\'SUGGESTION\' TEXT,\'IMAGEURL\' TEXT,\'THUMBIMAGE\' TEXT,\'SPLASHIMAGE\' TEXT,\'BACKGROUND\' TEXT,\'ITEMID\' INTEGER,\'DESCRIPTION\' TEXT,\'UPDATEDTIME\' TEXT,\'BIGRADIUS\' TEXT,\'ISPURCHASED\' TEXT,\'ISINREFUGE\' TEXT,\'ISDATADOWNLOADED\' TEXT,\'ISNEARGAMEPATH\' TEXT,\'INAPPPURCHASEITEMID\' TEXT,\'ISWITHINOUTERRADIUS\' TEXT,\'GAMEIMAGE\' TEXT);");
    }

     /**
      * Each Property's index is its column's position in the table and in the cursor layout that
      * readEntity reads. The boolean flag marks the primary key.
      */
     public static class Properties {
        /**
         * Assigned once in the static block below instead of inline, when Properties is
         * initialised.
         */
        public static final Property OTHERREFUGEId;
        public static final Property RefugeId = new Property(1, Long.class, "refugeid", false, "REFUGEID");
        public static final Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public static final Property Radius = new Property(4, Long.class, "radius", false, "RADIUS");
        public static final Property Name = new Property(5, String.class, "name", false, "NAME");
        public static final Property Suggestion = new Property(6, String.class, "suggestion", false, "SUGGESTION");
        public static final Property ImageUrl = new Property(7, String.class, "imageurl", false, "IMAGEURL");
        public static final Property ThumbImage = new Property(8, String.class, "thumbimage", false, "THUMBIMAGE");
        public static final Property SplashImage = new Property(9, String.class, "splashimage", false, "SPLASHIMAGE");
        public static final Property background = new Property(10, String.class, "background", false, "BACKGROUND");
        public static final Property Itemid = new Property(11, Long.class, "itemid", false, "ITEMID");
        public static final Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public static final Property UpdatedTime = new Property(13, String.class, "updatedtime", false, "UPDATEDTIME");
        public static final Property BigRadius = new Property(14, String.class, "bigradius", false, "BIGRADIUS");
        public static final Property isPurchased = new Property(15, String.class, "ispurchased", false, "ISPURCHASED");
        public static final Property isInRefuge = new Property(16, String.class, "isinrefuge", false, "ISINREFUGE");
        public static final Property isDataDownloaded = new Property(17, String.class, "isDataDownloaded", false, "ISDATADOWNLOADED");
        public static final Property isNearGamePath = new Property(18, String.class, "isNearGamePath", false, "ISNEARGAMEPATH");
        public static final Property inAppPurchaseItemId = new Property(19, String.class, "inAppPurchaseItemId", false, "INAPPPURCHASEITEMID");
        /**
         * This property is named isWithInOuterRadius while the entity field is isWithInOuterRange.
         * The column is ISWITHINOUTERRADIUS.
         */
        public static final Property isWithInOuterRadiues = new Property(20, String.class, "isWithInOuterRadius", false, "ISWITHINOUTERRADIUS");
        public static final Property gameImage = new Property(21, String.class, "gameImage", false, "GAMEIMAGE");

        public Properties() {
        }

        static {
            // Index 0, flagged as primary key, mapped to the _id column.
            OTHERREFUGEId = new Property(0, Long.class, "id", true, "_id");
        }
    }
}
