/*
 * Maps MyProfileScore entities to and from the MYPROFILESCORE table through the hooks AbstractDao
 * calls for insert, update and load. The key is score_id, the fourth column, so getKey, readKey
 * and updateKeyAfterInsert all work on that column rather than the first. bindValues writes 17
 * slots in column order, and both readEntity methods read the same positions back from a cursor
 * offset. createTable, the Property ordinals, the bind slots and the read offsets must therefore
 * stay in step. Most long columns are NOT NULL in the schema and are bound without null checks.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MYPROFILESCORE".
*/
public class MyProfileScoreDao extends AbstractDao<MyProfileScore, Long> {

    public static final String TABLENAME = "MYPROFILESCORE";

    /**
     * Properties of entity MyProfileScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property REFUGE_ID = new Property(0, Long.class, "refugeId", false, "refuge_id");
        public final static Property USER_ID = new Property(1, Long.class, "userId", false, "user_id");
        public final static Property BADGE_ID = new Property(2, Long.class, "badgeId", false, "badge_id");
        /**
         * SCORE_ID is the only Property with the primary-key flag set, yet it sits at ordinal 3:
         * the ordinals follow column order, not key first.
         */
        public final static Property SCORE_ID = new Property(3, Long.class, "scoreId", true, "score_id");
        public final static Property CODE = new Property(4, Long.class, "code", false, "code");
        public final static Property TOTAL = new Property(5, Long.class, "total", false, "total");
        public final static Property CORRECT = new Property(6, Long.class, "correct", false, "correct");
        /**
         * The column name earned_points differs from the property name points; SQL built from this
         * Property uses the column name.
         */
        public final static Property POINTS = new Property(7, Long.class, "points", false, "earned_points");
        public final static Property MESSAGE = new Property(8, String.class, "message", false, "message");
        public final static Property CREATED_AT = new Property(9, String.class, "createdAt", false, "created_at");
        public final static Property UPDATED_AT = new Property(10, String.class, "UpdatedAt", false, "updated_at");
        public final static Property DATE = new Property(11, String.class, "date", false, "date");
        public final static Property AVG_TIME = new Property(12, String.class, "avgtime", false, "average_time");
        public final static Property AVG_CLUES = new Property(13, String.class, "avgclues", false, "average_per");
        public final static Property UNIQUE_ID = new Property(14, Long.class, "uniqueId", false, "unique_id");
        public final static Property IS_SYNC = new Property(15, String.class, "isSync", false, "is_sync");
        /**
         * TOTAL_POINTS shares the property name points with POINTS but maps to its own column,
         * total_points, at ordinal 16, the last of 17 columns.
         */
        public final static Property TOTAL_POINTS = new Property(16, Long.class, "points", false, "total_points");
    };


    public MyProfileScoreDao(DaoConfig config) {
        super(config);
    }
    
    public MyProfileScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL long columns refuge_id, user_id, badge_id, code, total, correct and
        // earned_points are the ones bindValues binds without a null check. score_id as INTEGER
        // PRIMARY KEY is the SQLite row id and gets a new value when bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MYPROFILESCORE' (" +
                "'refuge_id' INTEGER NOT NULL," + // 0: refugeId
                "'user_id' INTEGER NOT NULL," + // 1: userId
                "'badge_id' INTEGER NOT NULL," + // 2: badgeId
                "'score_id' INTEGER PRIMARY KEY," + // 3: scoreId
                "'code' INTEGER NOT NULL," + // 4: code
                "'total' INTEGER NOT NULL," + // 5: total
                "'correct' INTEGER NOT NULL," + // 6: correct
                "'earned_points' INTEGER NOT NULL," + // 7: points
                "'message' TEXT," + // 8: message
                "'created_at' TEXT," + // 9: createdAt
                "'updated_at' TEXT," + // 10: UpdatedAt
                "'date' TEXT," + // 11: date
                "'average_time' TEXT," + // 12: avgtime
                "'average_per' TEXT ," + // 13: avgclues
                "'unique_id' INTEGER," + // 14: uniqueId
                "'is_sync' TEXT," + // 15: isSync
                "'total_points' INTEGER);"); // 16: points
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MYPROFILESCORE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyProfileScore entity) {
        // Clearing the bindings matters for slot 4 and the text slots, which are skipped when null;
        // they then bind as NULL instead of keeping an old value.
        stmt.clearBindings();
        // Slots are the column position plus one, so refuge_id at column 0 binds to slot 1 and
        // total_points at column 16 binds to slot 17.
        stmt.bindLong(1, entity.getRefugeId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBadgeId());
 
        // When scoreId is null, the insert gets a fresh row id, which updateKeyAfterInsert then
        // stores back into the entity.
        Long scoreId = entity.getScoreId();
        if (scoreId != null) {
            stmt.bindLong(4, scoreId);
        }
        // The long getters are bound without a null check, so each must return a value at insert or
        // update time.
        stmt.bindLong(5, entity.getCode());
        stmt.bindLong(6, entity.getTotal());
        stmt.bindLong(7, entity.getCorrect());
        // getEarnedPoints fills earned_points, column 7 and slot 8, which is the column of the
        // POINTS Property.
        stmt.bindLong(8, entity.getEarnedPoints());
        if (entity.getMessage() != null) { stmt.bindString(9, entity.getMessage()); }
        if (entity.getCreatedAt() != null) { stmt.bindString(10, entity.getCreatedAt()); }
        if (entity.getUpdatedAt() != null) { stmt.bindString(11, entity.getUpdatedAt()); }
        if (entity.getDate() != null) { stmt.bindString(12, entity.getDate()); }
        if (entity.getAvgTime() != null) { stmt.bindString(13, entity.getAvgTime()); }
        if (entity.getAvgClues() != null) { stmt.bindString(14, entity.getAvgClues()); }
        stmt.bindLong(15, entity.getUniqueId());
        if (entity.getIsSync() != null) { stmt.bindString(16, entity.getIsSync()); }
        stmt.bindLong(17, entity.getTotalPoints());
    }

    /**
     * Returns scoreId rather than a first-column value, since score_id is the key; a null entity
     * gives null.
     */
    @Override
    protected Long getKey(MyProfileScore entity) {
        if(entity != null) {
            return entity.getScoreId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected MyProfileScore readEntity(Cursor cursor, int offset) {
        // Builds a new entity from a row starting at offset, in column order, so for offset 0
        // scoreId comes from column 3 and total_points from column 16. No column is tested with
        // isNull, not even score_id, although readKey tests it; what a NULL yields is left to the
        // Cursor.
        MyProfileScore entity = new MyProfileScore(
            cursor.getLong(offset + 0), // refugeId
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // badgeId
            cursor.getLong(offset + 3), // scoreId
            cursor.getLong(offset + 4), // code
            cursor.getLong(offset + 5), // total
            cursor.getLong(offset + 6), // correct
            cursor.getLong(offset + 7), // points
            cursor.getString(offset + 8), // message
            cursor.getString(offset + 9), // createdAt
            cursor.getString(offset + 10), // UpdatedAt
            cursor.getString(offset + 11), // date
            cursor.getString(offset + 12), // avgtime
            cursor.getString(offset + 13), // avgclues
            cursor.getLong(offset + 14), // uniqueId
            cursor.getString(offset + 15), // isSync
            cursor.getLong(offset + 16) // points
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, MyProfileScore entity, int offset) {
        // Fills an existing entity from the same positions as the constructor path above, so a
        // change to one method needs the same change in the other.
        entity.setRefugeId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setBadgeId(cursor.getLong(offset + 2));
        entity.setScoreId(cursor.getLong(offset + 3));
        entity.setCode(cursor.getLong(offset + 4));
        entity.setTotal(cursor.getLong(offset + 5));
        entity.setCorrect(cursor.getLong(offset + 6));
        entity.setEarnedPoints(cursor.getLong(offset + 7));
        entity.setMessage(cursor.getString(offset + 8));
        entity.setCreatedAt(cursor.getString(offset + 9));
        entity.setUpdatedAt(cursor.getString(offset + 10));
        entity.setDate(cursor.getString(offset + 11));
        entity.setAvgTime(cursor.getString(offset + 12));
        entity.setAvgClues(cursor.getString(offset + 13));
        entity.setUniqueId(cursor.getLong(offset + 14));
        entity.setIsSync(cursor.getString(offset + 15));
        entity.setTotalPoints(cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The primary key score_id is the fourth column
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyProfileScore entity, long rowId) {
        // Since score_id aliases the row id, the rowId from the insert is the new score_id; it is
        // copied into the entity and returned as its key.
        entity.setScoreId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets existing MyProfileScore rows be changed through the base class's
        // update path.
        return true;
    }
    
}
