/*
 * Maps PrivacyPolicy objects to the PRIVACY_POLICY table for greenDAO's AbstractDao, with _id as a
 * Long primary key that an insert copies back into the object. refugeId and description are
 * required columns, bound and read without null checks, while id, refugeName and updatedTime may
 * be NULL. Column order in Properties, in createTable, in the bind indexes and in the cursor
 * offsets must stay in step.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRIVACY_POLICY".
 */
public class PrivacyPolicyDao extends AbstractDao<PrivacyPolicy, Long> {

    public static final String TABLENAME = "PRIVACY_POLICY";

    /**
     * Properties of entity PrivacyPolicy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key; ordinal 0 is read at offset + 0 and bound at
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property RefugeName = new Property(3, String.class, "refugeName", false, "REFUGE_NAME");
        public final static Property UpdatedTime = new Property(4, String.class, "updatedTime", false, "UPDATED_TIME");
    }


    public PrivacyPolicyDao(DaoConfig config) {
        super(config);
    }

    public PrivacyPolicyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, SQLite makes it an alias of the rowid, so an insert
        // that leaves _id NULL gets a fresh id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVACY_POLICY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 2: description
                "\"REFUGE_NAME\" TEXT," + // 3: refugeName
                "\"UPDATED_TIME\" TEXT);"); // 4: updatedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVACY_POLICY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PrivacyPolicy entity) {
        stmt.clearBindings();

        // A null id stays unbound after clearBindings and goes in as NULL, letting SQLite choose
        // the id; an id that is set is inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check: refugeId is a primitive int, and description must be non-null,
        // because bindString rejects null and the column is NOT NULL.
        stmt.bindLong(2, entity.getRefugeId());
        stmt.bindString(3, entity.getDescription());

        String refugeName = entity.getRefugeName();
        if (refugeName != null) {
            stmt.bindString(4, refugeName);
        }

        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(5, updatedTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read as a Long, or null when the
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PrivacyPolicy readEntity(Cursor cursor, int offset) {
        // refugeId and description are read without isNull checks, which matches their NOT NULL
        // columns.
        PrivacyPolicy entity = new PrivacyPolicy( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // refugeId
                cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // refugeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updatedTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrivacyPolicy entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setDescription(cursor.getString(offset + 2));
        entity.setRefugeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdatedTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PrivacyPolicy entity, long rowId) {
        // Copies the new row's id into the object so that it can be looked up by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PrivacyPolicy entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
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
