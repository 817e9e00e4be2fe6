/*
 * Maps Game objects to rows of the GAME table for the greenDAO AbstractDao base class, which calls
 * these hooks to insert, update, load and refresh entities. Three orderings must agree: the
 * Property ordinals in Properties, the column order in createTable, and the cursor offsets read by
 * readKey and readEntity. bindValues uses the same order shifted by one, because SQLite parameters
 * start at 1. The key is the nullable _id column; when it is null on insert, SQLite picks a row
 * id, and updateKeyAfterInsert writes it back into the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GAME".
*/
public class GameDao extends AbstractDao<Game, Long> {

    /**
     * This must equal the quoted table name used in createTable and dropTable, so changing the
     * name means changing all three places.
     */
    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset that readEntity uses, so Id at ordinal 0 is read
         * from offset + 0 and bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RefugeId and QuestionId use primitive int, which matches their NOT NULL columns and the
         * unchecked bindLong and getInt calls below.
         */
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property RefugeName = new Property(2, String.class, "refugeName", false, "REFUGE_NAME");
        public final static Property UpdatedTime = new Property(3, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property QuestionId = new Property(4, int.class, "questionId", false, "QUESTION_ID");
        public final static Property Question = new Property(5, String.class, "question", false, "QUESTION");
        /**
         * Boxed types such as Integer and Float mark nullable columns: their values are bound only
         * when non-null and are read back as null when the cursor cell is NULL.
         */
        public final static Property ClueId = new Property(6, Integer.class, "clueId", false, "CLUE_ID");
        public final static Property Clue = new Property(7, String.class, "clue", false, "CLUE");
        public final static Property Lat = new Property(8, Float.class, "lat", false, "LAT");
        public final static Property Lon = new Property(9, Float.class, "lon", false, "LON");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property GamePath = new Property(11, String.class, "gamePath", false, "GAME_PATH");
        public final static Property Answer = new Property(12, String.class, "answer", false, "ANSWER");
        public final static Property Choices = new Property(13, String.class, "choices", false, "CHOICES");
        public final static Property SeasonStartDate = new Property(14, String.class, "seasonStartDate", false, "SEASON_START_DATE");
        public final static Property SeasonEndDate = new Property(15, String.class, "seasonEndDate", false, "SEASON_END_DATE");
        public final static Property SeasonId = new Property(16, Integer.class, "seasonId", false, "SEASON_ID");
        public final static Property SetId = new Property(17, Integer.class, "setId", false, "SET_ID");
        public final static Property Suggestions = new Property(18, String.class, "suggestions", false, "SUGGESTIONS");
        public final static Property QuestionsTotalPoints = new Property(19, Integer.class, "questionsTotalPoints", false, "QUESTIONS_TOTAL_POINTS");
        public final static Property CluePoints = new Property(20, Integer.class, "cluePoints", false, "CLUE_POINTS");
        public final static Property IsShowed = new Property(21, String.class, "isShowed", false, "IS_SHOWED");
    };


    /**
     * Constructor without a session; the two-argument form also hands a DaoSession to the base
     * class.
     */
    public GameDao(DaoConfig config) {
        super(config);
    }
    
    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so CREATE TABLE then fails if GAME
        // already exists; when it is true, a repeated call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so in SQLite it is the row id itself, which makes
        // the rowId passed to updateKeyAfterInsert equal to the stored key. REFUGE_ID, QUESTION_ID
        // and QUESTION are the only NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"REFUGE_NAME\" TEXT," + // 2: refugeName
                "\"UPDATED_TIME\" TEXT," + // 3: updatedTime
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 4: questionId
                "\"QUESTION\" TEXT NOT NULL ," + // 5: question
                "\"CLUE_ID\" INTEGER," + // 6: clueId
                "\"CLUE\" TEXT," + // 7: clue
                "\"LAT\" REAL," + // 8: lat
                "\"LON\" REAL," + // 9: lon
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"GAME_PATH\" TEXT," + // 11: gamePath
                "\"ANSWER\" TEXT," + // 12: answer
                "\"CHOICES\" TEXT," + // 13: choices
                "\"SEASON_START_DATE\" TEXT," + // 14: seasonStartDate
                "\"SEASON_END_DATE\" TEXT," + // 15: seasonEndDate
                "\"SEASON_ID\" INTEGER," + // 16: seasonId
                "\"SET_ID\" INTEGER," + // 17: setId
                "\"SUGGESTIONS\" TEXT," + // 18: suggestions
                "\"QUESTIONS_TOTAL_POINTS\" INTEGER," + // 19: questionsTotalPoints
                "\"CLUE_POINTS\" INTEGER," + // 20: cluePoints
                "\"IS_SHOWED\" TEXT);"); // 21: isShowed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL raise an SQL error;
        // with true, the call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Game entity) {
        // Statements can be reused across entities, so stale bindings are cleared first. Any
        // parameter skipped below then stays unbound, and SQLite treats an unbound parameter as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert stores NULL in _id and SQLite
        // assigns a row id instead; a set id, for example 42, is written as _id 42.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so REFUGE_ID and QUESTION_ID are always bound.
        stmt.bindLong(2, entity.getRefugeId());
 
        String refugeName = entity.getRefugeName();
        if (refugeName != null) {
            stmt.bindString(3, refugeName);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(4, updatedTime);
        }
        stmt.bindLong(5, entity.getQuestionId());
        // QUESTION is bound without a null check, matching its NOT NULL column, so every Game
        // passed here needs a non-null question.
        stmt.bindString(6, entity.getQuestion());
 
        Integer clueId = entity.getClueId();
        if (clueId != null) {
            stmt.bindLong(7, clueId);
        }
 
        String clue = entity.getClue();
        if (clue != null) {
            stmt.bindString(8, clue);
        }
 
        Float lat = entity.getLat();
        if (lat != null) {
            // Float coordinates are widened to double for the REAL column and narrowed back with
            // getFloat when read. A value such as 12.5f round-trips exactly.
            stmt.bindDouble(9, lat);
        }
 
        Float lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(10, lon);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String gamePath = entity.getGamePath();
        if (gamePath != null) {
            stmt.bindString(12, gamePath);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(13, answer);
        }
 
        String choices = entity.getChoices();
        if (choices != null) {
            stmt.bindString(14, choices);
        }
 
        String seasonStartDate = entity.getSeasonStartDate();
        if (seasonStartDate != null) {
            stmt.bindString(15, seasonStartDate);
        }
 
        String seasonEndDate = entity.getSeasonEndDate();
        if (seasonEndDate != null) {
            stmt.bindString(16, seasonEndDate);
        }
 
        Integer seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(17, seasonId);
        }
 
        Integer setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(18, setId);
        }
 
        String suggestions = entity.getSuggestions();
        if (suggestions != null) {
            stmt.bindString(19, suggestions);
        }
 
        Integer questionsTotalPoints = entity.getQuestionsTotalPoints();
        if (questionsTotalPoints != null) {
            stmt.bindLong(20, questionsTotalPoints);
        }
 
        Integer cluePoints = entity.getCluePoints();
        if (cluePoints != null) {
            stmt.bindLong(21, cluePoints);
        }
 
        // IS_SHOWED is stored as TEXT rather than as a number or boolean, and it is bound at
        // parameter 22, the last of the 22 columns.
        String isShowed = entity.getIsShowed();
        if (isShowed != null) {
            stmt.bindString(22, isShowed);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it sits at offset + 0. The offset
        // lets callers read an entity from a cursor whose columns start later, such as a joined
        // query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Game readEntity(Cursor cursor, int offset) {
        // Builds a new Game from one cursor row, passing values in constructor order, which must
        // follow the column order. Boxed fields become null when the cell is NULL, while refugeId,
        // questionId and question are read directly because their columns are NOT NULL.
        Game entity = new Game(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // refugeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refugeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updatedTime
            cursor.getInt(offset + 4), // questionId
            cursor.getString(offset + 5), // question
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // clueId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clue
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // lat
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // lon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gamePath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // answer
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // choices
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // seasonStartDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // seasonEndDate
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // seasonId
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // setId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // suggestions
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // questionsTotalPoints
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // cluePoints
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // isShowed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        // Refreshes an existing Game in place with the same column-to-offset mapping as the
        // constructor-based readEntity, so both methods must be changed together when a column is
        // added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setRefugeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatedTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionId(cursor.getInt(offset + 4));
        entity.setQuestion(cursor.getString(offset + 5));
        entity.setClueId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setClue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLat(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setLon(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGamePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAnswer(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChoices(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSeasonStartDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSeasonEndDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSeasonId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSetId(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSuggestions(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setQuestionsTotalPoints(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCluePoints(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIsShowed(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Game entity, long rowId) {
        // Called after an insert with the row id that SQLite returned. Because _id is the row id
        // alias, writing it into the entity makes later updates and deletes by key reach the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Game entity) {
        // A null entity yields a null key rather than an exception, and an entity whose id was
        // never set also returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Game objects can be modified, for example so they
        // can receive their key through updateKeyAfterInsert.
        return true;
    }
    
}
