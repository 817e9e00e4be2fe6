/*
 * Maps FunFactsPage objects to the SQLite table FUN_FACTS_PAGE on top of greenDAO's AbstractDao.
 * Its six properties, the DDL, the bind positions and the cursor offsets list the same columns in
 * the same order, so any column change must touch all of them. An insert may leave the id null;
 * SQLite then assigns a row id to the _id INTEGER PRIMARY KEY column, and updateKeyAfterInsert
 * stores it on the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUN_FACTS_PAGE".
*/
public class FunFactsPageDao extends AbstractDao<FunFactsPage, Long> {

    public static final String TABLENAME = "FUN_FACTS_PAGE";

    /**
     * Properties of entity FunFactsPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * pageId and refugeId are primitive and their columns are NOT NULL, so they are bound and
         * read without null checks.
         */
        public final static Property PageId = new Property(1, int.class, "pageId", false, "PAGE_ID");
        public final static Property RefugeId = new Property(2, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property Template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property Grid = new Property(4, String.class, "grid", false, "GRID");
        public final static Property AdditionalInfo = new Property(5, String.class, "additionalInfo", false, "ADDITIONAL_INFO");
    }


    public FunFactsPageDao(DaoConfig config) {
        super(config);
    }
    
    public FunFactsPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, this produces CREATE TABLE IF NOT EXISTS "FUN_FACTS_PAGE"; with false, a
        // second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FUN_FACTS_PAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 2: refugeId
                "\"TEMPLATE\" TEXT," + // 3: template
                "\"GRID\" TEXT," + // 4: grid
                "\"ADDITIONAL_INFO\" TEXT);"); // 5: additionalInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUN_FACTS_PAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunFactsPage entity) {
        // Needed because null Strings are skipped; without it, a reused statement would keep the
        // previous page's template, grid or additionalInfo.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The bind position is the ordinal plus one: pageId is ordinal 1 and binds at 2, and
        // additionalInfo is ordinal 5 and binds at 6.
        stmt.bindLong(2, entity.getPageId());
 
        stmt.bindLong(3, entity.getRefugeId());
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(4, template);
        }
 
        String grid = entity.getGrid();
        if (grid != null) {
            stmt.bindString(5, grid);
        }
 
        String additionalInfo = entity.getAdditionalInfo();
        if (additionalInfo != null) {
            stmt.bindString(6, additionalInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunFactsPage readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 through offset + 5 in constructor order; the id and the three text
        // columns are null-checked, so a SQL NULL maps to a Java null.
        FunFactsPage entity = new FunFactsPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageId
            cursor.getInt(offset + 2), // refugeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // template
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // grid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // additionalInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunFactsPage entity, int offset) {
        // Uses the same column offsets as the overload above; changing one without the other would
        // put values in the wrong fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getInt(offset + 1));
        entity.setRefugeId(cursor.getInt(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdditionalInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FunFactsPage entity, long rowId) {
        // Stores the SQLite row id on the entity and returns it as the key; a row id of 3 leaves
        // getId() at 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunFactsPage entity) {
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
