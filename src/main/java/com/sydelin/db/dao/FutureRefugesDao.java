/*
 * Persists FutureRefuges objects in the FUTURE_REFUGES table through greenDAO's AbstractDao, with
 * Void as the key type because the table declares no primary key. The base class drives bindValues
 * and the two readEntity methods by column position. The key hooks readKey, getKey and
 * updateKeyAfterInsert all return null. Changing a stored row therefore goes through updateDB,
 * which matches on the REFUGE_ID and PROJECT_ID columns rather than on a key.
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
 * DAO for table "FUTURE_REFUGES".
*/
public class FutureRefugesDao extends AbstractDao<FutureRefuges, Void> {

    public static final String TABLENAME = "FUTURE_REFUGES";

    /**
     * Properties of entity FutureRefuges.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property sets the primary-key flag, in line with a table that has no key column.
         */
        public final static Property RefugeId = new Property(0, Integer.class, "refugeId", false, "REFUGE_ID");
        public final static Property ProjectId = new Property(1, Integer.class, "projectId", false, "PROJECT_ID");
        /**
         * Float properties map to REAL columns. Values are bound as double and read back with
         * getFloat, so they keep float precision.
         */
        public final static Property Latitude = new Property(2, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ThumbImage = new Property(5, String.class, "thumbImage", false, "THUMB_IMAGE");
        public final static Property UpdatedTime = new Property(6, String.class, "updatedTime", false, "UPDATED_TIME");
        /**
         * IsRemoved is held as text, not as a boolean. Nothing in this class restricts which
         * strings it may contain.
         */
        public final static Property IsRemoved = new Property(7, String.class, "isRemoved", false, "IS_REMOVED");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public FutureRefugesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also passes the DaoSession to the base class.
     */
    public FutureRefugesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing FUTURE_REFUGES table is left as it is instead of
        // causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All eight columns are nullable and none is unique, so the schema accepts several rows
        // with the same refuge and project ids.
        db.execSQL("CREATE TABLE " + constraint + "\"FUTURE_REFUGES\" (" + //
                "\"REFUGE_ID\" INTEGER," + // 0: refugeId
                "\"PROJECT_ID\" INTEGER," + // 1: projectId
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"NAME\" TEXT," + // 4: name
                "\"THUMB_IMAGE\" TEXT," + // 5: thumbImage
                "\"UPDATED_TIME\" TEXT," + // 6: updatedTime
                "\"IS_REMOVED\" TEXT);"); // 7: isRemoved
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is ignored. With false, SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUTURE_REFUGES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FutureRefuges entity) {
        // Clears old bindings so that a null field skipped below is written as NULL, not as a
        // value left over from the previous entity.
        stmt.clearBindings();
        // A null refugeId leaves parameter 1 unbound, so the column gets NULL.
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
            // bindDouble widens the Float. The stored REAL therefore carries the float's value,
            // for example 45.5f becomes 45.5.
            stmt.bindDouble(3, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String thumbImage = entity.getThumbImage();
        if (thumbImage != null) {
            stmt.bindString(6, thumbImage);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(7, updatedTime);
        }
 
        // isRemoved fills the eighth and last parameter, matching the last column.
        String isRemoved = entity.getIsRemoved();
        if (isRemoved != null) {
            stmt.bindString(8, isRemoved);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so the key read from any row is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FutureRefuges readEntity(Cursor cursor, int offset) {
        // The arguments are passed in column order, 0 to 7, matching the FutureRefuges
        // constructor. Every column gets an isNull check because every field is boxed.
        FutureRefuges entity = new FutureRefuges( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updatedTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // isRemoved
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FutureRefuges entity, int offset) {
        // Refills an existing object from the same column positions as the constructor-based
        // readEntity.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRemoved(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(FutureRefuges entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FutureRefuges entity) {
        // Every entity yields a null key, so rows of this table cannot be found by key through the
        // base class.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks the entity as writable by the DAO. With a Void key, updateKeyAfterInsert still
        // stores nothing in it.
        return true;
    }
    
    /**
     * Updates the row with this refuge and project id, as OtherRefugesDao.updateDB does; true when
     * a row changed.
     */
    public boolean updateDB(FutureRefuges futureRefuges) {
        // Sets the six non-id columns only. REFUGE_ID and PROJECT_ID appear only in the WHERE
        // clause and are never changed here. Fields that are null are put as null and overwrite
        // their columns with NULL.
        ContentValues values = new ContentValues();
        values.put(Properties.Latitude.columnName, futureRefuges.getLatitude());
        values.put(Properties.Longitude.columnName, futureRefuges.getLongitude());
        values.put(Properties.Name.columnName, futureRefuges.getName());
        values.put(Properties.ThumbImage.columnName, futureRefuges.getThumbImage());
        values.put(Properties.UpdatedTime.columnName, futureRefuges.getUpdatedTime());
        values.put(Properties.IsRemoved.columnName, futureRefuges.getIsRemoved());

        // Both ids must match. For refugeId 7 and projectId 3, the bound arguments "7" and "3" are
        // compared with the integer columns, and a row whose REFUGE_ID or PROJECT_ID is NULL never
        // matches.
        String whereClause = Properties.RefugeId.columnName + " = ? AND " + Properties.ProjectId.columnName + " = ?";
        // The ids become strings by concatenation, so a null id turns into the text "null". That
        // text matches no integer row, and the method then returns false.
        String[] whereArgs = {"" + futureRefuges.getRefugeId(), "" + futureRefuges.getProjectId()};
        // update returns the number of changed rows. If several rows share both ids, all of them
        // change and the result is still true. No match gives false.
        return db.update(TABLENAME, values, whereClause, whereArgs) > 0;
    }

}
