/*
 * Runs the db.operations classes against the app's database under Robolectric. The tests cover
 * refreshing a stored other refuge from server data without losing local flags, keeping future
 * refuges apart by project, and time stamps with a default and per-user values. They also cover
 * the next primary key and looking up game data by refuge. refuge() builds the server-side Refuge
 * object from a JSON string, so each test feeds the operations parsed data.
 */
package com.sydelin.db;

import android.content.Context;

import com.google.gson.Gson;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FutureRefuges;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.TimeStampsDao;
import com.sydelin.db.operations.FutureRefugesOperations;
import com.sydelin.db.operations.GameBasicDataOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.Refuge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Rules of the db.operations classes that the download and game jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every JSON field is a string, including lat, lon and radius; removed is "0" or "1".
     */
    private static Refuge refuge(String id, String name, String removed) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"lat\":\"40.5\",\"lon\":\"-74.25\",\"radius\":\"3\","
                + "\"name\":\"" + name + "\",\"removed\":\"" + removed + "\",\"updated_at\":\"2017-01-01\"}", Refuge.class);
    }

    @Test
    public void otherRefugeRefreshFromServerKeepsLocalFlags() {
        OtherRefugesOperations operations = new OtherRefugesOperations(context);
        // The second argument keys the row together with the refuge id; getRefugeData(5, 2)
        // finding nothing below shows the key is per pair.
        operations.insertOtherRefugeDataInDb(refuge("5", "Lake", "0"), 1);
        OtherRefuges stored = operations.getRefugeData(5, 1);
        assertEquals("false", stored.getIsPurchased());
        stored.setIsPurchased("true");
        stored.setIsDataDownloaded("true");
        operations.updateRefugeDetails(stored);

        // The update is passed the stored row. The name takes the server value, while isPurchased
        // and isDataDownloaded keep the local "true".
        operations.updateOtherRefugeDataInDb(refuge("5", "Lake Renamed", "0"), operations.getRefugeData(5, 1));
        OtherRefuges refreshed = operations.getRefugeData(5, 1);
        assertEquals("Lake Renamed", refreshed.getName());
        assertEquals("true", refreshed.getIsPurchased());
        assertEquals("true", refreshed.getIsDataDownloaded());
        assertEquals(1, operations.getOtherRefuges(true).size());
        assertNull(operations.getRefugeData(5, 2));
    }

    @Test
    public void futureRefugeUpdateHitsItsProjectAndRemovedOnesAreNotListed() {
        FutureRefugesOperations operations = new FutureRefugesOperations(context);
        operations.insertFutureRefugeDataInDb(refuge("7", "Bay", "0"), "thumb", 1);
        operations.insertFutureRefugeDataInDb(refuge("7", "Bay", "0"), "thumb", 2);
        // Refuge 7 is stored twice, once under each of the numbers 1 and 2. Only the row fetched
        // for 2 gets the new name, removed "1" and the thumbnail "new"; the row for 1 keeps "Bay".
        operations.updateFutureRefugeDataInDb(refuge("7", "Bay Renamed", "1"), operations.getFutureRefuge("7", "2"), "new");

        FutureRefuges other = operations.getFutureRefuge("7", "1");
        assertEquals("Bay", other.getName());
        assertEquals("new", operations.getFutureRefuge("7", "2").getThumbImage());
        List<FutureRefuges> shown = operations.getAllFutureRefuges();
        // getAllFutureRefuges lists only the row that is not removed, which is the project-1 row.
        assertEquals(1, shown.size());
        assertEquals(Integer.valueOf(1), shown.get(0).getProjectId());
        assertEquals(0, operations.getProjectFutureRefuges(2).size());
    }

    @Test
    public void timeStampGivesDefaultUntilStoredThenTheStoredTime() {
        TimeStampOperations operations = new TimeStampOperations(context);
        // Before anything is stored, the default time comes back URL-encoded, with %20 for the
        // space.
        assertEquals("2012-09-18%2000:00:00", operations.getTimeStamp(5, "static_data"));

        operations.updateTimeStamp("2017-05-05", 5, "static_data", 3);
        operations.updateTimeStamp("2017-06-06", 5, "static_data", 4);
        // Users 3 and 4 store different times for refuge 5. The two-argument call gives the first
        // stored value, user 3's, while the three-argument call picks by user.
        assertEquals("2017-05-05", operations.getTimeStamp(5, "static_data"));
        assertEquals("2017-05-05", operations.getTimeStamp(5, "static_data", 3));
        assertEquals("2017-06-06", operations.getTimeStamp(5, "static_data", 4));
        assertEquals("2012-09-18%2000:00:00", operations.getTimeStamp(6, "static_data"));
    }

    @Test
    public void primaryKeyFetchGivesTheNextKeyAndGameDataIsLookedUpByRefuge() {
        DaoSession session = MyApplication.getDaoMaster(context).newSession();
        TimeStampsDao timeStampsDao = session.getTimeStampsDao();
        // An empty table gives 1; after the two rows stored below it gives 3, one past them.
        assertEquals(1, PrimaryKeyFetch.getTimeStampsPrimaryKey(timeStampsDao));
        TimeStampOperations operations = new TimeStampOperations(context);
        operations.updateTimeStamp("t", 5, "a", 3);
        operations.updateTimeStamp("t", 5, "b", 3);
        assertEquals(3, PrimaryKeyFetch.getTimeStampsPrimaryKey(timeStampsDao));

        // A refuge with no GameBasicData row gives null, not an empty object.
        assertNull(GameBasicDataOperations.getGameBasicDataFromDB(session, 5));
        GameBasicData gameBasicData = new GameBasicData();
        gameBasicData.setRefugeId(5L);
        gameBasicData.setFinalScoreImageUrl("score.png");
        session.getGameBasicDataDao().insert(gameBasicData);
        assertEquals("score.png", GameBasicDataOperations.getGameBasicDataFromDB(session, 5).getFinalScoreImageUrl());
        assertNull(GameBasicDataOperations.getGameBasicDataFromDB(session, 6));
    }
}
