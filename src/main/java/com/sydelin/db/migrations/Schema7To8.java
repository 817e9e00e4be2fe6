/*
 * Schema changes for the step from version 7 to 8 of an Android SQLite database, as static methods
 * that each take the open database. OTHER_REFUGES and FUTURE_REFUGES gain a PROJECT_ID column by
 * being rebuilt: each method creates a "_DUMMY" copy, copies every old row into it, drops the
 * original and renames the copy. A new PROJECTS table is seeded with one project. Several tables
 * gain columns through ALTER TABLE, and a TIME_STAMPS row is inserted. Each method changes the
 * schema without checking it first, so each can run only once on a given database.
 */
package com.sydelin.db.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydelin.utils.Constants;
import com.sydelin.utils.CustomLog;

public class Schema7To8 {


    /**
     * Fails at the CREATE TABLE if an OTHER_REFUGES_DUMMY table is still present, since the
     * statement has no IF NOT EXISTS.
     */
    public static void migrateOtherRefugesTable(SQLiteDatabase db) {
        CustomLog.d("Debug", "7to8OtherRefuges");

        // Rebuild the table with a PROJECT_ID column by copying rows into a new table
        db.execSQL("CREATE TABLE \"" + "OTHER_REFUGES" + "_DUMMY\" (" +
                "\"REFUGE_ID\" INTEGER," + "\"PROJECT_ID\" INTEGER," + "\"LATITUDE\" REAL," + "\"LONGITUDE\" REAL," +
                "\"RADIUS\" INTEGER," + "\"NAME\" TEXT," + "\"SUGGESTION\" TEXT," + "\"IMAGE_URL\" TEXT," +
                "\"THUMB_IMAGE\" TEXT," + "\"SPLASH_IMAGE\" TEXT," + "\"BACKGROUND\" TEXT," +
                "\"ITEM_ID\" TEXT," + "\"DESCRIPTION\" TEXT," + "\"UPDATED_TIME\" TEXT," + "\"BIG_RADIUS\" TEXT," +
                "\"IS_PURCHASED\" TEXT," + "\"IS_IN_REFUGE\" TEXT," + "\"IS_DATA_DOWNLOADED\" TEXT," +
                "\"IS_NEAR_GAME_PATH\" TEXT," + "\"IN_APP_PURCHASE_ITEM_ID\" TEXT," +
                "\"IS_WITH_IN_OUTER_RADIUS\" TEXT," +
                "\"GAME_IMAGE\" TEXT" + ");");

        // Null arguments select every row and every column, so the cursor's column indices follow
        // the old table's column order.
        Cursor c = db.query("OTHER_REFUGES", null, null, null, null, null, null);

        // On an empty table moveToFirst leaves no valid row, so the do-while loop would read past
        // the end; the count check skips it and only the empty copy replaces the table.
        if (c.getCount() > 0) {
            c.moveToFirst();

            do {

                ContentValues values = new ContentValues();
                // Old columns are read by position starting at index 1, so old column 0 is not
                // copied and the mapping depends on the old column order; for example, index 5 is
                // taken as NAME.
                values.put("REFUGE_ID", c.getInt(1));
                // Every existing refuge is assigned project 1, which matches the project_id
                // default that migrateNationalSightings gives sightings.
                values.put("PROJECT_ID", 1);
                values.put("LATITUDE", c.getDouble(2));
                values.put("LONGITUDE", c.getDouble(3));
                values.put("RADIUS", c.getInt(4));
                values.put("NAME", c.getString(5));
                values.put("SUGGESTION", c.getString(6));
                values.put("IMAGE_URL", c.getString(7));
                values.put("THUMB_IMAGE", c.getString(8));
                values.put("SPLASH_IMAGE", c.getString(9));
                values.put("BACKGROUND", c.getString(10));
                values.put("ITEM_ID", c.getInt(11));
                values.put("DESCRIPTION", c.getString(12));
                values.put("UPDATED_TIME", c.getString(13));
                values.put("BIG_RADIUS", c.getString(14));
                values.put("IS_PURCHASED", c.getString(15));
                values.put("IS_IN_REFUGE", c.getString(16));
                values.put("IS_DATA_DOWNLOADED", c.getString(17));
                values.put("IS_NEAR_GAME_PATH", c.getString(18));
                values.put("IN_APP_PURCHASE_ITEM_ID", c.getString(19));
                values.put("IS_WITH_IN_OUTER_RADIUS", c.getString(20));
                values.put("GAME_IMAGE", c.getString(21));
                db.insert("OTHER_REFUGES" + "_DUMMY", null, values);

                c.moveToNext();
            }

            while (!c.isAfterLast());
        }
        // The cursor is closed before the source table is dropped.
        c.close();

        // The drop must come before the rename, because the new name is still taken until the old
        // table is gone.
        db.execSQL("DROP TABLE " + "OTHER_REFUGES");
        db.execSQL("ALTER TABLE " + "OTHER_REFUGES" + "_DUMMY RENAME TO " + "OTHER_REFUGES");

    }

    public static void migrateFutureRefugesTable(SQLiteDatabase db) {
        CustomLog.d("Debug", "7to8FutureRefuges");

        // Same rebuild as for OTHER_REFUGES with fewer columns: old indices 1 to 7 map in order
        // after the inserted PROJECT_ID, so REFUGE_ID comes from index 1 and IS_REMOVED from index
        // 7.
        db.execSQL("CREATE TABLE \"" + "FUTURE_REFUGES" + "_DUMMY\" (" +
                "\"REFUGE_ID\" INTEGER," + "\"PROJECT_ID\" INTEGER," + "\"LATITUDE\" REAL," + "\"LONGITUDE\" REAL," +
                "\"NAME\" TEXT," + "\"THUMB_IMAGE\" TEXT," + "\"UPDATED_TIME\" TEXT," + "\"IS_REMOVED\" TEXT" + ");");

        Cursor c = db.query("FUTURE_REFUGES", null, null, null, null, null, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {

                ContentValues values = new ContentValues();
                values.put("REFUGE_ID", c.getInt(1));
                values.put("PROJECT_ID", 1);
                values.put("LATITUDE", c.getDouble(2));
                values.put("LONGITUDE", c.getDouble(3));
                values.put("NAME", c.getString(4));
                values.put("THUMB_IMAGE", c.getString(5));
                values.put("UPDATED_TIME", c.getString(6));
                values.put("IS_REMOVED", c.getString(7));
                db.insert("FUTURE_REFUGES" + "_DUMMY", null, values);
                c.moveToNext();
            }

            while (!c.isAfterLast());
        }

        c.close();

        db.execSQL("DROP TABLE " + "FUTURE_REFUGES");
        db.execSQL("ALTER TABLE " + "FUTURE_REFUGES" + "_DUMMY RENAME TO " + "FUTURE_REFUGES");

    }

    /**
     * Creates PROJECTS with PROJECT_ID as an INTEGER PRIMARY KEY and inserts a single starting
     * project under Constants.DEFAULT_PROJECT_ID.
     */
    public static void addProjectsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "\"" + "PROJECTS" + "\" (" +
                "\"" + "PROJECT_ID" + "\" INTEGER PRIMARY KEY ," +
                "\"" + "PROJECT_NAME" + "\" TEXT," +
                "\"" + "DISPLAY_NAME" + "\" TEXT," +
                "\"" + "MAP_ICON" + "\" TEXT," +
                "\"" + "WHITE_MAP_ICON" + "\" TEXT," +
                "\"" + "IOS_APP_ID" + "\" TEXT," +
                "\"" + "IOS_URL" + "\" TEXT," +
                "\"" + "PACKAGE_NAME" + "\" TEXT," +
                "\"" + "PLAY_STORE_URL" + "\" TEXT" + ");");

        ContentValues values = new ContentValues();
        values.put("PROJECT_ID", Constants.DEFAULT_PROJECT_ID);
        // The name "dna" is the same value that migrateNationalSightings uses as the default
        // project for existing sightings.
        values.put("PROJECT_NAME", "dna");
        values.put("DISPLAY_NAME", "GAME VERSIONS");
        values.put("MAP_ICON", "");
        values.put("WHITE_MAP_ICON", "");
        values.put("IOS_APP_ID", "");
        values.put("IOS_URL", "");
        values.put("PACKAGE_NAME", "com.sydelin");
        values.put("PLAY_STORE_URL", "https://play.google.com/store/apps/details?id=com.sydelin");
        db.insert("PROJECTS", null, values);
    }
    public static void migrateNationalSightings(SQLiteDatabase db) {

        // ADD with a DEFAULT fills every existing row, so all current sightings get project 'dna'
        // and project_id 1. The two statements are separate because SQLite's ALTER TABLE adds one
        // column at a time.
        db.execSQL("ALTER TABLE " + "NATIONAL_SIGHTINGS" + " ADD project TEXT DEFAULT 'dna'");
        db.execSQL("ALTER TABLE " + "NATIONAL_SIGHTINGS" + " ADD project_id INT DEFAULT  1");
    }
    public static void migrateMyFieldTips(SQLiteDatabase db) {
        // Existing field tips get an empty unique_key rather than NULL.
        db.execSQL("ALTER TABLE " + "MY_FIELD_TIPS" + " ADD unique_key TEXT DEFAULT ''");
    }
    public static void migrateMyPhotos(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + "MY_PHOTOS" + " ADD unique_key TEXT DEFAULT ''");
    }

    /**
     * The row uses -1 for both REFUGE_ID and USER_ID and is keyed by its TITLE, starting that
     * entry's time at a fixed initial string.
     */
    public static void migrateTimeStampTable(SQLiteDatabase db) {
        CustomLog.d("Debug", "1to2 TimeStamp");

        ContentValues values = new ContentValues();
        values.put("REFUGE_ID", -1);
        values.put("USER_ID", -1);
        values.put("TITLE", "all_projects_other_refuges_time");
        values.put("CURRENT_TIME", "2012-09-18%2000:00:00");
        db.insert("TIME_STAMPS", null, values);

    }
}
