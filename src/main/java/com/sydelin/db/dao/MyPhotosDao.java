/*
 * Maps MyPhotos objects to rows of the MY_PHOTOS SQLite table for greenDAO's AbstractDao, which
 * calls the overrides here when it inserts, updates, loads and refreshes entities. Four places
 * share one column order and must stay in step: the Properties ordinals, the CREATE TABLE column
 * list, the 1-based parameter indexes in bindValues and the 0-based cursor offsets in both
 * readEntity methods. The key is the nullable Long id in column _id. On an insert with no id,
 * SQLite assigns the row id, and updateKeyAfterInsert writes it back into the entity.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MY_PHOTOS.
*/
public class MyPhotosDao extends AbstractDao<MyPhotos, Long> {

    /**
     * Same name as the one written out in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "MY_PHOTOS";

    /**
     * Properties of entity MyPhotos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its ordinal, which equals the column's position in
         * createTable and the cursor index read at offset plus ordinal. The fourth argument marks
         * the primary key, which is true only for Id here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RefugeId, ContestId and UserId are primitive int, so they are never null and their
         * columns are NOT NULL. Every later numeric property is a boxed Integer and may be null.
         */
        public final static Property RefugeId = new Property(1, int.class, "refugeId", false, "REFUGE_ID");
        public final static Property ContestId = new Property(2, int.class, "contestId", false, "CONTEST_ID");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Latitude and Longitude are stored as String and TEXT, so SQLite compares them as text
         * and not as numbers. For example, "10.5" sorts before "9.1".
         */
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
        public final static Property UpdatedTime = new Property(8, String.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property UniqueKey = new Property(9, String.class, "uniqueKey", false, "UNIQUE_KEY");
        /**
         * UniqueId is a separate nullable Integer column with no constraint, and it is distinct
         * from the row key Id.
         */
        public final static Property UniqueId = new Property(10, Integer.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property IsSync = new Property(11, String.class, "isSync", false, "IS_SYNC");
        public final static Property Contest = new Property(12, Integer.class, "contest", false, "CONTEST");
        public final static Property LikesCount = new Property(13, Integer.class, "likesCount", false, "LIKES_COUNT");
        public final static Property IsPublic = new Property(14, Integer.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Inappropriate = new Property(15, Integer.class, "inappropriate", false, "INAPPROPRIATE");
        public final static Property Remove = new Property(16, Integer.class, "remove", false, "REMOVE");
    };


    /**
     * Constructor without a session. The two-argument form below also passes the DaoSession on to
     * AbstractDao.
     */
    public MyPhotosDao(DaoConfig config) {
        super(config);
    }
    
    public MyPhotosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement do nothing when the table already
        // exists. With false, creating an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so inserting NULL
        // there yields a fresh id. Only the three int columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PHOTOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REFUGE_ID\" INTEGER NOT NULL ," + // 1: refugeId
                "\"CONTEST_ID\" INTEGER NOT NULL ," + // 2: contestId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"LATITUDE\" TEXT," + // 6: latitude
                "\"LONGITUDE\" TEXT," + // 7: longitude
                "\"UPDATED_TIME\" TEXT," + // 8: updatedTime
                "\"UNIQUE_KEY\" TEXT," + // 9: uniqueKey
                "\"UNIQUE_ID\" INTEGER," + // 10: uniqueId
                "\"IS_SYNC\" TEXT," + // 11: isSync
                "\"CONTEST\" INTEGER," + // 12: contest
                "\"LIKES_COUNT\" INTEGER," + // 13: likesCount
                "\"IS_PUBLIC\" INTEGER," + // 14: isPublic
                "\"INAPPROPRIATE\" INTEGER," + // 15: inappropriate
                "\"REMOVE\" INTEGER);"); // 16: remove
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Works like the switch in createTable: without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PHOTOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyPhotos entity) {
        // greenDAO reuses compiled statements across entities, so the previous entity's values
        // have to be cleared. After clearing, any parameter left unbound below is written as NULL,
        // which is how null fields reach the row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so _id is NULL and SQLite chooses the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The parameter index is the ordinal plus one. For example, refugeId has ordinal 1, so it
        // binds to parameter 2.
        stmt.bindLong(2, entity.getRefugeId());
        stmt.bindLong(3, entity.getContestId());
        stmt.bindLong(4, entity.getUserId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        String updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindString(9, updatedTime);
        }
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(10, uniqueKey);
        }
 
        // Integer values are unboxed and widened for bindLong. The null check above is what
        // prevents a NullPointerException during unboxing.
        Integer uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindLong(11, uniqueId);
        }
 
        String isSync = entity.getIsSync();
        if (isSync != null) {
            stmt.bindString(12, isSync);
        }
 
        Integer contest = entity.getContest();
        if (contest != null) {
            stmt.bindLong(13, contest);
        }
 
        Integer likesCount = entity.getLikesCount();
        if (likesCount != null) {
            stmt.bindLong(14, likesCount);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(15, isPublic);
        }
 
        Integer inappropriate = entity.getInappropriate();
        if (inappropriate != null) {
            stmt.bindLong(16, inappropriate);
        }
 
        Integer remove = entity.getRemove();
        if (remove != null) {
            // remove, with ordinal 16, is the last column and binds to parameter 17. A new column
            // would follow at 18 and would need matching changes in Properties, createTable and
            // both readEntity methods.
            stmt.bindLong(17, remove);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so a joined query can
        // place other columns before them. The key is the first of these columns: with offset 0 it
        // is column 0, and with offset 4 it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyPhotos readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, reading column offset plus ordinal for each
        // field. Nullable columns go through isNull so that SQL NULL becomes Java null instead of
        // a value returned by getInt or getLong.
        MyPhotos entity = new MyPhotos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // refugeId
            cursor.getInt(offset + 2), // contestId
            cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updatedTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uniqueKey
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // uniqueId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isSync
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // contest
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // likesCount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isPublic
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // inappropriate
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // remove
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyPhotos entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column mapping as
        // the readEntity that constructs a new entity. The two methods have to be changed
        // together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.getInt(offset + 1));
        entity.setContestId(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatedTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUniqueKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUniqueId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsSync(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContest(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLikesCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsPublic(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setInappropriate(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRemove(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyPhotos entity, long rowId) {
        // Called after an insert with the row id that SQLite returned. Storing it in the entity
        // lets later update or delete calls find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyPhotos entity) {
        // Returns null both for a null entity and for an entity never inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can have their rows updated through this
        // DAO.
        return true;
    }
    
}
