/*
 * Maps GameSets objects to and from the GAME_SETS SQLite table through greenDAO's AbstractDao,
 * keyed by the Long SET_ID column. Properties lists the four columns with ordinals that match both
 * the CREATE TABLE column order and the positions bindValues and readEntity use, so the three must
 * change together. On insert, bindValues fills the statement from the getters, then
 * updateKeyAfterInsert writes the new row id back into setId. On reads, readEntity rebuilds
 * objects from cursor columns starting at a caller-supplied offset.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GAME_SETS".
*/
public class GameSetsDao extends AbstractDao<GameSets, Long> {

    public static final String TABLENAME = "GAME_SETS";

    /**
     * Properties of entity GameSets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SeasonId = new Property(0, Integer.class, "seasonId", false, "SEASON_ID");
        /**
         * SetId is the only property flagged as primary key (fourth argument true), and it sits at
         * ordinal 1 rather than 0, which is why readKey reads offset + 1.
         */
        public final static Property SetId = new Property(1, Long.class, "setId", true, "SET_ID");
        public final static Property IsShowed = new Property(2, String.class, "isShowed", false, "IS_SHOWED");
        public final static Property RefugeId = new Property(3, Integer.class, "refugeId", false, "REFUGE_ID");
    }


    public GameSetsDao(DaoConfig config) {
        super(config);
    }
    
    public GameSetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The optional IF NOT EXISTS clause lets this run against a database that already has the
        // table without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SET_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id,
        // so an insert that leaves it unbound gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_SETS\" (" + //
                "\"SEASON_ID\" INTEGER," + // 0: seasonId
                "\"SET_ID\" INTEGER PRIMARY KEY ," + // 1: setId
                "\"IS_SHOWED\" TEXT," + // 2: isShowed
                "\"REFUGE_ID\" INTEGER);"); // 3: refugeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_SETS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameSets entity) {
        // Clearing first matters because null fields are skipped below; without it a value bound
        // for a previous entity would stay in that slot and be written instead of NULL.
        stmt.clearBindings();
        Integer seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(1, seasonId);
        }
 
        Long setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(2, setId);
        }
 
        String isShowed = entity.getIsShowed();
        if (isShowed != null) {
            stmt.bindString(3, isShowed);
        }
 
        Integer refugeId = entity.getRefugeId();
        if (refugeId != null) {
            stmt.bindLong(4, refugeId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 1 of the entity's columns, so with offset 0 it reads cursor column 1;
        // a NULL there yields a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public GameSets readEntity(Cursor cursor, int offset) {
        GameSets entity = new GameSets( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // seasonId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // setId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isShowed
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // refugeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameSets entity, int offset) {
        entity.setSeasonId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setSetId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsShowed(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRefugeId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameSets entity, long rowId) {
        // Copies the row id SQLite returned for the insert into setId, so the caller's object now
        // carries its key.
        entity.setSetId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameSets entity) {
        if(entity != null) {
            return entity.getSetId();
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
