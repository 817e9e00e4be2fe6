/*
 * Maps Badge objects to the SQLite table BADGE through greenDAO's AbstractDao, keyed by badgeId as
 * a Long. createTable and dropTable manage the schema. bindValues writes an entity into a prepared
 * statement, and readEntity turns a cursor row back into one. updateKeyAfterInsert stores the new
 * row id on the entity. One column order is shared by Properties, the CREATE TABLE text,
 * bindValues and both readEntity methods: property ordinal n is cursor column offset + n and bind
 * position n + 1. All of these must change together.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BADGE".
 */
public class BadgeDao extends AbstractDao<Badge, Long> {

    public static final String TABLENAME = "BADGE";

    /**
     * Properties of entity Badge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which fixes both the cursor offset and, plus one, the
         * bind position.
         */
        public final static Property RefugeId = new Property(0, Integer.class, "refugeId", false, "REFUGE_ID");
        public final static Property RefugeName = new Property(1, String.class, "refugeName", false, "REFUGE_NAME");
        /**
         * The only property flagged as primary key (true), matching BADGE_ID INTEGER PRIMARY KEY
         * in createTable.
         */
        public final static Property BadgeId = new Property(2, Long.class, "badgeId", true, "BADGE_ID");
        public final static Property BadgeMinScore = new Property(3, int.class, "badgeMinScore", false, "BADGE_MIN_SCORE");
        public final static Property BadgeMaxScore = new Property(4, int.class, "badgeMaxScore", false, "BADGE_MAX_SCORE");
        public final static Property BadgeName = new Property(5, String.class, "badgeName", false, "BADGE_NAME");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property BadgeImageUrl = new Property(7, String.class, "badgeImageUrl", false, "BADGE_IMAGE_URL");
        public final static Property RawUrl = new Property(8, String.class, "rawUrl", false, "RAW_URL");
    }


    public BadgeDao(DaoConfig config) {
        super(config);
    }
    
    public BadgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has BADGE does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BADGE_ID is INTEGER PRIMARY KEY, which in SQLite is the rowid, so a row inserted with a
        // NULL key gets an id assigned. The score columns are NOT NULL because Badge keeps them as
        // ints.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE\" (" + //
                "\"REFUGE_ID\" INTEGER," + // 0: refugeId
                "\"REFUGE_NAME\" TEXT," + // 1: refugeName
                "\"BADGE_ID\" INTEGER PRIMARY KEY ," + // 2: badgeId
                "\"BADGE_MIN_SCORE\" INTEGER NOT NULL ," + // 3: badgeMinScore
                "\"BADGE_MAX_SCORE\" INTEGER NOT NULL ," + // 4: badgeMaxScore
                "\"BADGE_NAME\" TEXT," + // 5: badgeName
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"BADGE_IMAGE_URL\" TEXT," + // 7: badgeImageUrl
                "\"RAW_URL\" TEXT);"); // 8: rawUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Badge entity) {
        // The statement may be reused, and null fields below are skipped instead of bound.
        // Clearing first makes a skipped slot NULL; otherwise it would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Integer refugeId = entity.getRefugeId();
        if (refugeId != null) {
            // Bind positions are 1-based, so ordinal 0 (refugeId) goes to position 1.
            stmt.bindLong(1, refugeId);
        }
 
        String refugeName = entity.getRefugeName();
        if (refugeName != null) {
            stmt.bindString(2, refugeName);
        }
 
        Long badgeId = entity.getBadgeId();
        if (badgeId != null) {
            // A null badgeId leaves position 3 NULL, letting SQLite assign the key, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(3, badgeId);
        }
        // Scores are ints, so they are always bound with no null check.
        stmt.bindLong(4, entity.getBadgeMinScore());
        stmt.bindLong(5, entity.getBadgeMaxScore());
 
        String badgeName = entity.getBadgeName();
        if (badgeName != null) {
            stmt.bindString(6, badgeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String badgeImageUrl = entity.getBadgeImageUrl();
        if (badgeImageUrl != null) {
            stmt.bindString(8, badgeImageUrl);
        }
 
        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(9, rawUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 2 (BadgeId's ordinal); for a cursor whose Badge columns start
        // at offset 0, that is column 2.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public Badge readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Every nullable column is
        // tested with isNull so it comes back as null.
        Badge entity = new Badge( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // refugeName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // badgeId
            cursor.getInt(offset + 3), // badgeMinScore
            cursor.getInt(offset + 4), // badgeMaxScore
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // badgeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // badgeImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // rawUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Badge entity, int offset) {
        // Same mapping as the other readEntity, but refreshes an existing instance in place
        // instead of creating one.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setRefugeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBadgeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBadgeMinScore(cursor.getInt(offset + 3));
        entity.setBadgeMaxScore(cursor.getInt(offset + 4));
        entity.setBadgeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBadgeImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRawUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Badge entity, long rowId) {
        // BADGE_ID aliases the rowid, so the insert's row id is the badge id. It is written onto
        // the entity and returned as the key.
        entity.setBadgeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Badge entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBadgeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells the base class these entities can be changed and written back with updates.
        return true;
    }
    
}
