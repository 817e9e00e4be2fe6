/*
 * Maps RefugeBirds objects to the REFUGE_BIRDS SQLite table for the greenDAO AbstractDao base
 * class. The table has no primary key column, so the key type is Void: readKey, getKey and
 * updateKeyAfterInsert all return null, and rows are only written and read as whole sets of
 * values. Properties, createTable, bindValues and both readEntity methods share one 5-column
 * order, with each bind index one above the matching property ordinal and cursor offset.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REFUGE_BIRDS".
*/
public class RefugeBirdsDao extends AbstractDao<RefugeBirds, Void> {

    /**
     * Same name as the quoted literal in createTable and dropTable.
     */
    public static final String TABLENAME = "REFUGE_BIRDS";

    /**
     * Properties of entity RefugeBirds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is marked as the primary key; every flag is false.
         */
        public final static Property RefugeId = new Property(0, Integer.class, "refugeId", false, "REFUGE_ID");
        public final static Property BlueGooseId = new Property(1, Integer.class, "blueGooseId", false, "BLUE_GOOSE_ID");
        public final static Property IsBlueGooseBird = new Property(2, Integer.class, "isBlueGooseBird", false, "IS_BLUE_GOOSE_BIRD");
        public final static Property BirdsType = new Property(3, String.class, "birdsType", false, "BIRDS_TYPE");
        public final static Property BirdNames = new Property(4, String.class, "birdNames", false, "BIRD_NAMES");
    }


    public RefugeBirdsDao(DaoConfig config) {
        super(config);
    }
    
    public RefugeBirdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE constraint, so inserting the same values twice stores
        // two identical rows, and any column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REFUGE_BIRDS\" (" + //
                "\"REFUGE_ID\" INTEGER," + // 0: refugeId
                "\"BLUE_GOOSE_ID\" INTEGER," + // 1: blueGooseId
                "\"IS_BLUE_GOOSE_BIRD\" INTEGER," + // 2: isBlueGooseBird
                "\"BIRDS_TYPE\" TEXT," + // 3: birdsType
                "\"BIRD_NAMES\" TEXT);"); // 4: birdNames
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFUGE_BIRDS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RefugeBirds entity) {
        // Clears earlier bindings so a null field, skipped below, is stored as NULL instead of a
        // previous entity's value.
        stmt.clearBindings();
        // All five fields are optional, so each is bound only when non-null; with refugeId 5 and
        // the rest null, only index 1 gets a value.
        Integer refugeId = entity.getRefugeId();
        if (refugeId != null) {
            stmt.bindLong(1, refugeId);
        }
 
        Integer blueGooseId = entity.getBlueGooseId();
        if (blueGooseId != null) {
            stmt.bindLong(2, blueGooseId);
        }
 
        Integer isBlueGooseBird = entity.getIsBlueGooseBird();
        if (isBlueGooseBird != null) {
            stmt.bindLong(3, isBlueGooseBird);
        }
 
        String birdsType = entity.getBirdsType();
        if (birdsType != null) {
            stmt.bindString(4, birdsType);
        }
 
        String birdNames = entity.getBirdNames();
        if (birdNames != null) {
            stmt.bindString(5, birdNames);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the offset is ignored.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RefugeBirds readEntity(Cursor cursor, int offset) {
        // Column offset + 0 is refugeId, not a key, and all five values pass through isNull so a
        // NULL stays null.
        RefugeBirds entity = new RefugeBirds( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // refugeId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // blueGooseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isBlueGooseBird
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // birdsType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // birdNames
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RefugeBirds entity, int offset) {
        // Uses the same offsets as the constructor call above; both must change together.
        entity.setRefugeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBlueGooseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIsBlueGooseBird(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBirdsType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirdNames(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(RefugeBirds entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RefugeBirds entity) {
        // Always null, even for a stored entity, since the entity has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
