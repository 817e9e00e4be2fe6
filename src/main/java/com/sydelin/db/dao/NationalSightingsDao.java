/*
 * Maps NationalSightings objects to rows of the NATIONAL_SIGHTINGS SQLite table for greenDAO. Its
 * AbstractDao base drives inserts, loads and queries by calling back into this class. Properties,
 * createTable, bindValues and both readEntity methods rely on one shared column order, 0 to 20. A
 * property's ordinal is therefore its cursor offset and one less than its statement bind position.
 * FIELD_TIP_ID is the INTEGER PRIMARY KEY and so SQLite's rowid, which updateKeyAfterInsert copies
 * back into the entity. updateDB is a separate path that writes an item through ContentValues to
 * the database handle inherited from AbstractDao.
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
 * DAO for table NATIONAL_SIGHTINGS.
 */
public class NationalSightingsDao extends AbstractDao<NationalSightings, Long> {

    /**
     * Used by updateDB; createTable and dropTable spell the same name as string literals, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "NATIONAL_SIGHTINGS";

    /**
     * Properties of entity NationalSightings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, whether it is the primary key,
         * and its column name; the ordinal must equal the column's position in createTable and the
         * offset used in readEntity.
         */
        public final static Property FieldTipId = new Property(0, Long.class, "fieldTipId", true, "FIELD_TIP_ID");
        public final static Property Project = new Property(1, String.class, "project", false, "PROJECT");
        public final static Property ProjectId = new Property(2, Integer.class, "projectId", false, "PROJECT_ID");
        public final static Property Code = new Property(3, Integer.class, "code", false, "CODE");
        /**
         * userId and refugeId are primitive int, which matches their NOT NULL columns and is why
         * bindValues and readEntity handle them without null checks.
         */
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public final static Property RefugeId = new Property(5, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property FieldDescription = new Property(6, String.class, "fieldDescription", false, "FIELD_DESCRIPTION");
        public final static Property Message = new Property(7, String.class, "message", false, "MESSAGE");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        public final static Property PostedDate = new Property(10, String.class, "postedDate", false, "POSTED_DATE");
        public final static Property CreatedDate = new Property(11, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property UpdatedDate = new Property(12, String.class, "updatedDate", false, "UPDATED_DATE");
        public final static Property FieldTipLat = new Property(13, Float.class, "fieldTipLat", false, "FIELD_TIP_LAT");
        public final static Property FieldTipLon = new Property(14, Float.class, "fieldTipLon", false, "FIELD_TIP_LON");
        public final static Property Inappropriate = new Property(15, Integer.class, "inappropriate", false, "INAPPROPRIATE");
        public final static Property IsHelpful = new Property(16, Integer.class, "isHelpful", false, "IS_HELPFUL");
        public final static Property IsAdminFieldTip = new Property(17, String.class, "isAdminFieldTip", false, "IS_ADMIN_FIELD_TIP");
        public final static Property BirdName = new Property(18, String.class, "birdName", false, "BIRD_NAME");
        public final static Property RefugeName = new Property(19, String.class, "refugeName", false, "REFUGE_NAME");
        public final static Property IsBlueGoose = new Property(20, String.class, "isBlueGoose", false, "IS_BLUE_GOOSE");
    }
    
    /**
     * Writes every column of item over the row whose FIELD_TIP_ID equals the item's id and returns
     * true when at least one row changed; it never inserts, so a row that is not yet stored gives
     * false.
     */
    public boolean updateDB(NationalSightings item)
    {
 	   // ContentValues stores a null getter result as null, so a null field here clears the stored
 	   // column instead of keeping its old value.
 	   ContentValues values = new ContentValues();
 	  values.put(Properties.BirdName.columnName,item.getBirdName());
       values.put(Properties.ProjectId.columnName, item.getProjectId());
       values.put(Properties.Project.columnName, item.getProject());
       values.put(Properties.UserName.columnName, item.getUserName());
       values.put(Properties.UserId.columnName, item.getUserId());
       values.put(Properties.UpdatedDate.columnName, item.getUpdatedDate());
       values.put(Properties.RefugeId.columnName, item.getRefugeId());
       values.put(Properties.PostedDate.columnName, item.getPostedDate());
       values.put(Properties.Message.columnName, item.getMessage());
       values.put(Properties.IsHelpful.columnName, item.getIsHelpful());
       values.put(Properties.IsAdminFieldTip.columnName, item.getIsAdminFieldTip());
       values.put(Properties.Inappropriate.columnName, item.getInappropriate());
       values.put(Properties.ImageUrl.columnName, item.getImageUrl());
       values.put(Properties.Code.columnName, item.getCode());
       values.put(Properties.CreatedDate.columnName, item.getCreatedDate());
       values.put(Properties.FieldTipLat.columnName, item.getFieldTipLat());
       values.put(Properties.FieldTipLon.columnName, item.getFieldTipLon());
       values.put(Properties.FieldDescription.columnName, item.getFieldDescription());
       // The key column is written too, but with the same value the where clause matches, so the
       // row keeps its key.
       values.put(Properties.FieldTipId.columnName, item.getFieldTipId());
       values.put(Properties.RefugeName.columnName, item.getRefugeName());
       values.put(Properties.IsBlueGoose.columnName, item.getIsBlueGoose());
       	
       String whereClause;
       String[] whereArgs;
       	whereClause = Properties.FieldTipId.columnName + " = ?";
       	// The id is passed as text, for example 42 becomes "42", which SQLite compares numerically
       	// against the INTEGER key; a null id becomes the text "null" and matches no row, so the
       	// method returns false.
       	whereArgs = new String[]{item.getFieldTipId()+"" };
       	 // db.update returns the number of rows changed; because FIELD_TIP_ID is the primary key
       	 // this is 0 or 1.
       	 int count =  db.update(TABLENAME, values, whereClause, whereArgs);
 	
       	 
       return count > 0;
    }
    /**
     * Both constructors only hand configuration to AbstractDao, which supplies the db handle that
     * updateDB uses.
     */
    public NationalSightingsDao(DaoConfig config) {
        super(config);
    }
    
    public NationalSightingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the order bindValues and readEntity assume; the two NOT NULL
        // columns are exactly the ones mapped to primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"NATIONAL_SIGHTINGS\" (" +
                "\"FIELD_TIP_ID\" INTEGER PRIMARY KEY ," + // 0: fieldTipId
                "\"PROJECT\" TEXT," + // 1: project
                "\"PROJECT_ID\" INTEGER," + // 2: projectId
                "\"CODE\" INTEGER," + // 3: code
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 5: refugeId
                "\"FIELD_DESCRIPTION\" TEXT," + // 6: fieldDescription
                "\"MESSAGE\" TEXT," + // 7: message
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"USER_NAME\" TEXT," + // 9: userName
                "\"POSTED_DATE\" TEXT," + // 10: postedDate
                "\"CREATED_DATE\" TEXT," + // 11: createdDate
                "\"UPDATED_DATE\" TEXT," + // 12: updatedDate
                "\"FIELD_TIP_LAT\" REAL," + // 13: fieldTipLat
                "\"FIELD_TIP_LON\" REAL," + // 14: fieldTipLon
                "\"INAPPROPRIATE\" INTEGER," + // 15: inappropriate
                "\"IS_HELPFUL\" INTEGER," + // 16: isHelpful
                "\"IS_ADMIN_FIELD_TIP\" TEXT," + // 17: isAdminFieldTip
                "\"BIRD_NAME\" TEXT," + // 18: birdName
                "\"REFUGE_NAME\" TEXT," + // 19: refugeName
                "\"IS_BLUE_GOOSE\" TEXT);"); // 20: isBlueGoose
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NATIONAL_SIGHTINGS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NationalSightings entity) {
        // The statement is reused across entities, so earlier bindings are cleared first; a null
        // field below is then simply left unbound and its column receives NULL.
        stmt.clearBindings();
 
        Long fieldTipId = entity.getFieldTipId();
        if (fieldTipId != null) {
            // Bind positions are 1-based, one more than the property ordinal: fieldTipId, ordinal
            // 0, goes to position 1. A null id leaves the key unbound, so SQLite assigns a new
            // rowid on insert.
            stmt.bindLong(1, fieldTipId);
        }
 
        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(2, project);
        }
 
        Integer projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }
 
        Integer code = entity.getCode();
        if (code != null) {
            stmt.bindLong(4, code);
        }
        // Both values are primitive and always bound, so the NOT NULL constraint cannot fail from
        // this method.
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getRefugeId());
 
        String fieldDescription = entity.getFieldDescription();
        if (fieldDescription != null) {
            stmt.bindString(7, fieldDescription);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String postedDate = entity.getPostedDate();
        if (postedDate != null) {
            stmt.bindString(11, postedDate);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(12, createdDate);
        }
 
        String updatedDate = entity.getUpdatedDate();
        if (updatedDate != null) {
            stmt.bindString(13, updatedDate);
        }
 
        Float fieldTipLat = entity.getFieldTipLat();
        if (fieldTipLat != null) {
            // The Float is widened to double for binding; readEntity narrows it back with
            // getFloat, so values round-trip at float precision.
            stmt.bindDouble(14, fieldTipLat);
        }
 
        Float fieldTipLon = entity.getFieldTipLon();
        if (fieldTipLon != null) {
            stmt.bindDouble(15, fieldTipLon);
        }
 
        Integer inappropriate = entity.getInappropriate();
        if (inappropriate != null) {
            stmt.bindLong(16, inappropriate);
        }
 
        Integer isHelpful = entity.getIsHelpful();
        if (isHelpful != null) {
            stmt.bindLong(17, isHelpful);
        }
 
        String isAdminFieldTip = entity.getIsAdminFieldTip();
        if (isAdminFieldTip != null) {
            stmt.bindString(18, isAdminFieldTip);
        }
 
        String birdName = entity.getBirdName();
        if (birdName != null) {
            stmt.bindString(19, birdName);
        }
 
        String refugeName = entity.getRefugeName();
        if (refugeName != null) {
            stmt.bindString(20, refugeName);
        }
 
        String isBlueGoose = entity.getIsBlueGoose();
        if (isBlueGoose != null) {
            stmt.bindString(21, isBlueGoose);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, offset + 0; a NULL key gives null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NationalSightings readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, nonzero when the row sits
        // inside a wider joined result; each argument reads offset plus the property ordinal, so
        // with offset 5 birdName, ordinal 18, comes from column 23. Nullable columns are checked
        // with isNull so a NULL becomes null rather than whatever getInt or getFloat return for
        // it.
        NationalSightings entity = new NationalSightings(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fieldTipId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // project
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // code
            cursor.getInt(offset + 4), // userId
            cursor.getInt(offset + 5), // refugeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fieldDescription
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // message
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // postedDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createdDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updatedDate
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // fieldTipLat
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // fieldTipLon
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // inappropriate
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // isHelpful
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isAdminFieldTip
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // birdName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // refugeName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // isBlueGoose
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NationalSightings entity, int offset) {
        // Uses the same column layout as the constructor form above, but fills an existing entity
        // in place, so AbstractDao can refresh an object it already holds.
        entity.setFieldTipId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setRefugeId(cursor.getInt(offset + 5));
        entity.setFieldDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPostedDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatedDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdatedDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFieldTipLat(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setFieldTipLon(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setInappropriate(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsHelpful(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIsAdminFieldTip(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBirdName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRefugeName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsBlueGoose(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NationalSightings entity, long rowId) {
        // FIELD_TIP_ID is declared INTEGER PRIMARY KEY, so it is SQLite's rowid; the rowId from
        // the insert is therefore the key, and storing it on the entity lets later updateDB and
        // getKey calls find the row.
        entity.setFieldTipId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NationalSightings entity) {
        // A null entity yields a null key instead of throwing; an entity whose id was never set
        // and has not been inserted also returns null.
        if(entity != null) {
            return entity.getFieldTipId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update paths run for this entity type.
        return true;
    }
    
}
