/*
 * Builds the list of refuge sites shown to the user from ordinary ("other") refuges and future
 * refuges stored in the local database, and can refresh them from the server first. An online
 * refresh runs as a chain: getOtherRefuges requests other refuges, parseOtherRefugesResponse
 * stores them and may request future refuges, and parseFutureRefugesResponse stores those. Every
 * branch of the chain ends in sendOtherRefugesList, which rebuilds the list from the database and
 * hands it to the listener. While parsing, image URLs are queued as DownloadData entries and each
 * step appends a CountData marker; when the chain ends with shouldStartService and the device is
 * online, both lists go to AppDataMapper. The context is cast to MainActivity for location and
 * distance, so it must be one.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.location.Location;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FutureRefuges;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.Projects;
import com.sydelin.db.operations.FutureRefugesOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.gson.Project;
import com.sydelin.gson.Refuge;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.retrofit.response.FutureRefugeResponse;
import com.sydelin.retrofit.response.OtherRefugesResponse;
import com.sydelin.retrofit.services.RefugeServices;
import com.sydelin.services.CountData;
import com.sydelin.services.DownloadData;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherRefugesMapper {

    private final Context mContext;
    private final PreferencesManager mPreferencesManager;
    private final DaoSession mDaoSession;
    /**
     * Set on the first online call of getOtherRefuges and cleared only if that request fails, so
     * each instance gets at most one network answer; later calls only read the database.
     */
    private boolean mIsFirstTimeCalled;
    private OtherRefugesOperations otherRefugesOperations;
    private FutureRefugesOperations futureRefugeOperations;

    private TimeStampOperations timeStampOperations;

    /**
     * Listener from the latest getOtherRefuges or getOfflineOtherRefuges call; every path through
     * sendOtherRefugesList reports to it, so it must be set before any response arrives.
     */
    private GetAvailableSitesListener mGetAvailableSitesListener;

    /**
     * Queue of files to fetch, plus markers recording the queue length when each step finished;
     * both are passed to AppDataMapper when the chain ends with a service start.
     */
    private ArrayList<DownloadData> mDownloadDataArrayList;
    private ArrayList<CountData> mDownloadCountDataArrayList;


    /**
     * Uses fresh, empty download and count lists owned by this instance.
     */
    public OtherRefugesMapper(final Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mIsFirstTimeCalled = false;
        mDownloadDataArrayList = new ArrayList<>();
        mDownloadCountDataArrayList = new ArrayList<>();
        timeStampOperations = new TimeStampOperations(mContext);
        otherRefugesOperations = new OtherRefugesOperations(mContext);
        futureRefugeOperations = new FutureRefugesOperations(mContext);
    }

    /**
     * Shares the caller's lists instead of making new ones, so everything queued here is appended
     * to lists the caller already holds, after any entries already in them.
     */
    public OtherRefugesMapper(final Context context, ArrayList<DownloadData> downloadDataArrayList, ArrayList<CountData> downloadCountDataArrayList) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mIsFirstTimeCalled = false;
        mDownloadDataArrayList = downloadDataArrayList;
        mDownloadCountDataArrayList = downloadCountDataArrayList;
        timeStampOperations = new TimeStampOperations(mContext);
        otherRefugesOperations = new OtherRefugesOperations(mContext);
        futureRefugeOperations = new FutureRefugesOperations(mContext);
    }

    /**
     * The online path is taken only once per instance, because the flag is set before the request
     * is enqueued. A second call, whether made while the request is in flight or after it
     * succeeded, reads the database directly. Offline or on a repeat call, the list is built from
     * every stored project with no service start, which also dismisses the progress dialog.
     */
    public void getOtherRefuges(final GetAvailableSitesListener getAvailableSitesListener) {
        mGetAvailableSitesListener = getAvailableSitesListener;
        if (MyApplication.getInstance().isConnectedToInterNet() && !mIsFirstTimeCalled) {
            mIsFirstTimeCalled = true;
            MyApplication.getInstance().showCustomProgressDialog(false);
            RefugeServices services = MyApplication.getInstance().getRefugeServices();
            // Reads the stored timestamp for this key (project -1); parseOtherRefugesResponse
            // later records a CountData under the same key with the server's current time.
            services.getOtherRefugesList(timeStampOperations.getTimeStamp(-1, "all_projects_other_refuges_time"), GenericMethods.getLanguage()).enqueue(mOtherRefugesCallBack);
        } else {
            sendOtherRefugesList(false, false);
        }
    }

    /**
     * Skips the network entirely and limits the list to refuges of Constants.DEFAULT_PROJECT_ID.
     */
    public void getOfflineOtherRefuges(final GetAvailableSitesListener getAvailableSitesListener) {
        mGetAvailableSitesListener = getAvailableSitesListener;
        sendOtherRefugesList(false, true);
    }

    /**
     * Builds the horizontal strip for one project: its other refuges first, then its future
     * refuges. Future entries get empty background, image and splash values, and their purchased
     * and downloaded flags are set to false rather than read from the row.
     */
    public ArrayList<HorizontalRefugeBean> getProjectRefuges(Integer projectId){

        ArrayList<HorizontalRefugeBean> refugeList = new ArrayList<>();
        List<OtherRefuges> otherRefugesList = otherRefugesOperations.getProjectOtherRefuges(projectId);
        for (int i = 0; i < otherRefugesList.size(); i++) {
            HorizontalRefugeBean horizontalRefugeBean = new HorizontalRefugeBean();
            horizontalRefugeBean.setRefugeId(otherRefugesList.get(i).getRefugeId());
            horizontalRefugeBean.setFutureRefuge(false);
            horizontalRefugeBean.setBackground(otherRefugesList.get(i).getBackground());
            horizontalRefugeBean.setImageUrl(otherRefugesList.get(i).getImageUrl());
            horizontalRefugeBean.setRefugeName(otherRefugesList.get(i).getName());
            horizontalRefugeBean.setSplashImage(otherRefugesList.get(i).getSplashImage());
            horizontalRefugeBean.setThumbImage(otherRefugesList.get(i).getThumbImage());
            horizontalRefugeBean.setPurchased(otherRefugesList.get(i).getIsPurchased());
            horizontalRefugeBean.setDownloaded(otherRefugesList.get(i).getIsDataDownloaded());
            refugeList.add(horizontalRefugeBean);
        }

        List<FutureRefuges> futureRefugesList = futureRefugeOperations.getProjectFutureRefuges(projectId);
        for (int i = 0; i < futureRefugesList.size(); i++) {
            HorizontalRefugeBean horizontalRefugeBean = new HorizontalRefugeBean();
            horizontalRefugeBean.setRefugeId(futureRefugesList.get(i).getRefugeId());
            horizontalRefugeBean.setFutureRefuge(true);
            horizontalRefugeBean.setBackground("");
            horizontalRefugeBean.setImageUrl("");
            horizontalRefugeBean.setRefugeName(futureRefugesList.get(i).getName());
            horizontalRefugeBean.setSplashImage("");
            horizontalRefugeBean.setThumbImage(futureRefugesList.get(i).getThumbImage());
            refugeList.add(horizontalRefugeBean);
            // The bean is already in the list, but the list holds the same object, so setting
            // these flags after add still reaches the returned list.
            horizontalRefugeBean.setPurchased(false);
            horizontalRefugeBean.setDownloaded(false);
        }
        return refugeList;
    }

    ////////////////////////////// FUTURE REFUGES CALL BACK /////////////////////////////////////

    private Callback<FutureRefugeResponse> mFutureRefugesCallBack = new Callback<FutureRefugeResponse>() {
        // A non-2xx answer still ends the chain with shouldStartService true, so files queued
        // while parsing other refuges are still handed on for download.
        @Override
        public void onResponse(final Call<FutureRefugeResponse> call, final Response<FutureRefugeResponse> rawResponse) {
            if (rawResponse.isSuccessful()) {
                parseFutureRefugesResponse(rawResponse.body());
            } else {
                sendOtherRefugesList(true, false);
            }
        }

        // A network failure is handled like an HTTP error: it is logged and the chain finishes
        // with the service start.
        @Override
        public void onFailure(final Call<FutureRefugeResponse> call, final Throwable t) {
            CustomLog.d("DebugFutureRefugesResponse", t.getLocalizedMessage());
            sendOtherRefugesList(true, false);
        }
    };

    /**
     * Reached only from parseOtherRefugesResponse when the device is online with a known location;
     * shows the progress dialog again before this second request.
     */
    private void callFutureRefugesService() {
        RefugeServices services = MyApplication.getInstance().getRefugeServices();
        MyApplication.getInstance().showCustomProgressDialog(false);
        services.getFutureRefugesList(timeStampOperations.getTimeStamp(-1, "future_refuges_time"), GenericMethods.getLanguage()).enqueue(mFutureRefugesCallBack);
    }

    /**
     * Stores each future refuge and picks its thumbnail URL. If a file with the same base name and
     * extension already exists under OtherThumbnailImages, the row gets that local file's URI and
     * nothing is queued. Otherwise the row keeps the remote URL and the image is queued. For
     * example, an image URL ending in a.png is looked up as OtherThumbnailImages/a.png. Project
     * icons are queued every time, with no such check.
     */
    private void parseFutureRefugesResponse(FutureRefugeResponse futureRefugeResponse) {

        // Anything other than the exact string true skips storing, but the CountData is still
        // recorded and the chain still finishes.
        if (futureRefugeResponse.getSuccess().equals("true")) {

            List<Project> projectList = futureRefugeResponse.getProjects();
            for (int i = 0; i < projectList.size(); i++) {

                // Each project row is inserted or updated before its refuges are stored.
                ProjectOperations operations = new ProjectOperations(mContext);
                operations.insertOrUpdateProject(projectList.get(i));

                addDataToDownloadList("PROJECTS", projectList.get(i).getMapIcon(), "MapIcons", projectList.get(i).getId(), null);
                addDataToDownloadList("PROJECTS", projectList.get(i).getWhiteMapIcon(), "MapIcons", projectList.get(i).getId(), null);

                List<Refuge> futureRefugesList = projectList.get(i).getRefuges();
                for (int j = 0; j < futureRefugesList.size(); j++) {
                    // A lookup by refuge id and project id decides between updating the existing
                    // row and inserting a new one.
                    FutureRefuges futureRefuges = futureRefugeOperations.getFutureRefuge((futureRefugesList.get(j)).getId(), projectList.get(i).getId());
                    String localPath = FileManager.getDirectory(mContext, "OtherThumbnailImages") + File.separator + FilenameUtils.getBaseName(futureRefugesList.get(j).getImage()) + "." + FilenameUtils.getExtension(futureRefugesList.get(j).getImage());
                    String newUrl;
                    if (FileManager.checkIfFileExists(mContext, localPath)) {
                        newUrl = FileManager.getUri(localPath);
                    } else {
                        newUrl = futureRefugesList.get(j).getImage();
                        addDataToDownloadList("FUTURE_REFUGES", futureRefugesList.get(j).getImage(), "OtherThumbnailImages", projectList.get(i).getId(), (futureRefugesList.get(j)).getId());
                    }
                    if (futureRefuges != null) {
                        futureRefugeOperations.updateFutureRefugeDataInDb(futureRefugesList.get(j), futureRefuges, newUrl);
                    } else {
                        // The project id arrives as a string and is parsed to an Integer for the
                        // new row.
                        futureRefugeOperations.insertFutureRefugeDataInDb(futureRefugesList.get(j), newUrl, Integer.parseInt(projectList.get(i).getId()));
                    }
                }
            }
        }
        CountData countData = new CountData();
        // The count is the whole queue size so far, not just this step's additions. If other
        // refuges queued 5 files and this step queued 3 more, this marker holds 8.
        countData.setCount(mDownloadDataArrayList.size());
        countData.setRefugeId(-1);
        countData.setTitle("future_refuges_time");
        countData.setCurrentTime(futureRefugeResponse.getCurrentTime());
        mDownloadCountDataArrayList.add(countData);

        // Ends the online chain; true lets sendOtherRefugesList hand both lists to AppDataMapper.
        sendOtherRefugesList(true, false);
    }



    /////////////////////////////////// OTHER REFUGES CALL BACK /////////////////////////////////

    private Callback<OtherRefugesResponse> mOtherRefugesCallBack = new Callback<OtherRefugesResponse>() {
        @Override
        public void onResponse(final Call<OtherRefugesResponse> call, final Response<OtherRefugesResponse> rawResponse) {
            if (rawResponse.isSuccessful()) {
                parseOtherRefugesResponse(rawResponse.body());
            } else {
                // Clearing the flag lets a later getOtherRefuges call send the request again
                // instead of only reading the database.
                mIsFirstTimeCalled = false;
                sendOtherRefugesList(false, false);
            }
        }

        @Override
        public void onFailure(final Call<OtherRefugesResponse> call, final Throwable t) {
            mIsFirstTimeCalled = false;
            sendOtherRefugesList(false, false);
        }
    };

    /**
     * Callback for the nationwide sightings request; the returned tips are discarded here.
     */
    private NationalWideSightingsMapper.NationalSightingsListener mNationalSightingsListener = new NationalWideSightingsMapper.NationalSightingsListener() {
        @Override
        public void onTaskCompleted(ArrayList<FieldTip> fieldTipsArrayList, boolean shouldUpdateUi) {

        }
    };

    /**
     * Requests the first page of nationwide sightings around the activity's location, passing "0"
     * for both coordinates when no location is known.
     */
    private void getNationalWideSightings() {
        NationalWideSightingsMapper mapper = new NationalWideSightingsMapper(mContext);
        Location location = ((MainActivity) mContext).getLocation();
        if (location != null) {
            mapper.getNationalWideSightings(1, (Double.valueOf(location.getLatitude())).toString(), (Double.valueOf(location.getLongitude())).toString(), "time", mNationalSightingsListener);
        } else {
            mapper.getNationalWideSightings(1, "0", "0", "time", mNationalSightingsListener);
        }

    }

    /**
     * Runs only after a successful HTTP answer. Each returned refuge is inserted or updated as
     * future refuges are, but its thumbnail is always queued with no local-file check. If the
     * device is online with a location, the future refuges request follows. Otherwise the chain
     * stops here without starting the download service, and the queued files stay in the lists.
     */
    private void parseOtherRefugesResponse(OtherRefugesResponse otherRefugesResponse) {

        // The flag is set when the request goes out and is not cleared on success, so the
        // sightings request is sent alongside each successful answer.
        if (mIsFirstTimeCalled) {
            getNationalWideSightings();
        }

        if (otherRefugesResponse.getSuccess().equals("true")) {

            List<Project> projectList = otherRefugesResponse.getProjectsList();
            for (int i = 0; i < projectList.size(); i++) {
                ProjectOperations operations = new ProjectOperations(mContext);
                operations.insertOrUpdateProject(projectList.get(i));

                addDataToDownloadList("PROJECTS", projectList.get(i).getMapIcon(), "MapIcons", projectList.get(i).getId(), null);
                addDataToDownloadList("PROJECTS", projectList.get(i).getWhiteMapIcon(), "MapIcons", projectList.get(i).getId(), null);

                List<Refuge> refugesList = projectList.get(i).getRefuges();
                for (int j = 0; j < refugesList.size(); j++) {
                    // Refuge and project ids are parsed from strings to look up an existing row.
                    OtherRefuges refuges = otherRefugesOperations.getRefugeData(Integer.parseInt((refugesList.get(j)).getId()), Integer.parseInt(projectList.get(i).getId()));
                    addDataToDownloadList("OTHER_REFUGES", (refugesList.get(j)).getThumbnail(), "OtherThumbnailImages", projectList.get(i).getId(), (refugesList.get(j)).getId());
                    if (refuges != null) {
                        otherRefugesOperations.updateOtherRefugeDataInDb(refugesList.get(j), refuges);
                    } else {
                        otherRefugesOperations.insertOtherRefugeDataInDb(refugesList.get(j), Integer.parseInt(projectList.get(i).getId()));
                    }
                }
            }
        }
        // Marker for this step; its count is the queue size after this step. For example, 2
        // projects with 3 refuges each queue 2 × 2 icons + 6 thumbnails = 10.
        CountData countData = new CountData();
        countData.setCount(mDownloadDataArrayList.size());
        countData.setRefugeId(-1);
        countData.setTitle("all_projects_other_refuges_time");
        countData.setCurrentTime(otherRefugesResponse.getCurrentTime());
        mDownloadCountDataArrayList.add(countData);

        // Future refuges are requested only when a location is known; without one, the list is
        // sent with shouldStartService false, which just dismisses the progress dialog.
        if (MyApplication.getInstance().isConnectedToInterNet() && ((MainActivity) mContext).getLocation() != null) {
            callFutureRefugesService();
        } else {
            sendOtherRefugesList(false, false);
        }
    }


    /**
     * Queues one file with its target directory and owning ids, taking the file name from the URL.
     * A null project id is replaced with Constants.DEFAULT_PROJECT_ID; refugeId is null for
     * project icons.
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

    /**
     * Rebuilds the whole list from the database rather than from any response, so online and
     * offline results share one path. isOfflineData limits both queries to the default project.
     * When online, shouldStartService hands the queues to AppDataMapper; otherwise the progress
     * dialog is dismissed.
     */
    private void sendOtherRefugesList(boolean shouldStartService, boolean isOfflineData) {

        List<OtherRefuges> refugesList;
        List<FutureRefuges> futureRefugesList_;
        ProjectOperations operations = new ProjectOperations(mContext);
        ArrayList<AvailableSitesBean> availableSitesListData = new ArrayList<>();
        Projects projectData;

        if (isOfflineData) {
            refugesList = otherRefugesOperations.getProjectOtherRefuges(Constants.DEFAULT_PROJECT_ID);
        } else {
            refugesList = otherRefugesOperations.getAllOtherRefuges();
        }

        for (int i = 0; i < refugesList.size(); i++) {
            AvailableSitesBean availableSitesBean = new AvailableSitesBean();
            Integer projectId = refugesList.get(i).getProjectId();
            projectData = operations.getProjectData(projectId);
            availableSitesBean.setProjectId(projectId);

            // If the project row is missing, the project fields stay unset but the refuge is still
            // listed.
            if (projectData != null) {
                availableSitesBean.setProjectDisplayName(projectData.getDisplayName());
                availableSitesBean.setProjectName(projectData.getProjectName());
                availableSitesBean.setPackageName(projectData.getPackageName());
                availableSitesBean.setPlayStoreUrl(projectData.getPlayStoreUrl());
                availableSitesBean.setIconImage(projectData.getMapIcon());
            }

            availableSitesBean.setRefugeId(refugesList.get(i).getRefugeId());
            availableSitesBean.setFutureRefuge(false);
            availableSitesBean.setBackground(refugesList.get(i).getBackground());
            availableSitesBean.setImageUrl(refugesList.get(i).getImageUrl());
            availableSitesBean.setLatitude(refugesList.get(i).getLatitude());
            availableSitesBean.setLongitude(refugesList.get(i).getLongitude());
            availableSitesBean.setRefugeName(refugesList.get(i).getName());
            availableSitesBean.setSplashImage(refugesList.get(i).getSplashImage());
            availableSitesBean.setThumbImage(refugesList.get(i).getThumbImage());
            availableSitesBean.setPurchased(refugesList.get(i).getIsPurchased());


            // Distance from the activity's current coordinates to the refuge, computed by
            // MyApplication.getDistance with the refuge coordinates as floats.
            availableSitesBean.setDistance(MyApplication.getDistance(((MainActivity) mContext).getLatitude(),
                    ((MainActivity) mContext).getLongitude(), refugesList.get(i).getLatitude().floatValue(), refugesList.get(i).getLongitude().floatValue()));
            availableSitesListData.add(availableSitesBean);
        }

        if (isOfflineData) {
            futureRefugesList_ = futureRefugeOperations.getProjectFutureRefuges(Constants.DEFAULT_PROJECT_ID);
        } else {
            futureRefugesList_ = futureRefugeOperations.getAllFutureRefuges();
        }

        // Future refuges come after the other refuges in the list and carry empty background,
        // image and splash values.
        for (int i = 0; i < futureRefugesList_.size(); i++) {
            AvailableSitesBean availableSitesBean = new AvailableSitesBean();
            availableSitesBean.setRefugeId(futureRefugesList_.get(i).getRefugeId());
            Integer projectId = futureRefugesList_.get(i).getProjectId();
            projectData = operations.getProjectData(projectId);
            availableSitesBean.setProjectId(projectId);

            if (projectData != null) {
                availableSitesBean.setProjectDisplayName(projectData.getDisplayName());
                availableSitesBean.setProjectName(projectData.getProjectName());
                availableSitesBean.setPackageName(projectData.getPackageName());
                availableSitesBean.setPlayStoreUrl(projectData.getPlayStoreUrl());
                availableSitesBean.setIconImage(projectData.getMapIcon());
            }

            availableSitesBean.setFutureRefuge(true);
            availableSitesBean.setBackground("");
            availableSitesBean.setImageUrl("");
            availableSitesBean.setLatitude(futureRefugesList_.get(i).getLatitude());
            availableSitesBean.setLongitude(futureRefugesList_.get(i).getLongitude());
            availableSitesBean.setRefugeName(futureRefugesList_.get(i).getName());
            availableSitesBean.setSplashImage("");
            availableSitesBean.setThumbImage(futureRefugesList_.get(i).getThumbImage());
            availableSitesBean.setDistance(MyApplication.getDistance(((MainActivity) mContext).getLatitude(),
                    ((MainActivity) mContext).getLongitude(), futureRefugesList_.get(i).getLatitude().floatValue(), futureRefugesList_.get(i).getLongitude().floatValue()));
            availableSitesBean.setPurchased(false);
            availableSitesListData.add(availableSitesBean);
        }

        // The listener is called before the service decision, so the UI gets the list even when
        // downloads follow.
        mGetAvailableSitesListener.onTaskCompleted(availableSitesListData);

        if (shouldStartService && MyApplication.getInstance().isConnectedToInterNet()) {
            // AppDataMapper receives the same list objects and is started with a null argument.
            new AppDataMapper(mContext,mDownloadDataArrayList,mDownloadCountDataArrayList).getAppData(null);
        } else {
            MyApplication.getInstance().dismissCustomProgressDialog();
        }
    }

    /**
     * Receives the combined list; called once each time sendOtherRefugesList runs.
     */
    public interface GetAvailableSitesListener {
        void onTaskCompleted(ArrayList<AvailableSitesBean> availableSitesListData);
    }
}
