/*
 * Computes the next key for rows of many local greenDAO tables, with one static method per table,
 * each following the same steps. Each method returns 1 when the table is empty. Otherwise it loads
 * all rows, takes the element at position count minus 1 in the query result, which has no explicit
 * ordering, and returns that row's stored key plus one. The result comes from the last listed
 * row's key, not from the count: with three rows listed and the third holding key 7, the result is
 * 8 rather than 4.
 */
package com.sydelin.db.operations;

import com.sydelin.db.dao.FunFactsPage;
import com.sydelin.db.dao.FunFactsPageDao;
import com.sydelin.db.dao.FunFactsPattern;
import com.sydelin.db.dao.FunFactsPatternDao;
import com.sydelin.db.dao.InformationPage;
import com.sydelin.db.dao.InformationPageDao;
import com.sydelin.db.dao.InformationPattern;
import com.sydelin.db.dao.InformationPatternDao;
import com.sydelin.db.dao.LocationList;
import com.sydelin.db.dao.LocationListDao;
import com.sydelin.db.dao.MyBlueGooseFieldTips;
import com.sydelin.db.dao.MyBlueGooseFieldTipsDao;
import com.sydelin.db.dao.MyBlueGoosePhotos;
import com.sydelin.db.dao.MyBlueGoosePhotosDao;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.db.dao.PrivacyPolicy;
import com.sydelin.db.dao.PrivacyPolicyDao;
import com.sydelin.db.dao.RefugeImageCount;
import com.sydelin.db.dao.RefugeImageCountDao;
import com.sydelin.db.dao.ResourcesData;
import com.sydelin.db.dao.ResourcesDataDao;
import com.sydelin.db.dao.TimeStamps;
import com.sydelin.db.dao.TimeStampsDao;

import java.util.List;

public class PrimaryKeyFetch {

    /**
     * The count comes from a count query and the rows from a second full load, and index count-1
     * is only valid while both see the same rows. The field tip id column serves as the key.
     */
    public static long getMyFieldTipsPrimaryKey(MyFieldTipsDao myFieldTipsDao) {
        long primaryKey=1;
        long count = myFieldTipsDao.count();
        // An empty table skips the load entirely and keeps the default of 1.
        if(count != 0){
            List<MyFieldTips> myFieldTipsList = myFieldTipsDao.queryBuilder().list();
            // The long count is cast to int before subtracting; for example, count 4 reads index
            // 3, the fourth row in the list.
            MyFieldTips myFieldTips = myFieldTipsList.get((int)count-1);
            primaryKey = myFieldTips.getFieldTipId() +1;
        }
        return primaryKey;
    }

    /**
     * Same steps as getMyFieldTipsPrimaryKey, applied to the Blue Goose field tip table and keyed
     * by its field tip id.
     */
    public static long getMyBlueGooseFieldTipsPrimaryKey(MyBlueGooseFieldTipsDao myFieldTipsDao) {
        long primaryKey=1;
        long count = myFieldTipsDao.count();
        if(count != 0){
            List<MyBlueGooseFieldTips> myFieldTipsList = myFieldTipsDao.queryBuilder().list();
            MyBlueGooseFieldTips myFieldTips = myFieldTipsList.get((int)count-1);
            primaryKey = myFieldTips.getFieldTipId() +1;
        }
        return primaryKey;
    }

    /**
     * Keyed by the photo row's id; an empty table yields 1.
     */
    public static long getMyPhotosPrimaryKey(MyPhotosDao myPhotosDao) {
        long primaryKey=1;
        long count = myPhotosDao.count();
        if(count != 0){
            List<MyPhotos> myPhotoList = myPhotosDao.queryBuilder().list();
            MyPhotos myPhotos = myPhotoList.get((int)count-1);
            primaryKey = myPhotos.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Blue Goose counterpart of getMyPhotosPrimaryKey, keyed by id.
     */
    public static long getMyBlueGoosePhotosPrimaryKey(MyBlueGoosePhotosDao myPhotosDao) {
        long primaryKey=1;
        long count = myPhotosDao.count();
        if(count != 0){
            List<MyBlueGoosePhotos> myPhotoList = myPhotosDao.queryBuilder().list();
            MyBlueGoosePhotos myPhotos = myPhotoList.get((int)count-1);
            primaryKey = myPhotos.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Keyed by the score id column, so the next score id follows the last listed score row.
     */
    public static long getMyScoresPrimaryKey(MyProfileScoresDao myProfileScoresDao) {
        long primaryKey=1;
        long count = myProfileScoresDao.count();
        if(count != 0){
            List<MyProfileScores> myScoresList = myProfileScoresDao.queryBuilder().list();
            MyProfileScores myScores= myScoresList.get((int)count-1);
            primaryKey = myScores.getScoreId() +1;
        }
        return primaryKey;
    }

    /**
     * Fun facts pages: the last listed row's id plus one, or 1 when the table is empty.
     */
    public static long getFunFactsPagePrimaryKey(FunFactsPageDao funFactsPageDao) {
        long primaryKey=1;
        long count = funFactsPageDao.count();
        if(count != 0){
            List<FunFactsPage> funFactsPageList = funFactsPageDao.queryBuilder().list();
            FunFactsPage funFactsPage= funFactsPageList.get((int)count-1);
            primaryKey = funFactsPage.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Fun facts patterns: the same rule, keyed by id.
     */
    public static long getFunFactsPatternPrimaryKey(FunFactsPatternDao funFactsPatternDao) {
        long primaryKey=1;
        long count = funFactsPatternDao.count();
        if(count != 0){
            List<FunFactsPattern> funFactsPatternList = funFactsPatternDao.queryBuilder().list();
            FunFactsPattern funFactsPattern= funFactsPatternList.get((int)count-1);
            primaryKey = funFactsPattern.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Privacy policy rows: the same rule, keyed by id.
     */
    public static long getPrivacyPolicyPrimaryKey(PrivacyPolicyDao privacyPolicyDao) {
        long primaryKey=1;
        long count = privacyPolicyDao.count();
        if(count != 0){
            List<PrivacyPolicy> privacyPolicyList= privacyPolicyDao.queryBuilder().list();
            PrivacyPolicy privacyPolicy= privacyPolicyList.get((int)count-1);
            primaryKey = privacyPolicy.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Information pages: the same rule, keyed by id.
     */
    public static long getInformationPagePrimaryKey(InformationPageDao informationPageDao) {
        long primaryKey=1;
        long count = informationPageDao.count();
        if(count != 0){
            List<InformationPage> informationPageList= informationPageDao.queryBuilder().list();
            InformationPage privacyPolicy= informationPageList.get((int)count-1);
            primaryKey = privacyPolicy.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Information patterns: the same rule, keyed by id.
     */
    public static long getInformationPatternPrimaryKey(InformationPatternDao informationPatternDao) {
        long primaryKey=1;
        long count = informationPatternDao.count();
        if(count != 0){
            List<InformationPattern> informationPatternList= informationPatternDao.queryBuilder().list();
            InformationPattern privacyPolicy= informationPatternList.get((int)count-1);
            primaryKey = privacyPolicy.getId() +1;
        }
        return primaryKey;
    }

    /**
     * The location list uses its unique id column as the key instead of id.
     */
    public static long getLocationListPrimaryKey(LocationListDao locationListDao) {
        long primaryKey=1;
        long count = locationListDao.count();
        if(count != 0){
            List<LocationList> locationList= locationListDao.queryBuilder().list();
            LocationList privacyPolicy= locationList.get((int)count-1);
            primaryKey = privacyPolicy.getUniqueId() +1;
        }
        return primaryKey;
    }

    /**
     * Refuge image counts: the same rule, keyed by id.
     */
    public static long getRefugeImageCountPrimaryKey(RefugeImageCountDao refugeImageCountDao) {
        long primaryKey=1;
        long count = refugeImageCountDao.count();
        if(count != 0){
            List<RefugeImageCount> refugeImageCountList= refugeImageCountDao.queryBuilder().list();
            RefugeImageCount refugeImageCount= refugeImageCountList.get((int)count-1);
            primaryKey = refugeImageCount.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Resource rows: the same rule, keyed by id.
     */
    public static long getResourcesDataPrimaryKey(ResourcesDataDao resourcesDataDao) {
        long primaryKey=1;
        long count = resourcesDataDao.count();
        if(count != 0){
            List<ResourcesData> resourcesDataList= resourcesDataDao.queryBuilder().list();
            ResourcesData resourcesData= resourcesDataList.get((int)count-1);
            primaryKey = resourcesData.getId() +1;
        }
        return primaryKey;
    }

    /**
     * Timestamp rows: the same rule, keyed by id.
     */
    public static long getTimeStampsPrimaryKey(TimeStampsDao timeStampsDao) {
        long primaryKey=1;
        long count = timeStampsDao.count();
        if(count != 0){
            List<TimeStamps> timeStampsList= timeStampsDao.queryBuilder().list();
            TimeStamps timeStamps= timeStampsList.get((int)count-1);
            primaryKey = timeStamps.getId() +1;
        }
        return primaryKey;
    }
}
