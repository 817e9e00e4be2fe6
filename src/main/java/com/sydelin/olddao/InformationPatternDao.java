/*
 * Maps InformationPattern objects to the INFORMATIONPATTERN SQLite table through greenDAO's
 * AbstractDao, keyed by _id. The base class calls bindValues to fill a prepared statement, the
 * readEntity pair and readKey to rebuild objects and keys from cursor rows, and getKey with
 * updateKeyAfterInsert to keep the id field matching the row. These methods and the Properties
 * ordinals share one column order: _id, PATTERNID, PAGEID, REFUGEID, ORDEROF, DESCRIPTION, IMAGE,
 * UPDATEDTIME.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class InformationPatternDao extends AbstractDao<InformationPattern, Long>{
    public static final String TABLENAME = "INFORMATIONPATTERN";

    public InformationPatternDao(DaoConfig config) {
        super(config);
    }

    public InformationPatternDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists){
        String constraint = ifNotExists?"IF NOT EXISTS ":"";
        // PATTERNID, PAGEID and REFUGEID are NOT NULL, so a row can only be inserted when all
        // three ids are set on the entity.
        db.execSQL("CREATE TABLE "+constraint+"'INFORMATIONPATTERN' ("
                +"'_id' INTEGER PRIMARY KEY,"
                +"'PATTERNID' INTEGER NOT NULL,"
                +"'PAGEID' INTEGER NOT NULL,"
                +"'REFUGEID' INTEGER NOT NULL,"
                +"'ORDEROF' INTEGER,"
                +"'DESCRIPTION' TEXT ,"
                +"'IMAGE' TEXT,"
                +"'UPDATEDTIME' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExist){
        String sql="DROP TABLE "+(ifExist?"IF EXISTS ":"")+"'INFORMATIONPATTERN'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, InformationPattern informationPattern) {
        // Without clearing, a value bound for an earlier entity would stay in any slot this entity
        // skips because its field is null.
        sqLiteStatement.clearBindings();
        Long id = informationPattern.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns a new rowid, which
        // updateKeyAfterInsert writes back into the entity.
        if(id != null) {
            sqLiteStatement.bindLong(1,id);
        }

        Long patternId = informationPattern.getPatternid();
        // patternid and pageid are unboxed without a check, so each must be non-null before
        // binding.
        sqLiteStatement.bindLong(2,patternId);

        Long pageId = informationPattern.getPageid();
        sqLiteStatement.bindLong(3, pageId);

        // refugeId is null-checked, unlike patternid and pageid, but REFUGEID is NOT NULL, so a
        // null refugeId is rejected by the database at insert rather than by a
        // NullPointerException here.
        Long refugeid = informationPattern.getRefugeId();
        if(refugeid != null) {
            sqLiteStatement.bindLong(4, refugeid);
        }

        // The order field is written to ORDEROF at index 5; null leaves it NULL.
        Long orderof = informationPattern.getOrder();
        if(orderof != null) {
            sqLiteStatement.bindLong(5,orderof);
        }

        String description = informationPattern.getDescription();
        if(description != null ) {
            sqLiteStatement.bindString(6, description);
        }

        String recordings = informationPattern.getImage();
        // image and updatedtime are optional. A null value leaves the column as NULL.
        if(recordings != null) {
            sqLiteStatement.bindString(7, recordings);
        }

        String updateTime = informationPattern.getUpdatedTime();
        if(updateTime != null) {
            sqLiteStatement.bindString(8, updateTime);
        }
    }

    @Override
    protected Long getKey(InformationPattern informationPattern) {
        if(informationPattern != null){
            return informationPattern.getId();
        }else{
            return null;
        }
    }

    @Override
    protected InformationPattern readEntity(Cursor cursor, int offset) {
        // Column i sits at cursor index offset + i; with offset 2, _id is read from 2 and
        // UPDATEDTIME from 9.
        InformationPattern pattern = new InformationPattern(
          cursor.isNull(offset + 0) ? null : cursor.getLong(offset+0),
          cursor.isNull(offset + 1) ? null : cursor.getLong(offset+1),
          cursor.isNull(offset + 2) ? null : cursor.getLong(offset+2),
          cursor.isNull(offset + 3) ? null : cursor.getLong(offset+3),
          cursor.isNull(offset + 4) ? null : cursor.getLong(offset+4),
          cursor.isNull(offset + 5) ? null : cursor.getString(offset+5),
          cursor.getString(offset+6),
          cursor.getString(offset+7)
        );
        return pattern;
    }

    @Override
    protected void readEntity(Cursor cursor, InformationPattern entity, int offset) {
        // Refills an existing object in place with the same mapping, overwriting all eight fields,
        // including the id.
        entity.setId(cursor.isNull(offset+0) ? null : cursor.getLong(offset + 0));
        entity.setPatternid(cursor.isNull(offset+1) ? null : cursor.getLong(offset+1));
        entity.setPageid(cursor.isNull(offset+2) ? null : cursor.getLong(offset+2));
        entity.setRefugeId(cursor.isNull(offset+3) ? null : cursor.getLong(offset+3));
        entity.setOrder(cursor.isNull(offset+4) ? null : cursor.getLong(offset+4));
        entity.setDescription(cursor.isNull(offset+5) ? null : cursor.getString(offset+5));
        entity.setImage(cursor.getString(offset+6));
        entity.setUpdatedTime(cursor.getString(offset+7));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads _id, the same value getKey returns.
        return cursor.isNull(offset+0)?null:cursor.getLong(offset+0);
    }

    @Override
    protected Long updateKeyAfterInsert(InformationPattern informationPattern, long l) {
        // Because _id is an INTEGER PRIMARY KEY, the row id from the insert equals the stored _id.
        informationPattern.setId(l);
        return l;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property lists ordinal, Java type, property name, primary-key flag and column name;
     * ordinals equal the cursor offsets used in readEntity, and only Id is flagged as the key.
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PatternId = new Property(1, Long.class, "patternId", false, "PATTERNID");
        public final static Property PageId = new Property(2, Long.class,"pageId",false,"PAGEID");
        public final static Property RefugeId = new Property(3, Long.class, "refugeid", false, "REFUGEID");
        public final static Property Orderof = new Property(4, Long.class, "orderof", false, "ORDEROF");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property UpdatedTime = new Property(7, String.class, "updatedtime", false, "UPDATEDTIME");
    }
}
