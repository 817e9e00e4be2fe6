/*
 * Maps InformationPage objects to the INFORMATIONPAGE SQLite table through greenDAO's AbstractDao,
 * keyed by _id. The base class calls bindValues to fill a prepared statement, the readEntity pair
 * and readKey to rebuild objects and keys from cursor rows, and getKey with updateKeyAfterInsert
 * to keep the id field matching the row. These methods and the Properties ordinals share one
 * column order: _id, PAGEID, REFUGEID, ISHTML, HEADING, ADDITIONALINFO, INFORMATIONPAGETYPE.
 */
package com.sydelin.olddao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class InformationPageDao extends AbstractDao<InformationPage, Long>{
    public static final String TABLENAME = "INFORMATIONPAGE";

    public InformationPageDao(DaoConfig config) {
        super(config);
    }

    public InformationPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists){
        String constraint = ifNotExists ?"IF NOT EXISTS ":"";
        // PAGEID and REFUGEID are NOT NULL. Because bindValues leaves a null field unbound, an
        // entity with a null pageid or refugeid fails the insert with a constraint error.
        db.execSQL("CREATE TABLE "+constraint
                +"'INFORMATIONPAGE' ("
                +"'_id' INTEGER PRIMARY KEY,"
                +"'PAGEID' INTEGER NOT NULL,"
                +"'REFUGEID' INTEGER NOT NULL,"
                +"'ISHTML' INTEGER ,"
                +"'HEADING' TEXT,"
                +"'ADDITIONALINFO' TEXT,"
                +"'INFORMATIONPAGETYPE' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExist){
        String sql = "DROP TABLE "+ (ifExist?"IF EXISTS ":"")+"'INFORMATIONPAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, InformationPage informationPage) {
        // Clearing first stops a value bound for a previous entity from staying in a slot that
        // this entity skips because its field is null.
        sqLiteStatement.clearBindings();
        Long id = informationPage.getId();
        // A null id leaves _id unbound; as an INTEGER PRIMARY KEY it then gets a new rowid on
        // insert, which updateKeyAfterInsert copies back.
        if(id != null){
            sqLiteStatement.bindLong(1,id);
        }

        Long pageId = informationPage.getPageId();
        if (pageId != null) {
            sqLiteStatement.bindLong(2, pageId);
        }

        Long refugeId = informationPage.getRefugeId();
        if (refugeId != null) {
            sqLiteStatement.bindLong(3, refugeId);
        }

        Long isHTml = informationPage.getIsHTml();
        if (isHTml != null) {
            sqLiteStatement.bindLong(4, isHTml);
        }

        String heading = informationPage.getHeading();
        // bindString rejects null, so a null text field is left unbound, which stores NULL.
        if (heading != null) {
            sqLiteStatement.bindString(5, heading);
        }

        String additionInfo = informationPage.getAdditionalInfo();
        if (additionInfo != null) {
            sqLiteStatement.bindString(6, additionInfo);
        }

        String informationPageType = informationPage.getInformationpagetype();
        if (informationPageType != null) {
            sqLiteStatement.bindString(7, informationPageType);
        }
    }

    @Override
    protected Long getKey(InformationPage informationPage) {
        if(informationPage != null){
            return informationPage.getId();
        } else {
            return null;
        }
    }

    @Override
    protected InformationPage readEntity(Cursor cursor, int offset) {
        // Column i sits at cursor index offset + i; with offset 0, _id is read from 0 and
        // INFORMATIONPAGETYPE from 6.
        InformationPage informationPage = new InformationPage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.getString(offset + 4),
            cursor.getString(offset + 5),
            cursor.getString(offset+6)
        );
        return informationPage;
    }

    @Override
    protected void readEntity(Cursor cursor, InformationPage informationPage, int offset) {
        // Refills an existing object in place with the same column mapping, overwriting all seven
        // fields, including the id.
        informationPage.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset+0));
        informationPage.setPageId(cursor.isNull(offset + 1) ? null :  cursor.getLong(offset+1));
        informationPage.setRefugeId(cursor.isNull(offset + 2) ? null :  cursor.getLong(offset+2));
        informationPage.setIsHtml(cursor.isNull(offset + 3) ? null :  cursor.getLong(offset+3));
        informationPage.setHeading(cursor.getString(offset+4));
        informationPage.setAdditionalInfo(cursor.getString(offset+5));
        informationPage.setInformationpagetype(cursor.getString(offset+6));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads _id, the same value getKey returns from the entity.
        return cursor.isNull(offset + 0)?null:cursor.getLong(offset+0);
    }

    @Override
    protected Long updateKeyAfterInsert(InformationPage informationPage, long l) {
        // Since _id is an INTEGER PRIMARY KEY, the SQLite row id returned by the insert is the
        // stored _id value.
        informationPage.setId(l);
        return l;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Id = new Property(0,Long.class, "id", true, "_id");

        /**
         * The column name pageid is lower case while the table declares PAGEID; SQLite matches
         * column names without regard to case, so both refer to the same column.
         */
        public final static Property PageId = new Property(1,Long.class,"pageid",false,"pageid");

        public final static Property RefugeId = new Property(2,Long.class,"refugeid",false,"REFUGEID");

        public final static Property IsHtml = new Property(3,Long.class,"ishtml",false,"ISHTML");

        public final static Property Heading =new Property(4,String.class,"heading",false,"HEADING");

        public final static Property AdditonalInfo = new Property(5,String.class,"additionalinfo",false,"ADDITIONALINFO");

        public final static Property informationPageType = new Property(6,String.class,"informationpagetype",false,"INFORMATIONPAGETYPE");
    }
}
