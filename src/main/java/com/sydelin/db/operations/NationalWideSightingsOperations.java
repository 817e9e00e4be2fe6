/*
 * Keeps a local cache of nationwide field tips in the greenDAO database, built from server
 * FieldTip objects. Each instance opens its own DaoSession at construction, and all methods work
 * through that session's NationalSightingsDao. New tips enter through insertFieldTipsDataToDb,
 * which notifies an optional communicator and removes the oldest row once 25 or more are stored
 * before calling insertNewFieldTipsDataToDb. Two update methods set the helpful or inappropriate
 * flag on a cached tip found by its field tip id.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.NationalSightings;
import com.sydelin.db.dao.NationalSightingsDao;
import com.sydelin.gson.FieldTip;
import com.sydelin.interfaces.NationalWideSightingsCommunicator;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class NationalWideSightingsOperations {
    private final Context context;
    private DaoSession daoSession;

    /**
     * Optional listener told of each incoming tip; it stays null until setCommunicator is called,
     * and while null no notification is sent.
     */
    private NationalWideSightingsCommunicator nationalWideSightingsCommunicator;

    public NationalWideSightingsOperations(Context context) {
        this.context = context;
        daoSession = MyApplication.getDaoMaster(context).newSession();
    }

    /**
     * The listing is ordered by PostedDate descending, so its last element is the oldest tip. The
     * listener is notified before the database write, so it sees the tip even if the insert then
     * throws. Only one row is removed per call: with 25 stored, one is deleted and the new tip
     * brings the count back to 25; with 30 stored, the count stays at 30.
     */
    public void insertFieldTipsDataToDb(FieldTip fieldTip, String code, String message) {
        List<NationalSightings> fieldTipList = getFieldTipsListFromDB();

        if (nationalWideSightingsCommunicator != null) {
            nationalWideSightingsCommunicator.onDbUpdated(fieldTip);
        }
        if (fieldTipList != null && fieldTipList.size() >= 25) {
            deleteFieldTipsFromDb(fieldTipList.get(fieldTipList.size() - 1));
            insertNewFieldTipsDataToDb(fieldTip, code, message);
        } else {
            insertNewFieldTipsDataToDb(fieldTip, code, message);
        }
    }

    /**
     * Copies the tip's string fields into a NationalSightings row, parsing the numeric ones; a
     * null or non-numeric id, flag, code or coordinate string makes parseInt, parseFloat or
     * parseLong throw NumberFormatException before anything is written. insertOrReplace overwrites
     * a row with the same key instead of failing.
     */
    public void insertNewFieldTipsDataToDb(FieldTip fieldTip, String code, String message) {
        NationalSightingsDao nationalSightingsDao = daoSession.getNationalSightingsDao();
        NationalSightings nationalSightings = new NationalSightings();
        nationalSightings.setBirdName(fieldTip.getBird());
        // A missing project id defaults to project 1.
        if (fieldTip.getProjectId() == null) {
            nationalSightings.setProjectId(1);
        } else {
            nationalSightings.setProjectId(Integer.parseInt(fieldTip.getProjectId()));
        }
        nationalSightings.setProject(fieldTip.getProject());
        nationalSightings.setUserName(fieldTip.getUsername());
        nationalSightings.setUserId(Integer.parseInt(fieldTip.getUsersId()));
        nationalSightings.setUpdatedDate(fieldTip.getUpdatedAt());
        nationalSightings.setRefugeId(Integer.parseInt(fieldTip.getRefugesId()));
        nationalSightings.setPostedDate(fieldTip.getPostedOn());
        nationalSightings.setMessage(message);
        nationalSightings.setIsHelpful(Integer.parseInt(fieldTip.getHelpful()));
        nationalSightings.setIsAdminFieldTip(fieldTip.getAdmin());
        nationalSightings.setInappropriate(Integer.parseInt(fieldTip.getInappropriate()));
        nationalSightings.setImageUrl(fieldTip.getImageurl());
        nationalSightings.setCode(Integer.parseInt(code));
        nationalSightings.setCreatedDate(fieldTip.getCreatedAt());
        nationalSightings.setFieldTipLon(Float.parseFloat(fieldTip.getLon()));
        nationalSightings.setFieldTipLat(Float.parseFloat(fieldTip.getLat()));
        nationalSightings.setFieldDescription(fieldTip.getDescription());
        nationalSightings.setFieldTipId(Long.parseLong(fieldTip.getId()));
        nationalSightings.setRefugeName(fieldTip.getRefugeName());
        nationalSightings.setIsBlueGoose(fieldTip.getIsBlueGoose());
        nationalSightingsDao.insertOrReplace(nationalSightings);
    }

    public void updateIsHelpFulInDb(FieldTip fieldTip) {
        NationalSightingsDao nationalSightingsDao = daoSession.getNationalSightingsDao();
        QueryBuilder<NationalSightings> nationalSightingsQueryBuilder = nationalSightingsDao.queryBuilder();
        // Matches on the string form of the tip id; only the first matching row is flagged, and
        // nothing happens when the tip is not cached.
        nationalSightingsQueryBuilder.where(NationalSightingsDao.Properties.FieldTipId.eq(fieldTip.getId().toString()));
        if (nationalSightingsQueryBuilder.list().size() > 0) {
            NationalSightings nationalSightings = nationalSightingsQueryBuilder.list().get(0);
            nationalSightings.setIsHelpful(1);
            nationalSightingsDao.updateDB(nationalSightings);
        }
    }

    /**
     * Same lookup as updateIsHelpFulInDb, but sets the inappropriate flag to 1 instead.
     */
    public void updateIsInappropriateInDb(FieldTip fieldTip) {
        NationalSightingsDao nationalSightingsDao = daoSession.getNationalSightingsDao();
        QueryBuilder<NationalSightings> nationalSightingsQueryBuilder = nationalSightingsDao.queryBuilder();
        nationalSightingsQueryBuilder.where(NationalSightingsDao.Properties.FieldTipId.eq(fieldTip.getId().toString()));
        if (nationalSightingsQueryBuilder.list().size() > 0) {
            NationalSightings nationalSightings = nationalSightingsQueryBuilder.list().get(0);
            nationalSightings.setInappropriate(1);
            nationalSightingsDao.updateDB(nationalSightings);
        }
    }


    private void deleteFieldTipsFromDb(NationalSightings nationalSightings) {
        NationalSightingsDao nationalSightingsDao = daoSession.getNationalSightingsDao();
        nationalSightingsDao.delete(nationalSightings);
    }

    /**
     * Newest posted first; insertFieldTipsDataToDb relies on this order to pick the oldest tip for
     * removal.
     */
    public List<NationalSightings> getFieldTipsListFromDB() {
        NationalSightingsDao nationalSightingsDao = daoSession.getNationalSightingsDao();
        QueryBuilder<NationalSightings> nationalSightingsQueryBuilder = nationalSightingsDao.queryBuilder().
                orderDesc(NationalSightingsDao.Properties.PostedDate);
        return nationalSightingsQueryBuilder.list();
    }

    public void setCommunicator(NationalWideSightingsCommunicator nationalWideSightingsCommunicator) {
        this.nationalWideSightingsCommunicator = nationalWideSightingsCommunicator;
    }
}
