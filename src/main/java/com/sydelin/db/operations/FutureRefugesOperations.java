/*
 * Keeps future refuges per project in the local database. Server refuge objects are copied into
 * new rows, or onto an existing row found by refuge and project id. The listing queries return
 * only rows whose removed flag is the string "0". In both insert and update the thumbnail comes
 * from the caller, not from the server object.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoMaster;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FutureRefuges;
import com.sydelin.db.dao.FutureRefugesDao;
import com.sydelin.gson.Refuge;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class FutureRefugesOperations {

	private DaoSession daoSession;

	private final Context context;

	public FutureRefugesOperations(Context context) {
		this.context = context;

		DaoMaster daoMaster = MyApplication.getDaoMaster(context);
		daoSession = daoMaster.newSession();
	}

	public void updateFutureRefugeDataInDb(Refuge mFutureRefuges,
			FutureRefuges futureRefuges, String thumbImage) {

		// The caller supplies an already loaded row; lat and lon strings must parse as floats.
		// Refuge and project ids are left unchanged here.
		futureRefuges.setLatitude(Float.valueOf(mFutureRefuges.getLat()));
		futureRefuges.setLongitude(Float.valueOf(mFutureRefuges.getLon()));
		futureRefuges.setName(mFutureRefuges.getName());
		futureRefuges.setThumbImage(thumbImage);
		futureRefuges.setUpdatedTime(mFutureRefuges.getUpdatedAt());
		futureRefuges.setIsRemoved(mFutureRefuges.getRemoved());

		daoSession.getFutureRefugesDao().updateDB(futureRefuges);

	}

	public FutureRefuges getFutureRefuge(String refergeId, String projectId) {

		FutureRefugesDao daoObject = daoSession.getFutureRefugesDao();
		QueryBuilder<FutureRefuges> qb = daoObject.queryBuilder();
		// Both ids arrive as strings and must parse as integers. Only the first match is returned,
		// or null when none match.
		qb.where(FutureRefugesDao.Properties.RefugeId.eq(Integer.valueOf(refergeId)),
				FutureRefugesDao.Properties.ProjectId.eq(Integer.valueOf(projectId)));
		List<FutureRefuges> list = qb.list();
		if (list != null && list.size() > 0)
			return list.get(0);
		else
			return null;

	}
	/**
	 * Method to insert a future refuge of the given project in database
	 */
	public void insertFutureRefugeDataInDb(Refuge mFutureRefuges,
			String thumbImage, Integer ProjectId) {

		FutureRefugesDao daoObject = daoSession.getFutureRefugesDao();

		FutureRefuges futureRefuges = new FutureRefuges();

		// The project id comes from the argument, while the refuge id is parsed from the server
		// object's id.
		futureRefuges.setProjectId(ProjectId);
		futureRefuges.setRefugeId(Integer.parseInt(mFutureRefuges.getId()));
		futureRefuges.setLatitude(Float.valueOf(mFutureRefuges.getLat()));
		futureRefuges.setLongitude(Float.valueOf(mFutureRefuges.getLon()));
		futureRefuges.setName(mFutureRefuges.getName());
		futureRefuges.setThumbImage(thumbImage);
		futureRefuges.setUpdatedTime(mFutureRefuges.getUpdatedAt());
		futureRefuges.setIsRemoved(mFutureRefuges.getRemoved());

		daoObject.insert(futureRefuges);
	}

	public List<FutureRefuges> getProjectFutureRefuges(Integer ProjectId) {

		QueryBuilder<FutureRefuges> qb = daoSession.getFutureRefugesDao()
				.queryBuilder();
		// The removed flag is compared with the string "0", so any other value, including null,
		// hides the refuge.
		qb.where(FutureRefugesDao.Properties.IsRemoved.eq("0"),
				FutureRefugesDao.Properties.ProjectId.eq(ProjectId));

		List<FutureRefuges> mFutureRefugesList = qb.list();

		return mFutureRefugesList;
	}

	/**
	 * Method to get all the Future Refuges that are not removed
	 * */
	public List<FutureRefuges> getAllFutureRefuges() {

		QueryBuilder<FutureRefuges> qb = daoSession.getFutureRefugesDao()
				.queryBuilder();
		// Same removed-flag rule as above, but across every project.
		qb.where(FutureRefugesDao.Properties.IsRemoved.eq("0"));
		List<FutureRefuges> mFutureRefugesList = qb.list();
		return mFutureRefugesList;

	}
}
