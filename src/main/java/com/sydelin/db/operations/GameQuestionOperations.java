/*
 * Reads distinct game questions for one refuge from the local greenDAO database, up to and
 * including a given question set.
 */
package com.sydelin.db.operations;

import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.db.dao.GameQuestionsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GameQuestionOperations {

    public static List<GameQuestions> getGameQuestionsFromDb(DaoSession daoSession, int refugeId, Long setId) {
        QueryBuilder<GameQuestions> qb = daoSession.getGameQuestionsDao().queryBuilder();
        // setId is unboxed, so it must be non-null; setId 3 matches rows whose set id is 3, 2, 1
        // or lower.
        qb.distinct().where(GameQuestionsDao.Properties.RefugeId.eq(refugeId),
                GameQuestionsDao.Properties.SetId.le(setId.intValue()));
        return qb.list();
    }

}
