/*
 * Adds an IS_BLUE_GOOSE text column to NATIONAL_SIGHTINGS and fills existing rows with '0'.
 */
package com.sydelin.db.migrations;

import android.database.sqlite.SQLiteDatabase;

public class Schema9to10 {


	public static void migrateNationalSightings(SQLiteDatabase db) {

		db.execSQL("ALTER TABLE " + "NATIONAL_SIGHTINGS" + " ADD IS_BLUE_GOOSE TEXT DEFAULT '0'");
	}
}
