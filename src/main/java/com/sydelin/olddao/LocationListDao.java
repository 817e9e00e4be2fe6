/*
 * Maps LocationList objects to the LOCATION_LIST SQLite table through greenDAO's AbstractDao,
 * keyed by UNIQUE_ID. bindValues, both readEntity methods, readKey and the Properties ordinals
 * share the column order UNIQUE_ID, LATITUDE, LONGITUDE, ANSWER, IS_ANSWERED. The key is bound and
 * read without null checks, and the answered flag round-trips as INTEGER 1 or 0.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class LocationListDao extends AbstractDao<LocationList,Long> {
    public static final String TABLENAME = "LOCATION_LIST";

    public LocationListDao(DaoConfig config) {
        super(config);
    }

    public LocationListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists){
        String constraint = ifNotExists?"IF NOT EXISTS ":"";
        // UNIQUE_ID is INTEGER PRIMARY KEY NOT NULL, so it is the rowid and every row holds a
        // value, which readKey and readEntity rely on by reading it without an isNull check.
        db.execSQL("CREATE TABLE "+constraint+"'LOCATION_LIST' ("
            +"'UNIQUE_ID' INTEGER PRIMARY KEY NOT NULL ," // 0: unique id
            +"'LATITUDE' REAL," // 1: latitude
            +"'LONGITUDE' REAL," // 2: longitude
            +"'ANSWER' TEXT," // 3: answer
            +"'IS_ANSWERED' INTEGER);"); // 4: is_anwered
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCATION_LIST'";
        db.execSQL(sql);
    }
    @Override
    protected void bindValues(SQLiteStatement stmt, LocationList entity) {
        stmt.clearBindings();

        // The key is bound with no null check, so UNIQUE_ID is always written from the entity
        // rather than left for SQLite to assign.
        stmt.bindLong(1,entity.getUniqueID());

        Double latitude = entity.getLatitude();
        if(latitude != null){
            stmt.bindDouble(2,latitude);
        }

        Double longitude = entity.getLongitude();
        if(longitude != null){
            stmt.bindDouble(3, longitude);
        }

        String answer = entity.getAnswer();
        if(answer != null){
            stmt.bindString(4,answer);
        }

        Boolean isAnswered = entity.getIsAnswered();
        if(isAnswered != null){
            // true is stored as 1 and false as 0; a null flag leaves IS_ANSWERED NULL.
            stmt.bindLong(5,isAnswered ? 1l : 0l);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset){
        return cursor.getLong(offset+0);
    }

    @Override
    public LocationList readEntity(Cursor cursor, int offset){
        // IS_ANSWERED is read as a short and compared with 0, so 1 gives true, 0 gives false and
        // NULL gives null, matching what bindValues writes.
        LocationList entity = new LocationList(
            cursor.getLong(offset+0),
            cursor.isNull(offset+1) ? null: cursor.getDouble(offset+1),
            cursor.isNull(offset+2) ? null: cursor.getDouble(offset+2),
            cursor.isNull(offset+3) ? null: cursor.getString(offset+3),
            cursor.isNull(offset+4) ? null: cursor.getShort(offset+4) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationList entity, int offset){
        entity.setUniqueID(cursor.getLong(offset+0));
        entity.setLatitude(cursor.isNull(offset+1) ? null : cursor.getDouble(offset+1));
        entity.setLongitude(cursor.isNull(offset+2) ? null : cursor.getDouble(offset+2));
        entity.setAnswer(cursor.isNull(offset+3) ? null : cursor.getString(offset+3));
        entity.setIsAnswered(cursor.isNull(offset+4) ? null: cursor.getShort(offset+4)!=0);
    }

    @Override
    protected Long getKey(LocationList entity){
        // Calls getUniqueID directly, so entity must be non-null.
        return entity.getUniqueID();
    }

    @Override
    protected Long updateKeyAfterInsert(LocationList entity, long rowId){
        // Because UNIQUE_ID is an INTEGER PRIMARY KEY, the insert's row id equals the stored
        // UNIQUE_ID.
        entity.setUniqueID(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties{
        public final static Property UniqueID = new Property(0, Long.class, "uniqueID", true, "UNIQUE_ID");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Answer = new Property(3, String.class, "answer", false, "ANSWER");
        /**
         * Declared as Boolean though the column is INTEGER; the 1/0 conversion happens in
         * bindValues and readEntity.
         */
        public final static Property IsAnswered = new Property(4, Boolean.class, "isAnswered", false, "IS_ANSWERED");
    }
}
