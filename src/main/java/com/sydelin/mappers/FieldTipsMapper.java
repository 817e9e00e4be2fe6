/*
 * Loads one page of field tips for a refuge, from the field tip service when online or from the
 * local database when offline, and hands the list to a listener with a last-page flag.
 * getFieldTips stores the request in fields and enqueues the call; mGetFieldTipsCallBack passes
 * the body to parseFieldTipResponse, which reads those fields back. When the server marks page 1
 * as updated, up to 25 tips replace the refuge's cached rows and their images are queued in
 * RefugeImagesDownloadService. A per-refuge "field_tips" timestamp goes out with each request and
 * is replaced with the server time after each parsed response.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FieldTips;
import com.sydelin.db.operations.FieldTipsOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.retrofit.response.FieldTipsResponse;
import com.sydelin.retrofit.services.FieldTipServices;
import com.sydelin.services.DownloadData;
import com.sydelin.services.RefugeImagesDownloadService;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FieldTipsMapper {
    private Context mContext;
    private PreferencesManager mPreferencesManager;
    /**
     * Set on each getFieldTips call and read by the callback when the response arrives; a second
     * call before the first response returns sends the first result to the newer listener and
     * list.
     */
    private FieldTipMapperListener mFieldTipMapperListener;

    private DaoSession mDaoSession;
    private String mOrder;
    /**
     * Rebuilt empty on each call, so results never carry over between pages; the listener receives
     * this same instance.
     */
    private ArrayList<FieldTip> mFieldTipsList;
    /**
     * Page and refuge of the pending request; parseFieldTipResponse uses mPage == 1 to decide both
     * caching and the offline fallback.
     */
    private Integer mPage, mRefugeId;
    private TimeStampOperations timeStampOperations;
    private FieldTipsOperations fieldTipOperations;

    public FieldTipsMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        timeStampOperations = new TimeStampOperations(mContext);
        fieldTipOperations = new FieldTipsOperations(mContext);
    }


    public void getFieldTips(Integer refugeId, Integer page, String latitude, String longitude, String order, FieldTipMapperListener fieldTipMapperListener) {
        this.mRefugeId = refugeId;
        this.mOrder = order;
        this.mPage = page;
        this.mFieldTipMapperListener = fieldTipMapperListener;
        mFieldTipsList = new ArrayList<>();
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            // The last server time saved for this refuge's field tips goes out with the request,
            // and parseFieldTipResponse overwrites it afterwards.
            String timeStamp = timeStampOperations.getTimeStamp(refugeId, "field_tips");
            FieldTipServices fieldTipServices = MyApplication.getInstance().getFieldTipServices();
            MyApplication.getInstance().showProgressDialog();
            fieldTipServices.getFieldTips(refugeId, page, timeStamp, latitude, longitude, mPreferencesManager.getCurrentUserToken(), order, GenericMethods.getLanguage()).enqueue(mGetFieldTipsCallBack);
        } else {
            // Offline, only page 1 comes from the database; later pages get an empty list marked
            // as last.
            if (page == 1) {
                sendOfflineFieldTips(refugeId);
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            }
        }
    }


    /**
     * Converts every cached row for the refuge in the order FieldTipsOperations returns them and
     * always flags the result as the last page.
     */
    private void sendOfflineFieldTips(Integer refugeId) {
        List<FieldTips> filedTipsListFromDB = fieldTipOperations.getFiledTipsListFromDB(refugeId);
        for (int i = 0; i < filedTipsListFromDB.size(); i++) {
            addDbFieldTipToFieldTip(filedTipsListFromDB.get(i));
        }
        mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
    }

    /**
     * Maps a database row back to the FieldTip shape the online path uses; numeric columns become
     * strings, and the ones read with toString (id, lat, lon, inappropriate, helpful) must be
     * non-null.
     */
    private void addDbFieldTipToFieldTip(FieldTips fieldTips) {
        FieldTip fieldTip = new FieldTip();
        fieldTip.setId(fieldTips.getFieldTipId().toString());
        fieldTip.setUsersId(String.valueOf(fieldTips.getUserId()));
        fieldTip.setRefugesId(String.valueOf(fieldTips.getRefugeId()));
        fieldTip.setDescription(fieldTips.getFieldDescription());
        fieldTip.setImageurl(fieldTips.getImageUrl());
        fieldTip.setUsername(fieldTips.getUserName());
        fieldTip.setPostedOn(fieldTips.getPostedDate());
        fieldTip.setUpdatedAt(fieldTips.getUpdatedDate());
        fieldTip.setCreatedAt(fieldTips.getCreatedDate());
        fieldTip.setLat(fieldTips.getFieldTipLat().toString());
        fieldTip.setLon(fieldTips.getFieldTipLon().toString());
        fieldTip.setInappropriate(fieldTips.getInappropriate().toString());
        fieldTip.setHelpful(fieldTips.getIsHelpful().toString());
        fieldTip.setAdmin(fieldTips.getIsAdminFieldTip());
        fieldTip.setBird(fieldTips.getBirdName());
        mFieldTipsList.add(fieldTip);

    }

    /**
     * Non-2xx responses and failures hide the dialog and report an empty last page, like the
     * offline path for later pages.
     */
    private Callback<FieldTipsResponse> mGetFieldTipsCallBack = new Callback<FieldTipsResponse>() {
        @Override
        public void onResponse(Call<FieldTipsResponse> call, Response<FieldTipsResponse> response) {
            if (response.isSuccessful()) {
                parseFieldTipResponse(response.body());
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<FieldTipsResponse> call, Throwable t) {
            // Unlike the parsed path, a failure leaves the stored timestamp unchanged, so the next
            // request sends the same one.
            MyApplication.getInstance().handleError(t);
            mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    private void parseFieldTipResponse(FieldTipsResponse fieldTipsResponse) {
        // A success other than "true", or a missing list, falls back as if nothing came back: the
        // database for page 1, an empty last page otherwise.
        if (fieldTipsResponse.getSuccess().equals("true") && fieldTipsResponse.getFieldTipsList() != null) {
            mFieldTipsList.addAll(fieldTipsResponse.getFieldTipsList());
            // Images the server lists as updated are cleared from the image cache before the
            // listener is called.
            MyApplication.getInstance().clearImagesFromCache(fieldTipsResponse.getUpdatedImages());
            // cache up to 25 field tips of the first page in the database and download their images
            if (fieldTipsResponse.getUpdated().equals("1") && mPage == 1) {
                // The refuge's cached rows are deleted first, so the database then holds only the
                // rows inserted below.
                fieldTipOperations.deleteFieldTipsFromDb(mRefugeId);
                int iteration;
                // mFieldTipsList was emptied in getFieldTips, so its first entries are this
                // response's; 40 tips give 25 cached rows, and 10 tips give 10.
                if (mFieldTipsList.size() < 25) {
                    iteration = mFieldTipsList.size();
                } else {
                    iteration = 25;
                }

                ArrayList<DownloadData> fileDownloadList = new ArrayList<>();

                for (int i = 0; i < iteration; i++) {
                    DownloadData downloadData = new DownloadData();
                    downloadData.setTableName("FIELD_TIPS");
                    downloadData.setFileDirectoryName("FieldTipsImages");
                    downloadData.setFileUrl(mFieldTipsList.get(i).getImageurl());
                    downloadData.setFileName(GenericMethods.getFileNameFromUrl(mFieldTipsList.get(i).getImageurl()));
                    downloadData.setRefugeId(mRefugeId.toString());
                    downloadData.setFieldTipId(mFieldTipsList.get(i).getId());
                    fileDownloadList.add(downloadData);
                    // Each row is stored together with the response's code and message.
                    fieldTipOperations.insertFieldTipsDataToDb(mFieldTipsList.get(i), fieldTipsResponse.getCode(), fieldTipsResponse.getMessage());
                }
                // One service start carries the whole download list, along with the server's
                // current time and the "field_tips" title.
                Intent intent = new Intent(mContext, RefugeImagesDownloadService.class);
                intent.putExtra("fileDownloadList", fileDownloadList);
                intent.putExtra("isFrom", "FieldTipListFragment");
                intent.putExtra("date", fieldTipsResponse.getCurrentTime());
                intent.putExtra("title", "field_tips");
                mContext.startService(intent);
            }

            // A full page of 25 or more means more may follow: 25 tips report lastPage false, and
            // 24 report true.
            if (fieldTipsResponse.getFieldTipsList().size() < 25) {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, false);
            }

        } else {
            if (mPage == 1) {
                sendOfflineFieldTips(mRefugeId);
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            }
        }
        // Runs for both branches, including a success other than "true", so the stored timestamp
        // advances whenever a 2xx body is parsed.
        timeStampOperations.updateTimeStamp(fieldTipsResponse.getCurrentTime(), mRefugeId, "field_tips", mPreferencesManager.getUserId());
    }

    /**
     * Each path through getFieldTips calls this once; lastPage true means the caller should expect
     * no further page.
     */
    public interface FieldTipMapperListener {
        void onTaskCompleted(ArrayList<FieldTip> fieldTips, boolean lastPage);
    }
}
