/*
 * Maps TimeStamps objects to the TIME_STAMPS table through greenDAO's AbstractDao. The schema
 * methods create and drop the table, and bindValues copies an entity into a prepared statement.
 * readKey and the two readEntity methods read a cursor row back, and updateKeyAfterInsert stores
 * the new row id on the entity. Each uses the column order _id, REFUGE_ID, USER_ID, TITLE,
 * CURRENT_TIME, which is the ordinal order of Properties.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TIME_STAMPS".
*/
public class TimeStampsDao extends AbstractDao<TimeStamps, Long> {

    public static final String TABLENAME = "TIME_STAMPS";

    /**
     * Properties of entity TimeStamps.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * createTable quotes this column as "CURRENT_TIME". Unquoted, the name is an SQLite
         * keyword for the current time, so raw SQL on this table must keep the quotes to reach the
         * stored value.
         */
        public final static Property CurrentTime = new Property(4, String.class, "currentTime", false, "CURRENT_TIME");
    }


    public TimeStampsDao(DaoConfig config) {
        super(config);
    }
    
    public TimeStampsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name after
        // concatenation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_STAMPS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TITLE\" TEXT," + // 3: title
                "\"CURRENT_TIME\" TEXT);"); // 4: currentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_STAMPS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeStamps entity) {
        // The statement is reused for successive entities, so bindings are cleared first. Each
        // skipped null field then goes in as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // refugeId and userId are primitives in NOT NULL columns, so they are always bound. An
        // entity built with the no-arg constructor writes 0 for both.
        stmt.bindLong(2, entity.getRefugeId());
 
        stmt.bindLong(3, entity.getUserId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(5, currentTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeStamps readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + 0 to offset + 4, so the row may start inside a wider
        // cursor. For example, offset 2 reads columns 2 to 6.
        TimeStamps entity = new TimeStamps( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // refugeId
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // currentTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeStamps entity, int offset) {
        // Uses the same mapping as the constructor path but refills an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TimeStamps entity, long rowId) {
        // Example: a TimeStamps inserted with a null id that becomes row 3 gets id 3 here, and 3
        // is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimeStamps entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
