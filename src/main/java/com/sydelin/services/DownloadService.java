/*
 * Downloads the files listed in the starting intent one at a time and records progress in the
 * database as each group of files completes. onStartCommand reads the file list, the count groups
 * and the source screen, then calls nextDownloadStart. Each download reports back through
 * mDownloadListener, which calls nextDownloadStart again to close finished groups and start the
 * next file. After the last file, when the device is offline, or when the list is empty, the
 * service dismisses the progress dialog, navigates according to the source screen and stops
 * itself.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.DownloadOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service {

    private DaoSession mDaoSession;
    private DownloadOperations downloadOperations;
    private PreferencesManager mPreferenceManager;
    private ArrayList<DownloadData> mFileList;
    private ArrayList<CountData> mCountDataList;
    /**
     * Index into mFileList of the file now downloading; the listener uses it to find the entry
     * that just finished.
     */
    private int currentDownloadIndex = 0;
    /**
     * Index into mCountDataList of the first group whose timestamp has not yet been written.
     */
    private int currentCountIndex = 0;
    private String mIsFrom = "";
    /**
     * Set in onCreate and cleared by the first onStartCommand, so only the first intent after
     * creation starts a run; later start requests during a run are ignored.
     */
    private boolean mCreateCalled = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceManager = new PreferencesManager(DownloadService.this);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mCreateCalled = true;

        downloadOperations = new DownloadOperations(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mCreateCalled) {
            mCreateCalled = false;

            if (intent.hasExtra("downloadCountList")) {
                mCountDataList = intent.getParcelableArrayListExtra("downloadCountList");
            }

            if (intent.hasExtra("fileDownloadList")) {
                mFileList = intent.getParcelableArrayListExtra("fileDownloadList");
            }

            if (intent.hasExtra("isFrom")) {
                mIsFrom = intent.getStringExtra("isFrom");
            } else {
                mIsFrom = "";
            }

            // With no files to fetch, groups titled static_data are still marked as downloaded
            // before the service finishes.
            if (mFileList != null && mFileList.size() != 0) {
                String progressMessage = getString(R.string.resources_downloading) + " " + "\n" + "0" + "%" + " " + getString(R.string.resources_downloading_end);
                // These two source screens show no percentage, so the dialog text is left
                // untouched for them.
                if (!mIsFrom.equals("sideNavRefugeList") && !mIsFrom.equals("MyPassportMyBirdsFragment")) {
                    MyApplication.getInstance().updateTextInCustomProgressDialog(progressMessage);
                }
                nextDownloadStart(true);
            } else {
                if (mCountDataList != null && mCountDataList.size() > 0) {
                    for (int i = 0; i < mCountDataList.size(); i++) {
                        if (mCountDataList.get(i).getTitle().equals("static_data")) {
                            updateRefugeDownloadStatus(mCountDataList.get(i).getRefugeId());
                        }
                    }
                }
                MyApplication.getInstance().dismissCustomProgressDialog();
                navigateToRespectiveScreens();
                stopSelf();
            }
        }

        return START_NOT_STICKY;
    }

    private void nextDownloadStart(boolean isStart) {
        if (isStart) {
            currentCountIndex = 0;
            currentDownloadIndex = 0;
            // mFileList is known to be non-empty here because onStartCommand checked it first.
            performDownload(DownloadService.this, mFileList.get(currentDownloadIndex));
        } else {
            // Mark every count group whose files have all been handled as finished
            for (int i = currentCountIndex; i < mCountDataList.size(); i++) {
                if (currentDownloadIndex < mCountDataList.get(currentCountIndex).getCount() - 1) {
                    break;
                } else {
                    // Writes the group's timestamp for the current user, so the group counts as
                    // downloaded.
                    updateTimeStampTable(mCountDataList.get(currentCountIndex));
                    if (mCountDataList.get(currentCountIndex).getTitle().equals("static_data")) {
                        updateRefugeDownloadStatus(mCountDataList.get(currentCountIndex).getRefugeId());
                    }
                    currentCountIndex++;
                }
            }

            // The connectivity check happens between files, so losing the network ends the run
            // early through the finishing branch below instead of queuing more downloads.
            if (currentDownloadIndex < mFileList.size() - 1 && isConnectedToInterNet()) {
                // The percentage counts the file that just finished; with 4 files, finishing index
                // 0 gives 1 * 100 / 4 = 25, and finishing index 2 gives 75. After index 3, 3 < 3
                // is false and the run ends.
                int percentage = ((currentDownloadIndex + 1) * 100) / mFileList.size();
                String progressMessage = getString(R.string.resources_downloading) + " " + "\n" + percentage + "%" + " " + getString(R.string.resources_downloading_end);
                if (!mIsFrom.equals("sideNavRefugeList") && !mIsFrom.equals("MyPassportMyBirdsFragment")) {
                    MyApplication.getInstance().updateTextInCustomProgressDialog(progressMessage);
                }
                currentDownloadIndex += 1;
                performDownload(DownloadService.this, mFileList.get(currentDownloadIndex));
            } else {
                // Listeners receive this broadcast at the end of every run, whether or not
                // individual downloads failed.
                Intent intent = new Intent("mapIconsDownloaded");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                currentDownloadIndex = 0;
                MyApplication.getInstance().dismissCustomProgressDialog();
                navigateToRespectiveScreens();
                stopSelf();
            }
        }
    }

    private void performDownload(Context context, DownloadData data) {
        File dir = FileManager.getDirectory(context, data.getFileDirectoryName());
        DownloadFile downloadFile = new DownloadFile(context, mDownloadListener);
        // Arguments go in the order directory path, file name, URL. The result arrives in
        // mDownloadListener, which starts the next download, so files are fetched strictly one
        // after another.
        downloadFile.execute(dir.getPath(), data.getFileName(), data.getFileUrl());
    }

    private void updateTimeStampTable(CountData countData) {
        TimeStampOperations timeStampOperations = new TimeStampOperations(DownloadService.this);
        timeStampOperations.updateTimeStamp(countData.getCurrentTime(), countData.getRefugeId(), countData.getTitle(),
                mPreferenceManager.getUserId());
    }

    private void updateRefugeDownloadStatus(Integer refugeId) {
        OtherRefugesOperations otherRefugesOperations = new OtherRefugesOperations(this);
        // If no refuge matches the id under the default project, nothing is marked.
        OtherRefuges otherRefuges = otherRefugesOperations.getRefugeData(refugeId, Constants.DEFAULT_PROJECT_ID);
        if (otherRefuges != null) {
            otherRefuges.setIsDataDownloaded("true");
            otherRefuges.setIsPurchased("true");
            otherRefugesOperations.updateRefugeDetails(otherRefuges);
            // Stores this refuge id in preferences and loads its background, image and splash
            // paths into the application.
            mPreferenceManager.updateRefugeId(refugeId);
            MyApplication.getInstance().initializeTransparentPaths(otherRefuges.getBackground(),
                    otherRefuges.getImageUrl(), otherRefuges.getSplashImage());

            // Refreshes the side menu only if the current activity is MainActivity, so the newly
            // unlocked refuge appears.
            if (MyApplication.getInstance().getCurrentActivityContext() instanceof MainActivity)
                ((MainActivity) MyApplication.getInstance().getCurrentActivityContext()).setSideNavigation();
        }
    }

    private void navigateToRespectiveScreens() {
        // While MainActivity is visible, only a purchase flow navigates, refreshing the side menu
        // and opening the profile. Otherwise the source screen name is passed to MainActivity so
        // it can respond when shown.
        if (MainActivity.isMainActivityVisible()) {
            if (!mIsFrom.equals("sideNavRefugeList")) {
                // Casts the current activity context to MainActivity without a type check.
                if (mIsFrom.equals("PurchaseFragment")) {
                    ((MainActivity) MyApplication.getInstance().getCurrentActivityContext()).setSideNavigation();
                    Navigator.navigateToProfileFragment(MyApplication.getInstance().getCurrentActivityContext());
                } else if (mIsFrom.equals("OtherRefugesFragment")) {

                }
            }
        } else {
            if (MyApplication.getInstance().getCurrentActivityContext() instanceof MainActivity)
                ((MainActivity) MyApplication.getInstance().getCurrentActivityContext()).setDataFromDownloadService(mIsFrom);
        }
    }

    /**
     * A null message means success and a non-null message carries the failure text. Both cases
     * move on to the next file, so one failed file does not stop the run.
     */
    private DownloadFile.DownloadListener mDownloadListener = new DownloadFile.DownloadListener() {
        @Override
        public void onDownloadCompleted(String message) {
            if (message != null) {
                CustomLog.e("DownloadService", "FAILURE");
                CustomLog.e("DownloadService", message);
                CustomLog.e("DownloadService", " " + mFileList.get(currentDownloadIndex).getFileUrl());
                nextDownloadStart(false);
            } else {
                CustomLog.e("DownloadService", "SUCCESS");
                CustomLog.e("DownloadService", " " + mFileList.get(currentDownloadIndex).getFileUrl());
                // Only successful downloads whose entry names a table are written to the database.
                if (mFileList.get(currentDownloadIndex).getTableName() != null) {
                    downloadOperations.updateDatabase(mFileList.get(currentDownloadIndex));
                }
                nextDownloadStart(false);
            }
        }
    };

    /**
     * Returns true as soon as any network reports the CONNECTED state, and false if the manager or
     * the network list is null.
     */
    private boolean isConnectedToInterNet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] connectivityInfo = manager.getAllNetworkInfo();
            if (connectivityInfo != null) {
                for (int count = 0; count < connectivityInfo.length; count++) {
                    if (connectivityInfo[count].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that marks a download run in progress, however the service ends.
        mPreferenceManager.setDataDownloading(false);
    }
}
