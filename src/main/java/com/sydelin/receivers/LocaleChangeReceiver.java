package com.sydelin.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoMaster;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.PreferencesManager;

import java.util.Locale;

/**
 * This receiver class will get called when user changes locale of the device.
 * this will clear pref and DB if locale changes
 *
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "locale change Detected.", Toast.LENGTH_LONG).show();
        // The stored language is compared case-insensitively with the device's current language
        // code; data is wiped only when they differ, so a broadcast that leaves the language
        // unchanged keeps the database and preferences.
        if (!(new PreferencesManager(context).getCurrentLocale()).equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            Crashlytics.log("inside if Current Pref. locale: " + new PreferencesManager(context).getCurrentLocale());
            Crashlytics.log("inside if  Current Pref. locale: " + Locale.getDefault().getLanguage());
            // The database is cleared before the preferences, and the stored locale is read before
            // either is cleared.
            clearDB(context);
            new PreferencesManager(context).clearPreferences();
        }
        Crashlytics.log("out of if Current Pref. locale: " + new PreferencesManager(context).getCurrentLocale());
        Crashlytics.log("out of if Current System. locale: " + Locale.getDefault().getLanguage());
        // MainActivity is started on every broadcast, whether or not anything was cleared.
        callingActivity(intent, context);
    }

    /**
     * This method will start the MainActivity
     *
     * @param intent  received intent
     * @param context context
     */
    private void callingActivity(Intent intent, Context context) {
        try {
            // The received broadcast intent is reused and redirected to MainActivity, so its
            // action and extras are carried along.
            intent.setClassName("com.sydelin", "com.sydelin.ui.activities.MainActivity");
            // A receiver has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            CustomLog.e("DNA", e.getLocalizedMessage());
        }
    }

    /**
     * This method will drop and recreate all local DB tables
     *
     * @param context context
     */
    private void clearDB(Context context) {
        String DATABASE_NAME = "dna-db";
        // This must match the database name the rest of the app opens, or a different file would
        // be wiped.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        MyApplication.getDaoMaster();
        // Tables are dropped with ifExists true so missing tables do not fail, then recreated with
        // ifNotExists false on the now empty schema.
        DaoMaster.dropAllTables(db, true);
        MyApplication.getDaoMaster();
        DaoMaster.createAllTables(db, false);
    }
}
