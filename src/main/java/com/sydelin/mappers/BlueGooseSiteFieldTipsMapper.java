/*
 * Fetches one page of a site's field tips and hands the collected list to a listener, using the
 * web service when online and the local database when offline. getSiteFieldTips first stores the
 * request parameters and listener in fields and starts a fresh result list. It then either
 * enqueues the service call, whose callback passes the body to parseFieldTipResponse, or converts
 * stored rows with addDbFieldTipToFieldTip. Every path that reaches the listener also passes a
 * flag saying whether paging should stop. The shared callback reads those fields, so a second
 * request started before the first one answers replaces the list and listener that the first
 * answer will use.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FieldTips;
import com.sydelin.db.operations.FieldTipsOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.retrofit.response.BlueGooseFieldTip;
import com.sydelin.retrofit.response.BlueGooseFieldTipResponse;
import com.sydelin.retrofit.services.FieldTipServices;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGooseSiteFieldTipsMapper {


    private DaoSession mDaoSession;
    private PreferencesManager mPreferencesManager;
    private String mOrder;
    private TimeStampOperations timeStampOperations;
    private BlueGooseFieldTipMapperListener mFieldTipMapperListener;
    private Context mContext;
    private ArrayList<BlueGooseFieldTip> mFieldTipsList;
    private FieldTipsOperations fieldTipOperations;
    private Integer mSiteId;
    private Integer mPage;
    /**
     * One callback object serves every request from this instance. It reads the list and listener
     * fields set by the latest getSiteFieldTips call. Both branches hide the progress dialog that
     * was shown before the call was enqueued.
     */
    private Callback<BlueGooseFieldTipResponse> mGetFieldTipsCallBack = new Callback<BlueGooseFieldTipResponse>() {
        @Override
        public void onResponse(Call<BlueGooseFieldTipResponse> call, Response<BlueGooseFieldTipResponse> response) {

            // A non-2xx response or a failure reports an empty last page to the listener.
            if (response.isSuccessful()) {

                parseFieldTipResponse(response.body());
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<BlueGooseFieldTipResponse> call, Throwable t) {
            MyApplication.getInstance().handleError(t);
            // The list is still empty here, because getSiteFieldTips reset it and nothing has been
            // added yet.
            mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    public BlueGooseSiteFieldTipsMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        timeStampOperations = new TimeStampOperations(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        fieldTipOperations = new FieldTipsOperations(context);
    }

    /**
     * The boolean given to the listener tells the caller whether to stop asking for more pages.
     * When offline, only page 1 returns data.
     */
    public void getSiteFieldTips(Integer siteId, Integer noOfPage, String tipType,
                                 String fieldTipFilter, String order, BlueGooseFieldTipMapperListener fieldTipMapperListener) {
        mSiteId = siteId;
        mOrder = order;
        mPage = noOfPage;
        mFieldTipMapperListener = fieldTipMapperListener;

        // A new list for each request, so tips from an earlier request are never mixed into this
        // result. Both the network and database paths append to it.
        mFieldTipsList = new ArrayList<>();

        if (MyApplication.getInstance().isConnectedToInterNet()) {
            timeStampOperations.getTimeStamp(siteId, "field_tips");

            FieldTipServices fieldTipServices = MyApplication.getInstance().getFieldTipServices();
            MyApplication.getInstance().showProgressDialog();
            fieldTipServices.getBlueGooseFieldTips(siteId, noOfPage, "", tipType, fieldTipFilter,
                    mPreferencesManager.getCurrentUserToken(), order, GenericMethods.getLanguage())
                    .enqueue(mGetFieldTipsCallBack);

        } else {
            // Offline, page 1 returns every stored tip in one batch and reports completion. Later
            // pages return an empty list marked as complete, so the caller stops paging.
            if (mPage == 1) {
                // The rows are read by the refuge id kept in preferences, not by the siteId
                // argument.
                sendOfflineFieldTips(mPreferencesManager.getRefugeId());
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            }
        }

    }

    /**
     * Converts each stored row into the response model and then reports completion once, since the
     * database holds no separate pages.
     */
    private void sendOfflineFieldTips(Integer refugeId) {

        List<FieldTips> filedTipsListFromDB = fieldTipOperations.getFiledTipsListFromDB(refugeId);
        for (int i = 0; i < filedTipsListFromDB.size(); i++) {
            addDbFieldTipToFieldTip(filedTipsListFromDB.get(i));
        }
        mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
    }

    /**
     * Copies one database row into the model used for network results, so callers can treat both
     * sources alike. The toString calls need fieldTipId, the coordinates, inappropriate and
     * helpful to be non-null.
     */
    private void addDbFieldTipToFieldTip(FieldTips fieldTips) {

        BlueGooseFieldTip blueGooseFieldTip = new BlueGooseFieldTip();
        blueGooseFieldTip.setId(fieldTips.getFieldTipId().toString());
        blueGooseFieldTip.setUsersId(String.valueOf(fieldTips.getUserId()));
        blueGooseFieldTip.setBlueGooseSiteId(String.valueOf(fieldTips.getRefugeId()));
        blueGooseFieldTip.setDescription(fieldTips.getFieldDescription());
        blueGooseFieldTip.setImageurl(fieldTips.getImageUrl());
        blueGooseFieldTip.setUsername(fieldTips.getUserName());
        blueGooseFieldTip.setPostedOn(fieldTips.getPostedDate());
        blueGooseFieldTip.setUpdatedAt(fieldTips.getUpdatedDate());
        blueGooseFieldTip.setCreatedAt(fieldTips.getCreatedDate());
        blueGooseFieldTip.setLat(fieldTips.getFieldTipLat().toString());
        blueGooseFieldTip.setLon(fieldTips.getFieldTipLon().toString());
        blueGooseFieldTip.setInappropriate(fieldTips.getInappropriate().toString());
        blueGooseFieldTip.setHelpful(fieldTips.getIsHelpful().toString());
        blueGooseFieldTip.setAdmin(fieldTips.getIsAdminFieldTip());
        blueGooseFieldTip.setBird(fieldTips.getBirdName());

        mFieldTipsList.add(blueGooseFieldTip);

    }


    /**
     * The server reports success as the string "true". Page size decides whether more may follow:
     * a full page of 25 gives false (ask again), while 24 or any smaller count gives true. A page
     * of 0 also shows the "no field tips" alert, even on later pages. Unsuccessful bodies end
     * paging.
     */
    private void parseFieldTipResponse(BlueGooseFieldTipResponse fieldTipResponse) {

        if (fieldTipResponse.getSuccess().equals("true")
                && fieldTipResponse.getFieldTipsList() != null) {

            mFieldTipsList.addAll(fieldTipResponse.getFieldTipsList());

            if (fieldTipResponse.getFieldTipsList().size() == 0) {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_field_tips));
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            } else if (fieldTipResponse.getFieldTipsList().size() < 25) {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
            } else {
                mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, false);
            }
        } else {
            mFieldTipMapperListener.onTaskCompleted(mFieldTipsList, true);
        }

        // Runs after the listener on every parsed body, whatever branch was taken. It stores the
        // server's current time against the refuge and user kept in preferences.
        timeStampOperations.updateTimeStamp(fieldTipResponse.getCurrentTime(),
                mPreferencesManager.getRefugeId(), "refuge_wide_photos", mPreferencesManager.getUserId());
    }


    /**
     * A second argument of true means no further pages should be requested.
     */
    public interface BlueGooseFieldTipMapperListener {
        public void onTaskCompleted(ArrayList<BlueGooseFieldTip> fieldTipList,
                                    boolean isThisSiteFieldTipFetchCompleted);
    }

}
