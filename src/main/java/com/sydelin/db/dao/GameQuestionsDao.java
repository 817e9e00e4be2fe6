/*
 * Maps GameQuestions objects to the GAME_QUESTIONS table through the same greenDAO hooks as the
 * game DAO, but here every column is nullable. The key is QUESTION_ID, which is the fourth column
 * rather than the first, so readKey reads offset + 3 and bindValues binds it at parameter 4. The
 * Property ordinals, the createTable column order, the cursor offsets and the bind positions all
 * follow one shared order. A null questionId lets SQLite assign the id on insert, and
 * updateKeyAfterInsert then stores that id back on the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GAME_QUESTIONS".
*/
public class GameQuestionsDao extends AbstractDao<GameQuestions, Long> {

    /**
     * This must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "GAME_QUESTIONS";

    /**
     * Properties of entity GameQuestions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property uses a boxed type, so unlike the game table no column is required.
         * QuestionId, at ordinal 3, is the only property flagged as primary key.
         */
        public final static Property RefugeId = new Property(0, Integer.class, "refugeId", false, "REFUGE_ID");
        public final static Property SeasonId = new Property(1, Integer.class, "seasonId", false, "SEASON_ID");
        public final static Property SetId = new Property(2, Integer.class, "setId", false, "SET_ID");
        public final static Property QuestionId = new Property(3, Long.class, "questionId", true, "QUESTION_ID");
        public final static Property QuestionTotalPoints = new Property(4, Integer.class, "questionTotalPoints", false, "QUESTION_TOTAL_POINTS");
        public final static Property QuestionUpdatedTime = new Property(5, String.class, "questionUpdatedTime", false, "QUESTION_UPDATED_TIME");
        public final static Property Question = new Property(6, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(7, String.class, "answer", false, "ANSWER");
        public final static Property Flag = new Property(8, String.class, "flag", false, "FLAG");
        public final static Property Lat = new Property(9, Float.class, "lat", false, "LAT");
        public final static Property Lon = new Property(10, Float.class, "lon", false, "LON");
    };


    public GameQuestionsDao(DaoConfig config) {
        super(config);
    }
    
    public GameQuestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling this when GAME_QUESTIONS already exists makes execSQL
        // fail with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // QUESTION_ID is INTEGER PRIMARY KEY, so it aliases the SQLite row id even though it is
        // not the first column; no column carries NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_QUESTIONS\" (" +
                "\"REFUGE_ID\" INTEGER," + // 0: refugeId
                "\"SEASON_ID\" INTEGER," + // 1: seasonId
                "\"SET_ID\" INTEGER," + // 2: setId
                "\"QUESTION_ID\" INTEGER PRIMARY KEY ," + // 3: questionId
                "\"QUESTION_TOTAL_POINTS\" INTEGER," + // 4: questionTotalPoints
                "\"QUESTION_UPDATED_TIME\" TEXT," + // 5: questionUpdatedTime
                "\"QUESTION\" TEXT," + // 6: question
                "\"ANSWER\" TEXT," + // 7: answer
                "\"FLAG\" TEXT," + // 8: flag
                "\"LAT\" REAL," + // 9: lat
                "\"LON\" REAL);"); // 10: lon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so a false flag on a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_QUESTIONS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameQuestions entity) {
        // Clearing first matters because every bind below is conditional; without it, a null field
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Integer refugeId = entity.getRefugeId();
        if (refugeId != null) {
            stmt.bindLong(1, refugeId);
        }
 
        Integer seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(2, seasonId);
        }
 
        Integer setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(3, setId);
        }
 
        // questionId is bound at position 4, following its column position rather than coming
        // first. A null id leaves QUESTION_ID to SQLite, which assigns a row id, normally one more
        // than the largest existing id.
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(4, questionId);
        }
 
        Integer questionTotalPoints = entity.getQuestionTotalPoints();
        if (questionTotalPoints != null) {
            stmt.bindLong(5, questionTotalPoints);
        }
 
        String questionUpdatedTime = entity.getQuestionUpdatedTime();
        if (questionUpdatedTime != null) {
            stmt.bindString(6, questionUpdatedTime);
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
 
        // Lat and lon go into REAL columns as doubles and come back through getFloat, which
        // narrows them to float precision again.
        Float lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(10, lat);
        }
 
        Float lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(11, lon);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the fourth column of this entity's block, so the cell is read at offset
        // + 3; with offset 0, for example, that is cursor column 3, QUESTION_ID.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public GameQuestions readEntity(Cursor cursor, int offset) {
        // Every constructor argument is null-checked because every column can be NULL. The
        // argument order must match both the GameQuestions constructor and the column order.
        GameQuestions entity = new GameQuestions(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // seasonId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // setId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // questionTotalPoints
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // questionUpdatedTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // question
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // answer
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // flag
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // lat
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10) // lon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameQuestions entity, int offset) {
        // Refreshes in place using the same offsets as the constructor-based readEntity, so the
        // two methods must change together.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setSeasonId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSetId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQuestionTotalPoints(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setQuestionUpdatedTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnswer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLat(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setLon(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameQuestions entity, long rowId) {
        // Stores the SQLite row id as questionId, which is correct because QUESTION_ID is the row
        // id alias.
        entity.setQuestionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameQuestions entity) {
        // Returns null for a null entity, and also for an entity whose questionId is unset.
        if(entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class modify GameQuestions objects, for example to set questionId after an
        // insert.
        return true;
    }
    
}
