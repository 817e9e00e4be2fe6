/*
 * Maps GameQuestions objects to rows of the GAMEQUESTIONS SQLite table through greenDAO's
 * AbstractDao, keyed by questionId. createTable and dropTable manage the schema. AbstractDao calls
 * bindValues to fill insert and update statements, readEntity and readKey to read rows from a
 * Cursor, and updateKeyAfterInsert to store the assigned row id. The primary key is column 3
 * rather than the first column, so each key read here uses offset + 3, and the Properties ordinals
 * 0 to 10, the CREATE TABLE order, the bind indexes and the cursor offsets must all stay in step.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long key is the question id itself, not a separate row id.
 */
public class GameQuestionsDao extends AbstractDao<GameQuestions, Long> {

    public static final String TABLENAME = "GAMEQUESTIONS";

    /**
     * Properties of entity GameQuestions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        /**
         * Each ordinal equals the column's position in createTable and its bind index minus one.
         */
        public final static Property REFUGE_ID = new Property(0, Long.class, "refugeId", false, "refuge_id");
        public final static Property SEASONID = new Property(1, Long.class, "seasonid", false, "season_id");
        public final static Property SETID = new Property(2, Long.class, "setid", false, "set_id");
        /**
         * This is the only property flagged as primary key; its ordinal 3 is the offset that
         * readKey reads.
         */
        public final static Property QUESTION_ID =  new Property(3, Long.class, "questionId", true, "question_id");
        public final static Property QUESTIONTOTALPOINTS = new Property(4, Long.class, "questionsTotalPoints", false, "questions_totalPoints");
        public final static Property QUESTION_UPDATED_TIME = new Property(5, String.class, "questionUpdatedTime", false, "question_updated_time");
        public final static Property QUESTION = new Property(6, String.class, "question", false, "question");
        public final static Property ANSWER = new Property(7, String.class, "answer", false, "answer");
        public final static Property FLAG = new Property(8, String.class, "flag", false, "flag");
        public final static Property LAT = new Property(9, Double.class, "lat", false, "lat");
        public final static Property LON = new Property(10, Double.class, "lon", false, "lon");

    };


    /**
     * Builds the DAO from a config that carries the table's properties and database handle, with
     * no session attached.
     */
    public GameQuestionsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also hands the owning session to AbstractDao.
     */
    public GameQuestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so repeated calls do
        // not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared NOT NULL, so any field may be stored as NULL; question_id is
        // INTEGER PRIMARY KEY and therefore aliases the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "'GAMEQUESTIONS' (" + //
                "'refuge_id' INTEGER," + // 0: refugeid
                "'season_id' INTEGER," + // 1: seasonid
                "'set_id' INTEGER, " + // 2: setid
                "'question_id' INTEGER PRIMARY KEY, " + // 3: questionid
                "'questions_totalPoints' INTEGER," + // 4: questionpoints
                "'question_updated_time' TEXT," + // 5: question updated time
                "'question' TEXT," + // 6: question
                "'answer' TEXT," + // 7: answer
                "'flag' TEXT ," + // 8: flag
                "'lat' REAL ," + // 9: lat
                "'lon' REAL);"); // 10: lon
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAMEQUESTIONS'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameQuestions entity) {
        // Clears the bindings left on this reused statement by the previous entity; each field
        // below is bound only when it is non-null, so a null field is written as NULL instead of
        // the prior value.
        stmt.clearBindings();

        Long refugeid = entity.getRefugeId();
        if (refugeid != null) {
            stmt.bindLong(1, refugeid);
        }

        Long seasonid = entity.getSeasonId();
        if (seasonid != null) {
            stmt.bindLong(2, seasonid);
        }
        Long setid = entity.getSetId();
        if (setid != null) {
            stmt.bindLong(3, setid);
        }
        Long questionid = entity.getQuestionId();
        if (questionid != null) {
            // A null questionId leaves the key parameter unbound, so on insert SQLite assigns a
            // new rowid, which updateKeyAfterInsert then copies back.
            stmt.bindLong(4, questionid);
        }
        Long totalpoints = entity.getQuestionTotalPoints();
        if (totalpoints != null) {
            stmt.bindLong(5, totalpoints);
        }
        String updatedtime = entity.getQuestionUpdatedTime();
        if (updatedtime != null) {
            stmt.bindString(6, updatedtime);
        }
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(7, question);
        }
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(8, answer);
        }
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(9, flag);
        }
        // Bind index 10 is lat's ordinal 9 plus one; lat and lon are bound as doubles into REAL
        // columns.
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(10, lat);
        }
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(11, lon);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(GameQuestions entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null){
            return  entity.getQuestionId();
        }else{
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected GameQuestions readEntity(Cursor cursor, int offset){
        // The arguments follow column order, which matches the GameQuestions constructor's
        // parameter order; with offset 0, for example, the question id comes from column 3 and the
        // flag from column 8. setId and questionId are read with getLong without a NULL check.
        GameQuestions entity = new GameQuestions( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // refugeId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seasonId
                cursor.getLong(offset + 2), // setId
                cursor.getLong(offset + 3), // questionId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // questionTotalPoints
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // questionUpdatedTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // question
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // answer
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // flag
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // latitude
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10) // longitude
         );
        return entity;

    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, GameQuestions entity, int offset) {
        // Refills an existing object, as a refresh does; here seasonId, setId, lat and lon are
        // read without a NULL check, while questionId is checked.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonId(cursor.getLong(offset + 1));
        entity.setSetId(cursor.getLong(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQuestionTotalPoints(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setQuestionUpdatedTime(cursor.getString(offset + 5));
        entity.setQuestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnswer(cursor.getString(offset + 7));
        entity.setFlag(cursor.getString(offset + 8));
        entity.setLat(cursor.getDouble(offset + 9));
        entity.setLon(cursor.getDouble(offset + 10));

    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(GameQuestions entity, long rowId) {
        // Copies the rowid that SQLite returned into questionId, since question_id aliases the
        // rowid; inserting with a null questionId and getting row id 12, for example, sets
        // questionId to 12.
        entity.setQuestionId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Uses offset + 3 because the key column has ordinal 3; with offset 0 the key is read from
        // column 3.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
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
