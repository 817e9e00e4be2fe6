/*
 * Maps Projects objects to the PROJECTS SQLite table for the greenDAO AbstractDao base class,
 * which calls these overrides to write and read rows. The key is PROJECT_ID, an INTEGER PRIMARY
 * KEY that SQLite fills in when an insert leaves it NULL, and every other column is nullable TEXT.
 * Properties, createTable, bindValues and both readEntity methods share one 9-column order, with
 * each bind index one higher than the matching property ordinal and cursor offset.
 */
package com.sydelin.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROJECTS".
*/
public class ProjectsDao extends AbstractDao<Projects, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECTS";

    /**
     * Properties of entity Projects.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike tables keyed on _id, the primary key here is the PROJECT_ID column at ordinal 0.
         * Ordinal 8, playStoreUrl, is bound at index 9 and read at offset + 8.
         */
        public final static Property ProjectId = new Property(0, Long.class, "projectId", true, "PROJECT_ID");
        public final static Property ProjectName = new Property(1, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MapIcon = new Property(3, String.class, "mapIcon", false, "MAP_ICON");
        public final static Property WhiteMapIcon = new Property(4, String.class, "whiteMapIcon", false, "WHITE_MAP_ICON");
        public final static Property IosAppId = new Property(5, String.class, "iosAppId", false, "IOS_APP_ID");
        public final static Property IosUrl = new Property(6, String.class, "iosUrl", false, "IOS_URL");
        public final static Property PackageName = new Property(7, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PlayStoreUrl = new Property(8, String.class, "playStoreUrl", false, "PLAY_STORE_URL");
    }


    public ProjectsDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on an existing table into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PROJECT_ID is constrained; all eight TEXT columns accept NULL, matching the null
        // checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECTS\" (" + //
                "\"PROJECT_ID\" INTEGER PRIMARY KEY ," + // 0: projectId
                "\"PROJECT_NAME\" TEXT," + // 1: projectName
                "\"DISPLAY_NAME\" TEXT," + // 2: displayName
                "\"MAP_ICON\" TEXT," + // 3: mapIcon
                "\"WHITE_MAP_ICON\" TEXT," + // 4: whiteMapIcon
                "\"IOS_APP_ID\" TEXT," + // 5: iosAppId
                "\"IOS_URL\" TEXT," + // 6: iosUrl
                "\"PACKAGE_NAME\" TEXT," + // 7: packageName
                "\"PLAY_STORE_URL\" TEXT);"); // 8: playStoreUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Projects entity) {
        // Clears earlier bindings so each null field, skipped below, becomes NULL rather than
        // keeping a value from a previous entity.
        stmt.clearBindings();
        // A null projectId is left unbound, so SQLite assigns the key on insert, and
        // updateKeyAfterInsert then copies it back.
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(1, projectId);
        }
 
        // Every column after the key is optional text, so each one is bound only when it is
        // non-null.
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
 
        String mapIcon = entity.getMapIcon();
        if (mapIcon != null) {
            stmt.bindString(4, mapIcon);
        }
 
        String whiteMapIcon = entity.getWhiteMapIcon();
        if (whiteMapIcon != null) {
            stmt.bindString(5, whiteMapIcon);
        }
 
        String iosAppId = entity.getIosAppId();
        if (iosAppId != null) {
            stmt.bindString(6, iosAppId);
        }
 
        String iosUrl = entity.getIosUrl();
        if (iosUrl != null) {
            stmt.bindString(7, iosUrl);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(8, packageName);
        }
 
        String playStoreUrl = entity.getPlayStoreUrl();
        if (playStoreUrl != null) {
            stmt.bindString(9, playStoreUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Projects readEntity(Cursor cursor, int offset) {
        // With offset 2, projectId comes from column 2 and playStoreUrl from column 10. Each value
        // is checked with isNull first, so a NULL stays null.
        Projects entity = new Projects( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // projectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mapIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // whiteMapIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iosAppId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iosUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // packageName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // playStoreUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Projects entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor call
        // above; both must change together.
        entity.setProjectId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMapIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWhiteMapIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIosAppId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIosUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackageName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlayStoreUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Projects entity, long rowId) {
        // Stores the row id SQLite returned from the insert. Since PROJECT_ID is INTEGER PRIMARY
        // KEY, that id is the key value, and getKey returns it afterwards.
        entity.setProjectId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Projects entity) {
        // A null entity and an entity not yet inserted, with no projectId, both give a null key.
        if(entity != null) {
            return entity.getProjectId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
    
}
