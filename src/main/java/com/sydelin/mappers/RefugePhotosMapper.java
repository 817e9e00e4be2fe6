/*
 * Loads one page of a refuge's photos for a listener, from the server when a connection is
 * available and otherwise from the local database. getRefugePhotos stores the request values in
 * fields, and the asynchronous callback and parse step read them later, so a second call before
 * the first reply arrives overwrites them. A successful first-page reply that reports an update
 * refreshes the stored image count, replaces the cached rows with up to twelve photos and starts a
 * download service for their files. Failed or unsuccessful replies fall back to cached photos on
 * page 1, and each path calls onTaskCompleted with the collected list and an end-of-list flag.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.RefugeImageCount;
import com.sydelin.db.dao.RefugeImageCountDao;
import com.sydelin.db.dao.RefugePhotos;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.RefugePhotosOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.retrofit.response.RefugePhotosResponse;
import com.sydelin.retrofit.services.PhotoServices;
import com.sydelin.services.DownloadData;
import com.sydelin.services.RefugeImagesDownloadService;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle Apis & offline data for RefugeWidePhotosFragment.
 */
public class RefugePhotosMapper {

    private Context mContext;
    /**
     * Refuge id, page and order of the latest request; the callback and parseRefugePhotosResponse
     * read these when the reply arrives, not the values current when the call was enqueued.
     */
    private Integer mRefugeId;
    private Integer mPage;
    private String mOrder;
    private RefugePhotosListener mRefugePhotosListener;
    /**
     * Photos collected for the current request and handed to the listener; replaced with a new
     * list on every getRefugePhotos call.
     */
    private ArrayList<RefugePhoto> mRefugePhotosList;
    private PreferencesManager mPreferencesManager;
    private TimeStampOperations timeStampOperations;
    private RefugePhotosOperations refugePhotosOperations;
    private DaoSession mDaoSession;

    public RefugePhotosMapper(Context context) {
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        // Session used only for the image count table; photo rows go through
        // refugePhotosOperations instead.
        mDaoSession = MyApplication.getDaoMaster().newSession();
        timeStampOperations = new TimeStampOperations(context);
        refugePhotosOperations = new RefugePhotosOperations(context);
    }

    /**
     * Page 1 is the only page served from the database when offline; a later page offline shows a
     * no-network alert and returns an empty list flagged as the end of the list.
     */
    public void getRefugePhotos(Integer refugeId, Integer page, String order, RefugePhotosListener refugePhotosListener) {
        this.mRefugeId = refugeId;
        this.mPage = page;
        this.mOrder = order;
        this.mRefugePhotosListener = refugePhotosListener;
        // A fresh list keeps photos of a previous request from being sent again with this one.
        this.mRefugePhotosList = new ArrayList<>();

        if (MyApplication.getInstance().isConnectedToInterNet()) {
            // Timestamp stored for this refuge under "refuge_wide_photos"; it is sent with the
            // request and overwritten with the server's current time once a reply is parsed.
            String timestamp = timeStampOperations.getTimeStamp(refugeId, "refuge_wide_photos");

            PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
            MyApplication.getInstance().showProgressDialog();
            Call<RefugePhotosResponse> refugePhotosService = photoServices.getRefugePhotoes(
                    mRefugeId.toString(),
                    mPreferencesManager.getCurrentUserToken(),
                    mPage.toString(),
                    timestamp,
                    "0",
                    "0",
                    order,
                    GenericMethods.getLanguage());
            // Runs asynchronously; the result is handled in mRefugePhotosResponse on a later
            // callback.
            refugePhotosService.enqueue(mRefugePhotosResponse);
        } else {
            if (mPage == 1) {
                sendOfflinePhotos(refugeId);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
                // True tells the caller to stop requesting further pages.
                mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            }
        }
    }

    /**
     * Send photos from DB if network not available.
     *
     * @param refugeId refuge id
     */
    private void sendOfflinePhotos(Integer refugeId) {
        // Each cached row is converted and added to mRefugePhotosList, then the listener gets the
        // list as end of list before the alert about offline photos is shown.
        List<RefugePhotos> refugePhotosListFromDB = refugePhotosOperations.getRefugePhotosListFromDB(refugeId);
        for (int i = 0; i < refugePhotosListFromDB.size(); i++) {
            addDbRefugePhotosToFieldTip(refugePhotosListFromDB.get(i));
        }
        mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, true);
        MyApplication.getInstance().showAlert(mContext.getString(R.string.photos_network_alert));
    }

    /**
     * Add db data to refuge photos list
     *
     * @param refugePhotos RefugePhotos object
     */
    private void addDbRefugePhotosToFieldTip(RefugePhotos refugePhotos) {
        RefugePhoto refugePhoto = new RefugePhoto();
        // The row keeps a single photo id and one image URL, so id and parent id share the id, and
        // the URL serves as both image and thumbnail.
        refugePhoto.setParentId("" + refugePhotos.getPhotoId());
        refugePhoto.setId("" + refugePhotos.getPhotoId());
        refugePhoto.setImageurl(refugePhotos.getImageUrl());
        refugePhoto.setThumb(refugePhotos.getImageUrl());
        refugePhoto.setDescription(refugePhotos.getDescription());
        refugePhoto.setLat(refugePhotos.getLatitude());
        refugePhoto.setLon(refugePhotos.getLongitude());
        // Fields the row does not hold are filled with fixed values.
        refugePhoto.setContest("0");
        refugePhoto.setRefugesId("" + refugePhotos.getRefugeId());
        refugePhoto.setUsersId("" + refugePhotos.getUserId());
        refugePhoto.setContestId("" + refugePhotos.getContestId());
        refugePhoto.setFeatured(refugePhotos.getFeaturedPhotos());
        refugePhoto.setRemoved("0");
        refugePhoto.setPublicShared("1");
        refugePhoto.setCreatedAt("");
        refugePhoto.setLanguage(GenericMethods.getLanguage());
        refugePhoto.setUsername(refugePhotos.getUserName());
        // Thumbs-up and help are both taken from the helpful flag of the row.
        refugePhoto.setThumbsUp("" + refugePhotos.getIsHelpful());
        refugePhoto.setInappropriate("" + refugePhotos.getIsInappropriate());
        refugePhoto.setHelp("" + refugePhotos.getIsHelpful());
        refugePhoto.setUpdatedAt(refugePhotos.getUpdatedTime());
        mRefugePhotosList.add(refugePhoto);
    }

    /**
     * Send cached photos for page 1, otherwise end the list.
     */
    private void sendFallbackPhotos() {
        // Shared by the failure paths so a failed first page still shows cached photos, while a
        // failed later page ends paging with nothing added.
        if (mPage == 1) {
            sendOfflinePhotos(mRefugeId);
        } else {
            mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, true);
        }
    }

    /**
     * Callback for RefugePhotosResponse
     */
    private Callback<RefugePhotosResponse> mRefugePhotosResponse = new Callback<RefugePhotosResponse>() {
        @Override
        public void onResponse(Call<RefugePhotosResponse> call, Response<RefugePhotosResponse> response) {
            if (response.isSuccessful()) {
                parseRefugePhotosResponse(response.body());
            } else {
                // A non-2xx HTTP status takes the same fallback as a network failure, without the
                // error handler.
                sendFallbackPhotos();
            }

            // The progress dialog is hidden on every response, even an unsuccessful one, and
            // the listener is then still called.
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<RefugePhotosResponse> call, Throwable t) {
            // The dialog is hidden before the fallback so the offline alert it may show is not
            // covered by the progress dialog.
            MyApplication.getInstance().handleError(t);
            MyApplication.getInstance().hideProgressDialog();
            sendFallbackPhotos();
        }
    };

    /**
     * Parse refuge photos response
     *
     * @param response RefugePhotosResponse
     */
    private void parseRefugePhotosResponse(RefugePhotosResponse response) {
        // Success is the string "true" in the body; any other value, or a missing photo list,
        // falls back as on a failed call.
        if (response.getSuccess().equals("true") && response.getRefugePhotos() != null) {
            mRefugePhotosList.addAll(response.getRefugePhotos());

            // Cached images listed by the server as updated are cleared so they are fetched again.
            MyApplication.getInstance().clearImagesFromCache(response.getUpdatedImages());

            // The database cache is rebuilt only when the server marks the data updated and this
            // is the first page; later pages never touch it.
            if (response.getUpdated().equals("1") && mPage == 1) {
                insertDataInRefugeCountTable(response.getTotal());

                // Old rows for this refuge are deleted first so the cache holds only the newest
                // set.
                refugePhotosOperations.deleteRefugePhotosFromDb(mRefugeId);

                // Only the first 12 photos are stored and downloaded for offline use
                int imageLength = mRefugePhotosList.size() < 12 ? mRefugePhotosList.size() : 12;
                // Example: a reply with 30 photos caches and downloads 12; a reply with 5 photos
                // caches all 5.
                ArrayList<DownloadData> fileDownloadList = new ArrayList<>();
                for (int i = 0; i < imageLength; i++) {
                    DownloadData downloadData = new DownloadData();
                    downloadData.setTableName("REFUGE_PHOTOS");
                    downloadData.setFileDirectoryName("RefugeWideImages");
                    downloadData.setFileUrl(mRefugePhotosList.get(i).getImageurl());
                    downloadData.setFileName(GenericMethods.getFileNameFromUrl(mRefugePhotosList.get(i).getImageurl()));
                    downloadData.setRefugeId(mRefugeId.toString());
                    downloadData.setContestId(mRefugePhotosList.get(i).getContestId());
                    downloadData.setPhotoId(mRefugePhotosList.get(i).getId());
                    fileDownloadList.add(downloadData);
                    refugePhotosOperations.insertRefugePhotosDataToDb(mRefugePhotosList.get(i), mRefugeId);
                }

                // The download service gets the file list together with the server time, passed as
                // "date", and the "refuge_wide_photos" title.
                Intent intent = new Intent(mContext, RefugeImagesDownloadService.class);
                intent.putExtra("fileDownloadList", fileDownloadList);
                intent.putExtra("isFrom", "RefugeWidePhotosFragment");
                intent.putExtra("date", response.getCurrentTime());
                intent.putExtra("title", "refuge_wide_photos");
                mContext.startService(intent);
            }

            // The reply size decides paging: 0 shows a no-photo alert and ends the list, 24 ends
            // it, 25 or more returns false so the caller may ask for the next page.
            if (response.getRefugePhotos().size() == 0) {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_photo));
                mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            } else if (response.getRefugePhotos().size() < 25) {
                mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            } else {
                mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, false);
            }
        } else {
            if (mPage == 1) {
                sendOfflinePhotos(mRefugeId);
            } else {
                mRefugePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            }
        }

        // Runs after the listener on both branches, so the stored timestamp moves to the server
        // time even when the reply was not a success.
        timeStampOperations.updateTimeStamp(response.getCurrentTime(), mRefugeId, "refuge_wide_photos", mPreferencesManager.getUserId());
    }

    /**
     * Insert Image Count in DB
     *
     * @param totalImageCount Total Image Count
     */
    private void insertDataInRefugeCountTable(String totalImageCount) {
        // A null or empty total is stored as 0; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int totalCount = 0;
        if (totalImageCount != null && !totalImageCount.equals("")) {
            totalCount = Integer.parseInt(totalImageCount);
        }

        RefugeImageCountDao refugeImageCountDao = mDaoSession.getRefugeImageCountDao();
        // Query for RefugeImageCountExists
        QueryBuilder<RefugeImageCount> queryBuilder = refugeImageCountDao.queryBuilder();
        queryBuilder.where(RefugeImageCountDao.Properties.RefugeId.eq(mRefugeId));
        List<RefugeImageCount> refugeImageCountList = queryBuilder.list();

        // Acts as an upsert: the first row matching the refuge is updated, otherwise a row is
        // inserted with a key from PrimaryKeyFetch.
        if (refugeImageCountList.size() > 0) {
            refugeImageCountList.get(0).setImagesCount(totalCount);
            refugeImageCountDao.update(refugeImageCountList.get(0));
        } else {
            long primaryKey = PrimaryKeyFetch.getRefugeImageCountPrimaryKey(refugeImageCountDao);
            refugeImageCountDao.insert(new RefugeImageCount(primaryKey, mRefugeId, totalCount));
        }
    }

    /**
     * Get refuge Photos
     */
    public interface RefugePhotosListener {
        /**
         * isEndOfList is true when no further page should be requested, including every offline
         * and failure path.
         */
        void onTaskCompleted(ArrayList<RefugePhoto> refugePhotosList, boolean isEndOfList);
    }
}
