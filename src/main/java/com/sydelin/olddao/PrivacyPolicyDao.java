/*
 * Maps PrivacyPolicy entities to the PRIVACYPOLICY table for greenDAO's AbstractDao, keyed by _id.
 * Writes go through bindValues, and reads go through the two readEntity methods and readKey. After
 * an insert, updateKeyAfterInsert stores the new rowid in the entity. createTable and dropTable
 * are static helpers that run against an open SQLiteDatabase.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PrivacyPolicyDao extends AbstractDao<PrivacyPolicy, Long> {
    public static final String TABLENAME = "PRIVACYPOLICY";

    public PrivacyPolicyDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    public PrivacyPolicyDao(DaoConfig config) {
        super(config);
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\'PRIVACYPOLICY\'";
        database.execSQL(sql);
    }

    /**
     * Positions 1 to 5 are bound only when non-null.
     */
    protected void bindValues(SQLiteStatement statement, PrivacyPolicy policy) {
        // The statement is reused across entities. Clearing first means a null field leaves its
        // position NULL instead of keeping the previous entity's value.
        statement.clearBindings();
        Long id = policy.getId();
        // A null id is left unbound, so SQLite picks the next rowid on insert.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }

        Long refugeId = policy.getRefugeId();
        if (refugeId != null) {
            // REFUGEID and DESCRIPTION are both NOT NULL. If either is left unbound, the insert
            // fails with a constraint error instead of storing NULL.
            statement.bindLong(2, refugeId.longValue());
        }

        String description = policy.getDescription();
        if (description != null) {
            statement.bindString(3, description);
        }
        String refugeName = policy.getRefugeName();
        if (refugeName != null) {
            statement.bindString(4, refugeName);
        }
        String updatedTime = policy.getUpdatedTime();
        if (updatedTime != null) {
            statement.bindString(5, updatedTime);
        }
    }

    protected Long getKey(PrivacyPolicy policy) {
        return policy != null ? policy.getId() : null;
    }

    protected PrivacyPolicy readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. REFUGENAME and UPDATEDTIME are read without an isNull
        // check.
        PrivacyPolicy policy = new PrivacyPolicy(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4));
        return policy;
    }

    /**
     * Overwrites all five fields of an existing instance from the row at offset.
     */
    protected void readEntity(Cursor cursor, PrivacyPolicy policy, int offset) {
        policy.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        policy.setRefugeId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        policy.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        policy.setRefugeName(cursor.getString(offset + 3));
        policy.setUpdatedTime(cursor.getString(offset + 4));

    }

    protected Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset, and a NULL value yields null.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    protected boolean isEntityUpdateable() {
        return true;
    }

    protected Long updateKeyAfterInsert(PrivacyPolicy policy, long rowId) {
        // _id aliases SQLite's rowid, so the returned rowId becomes the entity's id. For example,
        // rowId 3 sets id to 3.
        policy.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // REFUGEID is NOT NULL but not UNIQUE here, so several policy rows may share one refuge.
        database.execSQL("CREATE TABLE " + constraint + "\'PRIVACYPOLICY\' (\'_id\' INTEGER PRIMARY KEY,\'REFUGEID\' INTEGER NOT NULL,\'DESCRIPTION\' TEXT NOT NULL ,\'REFUGENAME\' TEXT,\'UPDATEDTIME\' TEXT);");
    }

    /**
     * Indexes match the cursor positions that readEntity uses, and only Id is flagged as the
     * primary key.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property RefugeId;
        public static final Property Description;
        public static final Property RefugeName;
        public static final Property UpdatedTime;

        static {
            Id = new Property(0, Long.class, "id", true, "_id");
            RefugeId = new Property(1, Long.class, "refugeid", false, "REFUGEID");
            Description = new Property(2, String.class, "description", false, "DESCRIPTION");
            RefugeName = new Property(3, String.class, "refugename", false, "REFUGENAME");
            UpdatedTime = new Property(4, String.class, "updatedtime", false, "UPDATEDTIME");
        }

        public Properties() {
        }
    }
}
