/*
 * Maps GameSets objects to the GAMESETS SQLite table through greenDAO's AbstractDao, keyed by
 * set_id. createTable and dropTable manage the schema. The base class calls bindValues to fill a
 * prepared statement from an entity, the readEntity pair and readKey to rebuild objects and keys
 * from cursor rows, and getKey with updateKeyAfterInsert to keep setId in step with the row. All
 * of these, and the Properties ordinals, depend on one column order: season_id, set_id, isshowed,
 * refuge_id.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GameSetsDao extends AbstractDao<GameSets, Long> {

    public static final String TABLENAME = "GAMESETS";

    public GameSetsDao(DaoConfig config) {
        super(config);
    }

    public GameSetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists){
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'GAMESETS' (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ":"";
        // set_id, the second column, is the INTEGER PRIMARY KEY, so SQLite treats it as the rowid
        // and assigns one on insert when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "'GAMESETS' ("
                + "'season_id' INTEGER ," // 0 season_id
                + "'set_id' INTEGER PRIMARY KEY," + // 1 set_id
                "'isshowed' TEXT ," + // 2 isshowed
                "'refuge_id' INTEGER);"); // 3 refuge_id
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists){
        String sql = "DROP TABLE "+ (ifExists?"IF EXISTS ":"")+"'GAMESETS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, GameSets gameSets) {
        // Clearing first keeps values bound for an earlier entity from leaking into this one when
        // the statement is reused, since null fields below are skipped rather than bound.
        sqLiteStatement.clearBindings();

        Long seasonId = gameSets.getSeasonId();
        // Null fields are not bound, so they stay NULL after clearBindings.
        if (seasonId != null) {
            sqLiteStatement.bindLong(1, seasonId);
        }

        Long setId = gameSets.getSetId();
        if (setId != null) {
            sqLiteStatement.bindLong(2, setId);
        }

        String isShowed = gameSets.getIsShowed();
        if (isShowed != null) {
            sqLiteStatement.bindString(3, isShowed);
        }

        Long refugeId = gameSets.getRefugeId();
        if (refugeId != null) {
            sqLiteStatement.bindLong(4, refugeId);
        }
    }

    /**
     * Returns setId as the key, matching set_id, the column declared as the primary key. Returns
     * null for a null entity.
     */
    @Override
    protected Long getKey(GameSets gameSets) {
        if(gameSets != null){
            return gameSets.getSetId();
        }else{
            return null;
        }
    }

    @Override
    protected GameSets readEntity(Cursor cursor, int offset) {
        // Column i of this table sits at cursor index offset + i; with offset 0, season_id is read
        // from 0 and refuge_id from 3.
        GameSets gameSets = new GameSets(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );

        return gameSets;
    }

    @Override
    protected void readEntity(Cursor cursor, GameSets gameSets, int offset) {

        // Like the readEntity method above, each column is null-checked, so SQL NULL becomes null.
        gameSets.setSeasonId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        gameSets.setSetId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        gameSets.setIsShowed(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        gameSets.setRefugeId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads offset 1, which is set_id in this table's column order.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    protected Long updateKeyAfterInsert(GameSets gameSets, long rowId) {
        // The new row id is written into setId, the same field getKey returns.
        gameSets.setSetId(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property lists ordinal, Java type, property name, primary-key flag and column name; the
     * ordinals equal the cursor offsets used above, and only SETID is flagged as the key.
     */
    public static class Properties {
        public final static Property SEASONID = new Property(0, Long.class, "seasonid", false, "season_id");

        public final static Property SETID = new Property(1, Long.class, "setid", true, "set_id");

        public final static Property ISSHOWED = new Property(2, String.class, "isshowed", false, "isshowed");

        public final static Property REFUGEID = new Property(3, Long.class, "refugeid", false, "refuge_id");
    }
}
