/*
 * Maps MyPhotos entities to and from the MYPHOTOS SQLite table through the hooks that greenDAO's
 * AbstractDao calls for inserts, updates and loads. Each column has one fixed position, used in
 * three places: the Properties ordinals, the column order in createTable and the cursor offsets in
 * readEntity. bindValues uses that position plus one, because statement slots start at 1. The key
 * is the _id column: readKey reads it, and updateKeyAfterInsert writes it back once SQLite assigns
 * a row id. createTable must have run before any other operation touches the table.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MYPHOTOS".
*/
public class MyPhotosDao extends AbstractDao<MyPhotos, Long> {

    public static final String TABLENAME = "MYPHOTOS";

    /**
     * Properties of entity MyPhotos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal must equal the column's position in the cursor row, so Id14 at 0
         * matches _id, the first column created.
         */
        public final static Property Id14 = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefugeId14 = new Property(1, Long.class, "refugeid", false, "REFUGEID");
        public final static Property ContestId14 = new Property(2, Long.class, "contestid", false, "CONTESTID");
        public final static Property UserId14 = new Property(3, Long.class, "userid", false, "USERID");
        public final static Property Description14 = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl14 = new Property(5, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Latitude14 = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude14 = new Property(7, String.class, "longitude", false, "LONGITUDE");
        public final static Property UpdatedTime14 = new Property(8, String.class, "updatedtime", false, "UPDATEDTIME");
        public final static Property UniqueId = new Property(9, Long.class, "uniqueId", false, "UNIQUEID");
        public final static Property IsSync = new Property(10, String.class, "ISSYNC", false, "ISSYNC");
        public final static Property Contest = new Property(11, Long.class, "contest", false, "CONTEST");
        public final static Property LIKESCOUNT = new Property(12, Long.class, "likesCount", false, "LIKESCOUNT");
        public final static Property isPublic = new Property(13, Long.class, "isPublic", false, "ISPUBLIC");
        public final static Property inAppropriate = new Property(14, Long.class, "inAppropriate", false, "INAPPROPRIATE");
        public final static Property Remove = new Property(15, Long.class, "Remove", false, "REMOVE");
    };


    public MyPhotosDao(DaoConfig config) {
        super(config);
    }
    
    public MyPhotosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'MYPHOTOS', so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REFUGEID, CONTESTID and USERID are NOT NULL, so a MyPhotos with any of them null can't
        // be stored, since bindValues leaves such a slot NULL. _id as INTEGER PRIMARY KEY is the
        // SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "'MYPHOTOS' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'REFUGEID' INTEGER NOT NULL," + // 1: RefugeId14
                "'CONTESTID' INTEGER NOT NULL," + // 2: ContestId14
                "'USERID' INTEGER NOT NULL," + // 3: UserId14
                "'DESCRIPTION' TEXT," + // 4: Description14
                "'IMAGEURL' TEXT," + // 5: ImageUrl14
                "'LATITUDE' TEXT," + // 6: Latitude14
                "'LONGITUDE' TEXT," + // 7: Longitude14
                "'UPDATEDTIME' TEXT," + // 8: UpdatedTime14
                "'UNIQUEID' INTEGER," + // 9: UniqueId
                "'ISSYNC' TEXT," + // 10: IsSync
                "'CONTEST' INTEGER," + // 11: Contest
                "'LIKESCOUNT' INTEGER," + // 12: LIKESCOUNT
                "'ISPUBLIC' INTEGER," + // 13: isPublic
                "'INAPPROPRIATE' INTEGER," + // 14: inAppropriate
                "'REMOVE' INTEGER);"); // 15: Remove
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error, which
        // execSQL raises as an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MYPHOTOS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyPhotos entity) {
        // The statement is reused across entities and its bindings persist until cleared, so
        // clearing first makes every skipped null slot bind as NULL rather than keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite picks a new row id on insert; an id that is set
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Slot numbers are the column position plus one: RefugeId14 is column 1 and binds to slot
        // 2.
        Long RefugeId14 = entity.getRefugeId();
        if (RefugeId14 != null) {
            stmt.bindLong(2, RefugeId14);
        }
 
        Long ContestId14 = entity.getContestId();
        if (ContestId14 != null) {
            stmt.bindLong(3, ContestId14);
        }
 
        Long UserId14 = entity.getUserId();
        if (UserId14 != null) {
            stmt.bindLong(4, UserId14);
        }
 
        String Description14 = entity.getDescription();
        if (Description14 != null) {
            stmt.bindString(5, Description14);
        }
        // The remaining values are bound only when present; a null value goes in as NULL.
        String ImageUrl14 = entity.getImageUrl();
        if (ImageUrl14 != null) {
            stmt.bindString(6, ImageUrl14);
        }
        String Latitude14 = entity.getLatitude();
        if (Latitude14 != null) {
            stmt.bindString(7, Latitude14);
        }
        String Longitude14 = entity.getLongitude();
        if (Longitude14 != null) {
            stmt.bindString(8, Longitude14);
        }
        String UpdatedTime14 = entity.getUpdatedTime();
        if (UpdatedTime14 != null) {
            stmt.bindString(9, UpdatedTime14);
        }
        Long UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindLong(10, UniqueId);
        }
        String IsSync = entity.getIsSync();
        if (IsSync != null) {
            stmt.bindString(11, IsSync);
        }
        Long Contest = entity.getContest();
        if (Contest != null) {
            stmt.bindLong(12, Contest);
        }
        Long LikesCount = entity.getLikesCount();
        if (LikesCount != null) {
            stmt.bindLong(13, LikesCount);
        }
        Long IsPublic = entity.getIsPublic();
        if (IsPublic != null) {
            stmt.bindLong(14, IsPublic);
        }
        Long Inappropriate = entity.getInappropriate();
        if (Inappropriate != null) {
            stmt.bindLong(15, Inappropriate);
        }
        Long Remove = entity.getRemove();
        if (Remove != null) {
            // Remove goes to slot 16, matching the last of the 16 columns in createTable; a new
            // column must extend the schema, the Properties, this method and both readers with the
            // next position.
            stmt.bindLong(16, Remove);
        }
    }

    /**
     * Returns the entity's _id value as its key, or null for a null entity or one whose id is
     * unset.
     */
    @Override
    protected Long getKey(MyPhotos entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected MyPhotos readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row starting at offset, which is nonzero when this
        // entity's columns follow others in the row; with offset 4, _id is read at column 4 and
        // Remove at column 19. Only the first five columns are tested with isNull and become null
        // when NULL. Columns 5 to 15 are read directly, so what a NULL there yields is left to the
        // Cursor.
        MyPhotos entity = new MyPhotos(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // RefugeId14
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ContestId14
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // UserId14
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description14
            cursor.getString(offset + 5), // ImageUrl14
            cursor.getString(offset + 6), // Latitude14
            cursor.getString(offset + 7), // Longitude14
            cursor.getString(offset + 8), // UpdatedTime14
            cursor.getLong(offset + 9), // uniqueId
            cursor.getString(offset + 10), // isSync
            cursor.getLong(offset + 11), // contest
            cursor.getLong(offset + 12), // likesCount
            cursor.getLong(offset + 13), // isPublic
            cursor.getLong(offset + 14), // inAppropriate
            cursor.getLong(offset + 15) // Remove
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, MyPhotos entity, int offset) {
        // Fills an existing entity in place, using the same offsets and null handling as the
        // constructor path above, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefugeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContestId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.getString(offset + 5));
        entity.setLatitude(cursor.getString(offset + 6));
        entity.setLongitude(cursor.getString(offset + 7));
        entity.setUpdatedTime(cursor.getString(offset + 8));
        entity.setUniqueId(cursor.getLong(offset + 9));
        entity.setIsSync(cursor.getString(offset + 10));
        entity.setContest(cursor.getLong(offset + 11));
        entity.setLikesCount(cursor.getLong(offset + 12));
        entity.setIsPublic(cursor.getLong(offset + 13));
        entity.setInappropriate(cursor.getLong(offset + 14));
        entity.setRemove(cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the entity's offset; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyPhotos entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the row id SQLite returns for the insert is the
        // new _id; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks MyPhotos rows as changeable through the base class's update path.
        return true;
    }
    
}
