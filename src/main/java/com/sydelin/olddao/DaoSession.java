/*
 * Builds and holds one DAO per entity table for a greenDAO session over a single SQLiteDatabase.
 * The constructor takes each DAO's config from a shared map, clones it, gives the clone an
 * identity scope of the requested type, builds the DAO on that clone and registers the DAO under
 * its entity class. The base session's generic calls can then route to the right DAO. Callers
 * fetch typed DAOs through the getters, and clear() empties the entity caches kept in the cloned
 * configs' identity scopes. Every config and DAO field is final and set once, so the session's
 * class-to-DAO mapping never changes after construction.
 */
package com.sydelin.olddao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session-level registry: its DAO instances share this session and the database it was given, and
 * each DAO's cached entities live in the config paired with it below.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DaoConfig field holds this session's own clone. Its identity scope is the cache the
     * paired DAO field reads and writes, and clear() resets that cache through this reference.
     */
    private final DaoConfig StudentDaoConfig;
    /**
     * The field StudentDao has the same name as its type. Where the name appears as a type (after
     * new, before .class, in the return type) it means the class; in expressions such as the
     * getter's return it means this field.
     */
    private final StudentDao StudentDao;

    private final DaoConfig futureRefugesDaoConfig;
    private final FutureRefugesDao futureRefugesDao;

    private final DaoConfig ResorceDaoConfig;
    private final ResourceDao resourceDao;

    private final DaoConfig FunFactsDaoConfig;
    private final FunFactsDao funFactsDao;

    private final DaoConfig RefugePhotosDaoConfig;
    private final RefugePhotosDao refugePhotosDao;

    private final DaoConfig LocationListDaoConfig;
    private final LocationListDao locationListDao;

    private final DaoConfig privacyPolicyDaoConfig;
    private final PrivacyPolicyDao  privacyPolicyDao;

    private final DaoConfig informationPageDaoConfig;
    private final InformationPageDao informationPageDao;

    private final DaoConfig informationPatternDaoConfig;
    private final InformationPatternDao informationPatternDao;

    private final DaoConfig RefugeImageCountDaoConfig;
    private  final RefugeImageCountDao refugeImageCountDao;

    private final DaoConfig GameDaoConfig;
    private final GameDao gameDao;

    private final DaoConfig BadgeDaoConfig;
    private final BadgeDao badgeDao;

    private final DaoConfig MyProfileScoreConfig;
    private final MyProfileScoreDao myProfileScoreDao;

    private final DaoConfig FieldTipsDaoConfig;
    private final FieldTipsDao fieldTipsDao;

    private final DaoConfig TimeStampDaoConfig;
    private final TimeStampDao timeStampDao;

    private final DaoConfig OtherRefugesConfig;
    private final OtherRefugesDao otherRefugesDao;

    private final DaoConfig myFieldTipsDaoConfig;
    private final MyFieldTipsDao  myfieldTipsDao;


    private final DaoConfig myPhotosDaoConfig;
    private final MyPhotosDao  myphotosDao;

    private final DaoConfig funFactsPageDaoConfig;
    private final FunFactsPageDao funFactsPageDao;


    private final DaoConfig funFactsPatternDaoConfig;
    private final FunFactsPatternDao funFactsPatternDao;


    private final DaoConfig GameBasicDataDaoConfig;
    private final GameBasicDataDao mGameBasicDataDao;

    private final DaoConfig GameCluesDaoConfig;
    private final GameCluesDao mGameCluesDao;

    private final DaoConfig GamequestionDaoConfig;
    private final GameQuestionsDao mGameQuestionsDao;

    private final DaoConfig GameSeaonsDaoConfig;
    private final GameSeasonsDao mGameSeasonsDao;

    private final DaoConfig GameSetsDaoConfig;
    private final GameSetsDao mGameSetsDao;

    private final DaoConfig myBirdsDaoConfig;
    private final MyBirdsDao myBirdsDao;

    private final DaoConfig refugeBirdsDaoConfig;
    private final RefugeBirdsDao refugeBirdsDao;

    /**
     * db is passed to the base session, and type decides which identity scope each cloned config
     * gets. daoConfigMap must hold an entry for every DAO class looked up below; otherwise get
     * returns null and the clone call throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // super(db) has to come first in a constructor; the base session keeps db for the
        // operations it runs through registered DAOs.
        super(db);

        // Cloning gives this session a config of its own, so the identity scope set next belongs
        // only to this session and the map's shared config is left as it was. A second session
        // built from the same map gets separate caches.
        RefugeImageCountDaoConfig = daoConfigMap.get(RefugeImageCountDao.class).clone();
        // The scope is set before the DAO is constructed, because the DAO takes its identity scope
        // from the config when it is built.
        RefugeImageCountDaoConfig.initIdentityScope(type);

        refugeImageCountDao = new RefugeImageCountDao(RefugeImageCountDaoConfig, this);
        // registerDao keys the DAO by entity class, so a base-session call such as insert or load
        // on a RefugeImageCount object reaches refugeImageCountDao.
        registerDao(RefugeImageCount.class, refugeImageCountDao);

        // The blocks below repeat the same clone, scope, construct and register steps for the
        // other entities. To add a table, add a final config and DAO field pair, a block like this
        // and a getter.
        LocationListDaoConfig = daoConfigMap.get(LocationListDao.class).clone();
        LocationListDaoConfig.initIdentityScope(type);

        locationListDao = new LocationListDao(LocationListDaoConfig, this);
        registerDao(LocationList.class, locationListDao);

        StudentDaoConfig = daoConfigMap.get(StudentDao.class).clone();
        StudentDaoConfig.initIdentityScope(type);

        // Assigns the field; the right-hand side names the class StudentDao, as explained at the
        // field declaration.
        StudentDao = new StudentDao(StudentDaoConfig, this);
        registerDao(Student.class, StudentDao);

        privacyPolicyDaoConfig = daoConfigMap.get(PrivacyPolicyDao.class).clone();
        privacyPolicyDaoConfig.initIdentityScope(type);

        privacyPolicyDao = new PrivacyPolicyDao(privacyPolicyDaoConfig, this);
        registerDao(PrivacyPolicy.class, privacyPolicyDao);

        informationPageDaoConfig = daoConfigMap.get(InformationPageDao.class).clone();
        informationPageDaoConfig.initIdentityScope(type);

        informationPageDao = new InformationPageDao(informationPageDaoConfig, this);
        registerDao(InformationPage.class, informationPageDao);

        informationPatternDaoConfig = daoConfigMap.get(InformationPatternDao.class).clone();
        informationPatternDaoConfig.initIdentityScope(type);

        informationPatternDao = new InformationPatternDao(informationPatternDaoConfig, this);
        registerDao(InformationPattern.class, informationPatternDao);
        
        ResorceDaoConfig = daoConfigMap.get(ResourceDao.class).clone();
        ResorceDaoConfig.initIdentityScope(type);

        resourceDao = new ResourceDao(ResorceDaoConfig, this);
        registerDao(Resource.class, resourceDao);

        FunFactsDaoConfig = daoConfigMap.get(FunFactsDao.class).clone();
        FunFactsDaoConfig.initIdentityScope(type);

        funFactsDao = new FunFactsDao(FunFactsDaoConfig, this);
        registerDao(FunFacts.class, funFactsDao);

        RefugePhotosDaoConfig = daoConfigMap.get(RefugePhotosDao.class).clone();
        RefugePhotosDaoConfig.initIdentityScope(type);

        refugePhotosDao = new RefugePhotosDao(RefugePhotosDaoConfig, this);
        registerDao(RefugePhotos.class, refugePhotosDao);

        GameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        GameDaoConfig.initIdentityScope(type);

        gameDao = new GameDao(GameDaoConfig, this);
        registerDao(Game.class, gameDao);

        GameBasicDataDaoConfig = daoConfigMap.get(GameBasicDataDao.class).clone();
        GameBasicDataDaoConfig.initIdentityScope(type);

        mGameBasicDataDao = new GameBasicDataDao(GameBasicDataDaoConfig, this);
        registerDao(GameBasicData.class, mGameBasicDataDao);

        GameSeaonsDaoConfig = daoConfigMap.get(GameSeasonsDao.class).clone();
        GameSeaonsDaoConfig.initIdentityScope(type);

        mGameSeasonsDao = new GameSeasonsDao(GameSeaonsDaoConfig, this);
        registerDao(GameSeasons.class, mGameSeasonsDao);

        GameSetsDaoConfig = daoConfigMap.get(GameSetsDao.class).clone();
        GameSetsDaoConfig.initIdentityScope(type);

        mGameSetsDao = new GameSetsDao(GameSetsDaoConfig, this);
        registerDao(GameSets.class, mGameSetsDao);

        GamequestionDaoConfig = daoConfigMap.get(GameQuestionsDao.class).clone();
        GamequestionDaoConfig.initIdentityScope(type);

        mGameQuestionsDao = new GameQuestionsDao(GamequestionDaoConfig, this);
        registerDao(GameQuestions.class, mGameQuestionsDao);

        GameCluesDaoConfig = daoConfigMap.get(GameCluesDao.class).clone();
        GameCluesDaoConfig.initIdentityScope(type);

        mGameCluesDao = new GameCluesDao(GameCluesDaoConfig, this);
        registerDao(GameClues.class, mGameCluesDao);

        BadgeDaoConfig = daoConfigMap.get(BadgeDao.class).clone();
        BadgeDaoConfig.initIdentityScope(type);

        badgeDao = new BadgeDao(BadgeDaoConfig, this);
        registerDao(Badge.class, badgeDao);

        MyProfileScoreConfig = daoConfigMap.get(MyProfileScoreDao.class).clone();
        MyProfileScoreConfig.initIdentityScope(type);

        myProfileScoreDao = new MyProfileScoreDao(MyProfileScoreConfig, this);
        registerDao(MyProfileScore.class, myProfileScoreDao);

        FieldTipsDaoConfig = daoConfigMap.get(FieldTipsDao.class).clone();
        FieldTipsDaoConfig.initIdentityScope(type);

        fieldTipsDao = new FieldTipsDao(FieldTipsDaoConfig, this);
        registerDao(FieldTips.class, fieldTipsDao);

        TimeStampDaoConfig = daoConfigMap.get(TimeStampDao.class).clone();
        TimeStampDaoConfig.initIdentityScope(type);

        timeStampDao = new TimeStampDao(TimeStampDaoConfig, this);
        // TimeStampDao is registered under the entity class TimeStamps, so generic session calls
        // must pass TimeStamps objects to reach it.
        registerDao(TimeStamps.class, timeStampDao);

        OtherRefugesConfig = daoConfigMap.get(OtherRefugesDao.class).clone();
        OtherRefugesConfig.initIdentityScope(type);

        otherRefugesDao = new OtherRefugesDao(OtherRefugesConfig, this);
        registerDao(OtherRefuges.class, otherRefugesDao);

        futureRefugesDaoConfig = daoConfigMap.get(FutureRefugesDao.class).clone();
        futureRefugesDaoConfig.initIdentityScope(type);

        futureRefugesDao = new FutureRefugesDao(futureRefugesDaoConfig, this);
        registerDao(FutureRefuges.class, futureRefugesDao);

        myFieldTipsDaoConfig = daoConfigMap.get(MyFieldTipsDao.class).clone();
        myFieldTipsDaoConfig.initIdentityScope(type);

        myfieldTipsDao = new MyFieldTipsDao(myFieldTipsDaoConfig, this);
        registerDao(MyFieldTips.class, myfieldTipsDao);

        myPhotosDaoConfig = daoConfigMap.get(MyPhotosDao.class).clone();
        myPhotosDaoConfig.initIdentityScope(type);

        myphotosDao = new MyPhotosDao(myPhotosDaoConfig, this);
        registerDao(MyPhotos.class, myphotosDao);

        funFactsPageDaoConfig = daoConfigMap.get(FunFactsPageDao.class).clone();
        funFactsPageDaoConfig.initIdentityScope(type);

        funFactsPageDao = new FunFactsPageDao(funFactsPageDaoConfig, this);
        registerDao(FunFactsPage.class, funFactsPageDao);

        funFactsPatternDaoConfig = daoConfigMap.get(FunFactsPatternDao.class).clone();
        funFactsPatternDaoConfig.initIdentityScope(type);

        funFactsPatternDao = new FunFactsPatternDao(funFactsPatternDaoConfig, this);
        registerDao(FunFactsPattern.class, funFactsPatternDao);

        myBirdsDaoConfig = daoConfigMap.get(MyBirdsDao.class).clone();
        myBirdsDaoConfig.initIdentityScope(type);

        myBirdsDao = new MyBirdsDao(myBirdsDaoConfig, this);
        registerDao(MyBirds.class, myBirdsDao);

        refugeBirdsDaoConfig = daoConfigMap.get(RefugeBirdsDao.class).clone();
        refugeBirdsDaoConfig.initIdentityScope(type);

        refugeBirdsDao = new RefugeBirdsDao(refugeBirdsDaoConfig, this);
        registerDao(RefugeBirds.class, refugeBirdsDao);
    }

    /**
     * Empties the identity scopes named below, so later loads build fresh objects from the
     * database instead of returning cached ones. The configs and DAOs stay in place and the
     * session can still be used afterwards.
     */
    public void clear() {
        StudentDaoConfig.getIdentityScope().clear();

        privacyPolicyDaoConfig.getIdentityScope().clear();

        ResorceDaoConfig.getIdentityScope().clear();

        FunFactsDaoConfig.getIdentityScope().clear();

        RefugePhotosDaoConfig.getIdentityScope().clear();

        GameDaoConfig.getIdentityScope().clear();

        BadgeDaoConfig.getIdentityScope().clear();

        MyProfileScoreConfig.getIdentityScope().clear();

        FieldTipsDaoConfig.getIdentityScope().clear();


        TimeStampDaoConfig.getIdentityScope().clear();

        OtherRefugesConfig.getIdentityScope().clear();
        myFieldTipsDaoConfig.getIdentityScope().clear();
        myPhotosDaoConfig.getIdentityScope().clear();
        RefugeImageCountDaoConfig.getIdentityScope().clear();
        informationPageDaoConfig.getIdentityScope().clear();
        informationPatternDaoConfig.getIdentityScope().clear();
        LocationListDaoConfig.getIdentityScope().clear();
        futureRefugesDaoConfig.getIdentityScope().clear();
        myBirdsDaoConfig.getIdentityScope().clear();
        refugeBirdsDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls give the same
     * instance, which shares its cache with the session's generic calls.
     */
    public FutureRefugesDao getFutureRefugesDao() {
        return futureRefugesDao;
    }

    public StudentDao getStudentDao() {
        return StudentDao;
    }

    public LocationListDao getLocationListDao(){ return locationListDao;}

    public PrivacyPolicyDao getPrivacyPolicyDao() {
        return privacyPolicyDao;
    }

    public InformationPageDao getInformationPageDao() {
        return informationPageDao;
    }
    public InformationPatternDao getInformationPatternDao() {
        return informationPatternDao;
    }

    public RefugeImageCountDao getRefugeImageCountDao(){ return refugeImageCountDao;}
    public ResourceDao getResourceDao() {
        return resourceDao;
    }

    public FunFactsDao getFunFactsDao() {
        return funFactsDao;
    }
    public RefugePhotosDao getRefugePhotosDao() {
        return refugePhotosDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }
    public BadgeDao getBadgeDao() {
        return badgeDao;
    }

    public MyProfileScoreDao getMyProfileScoreDao() {
        return myProfileScoreDao;
    }

    public FieldTipsDao getFieldTipsDao() {
        return fieldTipsDao;
    }


    public TimeStampDao getTimeStampDao() {
        return timeStampDao;
    }

    /**
     * Returns otherRefugesDao, the DAO registered for OtherRefuges objects.
     */
    public OtherRefugesDao getOtherRefugeDao() {
        return otherRefugesDao;
    }

    public  MyFieldTipsDao getMyFieldTipsDao(){
        return myfieldTipsDao;
    }

    public  MyPhotosDao getMyPhotosDao(){
        return myphotosDao;
    }

    /**
     * The game DAO getters return the instances built for GameBasicData, GameClues, GameQuestions,
     * GameSeasons and GameSets.
     */
    public GameBasicDataDao getGameBasicDataDao(){
        return mGameBasicDataDao;
    }

    public GameCluesDao getGameCluesDao(){
        return mGameCluesDao;
    }

    public GameQuestionsDao getGameQuestionsDao(){
        return mGameQuestionsDao;
    }

    public GameSeasonsDao getGameSeasonsDao(){
        return mGameSeasonsDao;
    }

    public GameSetsDao getGameSetsDao(){
        return mGameSetsDao;
    }

    public FunFactsPageDao getFunFactsPageDao(){
        return funFactsPageDao;
    }

    public FunFactsPatternDao getFunFactsPatternDao(){
        return funFactsPatternDao;
    }


    public MyBirdsDao getMyBirdsDao() {
        return myBirdsDao;
    }

    public RefugeBirdsDao getRefugeBirdsDao() {
        return refugeBirdsDao;
    }




}
