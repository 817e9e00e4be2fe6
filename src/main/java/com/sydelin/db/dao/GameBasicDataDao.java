/*
 * Maps GameBasicData objects to rows of the GAME_BASIC_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by the Long refugeId. The static Properties, the CREATE TABLE column list,
 * the bind indexes and the cursor offsets all follow one column order, from refugeId at position 0
 * to finalScoreImageUrl at position 7. Writes go through bindValues and reads go through readKey
 * and the two readEntity forms. After an insert, updateKeyAfterInsert writes the new row id back
 * into the entity. createTable must run on a new database before any of these.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GameBasicDataDao extends AbstractDao<GameBasicData, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "GAME_BASIC_DATA";

    /**
     * Properties of entity GameBasicData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. readEntity uses it as the cursor offset, and
         * bindValues uses it plus one as the bind index; true marks refugeId as the primary key.
         */
        public final static Property RefugeId = new Property(0, Long.class, "refugeId", true, "REFUGE_ID");
        public final static Property RefugeName = new Property(1, String.class, "refugeName", false, "REFUGE_NAME");
        public final static Property CurrentTime = new Property(2, String.class, "currentTime", false, "CURRENT_TIME");
        public final static Property GamePath = new Property(3, String.class, "gamePath", false, "GAME_PATH");
        public final static Property GameReverseDirectionFlag = new Property(4, Integer.class, "gameReverseDirectionFlag", false, "GAME_REVERSE_DIRECTION_FLAG");
        public final static Property Suggestions = new Property(5, String.class, "suggestions", false, "SUGGESTIONS");
        public final static Property FbBadgeBackground = new Property(6, String.class, "fbBadgeBackground", false, "FB_BADGE_BACKGROUND");
        public final static Property FinalScoreImageUrl = new Property(7, String.class, "finalScoreImageUrl", false, "FINAL_SCORE_IMAGE_URL");
    };


    public GameBasicDataDao(DaoConfig config) {
        super(config);
    }
    
    public GameBasicDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept unchanged even if its columns differ
        // from the list below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REFUGE_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the row id. A row
        // inserted with a null key therefore receives a new id, which updateKeyAfterInsert copies
        // back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_BASIC_DATA\" (" + //
                "\"REFUGE_ID\" INTEGER PRIMARY KEY ," + // 0: refugeId
                "\"REFUGE_NAME\" TEXT," + // 1: refugeName
                "\"CURRENT_TIME\" TEXT," + // 2: currentTime
                "\"GAME_PATH\" TEXT," + // 3: gamePath
                "\"GAME_REVERSE_DIRECTION_FLAG\" INTEGER," + // 4: gameReverseDirectionFlag
                "\"SUGGESTIONS\" TEXT," + // 5: suggestions
                "\"FB_BADGE_BACKGROUND\" TEXT," + // 6: fbBadgeBackground
                "\"FINAL_SCORE_IMAGE_URL\" TEXT);"); // 7: finalScoreImageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_BASIC_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameBasicData entity) {
        // Null fields below are skipped rather than bound. Clearing first leaves them SQL NULL
        // instead of keeping a value bound for an earlier entity on the same reused statement.
        stmt.clearBindings();

        Long refugeId = entity.getRefugeId();
        if (refugeId != null) {
            // Bind indexes are 1-based, one above the property position, so refugeId at position 0
            // binds at index 1.
            stmt.bindLong(1, refugeId);
        }
 
        String refugeName = entity.getRefugeName();
        if (refugeName != null) {
            stmt.bindString(2, refugeName);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(3, currentTime);
        }
 
        String gamePath = entity.getGamePath();
        if (gamePath != null) {
            stmt.bindString(4, gamePath);
        }
 
        Integer gameReverseDirectionFlag = entity.getGameReverseDirectionFlag();
        if (gameReverseDirectionFlag != null) {
            // The Integer flag is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(5, gameReverseDirectionFlag);
        }
 
        String suggestions = entity.getSuggestions();
        if (suggestions != null) {
            stmt.bindString(6, suggestions);
        }
 
        String fbBadgeBackground = entity.getFbBadgeBackground();
        if (fbBadgeBackground != null) {
            stmt.bindString(7, fbBadgeBackground);
        }
 
        String finalScoreImageUrl = entity.getFinalScoreImageUrl();
        if (finalScoreImageUrl != null) {
            stmt.bindString(8, finalScoreImageUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it sits at offset + 0; a null
        // column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameBasicData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, larger
        // when the row carries other columns first. With offset 4, for example, refugeName comes
        // from column 5. Each column is checked with isNull, so SQL NULL becomes a Java null
        // rather than 0 or an empty value.
        GameBasicData entity = new GameBasicData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // refugeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currentTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gamePath
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // gameReverseDirectionFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // suggestions
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fbBadgeBackground
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // finalScoreImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameBasicData entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form above. Every field is overwritten, including with null.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGamePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameReverseDirectionFlag(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSuggestions(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFbBadgeBackground(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFinalScoreImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameBasicData entity, long rowId) {
        // rowId is the id SQLite gave the new row. For example, inserting with refugeId null and
        // receiving row 7 sets refugeId to 7 and returns 7.
        entity.setRefugeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameBasicData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getRefugeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class that these entities can be changed in place, which the setter
        // calls in readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
