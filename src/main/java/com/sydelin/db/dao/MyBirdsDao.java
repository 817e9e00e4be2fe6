/*
 * Maps MyBirds objects to and from the MY_BIRDS table for greenDAO, with the key type Void because
 * the table has no primary key. createTable and dropTable manage the schema. bindValues and the
 * two readEntity methods convert between entity and row, addressing each column by its Properties
 * ordinal. readKey, getKey and updateKeyAfterInsert all return null, so rows cannot be found by
 * key. updateDB instead finds rows by refuge id and bird name through the base class's database
 * handle.
 */
package com.sydelin.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_BIRDS".
*/
public class MyBirdsDao extends AbstractDao<MyBirds, Void> {

    /**
     * The SQL in createTable and dropTable repeats this name as its own literal, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "MY_BIRDS";

    /**
     * Properties of entity MyBirds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position used by bindValues (ordinal + 1) and readEntity
         * (offset + ordinal); updateDB uses columnName to build its ContentValues and WHERE
         * clause.
         */
        public final static Property RefugeBirdName = new Property(0, String.class, "refugeBirdName", false, "REFUGE_BIRD_NAME");
        public final static Property RefugeId = new Property(1, Integer.class, "refugeId", false, "REFUGE_ID");
        public final static Property BlueGooseId = new Property(2, Integer.class, "blueGooseId", false, "BLUE_GOOSE_ID");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
        public final static Property TotalBirdsCount = new Property(4, Integer.class, "totalBirdsCount", false, "TOTAL_BIRDS_COUNT");
        public final static Property RefugeBirdsIcon = new Property(5, String.class, "refugeBirdsIcon", false, "REFUGE_BIRDS_ICON");
        public final static Property RefugeBirdRemoved = new Property(6, String.class, "refugeBirdRemoved", false, "REFUGE_BIRD_REMOVED");
        public final static Property CreatedAt = new Property(7, String.class, "createdAt", false, "CREATED_AT");
        public final static Property BirdsType = new Property(8, String.class, "birdsType", false, "BIRDS_TYPE");
        public final static Property IsBlueGoose = new Property(9, String.class, "isBlueGoose", false, "IS_BLUE_GOOSE");
    };


    public MyBirdsDao(DaoConfig config) {
        super(config);
    }
    
    public MyBirdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so repeated inserts of the same refuge id
        // and name create duplicate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BIRDS\" (" + //
                "\"REFUGE_BIRD_NAME\" TEXT," + // 0: refugeBirdName
                "\"REFUGE_ID\" INTEGER," + // 1: refugeId
                "\"BLUE_GOOSE_ID\" INTEGER," + // 2: blueGooseId
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"TOTAL_BIRDS_COUNT\" INTEGER," + // 4: totalBirdsCount
                "\"REFUGE_BIRDS_ICON\" TEXT," + // 5: refugeBirdsIcon
                "\"REFUGE_BIRD_REMOVED\" TEXT," + // 6: refugeBirdRemoved
                "\"CREATED_AT\" TEXT," + // 7: createdAt
                "\"BIRDS_TYPE\" TEXT," + // 8: birdsType
                "\"IS_BLUE_GOOSE\" TEXT);"); // 9: isBlueGoose
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BIRDS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyBirds entity) {
        // The statement is reused and null fields below are skipped, so clearing first makes a
        // skipped slot bind NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String refugeBirdName = entity.getRefugeBirdName();
        if (refugeBirdName != null) {
            stmt.bindString(1, refugeBirdName);
        }
 
        Integer refugeId = entity.getRefugeId();
        if (refugeId != null) {
            // Integer values are widened to long for binding; readEntity reads them back with
            // getInt.
            stmt.bindLong(2, refugeId);
        }
 
        Integer blueGooseId = entity.getBlueGooseId();
        if (blueGooseId != null) {
            stmt.bindLong(3, blueGooseId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Integer totalBirdsCount = entity.getTotalBirdsCount();
        if (totalBirdsCount != null) {
            stmt.bindLong(5, totalBirdsCount);
        }
 
        String refugeBirdsIcon = entity.getRefugeBirdsIcon();
        if (refugeBirdsIcon != null) {
            stmt.bindString(6, refugeBirdsIcon);
        }
 
        String refugeBirdRemoved = entity.getRefugeBirdRemoved();
        if (refugeBirdRemoved != null) {
            stmt.bindString(7, refugeBirdRemoved);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String birdsType = entity.getBirdsType();
        if (birdsType != null) {
            stmt.bindString(9, birdsType);
        }
 
        String isBlueGoose = entity.getIsBlueGoose();
        if (isBlueGoose != null) {
            stmt.bindString(10, isBlueGoose);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null: with no key column there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MyBirds readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order 0 to 9, which must match the MyBirds constructor's
        // parameter order; each isNull check keeps NULL as null instead of getInt's 0.
        MyBirds entity = new MyBirds( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // refugeBirdName
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // refugeId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // blueGooseId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // totalBirdsCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // refugeBirdsIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refugeBirdRemoved
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birdsType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // isBlueGoose
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyBirds entity, int offset) {
        // Overwrites all ten fields of the given entity, including setting fields to null where
        // the row holds NULL.
        entity.setRefugeBirdName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRefugeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBlueGooseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalBirdsCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRefugeBirdsIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefugeBirdRemoved(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirdsType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsBlueGoose(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MyBirds entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MyBirds entity) {
        // Always null, whatever the entity holds.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Updates the rows matching this bird's refuge id and name; returns true if any row changed. */
    public boolean updateDB(MyBirds myBirds) {
        // All ten columns are put, null values included, so every matched row is rewritten in full
        // and a null field clears its column.
        ContentValues contentValues = new ContentValues();
        contentValues.put(Properties.RefugeBirdName.columnName, myBirds.getRefugeBirdName());
        contentValues.put(Properties.RefugeBirdRemoved.columnName, myBirds.getRefugeBirdRemoved());
        contentValues.put(Properties.RefugeBirdsIcon.columnName, myBirds.getRefugeBirdsIcon());
        contentValues.put(Properties.RefugeId.columnName, myBirds.getRefugeId());
        contentValues.put(Properties.BlueGooseId.columnName, myBirds.getBlueGooseId());
        contentValues.put(Properties.CreatedAt.columnName, myBirds.getCreatedAt());
        contentValues.put(Properties.TotalBirdsCount.columnName, myBirds.getTotalBirdsCount());
        contentValues.put(Properties.BirdsType.columnName, myBirds.getBirdsType());
        contentValues.put(Properties.UserId.columnName, myBirds.getUserId());
        contentValues.put(Properties.IsBlueGoose.columnName, myBirds.getIsBlueGoose());
        // The WHERE clause uses ? placeholders, so the name is passed as an argument rather than
        // spliced into the SQL.
        String where = Properties.RefugeId.columnName+" = ? AND "+Properties.RefugeBirdName.columnName+ " = ?";
        // Both values are passed as text; because REFUGE_ID has INTEGER affinity, SQLite converts
        // the text "7" to 7 before comparing, so a bird with refugeId 7 and name "Mallard" matches
        // rows holding 7 and "Mallard".
        String[] whereArgs = {""+myBirds.getRefugeId(),""+myBirds.getRefugeBirdName()};
        // update returns the number of rows changed; since the table has no unique key, several
        // rows can match, and each of them gets the same values.
        int result = db.update(TABLENAME, contentValues, where, whereArgs);
        return result>0;

    }

}
