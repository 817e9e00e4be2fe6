/*
 * Fetches one refuge's game data from a remote service and writes it into local database tables
 * for basic data, badges, seasons, sets, questions and clues. Each row is updated if it exists and
 * inserted if not. downloadRefugeGameData sends an asynchronous Retrofit call, and the callback
 * hands a successful body to parseResponse. parseResponse walks the response from the top down:
 * each level writes its rows and then descends into its children. Every parser reads the refuge id
 * set at the start of parseResponse and appends any image or CSV file not yet on disk to the
 * shared download list. Once parsing finishes, the lists go either to AppDataMapper or to
 * DownloadService.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.GameBasicDataDao;
import com.sydelin.db.dao.GameClues;
import com.sydelin.db.dao.GameCluesDao;
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.db.dao.GameQuestionsDao;
import com.sydelin.db.dao.GameSeasons;
import com.sydelin.db.dao.GameSeasonsDao;
import com.sydelin.db.dao.GameSets;
import com.sydelin.db.dao.GameSetsDao;
import com.sydelin.db.dao.TimeStamps;
import com.sydelin.db.dao.TimeStampsDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.gamedata.Clue;
import com.sydelin.gson.gamedata.Question;
import com.sydelin.gson.gamedata.Season;
import com.sydelin.gson.gamedata.ServiceBadge;
import com.sydelin.gson.gamedata.Set;
import com.sydelin.retrofit.response.GameDataResponse;
import com.sydelin.retrofit.services.DataServices;
import com.sydelin.services.CountData;
import com.sydelin.services.DownloadData;
import com.sydelin.services.DownloadService;
import com.sydelin.utils.Constants;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefugeGameDataMapper {

    private final Context mContext;
    /**
     * Only the unsuccessful and failure branches of the callback call this listener; after a
     * parsed response, control moves to AppDataMapper or DownloadService instead.
     */
    private DownloadRefugeGameDataListener mDownloadRefugeGameDataListener;
    /**
     * The refuge id stays -1 until parseResponse parses it from the response. mInitialCount is the
     * size of the download list at construction, so later code can tell whether parsing queued any
     * new files.
     */
    private Integer mRefugeIdFromService = -1, mInitialCount = 0;
    /**
     * Each mapper opens its own session from the application's DaoMaster, and every DAO lookup and
     * write below goes through it.
     */
    private DaoSession mDaoSession;
    /**
     * Download entries collected across all parsing levels; with the second constructor this is
     * the caller's own list, so entries added here are visible to it.
     */
    private ArrayList<DownloadData> mDownloadDataArrayList;
    /**
     * parseResponse appends exactly one CountData entry to this list per parsed response.
     */
    private ArrayList<CountData> mDownloadCountDataArrayList;
    private final PreferencesManager mPreferencesManager;
    /**
     * Read again in parseResponse after the asynchronous call returns, where it picks between the
     * AppDataMapper chain and the download service.
     */
    private Boolean mShowProgress = true;
    private TimeStampOperations timeStampOperations;

    /**
     * Starts with empty lists and an initial count of 0, so any file queued during parsing stops
     * the timestamp from being stored.
     */
    public RefugeGameDataMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(this.mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mDownloadDataArrayList = new ArrayList<>();
        mDownloadCountDataArrayList = new ArrayList<>();
        timeStampOperations = new TimeStampOperations(mContext);
    }

    /**
     * Continues lists built by an earlier step. mInitialCount counts the entries already present,
     * so only files added by this parse matter: with 3 entries passed in and 2 clue images queued,
     * the size becomes 5, differs from 3, and the timestamp is skipped.
     */
    public RefugeGameDataMapper(Context context, ArrayList<DownloadData> mDownloadDataArrayList, ArrayList<CountData> mDownloadCountDataArrayList) {
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(this.mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        this.mDownloadDataArrayList = mDownloadDataArrayList;
        this.mDownloadCountDataArrayList = mDownloadCountDataArrayList;
        mInitialCount = mDownloadDataArrayList.size();
        timeStampOperations = new TimeStampOperations(mContext);
    }

    /**
     * Interface to intimate the class who ever implements this, the completion of the current task.
     */
    public interface DownloadRefugeGameDataListener {
        void onTaskCompleted();
    }

    /**
     * Requests the game data of the given refuge from the service.
     */
    public void downloadRefugeGameData(DownloadRefugeGameDataListener downloadRefugeGameDataListener, Integer refugeId, final Boolean showProgress) {
        // Stored before the call is sent because parseResponse reads it later, on the callback
        // path.
        mShowProgress = showProgress;
        this.mDownloadRefugeGameDataListener = downloadRefugeGameDataListener;
        // When offline, the dialog is dismissed and an alert is shown only if progress is enabled;
        // the listener is not notified in this branch.
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            DataServices getDataService = MyApplication.getInstance().getDataServices();
            if (showProgress)
                MyApplication.getInstance().showCustomProgressDialog(false);
            // The request carries the refuge id as a string, the stored "game_data" timestamp for
            // that refuge, and the current language.
            Call<GameDataResponse> responseCall = getDataService.getGameData(refugeId.toString(), timeStampOperations.getTimeStamp(refugeId, "game_data"), GenericMethods.getLanguage());
            // enqueue returns at once; the callback field below receives the result later.
            responseCall.enqueue(mRefugeGameDataServiceListener);
        } else {
            MyApplication.getInstance().dismissCustomProgressDialog();
            if (showProgress)
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }

    }

    /**
     * Handles the game data response; on error or failure the listener is notified of completion.
     */
    private Callback<GameDataResponse> mRefugeGameDataServiceListener = new Callback<GameDataResponse>() {
        @Override
        public void onResponse(Call<GameDataResponse> call, Response<GameDataResponse> response) {
            // isSuccessful only reflects the HTTP status; the body's own success flag is checked
            // separately in parseResponse.
            if (response.isSuccessful()) {
                parseResponse(response.body());
            } else {
                // On a non-2xx status, the dialog is closed and completion is signalled without
                // touching any table.
                MyApplication.getInstance().dismissCustomProgressDialog();
                if (mDownloadRefugeGameDataListener != null)
                    mDownloadRefugeGameDataListener.onTaskCompleted();
            }
        }

        @Override
        public void onFailure(Call<GameDataResponse> call, Throwable t) {
            // Network or conversion failures end the same way as a non-2xx status.
            MyApplication.getInstance().dismissCustomProgressDialog();
            if (mDownloadRefugeGameDataListener != null)
                mDownloadRefugeGameDataListener.onTaskCompleted();
        }
    };

    /**
     * Method is used to parse the entire response got from the service.
     *
     * @param response GameDataResponse
     */
    private void parseResponse(GameDataResponse response) {
        // Parsed before the success check because every child parser, the timestamp row and the
        // count entry use it; a non-numeric id throws NumberFormatException.
        mRefugeIdFromService = Integer.parseInt(response.getRefugeId());
        // Success is compared as the string "true". If it differs, no game tables change, but the
        // timestamp check and the count entry below still run.
        if (response.getSuccess().equals("true")) {
            // Basic data comes first, and it may queue the CSV file and the final score image
            // before badges and clues add their own.
            parseGameBasicData(response);
            if (response.getBadges() != null)
                parseBadgeData(response.getBadges(), response.getRefugeName());
            if (response.getSeasons() != null) {
                parseSeasonsData(response.getSeasons());
            }
        }
        // Time stamp is only stored when no new files were queued for download
        if (mDownloadDataArrayList.size() == mInitialCount) {
            // The server's current time from this response is what gets stored.
            updateTimeStamp(response.getCurrentTime());
        }
        // The count is the total size of the download list after parsing, not just the new
        // entries; with an initial 3 and 2 added, it is 5.
        CountData countData = new CountData();
        countData.setCount(mDownloadDataArrayList.size());
        countData.setRefugeId(mRefugeIdFromService);
        countData.setTitle("game_data");
        countData.setCurrentTime(response.getCurrentTime());
        mDownloadCountDataArrayList.add(countData);
        // With progress shown, the same lists are handed to AppDataMapper so it can append more,
        // with a null listener. Otherwise DownloadService is started with both lists as intent
        // extras and an origin tag.
        if (mShowProgress)
            new AppDataMapper(mContext, mDownloadDataArrayList, mDownloadCountDataArrayList).getAppData(null);
        else {
            Intent downLoadService = new Intent(mContext, DownloadService.class);
            downLoadService.putExtra("fileDownloadList", mDownloadDataArrayList);
            downLoadService.putExtra("downloadCountList", mDownloadCountDataArrayList);
            downLoadService.putExtra("isFrom", "sideNavRefugeList");
            mContext.startService(downLoadService);
        }
    }

    /**
     * Updates or inserts the TimeStamps row for this refuge under the "game_data" key. A new row
     * takes its key from PrimaryKeyFetch and the user id from preferences.
     */
    private void updateTimeStamp(String currentTime) {
        TimeStamps timeStamps = timeStampOperations.getTimeStampRow(mRefugeIdFromService, "game_data");
        TimeStampsDao timeStampsDao = mDaoSession.getTimeStampsDao();
        if (timeStamps != null) {
            timeStamps.setCurrentTime(currentTime);
            timeStampsDao.update(timeStamps);
        } else {
            timeStamps = new TimeStamps(PrimaryKeyFetch.getTimeStampsPrimaryKey(timeStampsDao), mRefugeIdFromService, mPreferencesManager.getUserId(), "game_data", currentTime);
            timeStampsDao.insert(timeStamps);
        }
    }

    /**
     * A season is matched by season id and refuge id. An existing row gets only its updated time
     * and start and end dates refreshed, while a new row also records both ids.
     */
    private void parseSeasonsData(List<Season> seasonsArrayList) {
        for (int i = 0; i < seasonsArrayList.size(); i++) {
            // Ids arrive as strings and are parsed per element; a non-numeric id throws and aborts
            // the rest of the parse.
            GameSeasons gameSeasons = getGameSeasonDetailsFromDb(Integer.parseInt(seasonsArrayList.get(i).getId()), mRefugeIdFromService);
            GameSeasonsDao gameSeasonsDao = mDaoSession.getGameSeasonsDao();
            if (gameSeasons != null) {
                gameSeasons.setSeasonUpdatedTime(seasonsArrayList.get(i).getUpdatedAt());
                gameSeasons.setSeasonStartDate(seasonsArrayList.get(i).getStartDate());
                gameSeasons.setSeasonEndDate(seasonsArrayList.get(i).getEndDate());
                gameSeasonsDao.update(gameSeasons);
            } else {
                gameSeasons = new GameSeasons();
                gameSeasons.setRefugeId(mRefugeIdFromService);
                gameSeasons.setSeasonId(Long.valueOf(seasonsArrayList.get(i).getId()));
                gameSeasons.setSeasonUpdatedTime(seasonsArrayList.get(i).getUpdatedAt());
                gameSeasons.setSeasonStartDate(seasonsArrayList.get(i).getStartDate());
                gameSeasons.setSeasonEndDate(seasonsArrayList.get(i).getEndDate());
                gameSeasonsDao.insert(gameSeasons);
            }
            // Sets are parsed only after their season row is written, and each set is linked to
            // this season's id.
            if (seasonsArrayList.get(i).getSets() != null) {
                parseSetsData(seasonsArrayList.get(i).getSets(), Integer.parseInt(seasonsArrayList.get(i).getId()));
            }
        }
    }

    /**
     * A set is looked up by set id and refuge only, not season, so a set that reappears under
     * another season has its season id moved. New sets are created with "false" as the third
     * constructor value.
     */
    private void parseSetsData(List<Set> setsArrayList, int seasonId) {
        for (int i = 0; i < setsArrayList.size(); i++) {
            GameSets gameSets = getGameSetDetailsFromDb(Integer.parseInt(setsArrayList.get(i).getId()), mRefugeIdFromService);
            GameSetsDao gameSetsDao = mDaoSession.getGameSetsDao();
            if (gameSets != null) {
                gameSets.setSeasonId(seasonId);
                gameSetsDao.update(gameSets);
            } else {
                gameSets = new GameSets(seasonId, Long.valueOf(setsArrayList.get(i).getId()), "false", mRefugeIdFromService);
                gameSetsDao.insert(gameSets);
            }
            // Questions receive both the set id and the season id, because their lookup matches on
            // all four ids.
            if (setsArrayList.get(i).getQuestions() != null)
                parseGameQuestions(setsArrayList.get(i).getQuestions(), Integer.parseInt(setsArrayList.get(i).getId()), seasonId);
        }
    }

    /**
     * A question is matched by question, season, set and refuge id. Both branches write the same
     * content fields, and only the insert branch also sets the four ids.
     */
    private void parseGameQuestions(List<Question> gameQuestionArrayList, Integer setId, Integer seasonId) {
        for (int i = 0; i < gameQuestionArrayList.size(); i++) {
            GameQuestions gameQuestions = getGameQuestionDetailsFromDb(Integer.parseInt(gameQuestionArrayList.get(i).getId()), seasonId, setId, mRefugeIdFromService);
            GameQuestionsDao gameQuestionsDao = mDaoSession.getGameQuestionsDao();
            if (gameQuestions != null) {
                gameQuestions.setQuestion(gameQuestionArrayList.get(i).getQuestion());
                gameQuestions.setQuestionTotalPoints(Integer.parseInt(gameQuestionArrayList.get(i).getPoints()));
                gameQuestions.setQuestionUpdatedTime(gameQuestionArrayList.get(i).getUpdatedAt());
                gameQuestions.setAnswer(gameQuestionArrayList.get(i).getAnswer());
                gameQuestions.setFlag(gameQuestionArrayList.get(i).getFlag());
                // Float.parseFloat throws on a null or non-numeric latitude or longitude, which
                // stops the whole parse.
                gameQuestions.setLat(Float.parseFloat(gameQuestionArrayList.get(i).getLat()));
                gameQuestions.setLon(Float.parseFloat(gameQuestionArrayList.get(i).getLon()));
                gameQuestionsDao.update(gameQuestions);
            } else {
                gameQuestions = new GameQuestions();
                gameQuestions.setRefugeId(mRefugeIdFromService);
                gameQuestions.setQuestionId(Long.valueOf(gameQuestionArrayList.get(i).getId()));
                gameQuestions.setSetId(setId);
                gameQuestions.setSeasonId(seasonId);
                gameQuestions.setQuestion(gameQuestionArrayList.get(i).getQuestion());
                gameQuestions.setQuestionTotalPoints(Integer.parseInt(gameQuestionArrayList.get(i).getPoints()));
                gameQuestions.setQuestionUpdatedTime(gameQuestionArrayList.get(i).getUpdatedAt());
                gameQuestions.setAnswer(gameQuestionArrayList.get(i).getAnswer());
                gameQuestions.setFlag(gameQuestionArrayList.get(i).getFlag());
                gameQuestions.setLat(Float.parseFloat(gameQuestionArrayList.get(i).getLat()));
                gameQuestions.setLon(Float.parseFloat(gameQuestionArrayList.get(i).getLon()));
                gameQuestionsDao.insert(gameQuestions);
            }
            // Clues are keyed only by refuge, question and clue id, so the set and season are not
            // passed down.
            if (gameQuestionArrayList.get(i).getClues() != null)
                parseCluesForQuestion(gameQuestionArrayList.get(i).getClues(), Integer.parseInt(gameQuestionArrayList.get(i).getId()));
        }
    }

    /**
     * A clue is matched by refuge, question and clue id, and its image is resolved before the
     * branch so update and insert store the same value.
     */
    private void parseCluesForQuestion(List<Clue> gameCluesArrayList, Integer questionId) {
        for (int i = 0; i < gameCluesArrayList.size(); i++) {
            GameClues gameClues = getGameCluesDetailsFromDb(mRefugeIdFromService, questionId, Integer.parseInt(gameCluesArrayList.get(i).getId()));
            GameCluesDao gameCluesDao = mDaoSession.getGameCluesDao();
            // The value returned is "" for an empty or one-character URL, the literal marker for
            // binocular images, the remote URL if the file was just queued, or the local URI if it
            // is already on disk.
            String imageUrl = addDataToDownload(gameCluesArrayList.get(i).getId(), questionId.toString(), "GAME_CLUES", "ClueImages", gameCluesArrayList.get(i).getImageurl());
            if (gameClues != null) {
                gameClues.setBottomClue(gameCluesArrayList.get(i).getBottomText());
                gameClues.setClue(gameCluesArrayList.get(i).getText());
                gameClues.setChoices(gameCluesArrayList.get(i).getChoices());
                gameClues.setClueOrder(Integer.parseInt(gameCluesArrayList.get(i).getOrder()));
                gameClues.setCluePoints(Integer.parseInt(gameCluesArrayList.get(i).getPoints()));
                gameClues.setClueUpdatedTime(gameCluesArrayList.get(i).getUpdatedAt());
                gameClues.setBottomClue(gameCluesArrayList.get(i).getBottomText());
                gameClues.setImageUrl(imageUrl);
                gameCluesDao.update(gameClues);
            } else {
                gameClues = new GameClues();
                gameClues.setClueId(Long.valueOf(gameCluesArrayList.get(i).getId()));
                gameClues.setQuestionId(questionId);
                gameClues.setRefugeId(mRefugeIdFromService);
                gameClues.setBottomClue(gameCluesArrayList.get(i).getBottomText());
                gameClues.setClue(gameCluesArrayList.get(i).getText());
                gameClues.setChoices(gameCluesArrayList.get(i).getChoices());
                gameClues.setClueOrder(Integer.parseInt(gameCluesArrayList.get(i).getOrder()));
                gameClues.setCluePoints(Integer.parseInt(gameCluesArrayList.get(i).getPoints()));
                gameClues.setClueUpdatedTime(gameCluesArrayList.get(i).getUpdatedAt());
                gameClues.setBottomClue(gameCluesArrayList.get(i).getBottomText());
                gameClues.setImageUrl(imageUrl);
                gameCluesDao.insert(gameClues);
            }
        }
    }

    /**
     * gamePath stays "" when the response has no game path, so an existing row has its stored path
     * set to "" on update.
     */
    private void parseGameBasicData(GameDataResponse gameDataResponse) {
        String gamePath = "";
        GameBasicDataDao gameBasicDataDao = mDaoSession.getGameBasicDataDao();
        QueryBuilder<GameBasicData> qb = gameBasicDataDao.queryBuilder();
        // The query is only built here; it runs after the download entries are added.
        qb.where(GameBasicDataDao.Properties.RefugeId.eq(Integer.parseInt(gameDataResponse.getRefugeId())));
        if (gameDataResponse.getGamepath() != null && !gameDataResponse.getGamepath().equals("")) {
            // The full URL is a fixed storage prefix followed by the path from the response.
            gamePath = "https://s3.amazonaws.com/example-bucket/gamepaths/" + gameDataResponse.getGamepath();
            DownloadData downloadData = new DownloadData();
            downloadData.setRefugeId(gameDataResponse.getRefugeId());
            downloadData.setTableName("GAME_BASIC_DATA");
            downloadData.setFileDirectoryName("csvFile");
            downloadData.setFileUrl(gamePath);
            // The file name is the CSV constant, then the refuge id, then ".csv", so refuge 12
            // gives CSV_FILE + "12.csv".
            downloadData.setFileName(Constants.CSV_FILE + gameDataResponse.getRefugeId() + ".csv");
            mDownloadDataArrayList.add(downloadData);
        }
        // The final score image is queued here without the file-exists check that
        // addDataToDownload performs.
        if (gameDataResponse.getFinalscoreImageurl() != null && !gameDataResponse.getFinalscoreImageurl().equals("")) {
            DownloadData downloadData = new DownloadData();
            downloadData.setRefugeId(gameDataResponse.getRefugeId());
            downloadData.setTableName("GAME_BASIC_DATA");
            downloadData.setFileDirectoryName("finalScoreBackground");
            downloadData.setFileUrl(gameDataResponse.getFinalscoreImageurl());
            downloadData.setFileName(GenericMethods.getFileNameFromUrl(gameDataResponse.getFinalscoreImageurl()));
            mDownloadDataArrayList.add(downloadData);
        }
        List<GameBasicData> gameBasicDataArrayList = qb.list();
        // Only the first row matching the refuge id is updated.
        if (gameBasicDataArrayList.size() > 0) {
            GameBasicData gameBasicData = gameBasicDataArrayList.get(0);
            gameBasicData.setCurrentTime(gameDataResponse.getCurrentTime());
            gameBasicData.setRefugeName(gameDataResponse.getRefugeName());
            gameBasicData.setGamePath(gamePath);
            gameBasicData.setFinalScoreImageUrl(gameDataResponse.getFinalscoreImageurl());
            // The same final score URL goes into both the final score and the badge background
            // fields.
            gameBasicData.setFbBadgeBackground(gameDataResponse.getFinalscoreImageurl());
            gameBasicData.setSuggestions(gameDataResponse.getRefugeSuggestion());
            // Integer.valueOf throws on a null or non-numeric flag.
            gameBasicData.setGameReverseDirectionFlag(Integer.valueOf(gameDataResponse.getReverseDirectionFlag()));
            gameBasicDataDao.update(gameBasicData);
        } else {
            GameBasicData gameBasicData = new GameBasicData();
            gameBasicData.setRefugeId(Long.valueOf(gameDataResponse.getRefugeId()));
            gameBasicData.setCurrentTime(gameDataResponse.getCurrentTime());
            gameBasicData.setRefugeName(gameDataResponse.getRefugeName());
            gameBasicData.setGamePath(gamePath);
            gameBasicData.setSuggestions(gameDataResponse.getRefugeSuggestion());
            gameBasicData.setGameReverseDirectionFlag(Integer.valueOf(gameDataResponse.getReverseDirectionFlag()));
            gameBasicData.setFbBadgeBackground(gameDataResponse.getFinalscoreImageurl());
            gameBasicData.setFinalScoreImageUrl(gameDataResponse.getFinalscoreImageurl());
            gameBasicDataDao.insert(gameBasicData);
        }
    }

    /**
     * A badge is matched by badge id and the refuge id from the response. Its image is resolved
     * before the branch, and the raw image URL is stored alongside the resolved one.
     */
    private void parseBadgeData(List<ServiceBadge> badgeResponse, String refugeName) {
        for (int i = 0; i < badgeResponse.size(); i++) {
            Badge badge = getBadgeDetailsFromDb(Integer.parseInt(badgeResponse.get(i).getId()), mRefugeIdFromService);
            String badgeUrl = addDataToDownload(badgeResponse.get(i).getId(), "BADGE", "BadgeImages", badgeResponse.get(i).getImage());
            BadgeDao badgeDao = mDaoSession.getBadgeDao();
            if (badge != null) {
                badge.setRefugeName(refugeName);
                badge.setBadgeMinScore(Integer.parseInt(badgeResponse.get(i).getMinScore()));
                badge.setBadgeMaxScore(Integer.parseInt(badgeResponse.get(i).getMaxScore()));
                badge.setBadgeName(badgeResponse.get(i).getName());
                badge.setBadgeImageUrl(badgeUrl);
                badge.setDescription(badgeResponse.get(i).getDescription());
                badge.setRawUrl(badgeResponse.get(i).getImage());
                badgeDao.update(badge);
            } else {
                // A new badge takes its refuge id from the badge entry's own field, while the
                // lookup above used the refuge id from the top of the response.
                badgeDao.insert(new Badge(Integer.parseInt(badgeResponse.get(i).getRefugesId()), refugeName, Long.valueOf(badgeResponse.get(i).getId()), Integer.parseInt(badgeResponse.get(i).getMinScore()),
                        Integer.parseInt(badgeResponse.get(i).getMaxScore()), badgeResponse.get(i).getName(), badgeResponse.get(i).getDescription(), badgeUrl, badgeResponse.get(i).getImage()));
            }
        }
    }

    /**
     * Each lookup helper loads every match with list() and returns the first one, or null when
     * there is none, which sends the caller to the insert branch.
     */
    private GameClues getGameCluesDetailsFromDb(Integer refugeId, Integer questionId, Integer clueId) {
        QueryBuilder<GameClues> qb = mDaoSession.getGameCluesDao().queryBuilder();
        qb.where(GameCluesDao.Properties.RefugeId.eq(refugeId), GameCluesDao.Properties.QuestionId.eq(questionId), GameCluesDao.Properties.ClueId.eq(clueId));
        List<GameClues> gameCluesArrayList = qb.list();
        if (gameCluesArrayList.size() > 0)
            return gameCluesArrayList.get(0);
        return null;
    }

    /**
     * All four ids must match, so the same question id under another set or season counts as a new
     * row.
     */
    private GameQuestions getGameQuestionDetailsFromDb(Integer questionId, Integer seasonId, Integer setId, Integer refugeId) {
        QueryBuilder<GameQuestions> qb = mDaoSession.getGameQuestionsDao().queryBuilder();
        qb.where(GameQuestionsDao.Properties.SetId.eq(setId), GameQuestionsDao.Properties.RefugeId.eq(refugeId), GameQuestionsDao.Properties.SeasonId.eq(seasonId),
                GameQuestionsDao.Properties.QuestionId.eq(questionId));
        List<GameQuestions> gameQuestionArrayList = qb.list();
        if (gameQuestionArrayList.size() > 0)
            return gameQuestionArrayList.get(0);
        return null;
    }

    /**
     * Season id is not part of this match.
     */
    private GameSets getGameSetDetailsFromDb(Integer setId, Integer refugeId) {
        QueryBuilder<GameSets> qb = mDaoSession.getGameSetsDao().queryBuilder();
        qb.where(GameSetsDao.Properties.SetId.eq(setId), GameSetsDao.Properties.RefugeId.eq(refugeId));
        List<GameSets> gameSetsArrayList = qb.list();
        if (gameSetsArrayList.size() > 0)
            return gameSetsArrayList.get(0);
        return null;
    }

    /**
     * Matches on season id and refuge id only.
     */
    private GameSeasons getGameSeasonDetailsFromDb(Integer seasonId, Integer refugeId) {
        QueryBuilder<GameSeasons> qb = mDaoSession.getGameSeasonsDao().queryBuilder();
        qb.where(GameSeasonsDao.Properties.SeasonId.eq(seasonId), GameSeasonsDao.Properties.RefugeId.eq(refugeId));
        List<GameSeasons> gameSeasonsArrayList = qb.list();
        if (gameSeasonsArrayList.size() > 0)
            return gameSeasonsArrayList.get(0);
        return null;
    }

    /**
     * Matches on badge id and refuge id only.
     */
    private Badge getBadgeDetailsFromDb(Integer badgeId, Integer refugeId) {
        QueryBuilder<Badge> qb = mDaoSession.getBadgeDao().queryBuilder();
        qb.where(BadgeDao.Properties.BadgeId.eq(badgeId), BadgeDao.Properties.RefugeId.eq(refugeId));
        List<Badge> artGalleryArrayList = qb.list();
        if (artGalleryArrayList.size() > 0)
            return artGalleryArrayList.get(0);
        return null;
    }

    /**
     * Queues the file for download unless it is already stored; returns the remote URL when queued,
     * otherwise the local URI.
     */
    private String addDataToDownload(String id, String tableName, String fileDirectoryName, String fileUrl) {
        // A null URL throws here. An empty URL gives "", and any URL containing the binocular
        // marker returns that marker without queuing anything.
        if (fileUrl.equals("")) {
            return "";
        } else if (fileUrl.contains("Binocular_Image")) {
            return "Binocular_Image";
        } else {
            // The existence check and the local URI both use the directory name joined directly to
            // the file name, with no separator: "BadgeImages" and "a.png" give "BadgeImagesa.png".
            if (!FileManager.checkIfFileExists(mContext, fileDirectoryName + GenericMethods.getFileNameFromUrl(fileUrl))) {
                DownloadData downloadData = new DownloadData();
                // The id goes into a field chosen by table name; for any table name not listed
                // here, no id is set on the entry.
                if (tableName.equals("INFORMATION_PATTERN")) {
                    downloadData.setPatternId(id);
                } else if (tableName.equals("OTHER_REFUGES")) {
                    downloadData.setRefugeId(id);
                } else if (tableName.equals("FUN_FACTS_PATTERN")) {
                    downloadData.setPatternId(id);
                } else if (tableName.equals("BADGE")) {
                    downloadData.setBadgeId(id);
                }
                downloadData.setTableName(tableName);
                downloadData.setFileDirectoryName(fileDirectoryName);
                downloadData.setFileUrl(fileUrl);
                downloadData.setFileName(GenericMethods.getFileNameFromUrl(fileUrl));
                mDownloadDataArrayList.add(downloadData);
                // The remote URL is returned so the caller's row points at it until the file has
                // been downloaded.
                return fileUrl;
            } else {
                return FileManager.getUri(fileDirectoryName + GenericMethods.getFileNameFromUrl(fileUrl));
            }
        }
    }

    private String addDataToDownload(String id, String questionId, String tableName, String fileDirectoryName, String fileUrl) {
        // Unlike the four-argument overload, a one-character URL is also treated as empty. Only
        // GAME_CLUES entries record the clue and question ids.
        if (fileUrl.equals("") || fileUrl.length() == 1) {
            return "";
        } else if (fileUrl.contains("Binocular_Image")) {
            return "Binocular_Image";
        } else {
            if (!FileManager.checkIfFileExists(mContext, fileDirectoryName + GenericMethods.getFileNameFromUrl(fileUrl))) {
                DownloadData downloadData = new DownloadData();
                if (tableName.equals("GAME_CLUES")) {
                    downloadData.setClueId(id);
                    downloadData.setQuestionId(questionId);
                }
                downloadData.setTableName(tableName);
                downloadData.setFileDirectoryName(fileDirectoryName);
                downloadData.setFileUrl(fileUrl);
                downloadData.setFileName(GenericMethods.getFileNameFromUrl(fileUrl));
                mDownloadDataArrayList.add(downloadData);
                return fileUrl;
            } else {
                return FileManager.getUri(fileDirectoryName + GenericMethods.getFileNameFromUrl(fileUrl));
            }
        }
    }
}
