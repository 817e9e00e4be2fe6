/*
 * Looks up one profile score row by refuge id and score id through a DaoSession supplied by the
 * caller.
 */
package com.sydelin.db.operations;

import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ProfileScoresOperations {

    public static MyProfileScores getScoreDetails(DaoSession daoSession, int refugeId, long resourceId) {
        QueryBuilder<MyProfileScores> qb = daoSession.getMyProfileScoresDao().queryBuilder();
        qb.where(MyProfileScoresDao.Properties.RefugeId.eq(refugeId), MyProfileScoresDao.Properties.ScoreId.eq(resourceId));
        List<MyProfileScores> myProfileScores = qb.list();
        // Only the first match is returned when several rows share the pair; null means no row
        // matches.
        if (myProfileScores.size() > 0) {
            return myProfileScores.get(0);
        }
        return null;
    }
}
