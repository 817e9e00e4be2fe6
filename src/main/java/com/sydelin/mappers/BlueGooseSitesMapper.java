/*
 * Supplies the list of sites to a listener. While online, the first call on an instance syncs the
 * local site table with the server; other calls read straight from the database. On a successful
 * server response, parseBlueGooseSitesResponse inserts, updates or deletes rows and then calls
 * sendBlueGooseSitesList. That method builds beans from the stored rows and works out each site's
 * distance from the MainActivity's current position. The listener is not called when the request
 * fails or the server reports no success.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.BlueGooseSites;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.Sites;
import com.sydelin.pojo.BlueGooseSitesBean;
import com.sydelin.retrofit.response.BlueGooseSitesResponse;
import com.sydelin.services.CountData;
import com.sydelin.services.DownloadData;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGooseSitesMapper {

    private final Context mContext;
    /**
     * Set before the request is enqueued, so each instance tries the network at most once. This
     * holds even if that attempt fails; later calls read only the database.
     */
    private boolean mIsFirstTimeCalled;
    private GetAvailableSitesListener mGetAvailableSitesListener;
    private final PreferencesManager mPreferencesManager;
    private final DaoSession mDaoSession;
    private ArrayList<DownloadData> mDownloadDataArrayList;
    private ArrayList<CountData> mDownloadCountDataArrayList;
    private TimeStampOperations timeStampOperations;
    private BlueGooseSitesOperations blueGooseSitesOperations;

    public BlueGooseSitesMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mIsFirstTimeCalled = false;
        mDownloadDataArrayList = new ArrayList<>();
        mDownloadCountDataArrayList = new ArrayList<>();
        timeStampOperations = new TimeStampOperations(context);
        blueGooseSitesOperations = new BlueGooseSitesOperations(context);
    }

    public void getBlueGooseSites(GetAvailableSitesListener getAvailableSitesListener) {
        this.mGetAvailableSitesListener = getAvailableSitesListener;
        if (MyApplication.getInstance().isConnectedToInterNet() && !mIsFirstTimeCalled) {
            mIsFirstTimeCalled = true;
            MyApplication.getInstance().showProgressDialog();
            MyApplication.getInstance()
                    .getBlueGooseSitesServices()
                    .getAllBlueGooseSites(mPreferencesManager.getCurrentUserToken(),GenericMethods.getLanguage())
                    .enqueue(mBlueGooseSitesCallBack);
        } else {
            // Reached when offline or on any repeat call. The listener gets the stored sites right
            // away, on the calling thread.
            sendBlueGooseSitesList();
        }
    }

    /**
     * mContext must be a MainActivity, or the cast throws ClassCastException. Distance is computed
     * from the activity's current latitude and longitude to each site's stored coordinates, which
     * must be non-null for floatValue. The dialog is dismissed before the listener runs.
     */
    private void sendBlueGooseSitesList() {
        ArrayList<BlueGooseSitesBean> refugeSitesList = new ArrayList<>();
        List<BlueGooseSites> blueGooseSitesList = blueGooseSitesOperations.getAllBlueGooseSites();
        for (int j = 0; j < blueGooseSitesList.size(); j++) {
            BlueGooseSitesBean refugeSitesBean = new BlueGooseSitesBean();
            refugeSitesBean.setSiteId(blueGooseSitesList.get(j).getSiteId());
            refugeSitesBean.setBackground(blueGooseSitesList.get(j).getBackground());
            refugeSitesBean.setImageUrl(blueGooseSitesList.get(j).getImageUrl());
            refugeSitesBean.setLatitude(blueGooseSitesList.get(j).getLatitude());
            refugeSitesBean.setLongitude(blueGooseSitesList.get(j).getLongitude());
            refugeSitesBean.setSiteName(blueGooseSitesList.get(j).getName());
            refugeSitesBean.setSplashImage(blueGooseSitesList.get(j).getSplashImage());
            refugeSitesBean.setThumbImage(blueGooseSitesList.get(j).getThumbImage());
            refugeSitesBean.setVisited(blueGooseSitesList.get(j).getIsVisited());
            refugeSitesBean.setVisitedTime(blueGooseSitesList.get(j).getVisitedTime());
            refugeSitesBean.setDistance(MyApplication.getDistance(((MainActivity) mContext).getLatitude(), ((MainActivity) mContext).getLongitude(), blueGooseSitesList.get(j).getLatitude().floatValue(), blueGooseSitesList.get(j).getLongitude().floatValue()));
            refugeSitesList.add(refugeSitesBean);
        }
        MyApplication.getInstance().dismissCustomProgressDialog();
        mGetAvailableSitesListener.onTaskCompleted(refugeSitesList);
    }

    /**
     * Reconciles each server site with the local table by numeric id. A stored site flagged
     * isDeleted "1" is deleted, and any other stored site is updated. A new site is inserted only
     * when its flag is "0"; other values are ignored. Ids must parse as ints. The list goes to the
     * listener only when success is "true".
     */
    private void parseBlueGooseSitesResponse(BlueGooseSitesResponse blueGooseSitesResponse) {

        if (blueGooseSitesResponse.getSuccess().equals("true")) {
            List<Sites> blueGooseSiteList = blueGooseSitesResponse.getSites();
            BlueGooseSites blueGooseSites;

            for (int i = 0; i < blueGooseSiteList.size(); i++) {

                blueGooseSites = blueGooseSitesOperations.getInSitesData(Integer.parseInt(blueGooseSiteList.get(i).getId()));

                if (blueGooseSites != null) {

                    if (blueGooseSiteList.get(i).getIsDeleted().equals("1")) {
                        blueGooseSitesOperations.deleteBlueGooseSite(blueGooseSites);
                    } else {
                        blueGooseSitesOperations.updateOtherRefugeDataInDb(blueGooseSiteList.get(i), blueGooseSites);
                    }
                } else {
                    if (blueGooseSiteList.get(i).getIsDeleted().equals("0")) {

                        blueGooseSitesOperations.insertBluGooseSitesDataInDb(blueGooseSiteList.get(i));

                    }
                }
            }
            sendBlueGooseSitesList();
        }
    }

    /**
     * Appends one entry to the download list, taking the file name from the URL. For example, a
     * null projectId is stored as Constants.DEFAULT_PROJECT_ID in string form.
     */
    void addDataToDownloadList(String tableName, String fileUrl, String fileDirectoryName, String projectId, String refugeId) {
        DownloadData downloadData = new DownloadData();
        downloadData.setTableName(tableName);
        downloadData.setFileUrl(fileUrl);
        downloadData.setFileName(GenericMethods.getFileNameFromUrl(fileUrl));
        downloadData.setFileDirectoryName(fileDirectoryName);

        if (projectId != null) {
            downloadData.setProjectId(projectId);
        } else {
            downloadData.setProjectId(Constants.DEFAULT_PROJECT_ID.toString());
        }
        downloadData.setRefugeId(refugeId);

        mDownloadDataArrayList.add(downloadData);
    }

    private Callback<BlueGooseSitesResponse> mBlueGooseSitesCallBack = new Callback<BlueGooseSitesResponse>() {

        @Override
        public void onResponse(Call<BlueGooseSitesResponse> call, Response<BlueGooseSitesResponse> response) {

            // When HTTP fails, nothing is parsed and the listener is not called; only the dialog
            // is hidden.
            if (response.isSuccessful()) {
                parseBlueGooseSitesResponse(response.body());
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<BlueGooseSitesResponse> call, Throwable t) {
            MyApplication.getInstance().dismissCustomProgressDialog();
        }
    };

    public interface GetAvailableSitesListener {
        void onTaskCompleted(ArrayList<BlueGooseSitesBean> refugeSitesBeanArrayList);
    }

}
