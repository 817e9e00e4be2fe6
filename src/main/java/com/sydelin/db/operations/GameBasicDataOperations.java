package com.sydelin.db.operations;

import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.GameBasicDataDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Lookups on GameBasicData using the caller's DaoSession.
 */
public class GameBasicDataOperations {

    /**
     * Game data of the refuge, or null when none is stored.
     */
    public static GameBasicData getGameBasicDataFromDB(DaoSession daoSession, int refugeId) {
        // All matching rows are loaded, but only the first is returned. With several rows for one
        // refuge, SQLite guarantees no order without ORDER BY.
        QueryBuilder<GameBasicData> qb = daoSession.getGameBasicDataDao().queryBuilder();
        qb.where(GameBasicDataDao.Properties.RefugeId.eq(refugeId));
        List<GameBasicData> gameBasicData = qb.list();
        if (gameBasicData.size() > 0) {
            return gameBasicData.get(0);
        }
        return null;
    }
}
