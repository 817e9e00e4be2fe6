/*
 * Maps FieldTips objects to rows of the SQLite table FIELD_TIPS and back, on top of greenDAO's
 * AbstractDao. The Properties ordinals, the CREATE TABLE column order, the bind positions in
 * bindValues and the cursor offsets in both readEntity overloads all describe the same seventeen
 * mapped columns, so adding or moving a column means changing all four together. Writing goes from
 * entity to SQLiteStatement through bindValues, and reading goes from cursor to entity through
 * readEntity. After an insert, updateKeyAfterInsert copies SQLite's row id back into the entity.
 * The static createTable and dropTable run raw DDL against a database handle supplied by the
 * caller.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FIELD_TIPS".
*/
public class FieldTipsDao extends AbstractDao<FieldTips, Long> {

    /**
     * The DDL strings below quote this same name, so changing one means changing the other.
     */
    public static final String TABLENAME = "FIELD_TIPS";

    /**
     * Properties of entity FieldTips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only FieldTipId passes true, which matches FIELD_TIP_ID INTEGER PRIMARY KEY in the DDL.
         */
        public final static Property FieldTipId = new Property(0, Long.class, "fieldTipId", true, "FIELD_TIP_ID");
        public final static Property Code = new Property(1, Integer.class, "code", false, "CODE");
        /**
         * userId and refugeId use primitive int.class, which matches their NOT NULL columns and is
         * why bindValues binds them without a null check.
         */
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property RefugeId = new Property(3, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property FieldDescription = new Property(4, String.class, "fieldDescription", false, "FIELD_DESCRIPTION");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property PostedDate = new Property(8, String.class, "postedDate", false, "POSTED_DATE");
        public final static Property CreatedDate = new Property(9, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property UpdatedDate = new Property(10, String.class, "updatedDate", false, "UPDATED_DATE");
        /**
         * These Float properties live in REAL columns; they are widened to double when bound and
         * narrowed back to float when read.
         */
        public final static Property FieldTipLat = new Property(11, Float.class, "fieldTipLat", false, "FIELD_TIP_LAT");
        public final static Property FieldTipLon = new Property(12, Float.class, "fieldTipLon", false, "FIELD_TIP_LON");
        public final static Property Inappropriate = new Property(13, Integer.class, "inappropriate", false, "INAPPROPRIATE");
        public final static Property IsHelpful = new Property(14, Integer.class, "isHelpful", false, "IS_HELPFUL");
        public final static Property IsAdminFieldTip = new Property(15, String.class, "isAdminFieldTip", false, "IS_ADMIN_FIELD_TIP");
        public final static Property BirdName = new Property(16, String.class, "birdName", false, "BIRD_NAME");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public FieldTipsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to the base class along with the configuration.
     */
    public FieldTipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "FIELD_TIPS", so
        // running it against an existing table does nothing. With false, it begins CREATE TABLE
        // "FIELD_TIPS" and fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_SITE_PHOTO is the column Schema8To9 adds; no property reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"FIELD_TIPS\" (" + //
                "\"FIELD_TIP_ID\" INTEGER PRIMARY KEY ," + // 0: fieldTipId
                "\"CODE\" INTEGER," + // 1: code
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 3: refugeId
                "\"FIELD_DESCRIPTION\" TEXT," + // 4: fieldDescription
                "\"MESSAGE\" TEXT," + // 5: message
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"POSTED_DATE\" TEXT," + // 8: postedDate
                "\"CREATED_DATE\" TEXT," + // 9: createdDate
                "\"UPDATED_DATE\" TEXT," + // 10: updatedDate
                "\"FIELD_TIP_LAT\" REAL," + // 11: fieldTipLat
                "\"FIELD_TIP_LON\" REAL," + // 12: fieldTipLon
                "\"INAPPROPRIATE\" INTEGER," + // 13: inappropriate
                "\"IS_HELPFUL\" INTEGER," + // 14: isHelpful
                "\"IS_ADMIN_FIELD_TIP\" TEXT," + // 15: isAdminFieldTip
                "\"BIRD_NAME\" TEXT," + // 16: birdName
                "\"IS_SITE_PHOTO\" TEXT DEFAULT 'false');");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, this produces DROP TABLE IF EXISTS "FIELD_TIPS", which succeeds when
        // the table is absent; with false, execSQL throws in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIELD_TIPS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FieldTips entity) {
        // Clears any parameters left on a reused statement from the previous entity. Null fields
        // below are skipped rather than bound as NULL, so without this step a field that is null
        // now would keep the earlier entity's value.
        stmt.clearBindings();
        Long fieldTipId = entity.getFieldTipId();
        // A null id leaves parameter 1 as NULL; for an INTEGER PRIMARY KEY column, SQLite then
        // assigns the row id itself on insert.
        if (fieldTipId != null) {
            // Bind positions are 1-based while property ordinals start at 0, so each field binds
            // at its ordinal plus one: fieldTipId, ordinal 0, binds at 1, and birdName, ordinal
            // 16, binds at 17.
            stmt.bindLong(1, fieldTipId);
        }
 
        Integer code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
 
        // Bound unconditionally because getUserId returns a primitive int; both this column and
        // REFUGE_ID are NOT NULL.
        stmt.bindLong(3, entity.getUserId());
 
        stmt.bindLong(4, entity.getRefugeId());
 
        String fieldDescription = entity.getFieldDescription();
        if (fieldDescription != null) {
            stmt.bindString(5, fieldDescription);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String postedDate = entity.getPostedDate();
        if (postedDate != null) {
            stmt.bindString(9, postedDate);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(10, createdDate);
        }
 
        String updatedDate = entity.getUpdatedDate();
        if (updatedDate != null) {
            stmt.bindString(11, updatedDate);
        }
 
        Float fieldTipLat = entity.getFieldTipLat();
        if (fieldTipLat != null) {
            stmt.bindDouble(12, fieldTipLat);
        }
 
        Float fieldTipLon = entity.getFieldTipLon();
        if (fieldTipLon != null) {
            stmt.bindDouble(13, fieldTipLon);
        }
 
        Integer inappropriate = entity.getInappropriate();
        if (inappropriate != null) {
            stmt.bindLong(14, inappropriate);
        }
 
        Integer isHelpful = entity.getIsHelpful();
        if (isHelpful != null) {
            stmt.bindLong(15, isHelpful);
        }
 
        String isAdminFieldTip = entity.getIsAdminFieldTip();
        if (isAdminFieldTip != null) {
            stmt.bindString(16, isAdminFieldTip);
        }
 
        String birdName = entity.getBirdName();
        if (birdName != null) {
            stmt.bindString(17, birdName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FieldTips readEntity(Cursor cursor, int offset) {
        // Reads the constructor arguments in column order, from offset through offset + 16. Each
        // nullable column is tested with isNull first, so a SQL NULL becomes a Java null for the
        // boxed and String fields.
        FieldTips entity = new FieldTips( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fieldTipId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // code
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // refugeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fieldDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // postedDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createdDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updatedDate
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // fieldTipLat
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // fieldTipLon
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // inappropriate
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isHelpful
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isAdminFieldTip
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // birdName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FieldTips entity, int offset) {
        // Refills an existing instance from the same columns and offsets as the constructor-based
        // overload, so the two overloads must be kept in step.
        entity.setFieldTipId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // getInt is used without an isNull test, matching the NOT NULL constraint on USER_ID and
        // REFUGE_ID.
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setRefugeId(cursor.getInt(offset + 3));
        entity.setFieldDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPostedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatedDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdatedDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFieldTipLat(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setFieldTipLon(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setInappropriate(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsHelpful(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsAdminFieldTip(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBirdName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FieldTips entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity and returns it as the key. For
        // example, an insert that gets row id 42 leaves getFieldTipId() returning 42.
        entity.setFieldTipId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FieldTips entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getFieldTipId();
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
