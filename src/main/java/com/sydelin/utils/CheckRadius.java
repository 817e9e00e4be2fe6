/*
 * Compares a location with every stored refuge and keeps two flags per refuge: inside the inner
 * radius (getRadius) and inside the outer radius (getBigRadius). It launches a dialog activity
 * when the user crosses these radii. checkRadius loads all refuges and passes each one to
 * showRespectiveDialogs, which computes the distance, keeps the smallest distance so far and
 * applies the entry and exit rules. The flags are stored as "true"/"false" strings in the database
 * and in PreferencesManager. The context must be a MainActivity, whose nearest-distance field is
 * written for each refuge.
 */
package com.sydelin.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.OtherRefugesDao;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.ui.activities.GameStartDialogActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.ProximityAnimationActivity;

import java.util.List;

/**
 * this class is responsible for checking whether user came under small and big
 * radius as well as whether user went out of refuge radius area.
 */

public class CheckRadius {
    private final Context mContext;

    private OtherRefugesOperations otherRefugeOperations;

    private final PreferencesManager mPreferencesManager;
    /**
     * Smallest distance seen in the current pass; 0 means none yet. It is reset at the start of
     * each non-empty checkRadius call.
     */
    private float mNearestRefugeDistance = 0;

    public CheckRadius(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        otherRefugeOperations = new OtherRefugesOperations(mContext);
    }

    public void checkRadius(Location location) {

        List<OtherRefuges> refugeArray = otherRefugeOperations.getAllRefugesData();
        // A null or empty list leaves the stored distance and MainActivity's field unchanged.
        if (refugeArray != null && refugeArray.size() > 0) {
            mNearestRefugeDistance = 0;
            for (int i = 0; i < refugeArray.size(); i++) {
                showRespectiveDialogs(refugeArray.get(i), location);
            }
        }
    }

    /**
     * check user distance with all well as big radius.
     * then show proximity animation and start game dialog or stop game depending upon user
     * distance with refuge.
     *
     * @param refuge representing object of refuge
     * @param location  representing user current location object
     */
    private void showRespectiveDialogs(OtherRefuges refuge, Location location) {

        float locationDistance = MyApplication.getDistance(location.getLatitude(), location.getLongitude(), refuge.getLatitude().floatValue(), refuge.getLongitude().floatValue());

        // 0 counts as unset, so the first refuge always sets the value. For example, distances
        // 500, 200 and 350 leave 200.
        if (mNearestRefugeDistance == 0) {
            mNearestRefugeDistance = locationDistance;
        } else if (mNearestRefugeDistance > locationDistance) {
            mNearestRefugeDistance = locationDistance;
        }

        // The outer radius is parsed from a string, while the inner one is cut to an int, so a
        // radius of 99.7 is compared as 99.
        if (locationDistance <= Float.valueOf(refuge.getBigRadius())) {

            if (locationDistance <= refuge.getRadius().intValue()) {
                // Entry is handled only while the stored flag is still "false", so it happens once
                // per stay.
                if (refuge.getIsInRefuge().equals("false")) {

                    // While data is downloading, the refuge is not marked as entered, so a later
                    // location tries the entry again.
                    if (!mPreferencesManager.isDataDownloading()) {
                        if (!mPreferencesManager.getIsGameStarted() && !MainActivity.isGameInRestartMode()) {
                            showGameDialog(refuge, "start");
                        }
                        otherRefugeOperations.changeIsInRefugeValue(refuge.getRefugeId(), true, OtherRefugesDao.Properties.IsInRefuge);
                        mPreferencesManager.setIsInRefuge("true");
                        // Only refuges of the default project update the stored game refuge id.
                        if (refuge.getProjectId() == Constants.DEFAULT_PROJECT_ID) {
                            mPreferencesManager.updateGameRefugeId(refuge.getRefugeId());
                        }
                    }
                    // Entering the inner radius also sets the outer flag, so coming back out into
                    // the ring shows no outer-radius dialog.
                    if (refuge.getIsWithInOuterRadius().equals("false")) {
                        otherRefugeOperations.changeIsInRefugeValue(refuge.getRefugeId(), true, OtherRefugesDao.Properties.IsWithInOuterRadius);
                    }
                }
            } else {

                // In the ring between the two radii, the dialog needs proximity alerts on and no
                // download in progress. The flag is set only when the dialog is shown, so it can
                // still fire on a later location.
                if (refuge.getIsWithInOuterRadius().equals("false") && mPreferencesManager.getProximityAlert() && !mPreferencesManager.isDataDownloading()) {
                    showGameDialog(refuge, "outerRadius");
                    otherRefugeOperations.changeIsInRefugeValue(refuge.getRefugeId(), true, OtherRefugesDao.Properties.IsWithInOuterRadius);
                }

            }
        }

        ((MainActivity) mContext).mNearestRefugeDistance = mNearestRefugeDistance;
        // Leaving the inner radius clears the in-refuge flag, so entering again can trigger the
        // start path anew.
        if (locationDistance > refuge.getRadius().intValue()) {
            if (refuge.getIsInRefuge().equals("true")) {

                if (mPreferencesManager.getIsGameStarted() && !MainActivity.isGameInRestartMode()) {
                    // The end dialog is sent only with a running game.
                    showGameDialog(refuge, "end");
                }

                otherRefugeOperations.changeIsInRefugeValue(refuge.getRefugeId(), false, OtherRefugesDao.Properties.IsInRefuge);
            }

            // Past the outer radius the outer flag is cleared, so the next approach can show the
            // outer-radius dialog again.
            if (locationDistance > Float.valueOf(refuge.getBigRadius())) {
                if (refuge.getIsWithInOuterRadius().equals("true")) {
                    otherRefugeOperations.changeIsInRefugeValue(refuge.getRefugeId(), false, OtherRefugesDao.Properties.IsWithInOuterRadius);
                }
            }
        }

    }

    /*show dialogs on the basis of distance from the refuge*/
    private void showGameDialog(OtherRefuges otherRefuge, String key) {
        // Dialogs are started only while no game is running, except the end dialog.
        if (!mPreferencesManager.getIsGameStarted() || key.equals("end")) {

            // The proximity animation is used for the "start" and "outerRadius" keys on
            // unpurchased refuges of project 1. Every other case, including "end", opens
            // GameStartDialogActivity.
            if (((key.equals("outerRadius") || key.equals("start"))) && !otherRefuge.getIsPurchased().equals("true") && otherRefuge.getProjectId().intValue() == 1) {
                final Intent proximityIntent = new Intent(mContext, ProximityAnimationActivity.class);
                proximityIntent.putExtra("refugeId", otherRefuge.getRefugeId());
                proximityIntent.putExtra("refugeName", otherRefuge.getName());
                proximityIntent.putExtra("projectId", otherRefuge.getProjectId());
                // This is the smallest distance among the refuges checked so far in the current
                // pass.
                proximityIntent.putExtra("nearestRefugeDistance", mNearestRefugeDistance);
                proximityIntent.putExtra("isPurchased", otherRefuge.getIsPurchased());
                proximityIntent.putExtra("key", key);
                // SINGLE_TOP reuses an instance already at the top instead of stacking a second
                // dialog.
                proximityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(proximityIntent);
            } else {
                Intent refugeDialogIntent = new Intent(mContext, GameStartDialogActivity.class);
                refugeDialogIntent.putExtra("refugeId", otherRefuge.getRefugeId());
                refugeDialogIntent.putExtra("projectId", otherRefuge.getProjectId());
                refugeDialogIntent.putExtra("refugeName", otherRefuge.getName());
                refugeDialogIntent.putExtra("isPurchased", otherRefuge.getIsPurchased());
                refugeDialogIntent.putExtra("key", key);
                refugeDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(refugeDialogIntent);
            }
        }

    }

}
