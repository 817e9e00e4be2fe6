/*
 * Maps InformationPage objects to and from the INFORMATION_PAGE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column at ordinal 0. The Properties ordinals, the CREATE
 * TABLE column order, the bind indices (ordinal plus one) and the cursor offsets in readEntity all
 * follow the same sequence, so adding or moving a column means changing all four together. Inserts
 * go through bindValues and then updateKeyAfterInsert, which copies the new row id into the
 * entity; reads go through readKey and the two readEntity forms.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INFORMATION_PAGE".
*/
public class InformationPageDao extends AbstractDao<InformationPage, Long> {

    public static final String TABLENAME = "INFORMATION_PAGE";

    /**
     * Properties of entity InformationPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, at ordinal 0, which matches readKey
         * reading offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * PageId and RefugeId use primitive int.class, matching the NOT NULL columns and the
         * entity's int fields.
         */
        public final static Property PageId = new Property(1, int.class, "pageId", false, "PAGE_ID");
        public final static Property RefugeId = new Property(2, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property IsHtml = new Property(3, Integer.class, "isHtml", false, "IS_HTML");
        public final static Property Heading = new Property(4, String.class, "heading", false, "HEADING");
        public final static Property AdditionalInfo = new Property(5, String.class, "additionalInfo", false, "ADDITIONAL_INFO");
        public final static Property InformationPageType = new Property(6, String.class, "informationPageType", false, "INFORMATION_PAGE_TYPE");
    }


    public InformationPageDao(DaoConfig config) {
        super(config);
    }
    
    public InformationPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when it is
        // left unbound. PAGE_ID and REFUGE_ID are NOT NULL, so an insert always has to supply
        // them.
        db.execSQL("CREATE TABLE " + constraint + "\"INFORMATION_PAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 2: refugeId
                "\"IS_HTML\" INTEGER," + // 3: isHtml
                "\"HEADING\" TEXT," + // 4: heading
                "\"ADDITIONAL_INFO\" TEXT," + // 5: additionalInfo
                "\"INFORMATION_PAGE_TYPE\" TEXT);"); // 6: informationPageType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFORMATION_PAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InformationPage entity) {
        // Clearing every parameter first makes each nullable field that is skipped below go in as
        // NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, that is NULL, so the database generates the
            // key; a non-null id is written as given.
            stmt.bindLong(1, id);
        }
 
        // The int fields are bound unconditionally because they cannot be null; an entity left at
        // its defaults writes 0 to both columns.
        stmt.bindLong(2, entity.getPageId());
 
        stmt.bindLong(3, entity.getRefugeId());
 
        Integer isHtml = entity.getIsHtml();
        if (isHtml != null) {
            stmt.bindLong(4, isHtml);
        }
 
        String heading = entity.getHeading();
        if (heading != null) {
            stmt.bindString(5, heading);
        }
 
        String additionalInfo = entity.getAdditionalInfo();
        if (additionalInfo != null) {
            stmt.bindString(6, additionalInfo);
        }
 
        String informationPageType = entity.getInformationPageType();
        if (informationPageType != null) {
            stmt.bindString(7, informationPageType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InformationPage readEntity(Cursor cursor, int offset) {
        // Reads column offset + n for ordinal n. The two int columns skip the isNull check, since
        // they are NOT NULL and the constructor parameters are primitives.
        InformationPage entity = new InformationPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageId
            cursor.getInt(offset + 2), // refugeId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isHtml
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // heading
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // additionalInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // informationPageType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InformationPage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getInt(offset + 1));
        entity.setRefugeId(cursor.getInt(offset + 2));
        entity.setIsHtml(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeading(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdditionalInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInformationPageType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InformationPage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InformationPage entity) {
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
