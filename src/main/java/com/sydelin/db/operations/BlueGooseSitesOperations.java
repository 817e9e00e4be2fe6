package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.BlueGooseSites;
import com.sydelin.db.dao.BlueGooseSitesDao;
import com.sydelin.db.dao.DaoMaster;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.gson.Sites;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * Each instance opens its own session on the shared DaoMaster, so entities it loads are not shared
 * with other operation objects.
 */
public class BlueGooseSitesOperations {

	private final Context context;

	private DaoSession mDaoSession;

	public BlueGooseSitesOperations(Context context) {
		this.context = context;
		DaoMaster daoMaster = MyApplication.getDaoMaster(context);
		mDaoSession = daoMaster.newSession();
	}

	/**
	 * Method to get all blue goose Sites
	 * @return : Returns all blue goose sites present
	 * */
	public List<BlueGooseSites> getAllBlueGooseSites() {
		QueryBuilder<BlueGooseSites> qb = mDaoSession.getBlueGooseSitesDao()
				.queryBuilder();
		List<BlueGooseSites> states = qb.list();

		return states;

	}

	/**
	 * Method to get count of acquired sites
	 * @return : Returns count of visited sites
	 * */
	public int getVisitedSitesCount() {
		QueryBuilder<BlueGooseSites> qb = mDaoSession.getBlueGooseSitesDao()
				.queryBuilder();
		// IsVisited holds the server's "1" for a visited site.
		qb.where(BlueGooseSitesDao.Properties.IsVisited.eq("1"));
		List<BlueGooseSites> states = qb.list();

		// Both branches return the list size, so an empty result gives 0 either way.
		if (states.size() > 0) {
			return states.size();
		} else {
			return 0;
		}

	}

	/**
	 * Method to get details of selected site with id
	 * @return : Returns the details of selected site
	 * */
	public BlueGooseSites getInSitesData(int id) {
		QueryBuilder<BlueGooseSites> qb = mDaoSession.getBlueGooseSitesDao()
				.queryBuilder();
		qb.where(BlueGooseSitesDao.Properties.SiteId.eq(id));
		List<BlueGooseSites> list = qb.list();
		// Only the first matching row is returned; null means no site has this id.
		if (list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Method to get the first site whose in-site flag matches the given value
	 * @return : Returns the details of that site, or null if there is none
	 * */
	public BlueGooseSites getInSitesData(Boolean isIn) {
		QueryBuilder<BlueGooseSites> qb = mDaoSession.getBlueGooseSitesDao()
				.queryBuilder();
		// Flags are stored as text, so the Boolean is compared through its "true" or "false" form;
		// a null argument throws here.
		qb.where(BlueGooseSitesDao.Properties.IsInSite.eq(isIn.toString()));
		List<BlueGooseSites> list = qb.list();
		if (list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Method to set the given column of the selected site to the given value,
	 * where it currently holds the opposite value
	 * */
	public void changeIsInRefugeValue(int id, boolean isIn, Property whereIs) {
		BlueGooseSitesDao daoObject = mDaoSession.getBlueGooseSitesDao();
		QueryBuilder<BlueGooseSites> qb = daoObject
				.queryBuilder();
		qb.where(BlueGooseSitesDao.Properties.SiteId.eq(id),
				whereIs.eq(String.valueOf(!isIn)));
		List<BlueGooseSites> list = qb.list();
		for (int i = 0; i < list.size(); i++) {
			// Only IsInSite is written back; for any other property the matched rows are stored
			// unchanged.
			if (whereIs == BlueGooseSitesDao.Properties.IsInSite) {
				list.get(i).setIsInSite(String.valueOf(isIn));
			}
			daoObject.updateDB(list.get(i));
		}
	}

	/**
	 * Numeric fields are parsed from strings, so a missing or non-numeric id, coordinate or radius
	 * throws before anything is inserted.
	 */
	public void insertBluGooseSitesDataInDb(Sites mSites) {

		BlueGooseSitesDao daoObject = mDaoSession.getBlueGooseSitesDao();

		BlueGooseSites url = new BlueGooseSites();
		url.setSiteId(Integer.parseInt(mSites.getId()));
		url.setLatitude(Float.valueOf(mSites.getLat()));
		url.setLongitude(Float.valueOf(mSites.getLon()));
		url.setRadius(Integer.valueOf(mSites.getRadius()));
		url.setName(mSites.getName());
		url.setSuggestion(mSites.getSuggestion());
		// Image, splash and background start empty, and both local flags start as "false" until
		// downloads and location checks set them.
		url.setImageUrl("");

		url.setThumbImage(mSites.getThumbnail());
		url.setSplashImage("");
		url.setBackground("");
		url.setItemId(mSites.getItemid());
		url.setDescription(mSites.getDescription());
		url.setUpdatedTime(mSites.getUpdatedAt());
		url.setBigRadius(mSites.getBigRadius());
		url.setCreatedTime(mSites.getCreatedAt());

        url.setVisitedTime(mSites.getVisitedTime());

		url.setIsDataDownloaded("false");
		url.setIsInSite("false");
		// A visited value of "1" is kept; null or any other value becomes "false".
		if (mSites.getIsVisited() != null && mSites.getIsVisited().equals("1")) {
			url.setIsVisited("1");
		} else {
			url.setIsVisited("false");
		}
		daoObject.insert(url);

	}

	/**
	 * Delete the given site
	 */
	public void deleteBlueGooseSite(BlueGooseSites site) {
		BlueGooseSitesDao daoObject = mDaoSession.getBlueGooseSitesDao();
		daoObject.delete(site);
	}

	/**
	 * The visited value is copied as received.
	 */
	public void updateOtherRefugeDataInDb(Sites mSites,
			BlueGooseSites otherRefuges) {

		otherRefuges.setLatitude(Float.valueOf(mSites.getLat()));
		otherRefuges.setLongitude(Float.valueOf(mSites.getLon()));
		otherRefuges.setRadius(Integer.valueOf(mSites.getRadius()));
		otherRefuges.setName(mSites.getName());
		otherRefuges.setSuggestion(mSites.getSuggestion());

		otherRefuges.setThumbImage(mSites.getThumbnail());

		otherRefuges.setDescription(mSites.getDescription());
		otherRefuges.setItemId(mSites.getItemid());
		otherRefuges.setUpdatedTime(mSites.getUpdatedAt());
		otherRefuges.setBigRadius(mSites.getBigRadius());
		otherRefuges.setIsVisited(mSites.getIsVisited());
		otherRefuges.setVisitedTime(mSites.getVisitedTime());
		otherRefuges.setCreatedTime(mSites.getCreatedAt());

		mDaoSession.getBlueGooseSitesDao().updateDB(otherRefuges);
	}

	/**
	 * Sets both the downloaded and in-site flags of every site to the same value, one update per
	 * row.
	 */
	public void setAllSitesSpecificsTo(Boolean toFlag) {
		BlueGooseSitesDao daoObject = mDaoSession.getBlueGooseSitesDao();
		QueryBuilder<BlueGooseSites> qb = daoObject.queryBuilder();
		List<BlueGooseSites> rows = qb.list();
		for (BlueGooseSites site : rows) {
			site.setIsDataDownloaded(toFlag.toString());
			site.setIsInSite(toFlag.toString());
			daoObject.updateDB(site);
		}
	}

	/**
	 * @param site the site to store
	 */
	public void updateSiteDetails(BlueGooseSites site) {
		mDaoSession.getBlueGooseSitesDao().updateDB(site);
	}

	/**
	 * @return The sites whose data-downloaded flag matches the given value
	 */
	public List<BlueGooseSites> getBlueGooseSites(Boolean isDataDownloaded) {
		// A null argument throws when converted to text.
		BlueGooseSitesDao daoObject = mDaoSession.getBlueGooseSitesDao();

		QueryBuilder<BlueGooseSites> qb = daoObject.queryBuilder();
		qb.where(BlueGooseSitesDao.Properties.IsDataDownloaded
				.eq(isDataDownloaded.toString()));
		List<BlueGooseSites> rows = qb.list();
		return rows;
	}

}
