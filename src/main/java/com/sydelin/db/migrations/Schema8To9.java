/*
 * Schema changes for the step from version 8 to 9, each applied to the open database passed in.
 * MY_BIRDS is replaced by an empty table with a new column set. REFUGE_BIRDS is rebuilt through a
 * "_DUMMY" copy that keeps its rows and adds blue-goose columns. Three blue-goose tables are
 * created, and two photo and field-tip tables gain text flag columns that default to 'false'.
 */
package com.sydelin.db.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydelin.utils.CustomLog;

public class Schema8To9 {

    public static void migrateMyBirdsTable(SQLiteDatabase db) {
        CustomLog.d("Debug", "8to9 MyBirds table");

        // Existing rows are not copied; the table is recreated empty with the new columns
        db.execSQL("CREATE TABLE \"" + "MY_BIRDS" + "_DUMMY\" (" +
                "\"REFUGE_BIRD_NAME\" TEXT," + "\"REFUGE_ID\" INTEGER," + "\"BLUE_GOOSE_ID\" INTEGER," + "\"USER_ID\" INTEGER," +
                "\"TOTAL_BIRDS_COUNT\" INTEGER," + "\"REFUGE_BIRDS_ICON\" TEXT," + "\"REFUGE_BIRD_REMOVED\" TEXT," +
                "\"CREATED_AT\" TEXT," + "\"IS_BLUE_GOOSE\" TEXT," + "\"BIRDS_TYPE\" TEXT);");

        // Dropping the original before the rename frees the name MY_BIRDS for the new table.
        db.execSQL("DROP TABLE " + "MY_BIRDS");
        db.execSQL("ALTER TABLE " + "MY_BIRDS" + "_DUMMY RENAME TO " + "MY_BIRDS");
    }


    /**
     * Creates an empty site table with no primary key or constraints, so nothing prevents rows
     * that repeat a SITE_ID.
     */
    public static void addBlueGooseSites(SQLiteDatabase db) {
        CustomLog.d("Debug", "8to9migrateBlueGooseSites");

        db.execSQL("CREATE TABLE " + "\"" + "BLUE_GOOSE_SITES" + "\" (" +
                "\"" + "SITE_ID" + "\" INTEGER," +

                "\"" + "LATITUDE" + "\" REAL," +
                "\"" + "LONGITUDE" + "\" REAL," +
                "\"" + "RADIUS" + "\" INTEGER," +
                "\"" + "NAME" + "\" TEXT," +
                "\"" + "SUGGESTION" + "\" TEXT," +
                "\"" + "IMAGE_URL" + "\" TEXT," +
                "\"" + "THUMB_IMAGE" + "\" TEXT," +
                "\"" + "SPLASH_IMAGE" + "\" TEXT," +
                "\"" + "BACKGROUND" + "\" TEXT," +
                "\"" + "ITEM_ID" + "\" TEXT," +
                "\"" + "DESCRIPTION" + "\" TEXT," +
                "\"" + "UPDATED_TIME" + "\" TEXT," +
                "\"" + "BIG_RADIUS" + "\" TEXT," +
                "\"" + "IS_IN_SITE" + "\" TEXT," +
                "\"" + "IS_VISITED" + "\" TEXT," +
                "\"" + "CREATED_TIME" + "\" TEXT," +
                "\"" + "VISITED_TIME" + "\" TEXT," +
                "\"" + "IS_DATA_DOWNLOADED" + "\" TEXT" + ");");
    }
    /**
     * "_id INTEGER PRIMARY KEY" aliases the rowid, so SQLite assigns it when an insert leaves it
     * out. Any insert must supply SITE_ID_ID, CONTEST_ID and USER_ID because they are NOT NULL.
     */
    public static void addMyBlueGooseSitePhotosTable(SQLiteDatabase db) {
        CustomLog.d("Debug", "8to9migrateMyBlueGooseSitesphotos");

        db.execSQL("CREATE TABLE " + "\"" + "MY_BLUE_GOOSE_PHOTOS" + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"SITE_ID_ID\" INTEGER NOT NULL ," +
                "\"CONTEST_ID\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"DESCRIPTION\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"LATITUDE\" TEXT," +
                "\"LONGITUDE\" TEXT," +
                "\"UPDATED_TIME\" TEXT," +
                "\"UNIQUE_ID\" INTEGER," +
                "\"IS_SYNC\" TEXT," +
                "\"CONTEST\" INTEGER," +
                "\"LIKES_COUNT\" INTEGER," +
                "\"IS_PUBLIC\" INTEGER," +
                "\"INAPPROPRIATE\" INTEGER," +
                "\"UNIQUE_KEY\" TEXT," +
                "\"REMOVE\" INTEGER);");

    }
    /**
     * FIELD_TIP_ID has the declared type LONG rather than INTEGER, so it is not a rowid alias and
     * SQLite does not generate it. Inserts must provide their own value, and the key only enforces
     * uniqueness.
     */
    public static void addMyBlueGooseSiteFieldTipsTable(SQLiteDatabase db) {
        CustomLog.d("Debug", "8to9migrateBlueGooseSitesFieldtip");

        db.execSQL("CREATE TABLE " + "\"" + "MY_BLUE_GOOSE_FIELD_TIPS" + "\" (" +
                "\"" + "FIELD_TIP_ID" + "\" LONG PRIMARY KEY ," +
                "\"" + "USER_ID" + "\" INTEGER NOT NULL ," +
                "\"" + "SITE_ID" + "\" INTEGER NOT NULL ," +
                "\"" + "FIELD_DESCRIPTION" + "\" TEXT," +
                "\"" + "UNIQUE_KEY" + "\" TEXT," +
                "\"" + "IMAGE_URL" + "\" TEXT," +
                "\"" + "UPDATED_DATE" + "\" TEXT," +
                "\"" + "FIELD_TIP_LAT" + "\" REAL," +
                "\"" + "FIELD_TIP_LON" + "\" REAL," +
                "\"" + "IS_SYNC" + "\" TEXT," +
                "\"" + "LIKES_COUNT" + "\" REAL," +
                "\"" + "UNIQUE_ID" + "\" TEXT," +
                "\"" + "INAPPROPRIATE" + "\" INTEGER," +
                "\"" + "IS_REMOVED" + "\" INTEGER," +
                "\"" + "BIRD" + "\" TEXT);");


    }
    public static void migrateFieldTipsTable(SQLiteDatabase db) {
        // Existing field-tip rows get the text 'false' in the new column.
        db.execSQL("ALTER TABLE " + "FIELD_TIPS" + " ADD IS_SITE_PHOTO TEXT DEFAULT 'false'");

    }
    public static void migratePhotosTable(SQLiteDatabase db) {
        // Existing refuge photo rows get the text 'false' in the new column.
        db.execSQL("ALTER TABLE " + "REFUGE_PHOTOS" + " ADD IS_SITE_FIELD_TIP TEXT DEFAULT 'false'");

    }

    /**
     * Keeps the existing rows while adding BLUE_GOOSE_ID and IS_BLUE_GOOSE_BIRD between the refuge
     * id and the bird data.
     */
    public static void migrateRefugeBirdsTable(SQLiteDatabase db) {

        CustomLog.d("Debug", "8to9 RefugeBirds");
        db.execSQL("CREATE TABLE \"" + "REFUGE_BIRDS" + "_DUMMY\" (" +
                "\"REFUGE_ID\" INTEGER," + "\"BLUE_GOOSE_ID\" INTEGER," + "\"IS_BLUE_GOOSE_BIRD\" INTEGER," +
                "\"BIRDS_TYPE\" TEXT," + "\"BIRD_NAMES\" TEXT" + ");");

        Cursor c = db.query("REFUGE_BIRDS", null, null, null, null, null, null);
        // moveToFirst returns false on an empty result, which skips the loop without a separate
        // count check.
        if (c.moveToFirst()) {

            do {

                ContentValues values = new ContentValues();
                // Old indices 0, 1 and 2 give REFUGE_ID, BIRDS_TYPE and BIRD_NAMES.
                values.put("REFUGE_ID", c.getInt(0));
                // Copied rows are marked as not belonging to a blue goose, with id -1 and flag 0.
                values.put("BLUE_GOOSE_ID", -1);
                values.put("IS_BLUE_GOOSE_BIRD", 0);
                values.put("BIRDS_TYPE", c.getString(1));
                values.put("BIRD_NAMES", c.getString(2));
                db.insert("REFUGE_BIRDS" + "_DUMMY", null, values);
                c.moveToNext();
            }

            while (!c.isAfterLast());
        }
        c.close();
        // The cursor was closed first, and the drop must come before the rename so the name is
        // free.
        db.execSQL("DROP TABLE " + "REFUGE_BIRDS");
        db.execSQL("ALTER TABLE " + "REFUGE_BIRDS" + "_DUMMY RENAME TO " + "REFUGE_BIRDS");
    }

}
