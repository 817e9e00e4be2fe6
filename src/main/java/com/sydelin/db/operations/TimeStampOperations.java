/*
 * Keeps one time string per refuge and title, and optionally per user, in a greenDAO table.
 * updateTimeStamp looks up an existing row through getTimeStampRow and then updates it or inserts
 * a new one. The getTimeStamp overloads read the stored string and return a fixed default string
 * when no row matches. All methods share the session opened in the constructor.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.TimeStamps;
import com.sydelin.db.dao.TimeStampsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class TimeStampOperations {

    private final Context context;
    private final DaoSession daoSession;

    public TimeStampOperations(Context context) {
        this.context = context;
        daoSession = MyApplication.getDaoMaster(context).newSession();
    }

    /**
     * Updates the time of the existing row for this refuge, title and user, or inserts a new row;
     * the user id is only written on insert.
     */
    public void updateTimeStamp(String currentTime ,Integer refugeId,String Title,Integer userId){

        TimeStampsDao timeStampsDao = daoSession.getTimeStampsDao();

        // The lookup also matches the user when one is given, so each user keeps its own row.
        TimeStamps timeStamps = getTimeStampRow(refugeId,Title,userId);
        if(timeStamps != null ){
            timeStamps.setCurrentTime(currentTime);
            timeStampsDao.update(timeStamps);
        }else {
            // The new key comes from PrimaryKeyFetch using the same DAO; the arguments follow the
            // order id, refuge, user, title, time.
            timeStampsDao.insert(new TimeStamps(PrimaryKeyFetch.getTimeStampsPrimaryKey(timeStampsDao),refugeId, userId,Title,currentTime));
        }

    }

    /**
     * A null user id drops the user condition, so an update then touches whichever row for that
     * refuge and title the query returns first, whatever its user.
     */
    private TimeStamps getTimeStampRow(Integer refugeId, String Title, Integer userId){
        if(userId == null) {
            return getTimeStampRow(refugeId, Title);
        }
        QueryBuilder qb = daoSession.getTimeStampsDao().queryBuilder();
        qb.where(TimeStampsDao.Properties.RefugeId.eq(refugeId),
                TimeStampsDao.Properties.Title.eq(Title),
                TimeStampsDao.Properties.UserId.eq(userId));

        List<TimeStamps> timeStampsList = qb.list();
        if(timeStampsList.size() > 0 ) {
            // No ordering is set, so with several matching rows the one returned is whichever the
            // database lists first.
            return timeStampsList.get(0);
        } else {
            return null;
        }
    }

    public  TimeStamps  getTimeStampRow( Integer refugeId,String Title ){
        QueryBuilder qb = daoSession.getTimeStampsDao().queryBuilder();
        qb.where(TimeStampsDao.Properties.RefugeId.eq(refugeId), TimeStampsDao.Properties.Title.eq(Title));

        List<TimeStamps> timeStampsList = qb.list();
        if(timeStampsList.size() > 0 ) {
            return timeStampsList.get(0);
        } else {
            return null;
        }

    }

    public String getTimeStamp(Integer refugeId, String Title ){

        QueryBuilder qb = daoSession.getTimeStampsDao().queryBuilder();
            qb.where(TimeStampsDao.Properties.RefugeId.eq(refugeId), TimeStampsDao.Properties.Title.eq(Title));

        List<TimeStamps> timeStampsList = qb.list();

        if(timeStampsList != null && timeStampsList.size() > 0){
            return timeStampsList.get(0).getCurrentTime();
        } else {
            // Callers get this default instead of null, so a missing row never yields a null time.
            return "2012-09-18%2000:00:00";
        }

    }
    /**
     * Takes primitive ints, so a caller passing a null Integer user id gets a NullPointerException
     * on unboxing; the two-argument overload ignores the user entirely.
     */
    public String getTimeStamp(int  refugeId, String Title ,int  userId){

        QueryBuilder qb = daoSession.getTimeStampsDao().queryBuilder();
        qb.where(TimeStampsDao.Properties.RefugeId.eq(refugeId),
                TimeStampsDao.Properties.Title.eq(Title),
                TimeStampsDao.Properties.UserId.eq(userId));

        List<TimeStamps> timeStampsList = qb.list();

        if(timeStampsList != null && timeStampsList.size() > 0){
            return timeStampsList.get(0).getCurrentTime();
        } else {
            return "2012-09-18%2000:00:00";
        }

    }

}
