/*
 * Maps RefugeBirds entities to the REFUGEBIRDS table for greenDAO's AbstractDao, using refugeId as
 * the Long key instead of a rowid column. The table declares no primary key and no constraints, so
 * SQLite does not stop two rows from sharing a refuge_id. Properties still marks Refuge_id as the
 * key for the DAO. Writes go through bindValues, and reads go through the two readEntity methods
 * and readKey.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class RefugeBirdsDao extends AbstractDao<RefugeBirds, Long> {
    public static final String TABLENAME = "REFUGEBIRDS";


    public RefugeBirdsDao(DaoConfig config) {
        super(config);
    }

    public RefugeBirdsDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\'REFUGEBIRDS\'";
        // IF EXISTS makes dropping an absent table a no-op instead of an error.
        database.execSQL(sql);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        String constraint = ifNotExists?"IF NOT EXISTS ":"";
        // Columns carry no NOT NULL or UNIQUE constraint, and the implicit rowid is not mapped to
        // any field.
        database.execSQL("CREATE TABLE " + constraint + "\'REFUGEBIRDS\' (\'refuge_id\' INTEGER ,\'birds_type\' TEXT ,\'bird_names\' TEXT);");
    }
    protected void bindValues(SQLiteStatement statement, RefugeBirds birds) {
        statement.clearBindings();
        // Unboxing throws NullPointerException if refugeId is null; null types or names are
        // left unbound and so stored as NULL.
        statement.bindLong(1, birds.getRefugeId().longValue());
        if (birds.getBirdTypes() != null) statement.bindString(2, birds.getBirdTypes());
        if (birds.getBirdNames() != null) statement.bindString(3, birds.getBirdNames());
    }
    protected Long getKey(RefugeBirds birds) {
        // The key is refugeId rather than a rowid, so it is already known before the insert.
        return birds != null?birds.getRefugeId():null;
    }
    protected RefugeBirds readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL refuge_id gives a null refugeId, and likewise for
        // the two text columns.
        RefugeBirds birds = new RefugeBirds(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        return birds;
    }
    protected void readEntity(Cursor cursor, RefugeBirds birds, int offset) {
        // Unlike the constructor-based readEntity, this method does no isNull checks, and the long
        // from getLong is boxed by setRefugeId.
        birds.setRefugeId(cursor.getLong(offset + 0));
        birds.setBirdTypes(cursor.getString(offset + 1));
        birds.setBirdNames(cursor.getString(offset + 2));
    }
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the refuge_id column at offset, and a NULL value yields null.
        return cursor.isNull(offset + 0)?null:Long.valueOf(cursor.getLong(offset + 0));
    }
    protected boolean isEntityUpdateable() {
        return true;
    }
    protected Long updateKeyAfterInsert(RefugeBirds birds, long rowId) {
        // Keeps refugeId as the key after insert, since the rowid SQLite assigns need not match
        // the inserted refuge_id.
        return birds.getRefugeId();
    }

    public static class Properties {
        /**
         * Flagged as primary key for the DAO only, since createTable declares no PRIMARY KEY on
         * this column.
         */
        public static final Property Refuge_id = new Property(0, Long.class, "refuge_id", true, "refuge_id");
        public static final Property Birds_type = new Property(1, String.class, "birds_type", false, "birds_type");
        public static final Property Bird_names = new Property(2, String.class, "bird_names", false, "bird_names");
        public Properties() {
        }
    }
}
