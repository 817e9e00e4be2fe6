/*
 * Defines the SQLite schema, at version 10, for the app's greenDAO entities and upgrades older
 * on-device databases to it. createAllTables and dropAllTables call each DAO's static table helper
 * in the same order. The constructor registers those same DAO classes, so newSession can pass
 * their configurations to a DaoSession. OpenHelper builds a fresh database through
 * createAllTables. DevOpenHelper's onUpgrade instead picks a starting point from the stored
 * version and runs the per-schema migration groups in ascending order until the tables match
 * schema 10.
 */
package com.sydelin.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sydelin.db.migrations.Schema6To7;
import com.sydelin.db.migrations.Schema7To8;
import com.sydelin.db.migrations.Schema8To9;
import com.sydelin.db.migrations.Schema9to10;
import com.sydelin.utils.CustomLog;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper, which compares it with the version stored in the file to
     * choose between onCreate and onUpgrade, and to AbstractDaoMaster. Raising it without adding a
     * matching step to DevOpenHelper.onUpgrade leaves existing installs without the new layout.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The 31 calls here, in dropAllTables and in the constructor name the same DAOs in the
        // same order; a DAO added to one list must be added to all three. ifNotExists is passed
        // straight to each DAO's own createTable.
        BadgeDao.createTable(db, ifNotExists);
        FieldTipsDao.createTable(db, ifNotExists);
        NationalSightingsDao.createTable(db, ifNotExists);
        FunFactsDao.createTable(db, ifNotExists);
        FunFactsPageDao.createTable(db, ifNotExists);
        FunFactsPatternDao.createTable(db, ifNotExists);
        FutureRefugesDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        GameBasicDataDao.createTable(db, ifNotExists);
        GameCluesDao.createTable(db, ifNotExists);
        GameQuestionsDao.createTable(db, ifNotExists);
        GameSeasonsDao.createTable(db, ifNotExists);
        GameSetsDao.createTable(db, ifNotExists);
        InformationPageDao.createTable(db, ifNotExists);
        InformationPatternDao.createTable(db, ifNotExists);
        LocationListDao.createTable(db, ifNotExists);
        MyBirdsDao.createTable(db, ifNotExists);
        MyFieldTipsDao.createTable(db, ifNotExists);
        MyBlueGooseFieldTipsDao.createTable(db, ifNotExists);
        MyPhotosDao.createTable(db, ifNotExists);
        MyBlueGoosePhotosDao.createTable(db, ifNotExists);
        MyProfileScoresDao.createTable(db, ifNotExists);
        OtherRefugesDao.createTable(db, ifNotExists);
        BlueGooseSitesDao.createTable(db, ifNotExists);
        PrivacyPolicyDao.createTable(db, ifNotExists);
        RefugeBirdsDao.createTable(db, ifNotExists);
        RefugeImageCountDao.createTable(db, ifNotExists);
        RefugePhotosDao.createTable(db, ifNotExists);
        ResourcesDataDao.createTable(db, ifNotExists);
        TimeStampsDao.createTable(db, ifNotExists);
        ProjectsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that is already missing should not stop the rest of the list
        // from being dropped.
        BadgeDao.dropTable(db, ifExists);
        FieldTipsDao.dropTable(db, ifExists);
        NationalSightingsDao.dropTable(db, ifExists);
        FunFactsDao.dropTable(db, ifExists);
        FunFactsPageDao.dropTable(db, ifExists);
        FunFactsPatternDao.dropTable(db, ifExists);
        FutureRefugesDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        GameBasicDataDao.dropTable(db, ifExists);
        GameCluesDao.dropTable(db, ifExists);
        GameQuestionsDao.dropTable(db, ifExists);
        GameSeasonsDao.dropTable(db, ifExists);
        GameSetsDao.dropTable(db, ifExists);
        InformationPageDao.dropTable(db, ifExists);
        InformationPatternDao.dropTable(db, ifExists);
        LocationListDao.dropTable(db, ifExists);
        MyBirdsDao.dropTable(db, ifExists);
        MyFieldTipsDao.dropTable(db, ifExists);
        MyBlueGooseFieldTipsDao.dropTable(db, ifExists);
        MyPhotosDao.dropTable(db, ifExists);
        MyBlueGoosePhotosDao.dropTable(db, ifExists);
        MyProfileScoresDao.dropTable(db, ifExists);
        OtherRefugesDao.dropTable(db, ifExists);
        BlueGooseSitesDao.dropTable(db, ifExists);
        PrivacyPolicyDao.dropTable(db, ifExists);
        RefugeBirdsDao.dropTable(db, ifExists);
        RefugeImageCountDao.dropTable(db, ifExists);
        RefugePhotosDao.dropTable(db, ifExists);
        ResourcesDataDao.dropTable(db, ifExists);
        TimeStampsDao.dropTable(db, ifExists);
        ProjectsDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it supplies only onCreate; every subclass must provide onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * SCHEMA_VERSION is fixed here, so callers choose only the file name and cursor factory.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when SQLiteOpenHelper finds no stored version. It creates every table with
            // ifNotExists false, since a brand-new file should have none yet.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Migrates older schemas step by step on upgrade; recreates all tables otherwise. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * SQLiteOpenHelper runs this inside a transaction and stores the new version only if it
         * returns normally. Any SQLException from an ALTER or a migration rolls the whole upgrade
         * back and leaves the old version in place, so the same steps run again on the next open.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            CustomLog.d("Debug", "oldVersion = " + oldVersion + " newVersion = " + newVersion);
            // Each branch enters the migration chain at the step for its starting version and then
            // falls through to every later group. For example, oldVersion 7 runs the groups for
            // schemas 7, 8 and 9 and ends at 10.
            if (oldVersion < newVersion) {
                int onVersion = oldVersion;

                // Covers every stored version up to 4. It adds seven columns across RESOURCESDATA,
                // REFUGEPHOTOS, FIELDTIPS, INFORMATIONPAGE and MYFIELDTIPS before the full chain
                // from schema 6 runs. SQLite rejects ADD COLUMN for a column that already exists,
                // so these statements assume the table still lacks it.
                if(onVersion <= 4) {
                    String sql = "ALTER TABLE RESOURCESDATA ADD COLUMN 'ORDERID' TEXT;";
                    db.execSQL(sql);

                    sql = "ALTER TABLE RESOURCESDATA ADD COLUMN 'RESOURCESTYPE' TEXT;";
                    db.execSQL(sql);

                    sql = "ALTER TABLE REFUGEPHOTOS ADD COLUMN 'FEATUREDPHOTOS' TEXT;";
                    db.execSQL(sql);

                    sql = "ALTER TABLE FIELDTIPS ADD COLUMN 'isadminfieldtip' TEXT;";
                    db.execSQL(sql);
                    sql = "ALTER TABLE INFORMATIONPAGE ADD COLUMN 'INFORMATIONPAGETYPE' TEXT;";
                    db.execSQL(sql);

                    sql = "ALTER TABLE FIELDTIPS ADD COLUMN 'birdname' TEXT;";
                    db.execSQL(sql);

                    sql = "ALTER TABLE MYFIELDTIPS ADD COLUMN 'bird' TEXT;";
                    db.execSQL(sql);
                    
                    // These tables come from the olddao classes, not the current DAOs. They are
                    // created before the chain, which contains migrations for tables of the same
                    // names.
                    com.sydelin.olddao.FutureRefugesDao.createTable(db, false);
                    com.sydelin.olddao.MyBirdsDao.createTable(db, false);
                    com.sydelin.olddao.RefugeBirdsDao.createTable(db, false);
                    
                    // There is no separate group for version 5; from here the path is the same as
                    // the one starting at schema 6.
                    changeDatabaseTableNamesFromSchema6(db);
                    changeDatabaseTableNamesFromSchema7(db);
                    changeDatabaseTableNamesFromSchema8(db);
                    changeDatabaseTableNamesFromSchema9(db);
                    
                }else if(onVersion <= 5) {
                    // Only version 5 reaches this branch, because every lower value is caught
                    // above. It repeats just the last two ALTERs and two of the three olddao table
                    // creations from the version-4 path.
                    String sql = "ALTER TABLE FIELDTIPS ADD COLUMN 'birdname' TEXT;";
                      db.execSQL(sql);

                    sql = "ALTER TABLE MYFIELDTIPS ADD COLUMN 'bird' TEXT;";
                    db.execSQL(sql);
                    
                    com.sydelin.olddao.MyBirdsDao.createTable(db, false);
                    com.sydelin.olddao.RefugeBirdsDao.createTable(db, false);
                    
                    changeDatabaseTableNamesFromSchema6(db);
                    changeDatabaseTableNamesFromSchema7(db);
                    changeDatabaseTableNamesFromSchema8(db);
                    changeDatabaseTableNamesFromSchema9(db);
                    
                }
                else if (oldVersion == 6) {
                    // A version-6 database needs no column additions and goes straight into the
                    // migration chain.
                    changeDatabaseTableNamesFromSchema6(db);
                    changeDatabaseTableNamesFromSchema7(db);
                    changeDatabaseTableNamesFromSchema8(db);
                    changeDatabaseTableNamesFromSchema9(db);
                }
                else if(oldVersion == 7) {
                    // Skips the schema-6 group, whose changes a version-7 database already has.
                    changeDatabaseTableNamesFromSchema7(db);
                    changeDatabaseTableNamesFromSchema8(db);
                    changeDatabaseTableNamesFromSchema9(db);
                }
                else if(oldVersion == 8) {
                    // Runs the last two groups only, taking schema 8 through 9 to 10.
                    changeDatabaseTableNamesFromSchema8(db);
                    changeDatabaseTableNamesFromSchema9(db);
                }
                else if(oldVersion == 9) {
                	// One step is left: the schema-9 group migrates NationalSightings.
                	changeDatabaseTableNamesFromSchema9(db);
                }
            } else {
                // Reached only when oldVersion is not below newVersion. It discards all stored
                // rows and rebuilds the empty schema through onCreate.
                dropAllTables(db, true);
                onCreate(db);
            }
          
        }

        /**
         * Moves a schema-9 database to 10 through Schema9to10; NationalSightings is the only table
         * it touches.
         */
        private void changeDatabaseTableNamesFromSchema9(SQLiteDatabase db) {
        	Schema9to10.migrateNationalSightings(db);
		}

		/**
		 * Moves schema 8 to 9 by migrating MyBirds, FieldTips, Photos and RefugeBirds and adding
		 * the three BlueGoose tables. The order of these calls is kept exactly as listed.
		 */
		private void changeDatabaseTableNamesFromSchema8(SQLiteDatabase db) {
			Schema8To9.migrateMyBirdsTable(db);
			Schema8To9.addBlueGooseSites(db);
			Schema8To9.addMyBlueGooseSiteFieldTipsTable(db);
			Schema8To9.addMyBlueGooseSitePhotosTable(db);
			Schema8To9.migrateFieldTipsTable(db);
			Schema8To9.migratePhotosTable(db);
			Schema8To9.migrateRefugeBirdsTable(db);
			
		}

		/**
		 * Moves schema 7 to 8: it first adds the Projects table, then migrates six existing
		 * tables, finishing with TimeStamps.
		 */
		private void changeDatabaseTableNamesFromSchema7(SQLiteDatabase db) {
            Schema7To8.addProjectsTable(db);
			Schema7To8.migrateOtherRefugesTable(db);
            Schema7To8.migrateFutureRefugesTable(db);
			Schema7To8.migrateNationalSightings(db);
			Schema7To8.migrateMyFieldTips(db);
			Schema7To8.migrateMyPhotos(db);
			Schema7To8.migrateTimeStampTable(db);
			
		}

		/**
		 * Moves schema 6 to 7 with one migration per table. It then drops the Student table and
		 * creates NationalSightings as the last two steps.
		 */
		private void changeDatabaseTableNamesFromSchema6(SQLiteDatabase db) {
            Schema6To7.migrateBadgeTable(db);
            Schema6To7.migrateFieldTipsTable(db);
            Schema6To7.migrateFunFactsTable(db);
            Schema6To7.migrateFunFactsPageTable(db);
            Schema6To7.migrateFunFactsPatternTable(db);
            Schema6To7.migrateFutureRefugesTable(db);
            Schema6To7.migrateGameTable(db);
            Schema6To7.migrateGameBasicDataTable(db);
            Schema6To7.migrateGameCluesTable(db);
            Schema6To7.migrateGameQuestionsTable(db);
            Schema6To7.migrateGameSeasonsTable(db);
            Schema6To7.migrateGameSetsTable(db);
            Schema6To7.migrateInformationPagesTable(db);
            Schema6To7.migrateInformationPatternTable(db);
            Schema6To7.migrateLocationListTable(db);
            Schema6To7.migrateMyBirdsTable(db);
            Schema6To7.migrateMyFieldTipsTable(db);
            Schema6To7.migrateMyPhotosTable(db);
            Schema6To7.migrateMyProfileScoresTable(db);
            Schema6To7.migrateOtherRefugesTable(db);
            Schema6To7.migratePrivacyPolicyTable(db);
            Schema6To7.migrateRefugeBirdsTable(db);
            Schema6To7.migrateRefugeImageCountTable(db);
            Schema6To7.migrateRefugePhotosTable(db);
            Schema6To7.migrateResourceTable(db);
            Schema6To7.migrateTimeStampsTable(db);
            Schema6To7.dropStudentTable(db);
            Schema6To7.createNationalSightingsTable(db);
        }

	}

    /**
     * Each registerDaoClass call adds that DAO's configuration to daoConfigMap, which both
     * newSession overloads pass on. A DAO left out here has no configuration in sessions built
     * from this master.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BadgeDao.class);
        registerDaoClass(FieldTipsDao.class);
        registerDaoClass(NationalSightingsDao.class);
        registerDaoClass(FunFactsDao.class);
        registerDaoClass(FunFactsPageDao.class);
        registerDaoClass(FunFactsPatternDao.class);
        registerDaoClass(FutureRefugesDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(GameBasicDataDao.class);
        registerDaoClass(GameCluesDao.class);
        registerDaoClass(GameQuestionsDao.class);
        registerDaoClass(GameSeasonsDao.class);
        registerDaoClass(GameSetsDao.class);
        registerDaoClass(InformationPageDao.class);
        registerDaoClass(InformationPatternDao.class);
        registerDaoClass(LocationListDao.class);
        registerDaoClass(MyBirdsDao.class);
        registerDaoClass(MyFieldTipsDao.class);
        registerDaoClass(MyBlueGooseFieldTipsDao.class);
        registerDaoClass(MyPhotosDao.class);
        registerDaoClass(MyBlueGoosePhotosDao.class);
        registerDaoClass(MyProfileScoresDao.class);
        registerDaoClass(OtherRefugesDao.class);
        registerDaoClass(BlueGooseSitesDao.class);
        registerDaoClass(PrivacyPolicyDao.class);
        registerDaoClass(RefugeBirdsDao.class);
        registerDaoClass(RefugeImageCountDao.class);
        registerDaoClass(RefugePhotosDao.class);
        registerDaoClass(ResourcesDataDao.class);
        registerDaoClass(TimeStampsDao.class);
        registerDaoClass(ProjectsDao.class);
    }
    
    /**
     * Uses the Session identity scope, so within one DaoSession loading the same key again returns
     * the cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the identity scope, for example one that caches nothing when objects
     * must always be read fresh.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
