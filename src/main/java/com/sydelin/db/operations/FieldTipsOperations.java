/*
 * Stores and reads field tips per refuge. insertFieldTipsDataToDb converts a parsed tip's string
 * fields to numbers and insert-or-replaces the row, getFiledTipsListFromDB lists a refuge's tips,
 * and deleteFieldTipsFromDb removes them. After a delete the session is replaced, so later calls
 * on the same instance use a new session.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoMaster;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FieldTips;
import com.sydelin.db.dao.FieldTipsDao;
import com.sydelin.gson.FieldTip;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class FieldTipsOperations {

	private DaoSession daoSession;

	private final Context context;

	public FieldTipsOperations(Context context) {
		this.context = context;

		DaoMaster daoMaster = MyApplication.getDaoMaster(context);
		daoSession = daoMaster.newSession();
	}

	/**
	 * Delete all the field tips of the selected refuge
	 * */

	public void deleteFieldTipsFromDb(Integer RefugeId) {
		QueryBuilder<FieldTips> qb = daoSession.getFieldTipsDao()
				.queryBuilder();
		qb.where(FieldTipsDao.Properties.RefugeId.eq(RefugeId));
		// The bulk delete runs as SQL and leaves already loaded entities cached, so the session is
		// cleared and then replaced to stop later reads from returning deleted tips.
		DeleteQuery<FieldTips> bd = qb.buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
		daoSession.clear();
		DaoMaster daoMaster = MyApplication.getDaoMaster(context);
		daoSession = daoMaster.newSession();
	}

	/**
	 * @param RefugeID id of the refuge
	 * @return the field tips of the refuge
	 */
	public List<FieldTips> getFiledTipsListFromDB(int RefugeID) {
		QueryBuilder<FieldTips> fieldTips = daoSession.getFieldTipsDao()
				.queryBuilder();
		fieldTips.where(FieldTipsDao.Properties.RefugeId.eq(RefugeID));

		List<FieldTips> mFieldTipsList = fieldTips.list();

		return mFieldTipsList;
	}

	/**
	 * Method to insert field tips data in database
	 * */

	public void insertFieldTipsDataToDb(FieldTip mFieldTipData,
			String StatusCode, String StatusMessage) {

		FieldTipsDao daoObject = daoSession.getFieldTipsDao();

		FieldTips mFieldTip = new FieldTips();

		mFieldTip.setBirdName(mFieldTipData.getBird());
		mFieldTip.setUserName(mFieldTipData.getUsername());
		// Every numeric field must parse, otherwise NumberFormatException aborts before anything
		// is written.
		mFieldTip.setUserId(Integer.parseInt(mFieldTipData.getUsersId()));
		mFieldTip.setUpdatedDate(mFieldTipData.getUpdatedAt());
		mFieldTip.setRefugeId(Integer.parseInt(mFieldTipData.getRefugesId()));
		mFieldTip.setPostedDate(mFieldTipData.getPostedOn());
		// The message column takes the response status message passed in, not a field of the tip,
		// and the status code goes into the code column.
		mFieldTip.setMessage(StatusMessage);
		mFieldTip.setIsHelpful(Integer.parseInt(mFieldTipData.getHelpful()));
		mFieldTip.setIsAdminFieldTip(mFieldTipData.getAdmin());
		mFieldTip.setInappropriate(Integer
				.parseInt(mFieldTipData.getInappropriate()));
		mFieldTip.setImageUrl(mFieldTipData.getImageurl());
		mFieldTip.setCode(Integer.parseInt(StatusCode));
		mFieldTip.setCreatedDate(mFieldTipData.getCreatedAt());
		mFieldTip.setFieldTipLon(Float.parseFloat(mFieldTipData.getLon()));
		mFieldTip.setFieldTipLat(Float.parseFloat(mFieldTipData.getLat()));
		mFieldTip.setFieldDescription(mFieldTipData.getDescription());
		mFieldTip.setFieldTipId(Long.parseLong(mFieldTipData.getId()));

		// insertOrReplace overwrites a row with the same key rather than failing, so reloading the
		// same tips is harmless.
		daoObject.insertOrReplace(mFieldTip);

	}

}
