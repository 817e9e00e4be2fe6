/*
 * Maps FutureRefuges objects to rows of the FUTUREREFUGES table for greenDAO's AbstractDao, keyed
 * by the Long _id column. createTable and dropTable manage the schema. bindValues copies an
 * entity's fields into statement slots 1 to 8, and the two readEntity methods copy cursor columns
 * back in the same order. The Properties ordinals, the column order in createTable, the bind slots
 * (ordinal plus one) and the cursor positions (offset plus ordinal) must all stay aligned. After
 * an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUTUREREFUGES".
 */
public class FutureRefugesDao extends AbstractDao<FutureRefuges, Long> {

    public static final String TABLENAME = "FUTUREREFUGES";

    /**
     * Properties of entity FutureRefuges.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Name has ordinal 4, so bindValues binds it to
         * slot 5 and readEntity reads it from offset + 4. Only Id is marked as the primary key,
         * mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId = new Property(1, Long.class, "refugeid", false, "REFUGEID");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ThumbImage = new Property(5, String.class, "thumbimage", false, "THUMBIMAGE");
        public final static Property UpdatedTime = new Property(6, String.class, "updatedtime", false, "UPDATEDTIME");
        public final static Property isRemoved = new Property(7, String.class, "isRemoved", false, "ISREMOVED");
    };


    public FutureRefugesDao(DaoConfig config) {
        super(config);
    }
    
    public FutureRefugesDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'FUTUREREFUGES',
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which makes it SQLite's rowid. REFUGEID is NOT NULL and
        // UNIQUE, so inserting an entity with a null refugeid, or with a refugeid already stored,
        // violates a constraint.
        db.execSQL("CREATE TABLE " + constraint + "'FUTUREREFUGES' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'REFUGEID' INTEGER NOT NULL UNIQUE," + // 1: refugeid
                "'LATITUDE' REAL," + // 2: latitude
                "'LONGITUDE' REAL," + // 3: longitude
                "'NAME' TEXT," + // 4: name
                "'THUMBIMAGE' TEXT," + // 5: thumbimage
                "'UPDATEDTIME' TEXT," + // 6: updatedtime
                "'ISREMOVED' TEXT);"); // 7: isRemoved
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error, which
        // execSQL raises as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FUTUREREFUGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FutureRefuges entity) {
        // Clearing first means a slot skipped below does not keep a value bound by an earlier use
        // of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite chooses the rowid for the new row, and
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long refugeid = entity.getRefugeid();
        if (refugeid != null) {
            stmt.bindLong(2, refugeid);
        }
 

        // Slots 3 to 8 are bound only when non-null; an unbound slot is stored as NULL.
        if (entity.getLatitude() != null) {
            stmt.bindString(3, entity.getLatitude());
        }
 

        if (entity.getLongitude() != null) {
            stmt.bindString(4, entity.getLongitude());
        }
 

        if (entity.getName() != null) {
            stmt.bindString(5, entity.getName());
        }
 

        if (entity.getThumbimageurl() != null) {
            stmt.bindString(6, entity.getThumbimageurl());
        }
 

        if (entity.getUpdatedtime() != null) {
            stmt.bindString(7, entity.getUpdatedtime());
        }


        if (entity.getIsRemoved() != null) {
            stmt.bindString(8, entity.getIsRemoved());
        }
    }

    @Override
    protected Long getKey(FutureRefuges entity) {
        if(entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected FutureRefuges readEntity(Cursor cursor, int offset) {
        // Builds the entity from the eight columns starting at offset, turning SQL NULL into null
        // for columns 0 to 6. With offset 0 the name comes from column 4.
        FutureRefuges entity = new FutureRefuges( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // refugeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbimage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updatedtime
            cursor.getString(offset + 7) // isRemoved
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, FutureRefuges entity, int offset) {
        // Refreshes an existing object in place, overwriting every one of its fields from the row
        // at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbimageurl(cursor.getString(offset + 5));
        entity.setUpdatedtime(cursor.getString(offset + 6));
        entity.setIsRemoved(cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is column 0, _id, the same value getKey returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FutureRefuges entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, rowId is the new row's _id. For example, inserting
        // with a null id when the largest _id is 7 normally gives 8, which is stored in the entity
        // and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true declares FutureRefuges objects mutable, so the base class may set their
        // key after insert.
        return true;
    }
    
}
