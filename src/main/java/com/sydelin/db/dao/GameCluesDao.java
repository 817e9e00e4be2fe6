/*
 * Maps GameClues objects to the GAME_CLUES SQLite table through greenDAO's AbstractDao, keyed by
 * the Long clueId. The key is the fourth column (position 3), after refugeId, clueUpdatedTime and
 * questionId, so readKey and updateKeyAfterInsert work on that position rather than the first.
 * refugeId and questionId are primitive ints stored in NOT NULL columns, so they are always bound
 * and are read without null checks; every other column may hold NULL. Properties, the CREATE TABLE
 * list, the bind indexes and the cursor offsets share one column order.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GameCluesDao extends AbstractDao<GameClues, Long> {

    /**
     * Must stay equal to the quoted name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "GAME_CLUES";

    /**
     * Properties of entity GameClues.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared with int.class and not a primary key. Position 0 means cursor offset + 0 and
         * bind index 1.
         */
        public final static Property RefugeId = new Property(0, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property ClueUpdatedTime = new Property(1, String.class, "clueUpdatedTime", false, "CLUE_UPDATED_TIME");
        public final static Property QuestionId = new Property(2, int.class, "questionId", false, "QUESTION_ID");
        /**
         * The only property flagged true, which makes clueId the primary key even though it sits
         * at position 3.
         */
        public final static Property ClueId = new Property(3, Long.class, "clueId", true, "CLUE_ID");
        public final static Property Clue = new Property(4, String.class, "clue", false, "CLUE");
        public final static Property BottomClue = new Property(5, String.class, "bottomClue", false, "BOTTOM_CLUE");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Choices = new Property(7, String.class, "choices", false, "CHOICES");
        public final static Property CluePoints = new Property(8, Integer.class, "cluePoints", false, "CLUE_POINTS");
        public final static Property ClueOrder = new Property(9, Integer.class, "clueOrder", false, "CLUE_ORDER");
    }


    public GameCluesDao(DaoConfig config) {
        super(config);
    }

    public GameCluesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, whatever its columns.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two NOT NULL columns match the primitive fields of GameClues. CLUE_ID, as INTEGER
        // PRIMARY KEY, is SQLite's row id, so a row inserted with a null clueId gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_CLUES\" (" + //
                   "\"REFUGE_ID\" INTEGER NOT NULL ," + // 0: refugeId
                   "\"CLUE_UPDATED_TIME\" TEXT," + // 1: clueUpdatedTime
                   "\"QUESTION_ID\" INTEGER NOT NULL ," + // 2: questionId
                   "\"CLUE_ID\" INTEGER PRIMARY KEY ," + // 3: clueId
                   "\"CLUE\" TEXT," + // 4: clue
                   "\"BOTTOM_CLUE\" TEXT," + // 5: bottomClue
                   "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                   "\"CHOICES\" TEXT," + // 7: choices
                   "\"CLUE_POINTS\" INTEGER," + // 8: cluePoints
                   "\"CLUE_ORDER\" INTEGER);"); // 9: clueOrder
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_CLUES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameClues entity) {
        // Clearing first means the nullable fields skipped below stay SQL NULL rather than keeping
        // values bound for a previous entity on this reused statement.
        stmt.clearBindings();
        // Bound unconditionally because the int getter cannot return null; an unset field is bound
        // as 0.
        stmt.bindLong(1, entity.getRefugeId());

        String clueUpdatedTime = entity.getClueUpdatedTime();
        if (clueUpdatedTime != null) {
            stmt.bindString(2, clueUpdatedTime);
        }
        stmt.bindLong(3, entity.getQuestionId());

        Long clueId = entity.getClueId();
        if (clueId != null) {
            // Index 4 is position 3 plus one. A null clueId leaves the key NULL, so SQLite assigns
            // it.
            stmt.bindLong(4, clueId);
        }

        String clue = entity.getClue();
        if (clue != null) {
            stmt.bindString(5, clue);
        }

        String bottomClue = entity.getBottomClue();
        if (bottomClue != null) {
            stmt.bindString(6, bottomClue);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String choices = entity.getChoices();
        if (choices != null) {
            stmt.bindString(8, choices);
        }

        Integer cluePoints = entity.getCluePoints();
        if (cluePoints != null) {
            stmt.bindLong(9, cluePoints);
        }

        Integer clueOrder = entity.getClueOrder();
        if (clueOrder != null) {
            stmt.bindLong(10, clueOrder);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is at position 3. With offset 0 the key is read from cursor column 3, and
        // with offset 10 from column 13.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    /** @inheritdoc */
    @Override
    public GameClues readEntity(Cursor cursor, int offset) {
        // refugeId and questionId are read with plain getInt because their columns are NOT NULL.
        // The other eight columns are checked with isNull so SQL NULL becomes a Java null.
        // Arguments are passed in the order of the full GameClues constructor, which matches the
        // column order.
        GameClues entity = new GameClues( //
                                          cursor.getInt(offset + 0), // refugeId
                                          cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clueUpdatedTime
                                          cursor.getInt(offset + 2), // questionId
                                          cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // clueId
                                          cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clue
                                          cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bottomClue
                                          cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
                                          cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // choices
                                          cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cluePoints
                                          cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // clueOrder
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameClues entity, int offset) {
        // Overwrites every field of the given instance, using the same offsets as the constructor
        // form above.
        entity.setRefugeId(cursor.getInt(offset + 0));
        entity.setClueUpdatedTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestionId(cursor.getInt(offset + 2));
        entity.setClueId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setClue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBottomClue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChoices(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCluePoints(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setClueOrder(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameClues entity, long rowId) {
        // Stores the SQLite row id as clueId. A clue inserted with a null key and given row 42,
        // for example, comes back with clueId 42; refugeId is left untouched.
        entity.setClueId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GameClues entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getClueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True declares these entities mutable to the base class, which fits the setters used in
        // readEntity and updateKeyAfterInsert.
        return true;
    }

}
