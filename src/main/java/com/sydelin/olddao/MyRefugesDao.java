/*
 * Maps MyRefuges entities to and from the MYREFUGES table through the hooks AbstractDao calls for
 * insert, update and load. The key is _id in the first column, while REFUGEID carries a UNIQUE
 * constraint, so two entities with the same refugeId can't both be stored. bindValues writes 15
 * slots after a single clearBindings call, passing the strings through bindStringOrNull. Both
 * readEntity methods read those positions back from a cursor offset. createTable, the Property
 * ordinals, the bind slots and the read offsets must therefore stay in step.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MYREFUGES".
*/
public class MyRefugesDao extends AbstractDao<MyRefuges, Long> {

    public static final String TABLENAME = "MYREFUGES";

    /**
     * Properties of entity MyRefuges.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * MYREFUGEId is the primary-key Property, for column _id at ordinal 0, the same column
         * that getKey and readKey use.
         */
        public final static Property MYREFUGEId = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId = new Property(1, Long.class, "refugeid", false, "REFUGEID");
        public final static Property Latitude = new Property(2, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, String.class, "longitude", false, "LONGITUDE");
        public final static Property Radius = new Property(4, String.class, "radius", false, "RADIUS");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Suggestion = new Property(6, String.class, "suggestion", false, "SUGGESTION");
        public final static Property ImageUrl = new Property(7, String.class, "imageurl", false, "IMAGEURL");
        public final static Property ThumbImage = new Property(8, String.class, "thumbimage", false, "THUMBIMAGE");
        public final static Property SplashImage = new Property(9, String.class, "splashimage", false, "SPLASHIMAGE");
        public final static Property background = new Property(10, String.class, "background", false, "BACKGROUND");
        public final static Property Itemid = new Property(11, String.class, "itemid", false, "ITEMID");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property UpdatedTime = new Property(13, String.class, "updatedtime", false, "UPDATEDTIME");
        /**
         * CreatedTime at ordinal 14 is the last column, so one entity spans 15 cursor columns from
         * its offset.
         */
        public final static Property CreatedTime = new Property(14, String.class, "createdtime", false, "CREATEDTIME");
    };


    public MyRefugesDao(DaoConfig config) {
        super(config);
    }
    
    public MyRefugesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REFUGEID is NOT NULL UNIQUE, so a null refugeId, or one already stored, violates the
        // constraint. _id as INTEGER PRIMARY KEY is the SQLite row id and is assigned on insert
        // when bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MYREFUGES' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'REFUGEID' INTEGER NOT NULL UNIQUE," + // 1: RefugeId
                "'LATITUDE' TEXT," + // 2: Latitude
                "'LONGITUDE' TEXT," + // 3: Longitude
                "'RADIUS' TEXT," + // 4: Radius
                "'NAME' TEXT," + // 5: Name
                "'SUGGESTION' TEXT," + // 6: Suggestion
                "'IMAGEURL' TEXT," + // 7: ImageUrl
                "'THUMBIMAGE' TEXT," + // 8: ThumbImage
                "'SPLASHIMAGE' TEXT," + // 9: SplashImage
                "'BACKGROUND' TEXT," + // 10: background
                "'ITEMID' TEXT," + // 11: Itemid
                "'DESCRIPTION' TEXT," + // 12: Description
                "'UPDATEDTIME' TEXT," + // 13: UpdatedTime
                "'CREATEDTIME' TEXT);"); // 14: CreatedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MYREFUGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyRefuges entity) {
        // Must run before the binds below: bindStringOrNull skips nulls, and without clearing, the
        // reused statement would keep the previous entity's string in that slot.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite assigns a new row id. RefugeId at slot 2 has no
        // such fallback, since REFUGEID is NOT NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long RefugeId = entity.getRefugeId();
        if (RefugeId != null) {
            stmt.bindLong(2, RefugeId);
        }
        // Slots 3 to 15 are left unbound for a null value, so they bind NULL.
        bindStringOrNull(stmt, 3, entity.getLatitude());
        bindStringOrNull(stmt, 4, entity.getLongitude());
        bindStringOrNull(stmt, 5, entity.getRadius());
        bindStringOrNull(stmt, 6, entity.getName());
        bindStringOrNull(stmt, 7, entity.getSuggestion());
        // getImageurl fills slot 8, the IMAGEURL column, and getThumbimageurl fills slot 9, the
        // THUMBIMAGE column.
        bindStringOrNull(stmt, 8, entity.getImageurl());
        bindStringOrNull(stmt, 9, entity.getThumbimageurl());
        bindStringOrNull(stmt, 10, entity.getSplashimage());
        bindStringOrNull(stmt, 11, entity.getBackground());
        bindStringOrNull(stmt, 12, entity.getItemid());
        bindStringOrNull(stmt, 13, entity.getDescription());
        bindStringOrNull(stmt, 14, entity.getUpdatedtime());
        bindStringOrNull(stmt, 15, entity.getCreatedtime());
    }

    /**
     * Binds value at the one-based index, or binds nothing when it is null. An unbound slot yields
     * NULL only because bindValues cleared the bindings before the first call.
     */
    private static void bindStringOrNull(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Returns the _id value as the key, or null for a null entity or an unset id.
     */
    @Override
    protected Long getKey(MyRefuges entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected MyRefuges readEntity(Cursor cursor, int offset) {
        // Builds a new entity from a row starting at offset; with offset 0, id comes from column 0
        // and CreatedTime from column 14. Columns 0 to 6 are tested with isNull and become null
        // when NULL. Columns 7 to 14 are read directly, so what a NULL there yields is left to the
        // Cursor.
        MyRefuges entity = new MyRefuges(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // RefugeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Latitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Longitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Radius
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Suggestion
            cursor.getString(offset + 7), // ImageUrl
            cursor.getString(offset + 8), // ThumbImage
            cursor.getString(offset + 9), // SplashImage
            cursor.getString(offset + 10), // background
            cursor.getString(offset + 11), // Itemid
            cursor.getString(offset + 12), // Description
            cursor.getString(offset + 13), // UpdatedTime
            cursor.getString(offset + 14) // CreatedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, MyRefuges entity, int offset) {
        // Fills an existing entity from the same positions and with the same null handling as the
        // constructor path above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRadius(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSuggestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageurl(cursor.getString(offset + 7));
        entity.setThumbimageurl(cursor.getString(offset + 8));
        entity.setSplashimage(cursor.getString(offset + 9));
        entity.setBackground(cursor.getString(offset + 10));
        entity.setItemid(cursor.getString(offset + 11));
        entity.setDescription(cursor.getString(offset + 12));
        entity.setUpdatedtime(cursor.getString(offset + 13));
        entity.setCreatedtime(cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the entity's offset; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyRefuges entity, long rowId) {
        // _id aliases the SQLite row id, so the rowId from the insert is the new _id; it is copied
        // into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets existing MyRefuges rows be changed through the base class's update
        // path.
        return true;
    }
    
}
