/*
 * Maps Game entities to rows of the GAME SQLite table through greenDAO's AbstractDao, keyed by a
 * Long id held in the _id column. The static createTable and dropTable build and remove the
 * schema. AbstractDao calls the overridden hooks: bindValues fills a compiled insert or update
 * statement, the two readEntity methods and readKey pull values back out of a Cursor, and
 * updateKeyAfterInsert copies the new row id into the entity. All of them rely on one shared
 * column order, 0 to 21, used by Properties, the CREATE TABLE text, the 1-based bind indexes and
 * the cursor offsets.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The generic arguments give the entity type and its key type; the key is a boxed Long so a new
 * entity can carry a null id before it is inserted.
 */
public class GameDao extends AbstractDao<Game, Long> {

    /**
     * Table name as used in the SQL below; it must stay in step with the quoted 'GAME' literals in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must equal the column's position in
         * createTable and the cursor offset used when reading; the fourth argument flags the
         * primary key, and only ID sets it in this class.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property REFUGE_ID = new Property(1, Long.class, "refugeId", false, "refuge_id");
        public final static Property REFUGE_NAME = new Property(2, String.class, "refugeName", false, "refuge_name");
        public final static Property UPDATED_TIME = new Property(3, String.class, "updatedTime", false, "updated_time");
        public final static Property QUESTION_ID = new Property(4, Long.class, "questionId", false, "question_id");
        public final static Property QUESTION = new Property(5, String.class, "question", false, "question");
        public final static Property CLUE_ID = new Property(6, Long.class, "clueId", false, "clue_id");
        public final static Property CLUE = new Property(7, String.class, "clue", false, "clue");
        public final static Property LAT = new Property(8, Double.class, "lat", false, "lat");
        public final static Property LON = new Property(9, Double.class, "lon", false, "lon");
        /**
         * The property name and the column name are spelled differently here, so queries should
         * use this constant rather than a hand-written column name.
         */
        public final static Property IMAGEURL = new Property(10, String.class, "imageurl", false, "image_url");
        public final static Property GAMEPATH = new Property(11, String.class, "gamePath", false, "game_path");
        public final static Property ANSWER = new Property(12, String.class, "answer", false, "answer");
        public final static Property CHOICES = new Property(13, String.class, "choices", false, "choices");
        public final static Property SEASONSTARTDATE = new Property(14, String.class, "seasonstartdate", false, "season_startdate");
        public final static Property SEASONENDDATE = new Property(15, String.class, "seasonenddate", false, "season_enddate");
        public final static Property SEASONID = new Property(16, Long.class, "seasonid", false, "season_id");
        public final static Property SETID = new Property(17, Long.class, "setid", false, "set_id");
        public final static Property SUGGESTIONS = new Property(18, String.class, "suggestions", false, "suggestions");
        public final static Property QUESTIONTOTALPOINTS = new Property(19, Long.class, "questionsTotalPoints", false, "questions_totalPoints");
        public final static Property CLUEPOINTS = new Property(20, Long.class, "cluePoints", false, "clue_points");
        public final static Property ISSHOWED = new Property(21, String.class, "isshowed", false, "isshowed");
    }

    ;


    /**
     * Builds the DAO from a config that carries the table's properties and database handle, with
     * no session attached.
     */
    public GameDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also hands the owning session to AbstractDao.
     */
    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'GAME' (...), so
        // running it on a database that already has the table does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines ordinals 0 to 21. refuge_id, question_id and question are
        // NOT NULL, so SQLite rejects rows that lack any of them, and _id is INTEGER PRIMARY KEY,
        // so it stands for the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "'GAME' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'refuge_id' INTEGER NOT NULL," + // 1: refugeid
                "'refuge_name' TEXT," + // 2: refugename
                "'updated_time' TEXT, " + // 3: updatedtime
                "'question_id' INTEGER NOT NULL," + // 4: questionid
                "'question' TEXT NOT NULL," + // 5: questiontext
                "'clue_id' INTEGER ," + // 6: clueid
                "'clue' TEXT, " + // 7: cluetext
                "'lat' REAL," + // 8: latitude
                "'lon' REAL," + // 9: longitude
                "'image_url' TEXT," + // 10: imageurl
                "'game_path' TEXT," + // 11: gamepath
                "'answer' TEXT," + // 12: answer
                "'choices' TEXT," + // 13: choices
                "'season_startdate' TEXT," + // 14: seasonstartdate
                "'season_enddate' TEXT," + // 15: seasonenddate
                "'season_id' INTEGER ," + // 16: seasonid
                "'set_id' INTEGER ," + // 17: setid
                "'suggestions' TEXT ," + // 18: suggestions
                "'questions_totalPoints' INTEGER ," + // 19: questionstotalpoints
                "'clue_points' INTEGER ," + // 20: cluepoints
                "'isshowed' TEXT);"); // 21: isshowed

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Game entity) {
        // Statements are reused across entities and a binding stays until it is cleared, so
        // without this a null field would inherit the value bound for the previous entity; after
        // clearing, unbound parameters are written as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which for an INTEGER PRIMARY KEY column lets SQLite
        // choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // When refugeId is null this parameter stays unbound, and the NOT NULL constraint on
        // refuge_id then rejects the insert.
        Long refugeid = entity.getRefugeId();
        if (refugeid != null) {
            stmt.bindLong(2, refugeid);
        }

        // Bind indexes are 1-based and equal the Property ordinal plus one; for example refugeName
        // has ordinal 2 and binds at 3.
        if (entity.getRefugeName() != null) stmt.bindString(3, entity.getRefugeName());
        if (entity.getUpdatedTime() != null) stmt.bindString(4, entity.getUpdatedTime());
        // The fields bound here without a null check are always written. The question must be
        // non-null, both for its NOT NULL column and because SQLiteStatement.bindString rejects
        // null.
        stmt.bindLong(5, entity.getQuestionId());
        stmt.bindString(6, entity.getQuestion());
        stmt.bindLong(7, entity.getClueId());
        if (entity.getClue() != null) stmt.bindString(8, entity.getClue());
        stmt.bindDouble(9, entity.getLat());
        stmt.bindDouble(10, entity.getLon());
        if (entity.getImageUrl() != null) stmt.bindString(11, entity.getImageUrl());
        if (entity.getGamePath() != null) stmt.bindString(12, entity.getGamePath());
        if (entity.getAnswer() != null) stmt.bindString(13, entity.getAnswer());
        if (entity.getChoices() != null) stmt.bindString(14, entity.getChoices());
        if (entity.getSeasonStartDate() != null) stmt.bindString(15, entity.getSeasonStartDate());
        if (entity.getSeasonEndDate() != null) stmt.bindString(16, entity.getSeasonEndDate());
        stmt.bindLong(17, entity.getSeasonId());
        stmt.bindLong(18, entity.getSetId());
        if (entity.getSuggestions() != null) stmt.bindString(19, entity.getSuggestions());
        stmt.bindLong(20, entity.getQuestionTotalPoints());
        stmt.bindLong(21, entity.getCluePoints());
        // Parameter 22 matches ordinal 21, the last column in createTable.
        if (entity.getIsShowed() != null) stmt.bindString(22, entity.getIsShowed());

    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(Game entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Game readEntity(Cursor cursor, int offset) {
        // The arguments run in column order 0 to 21, so the Game constructor has to take them in
        // that same order; with offset 0, for example, lat is read from column 8. Most columns
        // turn SQL NULL into a Java null, while refugeName, updatedTime and the two point totals
        // are read directly.
        Game entity = new Game( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // refugeid
                cursor.getString(offset + 2), // refugename
                cursor.getString(offset + 3),// updatedtime
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // questionid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset +5), // questiontext
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // clueid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset +7), // cluetext
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // latitude
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // longitude
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageurl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gamepath
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // answer
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // choices
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sessonstartdate
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // seasonenddate
               cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // seasonid
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // setid
                cursor.isNull(offset + 18) ? null : cursor.getString(offset +18), // suggestions
                cursor.getLong(offset + 19), // questionstotalpoints
                cursor.getLong(offset + 20), // cluepoints
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // isshowed
        );

        return entity;

    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, Game entity, int offset) {
        // Refills an existing entity in place, as a refresh does, using the same offsets as the
        // constructing readEntity; unlike that method it reads several columns, such as clueId,
        // lat and lon, without a NULL check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRefugeName(cursor.getString(offset + 2));
        entity.setUpdatedTime(cursor.getString(offset + 3));
        entity.setQuestionId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setQuestion(cursor.isNull(offset + 5) ? null : cursor.getString(offset +5));
        entity.setClueId(cursor.getLong(offset + 6));
        entity.setClue(cursor.isNull(offset + 7) ? null : cursor.getString(offset +7));
        entity.setLat(cursor.getDouble(offset + 8));
        entity.setLon(cursor.getDouble(offset + 9));
        entity.setImageUrl(cursor.getString(offset + 10));
        entity.setGamePath(cursor.getString(offset + 11));
        entity.setAnswer(cursor.getString(offset + 12));
        entity.setChoices(cursor.getString(offset + 13));
        entity.setSeasonStartDate(cursor.getString(offset + 14));
        entity.setSeasonEndDate(cursor.getString(offset + 15));
        entity.setSeasonId(cursor.getLong(offset + 16));
        entity.setSetId(cursor.getLong(offset + 17));
        entity.setSuggestions(cursor.getString(offset + 18));
        entity.setQuestionTotalPoints(cursor.getLong(offset+19));
        entity.setCluePoints(cursor.getLong(offset+20));
        entity.setIsShowed(cursor.getString(offset+21));

    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Game entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Because _id aliases the rowid,
        // that value is the entity's primary key; an insert returning row id 7, for example,
        // leaves getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0 because ID has ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh on Game entities.
        return true;
    }

}
