/*
 * Maps GameClues objects to rows of the GAMECLUES table, keyed by clue_id, which sits at column
 * position 3 rather than first. bindValues fills statement slots 1 to 10 from the entity, and the
 * two readEntity methods read the same ten columns back starting at a cursor offset. readKey,
 * getKey and updateKeyAfterInsert all work on clue_id. The Properties ordinals, the column list in
 * createTable, the bind slots (ordinal plus one) and the cursor positions (offset plus ordinal)
 * must stay in step.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAMECLUES.
 */
public class GameCluesDao extends AbstractDao<GameClues, Long> {

    public static final String TABLENAME = "GAMECLUES";

    /**
     * Properties of entity GameClues.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property REFUGE_ID = new Property(0, Long.class, "refugeId", false, "refuge_id");
        public final static Property CLUE_UPDATED_TIME = new Property(1, String.class, "clueUpdatedTime", false, "clue_updated_time");
        public final static Property QUESTION_ID = new Property(2, Long.class, "questionId", false, "question_id");
        /**
         * CLUE_ID is the only property flagged as primary key. Its ordinal 3 means it is bound to
         * slot 4 and read from offset + 3.
         */
        public final static Property CLUE_ID = new Property(3, Long.class, "clueId", true, "clue_id");
        public final static Property CLUE = new Property(4, String.class, "clue", false, "clue");
        public final static Property BOTTOMCLUE = new Property(5, String.class, "bottomclue", false, "bottomclue");
        /**
         * The Java name imageurl and the column image_url differ, so queries should use this
         * Property rather than a hand-written column name.
         */
        public final static Property IMAGEURL = new Property(6, String.class, "imageurl", false, "image_url");
        public final static Property CHOICES = new Property(7, String.class, "choices", false, "choices");
        public final static Property CLUEPOINTS = new Property(8, Long.class, "cluePoints", false, "clue_points");
        /**
         * cluePoints and order are plain properties; the table makes only clue_id the key.
         */
        public final static Property ORDER = new Property(9, Long.class, "order", false, "clue_order");
    }


    public GameCluesDao(DaoConfig config) {
        super(config);
    }
    
    public GameCluesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // refuge_id and question_id are NOT NULL, so a GameClues whose null refugeId bindValues
        // leaves unbound violates the constraint. clue_id is INTEGER PRIMARY KEY and so is
        // SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'GAMECLUES' (" + //
                "'refuge_id' INTEGER NOT NULL," + // 0: refugeId
                "'clue_updated_time' TEXT, " + // 1: clueUpdatedTime
                "'question_id' INTEGER NOT NULL," + // 2: questionId
                "'clue_id' INTEGER PRIMARY KEY," + // 3: clueId
                "'clue' TEXT," + // 4: clue
                "'bottomclue' TEXT," + // 5: bottomclue
                "'image_url' TEXT," + // 6: imageurl
                "'choices' TEXT," + // 7: choices
                "'clue_points' INTEGER," + // 8: cluePoints
                "'clue_order' INTEGER);"); // 9: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error, which
        // execSQL raises as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAMECLUES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameClues entity) {
        // Clearing first keeps the optional text slots 5 to 8 from holding values left over from
        // an earlier use of the statement.
        stmt.clearBindings();
 
        Long refugeId = entity.getRefugeId();
        if (refugeId != null) {
            stmt.bindLong(1, refugeId);
        }
 
        stmt.bindString(2, entity.getClueUpdatedTime());
        // Every Long below is unboxed for bindLong, so a null questionId, clueId, cluePoints or
        // order throws NullPointerException; a null clueUpdatedTime is rejected by bindString.
        stmt.bindLong(3, entity.getQuestionId());
        // clueId is always bound here, so every inserted row takes the entity's own clueId as its
        // rowid instead of a generated one.
        stmt.bindLong(4, entity.getClueId());
        String clue = entity.getClue();
        if (clue != null) {
            stmt.bindString(5, clue);
        }
        String bottomclue = entity.getBottomclue();
        if (bottomclue != null) {
            stmt.bindString(6, bottomclue);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
        String choices = entity.getChoices();
        if (choices != null) {
            stmt.bindString(8, choices);
        }
        stmt.bindLong(9, entity.getCluePoints());
        stmt.bindLong(10, entity.getOrder());
    }

    @Override
    protected Long getKey(GameClues entity) {
        if(entity != null) {
            return entity.getClueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected GameClues readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, which is the GameClues constructor's parameter
        // order. Only refugeId turns SQL NULL into null here.
        GameClues entity = new GameClues( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // refugeId
            cursor.getString(offset + 1), // clueUpdatedTime
            cursor.getLong(offset + 2), // questionId
            cursor.getLong(offset + 3), // clueId
            cursor.getString(offset + 4), // clue
            cursor.getString(offset + 5), // bottomclue
            cursor.getString(offset + 6), // imageurl
            cursor.getString(offset + 7), // choices
            cursor.getLong(offset + 8), // cluePoints
            cursor.getLong(offset + 9) // order
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, GameClues entity, int offset) {
        // Overwrites every field of an existing object from the row at offset, in the same column
        // order as above.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClueUpdatedTime(cursor.getString(offset + 1));
        entity.setQuestionId(cursor.getLong(offset + 2));
        entity.setClueId(cursor.getLong(offset + 3));
        entity.setClue(cursor.getString(offset + 4));
        entity.setBottomclue(cursor.getString(offset + 5));
        entity.setImageUrl(cursor.getString(offset + 6));
        entity.setChoices(cursor.getString(offset + 7));
        entity.setCluePoints( cursor.getLong(offset + 8)); // cluePoints
        entity.setOrder(cursor.getLong(offset + 9)); // order
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // This reads column 3, clue_id, matching getKey and updateKeyAfterInsert.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameClues entity, long rowId) {
        // Since clue_id is the rowid and bindValues always binds it, rowId matches the clueId
        // already set: an entity with clueId 15 gets 15 back.
        entity.setClueId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true declares GameClues objects mutable, so the base class may set their key
        // after insert.
        return true;
    }
    
}
