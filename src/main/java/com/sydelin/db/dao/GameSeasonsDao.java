/*
 * Stores GameSeasons objects in the GAME_SEASONS table through greenDAO's AbstractDao, using the
 * Long SEASON_ID column as the key. Unlike FunFactsPatternDao, the key column comes last, at
 * ordinal 4. readKey, the fifth bind parameter and updateKeyAfterInsert all refer to that
 * position. The Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one)
 * and the cursor offsets must stay in step.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GAME_SEASONS".
*/
public class GameSeasonsDao extends AbstractDao<GameSeasons, Long> {

    public static final String TABLENAME = "GAME_SEASONS";

    /**
     * Properties of entity GameSeasons.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * refugeId is a primitive int backed by a NOT NULL column. The update time and season
         * dates are nullable text.
         */
        public final static Property RefugeId = new Property(0, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property SeasonUpdatedTime = new Property(1, String.class, "seasonUpdatedTime", false, "SEASON_UPDATED_TIME");
        public final static Property SeasonStartDate = new Property(2, String.class, "seasonStartDate", false, "SEASON_START_DATE");
        public final static Property SeasonEndDate = new Property(3, String.class, "seasonEndDate", false, "SEASON_END_DATE");
        /**
         * The true flag makes SeasonId the key property. Its column is INTEGER PRIMARY KEY, so it
         * serves as the rowid.
         */
        public final static Property SeasonId = new Property(4, Long.class, "seasonId", true, "SEASON_ID");
    }


    public GameSeasonsDao(DaoConfig config) {
        super(config);
    }
    
    public GameSeasonsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing GAME_SEASONS table is left in place instead of
        // causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is declared after the others, so positional reads find it at offset + 4,
        // not at offset + 0.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_SEASONS\" (" + //
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 0: refugeId
                "\"SEASON_UPDATED_TIME\" TEXT," + // 1: seasonUpdatedTime
                "\"SEASON_START_DATE\" TEXT," + // 2: seasonStartDate
                "\"SEASON_END_DATE\" TEXT," + // 3: seasonEndDate
                "\"SEASON_ID\" INTEGER PRIMARY KEY);"); // 4: seasonId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is ignored. With false, SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_SEASONS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameSeasons entity) {
        // Clears old bindings so that any null field skipped below is written as NULL, not as a
        // value left from an earlier entity.
        stmt.clearBindings();
        // refugeId is a primitive, so parameter 1 is always bound.
        stmt.bindLong(1, entity.getRefugeId());
 
        String seasonUpdatedTime = entity.getSeasonUpdatedTime();
        if (seasonUpdatedTime != null) {
            stmt.bindString(2, seasonUpdatedTime);
        }
 
        String seasonStartDate = entity.getSeasonStartDate();
        if (seasonStartDate != null) {
            stmt.bindString(3, seasonStartDate);
        }
 
        String seasonEndDate = entity.getSeasonEndDate();
        if (seasonEndDate != null) {
            stmt.bindString(4, seasonEndDate);
        }
 
        // A null seasonId leaves parameter 5 as NULL, and SQLite then chooses the rowid itself. A
        // value that is set becomes the row's rowid.
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(5, seasonId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the fifth column, so with offset 0 it is read from cursor column 4.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public GameSeasons readEntity(Cursor cursor, int offset) {
        // Arguments are taken in column order, with seasonId last, matching the GameSeasons
        // constructor.
        GameSeasons entity = new GameSeasons( //
            cursor.getInt(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seasonUpdatedTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seasonStartDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seasonEndDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // seasonId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameSeasons entity, int offset) {
        // Refills an existing object from the same column positions. refugeId has no isNull check
        // because its column is NOT NULL.
        entity.setRefugeId(cursor.getInt(offset + 0));
        entity.setSeasonUpdatedTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeasonStartDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeasonEndDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeasonId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameSeasons entity, long rowId) {
        // rowId equals SEASON_ID because that column is the rowid. For example, an insert with a
        // null seasonId that SQLite numbers 5 leaves getSeasonId() at 5 and returns 5.
        entity.setSeasonId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameSeasons entity) {
        // A null entity gives a null key, as does a season whose id is not yet set.
        if(entity != null) {
            return entity.getSeasonId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks the entity as writable by the DAO, which the base class checks before writing the
        // new key back after an insert.
        return true;
    }
    
}
