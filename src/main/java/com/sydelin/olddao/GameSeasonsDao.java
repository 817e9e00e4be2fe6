/*
 * Maps GameSeasons objects to the GAMESEASONS SQLite table through greenDAO's AbstractDao, keyed
 * by seasonId. createTable and dropTable manage the schema. AbstractDao calls bindValues to fill
 * statements, readEntity and readKey to read rows, and updateKeyAfterInsert to store the assigned
 * id. The key is the last column, ordinal 4, so key reads use offset + 4, and Properties, the
 * CREATE TABLE order, the bind indexes and the cursor offsets must stay aligned.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GameSeasonsDao extends AbstractDao<GameSeasons, Long> {

    public static final String TABLENAME = "GAMESEASONS";

    /**
     * Properties of entity GameSeasons.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        public final static Property REFUGE_ID = new Property(0, Long.class, "refugeId", false, "refuge_id");
        public final static Property SEASON_UPDATED_TIME = new Property(1, String.class, "seasonUpdatedTime", false, "season_updated_time");
        public final static Property SEASONSTARTDATE = new Property(2, String.class, "seasonstartdate", false, "season_startdate");
        public final static Property SEASONENDDATE = new Property(3, String.class, "seasonenddate", false, "season_enddate");
        /**
         * This is the only primary-key property; its ordinal 4 makes it bind index 5 and cursor
         * offset + 4.
         */
        public final static Property SEASONID =  new Property(4, Long.class, "seasonid", true, "season_id");

    };


    /**
     * Builds the DAO from a config that carries the table's properties and database handle, with
     * no session attached.
     */
    public GameSeasonsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also hands the owning session to AbstractDao.
     */
    public GameSeasonsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // refuge_id is NOT NULL, so SQLite rejects a season without a refugeId on insert;
        // season_id is INTEGER PRIMARY KEY and stands for the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'GAMESEASONS' (" + //
                "'refuge_id' INTEGER NOT NULL," + // 0: refugeid
                "'season_updated_time' TEXT," + // 1: seasonupdatedtime
                "'season_startdate' TEXT," + // 2: seasonstartdate
                "'season_enddate' TEXT," + // 3: seasonenddate
                "'season_id' INTEGER PRIMARY KEY);"); // 4: seasonid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAMESEASONS'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameSeasons entity) {
        // The statement is reused, and clearing it stops a null field from keeping the value bound
        // for the previous entity.
        stmt.clearBindings();

        // When refugeId is null this parameter stays unbound, and the NOT NULL constraint on
        // refuge_id then rejects the insert.
        Long refugeid = entity.getRefugeId();
        if (refugeid != null) {
            stmt.bindLong(1, refugeid);
        }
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
        // A null seasonId leaves parameter 5 unbound, so SQLite picks a new rowid on insert.
        Long seasonid = entity.getSeasonId();
        if (seasonid != null) {
            stmt.bindLong(5, seasonid);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(GameSeasons entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null){
            return  entity.getSeasonId();
        }else{
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected GameSeasons readEntity(Cursor cursor, int offset){
        // The argument order follows the columns and matches the GameSeasons constructor, with
        // seasonId last; seasonUpdatedTime and seasonId are read without a NULL check.
        GameSeasons entity = new GameSeasons( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // refugeId
                cursor.getString(offset + 1), // seasonupdatedtime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seasonstartdate
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seasonenddate
                cursor.getLong(offset + 4) // seasonid
        );
        return entity;

    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, GameSeasons entity, int offset) {
        // Refills an existing object, as a refresh does; only refugeId is NULL-checked here.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonUpdatedTime(cursor.getString(offset + 1));
        entity.setSeasonStartDate(cursor.getString(offset + 2));
        entity.setSeasonEndDate(cursor.getString(offset + 3));
        entity.setSeasonId(cursor.getLong(offset + 4));

    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(GameSeasons entity, long rowId) {
        // Stores the rowid as the season id, since season_id aliases it; a returned row id of 5,
        // for example, sets seasonId to 5.
        entity.setSeasonId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key column has ordinal 4; with offset 0 it is read from column 4.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh for this entity type.
        return true;
    }

}
