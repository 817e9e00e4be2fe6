/*
 * Maps GameBasicData objects to rows of the GAMEBASICDATA table, keyed by refuge_id, so the table
 * holds at most one row per refuge id. bindValues fills slots 1 to 6 from the entity for inserts
 * and updates. The readEntity methods rebuild or refresh an entity from six cursor columns in the
 * same order, and updateKeyAfterInsert stores the resulting row id as the refuge id. The
 * Properties ordinals, the createTable column order, the bind slots and the cursor offsets must
 * stay aligned.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAMEBASICDATA.
 */
public class GameBasicDataDao extends AbstractDao<GameBasicData, Long> {

    public static final String TABLENAME = "GAMEBASICDATA";

    /**
     * Properties of entity GameBasicData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * REFUGE_ID is the only property flagged as primary key. Its ordinal 0 is why readKey
         * reads offset + 0 and bindValues uses slot 1.
         */
        public final static Property REFUGE_ID = new Property(0, Long.class, "refugeId", true, "refuge_id");
        public final static Property REFUGE_NAME = new Property(1, String.class, "refugeName", false, "refuge_name");
        public final static Property CURRENT_TIME = new Property(2, String.class, "currentTime", false, "current_time");
        public final static Property GAMEPATH = new Property(3, String.class, "gamePath", false, "game_path");
        public final static Property gameReverseDirectionFlag = new Property(4, Long.class, "gameReverseDirectionFlag", false, "gameReverseDirectionFlag");
        public final static Property SUGGESTIONS = new Property(5, String.class, "suggestions", false, "suggestions");
    }


    public GameBasicDataDao(DaoConfig config) {
        super(config);
    }
    
    public GameBasicDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // refuge_id is INTEGER PRIMARY KEY and therefore SQLite's rowid. No column here carries
        // NOT NULL, so the not-null values documented in GameBasicData are enforced only by
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'GAMEBASICDATA' (" + //
                "'refuge_id' INTEGER  PRIMARY KEY," + // 0: refugeId
                "'refuge_name' TEXT," + // 1: refugeName
                "'current_time' TEXT," + // 2: currentTime
                "'game_path' TEXT," + // 3: gamePath
                "'gameReverseDirectionFlag' INTEGER," + // 4: gameReverseDirectionFlag
                "'suggestions' TEXT);"); // 5: suggestions
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAMEBASICDATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameBasicData entity) {
        // Clearing first keeps a slot skipped below, such as gamePath or suggestions, from holding
        // a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long refugeId = entity.getRefugeId();
        // A null refugeId leaves slot 1 unbound, so SQLite assigns a new rowid, which
        // updateKeyAfterInsert then copies into refugeId.
        if (refugeId != null) {
            stmt.bindLong(1, refugeId);
        }
 
        // bindString rejects null, so name and time must be set before
        // saving.
        stmt.bindString(2, entity.getRefugeName());
        stmt.bindString(3, entity.getCurrentTime());
        String gamePath = entity.getGamePath();
        if (gamePath != null) {
            stmt.bindString(4, gamePath);
        }
        // The Long flag is unboxed here, so a null flag throws NullPointerException.
        stmt.bindLong(5, entity.getGameReverseDirectionFlag());
        String suggestions = entity.getSuggestions();
        if (suggestions != null) {
            stmt.bindString(6, suggestions);
        }
    }

    @Override
    protected Long getKey(GameBasicData entity) {
        if(entity != null) {
            return entity.getRefugeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected GameBasicData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the columns: refugeId,
        // refugeName, currentTime, gamePath, gameReverseDirectionFlag, suggestions.
        GameBasicData entity = new GameBasicData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // refugeId
            cursor.getString(offset + 1), // refugeName
            cursor.getString(offset + 2), // currentTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gamePath
            cursor.getLong(offset + 4), // gameReverseDirectionFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // suggestions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, GameBasicData entity, int offset) {
        // Overwrites every field of an existing object from the row starting at offset.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeName(cursor.getString(offset + 1));
        entity.setCurrentTime(cursor.getString(offset + 2));
        entity.setGamePath(cursor.getString(offset + 3));
        entity.setGameReverseDirectionFlag(cursor.getLong(offset + 4));
        entity.setSuggestions(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameBasicData entity, long rowId) {
        // Since refuge_id is the rowid, rowId equals the stored refuge id. An entity inserted with
        // refugeId 42 gets 42 back, and one inserted with null gets the id SQLite chose.
        entity.setRefugeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
