/*
 * Downloads details for one site in the current language, replaces the birds stored for that site
 * with the ones in the response, then passes the site data to the listener. The listener is called
 * only when HTTP succeeds and the body's success flag is "true". Offline, or when the request
 * fails, the listener is never called.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.RefugeBirds;
import com.sydelin.db.dao.RefugeBirdsDao;
import com.sydelin.gson.BlueGooseSiteData;
import com.sydelin.gson.refugesdata.Bird;
import com.sydelin.retrofit.response.BlueGooseSiteDataResponse;
import com.sydelin.utils.GenericMethods;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGooseSitesDataMapper {


    private final Context mContext;
    private GetBlueGooseSitesDataListener getBlueGooseSitesDataListener;

    public BlueGooseSitesDataMapper(Context context) {
        mContext = context;
    }

    /**
     * SiteId is sent as a string, together with the device language. The listener field is
     * overwritten by each call.
     */
    public void getBlueGooseSitesData(GetBlueGooseSitesDataListener getBlueGooseSitesDataListener, int SiteId) {
        this.getBlueGooseSitesDataListener = getBlueGooseSitesDataListener;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            MyApplication.getInstance()
                    .getBlueGooseSitesServices()
                    .getBlueGooseSitesData(SiteId + "", GenericMethods.getLanguage())
                    .enqueue(mBlueGooseSitesCallBack);
        }
    }

    /**
     * Replaces birds wholesale rather than merging. Every row whose BlueGooseId matches is deleted
     * first, then one row is inserted per bird. An empty bird list therefore leaves the site with
     * no stored birds. blueGooseId must parse as an int; otherwise parseInt throws on the first
     * insert, after the delete has already run.
     */
    private void parseAndInsertBlueGooseBirds(List<Bird> birds, String blueGooseId) {

        // First Delete the existing birds and then insert the new birds.
        DaoSession daoSession = MyApplication.getDaoMaster().newSession();
        QueryBuilder qb = daoSession.getRefugeBirdsDao().queryBuilder();
        qb.where(RefugeBirdsDao.Properties.BlueGooseId.eq(blueGooseId));
        DeleteQuery bd = qb.buildDelete();
        // Deleting without detaching leaves stale entities in this session's cache, so clear()
        // drops them before anything reads through it again.
        bd.executeDeleteWithoutDetachingEntities();
        daoSession.clear();

        // Inserts go through a new session, not the one whose cache was just cleared.
        RefugeBirdsDao refugeBirdsDao= MyApplication.getDaoMaster().newSession().getRefugeBirdsDao();
        RefugeBirds arNaturedBirds;

        for(int i = 0; i < birds.size(); i++) {
            arNaturedBirds = new RefugeBirds(-1,Integer.parseInt(blueGooseId),
                    1, birds.get(i).getType(), birds.get(i).getNames());
            refugeBirdsDao.insert(arNaturedBirds);
        }
    }


    private Callback<BlueGooseSiteDataResponse> mBlueGooseSitesCallBack = new Callback<BlueGooseSiteDataResponse>() {
        @Override
        public void onResponse(Call<BlueGooseSiteDataResponse> call, Response<BlueGooseSiteDataResponse> response) {

            if (response.isSuccessful() && response.body().getSuccess().equals("true")) {
                // The birds are written before the listener runs, so the listener can read them
                // from the database.
                parseAndInsertBlueGooseBirds(response.body().getBlueGooseSiteData().getBirds(),
                        response.body().getBlueGooseSiteData().getId());
                BlueGooseSiteData siteData = response.body().getBlueGooseSiteData();

                getBlueGooseSitesDataListener.onTaskCompleted(siteData);
            }

            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<BlueGooseSiteDataResponse> call, Throwable t) {
            MyApplication.getInstance().dismissCustomProgressDialog();
        }
    };


    public interface GetBlueGooseSitesDataListener {
        void onTaskCompleted(BlueGooseSiteData siteData);
    }

}
