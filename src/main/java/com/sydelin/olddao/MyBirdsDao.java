package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps MyBirds to MYBIRDS. The property marked as primary key is refuge_id, and getKey,
 * readKey and updateKeyAfterInsert all work with refuge_id.
 */
public class MyBirdsDao extends AbstractDao<MyBirds, Long> {

    public static final String TABLENAME = "MYBIRDS";

    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the cursor offsets in
         * readEntity; moving one shifts every read.
         */
        public final static Property Total_birds_count = new Property(0,String.class,"total_birds_count",false,"total_birds_count");
        public final static Property Total_bird_names = new Property(1, String.class, "total_bird_names",false, "total_bird_names");
        public final static Property Refuge_id = new Property(2, Long.class, "refuge_id",true, "refuge_id");
        public final static Property User_id = new Property(3, Long.class, "user_id",false, "user_id");

        public final static Property Refuge_birds_count = new Property(4, String.class, "refuge_birds_count",false, "refuge_birds_count");
        public final static Property Refuge_birds_name = new Property(5, String.class, "refuge_birds_name",false, "refuge_birds_name");

    }

    public MyBirdsDao(DaoConfig config) {
        super(config);
    }

    public MyBirdsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY or NOT NULL, so duplicates and null values are
        // accepted by the table itself.
        db.execSQL("CREATE TABLE " + constraint + "'MYBIRDS' (" +
                "'total_birds_count' TEXT ," + // 0: total_birds_count
                "'total_bird_names' TEXT ," + // 1: total_bird_names
                "'refuge_id' INTEGER ," + // 2: refuge_id
                "'user_id' INTEGER," + // 3: user_id
                "'refuge_birds_count' TEXT ," + // 4: refuge_birds_count
                "'refuge_birds_name' TEXT" + // 5: refuge_birds_name

                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MYBIRDS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyBirds entity) {
        stmt.clearBindings();

        // Null fields are left unbound, so they are stored as NULL.
        if (entity.getTotalBirdsCount() != null) stmt.bindString(1, entity.getTotalBirdsCount());
        if (entity.getTotalBirdNames() != null) stmt.bindString(2, entity.getTotalBirdNames());
        if (entity.getRefugeId() != null) stmt.bindLong(3, entity.getRefugeId());
        if (entity.getUserId() != null) stmt.bindLong(4, entity.getUserId());

        if (entity.getRefugeBirdCount() != null) stmt.bindString(5, entity.getRefugeBirdCount());
        if (entity.getRefugeBirdNames() != null) stmt.bindString(6, entity.getRefugeBirdNames());
    }

    /** @inheritdoc */
    @Override
    protected Long getKey(MyBirds entity) {
        if(entity != null) {
            // The identity used for this entity is the refuge id, the primary key property.
            return entity.getRefugeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected MyBirds readEntity(Cursor cursor, int offset) {
        // Each column is null-checked here, so a NULL column yields a null field instead of 0 or
        // an empty value.
        MyBirds entity = new MyBirds( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // total_birds_count
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // total_bird_names
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // refuge_id
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // user_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refuge_birds_count
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // refuge_birds_name

        );

        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, MyBirds entity, int offset) {
        // Unlike the constructor path, these reads skip isNull, so a NULL integer column comes
        // back as 0 rather than null.
        entity.setTotalBirdsCount(cursor.getString(offset + 0));
        entity.setTotalBirdNames(cursor.getString(offset + 1));
        entity.setRefugeId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setRefugeBirdCount(cursor.getString(offset + 4));
        entity.setRefugeBirdNames(cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyBirds entity, long rowId) {
        // refuge_id is not the SQLite row id, so the entity keeps its own values.
        return entity.getRefugeId();
    }

    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads column 2, which is refuge_id, the key that getKey returns.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
