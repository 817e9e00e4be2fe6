/*
 * Loads one page of nation-wide field tips from the remote service and hands it to a listener,
 * along with a flag saying whether more pages may follow. getNationalWideSightings resets the
 * result list, stores the page and listener in fields, and sends the request with the timestamp
 * saved under refuge id -2 and the "national_wide_sightings" key. When the server marks its data
 * as updated and the page is the first, parseFieldTipResponse also stores up to 25 tips locally
 * and starts a background service to download their images. Going offline, an unsuccessful reply
 * or a failure each give the listener an empty list flagged as the last page.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.operations.NationalWideSightingsOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.retrofit.response.FieldTipsResponse;
import com.sydelin.services.DownloadData;
import com.sydelin.services.RefugeImagesDownloadService;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NationalWideSightingsMapper {

    private Context mContext;
    private PreferencesManager mPreferencesManager;
    /**
     * Read by parseFieldTipResponse: only page 1 is cached to the database and queued for image
     * download.
     */
    private Integer mPage;
    private NationalSightingsListener  mNationalSightingsListener;
    private ArrayList<FieldTip> mFieldTipsList;
    private TimeStampOperations timStampOperations;
    private String mOrder;
    private DaoSession mDaoSession;
    private NationalWideSightingsOperations nationalWideSightingsOperations;


    public interface NationalSightingsListener{
        /**
         * isLastPage is true when fewer than 25 tips came back, or when nothing usable arrived.
         */
        void onTaskCompleted(ArrayList<FieldTip> fieldTipArrayList, boolean isLastPage);
    }


    public NationalWideSightingsMapper(Context context){
        this.mContext = context;
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mPreferencesManager = new PreferencesManager(mContext);
        timStampOperations = new TimeStampOperations(mContext);
        nationalWideSightingsOperations = new NationalWideSightingsOperations(context);

    }


    public void getNationalWideSightings(Integer currentPage, String species, String state, String menuOrder,
                                         NationalSightingsListener nationalSightingsListener){
        this.mOrder = menuOrder;
        this.mPage = currentPage;
        this.mNationalSightingsListener = nationalSightingsListener;
        // A new list is created on every call, so tips from an earlier page never carry into this
        // reply. The listener receives this same list object.
        mFieldTipsList = new ArrayList<>();

        if(MyApplication.getInstance().isConnectedToInterNet()){
            // Reads the value stored under the same -2 id and key that parseFieldTipResponse
            // writes at its end.
            String timeStamp = timStampOperations.getTimeStamp(-2,"national_wide_sightings");
            MyApplication.getInstance().getFieldTipServices()
                    .getFieldTipsFeed(currentPage,timeStamp, species, state,mPreferencesManager.getCurrentUserToken(),menuOrder
                    ,GenericMethods.getLanguage()).enqueue(mGetFieldTipsCallBack);
        }else{
            mNationalSightingsListener.onTaskCompleted(mFieldTipsList,true);
        }

    }


    private Callback<FieldTipsResponse> mGetFieldTipsCallBack = new Callback<FieldTipsResponse>() {
        @Override
        public void onResponse(Call<FieldTipsResponse> call, Response<FieldTipsResponse> response) {
            // If the reply is unsuccessful or fails, the listener gets an empty list marked as the
            // last page, so a caller waiting on it still completes.
            if (response.isSuccessful()) {
                parseFieldTipResponse(response.body());
            } else {
                mNationalSightingsListener.onTaskCompleted(mFieldTipsList,true);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<FieldTipsResponse> call, Throwable t) {
            MyApplication.getInstance().handleError(t);
            mNationalSightingsListener.onTaskCompleted(mFieldTipsList,true);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    private void parseFieldTipResponse(FieldTipsResponse fieldTipsResponse){
        int mCount = 25;
        if(fieldTipsResponse.getSuccess().equals("true") && fieldTipsResponse.getFieldTipsList()!=null){
            mFieldTipsList.addAll(fieldTipsResponse.getFieldTipsList());
            // Cached copies of the images that the server lists as updated are cleared before any
            // new downloads are queued.
            MyApplication.getInstance().clearImagesFromCache(fieldTipsResponse.getUpdatedImages());

            // Caching happens only when the server reports "1" for updated and this is page 1;
            // later pages are passed to the listener without being stored.
            if(fieldTipsResponse.getUpdated().equals("1") && mPage == 1){

                // Caps the work at 25 tips. For example, 12 tips gives 12 downloads and inserts,
                // while 40 tips gives the first 25.
                mCount = mFieldTipsList.size() < 25 ? mFieldTipsList.size() : 25;

                ArrayList<DownloadData> downloadList = new ArrayList<>();
                DownloadData downloadData;

                for(int i=0;i<mCount;i++){
                    downloadData = new DownloadData();
                    downloadData.setTableName("NATIONAL_SIGHTINGS");
                    downloadData.setFileDirectoryName("NationalWideImages");
                    downloadData.setFileUrl(mFieldTipsList.get(i).getImageurl());
                    // The name is "sightings_" plus the tip id plus the URL's extension, so tip 7
                    // with an image URL ending in ".jpg" becomes sightings_7.jpg.
                    downloadData.setFileName("sightings_"+mFieldTipsList.get(i).getId()+"."+ FilenameUtils.getExtension(mFieldTipsList.get(i).getImageurl()));
                    downloadData.setRefugeId(mFieldTipsList.get(i).getRefugesId());
                    downloadData.setFieldTipId(mFieldTipsList.get(i).getId());
                    downloadList.add(downloadData);

                    // Each capped tip is also written to the database, along with the reply's code
                    // and message.
                    nationalWideSightingsOperations.insertFieldTipsDataToDb(mFieldTipsList.get(i),fieldTipsResponse.getCode(),fieldTipsResponse.getMessage());
                }

                // The service receives the download list as a Serializable extra, together with a
                // source tag, the server's current time and the timestamp key.
                Intent mServiceIntent = new Intent(mContext, RefugeImagesDownloadService.class);
                mServiceIntent.putExtra("fileDownloadList", downloadList);
                mServiceIntent.putExtra("isFrom", "NationalWideSightingsFragment");
                mServiceIntent.putExtra("date", fieldTipsResponse.getCurrentTime());
                mServiceIntent.putExtra("title", "national_wide_sightings");
                mContext.startService(mServiceIntent);

            }

            // The page size is taken to be 25. Fewer tips means this is the last page. Exactly 25
            // reports that more pages follow, so a final page of exactly 25 leads to one more
            // request, which returns fewer.
            if (fieldTipsResponse.getFieldTipsList().size() < 25){
                mNationalSightingsListener.onTaskCompleted(mFieldTipsList,true);
            }else {
                mNationalSightingsListener.onTaskCompleted(mFieldTipsList,false);
            }

        }else{
            mNationalSightingsListener.onTaskCompleted(mFieldTipsList,true);
        }

        // Runs on both branches, even when success is not "true", and stores the reply's current
        // time under id -2 with user -1.
        timStampOperations.updateTimeStamp(fieldTipsResponse.getCurrentTime(),-2,"national_wide_sightings",-1);
    }


}
