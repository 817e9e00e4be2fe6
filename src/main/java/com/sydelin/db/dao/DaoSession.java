/*
 * Builds one greenDAO session over a SQLite database. For each entity, the constructor copies that
 * entity's DAO configuration from a shared map and gives the copy an identity scope of the
 * requested type. It then creates the matching DAO around that copy and registers the DAO under
 * its entity class. Both the configs and the DAOs are kept in fields: clear() reaches the
 * per-table caches through the configs, while callers reach the DAOs through the getters. Every
 * getter and clear() read final fields set in the constructor, and each session owns its own
 * caches, so two sessions built from the same map do not share loaded entities.
 */
package com.sydelin.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends AbstractDaoSession so the library's entity-level calls, such as insert, update, delete
 * or load with an entity class, can find the right DAO through the registrations made in the
 * constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the map's configs. Each one holds the identity scope cache that its
     * DAO reads and writes and that clear() empties.
     */
    private final DaoConfig badgeDaoConfig;
    private final DaoConfig fieldTipsDaoConfig;
    private final DaoConfig nationalSightingsDaoConfig;
    private final DaoConfig funFactsDaoConfig;
    private final DaoConfig funFactsPageDaoConfig;
    private final DaoConfig funFactsPatternDaoConfig;
    private final DaoConfig futureRefugesDaoConfig;
    private final DaoConfig gameDaoConfig;
    private final DaoConfig gameBasicDataDaoConfig;
    private final DaoConfig gameCluesDaoConfig;
    private final DaoConfig gameQuestionsDaoConfig;
    private final DaoConfig gameSeasonsDaoConfig;
    private final DaoConfig gameSetsDaoConfig;
    private final DaoConfig informationPageDaoConfig;
    private final DaoConfig informationPatternDaoConfig;
    private final DaoConfig locationListDaoConfig;
    private final DaoConfig myBirdsDaoConfig;
    private final DaoConfig myFieldTipsDaoConfig;
    private final DaoConfig myBlueGooseFieldTipsDaoConfig;
    private final DaoConfig myPhotosDaoConfig;
    private final DaoConfig myBlueGoosePhotosDaoConfig;
    private final DaoConfig myProfileScoresDaoConfig;
    private final DaoConfig otherRefugesDaoConfig;
    private final DaoConfig blueGooseSitesDaoConfig;
    private final DaoConfig privacyPolicyDaoConfig;
    private final DaoConfig refugeBirdsDaoConfig;
    private final DaoConfig refugeImageCountDaoConfig;
    private final DaoConfig refugePhotosDaoConfig;
    private final DaoConfig resourcesDataDaoConfig;
    private final DaoConfig timeStampsDaoConfig;
    private final DaoConfig projectsDaoConfig;

    /**
     * One DAO per entity table, each built around the config of the same name above and tied to
     * this session. The getters return these same instances on every call, so all callers share
     * one cache per table.
     */
    private final BadgeDao badgeDao;
    private final FieldTipsDao fieldTipsDao;
    private final NationalSightingsDao nationalSightingsDao;
    private final FunFactsDao funFactsDao;
    private final FunFactsPageDao funFactsPageDao;
    private final FunFactsPatternDao funFactsPatternDao;
    private final FutureRefugesDao futureRefugesDao;
    private final GameDao gameDao;
    private final GameBasicDataDao gameBasicDataDao;
    private final GameCluesDao gameCluesDao;
    private final GameQuestionsDao gameQuestionsDao;
    private final GameSeasonsDao gameSeasonsDao;
    private final GameSetsDao gameSetsDao;
    private final InformationPageDao informationPageDao;
    private final InformationPatternDao informationPatternDao;
    private final LocationListDao locationListDao;
    private final MyBirdsDao myBirdsDao;
    private final MyFieldTipsDao myFieldTipsDao;
    private final MyBlueGooseFieldTipsDao myBlueGooseFieldTipsDao;
    private final MyPhotosDao myPhotosDao;
    private final MyBlueGoosePhotosDao myBlueGoosePhotosDao;
    private final MyProfileScoresDao myProfileScoresDao;
    private final OtherRefugesDao otherRefugesDao;
    private final BlueGooseSitesDao blueGooseSitesDao;
    private final PrivacyPolicyDao privacyPolicyDao;
    private final RefugeBirdsDao refugeBirdsDao;
    private final RefugeImageCountDao refugeImageCountDao;
    private final RefugePhotosDao refugePhotosDao;
    private final ResourcesDataDao resourcesDataDao;
    private final TimeStampsDao timeStampsDao;
    private final ProjectsDao projectsDao;

    /**
     * The map must hold an entry for each of the 31 DAO classes read below. If one is missing, get
     * returns null, the clone call throws NullPointerException and no session is built. The same
     * type is applied to every config, so one session cannot mix cached and uncached tables.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires the superclass constructor to run first; it keeps the database in the base
        // session before any config or DAO below is prepared.
        super(db);

        // Cloning first means initIdentityScope creates the scope on this session's private copy.
        // Calling it on the map's shared config would replace the cache seen by every other
        // session built from the same map. The same clone-then-init pair repeats for each table
        // below.
        badgeDaoConfig = daoConfigMap.get(BadgeDao.class).clone();
        badgeDaoConfig.initIdentityScope(type);

        fieldTipsDaoConfig = daoConfigMap.get(FieldTipsDao.class).clone();
        fieldTipsDaoConfig.initIdentityScope(type);

        nationalSightingsDaoConfig = daoConfigMap.get(NationalSightingsDao.class).clone();
        nationalSightingsDaoConfig.initIdentityScope(type);

        funFactsDaoConfig = daoConfigMap.get(FunFactsDao.class).clone();
        funFactsDaoConfig.initIdentityScope(type);

        funFactsPageDaoConfig = daoConfigMap.get(FunFactsPageDao.class).clone();
        funFactsPageDaoConfig.initIdentityScope(type);

        funFactsPatternDaoConfig = daoConfigMap.get(FunFactsPatternDao.class).clone();
        funFactsPatternDaoConfig.initIdentityScope(type);

        futureRefugesDaoConfig = daoConfigMap.get(FutureRefugesDao.class).clone();
        futureRefugesDaoConfig.initIdentityScope(type);

        gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        gameBasicDataDaoConfig = daoConfigMap.get(GameBasicDataDao.class).clone();
        gameBasicDataDaoConfig.initIdentityScope(type);

        gameCluesDaoConfig = daoConfigMap.get(GameCluesDao.class).clone();
        gameCluesDaoConfig.initIdentityScope(type);

        gameQuestionsDaoConfig = daoConfigMap.get(GameQuestionsDao.class).clone();
        gameQuestionsDaoConfig.initIdentityScope(type);

        gameSeasonsDaoConfig = daoConfigMap.get(GameSeasonsDao.class).clone();
        gameSeasonsDaoConfig.initIdentityScope(type);

        gameSetsDaoConfig = daoConfigMap.get(GameSetsDao.class).clone();
        gameSetsDaoConfig.initIdentityScope(type);

        informationPageDaoConfig = daoConfigMap.get(InformationPageDao.class).clone();
        informationPageDaoConfig.initIdentityScope(type);

        informationPatternDaoConfig = daoConfigMap.get(InformationPatternDao.class).clone();
        informationPatternDaoConfig.initIdentityScope(type);

        locationListDaoConfig = daoConfigMap.get(LocationListDao.class).clone();
        locationListDaoConfig.initIdentityScope(type);

        myBirdsDaoConfig = daoConfigMap.get(MyBirdsDao.class).clone();
        myBirdsDaoConfig.initIdentityScope(type);

        myFieldTipsDaoConfig = daoConfigMap.get(MyFieldTipsDao.class).clone();
        myFieldTipsDaoConfig.initIdentityScope(type);

        myBlueGooseFieldTipsDaoConfig = daoConfigMap.get(MyBlueGooseFieldTipsDao.class).clone();
        myBlueGooseFieldTipsDaoConfig.initIdentityScope(type);

        myPhotosDaoConfig = daoConfigMap.get(MyPhotosDao.class).clone();
        myPhotosDaoConfig.initIdentityScope(type);

        myBlueGoosePhotosDaoConfig = daoConfigMap.get(MyBlueGoosePhotosDao.class).clone();
        myBlueGoosePhotosDaoConfig.initIdentityScope(type);

        myProfileScoresDaoConfig = daoConfigMap.get(MyProfileScoresDao.class).clone();
        myProfileScoresDaoConfig.initIdentityScope(type);

        otherRefugesDaoConfig = daoConfigMap.get(OtherRefugesDao.class).clone();
        otherRefugesDaoConfig.initIdentityScope(type);

        blueGooseSitesDaoConfig = daoConfigMap.get(BlueGooseSitesDao.class).clone();
        blueGooseSitesDaoConfig.initIdentityScope(type);

        privacyPolicyDaoConfig = daoConfigMap.get(PrivacyPolicyDao.class).clone();
        privacyPolicyDaoConfig.initIdentityScope(type);

        refugeBirdsDaoConfig = daoConfigMap.get(RefugeBirdsDao.class).clone();
        refugeBirdsDaoConfig.initIdentityScope(type);

        refugeImageCountDaoConfig = daoConfigMap.get(RefugeImageCountDao.class).clone();
        refugeImageCountDaoConfig.initIdentityScope(type);

        refugePhotosDaoConfig = daoConfigMap.get(RefugePhotosDao.class).clone();
        refugePhotosDaoConfig.initIdentityScope(type);

        resourcesDataDaoConfig = daoConfigMap.get(ResourcesDataDao.class).clone();
        resourcesDataDaoConfig.initIdentityScope(type);

        timeStampsDaoConfig = daoConfigMap.get(TimeStampsDao.class).clone();
        timeStampsDaoConfig.initIdentityScope(type);

        projectsDaoConfig = daoConfigMap.get(ProjectsDao.class).clone();
        projectsDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because a greenDAO DAO
        // picks up its config's identity scope when constructed. Passing this lets each DAO reach
        // back to the session that owns it.
        badgeDao = new BadgeDao(badgeDaoConfig, this);
        fieldTipsDao = new FieldTipsDao(fieldTipsDaoConfig, this);
        nationalSightingsDao = new NationalSightingsDao(nationalSightingsDaoConfig, this);
        funFactsDao = new FunFactsDao(funFactsDaoConfig, this);
        funFactsPageDao = new FunFactsPageDao(funFactsPageDaoConfig, this);
        funFactsPatternDao = new FunFactsPatternDao(funFactsPatternDaoConfig, this);
        futureRefugesDao = new FutureRefugesDao(futureRefugesDaoConfig, this);
        gameDao = new GameDao(gameDaoConfig, this);
        gameBasicDataDao = new GameBasicDataDao(gameBasicDataDaoConfig, this);
        gameCluesDao = new GameCluesDao(gameCluesDaoConfig, this);
        gameQuestionsDao = new GameQuestionsDao(gameQuestionsDaoConfig, this);
        gameSeasonsDao = new GameSeasonsDao(gameSeasonsDaoConfig, this);
        gameSetsDao = new GameSetsDao(gameSetsDaoConfig, this);
        informationPageDao = new InformationPageDao(informationPageDaoConfig, this);
        informationPatternDao = new InformationPatternDao(informationPatternDaoConfig, this);
        locationListDao = new LocationListDao(locationListDaoConfig, this);
        myBirdsDao = new MyBirdsDao(myBirdsDaoConfig, this);
        myFieldTipsDao = new MyFieldTipsDao(myFieldTipsDaoConfig, this);
        myBlueGooseFieldTipsDao = new MyBlueGooseFieldTipsDao(myBlueGooseFieldTipsDaoConfig, this);
        myPhotosDao = new MyPhotosDao(myPhotosDaoConfig, this);
        myBlueGoosePhotosDao = new MyBlueGoosePhotosDao(myBlueGoosePhotosDaoConfig, this);
        myProfileScoresDao = new MyProfileScoresDao(myProfileScoresDaoConfig, this);
        otherRefugesDao = new OtherRefugesDao(otherRefugesDaoConfig, this);
        blueGooseSitesDao = new BlueGooseSitesDao(blueGooseSitesDaoConfig, this);
        privacyPolicyDao = new PrivacyPolicyDao(privacyPolicyDaoConfig, this);
        refugeBirdsDao = new RefugeBirdsDao(refugeBirdsDaoConfig, this);
        refugeImageCountDao = new RefugeImageCountDao(refugeImageCountDaoConfig, this);
        refugePhotosDao = new RefugePhotosDao(refugePhotosDaoConfig, this);
        resourcesDataDao = new ResourcesDataDao(resourcesDataDaoConfig, this);
        timeStampsDao = new TimeStampsDao(timeStampsDaoConfig, this);
        projectsDao = new ProjectsDao(projectsDaoConfig, this);

        // Registers each DAO under its entity class, for example Badge.class to badgeDao. This
        // mapping is how the base session's generic calls such as insert(Object) or load(Class,
        // key) pick a table. An entity class left out here would make those calls throw a
        // DaoException for it, even though its getter still works.
        registerDao(Badge.class, badgeDao);
        registerDao(FieldTips.class, fieldTipsDao);
        registerDao(NationalSightings.class, nationalSightingsDao);
        registerDao(FunFacts.class, funFactsDao);
        registerDao(FunFactsPage.class, funFactsPageDao);
        registerDao(FunFactsPattern.class, funFactsPatternDao);
        registerDao(FutureRefuges.class, futureRefugesDao);
        registerDao(Game.class, gameDao);
        registerDao(GameBasicData.class, gameBasicDataDao);
        registerDao(GameClues.class, gameCluesDao);
        registerDao(GameQuestions.class, gameQuestionsDao);
        registerDao(GameSeasons.class, gameSeasonsDao);
        registerDao(GameSets.class, gameSetsDao);
        registerDao(InformationPage.class, informationPageDao);
        registerDao(InformationPattern.class, informationPatternDao);
        registerDao(LocationList.class, locationListDao);
        registerDao(MyBirds.class, myBirdsDao);
        registerDao(MyFieldTips.class, myFieldTipsDao);
        registerDao(MyBlueGooseFieldTips.class, myBlueGooseFieldTipsDao);
        registerDao(MyPhotos.class, myPhotosDao);
        registerDao(MyBlueGoosePhotos.class, myBlueGoosePhotosDao);
        registerDao(MyProfileScores.class, myProfileScoresDao);
        registerDao(OtherRefuges.class, otherRefugesDao);
        registerDao(BlueGooseSites.class, blueGooseSitesDao);
        registerDao(PrivacyPolicy.class, privacyPolicyDao);
        registerDao(RefugeBirds.class, refugeBirdsDao);
        registerDao(RefugeImageCount.class, refugeImageCountDao);
        registerDao(RefugePhotos.class, refugePhotosDao);
        registerDao(ResourcesData.class, resourcesDataDao);
        registerDao(TimeStamps.class, timeStampsDao);
        registerDao(Projects.class, projectsDao);
    }
    
    /**
     * Empties the in-memory identity cache of every table without touching any database row.
     * Afterwards a load by key reads the row again and returns a new object instead of the
     * instance handed out earlier, so objects callers still hold are no longer the ones the
     * session tracks. Calling it after rows were changed outside these DAOs keeps later loads from
     * returning stale cached objects.
     */
    public void clear() {
        badgeDaoConfig.getIdentityScope().clear();
        fieldTipsDaoConfig.getIdentityScope().clear();
        nationalSightingsDaoConfig.getIdentityScope().clear();
        funFactsDaoConfig.getIdentityScope().clear();
        funFactsPageDaoConfig.getIdentityScope().clear();
        funFactsPatternDaoConfig.getIdentityScope().clear();
        futureRefugesDaoConfig.getIdentityScope().clear();
        gameDaoConfig.getIdentityScope().clear();
        gameBasicDataDaoConfig.getIdentityScope().clear();
        gameCluesDaoConfig.getIdentityScope().clear();
        gameQuestionsDaoConfig.getIdentityScope().clear();
        gameSeasonsDaoConfig.getIdentityScope().clear();
        gameSetsDaoConfig.getIdentityScope().clear();
        informationPageDaoConfig.getIdentityScope().clear();
        informationPatternDaoConfig.getIdentityScope().clear();
        locationListDaoConfig.getIdentityScope().clear();
        myBirdsDaoConfig.getIdentityScope().clear();
        myFieldTipsDaoConfig.getIdentityScope().clear();
        myBlueGooseFieldTipsDaoConfig.getIdentityScope().clear();
        myPhotosDaoConfig.getIdentityScope().clear();
        myBlueGoosePhotosDaoConfig.getIdentityScope().clear();
        myProfileScoresDaoConfig.getIdentityScope().clear();
        otherRefugesDaoConfig.getIdentityScope().clear();
        blueGooseSitesDaoConfig.getIdentityScope().clear();
        privacyPolicyDaoConfig.getIdentityScope().clear();
        refugeBirdsDaoConfig.getIdentityScope().clear();
        refugeImageCountDaoConfig.getIdentityScope().clear();
        refugePhotosDaoConfig.getIdentityScope().clear();
        resourcesDataDaoConfig.getIdentityScope().clear();
        timeStampsDaoConfig.getIdentityScope().clear();
        // Order is irrelevant here, since each table's scope is independent of the others.
        projectsDaoConfig.getIdentityScope().clear();
    }

    /**
     * Every getter returns the single DAO created in the constructor, never a new one, so repeated
     * calls share that table's cache, which clear() empties.
     */
    public BadgeDao getBadgeDao() {
        return badgeDao;
    }

    public FieldTipsDao getFieldTipsDao() {
        return fieldTipsDao;
    }

    public NationalSightingsDao getNationalSightingsDao() {
        return nationalSightingsDao;
    }

    public FunFactsDao getFunFactsDao() {
        return funFactsDao;
    }

    public FunFactsPageDao getFunFactsPageDao() {
        return funFactsPageDao;
    }

    public FunFactsPatternDao getFunFactsPatternDao() {
        return funFactsPatternDao;
    }

    public FutureRefugesDao getFutureRefugesDao() {
        return futureRefugesDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }

    public GameBasicDataDao getGameBasicDataDao() {
        return gameBasicDataDao;
    }

    public GameCluesDao getGameCluesDao() {
        return gameCluesDao;
    }

    public GameQuestionsDao getGameQuestionsDao() {
        return gameQuestionsDao;
    }

    public GameSeasonsDao getGameSeasonsDao() {
        return gameSeasonsDao;
    }

    public GameSetsDao getGameSetsDao() {
        return gameSetsDao;
    }

    public InformationPageDao getInformationPageDao() {
        return informationPageDao;
    }

    public InformationPatternDao getInformationPatternDao() {
        return informationPatternDao;
    }

    public LocationListDao getLocationListDao() {
        return locationListDao;
    }

    public MyBirdsDao getMyBirdsDao() {
        return myBirdsDao;
    }

    public MyFieldTipsDao getMyFieldTipsDao() {
        return myFieldTipsDao;
    }

    public MyBlueGooseFieldTipsDao getMyBlueGooseFieldTipsDao() {
        return myBlueGooseFieldTipsDao;
    }

    public MyPhotosDao getMyPhotosDao() {
        return myPhotosDao;
    }

    public MyBlueGoosePhotosDao getMyBlueGoosePhotosDao() {
        return myBlueGoosePhotosDao;
    }

    public MyProfileScoresDao getMyProfileScoresDao() {
        return myProfileScoresDao;
    }

    public OtherRefugesDao getOtherRefugesDao() {
        return otherRefugesDao;
    }

    public BlueGooseSitesDao getBlueGooseSitesDao() {
        return blueGooseSitesDao;
    }

    public PrivacyPolicyDao getPrivacyPolicyDao() {
        return privacyPolicyDao;
    }

    public RefugeBirdsDao getRefugeBirdsDao() {
        return refugeBirdsDao;
    }

    public RefugeImageCountDao getRefugeImageCountDao() {
        return refugeImageCountDao;
    }

    public RefugePhotosDao getRefugePhotosDao() {
        return refugePhotosDao;
    }

    public ResourcesDataDao getResourcesDataDao() {
        return resourcesDataDao;
    }

    public TimeStampsDao getTimeStampsDao() {
        return timeStampsDao;
    }

    /**
     * A DAO taken from this session stays bound to it. A new session created from the same map has
     * its own ProjectsDao with a separate cache.
     */
    public ProjectsDao getProjectsDao() {
        return projectsDao;
    }

}
