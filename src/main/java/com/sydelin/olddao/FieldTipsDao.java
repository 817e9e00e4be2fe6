/*
 * Maps FieldTips objects to rows of the SQLite table FIELDTIPS for the greenDAO base class, which
 * runs the insert, update, query and delete calls. createTable and dropTable manage the 17-column
 * schema, and Properties names those columns for queries. bindValues writes an entity into a
 * prepared statement, while the two readEntity methods and readKey read a cursor row back. All of
 * them rely on one shared column order: Properties ordinal n is table column n, bind index n+1 and
 * cursor position offset+n. After an insert the base class calls updateKeyAfterInsert so the
 * entity carries its new row id.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FIELDTIPS".
*/
public class FieldTipsDao extends AbstractDao<FieldTips, Long> {

    /**
     * Must match the table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "FIELDTIPS";

    /**
     * Properties of entity FieldTips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name, and only FIELDTIP_ID is flagged as key. The ordinal must stay equal to the
         * column's position, so MESSAGE with ordinal 5 is bound at index 6 and read from offset+5.
         */
        public final static Property FIELDTIP_ID = new Property(0, Long.class, "FieldTipId", true, "FieldTip_Id");
        public final static Property CODE = new Property(1, Long.class, "code", false, "code");
        public final static Property USER_ID = new Property(2, Long.class, "userId", false, "user_Id");
        public final static Property REFUGE_ID = new Property(3, Long.class, "refugeId", false, "refuge_id");
        public final static Property FIELD_DESCRIPTION = new Property(4, String.class, "fieldDescription", false, "field_Description");
        public final static Property MESSAGE = new Property(5, String.class, "message", false, "message");
        public final static Property IMAGE_URL = new Property(6, String.class, "imageURL", false, "image_URL");
        public final static Property USER_NAME = new Property(7, String.class, "userName", false, "user_Name");
        public final static Property POSTED_DATE = new Property(8, String.class, "postedDate", false, "posted_date");
        public final static Property CREATED_DATE = new Property(9, String.class, "createdDate", false, "created_date");
        public final static Property UPDATED_DATE = new Property(10, String.class, "updatedDate", false, "updated_date");
        public final static Property FIELDTIP_LAT = new Property(11, Double.class, "fieldTipLat", false, "fieldTip_lat");
        public final static Property FIELDTIP_LON = new Property(12, Double.class, "fieldTipLon", false, "fieldTip_lon");
        public final static Property inappropriate = new Property(13, Long.class, "inappropriate", false, "inappropriate");
        public final static Property isHelpful = new Property(14, Long.class, "isHelpful", false, "isHelpful");
        public final static Property isAdminFieldTip = new Property(15, String.class, "isAdminFieldTip", false, "isadminfieldtip");
        public final static Property birdName = new Property(16, String.class, "birdname", false, "birdname");

    }


    public FieldTipsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session variant of the constructor, passing the DaoSession on to the base class.
     */
    public FieldTipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS 'FIELDTIPS' (, so
        // calling it again on an existing table does not fail; with false a second call raises an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FieldTip_Id is INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so an insert that
        // leaves it unbound gets a new id. user_Id and refuge_id are NOT NULL, so every insert
        // must supply them, while the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'FIELDTIPS' (" + //
                "'FieldTip_Id' INTEGER PRIMARY KEY," + // 0: fieldTipId
                 "'code' INTEGER ," + // 1: code
                "'user_Id' INTEGER NOT NULL," + // 2: userId
                "'refuge_id' INTEGER NOT NULL," + // 3: refugeId
                "'field_Description' TEXT," + // 4: fieldDescription
                "'message' TEXT," + // 5: message
                "'image_URL' TEXT," + // 6: imageURL
                "'user_Name' TEXT," + // 7: userName
                "'posted_date' TEXT," + // 8: postedDate
                "'created_date' TEXT," + // 9: createdDate
                "'updated_date' TEXT," + // 10: updatedDate
                "'fieldTip_lat' REAL," + // 11: fieldTipLat
                "'fieldTip_lon' REAL," + // 12: fieldTipLon
                "'inappropriate' INTEGER ," + // 13: inappropriate
                "'isHelpful' INTEGER ," + // 14: isHelpful
                "'isadminfieldtip' TEXT ,"+ // 15: isAdminFieldTip
                "'birdname' TEXT);"); // 16: birdName

    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIELDTIPS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FieldTips entity) {
        // The statement is reused across entities, so clearing first makes any column skipped by a
        // null check below NULL rather than a value left from the previous entity.
        stmt.clearBindings();
 
        Long fieldTipId = entity.getFieldTipId();
        // Leaving the key unbound when it is null lets SQLite pick the row id on insert, which
        // updateKeyAfterInsert then copies back.
        if (fieldTipId != null) {
            stmt.bindLong(1, fieldTipId);
        }
        // Bind indexes are 1-based and one past the Properties ordinal, so code with ordinal 1
        // goes to index 2.
        stmt.bindLong(2, entity.getCode());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getRefugeId());
        // Text columns are bound only when non-null; otherwise they stay NULL after clearBindings.
        if (entity.getFieldDescription() != null) stmt.bindString(5, entity.getFieldDescription());
        if (entity.getMessage() != null) stmt.bindString(6, entity.getMessage());
        if (entity.getImageURL() != null) stmt.bindString(7, entity.getImageURL());
        if (entity.getUserName() != null) stmt.bindString(8, entity.getUserName());
        if (entity.getpostedDate() != null) stmt.bindString(9, entity.getpostedDate());
        if (entity.getCreatedDate() != null) stmt.bindString(10, entity.getCreatedDate());
        if (entity.getUpdatedDate() != null) stmt.bindString(11, entity.getUpdatedDate());
        // Latitude and longitude fill the REAL columns at bind indexes 12 and 13, and the two
        // INTEGER columns follow at 14 and 15.
        stmt.bindDouble(12,entity.getFieldTipLat());
        stmt.bindDouble(13,entity.getFieldTipLon());
        stmt.bindLong(14,entity.getInappropriate());
        stmt.bindLong(15,entity.getIsHelpful());
        if (entity.getIsadminfieldtip() != null) stmt.bindString(16, entity.getIsadminfieldtip());
        if (entity.getBirdName() != null) stmt.bindString(17,entity.getBirdName());
    }

    /** @inheritdoc */
    @Override
    protected Long getKey(FieldTips entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFieldTipId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this type may be updated in place.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected FieldTips readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code can read
        // rows whose columns come after another table's in a joined query. The argument order must
        // match the FieldTips constructor. Positions 0 to 4 are checked with isNull and become
        // null, while the rest are read directly, so what a NULL cell yields there depends on the
        // cursor's getString, getDouble and getLong.
        FieldTips entity = new FieldTips( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fieldTipId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // refugeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fieldDescription
            cursor.getString(offset + 5), // message
            cursor.getString(offset + 6), // imageURL
            cursor.getString(offset + 7), // userName
            cursor.getString(offset + 8), // postedDate
            cursor.getString(offset + 9), // createdDate
            cursor.getString(offset + 10), // updatedDate
            cursor.getDouble(offset + 11), // fieldTipLat
            cursor.getDouble(offset + 12), // fieldTipLon
            cursor.getLong(offset + 13), //inappropriate
            cursor.getLong(offset + 14), //isHelpful
            cursor.getString(offset + 15), //isAdmin
            cursor.getString(offset + 16) //birdName


        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, FieldTips entity, int offset) {
        // Fills an existing object instead of creating one, using the same positions and null
        // handling as the constructor-based readEntity, so the two must change together.
        entity.setFieldTipId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRefugeId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFieldDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.getString(offset + 5));
        entity.setImageURL(cursor.getString(offset + 6));
        entity.setUserName(cursor.getString(offset + 7));
        entity.setPostedDate(cursor.getString(offset + 8));
        entity.setCreatedDate(cursor.getString(offset + 9));
        entity.setUpdatedDate(cursor.getString(offset + 10));
        entity.setFieldTipLat(cursor.getDouble(offset+11));
        entity.setFieldTipLon(cursor.getDouble(offset + 12));
        entity.setInappropriate(cursor.getLong(offset + 13));
        entity.setIsHelpful(cursor.getLong(offset + 14));
        entity.setIsadminfieldtip(cursor.getString(offset + 15));
        entity.setBirdName(cursor.getString(offset + 16));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FieldTips entity, long rowId) {
        // Because FieldTip_Id aliases the rowid, rowId is the new primary key, and storing it lets
        // later updates and deletes find the row.
        entity.setFieldTipId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, giving null when it is NULL, so the key is
        // available without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
