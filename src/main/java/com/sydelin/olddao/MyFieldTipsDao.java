/*
 * Maps MyFieldTips objects to the SQLite table MYFIELDTIPS for the greenDAO base class, with
 * FieldTip_Id as the Long key. Properties gives each column an ordinal. That ordinal is its
 * position in CREATE TABLE, its cursor offset in readEntity, and one less than its bind index in
 * bindValues, so the four places must keep the same order. On insert, a tip with no id leaves
 * column 1 unbound, SQLite assigns a row id, and updateKeyAfterInsert writes that id back into the
 * entity, which is also what getKey and readKey return.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MYFIELDTIPS".
 */
public class MyFieldTipsDao extends AbstractDao<MyFieldTips, Long> {

    public static final String TABLENAME = "MYFIELDTIPS";

    /**
     * Properties of entity MyFieldTips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, and the last is the column name used in SQL.
         * Only this property has the primary-key flag set to true. For example, UNIQUE_ID has
         * ordinal 8, so it is bound at index 9 and read at offset + 8.
         */
        public final static Property FIELDTIP_ID_1 = new Property(0, Long.class, "FieldTipId", true, "FieldTip_Id");
        public final static Property USER_ID_1 = new Property(1, Long.class, "userId", false, "user_Id");
        public final static Property REFUGE_ID_1 = new Property(2, Long.class, "refugeId", false, "refuge_id");
        public final static Property FIELD_DESCRIPTION_1 = new Property(3, String.class, "fieldDescription", false, "field_Description");
        public final static Property IMAGE_URL_1 = new Property(4, String.class, "imageURL", false, "image_URL");
        public final static Property UPDATED_DATE_1 = new Property(5, String.class, "updatedDate", false, "updated_date");
        public final static Property FIELDTIP_LAT_1 = new Property(6, Double.class, "fieldTipLat", false, "fieldTip_lat");
        public final static Property FIELDTIP_LON_1 = new Property(7, Double.class, "fieldTipLon", false, "fieldTip_lon");
        public final static Property UNIQUE_ID = new Property(8, Long.class, "uniqueId", false, "unique_id");

        /**
         * These columns (ordinals 9 to 13) come after unique_id and must stay in the same order in
         * the table, the constructor call and the bind indices 10 to 14.
         */
        public final static Property LIKESCOUNT = new Property(9, Long.class, "likesCount", false, "LIKESCOUNT");
        public final static Property ISSYNC = new Property(10, String.class, "isSync", false, "is_sync");
        public final static Property inAppropriate = new Property(11, Long.class, "inAppropriate", false, "INAPPROPRIATE");
        public final static Property isRemoved = new Property(12, Long.class, "isRemoved", false, "isRemoved");
        public final static Property bird = new Property(13, String.class, "bird", false, "bird");
    }

    public MyFieldTipsDao(DaoConfig config) {
        super(config);
    }

    public MyFieldTipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'MYFIELDTIPS'
        // (...), so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FieldTip_Id is declared INTEGER PRIMARY KEY, so SQLite treats it as the row id and
        // assigns one when the insert leaves it NULL. user_Id and refuge_id are NOT NULL columns,
        // and the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MYFIELDTIPS' (" + //
                "'FieldTip_Id' INTEGER PRIMARY KEY," + // 0: FieldTipId
                "'user_Id' INTEGER NOT NULL," + // 1: userId
                "'refuge_id' INTEGER NOT NULL," + // 2: refugeId
                "'field_Description' TEXT," + // 3: fieldDescription
                "'image_URL' TEXT," + // 4: imageURL
                "'updated_date' TEXT," + // 5: updatedDate
                "'fieldTip_lat' REAL," + // 6: fieldTipLat
                "'fieldTip_lon' REAL ," + // 7: fieldTipLon
                "'unique_id' INTEGER," + // 8: unique_id

                "'LIKESCOUNT' INTEGER," + // 9: likesCount
                "'is_sync' TEXT," + // 10: isSync
                "'INAPPROPRIATE' INTEGER," + // 11: inAppropriate
                "'isRemoved' INTEGER," + // 12: isRemoved
                "'bird' TEXT" + // 13: bird

                ");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MYFIELDTIPS'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyFieldTips entity) {
        // Clearing first means that any column skipped below is bound as NULL, rather than keeping
        // a value bound earlier on the same statement.
        stmt.clearBindings();

        // A null key is left unbound, so the insert stores NULL in FieldTip_Id and SQLite picks
        // the next row id.
        Long FieldTipId = entity.getFieldTipId();
        if (FieldTipId != null) {
            stmt.bindLong(1, FieldTipId);
        }
        // userId and refugeId map to NOT NULL columns and are bound directly; the optional
        // fields below are bound only when not null and otherwise stay NULL.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getRefugeId());

        // getUserId and getRefugeId are unboxed above, so an entity with either one null throws
        // NullPointerException before any of these optional fields is bound.
        if (entity.getFieldDescription() != null) stmt.bindString(4, entity.getFieldDescription());
        if (entity.getImageURL() != null) stmt.bindString(5, entity.getImageURL());
        if (entity.getUpdatedDate() != null) stmt.bindString(6, entity.getUpdatedDate());
        if (entity.getFieldTipLat() != null) stmt.bindDouble(7, entity.getFieldTipLat());
        if (entity.getFieldTipLon() != null) stmt.bindDouble(8, entity.getFieldTipLon());
        if (entity.getUniqueId() != null) stmt.bindLong(9, entity.getUniqueId());

        // Bind indices are ordinal + 1: likesCount (ordinal 9) is bound at 10, and so on up to
        // bird (ordinal 13) at 14.
        if (entity.getLikesCount() != null) stmt.bindLong(10, entity.getLikesCount());
        if (entity.getIsSync() != null) stmt.bindString(11, entity.getIsSync());
        if (entity.getInappropriate() != null) stmt.bindLong(12, entity.getInappropriate());
        if (entity.getIsRemoved() != null) stmt.bindLong(13, entity.getIsRemoved());
        if (entity.getBird() != null) stmt.bindString(14, entity.getBird());

    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(MyFieldTips entity) {
        // A new tip that has not been inserted yet returns null here, because fieldTipId is only
        // set by updateKeyAfterInsert.
        if (entity != null) {
            return entity.getFieldTipId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected MyFieldTips readEntity(Cursor cursor, int offset) {
        // Only offsets 0 to 3 are checked with isNull before reading. Offsets 4 to 13 are read
        // directly, with their getters passed as constructor arguments in column order.
        MyFieldTips entity = new MyFieldTips( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FieldTipId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // refugeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fieldDescription
                cursor.getString(offset + 4), // imageURL
                cursor.getString(offset + 5), // updatedDate
                cursor.getDouble(offset + 6), // fieldTipLat
                cursor.getDouble(offset + 7), // fieldTipLon
                cursor.getLong(offset + 8), // uniqueId

                cursor.getLong(offset + 9), // likesCount
                cursor.getString(offset + 10), // isSync
                cursor.getLong(offset + 11), // inAppropriate
                cursor.getLong(offset + 12), // isRemoved
                cursor.getString(offset + 13) // bird
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, MyFieldTips entity, int offset) {
        // This refills an existing object in place, using the same offsets and the same null
        // checks as the constructor-based readEntity, so the two methods have to change together.
        entity.setFieldTipId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRefugeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFieldDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageURL(cursor.getString(offset + 4));
        entity.setUpdatedDate(cursor.getString(offset + 5));
        entity.setFieldTipLat(cursor.getDouble(offset + 6));
        entity.setFieldTipLon(cursor.getDouble(offset + 7));
        entity.setUniqueId(cursor.getLong(offset + 8));
        entity.setLikesCount(cursor.getLong(offset + 9));
        entity.setIsSync(cursor.getString(offset + 10));

        entity.setInappropriate(cursor.getLong(offset + 11));
        entity.setIsRemoved(cursor.getLong(offset + 12));
        entity.setBird(cursor.getString(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(MyFieldTips entity, long rowId) {
        // The row id is stored in the entity as its fieldTipId and returned.
        entity.setFieldTipId(rowId);
        // Since FieldTip_Id is the table's INTEGER PRIMARY KEY, rowId is the stored key itself,
        // and both the entity and the returned key now match the row.
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Offset 0 is the FieldTip_Id column, so this returns the same value as getKey does for
        // the entity built from that row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
