/*
 * Maps MyProfileScores objects to rows of the MY_PROFILE_SCORES SQLite table for greenDAO's
 * AbstractDao, which calls these overrides on insert, update, load and refresh. The primary key
 * scoreId is not the first column; it sits at ordinal 3, so readKey, bindValues and both
 * readEntity methods look for it in the fourth position. The same column order has to match across
 * the Properties ordinals, CREATE TABLE, the 1-based bind indexes and the 0-based cursor offsets.
 * When scoreId is null on insert, SQLite assigns the row id and updateKeyAfterInsert copies it
 * back into the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MY_PROFILE_SCORES.
*/
public class MyProfileScoresDao extends AbstractDao<MyProfileScores, Long> {

    /**
     * Same name as the one written out in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "MY_PROFILE_SCORES";

    /**
     * Properties of entity MyProfileScores.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset. The
         * primary-key flag is true only for ScoreId.
         */
        public final static Property RefugeId = new Property(0, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property BadgeId = new Property(2, int.class, "badgeId", false, "BADGE_ID");
        /**
         * ScoreId is the key even though it is the fourth column, and its column is named
         * SCORE_ID, not _id.
         */
        public final static Property ScoreId = new Property(3, Long.class, "scoreId", true, "SCORE_ID");
        /**
         * Code, Total, Correct and EarnedPoints are primitive int with NOT NULL columns, as are
         * the first three properties. This DAO stores them as given and never derives one from
         * another.
         */
        public final static Property Code = new Property(4, int.class, "code", false, "CODE");
        public final static Property Total = new Property(5, int.class, "total", false, "TOTAL");
        public final static Property Correct = new Property(6, int.class, "correct", false, "CORRECT");
        public final static Property EarnedPoints = new Property(7, int.class, "earnedPoints", false, "EARNED_POINTS");
        public final static Property Message = new Property(8, String.class, "message", false, "MESSAGE");
        public final static Property CreatedAt = new Property(9, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(10, String.class, "updatedAt", false, "UPDATED_AT");
        /**
         * Date, CreatedAt, UpdatedAt, AverageTime and AveragePer are TEXT columns, so sorting or
         * comparing on them compares characters, not times or numbers.
         */
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
        public final static Property AverageTime = new Property(12, String.class, "averageTime", false, "AVERAGE_TIME");
        public final static Property AveragePer = new Property(13, String.class, "averagePer", false, "AVERAGE_PER");
        public final static Property UniqueId = new Property(14, Integer.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property IsSync = new Property(15, String.class, "isSync", false, "IS_SYNC");
        /**
         * TotalPoints is a nullable column separate from EarnedPoints, and this DAO writes both as
         * given.
         */
        public final static Property TotalPoints = new Property(16, Integer.class, "totalPoints", false, "TOTAL_POINTS");
    };


    /**
     * Constructor without a session. The two-argument form below also passes the DaoSession on to
     * AbstractDao.
     */
    public MyProfileScoresDao(DaoConfig config) {
        super(config);
    }
    
    public MyProfileScoresDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement do nothing when the table exists.
        // Otherwise, creating an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCORE_ID INTEGER PRIMARY KEY is an alias of SQLite's rowid even though it is not the
        // first column, so the key's position in the column list does not affect key generation.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PROFILE_SCORES\" (" + //
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 0: refugeId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"BADGE_ID\" INTEGER NOT NULL ," + // 2: badgeId
                "\"SCORE_ID\" INTEGER PRIMARY KEY ," + // 3: scoreId
                "\"CODE\" INTEGER NOT NULL ," + // 4: code
                "\"TOTAL\" INTEGER NOT NULL ," + // 5: total
                "\"CORRECT\" INTEGER NOT NULL ," + // 6: correct
                "\"EARNED_POINTS\" INTEGER NOT NULL ," + // 7: earnedPoints
                "\"MESSAGE\" TEXT," + // 8: message
                "\"CREATED_AT\" TEXT," + // 9: createdAt
                "\"UPDATED_AT\" TEXT," + // 10: updatedAt
                "\"DATE\" TEXT," + // 11: date
                "\"AVERAGE_TIME\" TEXT," + // 12: averageTime
                "\"AVERAGE_PER\" TEXT," + // 13: averagePer
                "\"UNIQUE_ID\" INTEGER," + // 14: uniqueId
                "\"IS_SYNC\" TEXT," + // 15: isSync
                "\"TOTAL_POINTS\" INTEGER);"); // 16: totalPoints
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is missing fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PROFILE_SCORES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyProfileScores entity) {
        // The compiled statement is reused across entities, so earlier values have to be cleared.
        // Any parameter left unbound below is then written as NULL.
        stmt.clearBindings();
        // Parameters 1 to 3 are refugeId, userId and badgeId, which come before the key. Their
        // getters return primitives, so no null check is needed.
        stmt.bindLong(1, entity.getRefugeId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBadgeId());
 
        // A null scoreId leaves parameter 4 unbound, so NULL is inserted there and SQLite
        // generates the key.
        Long scoreId = entity.getScoreId();
        if (scoreId != null) {
            stmt.bindLong(4, scoreId);
        }
        // Parameters 5 to 8 carry the four remaining NOT NULL ints. Each index is the ordinal plus
        // one; for example, code has ordinal 4 and binds to parameter 5.
        stmt.bindLong(5, entity.getCode());
        stmt.bindLong(6, entity.getTotal());
        stmt.bindLong(7, entity.getCorrect());
        stmt.bindLong(8, entity.getEarnedPoints());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(10, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(11, updatedAt);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
 
        String averageTime = entity.getAverageTime();
        if (averageTime != null) {
            stmt.bindString(13, averageTime);
        }
 
        String averagePer = entity.getAveragePer();
        if (averagePer != null) {
            stmt.bindString(14, averagePer);
        }
 
        // The null check comes before the Integer is unboxed for bindLong; without it, a null
        // uniqueId would throw a NullPointerException.
        Integer uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindLong(15, uniqueId);
        }
 
        String isSync = entity.getIsSync();
        if (isSync != null) {
            stmt.bindString(16, isSync);
        }
 
        Integer totalPoints = entity.getTotalPoints();
        if (totalPoints != null) {
            // totalPoints, with ordinal 16, binds to parameter 17. A new column would need
            // matching changes in Properties, createTable and both readEntity methods.
            stmt.bindLong(17, totalPoints);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset plus 3, not at offset itself. For example, with offset 0 it is
        // cursor column 3, and with offset 5 it is column 8.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public MyProfileScores readEntity(Cursor cursor, int offset) {
        // The constructor arguments are passed in ordinal order, and each one is read from column
        // offset plus its ordinal. Nullable columns go through isNull so SQL NULL becomes Java
        // null.
        MyProfileScores entity = new MyProfileScores( //
            cursor.getInt(offset + 0), // refugeId
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // badgeId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // scoreId
            cursor.getInt(offset + 4), // code
            cursor.getInt(offset + 5), // total
            cursor.getInt(offset + 6), // correct
            cursor.getInt(offset + 7), // earnedPoints
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createdAt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updatedAt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // averageTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // averagePer
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // uniqueId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isSync
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // totalPoints
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyProfileScores entity, int offset) {
        // Overwrites an existing entity in place, using the same mapping as the readEntity above.
        // The two methods have to be changed together.
        entity.setRefugeId(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setBadgeId(cursor.getInt(offset + 2));
        entity.setScoreId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCode(cursor.getInt(offset + 4));
        entity.setTotal(cursor.getInt(offset + 5));
        entity.setCorrect(cursor.getInt(offset + 6));
        entity.setEarnedPoints(cursor.getInt(offset + 7));
        entity.setMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatedAt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdatedAt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAverageTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAveragePer(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUniqueId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsSync(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTotalPoints(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyProfileScores entity, long rowId) {
        // Receives the row id that SQLite assigned on insert and stores it as scoreId, so getKey
        // finds the row afterwards.
        entity.setScoreId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyProfileScores entity) {
        // Returns scoreId, which is null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getScoreId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity type can be updated through this DAO.
        return true;
    }
    
}
