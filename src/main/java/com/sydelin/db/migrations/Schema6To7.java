/*
 * Rebuilds the app's SQLite tables under new table and column names, one public static method per
 * table, each working only on the SQLiteDatabase it is handed and keeping no state of its own.
 * Most methods create the new table, copy every row from the old column names with INSERT ...
 * SELECT, then drop the old table. BADGE and GAME keep their names, so each is built as a _TEMP
 * table and renamed back after the old one is dropped. LOCATION_LIST is recreated empty,
 * NATIONAL_SIGHTINGS is created with no data, and STUDENT is only dropped. Each method touches its
 * own set of tables, so none depends on another having run. None of them checks whether its tables
 * exist, so each may run only once, against a database still in the old layout.
 */
package com.sydelin.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.sydelin.utils.CustomLog;

/**
 * Has no fields and only static methods, so callers invoke each migration directly without an
 * instance. Every method except dropStudentTable logs its own name under the "Debug" tag before
 * running any SQL.
 */
public class Schema6To7 {
    /**
     * Rebuilds BADGE in place. SQLite will not create a second table named BADGE while the old one
     * exists, so the new layout is built as BADGE_TEMP, filled, and renamed only after the old
     * table is gone.
     */
    public static void migrateBadgeTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateBadgeTable");
        String oldTableName = "BADGE";
        String tempTableName = oldTableName + "_TEMP";

        // BADGE_ID is declared LONG, which SQLite gives NUMERIC affinity. Because the type is not
        // INTEGER, the column is an ordinary unique key and not an alias of the rowid. Both score
        // columns are NOT NULL, so an old row with a missing score aborts the copy below.
        String createTableQuery = "CREATE TABLE \"" + tempTableName + "\" (\"REFUGE_ID\" INTEGER,\"REFUGE_NAME\" TEXT,\"BADGE_ID\" LONG PRIMARY KEY ,\"BADGE_MIN_SCORE\" INTEGER NOT NULL ,\"BADGE_MAX_SCORE\" INTEGER NOT NULL ,\"BADGE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"BADGE_IMAGE_URL\" TEXT,\"RAW_URL\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // The INSERT column list and the SELECT list are paired by position, not by name: the
        // third entry of each, BADGE_ID and badge_id, line up, and so on through all nine. Adding
        // or reordering a column means editing both lists together. If the old table lacks any
        // listed column, SQLite rejects the statement and execSQL throws before anything is
        // dropped.
        String insertDataQuery = "INSERT INTO " + tempTableName + " " +
                "(REFUGE_ID, REFUGE_NAME, BADGE_ID, BADGE_MIN_SCORE, BADGE_MAX_SCORE, BADGE_NAME," +
                " DESCRIPTION, BADGE_IMAGE_URL, RAW_URL) SELECT refuge_id, refuge_name, badge_id," +
                " badge_minScore, badge_maxScore, badge_name, description, badge_imageurl," +
                " rawUrl FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        // Dropping only after the copy has succeeded means a copy that throws leaves the original
        // BADGE and its rows in place.
        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);

        // ALTER TABLE ... RENAME TO fails while a table with the target name still exists, which
        // is why this runs after the drop. It gives the rebuilt table back the name BADGE.
        String alterTableQuery = "ALTER TABLE " + tempTableName + " RENAME TO " + oldTableName;
        sqLiteDatabase.execSQL(alterTableQuery);
    }

    /**
     * Moves FIELDTIPS to FIELD_TIPS. The new name differs from the old one, so no temporary table
     * is needed: create, copy, drop. The source columns use mixed case, such as FieldTip_Id and
     * user_Id. SQLite matches identifiers regardless of case, so only the letters have to agree.
     */
    public static void migrateFieldTipsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateFieldTipsTable");
        String oldTableName = "FIELDTIPS";
        String newTableName = "FIELD_TIPS";

        // Seventeen columns. USER_ID and REFUGE_ID are NOT NULL, so an old row missing either
        // makes the INSERT below abort with a constraint error. The drop is then never reached.
        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"FIELD_TIP_ID\" LONG PRIMARY KEY ,\"CODE\" INTEGER,\"USER_ID\" INTEGER NOT NULL ,\"REFUGE_ID\" INTEGER NOT NULL ,\"FIELD_DESCRIPTION\" TEXT,\"MESSAGE\" TEXT,\"IMAGE_URL\" TEXT,\"USER_NAME\" TEXT,\"POSTED_DATE\" TEXT,\"CREATED_DATE\" TEXT,\"UPDATED_DATE\" TEXT,\"FIELD_TIP_LAT\" REAL,\"FIELD_TIP_LON\" REAL,\"INAPPROPRIATE\" INTEGER,\"IS_HELPFUL\" INTEGER,\"IS_ADMIN_FIELD_TIP\" TEXT,\"BIRD_NAME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // Pairs by position: isadminfieldtip, sixteenth in the SELECT, lands in
        // IS_ADMIN_FIELD_TIP, sixteenth in the column list. birdname, seventeenth, fills
        // BIRD_NAME.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(FIELD_TIP_ID, CODE, USER_ID, REFUGE_ID, FIELD_DESCRIPTION, MESSAGE, IMAGE_URL, USER_NAME, POSTED_DATE," +
                " CREATED_DATE, UPDATED_DATE, FIELD_TIP_LAT, FIELD_TIP_LON, INAPPROPRIATE, IS_HELPFUL," +
                " IS_ADMIN_FIELD_TIP, BIRD_NAME) SELECT FieldTip_Id, code, user_Id, refuge_id," +
                " field_Description, message, image_URL, user_Name, posted_date, created_date," +
                " updated_date, fieldTip_lat, fieldTip_lon, inappropriate, isHelpful," +
                " isadminfieldtip, birdname FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves FUNFACTS to FUN_FACTS and maps run-together names such as REFUGEID and IDINREFUGES
     * onto their underscored forms. _id is INTEGER PRIMARY KEY, which SQLite makes the rowid, so
     * copying the old _id values keeps each row's identity. A NULL _id would be given a fresh
     * rowid instead of failing.
     */
    public static void migrateFunFactsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateFunFactsTable");
        String oldTableName = "FUNFACTS";
        String newTableName = "FUN_FACTS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"REFUGE_ID\" INTEGER NOT NULL ,\"ID_IN_REFUGES\" INTEGER NOT NULL ,\"DESCRIPTION\" TEXT,\"IMAGE_URL\" TEXT,\"INFORMATION\" TEXT,\"UPDATED_TIME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, ID_IN_REFUGES, DESCRIPTION, IMAGE_URL, INFORMATION, UPDATED_TIME)" +
                " SELECT _id, REFUGEID, IDINREFUGES, DESCRIPTION, IMAGEURL, INFORMATION, UPDATEDTIME" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Runs the same create, copy, drop sequence from FUNFACTSPAGE into FUN_FACTS_PAGE. PAGE_ID and
     * REFUGE_ID are NOT NULL, so old rows lacking PAGEID or REFUGEID stop the copy and keep the
     * old table.
     */
    public static void migrateFunFactsPageTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateFunFactsPageTable");
        String oldTableName = "FUNFACTSPAGE";
        String newTableName = "FUN_FACTS_PAGE";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"PAGE_ID\" INTEGER NOT NULL ,\"REFUGE_ID\" INTEGER NOT NULL ,\"TEMPLATE\" TEXT,\"GRID\" TEXT,\"ADDITIONAL_INFO\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, PAGE_ID, REFUGE_ID, TEMPLATE, GRID, ADDITIONAL_INFO)" +
                " SELECT _id, PAGEID, REFUGEID, TEMPLATE, GRID, ADDITIONALINFO" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Copies FUNFACTSPATTERN into FUN_FACTS_PATTERN across eleven columns. Run-together names gain
     * underscores, so ORDEROF becomes ORDER_OF and the two style columns become NUMBER_STYLE and
     * DESCRIPTION_STYLE.
     */
    public static void migrateFunFactsPatternTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateFunFactsPatternTable");
        String oldTableName = "FUNFACTSPATTERN";
        String newTableName = "FUN_FACTS_PATTERN";

        // REFUGE_ID is declared last here, after the two style columns, which is why REFUGEID also
        // comes last in the SELECT below. Position, not name, decides where each value goes.
        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"PATTERN_ID\" INTEGER NOT NULL ,\"PAGE_ID\" INTEGER NOT NULL ,\"NUMBER\" TEXT,\"ORDER_OF\" INTEGER,\"DESCRIPTION\" TEXT,\"IMAGE\" TEXT,\"UPDATED_TIME\" TEXT," +
                "\"NUMBER_STYLE\" TEXT,\"DESCRIPTION_STYLE\" TEXT,\"REFUGE_ID\" INTEGER NOT NULL );";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, PATTERN_ID, PAGE_ID, NUMBER, ORDER_OF, DESCRIPTION, IMAGE, UPDATED_TIME," +
                " NUMBER_STYLE, DESCRIPTION_STYLE, REFUGE_ID)" +
                " SELECT _id, PATTERNID, PAGEID, NUMBER, ORDEROF, DESCRIPTION, IMAGE, UPDATEDTIME," +
                " NUMBERSTYLE, DESCRIPTIONSTYLE, REFUGEID" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves FUTUREREFUGES to FUTURE_REFUGES, mapping THUMBIMAGE, UPDATEDTIME and ISREMOVED onto
     * their underscored names.
     */
    public static void migrateFutureRefugesTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateFutureRefugesTable");
        String oldTableName = "FUTUREREFUGES";
        String newTableName = "FUTURE_REFUGES";

        // REFUGE_ID is NOT NULL UNIQUE. If two old rows share a REFUGEID, the INSERT aborts on the
        // second one. SQLite's default conflict handling then undoes the whole statement, not just
        // that row, and the old table is not dropped.
        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"REFUGE_ID\" INTEGER NOT NULL UNIQUE ,\"LATITUDE\" REAL,\"LONGITUDE\" REAL,\"NAME\" TEXT,\"THUMB_IMAGE\" TEXT,\"UPDATED_TIME\" TEXT,\"IS_REMOVED\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, LATITUDE, LONGITUDE, NAME, THUMB_IMAGE, UPDATED_TIME," +
                " IS_REMOVED)" +
                " SELECT _id, REFUGEID, LATITUDE, LONGITUDE, NAME, THUMBIMAGE, UPDATEDTIME," +
                " ISREMOVED" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Rebuilds GAME in place through GAME_TEMP, for the same reason as BADGE: the table keeps its
     * name, so the new layout needs a different name until the old table is gone.
     */
    public static void migrateGameTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateGameTable");
        String oldTableName = "GAME";
        String tempTableName = oldTableName + "_TEMP";

        // REFUGE_ID, QUESTION_ID and QUESTION are all NOT NULL, so an old row with a NULL question
        // makes the copy fail.
        String createTableQuery = "CREATE TABLE \"" + tempTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"REFUGE_ID\" INTEGER NOT NULL ,\"REFUGE_NAME\" TEXT," +
                "\"UPDATED_TIME\" TEXT,\"QUESTION_ID\" INTEGER NOT NULL ,\"QUESTION\" TEXT NOT NULL ,\"CLUE_ID\" INTEGER," +
                "\"CLUE\" TEXT,\"LAT\" REAL,\"LON\" REAL,\"IMAGE_URL\" TEXT,\"GAME_PATH\" TEXT,\"ANSWER\" TEXT,\"CHOICES\" TEXT," +
                "\"SEASON_START_DATE\" TEXT,\"SEASON_END_DATE\" TEXT,\"SEASON_ID\" INTEGER,\"SET_ID\" INTEGER,\"SUGGESTIONS\" TEXT," +
                "\"QUESTIONS_TOTAL_POINTS\" INTEGER,\"CLUE_POINTS\" INTEGER,\"IS_SHOWED\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // Twenty-two columns paired by position. Old names are remapped where they differ:
        // season_startdate becomes SEASON_START_DATE, questions_totalPoints becomes
        // QUESTIONS_TOTAL_POINTS and isshowed becomes IS_SHOWED.
        String insertDataQuery = "INSERT INTO " + tempTableName + " " +
                "(_id, REFUGE_ID, REFUGE_NAME, UPDATED_TIME, QUESTION_ID, QUESTION, CLUE_ID," +
                " CLUE, LAT, LON, IMAGE_URL, GAME_PATH, ANSWER, CHOICES, SEASON_START_DATE," +
                " SEASON_END_DATE, SEASON_ID, SET_ID, SUGGESTIONS, QUESTIONS_TOTAL_POINTS," +
                " CLUE_POINTS, IS_SHOWED) SELECT _id, refuge_id, refuge_name, updated_time," +
                " question_id, question, clue_id, clue, lat, lon, image_url, game_path," +
                " answer, choices, season_startdate,season_enddate, season_id, set_id," +
                " suggestions, questions_totalPoints, clue_points, isshowed FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);

        // Runs last so that GAME exists again under its old name. Between the drop above and this
        // rename, no GAME table exists at all.
        String alterTableQuery = "ALTER TABLE " + tempTableName + " RENAME TO " + oldTableName;
        sqLiteDatabase.execSQL(alterTableQuery);
    }

    /**
     * Moves GAMEBASICDATA to GAME_BASIC_DATA, then widens the new table with two columns that the
     * copy does not fill.
     */
    public static void migrateGameBasicDataTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateGameBasicDataTable");
        String oldTableName = "GAMEBASICDATA";
        String newTableName = "GAME_BASIC_DATA";

        // REFUGE_ID is the LONG primary key, so at most one row per refuge survives. A second old
        // row with the same refuge_id aborts the copy.
        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"REFUGE_ID\" LONG PRIMARY KEY ,\"REFUGE_NAME\" TEXT," +
                "\"CURRENT_TIME\" TEXT,\"GAME_PATH\" TEXT,\"GAME_REVERSE_DIRECTION_FLAG\" INTEGER,\"SUGGESTIONS\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // current_time is double-quoted because unquoted CURRENT_TIME is an SQLite keyword that
        // yields the current UTC time. Quoted, it names the old column, so the stored value is
        // copied instead of being replaced by the time of migration.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(REFUGE_ID, REFUGE_NAME, CURRENT_TIME, GAME_PATH, GAME_REVERSE_DIRECTION_FLAG," +
                " SUGGESTIONS) SELECT refuge_id, refuge_name, \"current_time\", game_path," +
                " gameReverseDirectionFlag, suggestions FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);

        // Adding these after the copy keeps the INSERT lists matched to the old table. ADD COLUMN
        // without a default leaves both new columns NULL in every copied row.
        String alterTableQuery1 = "ALTER TABLE " + newTableName + " ADD COLUMN \"FB_BADGE_BACKGROUND\" TEXT;";
        sqLiteDatabase.execSQL(alterTableQuery1);

        String alterTableQuery2 = "ALTER TABLE " + newTableName + " ADD COLUMN \"FINAL_SCORE_IMAGE_URL\" TEXT;";
        sqLiteDatabase.execSQL(alterTableQuery2);
    }

    /**
     * Moves GAMECLUES to GAME_CLUES, keyed by CLUE_ID. REFUGE_ID and QUESTION_ID must be non-null
     * in every old row.
     */
    public static void migrateGameCluesTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateGameCluesTable");
        String oldTableName = "GAMECLUES";
        String newTableName = "GAME_CLUES";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"REFUGE_ID\" INTEGER NOT NULL ,\"CLUE_UPDATED_TIME\" TEXT," +
                "\"QUESTION_ID\" INTEGER NOT NULL ,\"CLUE_ID\" LONG PRIMARY KEY ,\"CLUE\" TEXT," +
                "\"BOTTOM_CLUE\" TEXT,\"IMAGE_URL\" TEXT,\"CHOICES\" TEXT,\"CLUE_POINTS\" INTEGER,\"CLUE_ORDER\" INTEGER);";
        sqLiteDatabase.execSQL(createTableQuery);

        // bottomclue is the only source name that changes shape, becoming BOTTOM_CLUE. The rest
        // keep their spelling and differ only in case, which SQLite ignores.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(REFUGE_ID, CLUE_UPDATED_TIME, QUESTION_ID, CLUE_ID, CLUE, BOTTOM_CLUE," +
                " IMAGE_URL, CHOICES, CLUE_POINTS, CLUE_ORDER) SELECT refuge_id," +
                " clue_updated_time, question_id, clue_id, clue, bottomclue, image_url, choices," +
                " clue_points, clue_order FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves GAMEQUESTIONS to GAME_QUESTIONS, keyed by QUESTION_ID. Unlike most tables here, no
     * column besides the key carries a NOT NULL constraint.
     */
    public static void migrateGameQuestionsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateGameQuestionsTable");
        String oldTableName = "GAMEQUESTIONS";
        String newTableName = "GAME_QUESTIONS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"REFUGE_ID\" INTEGER,\"SEASON_ID\" INTEGER,\"SET_ID\" INTEGER," +
                "\"QUESTION_ID\" LONG PRIMARY KEY ,\"QUESTION_TOTAL_POINTS\" INTEGER,\"QUESTION_UPDATED_TIME\" TEXT," +
                "\"QUESTION\" TEXT,\"ANSWER\" TEXT,\"FLAG\" TEXT,\"LAT\" REAL,\"LON\" REAL);";
        sqLiteDatabase.execSQL(createTableQuery);

        // questions_totalPoints is copied into QUESTION_TOTAL_POINTS, which is singular here,
        // while the GAME table above uses the plural QUESTIONS_TOTAL_POINTS. Keep the two
        // spellings apart when editing either table.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(REFUGE_ID, SEASON_ID, SET_ID, QUESTION_ID, QUESTION_TOTAL_POINTS," +
                " QUESTION_UPDATED_TIME, QUESTION, ANSWER, FLAG, LAT, LON) SELECT refuge_id," +
                " season_id, set_id, question_id, questions_totalPoints, question_updated_time," +
                " question, answer, flag, lat, lon FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves GAMESEASONS to GAME_SEASONS. SEASON_ID comes last in both the new layout and the
     * SELECT and is the primary key, so duplicate season_id values in the old table abort the
     * copy.
     */
    public static void migrateGameSeasonsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateGameSeasonsTable");
        String oldTableName = "GAMESEASONS";
        String newTableName = "GAME_SEASONS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"REFUGE_ID\" INTEGER NOT NULL ," +
                "\"SEASON_UPDATED_TIME\" TEXT,\"SEASON_START_DATE\" TEXT,\"SEASON_END_DATE\" TEXT," +
                "\"SEASON_ID\" LONG PRIMARY KEY );";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(REFUGE_ID, SEASON_UPDATED_TIME, SEASON_START_DATE, SEASON_END_DATE," +
                " SEASON_ID) SELECT refuge_id, season_updated_time, season_startdate," +
                " season_enddate, season_id FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Copies four columns from GAMESETS to GAME_SETS, keyed by SET_ID. isshowed becomes IS_SHOWED,
     * matching the column of the same name in GAME.
     */
    public static void migrateGameSetsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateGameSetsTable");
        String oldTableName = "GAMESETS";
        String newTableName = "GAME_SETS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"SEASON_ID\" INTEGER," +
                "\"SET_ID\" LONG PRIMARY KEY ,\"IS_SHOWED\" TEXT,\"REFUGE_ID\" INTEGER);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(SEASON_ID, SET_ID, IS_SHOWED, REFUGE_ID) SELECT season_id, set_id, isshowed," +
                " refuge_id FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * The old table is INFORMATIONPAGE, in the singular, and it becomes INFORMATION_PAGE. The DROP
     * below must name the old table exactly, or execSQL throws after the new table has already
     * been filled.
     */
    public static void migrateInformationPagesTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateInformationPagesTable");
        String oldTableName = "INFORMATIONPAGE";
        String newTableName = "INFORMATION_PAGE";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"PAGE_ID\" INTEGER NOT NULL ," +
                "\"REFUGE_ID\" INTEGER NOT NULL ,\"IS_HTML\" INTEGER,\"HEADING\" TEXT,\"ADDITIONAL_INFO\" TEXT," +
                "\"INFORMATION_PAGE_TYPE\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, PAGE_ID, REFUGE_ID, IS_HTML, HEADING, ADDITIONAL_INFO, INFORMATION_PAGE_TYPE)" +
                " SELECT _id, PAGEID, REFUGEID, ISHTML, HEADING, ADDITIONALINFO," +
                " INFORMATIONPAGETYPE FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Runs the same three steps for INFORMATIONPATTERN. PATTERN_ID, PAGE_ID and REFUGE_ID are all
     * NOT NULL in the new layout.
     */
    public static void migrateInformationPatternTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateInformationPatternTable");
        String oldTableName = "INFORMATIONPATTERN";
        String newTableName = "INFORMATION_PATTERN";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"PATTERN_ID\" INTEGER NOT NULL ,\"PAGE_ID\" INTEGER NOT NULL ,\"REFUGE_ID\" INTEGER NOT NULL ," +
                "\"ORDER_OF\" INTEGER,\"DESCRIPTION\" TEXT,\"IMAGE\" TEXT,\"UPDATED_TIME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, PATTERN_ID, PAGE_ID, REFUGE_ID, ORDER_OF, DESCRIPTION, IMAGE, UPDATED_TIME)" +
                " SELECT _id, PATTERNID, PAGEID, REFUGEID, ORDEROF, DESCRIPTION, IMAGE, UPDATEDTIME" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Unlike the other migrations, this drops LOCATION_LIST first and recreates it empty, so every
     * stored row is discarded, not copied. The drop must come first because the new table reuses
     * the same name.
     */
    public static void migrateLocationListTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateLocationListTable");
        String oldTableName = "LOCATION_LIST";

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);

        // UNIQUE_ID is declared INTEGER PRIMARY KEY, which makes it the rowid alias of the
        // recreated table.
        String createTableQuery = "CREATE TABLE \"" + oldTableName + "\" (\"UNIQUE_ID\" INTEGER PRIMARY KEY NOT NULL ,\"LATITUDE\" REAL," +
                "\"LONGITUDE\" REAL,\"ANSWER\" TEXT,\"IS_ANSWERED\" INTEGER);";
        sqLiteDatabase.execSQL(createTableQuery);
    }

    /**
     * Moves MYBIRDS to MY_BIRDS. The new table has no primary key and no NOT NULL column, so every
     * old row is copied as it is, duplicates included.
     */
    public static void migrateMyBirdsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateMyBirdsTable");
        String oldTableName = "MYBIRDS";
        String newTableName = "MY_BIRDS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"TOTAL_BIRDS_COUNT\" TEXT,\"TOTAL_BIRDS_NAME\" TEXT," +
                "\"REFUGE_ID\" INTEGER,\"USER_ID\" INTEGER,\"REFUGE_BIRDS_COUNT\" TEXT," +
                "\"REFUGE_BIRDS_NAME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // The source column total_bird_names fills TOTAL_BIRDS_NAME. The two names differ by more
        // than underscores, so they are matched by position, second in each list.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(TOTAL_BIRDS_COUNT, TOTAL_BIRDS_NAME, REFUGE_ID, USER_ID, REFUGE_BIRDS_COUNT, REFUGE_BIRDS_NAME)" +
                " SELECT total_birds_count, total_bird_names, refuge_id, user_id, refuge_birds_count," +
                " refuge_birds_name FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves MYFIELDTIPS to MY_FIELD_TIPS, keyed by FIELD_TIP_ID as LONG, in the same way as
     * FIELD_TIPS.
     */
    public static void migrateMyFieldTipsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateMyFieldTipsTable");
        String oldTableName = "MYFIELDTIPS";
        String newTableName = "MY_FIELD_TIPS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"FIELD_TIP_ID\" LONG PRIMARY KEY ,\"USER_ID\" INTEGER NOT NULL ," +
                "\"REFUGE_ID\" INTEGER NOT NULL ,\"FIELD_DESCRIPTION\" TEXT,\"IMAGE_URL\" TEXT," +
                "\"UPDATED_DATE\" TEXT,\"FIELD_TIP_LAT\" REAL,\"FIELD_TIP_LON\" REAL," +
                "\"UNIQUE_ID\" INTEGER,\"LIKES_COUNT\" INTEGER,\"IS_SYNC\" TEXT,\"INAPPROPRIATE\" INTEGER," +
                "\"IS_REMOVED\" INTEGER,\"BIRD\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // Fourteen columns. LIKESCOUNT and INAPPROPRIATE are upper case in the source while their
        // neighbours are mixed case, which SQLite treats the same. isRemoved feeds IS_REMOVED and
        // bird feeds BIRD.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(FIELD_TIP_ID, USER_ID, REFUGE_ID, FIELD_DESCRIPTION, IMAGE_URL, UPDATED_DATE," +
                " FIELD_TIP_LAT, FIELD_TIP_LON, UNIQUE_ID, LIKES_COUNT, IS_SYNC, INAPPROPRIATE," +
                " IS_REMOVED, BIRD) SELECT FieldTip_Id, user_Id, refuge_id, field_Description," +
                " image_URL, updated_date, fieldTip_lat, fieldTip_lon, unique_id, LIKESCOUNT," +
                " is_sync, INAPPROPRIATE, isRemoved, bird FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Creates NATIONAL_SIGHTINGS with no data to copy. It has the FIELD_TIPS columns plus
     * REFUGE_NAME, but here FIELD_TIP_ID is INTEGER PRIMARY KEY, making it the rowid, whereas
     * FIELD_TIPS declares it LONG. There is no IF NOT EXISTS, so calling this when the table
     * already exists throws.
     */
    public static void createNationalSightingsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "createNationalSightingsTable");
        String newTableName = "NATIONAL_SIGHTINGS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"FIELD_TIP_ID\" INTEGER PRIMARY KEY ,\"CODE\" INTEGER," +
                "\"USER_ID\" INTEGER NOT NULL ,\"REFUGE_ID\" INTEGER NOT NULL ,\"FIELD_DESCRIPTION\" TEXT," +
                "\"MESSAGE\" TEXT,\"IMAGE_URL\" TEXT,\"USER_NAME\" TEXT,\"POSTED_DATE\" TEXT," +
                "\"CREATED_DATE\" TEXT,\"UPDATED_DATE\" TEXT,\"FIELD_TIP_LAT\" REAL,\"FIELD_TIP_LON\" REAL," +
                "\"INAPPROPRIATE\" INTEGER,\"IS_HELPFUL\" INTEGER,\"IS_ADMIN_FIELD_TIP\" TEXT," +
                "\"BIRD_NAME\" TEXT,\"REFUGE_NAME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);
    }

    /**
     * Moves MYPHOTOS to MY_PHOTOS. LATITUDE and LONGITUDE have TEXT affinity here, so numeric
     * values from the old columns are stored as text.
     */
    public static void migrateMyPhotosTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateMyPhotosTable");
        String oldTableName = "MYPHOTOS";
        String newTableName = "MY_PHOTOS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ,\"REFUGE_ID\" INTEGER NOT NULL ," +
                "\"CONTEST_ID\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"DESCRIPTION\" TEXT," +
                "\"IMAGE_URL\" TEXT,\"LATITUDE\" TEXT,\"LONGITUDE\" TEXT,\"UPDATED_TIME\" TEXT," +
                "\"UNIQUE_ID\" INTEGER,\"IS_SYNC\" TEXT,\"CONTEST\" INTEGER,\"LIKES_COUNT\" INTEGER," +
                "\"IS_PUBLIC\" INTEGER,\"INAPPROPRIATE\" INTEGER,\"REMOVE\" INTEGER);";
        sqLiteDatabase.execSQL(createTableQuery);

        // Sixteen values are paired by position. CONTESTID and CONTEST are separate sources for
        // CONTEST_ID, third, and CONTEST, twelfth, and must not be swapped.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, CONTEST_ID, USER_ID, DESCRIPTION, IMAGE_URL, LATITUDE," +
                " LONGITUDE, UPDATED_TIME, UNIQUE_ID, IS_SYNC, CONTEST, LIKES_COUNT, IS_PUBLIC," +
                " INAPPROPRIATE, REMOVE) SELECT _id, REFUGEID, CONTESTID, USERID, DESCRIPTION," +
                " IMAGEURL, LATITUDE, LONGITUDE, UPDATEDTIME, UNIQUEID, ISSYNC, CONTEST, LIKESCOUNT," +
                " ISPUBLIC, INAPPROPRIATE, REMOVE FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * MYPROFILESCORE becomes MY_PROFILE_SCORES, with the plural only on the new name. SCORE_ID is
     * the LONG key.
     */
    public static void migrateMyProfileScoresTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateMyProfileScoresTable");
        String oldTableName = "MYPROFILESCORE";
        String newTableName = "MY_PROFILE_SCORES";

        // Seven columns are NOT NULL: REFUGE_ID, USER_ID, BADGE_ID, CODE, TOTAL, CORRECT and
        // EARNED_POINTS. One old row with NULL in any of them aborts the whole copy.
        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"REFUGE_ID\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ," +
                "\"BADGE_ID\" INTEGER NOT NULL ,\"SCORE_ID\" LONG PRIMARY KEY ,\"CODE\" INTEGER NOT NULL ," +
                "\"TOTAL\" INTEGER NOT NULL ,\"CORRECT\" INTEGER NOT NULL ,\"EARNED_POINTS\" INTEGER NOT NULL ," +
                "\"MESSAGE\" TEXT,\"CREATED_AT\" TEXT,\"UPDATED_AT\" TEXT," +
                "\"DATE\" TEXT,\"AVERAGE_TIME\" TEXT,\"AVERAGE_PER\" TEXT,\"UNIQUE_ID\" INTEGER," +
                "\"IS_SYNC\" TEXT,\"TOTAL_POINTS\" INTEGER);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(REFUGE_ID, USER_ID, BADGE_ID, SCORE_ID, CODE, TOTAL, CORRECT, EARNED_POINTS," +
                " MESSAGE, CREATED_AT, UPDATED_AT, DATE, AVERAGE_TIME, AVERAGE_PER, UNIQUE_ID," +
                " IS_SYNC, TOTAL_POINTS) SELECT refuge_id, user_id, badge_id, score_id, code, total," +
                " correct, earned_points, message, created_at, updated_at, date, average_time," +
                " average_per, unique_id, is_sync, total_points FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves OTHERREFUGES to OTHER_REFUGES, the widest table here.
     */
    public static void migrateOtherRefugesTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateOtherRefugesTable");
        String oldTableName = "OTHERREFUGES";
        String newTableName = "OTHER_REFUGES";

        // Twenty-two columns. As in FUTURE_REFUGES, REFUGE_ID is NOT NULL UNIQUE, so each refuge
        // id may appear only once. Every IS_ flag column has TEXT affinity, so whatever values the
        // old columns held are stored as text.
        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"REFUGE_ID\" INTEGER NOT NULL UNIQUE ,\"LATITUDE\" REAL,\"LONGITUDE\" REAL,\"RADIUS\" INTEGER," +
                "\"NAME\" TEXT,\"SUGGESTION\" TEXT,\"IMAGE_URL\" TEXT,\"THUMB_IMAGE\" TEXT," +
                "\"SPLASH_IMAGE\" TEXT,\"BACKGROUND\" TEXT,\"ITEM_ID\" INTEGER,\"DESCRIPTION\" TEXT," +
                "\"UPDATED_TIME\" TEXT,\"BIG_RADIUS\" TEXT,\"IS_PURCHASED\" TEXT,\"IS_IN_REFUGE\" TEXT," +
                "\"IS_DATA_DOWNLOADED\" TEXT,\"IS_NEAR_GAME_PATH\" TEXT,\"IN_APP_PURCHASE_ITEM_ID\" TEXT," +
                "\"IS_WITH_IN_OUTER_RADIUS\" TEXT,\"GAME_IMAGE\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // ITEMID and INAPPPURCHASEITEMID are distinct sources for ITEM_ID and
        // IN_APP_PURCHASE_ITEM_ID, twelfth and twentieth in each list.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, LATITUDE, LONGITUDE, RADIUS, NAME, SUGGESTION, IMAGE_URL," +
                " THUMB_IMAGE, SPLASH_IMAGE, BACKGROUND, ITEM_ID, DESCRIPTION, UPDATED_TIME," +
                " BIG_RADIUS, IS_PURCHASED, IS_IN_REFUGE, IS_DATA_DOWNLOADED, IS_NEAR_GAME_PATH," +
                " IN_APP_PURCHASE_ITEM_ID, IS_WITH_IN_OUTER_RADIUS, GAME_IMAGE) SELECT _id," +
                " REFUGEID, LATITUDE, LONGITUDE, RADIUS, NAME, SUGGESTION, IMAGEURL, THUMBIMAGE," +
                " SPLASHIMAGE, BACKGROUND, ITEMID, DESCRIPTION, UPDATEDTIME, BIGRADIUS, ISPURCHASED," +
                " ISINREFUGE, ISDATADOWNLOADED, ISNEARGAMEPATH, INAPPPURCHASEITEMID," +
                " ISWITHINOUTERRADIUS, GAMEIMAGE FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves PRIVACYPOLICY to PRIVACY_POLICY. DESCRIPTION is TEXT NOT NULL, so a row with no
     * description stops the copy.
     */
    public static void migratePrivacyPolicyTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migratePrivacyPolicyTable");
        String oldTableName = "PRIVACYPOLICY";
        String newTableName = "PRIVACY_POLICY";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"REFUGE_ID\" INTEGER NOT NULL ,\"DESCRIPTION\" TEXT NOT NULL ,\"REFUGE_NAME\" TEXT," +
                "\"UPDATED_TIME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, DESCRIPTION, REFUGE_NAME, UPDATED_TIME) SELECT _id, REFUGEID," +
                " DESCRIPTION, REFUGENAME, UPDATEDTIME FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves REFUGEBIRDS to REFUGE_BIRDS. With three columns and no key, repeated refuge_id rows
     * are all kept.
     */
    public static void migrateRefugeBirdsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateRefugeBirdsTable");
        String oldTableName = "REFUGEBIRDS";
        String newTableName = "REFUGE_BIRDS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"REFUGE_ID\" INTEGER,\"BIRDS_TYPE\" TEXT," +
                "\"BIRD_NAMES\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(REFUGE_ID, BIRDS_TYPE, BIRD_NAMES) SELECT refuge_id, birds_type, bird_names" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves REFUGEIMAGECOUNT to REFUGE_IMAGE_COUNT. refugeId and imagesCount are written in camel
     * case, and SQLite's case-insensitive names let them match the old columns however those were
     * declared.
     */
    public static void migrateRefugeImageCountTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateRefugeImageCountTable");
        String oldTableName = "REFUGEIMAGECOUNT";
        String newTableName = "REFUGE_IMAGE_COUNT";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"REFUGE_ID\" INTEGER NOT NULL ,\"IMAGES_COUNT\" INTEGER);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, IMAGES_COUNT) SELECT _id, refugeId, imagesCount FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves REFUGEPHOTOS to REFUGE_PHOTOS. Six columns are NOT NULL, including IS_INAPPROPRIATE
     * and IS_HELPFUL, so an old row with any of them NULL aborts the copy and REFUGEPHOTOS is not
     * dropped.
     */
    public static void migrateRefugePhotosTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateRefugePhotosTable");
        String oldTableName = "REFUGEPHOTOS";
        String newTableName = "REFUGE_PHOTOS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"REFUGE_ID\" INTEGER NOT NULL ,\"PHOTO_ID\" INTEGER NOT NULL ,\"CONTEST_ID\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ,\"IS_INAPPROPRIATE\" INTEGER NOT NULL ,\"IS_HELPFUL\" INTEGER NOT NULL ," +
                "\"DESCRIPTION\" TEXT,\"IMAGE_URL\" TEXT,\"LATITUDE\" TEXT,\"LONGITUDE\" TEXT," +
                "\"USER_NAME\" TEXT,\"UPDATED_TIME\" TEXT,\"FEATURED_PHOTOS\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, PHOTO_ID, CONTEST_ID, USER_ID, IS_INAPPROPRIATE, IS_HELPFUL," +
                " DESCRIPTION, IMAGE_URL, LATITUDE, LONGITUDE, USER_NAME, UPDATED_TIME," +
                " FEATURED_PHOTOS) SELECT _id, REFUGEID, PHOTOID, CONTESTID, USERID," +
                " ISINAPPROPRIATE, ISHELPFUL, DESCRIPTION, IMAGEURL, LATITUDE, LONGITUDE," +
                " USERNAME, UPDATEDTIME, FEATUREDPHOTOS FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves RESOURCESDATA to RESOURCES_DATA. RESOURCE_ID and REFUGE_ID are NOT NULL.
     */
    public static void migrateResourceTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateResourceTable");
        String oldTableName = "RESOURCESDATA";
        String newTableName = "RESOURCES_DATA";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"RESOURCE_ID\" INTEGER NOT NULL ,\"REFUGE_ID\" INTEGER NOT NULL ,\"FILE_NAME\" TEXT," +
                "\"UPDATED_AT\" TEXT,\"RESOURCE_TYPE\" TEXT,\"ORDER_ID\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        // RESOURCESTYPE, plural in the old table, feeds RESOURCE_TYPE. ORDER_ID has TEXT affinity,
        // so numeric order values become text and compare as strings: ordering by it puts 10
        // before 9.
        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, RESOURCE_ID, REFUGE_ID, FILE_NAME, UPDATED_AT, RESOURCE_TYPE, ORDER_ID)" +
                " SELECT _id, RESOURCEID, REFUGEID, FILENAME, UPDATEDAT, RESOURCESTYPE, ORDERID" +
                " FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Moves TIMESTAMPS to TIME_STAMPS. CURRENTTIME, written as one word in the old table, fills
     * CURRENT_TIME.
     */
    public static void migrateTimeStampsTable(SQLiteDatabase sqLiteDatabase) {
        CustomLog.d("Debug", "migrateTimeStampsTable");
        String oldTableName = "TIMESTAMPS";
        String newTableName = "TIME_STAMPS";

        String createTableQuery = "CREATE TABLE \"" + newTableName + "\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"REFUGE_ID\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"TITLE\" TEXT,\"CURRENT_TIME\" TEXT);";
        sqLiteDatabase.execSQL(createTableQuery);

        String insertDataQuery = "INSERT INTO " + newTableName + " " +
                "(_id, REFUGE_ID, USER_ID, TITLE, CURRENT_TIME) SELECT _id, REFUGEID, USERID, TITLE," +
                " CURRENTTIME FROM " + oldTableName + ";";
        sqLiteDatabase.execSQL(insertDataQuery);

        String dropTableQuery = "DROP TABLE " + oldTableName;
        sqLiteDatabase.execSQL(dropTableQuery);
    }

    /**
     * Removes STUDENT outright, with no copy and no log line. DROP TABLE without IF EXISTS throws
     * if STUDENT is absent, so this too may run only once.
     */
    public static void dropStudentTable(SQLiteDatabase sqLiteDatabase) {
        String dropTableQuery = "DROP TABLE STUDENT";
        sqLiteDatabase.execSQL(dropTableQuery);
    }

}
