/*
 * Maps LocationList objects to and from the LOCATION_LIST SQLite table for greenDAO's AbstractDao,
 * keyed by a Long. createTable and dropTable manage the table's schema. bindValues turns an entity
 * into statement parameters, and the two readEntity methods turn a cursor row back into an entity.
 * Each column is addressed by its Properties ordinal in three places: the CREATE TABLE column
 * order, the bind position (ordinal + 1) and the cursor offset (offset + ordinal). Nullable fields
 * keep SQL NULL as Java null in both directions.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LOCATION_LIST".
*/
public class LocationListDao extends AbstractDao<LocationList, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as its own literal, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "LOCATION_LIST";

    /**
     * Properties of entity LocationList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by bindValues and readEntity, and
         * reordering these requires changing both methods to match; the true flag marks UNIQUE_ID
         * as the primary key.
         */
        public final static Property UniqueId = new Property(0, long.class, "uniqueId", true, "UNIQUE_ID");
        public final static Property Latitude = new Property(1, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Answer = new Property(3, String.class, "answer", false, "ANSWER");
        public final static Property IsAnswered = new Property(4, Boolean.class, "isAnswered", false, "IS_ANSWERED");
    };


    public LocationListDao(DaoConfig config) {
        super(config);
    }
    
    public LocationListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring UNIQUE_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so the row id
        // returned by an insert is this column's value, which updateKeyAfterInsert copies back
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_LIST\" (" + //
                "\"UNIQUE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uniqueId
                "\"LATITUDE\" REAL," + // 1: latitude
                "\"LONGITUDE\" REAL," + // 2: longitude
                "\"ANSWER\" TEXT," + // 3: answer
                "\"IS_ANSWERED\" INTEGER);"); // 4: isAnswered
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_LIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocationList entity) {
        // The statement is reused across entities and null fields below are skipped, so without
        // this clear a skipped slot would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();
        // The id is bound with no null check, unlike the nullable columns that follow.
        stmt.bindLong(1, entity.getUniqueId());
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // The float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat.
            stmt.bindDouble(2, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
 
        Boolean isAnswered = entity.getIsAnswered();
        if (isAnswered != null) {
            // Stored as 1 or 0; readEntity treats any nonzero value as true, so 1 reads as true, 0
            // as false and NULL as null.
            stmt.bindLong(5, isAnswered ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocationList readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order; the isNull checks keep NULL as null, where getFloat or
        // getString alone would not.
        LocationList entity = new LocationList( //
            cursor.getLong(offset + 0), // uniqueId
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // answer
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isAnswered
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationList entity, int offset) {
        // Overwrites every field of the given entity, including setting fields to null where the
        // row holds NULL.
        entity.setUniqueId(cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAnswered(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LocationList entity, long rowId) {
        // With UNIQUE_ID as the rowid alias, an insert that yields row id 42 leaves the entity's
        // uniqueId at 42.
        entity.setUniqueId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocationList entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getUniqueId();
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
