/*
 * Fetches one refuge's static data from the web service, stores it in the greenDAO tables and in
 * HTML files, and queues every referenced image that is not already on disk for download.
 * downloadRefugeData sends an asynchronous Retrofit request. A successful response goes to
 * parseRefugeDataResponse, which works through the information, resources and fun-facts sections.
 * Each record is updated or inserted by its server id plus the refuge id, and addDataToDownload
 * adds image entries to a shared download list. Parsing ends by recording a CountData entry and
 * handing both lists to RefugeGameDataMapper; the caller's listener fires only when that game-data
 * step completes. mDaoSession is replaced after bulk deletes, so helpers fetch DAOs from the field
 * at the moment they use them.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FunFactsPage;
import com.sydelin.db.dao.FunFactsPageDao;
import com.sydelin.db.dao.FunFactsPattern;
import com.sydelin.db.dao.FunFactsPatternDao;
import com.sydelin.db.dao.InformationPage;
import com.sydelin.db.dao.InformationPageDao;
import com.sydelin.db.dao.InformationPattern;
import com.sydelin.db.dao.InformationPatternDao;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.RefugeBirds;
import com.sydelin.db.dao.RefugeBirdsDao;
import com.sydelin.db.dao.ResourcesData;
import com.sydelin.db.dao.ResourcesDataDao;
import com.sydelin.db.dao.TimeStamps;
import com.sydelin.db.dao.TimeStampsDao;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.appandrefuge.FunfactsPage;
import com.sydelin.gson.appandrefuge.FunfactsPatterns;
import com.sydelin.gson.appandrefuge.PageCategory;
import com.sydelin.gson.appandrefuge.Pattern;
import com.sydelin.gson.refugesdata.Bird;
import com.sydelin.gson.refugesdata.InformationRefugeData;
import com.sydelin.gson.refugesdata.RefugeInformationData;
import com.sydelin.gson.refugesdata.RefugeInformationPages;
import com.sydelin.gson.refugesdata.ResourceData;
import com.sydelin.retrofit.response.RefugeDataResponse;
import com.sydelin.retrofit.services.DataServices;
import com.sydelin.services.CountData;
import com.sydelin.services.DownloadData;
import com.sydelin.utils.Constants;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles  the responsibility of parsing the refuge data and store it in the DB
 *
 */
public class RefugeDataMapper {
    /**
     * Used for preferences, for resolving the file directories, for reading alert strings and for
     * the operation helpers.
     */
    private final Context mContext;
    /**
     * Supplies the user id stored in a newly inserted timestamp row.
     */
    private final PreferencesManager mPreferencesManager;
    /**
     * Set on each downloadRefugeData call; it may be null, and every callback checks it before
     * use.
     */
    private DownloadRefugeDataListener mDownloadRefugeDataListener;
    /**
     * Holds -1 until a response is parsed. After that it carries the refuge id that later helpers
     * key their rows by and that is reported to the listener.
     */
    private Integer mRefugeIdFromService = -1;
    /**
     * Collects files that still have to be downloaded. It is shared with RefugeGameDataMapper, and
     * with the caller when the second constructor is used. Entries are only appended here, never
     * removed.
     */
    private ArrayList<DownloadData> mDownloadDataArrayList;
    /**
     * Receives one CountData per parsed data set. This class adds the "static_data" entry.
     */
    private ArrayList<CountData> mDownloadCountDataArrayList;
    /**
     * Not final because deleteResourceDataInDb and parseRefugeBirdsData swap in a fresh session
     * after deleting rows.
     */
    private DaoSession mDaoSession;
    /**
     * Remembered so that the game-data step started after parsing uses the same progress setting.
     */
    private Boolean mShowProgress = true;
    /**
     * Provides the stored sync time sent with the request and the timestamp row that
     * updateTimeStamp edits.
     */
    private TimeStampOperations timeStampOperations;

    /**
     * Constructor for Refuge Service
     *
     * @param context
     */
    public RefugeDataMapper(Context context) {
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        // Each mapper opens its own session rather than sharing one, so cached entities are scoped
        // to this instance.
        mDaoSession = MyApplication.getDaoMaster().newSession();
        // With this constructor the download lists are private to this mapper and to the game
        // mapper it starts.
        mDownloadDataArrayList = new ArrayList<>();
        mDownloadCountDataArrayList = new ArrayList<>();
        timeStampOperations = new TimeStampOperations(context);

    }

    /**
     * Alternate constructor that shares the download lists with the caller
     *
     * @param context
     * @param mDownloadDataArrayList
     * @param mDownloadCountDataArrayList
     */
    public RefugeDataMapper(Context context, ArrayList<DownloadData> mDownloadDataArrayList, ArrayList<CountData> mDownloadCountDataArrayList) {
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        // The caller's lists are used as they are, so entries appended during parsing are visible
        // to the caller. The count recorded later also includes any entries the caller had already
        // added.
        this.mDownloadDataArrayList = mDownloadDataArrayList;
        this.mDownloadCountDataArrayList = mDownloadCountDataArrayList;
        timeStampOperations = new TimeStampOperations(context);

    }

    /**
     * Initiate the process of calling the webservice for Refuge data
     */
    public void downloadRefugeData(DownloadRefugeDataListener downloadRefugeDataListener, Integer projectId, Boolean showProgress) {
        // Both values are stored before the connectivity check because the asynchronous callbacks
        // and the game-data step read them later.
        mShowProgress = showProgress;
        mDownloadRefugeDataListener = downloadRefugeDataListener;
        // When offline, no request is made and the listener is never called, so the caller
        // receives no completion signal at all.
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            DataServices dataServices = MyApplication.getInstance().getDataServices();
            if (showProgress)
                MyApplication.getInstance().showCustomProgressDialog(false);
            // The request sends the project id as text, a fixed "2", the time last stored for this
            // project's "static_data" row, and the current language.
            Call<RefugeDataResponse> refugeDataCall = dataServices.getRefugeData(projectId.toString(), "2", timeStampOperations.getTimeStamp(projectId, "static_data"), GenericMethods.getLanguage());
            // The call returns at once; the result arrives on mRefugeDataServiceListener.
            refugeDataCall.enqueue(mRefugeDataServiceListener);
        }else{
            // The no-network alert appears only when a progress dialog would have been shown, so
            // background refreshes fail silently.
            if (showProgress)
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    /**
     * Handles the HTTP result. On a successful status the body is parsed and the progress dialog
     * stays open for the later steps. On an error status or a transport failure the dialog is
     * dismissed and -1 is reported.
     */
    private Callback<RefugeDataResponse> mRefugeDataServiceListener = new Callback<RefugeDataResponse>() {
        @Override
        public void onResponse(Call<RefugeDataResponse> call, Response<RefugeDataResponse> response) {
            if (response.isSuccessful()) {
                RefugeDataResponse refugeDataResponse = response.body();
                // Parsing runs inside this callback and performs all the database inserts and file
                // writes before the game-data step begins.
                parseRefugeDataResponse(refugeDataResponse);
            } else {
                // On a non-success HTTP status the body is not parsed, so nothing is stored and no
                // timestamp is written.
                MyApplication.getInstance().dismissCustomProgressDialog();
                if (mDownloadRefugeDataListener != null)
                    mDownloadRefugeDataListener.onTaskCompleted(-1);
            }
        }

        @Override
        public void onFailure(Call<RefugeDataResponse> call, Throwable t) {
            // A transport failure is handled the same way as an error status: the dialog is
            // dismissed and -1 is reported.
            MyApplication.getInstance().dismissCustomProgressDialog();
            if (mDownloadRefugeDataListener != null)
                mDownloadRefugeDataListener.onTaskCompleted(-1);

        }
    };

    /**
     * Completion hook for RefugeGameDataMapper. The caller learns of success only here, after both
     * the static data and the game data have been processed, and it receives the refuge id taken
     * from the response.
     */
    private RefugeGameDataMapper.DownloadRefugeGameDataListener mRefugeGameDownloadListener = new RefugeGameDataMapper.DownloadRefugeGameDataListener() {
        @Override
        public void onTaskCompleted() {
            // Reports the id parsed from the response rather than the requested project id; it is
            // still -1 only if parsing never assigned it.
            if (mDownloadRefugeDataListener != null)
                mDownloadRefugeDataListener.onTaskCompleted(mRefugeIdFromService);

        }
    };

    /**
     * Parsing of Main Response Data
     *
     * @param refugeDataResponse
     */
    private void parseRefugeDataResponse(RefugeDataResponse refugeDataResponse) {
        // Assigned first because the information and resource helpers and updateTimeStamp read the
        // field. A non-numeric id throws NumberFormatException before anything is stored.
        mRefugeIdFromService = Integer.parseInt(refugeDataResponse.getRefugeid());


        //Parse Info Section

        if (refugeDataResponse.getInformation() != null)
            if (refugeDataResponse.getInformation().getSuccess().equals("true")) {
                //Store Refuge Info
                parseRefugeInformationData(refugeDataResponse.getInformation().getData());
                //Parse Info Pages
                parseRefugeInformationPages(refugeDataResponse.getInformation().getPages());
            }
        //Parse Resource Section
        if (refugeDataResponse.getResources() != null)
            if (refugeDataResponse.getResources().getSuccess().equals("true")) {
                // The resource data list and the images list are consumed together by index, so
                // each resource i is paired with the image names at position i.
                if (refugeDataResponse.getResources().getData() != null) {
                    //Parse response data
                    parseResponseData(refugeDataResponse.getResources().getData().getData(), refugeDataResponse.getResources().getData().getImages(), mRefugeIdFromService);

                }
            }
        //Parse Fun Fact Section
        if (refugeDataResponse.getFunFacts() != null)
            if (refugeDataResponse.getFunFacts().getSuccess().equals("true"))
                if (refugeDataResponse.getFunFacts().getFunFactsPages() != null) {
                    //Parse Fun Facts Page
                    //Since Some data can become NULL in Response we have to check that too
                    parseFunfactsPages(refugeDataResponse.getFunFacts().getFunFactsPages(), mRefugeIdFromService);

                }

        // Nothing is queued for download, so the timestamp can be updated right away
        if(mDownloadDataArrayList.size()==0)
            updateTimeStamp(refugeDataResponse.getCurrentTime());

        // When downloads were queued, the server time is not written above. It travels in this
        // CountData instead, with the queue size; for example, three missing images give a count
        // of 3 for "static_data".
        CountData countData = new CountData();
        // The count is the whole list size. When the list is shared with the caller, this includes
        // entries queued before this mapper ran.
        countData.setCount(mDownloadDataArrayList.size());
        countData.setRefugeId(mRefugeIdFromService);
        countData.setTitle("static_data");
        countData.setCurrentTime(refugeDataResponse.getCurrentTime());

        // Appended before the game mapper starts, so the "static_data" entry comes ahead of any
        // entries that mapper adds.
        mDownloadCountDataArrayList.add(countData);

        //Initiate the process of download of game data

        RefugeGameDataMapper refugeGameDataMapper = new RefugeGameDataMapper(mContext, mDownloadDataArrayList,mDownloadCountDataArrayList);
        // The game mapper receives the same list objects, so its downloads join the ones queued
        // here.
        refugeGameDataMapper.downloadRefugeGameData(mRefugeGameDownloadListener, mRefugeIdFromService, mShowProgress);
    }

    /**
     * Updating the timestamp after the process is completelty successful
     * @param currentTime
     */
    private void updateTimeStamp(String currentTime) {
        // Looks up the existing row by the response's refuge id and the "static_data" key.
        TimeStamps timeStamp=timeStampOperations.getTimeStampRow(mRefugeIdFromService,"static_data");
        TimeStampsDao dao = mDaoSession.getTimeStampsDao();
        // If a row exists, only its time is changed. Otherwise a row is inserted with the next
        // local primary key and the current user id.
        if(timeStamp!=null){
            timeStamp.setCurrentTime(currentTime);
            dao.update(timeStamp);
        }else{
            timeStamp=new TimeStamps(PrimaryKeyFetch.getTimeStampsPrimaryKey(dao),mRefugeIdFromService,mPreferencesManager.getUserId(),"static_data",currentTime);
            dao.insert(timeStamp);
        }

    }

    /**
     * Parsing of the Fun Fact Pages
     *
     * @param funfactsPages
     * @param refugeId
     */

    private void parseFunfactsPages(List<FunfactsPage> funfactsPages, Integer refugeId) {
        // For each page, the row keyed by page id and refuge id is updated or inserted first. Then
        // its patterns are handled, and then its grid images are queued.
        FunFactsPage funFactsPage;
        for (int i = 0; i < funfactsPages.size(); i++) {
            // The server page id must parse as an integer; it is parsed again for each step below.
            funFactsPage = getFunfactsPageData(Integer.parseInt(funfactsPages.get(i).getPageid()), refugeId);
            if (funFactsPage != null) {
                // An existing page gets a new grid string and heading; any other stored columns
                // are left unchanged.
                updateFunfactsPageDataInDb(funFactsPage, funfactsPages.get(i).getGridimages(), funfactsPages.get(i).getHeading());
            } else {
                insertFunfactsPageDataInDb(Integer.parseInt(funfactsPages.get(i).getPageid()), refugeId, funfactsPages.get(i).getHeading(), funfactsPages.get(i).getGridimages());
            }
            //Parse Patterns of the Page
            //Since Some data can become NULL in Response we have to check that too
            if (funfactsPages.get(i).getPatterns() != null)
                handleFunfactsPatterns(funfactsPages.get(i).getPatterns(), Integer.parseInt(funfactsPages.get(i).getPageid()), refugeId);
            //Inserting the image names that are present in grid
            //Since Some data can become NULL in Response we have to check that too
            if (funfactsPages.get(i).getGridimages() != null)
                handleFunfactsGridImages(funfactsPages.get(i).getGridimages(),Integer.parseInt(funfactsPages.get(i).getPageid()),refugeId);
        }
    }


    /**
     * Incase grid images are present, queue each of them for download
     * @param gridimages
     * @param pageId
     * @param refugeId
     */
    private void handleFunfactsGridImages(String gridimages, Integer pageId, Integer refugeId) {
        // The literal text "null" counts as absent as well as a real null. For example,
        // "a.png,b.png" queues two downloads. StringTokenizer skips empty tokens, so
        // "a.png,,b.png" also queues two, but tokens are not trimmed.
        if (gridimages != null && !gridimages.equals("null")) {
            StringTokenizer stringTokenizer = new StringTokenizer(gridimages, ",");
            String imageUrl = "";
            while (stringTokenizer.hasMoreTokens()) {
                imageUrl = stringTokenizer.nextToken();
                // The returned local or remote path is ignored because the page row keeps the raw
                // comma list in its grid field.
                addDataToDownload(pageId.toString(), refugeId.toString(), "FUN_FACTS_PAGE", "AppFunfactsImages", imageUrl);
            }
        }
    }

    /**
     * Parsing the Patterns inside the Funfact Page
     *
     * @param funfactsPatterns
     * @param pageId
     * @param refugeId
     */

    private void handleFunfactsPatterns(List<FunfactsPatterns> funfactsPatterns, Integer pageId, Integer refugeId) {
        // Each pattern is matched by pattern id, page id and refuge id. Its image is queued or
        // resolved, and then the row is updated or inserted.
        FunFactsPattern funFactsPattern;
        Long patternId;
        for (int i = 0; i < funfactsPatterns.size(); i++) {
            String imageUrl = "";
            funFactsPattern = getFunfactsPatternData(Integer.parseInt(funfactsPatterns.get(i).getId()), pageId, refugeId);
            FunFactsPatternDao funFactsPatternDao = mDaoSession.getFunFactsPatternDao();
            // Resolved before branching so that both branches store the same value: the remote URL
            // if the file is queued, the local URI if it is already on disk, or "" for an empty
            // name. The record id is the default project id, not the refuge.
            imageUrl = addDataToDownload(funfactsPatterns.get(i).getId(), Constants.DEFAULT_PROJECT_ID.toString(), "FUN_FACTS_PATTERN", "AppFunfactsImages", funfactsPatterns.get(i).getImageurl());
            if (funFactsPattern != null) {
                funFactsPattern.setNumber(funfactsPatterns.get(i).getNumber());
                // A non-numeric order value throws and stops the parse of the remaining patterns
                // and sections.
                funFactsPattern.setOrderOf(Integer.parseInt(funfactsPatterns.get(i).getOrder()));
                funFactsPattern.setDescription(funfactsPatterns.get(i).getDescription());
                funFactsPattern.setImage(imageUrl);
                funFactsPattern.setNumberStyle(funfactsPatterns.get(i).getNumberStyle());
                funFactsPattern.setDescriptionStyle(funfactsPatterns.get(i).getDescriptionStyle());
                funFactsPatternDao.update(funFactsPattern);
            } else {
                FunFactsPattern newFunFactsPatternData = new FunFactsPattern();
                // The local primary key comes from PrimaryKeyFetch; the server's pattern id is
                // kept separately in PatternId.
                patternId = PrimaryKeyFetch.getFunFactsPatternPrimaryKey(funFactsPatternDao);
                newFunFactsPatternData.setId(patternId);
                newFunFactsPatternData.setPatternId(Integer.parseInt(funfactsPatterns.get(i).getId()));
                newFunFactsPatternData.setPageId(pageId);
                newFunFactsPatternData.setNumber(funfactsPatterns.get(i).getNumber());
                newFunFactsPatternData.setOrderOf(Integer.parseInt(funfactsPatterns.get(i).getOrder()));
                newFunFactsPatternData.setDescription(funfactsPatterns.get(i).getDescription());
                newFunFactsPatternData.setImage(imageUrl);
                // New rows start with the text "null" as their updated time.
                newFunFactsPatternData.setUpdatedTime("null");
                newFunFactsPatternData.setNumberStyle(funfactsPatterns.get(i).getNumberStyle());
                newFunFactsPatternData.setDescriptionStyle(funfactsPatterns.get(i).getDescriptionStyle());
                newFunFactsPatternData.setRefugeId(refugeId);
                funFactsPatternDao.insert(newFunFactsPatternData);

            }
        }
    }

    /**
     * Parsing of Resource data inside the Refuge Info page
     *
     * @param resourcesDataArrayList
     */
    private void parseResponseData(List<ResourceData> resourcesDataArrayList, List<List<String>> imagesArrayList, Integer refugeId) {
        // For each resource, its description is written to an HTML file, then the row is updated,
        // deleted or inserted, and then the image names at the same index are queued.
        ResourcesData resourcesData;
        for (int i = 0; i < resourcesDataArrayList.size(); i++) {

            // For example, refuge 12 and resource 7 give "resourcehtml_12_7.html". The file is
            // written even when the resource is flagged as removed.
            final String fileName = "resourcehtml_" + refugeId + "_" + resourcesDataArrayList.get(i).getId() + ".html";
            File updatedDescriptionFile = null;
            File folder = FileManager.getDirectory(mContext, "htmlfiles");
            updatedDescriptionFile = new File(folder, fileName);
            FileOutputStream fos = null;

            try {
                // FileOutputStream replaces any earlier contents. Write errors are only printed,
                // and the row below still records this file name.
                fos = new FileOutputStream(updatedDescriptionFile);
                fos.write(resourcesDataArrayList.get(i).getDescription().getBytes());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lookup uses the field while the insert uses the refugeId parameter; in the only
            // call shown, both hold the same value.
            resourcesData = getResourceData(Integer.parseInt(resourcesDataArrayList.get(i).getId()), mRefugeIdFromService);
            if (resourcesData != null) {
                // A removed flag of "0" keeps the resource. Any other value deletes an existing
                // row, or skips the insert when there is no row.
                if (resourcesDataArrayList.get(i).getRemoved().trim().equals("0")) {
                    updateResourceDataInDb(resourcesData, fileName, resourcesDataArrayList.get(i).getUpdatedAt(), resourcesDataArrayList.get(i).getCategory(), resourcesDataArrayList.get(i).getOrderIndex());
                } else {
                    deleteResourceDataInDb(resourcesData);
                }
            } else {
                if (resourcesDataArrayList.get(i).getRemoved().trim().equals("0")) {
                    insertResourceDataInDb(Integer.parseInt(resourcesDataArrayList.get(i).getId()), refugeId, fileName, resourcesDataArrayList.get(i).getUpdatedAt(), resourcesDataArrayList.get(i).getCategory(), resourcesDataArrayList.get(i).getOrderIndex());
                }
            }
            // The images list must have an entry for every resource index, or get(i) throws
            // IndexOutOfBoundsException.
            List<String> imageNameList = imagesArrayList.get(i);
            for(int j=0;j<imageNameList.size();j++){
                // "html" matches none of the id branches in addDataToDownload, so these entries
                // carry only the file details and no ids.
                addDataToDownload(null, Constants.DEFAULT_PROJECT_ID.toString(), "html", "htmlfiles",imageNameList.get(j));
            }
        }

    }

    /**
     * Deleting Resource data
     *
     * @param resourcesData
     */
    private void deleteResourceDataInDb(ResourcesData resourcesData) {
        // Deletes the given entity through the DAO of the current session.
        ResourcesDataDao resourcesDataDao = mDaoSession.getResourcesDataDao();
        resourcesDataDao.delete(resourcesData);
        // The session is cleared and replaced so that later lookups do not return cached entities.
        // Helpers that run later pick up the new session through the field.
        mDaoSession.clear();
        mDaoSession = MyApplication.getDaoMaster().newSession();

    }


    /**
     * Getting Funfact data
     *
     * @param pageId
     * @param refugeId
     * @return
     */
    private FunFactsPage getFunfactsPageData(Integer pageId, Integer refugeId) {
        // Returns the first row matching both page id and refuge id, or null. If there are
        // duplicates, only the first is ever updated.
        FunFactsPageDao funFactsPageDao = mDaoSession.getFunFactsPageDao();
        QueryBuilder<FunFactsPage> builder = funFactsPageDao.queryBuilder();
        builder.where(FunFactsPageDao.Properties.PageId.eq(pageId)).where(FunFactsPageDao.Properties.RefugeId.eq(refugeId));
        List<FunFactsPage> funFactsPageList = builder.list();
        if (funFactsPageList.size() > 0)
            return funFactsPageList.get(0);
        return null;
    }

    /**
     * Getting the FunFacts Pattern data
     *
     * @param patternId
     * @param pageId
     * @param refugeId
     * @return
     */

    private FunFactsPattern getFunfactsPatternData(Integer patternId, Integer pageId, Integer refugeId) {
        // Matches on all three ids, so the same server pattern id under another page or refuge is
        // treated as a separate row.
        FunFactsPatternDao funFactsPatternDao = mDaoSession.getFunFactsPatternDao();
        QueryBuilder<FunFactsPattern> builder = funFactsPatternDao.queryBuilder();
        builder.where(FunFactsPatternDao.Properties.PatternId.eq(patternId)).where(FunFactsPatternDao.Properties.PageId.eq(pageId)).where(FunFactsPatternDao.Properties.RefugeId.eq(refugeId));
        List<FunFactsPattern> funFactsPatternList = builder.list();
        if (funFactsPatternList.size() > 0)
            return funFactsPatternList.get(0);
        return null;
    }

    /**
     * Getting Resource data
     *
     * @param resourceId
     * @param refugeId
     * @return
     */
    private ResourcesData getResourceData(Integer resourceId, Integer refugeId) {
        // Returns the first row for the resource and refuge, or null when the resource is new.
        ResourcesDataDao resourcesDataDao = mDaoSession.getResourcesDataDao();
        QueryBuilder<ResourcesData> builder = resourcesDataDao.queryBuilder();
        builder.where(ResourcesDataDao.Properties.ResourceId.eq(resourceId)).where(ResourcesDataDao.Properties.RefugeId.eq(refugeId));
        List<ResourcesData> resourcesDataList = builder.list();
        if (resourcesDataList.size() > 0)
            return resourcesDataList.get(0);
        return null;
    }

    /**
     * Updating the Fun facts Data
     *
     * @param funFactsPage
     * @param gridImages
     * @param heading
     */
    private void updateFunfactsPageDataInDb(FunFactsPage funFactsPage, String gridImages, String heading) {
        FunFactsPageDao funFactsPageDao = mDaoSession.getFunFactsPageDao();
        // The "" + concatenation turns a null value into the text "null", which
        // handleFunfactsGridImages also treats as empty. The heading is stored in the template
        // column.
        funFactsPage.setGrid("" + gridImages);
        funFactsPage.setTemplate("" + heading);
        funFactsPageDao.update(funFactsPage);
    }

    /**
     * Inserting Funfact Data
     *
     * @param pageId
     * @param refugeId
     * @param heading
     * @param gridImages
     */
    private void insertFunfactsPageDataInDb(int pageId, int refugeId, String heading, String gridImages) {
        FunFactsPageDao funFactsPageDao = mDaoSession.getFunFactsPageDao();
        FunFactsPage newFunFactsPage = new FunFactsPage();
        // The local key comes from PrimaryKeyFetch, while the server page id goes into PageId.
        Long funFactPageId = PrimaryKeyFetch.getFunFactsPagePrimaryKey(funFactsPageDao);
        newFunFactsPage.setId(funFactPageId);
        // New pages start with the text "null" as additional info.
        newFunFactsPage.setAdditionalInfo("null");
        newFunFactsPage.setGrid("" + gridImages);
        newFunFactsPage.setPageId(pageId);
        newFunFactsPage.setRefugeId(refugeId);
        newFunFactsPage.setTemplate("" + heading);
        funFactsPageDao.insert(newFunFactsPage);

    }


    /**
     * Updating  the Resource Data
     * @param resourcesData
     * @param filename
     * @param updatedAt
     * @param category
     * @param orderIndex
     */
    private void updateResourceDataInDb(ResourcesData resourcesData, String filename, String updatedAt, String category, String orderIndex) {
        // Overwrites the file name, order, type and update time; the resource and refuge ids stay
        // as stored.
        ResourcesDataDao resourcesDataDao = mDaoSession.getResourcesDataDao();
        resourcesData.setFileName(filename);
        resourcesData.setOrderId(orderIndex);
        resourcesData.setResourceType(category);
        resourcesData.setUpdatedAt(updatedAt);
        resourcesDataDao.update(resourcesData);
    }

    /**
     * Inserting the Resource Data
     * @param resourceId
     * @param refugeId
     * @param filename
     * @param updatedAt
     * @param category
     * @param orderIndex
     */
    private void insertResourceDataInDb(int resourceId, int refugeId, String filename, String updatedAt, String category, String orderIndex) {
        ResourcesDataDao resourcesDataDao = mDaoSession.getResourcesDataDao();
        ResourcesData newResourcesData = new ResourcesData();
        newResourcesData.setRefugeId(refugeId);
        newResourcesData.setFileName(filename);
        // The local primary key is fetched just before insertion.
        Long resourceDataId = PrimaryKeyFetch.getResourcesDataPrimaryKey(resourcesDataDao);
        newResourcesData.setId(resourceDataId);
        newResourcesData.setOrderId(orderIndex);
        newResourcesData.setResourceId(resourceId);
        newResourcesData.setResourceType(category);
        newResourcesData.setUpdatedAt(updatedAt);
        resourcesDataDao.insert(newResourcesData);

    }


    /**
     * Parsing of the Refuge Information Page Section
     *
     * @param refugeInformationPages
     */
    private void parseRefugeInformationPages(RefugeInformationPages refugeInformationPages) {
        // Each category present is parsed with its own type label, in this fixed order. Categories
        // missing from the response leave their existing rows untouched.
        if (refugeInformationPages.getBackground() != null)
            parseInformationPageCategories(refugeInformationPages.getBackground(), mRefugeIdFromService, "background");
        if (refugeInformationPages.getConservation() != null)
            parseInformationPageCategories(refugeInformationPages.getConservation(), mRefugeIdFromService, "conservation");
        if (refugeInformationPages.getHoursContact() != null)
            parseInformationPageCategories(refugeInformationPages.getHoursContact(), mRefugeIdFromService, "hourscontact");
        if (refugeInformationPages.getSafety() != null)
            parseInformationPageCategories(refugeInformationPages.getSafety(), mRefugeIdFromService, "safety");
        if (refugeInformationPages.getViewingTips() != null)
            parseInformationPageCategories(refugeInformationPages.getViewingTips(), mRefugeIdFromService, "viewingtips");
        if (refugeInformationPages.getWildlifeHabitat() != null)
            parseInformationPageCategories(refugeInformationPages.getWildlifeHabitat(), mRefugeIdFromService, "wildlifeandhabitat");
        if (refugeInformationPages.getAbout() != null)
            parseInformationPageCategories(refugeInformationPages.getAbout(), mRefugeIdFromService, "about");
        if (refugeInformationPages.getArmyCorp() != null)
            parseInformationPageCategories(refugeInformationPages.getArmyCorp(), mRefugeIdFromService, "army corp");
        if (refugeInformationPages.getBlm() != null)
            parseInformationPageCategories(refugeInformationPages.getBlm(), mRefugeIdFromService, "blm");
        if (refugeInformationPages.getForest() != null)
            parseInformationPageCategories(refugeInformationPages.getForest(), mRefugeIdFromService, "forest");
        if (refugeInformationPages.getParke() != null)
            parseInformationPageCategories(refugeInformationPages.getParke(), mRefugeIdFromService, "parke");
        if (refugeInformationPages.getPrivateLands() != null)
            parseInformationPageCategories(refugeInformationPages.getPrivateLands(), mRefugeIdFromService, "private lands");
        if (refugeInformationPages.getRefuges() != null)
            parseInformationPageCategories(refugeInformationPages.getRefuges(), mRefugeIdFromService, "refuges");

    }

    /**
     * Parsing of Page Section of the Refuge Information
     *
     * @param pageCategoryArrayList
     * @param refugeId
     * @param informationPageType
     */
    private void parseInformationPageCategories(List<PageCategory> pageCategoryArrayList, Integer refugeId, String informationPageType) {
        // Stored as the flag for non-HTML pages; HTML pages store 1 directly.
        Integer isHtml = 0;
        for (int i = 0; i < pageCategoryArrayList.size(); i++) {
            InformationPage informationPage;
            InformationPageDao informationPageDao = mDaoSession.getInformationPageDao();
            QueryBuilder<InformationPage> queryBuilder = informationPageDao.queryBuilder();
            // Rows are matched only by page id and refuge id. The category type is set only on
            // insert, so an existing row keeps its original type.
            queryBuilder.where(InformationPageDao.Properties.PageId.eq(Integer.parseInt(pageCategoryArrayList.get(i).getPageid()))).where(InformationPageDao.Properties.RefugeId.eq(refugeId));
            List<InformationPage> informationPageList = queryBuilder.list();
            if (informationPageList.size() > 0) {
                // An html value of 0 stores the heading text and upserts its patterns. Any other
                // value stores a file name in the heading column and writes the heading content to
                // that file, with no patterns.
                if (Integer.parseInt(pageCategoryArrayList.get(i).getHtml()) == 0) {
                    informationPageList.get(0).setIsHtml(isHtml);
                    informationPageList.get(0).setHeading(pageCategoryArrayList.get(i).getHeading());
                    // The page's update time is kept in the additional-info column.
                    informationPageList.get(0).setAdditionalInfo(pageCategoryArrayList.get(i).getUpdatedAt());
                    informationPageDao.update(informationPageList.get(0));
                    insertOrUpdatePatterns(pageCategoryArrayList.get(i).getPatterns(), refugeId, Integer.parseInt(pageCategoryArrayList.get(i).getPageid()));
                } else {
                    // For example, refuge 12 and page 5 give "htmldata12_5.html". Unlike resource
                    // files, there is no underscore after the prefix.
                    String fileName = "htmldata" + refugeId + "_" + pageCategoryArrayList.get(i).getPageid() + ".html";
                    informationPageList.get(0).setIsHtml(1);
                    informationPageList.get(0).setHeading(fileName);
                    informationPageList.get(0).setAdditionalInfo(pageCategoryArrayList.get(i).getUpdatedAt());
                    informationPageDao.update(informationPageList.get(0));
                    //Create Html file and put data in it
                    updateHtmlFileAndDownLoadImages(pageCategoryArrayList.get(i), fileName);
                }
            } else {
                // A new row is built with the next local primary key and the category type.
                informationPage = new InformationPage();
                Long pageId = PrimaryKeyFetch.getInformationPagePrimaryKey(informationPageDao);
                informationPage.setId(pageId);
                informationPage.setAdditionalInfo(pageCategoryArrayList.get(i).getUpdatedAt());
                informationPage.setRefugeId(refugeId);
                informationPage.setPageId(Integer.parseInt(pageCategoryArrayList.get(i).getPageid()));
                informationPage.setInformationPageType(informationPageType);
                if (Integer.parseInt(pageCategoryArrayList.get(i).getHtml()) == 0) {
                    informationPage.setIsHtml(isHtml);
                    informationPage.setHeading(pageCategoryArrayList.get(i).getHeading());
                    informationPageDao.insert(informationPage);
                    insertOrUpdatePatterns(pageCategoryArrayList.get(i).getPatterns(), refugeId, Integer.parseInt(pageCategoryArrayList.get(i).getPageid()));
                } else {
                    // The same naming is used as for existing rows, so a later update overwrites
                    // the same file.
                    String fileName = "htmldata" + refugeId + "_" + pageCategoryArrayList.get(i).getPageid() + ".html";
                    informationPage.setIsHtml(1);
                    informationPage.setHeading(fileName);
                    informationPageDao.insert(informationPage);
                    //Create Html file and put data in it
                    updateHtmlFileAndDownLoadImages(pageCategoryArrayList.get(i), fileName);
                }
            }
        }
    }

    /**
     * Updating and/ or Inserting images that are inside the Html file
     *
     * @param pageCategory
     * @param fileName
     */
    private void updateHtmlFileAndDownLoadImages(PageCategory pageCategory, String fileName) {
        //Create File htmlfile
        File updatedDescriptionFile = null;
        // The heading field holds the page's HTML content; it is written to the named file in the
        // htmlfiles directory, replacing earlier contents.
        File folder = FileManager.getDirectory(mContext, "htmlfiles");
        updatedDescriptionFile = new File(folder, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(updatedDescriptionFile);
            fos.write(pageCategory.getHeading().getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Errors, including a null heading, are only printed, and the image queueing below
            // still runs.
            e.printStackTrace();
        }
        //Storing images names that are present inside in the download table
        if (pageCategory.getImages() != null)
            if (pageCategory.getImages().size() > 0) {
                // Each image is queued under "RESOURCES_DATA" with no ids attached. The element is
                // cast because the list is not typed as String.
                for (int i = 0; i < pageCategory.getImages().size(); i++) {
                    addDataToDownload(null, Constants.DEFAULT_PROJECT_ID.toString(), "RESOURCES_DATA", "htmlfiles", (String) pageCategory.getImages().get(i));
                }
            }
    }

    /**
     * Parsing of Information Page Patterns
     *
     * @param patternArrayList
     * @param refugeId
     * @param pageId
     */
    private void insertOrUpdatePatterns(List<Pattern> patternArrayList, int refugeId, int pageId) {
        // A null or empty list leaves the stored patterns unchanged.
        if (patternArrayList != null) {
            if (patternArrayList.size() > 0) {
                for (int i = 0; i < patternArrayList.size(); i++) {
                    InformationPattern informationPattern;
                    InformationPatternDao informationPatternDao = mDaoSession.getInformationPatternDao();
                    QueryBuilder<InformationPattern> queryBuilder = informationPatternDao.queryBuilder();
                    // Matched by pattern id, refuge id and page id.
                    queryBuilder.where(InformationPatternDao.Properties.PatternId.eq(Integer.parseInt(patternArrayList.get(i).getId()))).where(InformationPatternDao.Properties.RefugeId.eq(refugeId)).where(InformationPatternDao.Properties.PageId.eq(pageId));
                    List<InformationPattern> informationPatternList = queryBuilder.list();
                    String imageUrl = "";
                    // The image is resolved before branching, so update and insert store the same
                    // URL or URI.
                    imageUrl = addDataToDownload(patternArrayList.get(i).getId(), Constants.DEFAULT_PROJECT_ID.toString(), "INFORMATION_PATTERN", "Resources", patternArrayList.get(i).getImage());
                    if (informationPatternList.size() > 0) {
                        // Every matching row is updated, not just the first, so duplicates stay
                        // consistent.
                        for (int j = 0; j < informationPatternList.size(); j++) {
                            informationPatternList.get(j).setDescription(patternArrayList.get(i).getDescription());
                            informationPatternList.get(j).setImage(imageUrl);
                            informationPatternList.get(j).setOrderOf(Integer.parseInt(patternArrayList.get(i).getOrder()));
                            informationPatternList.get(j).setUpdatedTime(patternArrayList.get(i).getUpdatedAt());
                            informationPatternDao.update(informationPatternList.get(j));
                        }
                    } else {
                        informationPattern = new InformationPattern();
                        // Each new pattern gets the next local primary key; the server id is kept
                        // in PatternId.
                        Long patternId = PrimaryKeyFetch.getInformationPatternPrimaryKey(informationPatternDao);
                        informationPattern.setId(patternId);
                        informationPattern.setPatternId(Integer.parseInt(patternArrayList.get(i).getId()));
                        informationPattern.setPageId(pageId);
                        informationPattern.setRefugeId(refugeId);
                        informationPattern.setOrderOf(Integer.parseInt(patternArrayList.get(i).getOrder()));
                        informationPattern.setDescription(patternArrayList.get(i).getDescription());
                        informationPattern.setImage(imageUrl);
                        informationPattern.setUpdatedTime(patternArrayList.get(i).getUpdatedAt());
                        informationPatternDao.insert(informationPattern);
                    }
                }
            }
        }
    }

    /**
     * Storing the Refuge Information Data
     *
     * @param refugeInformationData
     */
    private void parseRefugeInformationData(RefugeInformationData refugeInformationData) {
        // This nested success flag is checked separately from the section flag already tested by
        // the caller.
        if (refugeInformationData.getSuccess().equals("true")) {
            // Refuge images are handled before the bird list, and birds are replaced only when the
            // response includes them.
            handleRefugeImages(refugeInformationData.getInformationRefugeData());
            if (refugeInformationData.getInformationRefugeData().getBirds() != null)
                parseRefugeBirdsData(refugeInformationData.getInformationRefugeData().getBirds(), refugeInformationData.getInformationRefugeData().getId());
        }
    }


    /**
     * Replaces the stored birds of the refuge with the received list
     *
     * @param BirdsArrayList
     * @param refugeId
     */
    private void parseRefugeBirdsData(List<Bird> BirdsArrayList, String refugeId) {
        // Replaces all birds of the refuge: it deletes every existing row for the refuge id, then
        // inserts one row per received bird. An empty list leaves the refuge with no birds.
        RefugeBirdsDao refugeBirdsDao = null;
        QueryBuilder<RefugeBirds> builder = null;
        RefugeBirds refugeBirds;
        refugeBirdsDao = mDaoSession.getRefugeBirdsDao();
        builder = refugeBirdsDao.queryBuilder();
        builder.where(RefugeBirdsDao.Properties.RefugeId.eq(refugeId));
        // This delete leaves already loaded entities in the session cache, which is why the
        // session is cleared and replaced next.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        mDaoSession.clear();
        mDaoSession = MyApplication.getDaoMaster().newSession();
        // The DAO must come from the new session; the old DAO belongs to the cleared session.
        refugeBirdsDao = mDaoSession.getRefugeBirdsDao();
        for (int i = 0; i < BirdsArrayList.size(); i++) {
            // The refuge id arrives as text and must parse as an integer. Each bird stores its
            // type and names.
            refugeBirds = new RefugeBirds(Integer.parseInt(refugeId), -1, 0, BirdsArrayList.get(i).getType(), BirdsArrayList.get(i).getNames());
            refugeBirdsDao.insert(refugeBirds);
        }
    }

    /**
     * Queuing the refuge images for download and storing them in the Other Refuges table
     *
     * @param informationRefugeData
     */
    private void handleRefugeImages(InformationRefugeData informationRefugeData) {

        // Four images are resolved into four directories, all tagged "OTHER_REFUGES" with the
        // default project id. Each result is a remote URL if queued, a local URI if already
        // present, or "".
        String imageUrl = addDataToDownload(informationRefugeData.getId(), Constants.DEFAULT_PROJECT_ID.toString(), "OTHER_REFUGES", "OtherNormalImages", informationRefugeData.getImageurl());
        String background = addDataToDownload(informationRefugeData.getId(), Constants.DEFAULT_PROJECT_ID.toString(), "OTHER_REFUGES", "OtherBackgroundImages", informationRefugeData.getBackground());
        String splashImage = addDataToDownload(informationRefugeData.getId(), Constants.DEFAULT_PROJECT_ID.toString(), "OTHER_REFUGES", "OtherBigImages", informationRefugeData.getBigimage());
        String gameImage = addDataToDownload(informationRefugeData.getId(), Constants.DEFAULT_PROJECT_ID.toString(), "OTHER_REFUGES", "OtherIntermediateImages", informationRefugeData.getIntermediateThumb());
        OtherRefugesOperations otherRefugesOperations = new OtherRefugesOperations(mContext);
        // Only an existing refuge row is updated. If none is found, the downloads stay queued but
        // no paths are stored.
        OtherRefuges otherRefuges = otherRefugesOperations.getRefugeData(Integer.parseInt(informationRefugeData.getId()), Constants.DEFAULT_PROJECT_ID);
        if (otherRefuges != null) {
            otherRefuges.setImageUrl(imageUrl);
            otherRefuges.setBackground(background);
            otherRefuges.setSplashImage(splashImage);
            otherRefuges.setGameImage(gameImage);
            otherRefugesOperations.updateRefugeDetails(otherRefuges);

        }
    }

    /**
     * The file is added to the download list only if it is not present in the local directory;
     * then its url is returned, else the uri of the local file. An empty name returns blank.
     *
     * @param screenId
     * @param recordId
     * @param screenType
     * @param filePath
     * @param imageName
     * @return
     */
    private String addDataToDownload(String screenId, String recordId, String screenType, String filePath, String imageName) {
        // An empty name returns "" without queueing anything. The name must not be null, because
        // equals is called on it.
        if (imageName.equals(""))
            return "";
        // Existence is checked on the directory name and the file name taken from the URL, joined
        // as given.
        if (!FileManager.checkIfFileExists(mContext, filePath + GenericMethods.getFileNameFromUrl(imageName))) {
            DownloadData downloadData = new DownloadData();
            // The screen type decides which id fields are set. "html" and "RESOURCES_DATA" set
            // none, and only the fields shared by all entries follow.
            if (screenType.equals("FUN_FACTS_PAGE")) {
                downloadData.setPageId(screenId);
                downloadData.setRefugeId(recordId);
            } else if (screenType.equals("INFORMATION_PATTERN")) {
                downloadData.setPatternId(screenId);
                downloadData.setProjectId(recordId);
            } else if (screenType.equals("OTHER_REFUGES")) {
                downloadData.setRefugeId(screenId);
                downloadData.setProjectId(recordId);
            } else if (screenType.equals("FUN_FACTS_PATTERN")) {
                downloadData.setPatternId(screenId);
                downloadData.setProjectId(recordId);
            }
            downloadData.setTableName(screenType);
            downloadData.setFileDirectoryName(filePath);
            downloadData.setFileUrl(imageName);
            downloadData.setFileName(GenericMethods.getFileNameFromUrl(imageName));
            // There is no duplicate check, so the same missing file referenced twice is queued
            // twice.
            mDownloadDataArrayList.add(downloadData);
            // Returning the remote URL lets callers store a reference before the file exists
            // locally.
            return imageName;
        } else {
            // When the file is already present, its local URI is returned and nothing is queued.
            return FileManager.getUri(filePath + GenericMethods.getFileNameFromUrl(imageName));
        }
    }

    /**
     * Receives the refuge id after both parsing and the game-data step finish, or -1 after an HTTP
     * error or a failed request.
     */
    public interface DownloadRefugeDataListener {
        void onTaskCompleted(Integer refugeId);
    }


}
