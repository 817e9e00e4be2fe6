/*
 * Checks the database that DaoMaster.DevOpenHelper opens under the name "dna-db". One test opens
 * it fresh at version 10 with 31 tables. It then builds a version-6 file by hand and reopens it,
 * expecting the same table names and that every DAO can load its table. The other test puts sample
 * rows into the version-6 tables and checks, after the upgrade, which values the renamed tables
 * keep and what the added columns hold. upgradeFrom6 deletes the file first, so each call starts
 * from nothing; tables and row are small cursor helpers the assertions share.
 */
package com.sydelin.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydelin.db.dao.DaoMaster;
import com.sydelin.db.dao.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import de.greenrobot.dao.AbstractDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The database as MyApplication opens it: fresh at schema 10, and upgraded from schema 6. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSchemaTest {

    /** Schema-6 tables with the columns the Schema6To7 copies read. */
    private static final String[] SCHEMA_6 = {
            "BADGE(refuge_id, refuge_name, badge_id, badge_minScore, badge_maxScore, badge_name, description, badge_imageurl, rawUrl)",
            "FIELDTIPS(FieldTip_Id, code, user_Id, refuge_id, field_Description, message, image_URL, user_Name, posted_date, created_date, updated_date, fieldTip_lat, fieldTip_lon, inappropriate, isHelpful, isadminfieldtip, birdname)",
            "FUNFACTS(_id, REFUGEID, IDINREFUGES, DESCRIPTION, IMAGEURL, INFORMATION, UPDATEDTIME)",
            "FUNFACTSPAGE(_id, PAGEID, REFUGEID, TEMPLATE, GRID, ADDITIONALINFO)",
            "FUNFACTSPATTERN(_id, PATTERNID, PAGEID, NUMBER, ORDEROF, DESCRIPTION, IMAGE, UPDATEDTIME, NUMBERSTYLE, DESCRIPTIONSTYLE, REFUGEID)",
            "GAME(_id, refuge_id, refuge_name, updated_time, question_id, question, clue_id, clue, lat, lon, image_url, game_path, answer, choices, season_startdate, season_enddate, season_id, set_id, suggestions, questions_totalPoints, clue_points, isshowed)",
            "GAMEBASICDATA(refuge_id, refuge_name, \"current_time\", game_path, gameReverseDirectionFlag, suggestions)",
            "GAMECLUES(refuge_id, clue_updated_time, question_id, clue_id, clue, bottomclue, image_url, choices, clue_points, clue_order)",
            "GAMEQUESTIONS(refuge_id, season_id, set_id, question_id, questions_totalPoints, question_updated_time, question, answer, flag, lat, lon)",
            "GAMESEASONS(refuge_id, season_updated_time, season_startdate, season_enddate, season_id)",
            "GAMESETS(season_id, set_id, isshowed, refuge_id)",
            "INFORMATIONPAGE(_id, PAGEID, REFUGEID, ISHTML, HEADING, ADDITIONALINFO, INFORMATIONPAGETYPE)",
            "INFORMATIONPATTERN(_id, PATTERNID, PAGEID, REFUGEID, ORDEROF, DESCRIPTION, IMAGE, UPDATEDTIME)",
            "LOCATION_LIST(UNIQUEID)",
            "MYFIELDTIPS(FieldTip_Id, user_Id, refuge_id, field_Description, image_URL, updated_date, fieldTip_lat, fieldTip_lon, unique_id, LIKESCOUNT, is_sync, INAPPROPRIATE, isRemoved, bird)",
            "MYPHOTOS(_id, REFUGEID, CONTESTID, USERID, DESCRIPTION, IMAGEURL, LATITUDE, LONGITUDE, UPDATEDTIME, UNIQUEID, ISSYNC, CONTEST, LIKESCOUNT, ISPUBLIC, INAPPROPRIATE, REMOVE)",
            "MYPROFILESCORE(refuge_id, user_id, badge_id, score_id, code, total, correct, earned_points, message, created_at, updated_at, date, average_time, average_per, unique_id, is_sync, total_points)",
            "OTHERREFUGES(_id, REFUGEID, LATITUDE, LONGITUDE, RADIUS, NAME, SUGGESTION, IMAGEURL, THUMBIMAGE, SPLASHIMAGE, BACKGROUND, ITEMID, DESCRIPTION, UPDATEDTIME, BIGRADIUS, ISPURCHASED, ISINREFUGE, ISDATADOWNLOADED, ISNEARGAMEPATH, INAPPPURCHASEITEMID, ISWITHINOUTERRADIUS, GAMEIMAGE)",
            "PRIVACYPOLICY(_id, REFUGEID, DESCRIPTION, REFUGENAME, UPDATEDTIME)",
            "REFUGEIMAGECOUNT(_id, refugeId, imagesCount)",
            "REFUGEPHOTOS(_id, REFUGEID, PHOTOID, CONTESTID, USERID, ISINAPPROPRIATE, ISHELPFUL, DESCRIPTION, IMAGEURL, LATITUDE, LONGITUDE, USERNAME, UPDATEDTIME, FEATUREDPHOTOS)",
            "RESOURCESDATA(_id, RESOURCEID, REFUGEID, FILENAME, UPDATEDAT, RESOURCESTYPE, ORDERID)",
            "TIMESTAMPS(_id, REFUGEID, USERID, TITLE, CURRENTTIME)",
            "STUDENT(_id)"};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallHasEveryTableOfSchema10AndUpgradeFrom6EndsWithTheSame() {
        // With no file present, the helper creates every table at its own version.
        SQLiteDatabase fresh = new DaoMaster.DevOpenHelper(context, "dna-db", null).getWritableDatabase();
        assertEquals(10, fresh.getVersion());
        Set<String> freshTables = tables(fresh);
        // The count covers only the app's tables, because tables() drops android_metadata and
        // sqlite_sequence.
        assertEquals(31, freshTables.size());
        readEveryDao(fresh);

        SQLiteDatabase upgraded = upgradeFrom6();
        // Both sides are TreeSets, so order does not matter, but a missing table or an extra one
        // fails.
        assertEquals(freshTables, tables(upgraded));
        readEveryDao(upgraded);
    }

    @Test
    public void upgradeFrom6KeepsRowsAndFillsTheAddedColumns() {
        SQLiteDatabase db = upgradeFrom6();
        // NATIONAL_SIGHTINGS has no version-6 table here. The test inserts a row itself so that
        // the line checking NATIONAL_SIGHTINGS can read the defaults of its other columns.
        db.execSQL("INSERT INTO NATIONAL_SIGHTINGS (USER_ID, REFUGE_ID) VALUES (3, 5)");
        // The OTHERREFUGES row (5, 'Lake', 'true') comes back from OTHER_REFUGES with PROJECT_ID 1
        // added.
        assertEquals("5|1|Lake|true", row(db, "SELECT REFUGE_ID, PROJECT_ID, NAME, IS_PURCHASED FROM OTHER_REFUGES"));
        assertEquals("7|1|Bay|0", row(db, "SELECT REFUGE_ID, PROJECT_ID, NAME, IS_REMOVED FROM FUTURE_REFUGES"));
        // SELECT * shows the REFUGEBIRDS row (5, 'Ducks', 'Teal') with two columns added after the
        // refuge id, holding -1 and 0.
        assertEquals("5|-1|0|Ducks|Teal", row(db, "SELECT * FROM REFUGE_BIRDS"));
        // CURRENT_TIME is quoted because, bare, SQLite reads it as the keyword for the current
        // time rather than as the column.
        assertEquals("5|2016-01-01", row(db, "SELECT REFUGE_ID, \"CURRENT_TIME\" FROM GAME_BASIC_DATA"));
        assertEquals("5|static_data|2016-02-02", row(db, "SELECT REFUGE_ID, TITLE, \"CURRENT_TIME\" FROM TIME_STAMPS WHERE REFUGE_ID = 5"));
        // The upgrade adds this row, which has REFUGE_ID -1 and USER_ID -1; row() also checks that
        // there is exactly one.
        assertEquals("-1|all_projects_other_refuges_time", row(db, "SELECT USER_ID, TITLE FROM TIME_STAMPS WHERE REFUGE_ID = -1"));
        assertEquals("1|dna", row(db, "SELECT PROJECT_ID, PROJECT_NAME FROM PROJECTS"));
        // The two one-row tables cross join to a single row. quote() shows UNIQUE_KEY as an empty
        // text value rather than NULL, which would print as NULL.
        assertEquals("''|false", row(db, "SELECT quote(UNIQUE_KEY), IS_SITE_PHOTO FROM MY_FIELD_TIPS, FIELD_TIPS"));
        assertEquals("dna|1|0", row(db, "SELECT PROJECT, PROJECT_ID, IS_BLUE_GOOSE FROM NATIONAL_SIGHTINGS"));
    }

    /** Makes a schema-6 "dna-db" with one row in some tables, then opens it as the app does. */
    private SQLiteDatabase upgradeFrom6() {
        // Without the delete, the helper could find a file left by an earlier call at version 10
        // and skip the upgrade.
        context.deleteDatabase("dna-db");
        SQLiteDatabase old = context.openOrCreateDatabase("dna-db", Context.MODE_PRIVATE, null);
        for (String table : SCHEMA_6) {
            old.execSQL("CREATE TABLE " + table);
        }
        // greenDAO's createTable with false issues a plain CREATE TABLE, so these three tables
        // must not already exist.
        com.sydelin.olddao.FutureRefugesDao.createTable(old, false);
        com.sydelin.olddao.MyBirdsDao.createTable(old, false);
        com.sydelin.olddao.RefugeBirdsDao.createTable(old, false);
        old.execSQL("INSERT INTO OTHERREFUGES (_id, REFUGEID, NAME, ISPURCHASED) VALUES (1, 5, 'Lake', 'true')");
        old.execSQL("INSERT INTO FUTUREREFUGES (REFUGEID, NAME, ISREMOVED) VALUES (7, 'Bay', '0')");
        old.execSQL("INSERT INTO REFUGEBIRDS VALUES (5, 'Ducks', 'Teal')");
        old.execSQL("INSERT INTO GAMEBASICDATA (refuge_id, \"current_time\") VALUES (5, '2016-01-01')");
        // The values fill the columns in order: _id 1, REFUGEID 5, USERID 3, TITLE 'static_data',
        // CURRENTTIME '2016-02-02'.
        old.execSQL("INSERT INTO TIMESTAMPS VALUES (1, 5, 3, 'static_data', '2016-02-02')");
        old.execSQL("INSERT INTO MYFIELDTIPS (FieldTip_Id, user_Id, refuge_id) VALUES (1, 3, 5)");
        old.execSQL("INSERT INTO FIELDTIPS (FieldTip_Id, user_Id, refuge_id) VALUES (1, 3, 5)");
        // A stored version of 6, below the helper's 10, makes the next getWritableDatabase run the
        // helper's onUpgrade instead of onCreate.
        old.setVersion(6);
        old.close();
        return new DaoMaster.DevOpenHelper(context, "dna-db", null).getWritableDatabase();
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new TreeSet<>();
        // android_metadata is created by Android and sqlite_sequence by SQLite for AUTOINCREMENT
        // keys, so neither belongs to the schema.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    /** Every DAO reads its table, so every property column is there. */
    private static void readEveryDao(SQLiteDatabase db) {
        DaoSession session = new DaoMaster(db).newSession();
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename(), dao.loadAll().size() >= 0);
        }
    }

    private static String row(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        // Exactly one row is required, so an upgrade that duplicates or loses rows fails here with
        // the query as the message.
        assertEquals(sql, 1, c.getCount());
        c.moveToFirst();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < c.getColumnCount(); i++) {
            // Columns are joined with "|": for example 5, 1, Lake and true give "5|1|Lake|true". A
            // NULL column gives null from getString, which the builder appends as "null".
            sb.append(i == 0 ? "" : "|").append(c.getString(i));
        }
        c.close();
        return sb.toString();
    }
}
