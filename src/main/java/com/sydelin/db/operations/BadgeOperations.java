/*
 * Returns the badges of one refuge whose score band contains the given score, both ends inclusive,
 * with duplicates dropped; e.g. score 50 matches a 40–60 band.
 */
package com.sydelin.db.operations;

import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoSession;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class BadgeOperations {

	public static List<Badge> getBadgesFromDb(DaoSession daoSession,
			int refugeId, int score) {
		QueryBuilder<Badge> qb = daoSession.getBadgeDao().queryBuilder();
		qb.distinct()
				.where(BadgeDao.Properties.RefugeId.eq(refugeId),
						BadgeDao.Properties.BadgeMinScore.le(score),
						BadgeDao.Properties.BadgeMaxScore.ge(score));

		return qb.list();
	}

}
