/*
 * Stores and reads photo rows tied to a refuge through a greenDAO session opened in the
 * constructor. Each incoming photo arrives as a parsed Gson RefugePhoto, is copied into a
 * RefugePhotos entity with its numeric fields parsed from text, and is written with
 * insert-or-replace. Reads and deletes both filter on the refuge id. The delete path swaps in a
 * fresh session, so the field is not final and later calls use whichever session is current.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.RefugePhotos;
import com.sydelin.db.dao.RefugePhotosDao;
import com.sydelin.gson.RefugePhoto;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class RefugePhotosOperations {
    private final Context context;
    /**
     * Replaced after each delete, so entities cached before the delete are not handed back by
     * later queries.
     */
    private DaoSession daoSession;

    public RefugePhotosOperations(Context context) {
        this.context = context;
        daoSession = MyApplication.getDaoMaster(context).newSession();
    }


    public void deleteRefugePhotosFromDb (Integer refugeId ) {

        QueryBuilder qb = daoSession.getRefugePhotosDao().queryBuilder();
        qb.where(RefugePhotosDao.Properties.RefugeId.eq(refugeId));
        DeleteQuery<RefugePhotos> bd = qb.buildDelete();

        // This removes rows in SQL only and leaves the entities in the session's identity scope,
        // which is why the session is cleared and replaced next.
        bd.executeDeleteWithoutDetachingEntities();
        daoSession.clear();
        daoSession = MyApplication.getDaoMaster().newSession();
    }


    public List<RefugePhotos> getRefugePhotosListFromDB(Integer refugeId){
        QueryBuilder qb = daoSession.getRefugePhotosDao().queryBuilder();
        qb.where(RefugePhotosDao.Properties.RefugeId.eq(refugeId));

        // Each call runs the query anew; an unknown refuge id yields an empty list.
        List<RefugePhotos> refugePhotosList = qb.list();
      return refugePhotosList;
    }

    public void insertRefugePhotosDataToDb(RefugePhoto refugePhotos,int refugeId){

        RefugePhotosDao refugePhotosDao = daoSession.getRefugePhotosDao();
        RefugePhotos refugePhotos1 =  new RefugePhotos();
        // Keying the row on the photo id means storing the same photo again replaces the earlier
        // row instead of adding a second one.
        refugePhotos1.setId(Long.parseLong(refugePhotos.getId()));
        refugePhotos1.setRefugeId(refugeId);
        refugePhotos1.setPhotoId(Integer.parseInt(refugePhotos.getId()));
        // Each parse throws NumberFormatException on null or non-numeric text, so a photo with
        // such a field is never stored.
        refugePhotos1.setContestId(Integer.parseInt(refugePhotos.getContest()));
        refugePhotos1.setUserId(Integer.parseInt(refugePhotos.getUsersId()));
        refugePhotos1.setIsInappropriate(Integer.parseInt(refugePhotos.getInappropriate()));
        refugePhotos1.setIsHelpful(Integer.parseInt(refugePhotos.getHelp()));
        refugePhotos1.setDescription(refugePhotos.getDescription());
        refugePhotos1.setImageUrl(refugePhotos.getImageurl());
        refugePhotos1.setLatitude(refugePhotos.getLat());
        refugePhotos1.setLongitude(refugePhotos.getLon());
        refugePhotos1.setUserName(refugePhotos.getUsername());
        refugePhotos1.setUpdatedTime(refugePhotos.getUpdatedAt());
        refugePhotos1.setFeaturedPhotos(refugePhotos.getFeatured());
        refugePhotosDao.insertOrReplace(refugePhotos1);
    }


}
