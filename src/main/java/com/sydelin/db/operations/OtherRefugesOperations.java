/*
 * Manages the local greenDAO table of refuges, storing server Refuge data alongside per-device
 * state flags kept as the strings "true" and "false". Each instance opens its own DaoSession at
 * construction. Queries filter on those string flags, so callers pass Booleans that are turned
 * into text with toString and must therefore be non-null. Server data enters through
 * insertOtherRefugeDataInDb for new refuges and updateOtherRefugeDataInDb for existing ones, which
 * leaves the local flags alone; the remaining methods read rows or change flags such as in-refuge,
 * outer-radius and downloaded.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.OtherRefugesDao;
import com.sydelin.gson.Refuge;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class OtherRefugesOperations {
    private final Context context;

    private DaoSession mDaoSession;

    public OtherRefugesOperations(Context context) {
        this.context = context;
        mDaoSession = MyApplication.getDaoMaster(context).newSession();
    }

    public List<OtherRefuges> getAllOtherRefuges() {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        return otherRefugesQueryBuilder.list();
    }

    /**
     * Sorting IsPurchased descending as text puts "true" before "false", so the project's
     * purchased refuges come first.
     */
    public List<OtherRefuges> getProjectOtherRefuges(Integer projectID) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        otherRefugesQueryBuilder.where(OtherRefugesDao.Properties.ProjectId.eq(projectID));
        otherRefugesQueryBuilder.orderDesc(OtherRefugesDao.Properties.IsPurchased);
        return otherRefugesQueryBuilder.list();
    }

    /**
     * Returns the first row for this refuge and project pair, or null when none exists.
     */
    public OtherRefuges getRefugeData(Integer refugeId,
                                      Integer projectId) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        otherRefugesQueryBuilder.where(OtherRefugesDao.Properties.RefugeId.eq(refugeId),
                OtherRefugesDao.Properties.ProjectId.eq(projectId));
        List<OtherRefuges> otherRefugesList = otherRefugesQueryBuilder.list();
        if (otherRefugesList.size() > 0) {
            return otherRefugesList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Matches rows by the text of the in-refuge and purchased flags and returns only the first, or
     * null when nothing matches; toString is called on both Booleans, so they must be non-null.
     */
    public OtherRefuges getInRefugeData(Boolean value, Boolean isPurchased, Boolean value2) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        otherRefugesQueryBuilder.where(OtherRefugesDao.Properties.IsInRefuge.
                        eq(value.toString()),
                OtherRefugesDao.Properties.IsPurchased.
                        eq(isPurchased.toString()));
        List<OtherRefuges> otherRefugesList = otherRefugesQueryBuilder.list();
        if (otherRefugesList.size() > 0) {
            return otherRefugesList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Only rows of the refuge whose flag currently holds the opposite of value are selected and
     * flipped: for value true, rows holding "false" become "true", and rows already "true" are
     * left untouched. The property is compared by identity; IsInRefuge updates that flag, and any
     * other property updates IsWithInOuterRadius.
     */
    public void changeIsInRefugeValue(int refugeId,
                                      boolean value,
                                      Property property) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugeQueryBuilder = otherRefugesDao.queryBuilder();
        otherRefugeQueryBuilder.where(OtherRefugesDao.Properties.RefugeId.eq(refugeId),
                property.eq(String.valueOf(!value)));
        List<OtherRefuges> otherRefugeList = otherRefugeQueryBuilder.list();
        for (int i = 0; i < otherRefugeList.size(); i++) {
            if (property == OtherRefugesDao.Properties.IsInRefuge) {
                otherRefugeList.get(i).setIsInRefuge(String.valueOf(value));
            } else {
                otherRefugeList.get(i).setIsWithInOuterRadius(String.valueOf(value));
            }
            otherRefugesDao.updateDB(otherRefugeList.get(i));
        }
    }

    public List<OtherRefuges> getAllRefugesData() {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        return otherRefugesQueryBuilder.list();
    }

    /**
     * Builds a fresh row with every state flag "false" and the local image fields empty, so a new
     * refuge starts unpurchased, not downloaded and outside the refuge. The id, coordinate and
     * radius strings are parsed and throw NumberFormatException when not numeric.
     */
    public void insertOtherRefugeDataInDb(Refuge refuge, int projectId) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        OtherRefuges otherRefugeData = new OtherRefuges();
        otherRefugeData.setRefugeId(Integer.parseInt(refuge.getId()));
        otherRefugeData.setProjectId(projectId);
        otherRefugeData.setLatitude(Float.valueOf(refuge.getLat()));
        otherRefugeData.setLongitude(Float.valueOf((refuge.getLon())));
        otherRefugeData.setRadius(Integer.valueOf(refuge.getRadius()));
        otherRefugeData.setName(refuge.getName());
        otherRefugeData.setSuggestion(refuge.getSuggestion());
        otherRefugeData.setImageUrl("");
        otherRefugeData.setThumbImage(refuge.getThumbnail());
        otherRefugeData.setSplashImage("");
        otherRefugeData.setBackground("");
        otherRefugeData.setItemId(refuge.getItemid());
        otherRefugeData.setDescription(refuge.getDescription());
        otherRefugeData.setUpdatedTime(refuge.getUpdatedAt());
        otherRefugeData.setBigRadius(refuge.getBigRadius());
        otherRefugeData.setIsPurchased("false");
        otherRefugeData.setIsInRefuge("false");
        otherRefugeData.setIsDataDownloaded("false");
        otherRefugeData.setIsNearGamePath("false");
        otherRefugeData.setInAppPurchaseItemId(refuge.getAndroiditemid());
        otherRefugeData.setIsWithInOuterRadius("false");
        otherRefugeData.setGameImage("");
        otherRefugesDao.insert(otherRefugeData);
    }

    /**
     * Overwrites only server-supplied fields on an already loaded entity, so the purchase,
     * download and location flags and the local image paths survive a refresh.
     */
    public void updateOtherRefugeDataInDb(Refuge refuge, OtherRefuges otherRefuge) {
        otherRefuge.setLatitude(Float.valueOf(refuge.getLat()));
        otherRefuge.setLongitude(Float.valueOf((refuge.getLon())));
        otherRefuge.setRadius(Integer.valueOf(refuge.getRadius()));
        otherRefuge.setName(refuge.getName());
        otherRefuge.setSuggestion(refuge.getSuggestion());
        otherRefuge.setThumbImage(refuge.getThumbnail());
        otherRefuge.setDescription(refuge.getDescription());
        otherRefuge.setItemId(refuge.getItemid());
        otherRefuge.setUpdatedTime(refuge.getUpdatedAt());
        otherRefuge.setBigRadius(refuge.getBigRadius());
        otherRefuge.setInAppPurchaseItemId(refuge.getAndroiditemid());

        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        otherRefugesDao.updateDB(otherRefuge);
    }

    /**
     * Sets the download, in-refuge and outer-radius state on every row to the same value; the
     * purchased and near-game-path flags are not touched.
     */
    public void setAllRefugeSpecificsTo(Boolean value) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        List<OtherRefuges> otherRefugeList = otherRefugesQueryBuilder.list();
        for (OtherRefuges otherRefuge : otherRefugeList) {
            otherRefuge.setIsDataDownloaded(value.toString());
            otherRefuge.setIsInRefuge(value.toString());
            otherRefuge.setIsWithInOuterRadius(value.toString());
            otherRefugesDao.updateDB(otherRefuge);
        }
    }

    /**
     * Writes back an entity the caller has already changed; no fields are altered here.
     */
    public void updateRefugeDetails(OtherRefuges otherRefuge) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        otherRefugesDao.updateDB(otherRefuge);
    }

    /**
     * Returns the purchased (true) or unpurchased (false) refuges, matched by the flag's text.
     */
    public List<OtherRefuges> getOtherRefuges(Boolean value) {
        OtherRefugesDao otherRefugesDao = mDaoSession.getOtherRefugesDao();
        QueryBuilder<OtherRefuges> otherRefugesQueryBuilder = otherRefugesDao.queryBuilder();
        otherRefugesQueryBuilder.where(OtherRefugesDao.Properties.IsPurchased.eq(value.toString()));
        return otherRefugesQueryBuilder.list();
    }

}
