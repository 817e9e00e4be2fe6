/*
 * Downloads the app-wide content set (refuge id -5, key "app_specific_data") through Retrofit. It
 * upserts the set's fun-facts pages and patterns, information pages and patterns, about-this HTML
 * and privacy policy into greenDAO tables, and collects every referenced file not already on disk
 * into a download queue. Callers construct a mapper, optionally passing queue and count lists
 * started by an earlier mapper, then call getAppData. The response callback parses every section,
 * appends one CountData entry and passes both lists to DownloadService. The stored timestamp
 * advances here only when the run queued nothing new.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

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
import com.sydelin.db.dao.PrivacyPolicy;
import com.sydelin.db.dao.PrivacyPolicyDao;
import com.sydelin.db.dao.ResourcesData;
import com.sydelin.db.dao.ResourcesDataDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.appandrefuge.Funfacts;
import com.sydelin.gson.appandrefuge.FunfactsPage;
import com.sydelin.gson.appandrefuge.FunfactsPatterns;
import com.sydelin.gson.appandrefuge.PageCategory;
import com.sydelin.gson.appandrefuge.Pattern;
import com.sydelin.gson.appdata.AppInformation;
import com.sydelin.gson.appdata.PrivacyPolicyData;
import com.sydelin.retrofit.response.AppDataResponse;
import com.sydelin.services.CountData;
import com.sydelin.services.DownloadData;
import com.sydelin.services.DownloadService;
import com.sydelin.utils.CustomLog;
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
 * One instance handles one request: the listener, the queue and the initial queue size are
 * per-instance state that the callback reads after getAppData returns, so a mapper should not be
 * reused for overlapping requests.
 */
public class AppDataMapper {
    private final Context mContext;
    private final PreferencesManager mPreferencesManager;
    /**
     * Each mapper opens its own session from the application's DaoMaster, and every read and write
     * below goes through it.
     */
    private final DaoSession mDaoSession;
    /**
     * Files still to fetch. With the three-argument constructor this is the caller's list object
     * itself, so entries added here are appended after the earlier mapper's entries.
     */
    private ArrayList<DownloadData> mDownloadDataArrayList;
    /**
     * Per-run summaries handed to the service with the queue; this run adds exactly one entry, and
     * only on the success path.
     */
    private ArrayList<CountData> mDownloadCountDataArrayList;
    private DownloadAppDataListener mDownloadAppDataListener;
    private TimeStampOperations timeStampOperations;
    /**
     * Queue size when this mapper was built; comparing it with the size after parsing tells
     * whether this run queued any files.
     */
    private Integer mInitialArrayCount = 0;

    /**
     * Starts a fresh chain: empty queue and count lists, so the initial count stays 0.
     */
    public AppDataMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(this.mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mDownloadDataArrayList = new ArrayList<>();
        mDownloadCountDataArrayList = new ArrayList<>();
        timeStampOperations = new TimeStampOperations(mContext);
    }

    /**
     * Continues a chain started elsewhere; both lists must be non-null because size() is read at
     * once. For example, a list already holding 3 files sets the baseline to 3.
     */
    public AppDataMapper(Context context,ArrayList<DownloadData> mDownloadDataArrayList,ArrayList<CountData> mDownloadCountDataArrayList) {
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(this.mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        this.mDownloadDataArrayList = mDownloadDataArrayList;
        this.mDownloadCountDataArrayList = mDownloadCountDataArrayList;
        mInitialArrayCount = this.mDownloadDataArrayList.size();
        timeStampOperations = new TimeStampOperations(mContext);
    }

    /**
     * Stores the listener before the request so callFailed can reach it. When offline, no request
     * is made and only the progress dialog is dismissed; the listener is not called on that path.
     */
    public void getAppData(DownloadAppDataListener downloadAppDataListener) {
        mDownloadAppDataListener = downloadAppDataListener;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showCustomProgressDialog(false);
            // The timestamp read here uses the same refuge id and key that parseAppDataResponse
            // later writes, so each request sends the time saved by the last run that queued
            // nothing.
            MyApplication.getInstance().getDataServices().getAppData("2", timeStampOperations.getTimeStamp(-5, "app_specific_data"), GenericMethods.getLanguage()).enqueue(mAppDataDownloadCallBack);
        } else
            MyApplication.getInstance().dismissCustomProgressDialog();
    }

    /**
     * Only a successful HTTP status leads to parsing; an error status and a transport failure both
     * end in callFailed. On the success path this class never calls the listener and leaves the
     * remaining work to the service.
     */
    private Callback<AppDataResponse> mAppDataDownloadCallBack = new Callback<AppDataResponse>() {
        @Override
        public void onResponse(Call<AppDataResponse> call, Response<AppDataResponse> response) {
            if (response.isSuccessful())
                parseAppDataResponse(response.body());
            else
                callFailed();
        }

        @Override
        public void onFailure(Call<AppDataResponse> call, Throwable t) {
            callFailed();
        }
    };

    /**
     * This runs when the response was not successful or the request failed. If this mapper or an
     * earlier one (through the three-argument constructor) queued any files, the service still
     * gets them. The listener is completed only when nothing is queued at all.
     */
    private void callFailed() {
        if (mDownloadDataArrayList.size() > 0) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("fileDownloadList", mDownloadDataArrayList);
            intent.putExtra("downloadCountList",mDownloadCountDataArrayList);
            // Any count entry titled "static_data", which can only come from an earlier mapper's
            // list, marks the intent with an extra origin value; one match is enough, hence the
            // break.
            for (int i=0;i<mDownloadCountDataArrayList.size();i++){
                if(mDownloadCountDataArrayList.get(i).getTitle().equals("static_data")){
                    intent.putExtra("isFrom","PurchaseFragment");
                    break;
                }
            }
            mContext.startService(intent);
        } else {
            MyApplication.getInstance().dismissCustomProgressDialog();
            if (mDownloadAppDataListener != null) mDownloadAppDataListener.onTaskCompleted();
        }
    }

    /**
     * Each section is handled on its own and is skipped when absent. Fun facts, about-this and
     * privacy policy need a success flag equal to "true" here; the information section checks its
     * flag inside parseInformation. All queueing happens before the size comparison below.
     */
    private void parseAppDataResponse(AppDataResponse appDataResponse) {
        if (appDataResponse.getFunfacts() != null && appDataResponse.getFunfacts().getSuccess().equals("true")) {
            if (appDataResponse.getFunfacts().getFunFactsPages() != null) {
                parseFunfactsPages(appDataResponse.getFunfacts().getFunFactsPages(), -5);
            }
        }

        if (appDataResponse.getInformation() != null) {
            parseInformation(appDataResponse.getInformation());
        }

        if (appDataResponse.getAboutthis() != null && appDataResponse.getAboutthis().getSuccess().equals("true")) {
            downloadAboutThisDataAndImages(appDataResponse.getAboutthis().getData().getData(), appDataResponse.getAboutthis().getData().getImages(), -5);
        }

        if (appDataResponse.getPrivacypolicy() != null && appDataResponse.getPrivacypolicy().getSuccess().equals("true")) {
            parsePrivacyPolicy(appDataResponse.getPrivacypolicy().getData());
        }

        // The baseline is unboxed, so this is a numeric comparison. Example: built with 3 queued
        // files, this run adds 2, 3 != 5, so the timestamp is left alone and the current time
        // travels in the CountData instead. If the run adds nothing, 3 == 3 and the timestamp is
        // saved at once.
        if (mInitialArrayCount == mDownloadDataArrayList.size()) {
            timeStampOperations.updateTimeStamp(appDataResponse.getCurrentTime(), -5, "app_specific_data", mPreferencesManager.getUserId());
        }

        CountData countData = new CountData();
        // The count is the size of the whole shared queue, including files queued by earlier
        // mappers, not just this run's additions (5 in the example above).
        countData.setCount(mDownloadDataArrayList.size());
        countData.setRefugeId(-5);
        countData.setTitle("app_specific_data");
        countData.setCurrentTime(appDataResponse.getCurrentTime());
        mDownloadCountDataArrayList.add(countData);

        // Unlike callFailed, the service is started here even when the queue is empty, so the
        // count list still reaches it.
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("fileDownloadList", mDownloadDataArrayList);
        intent.putExtra("downloadCountList",mDownloadCountDataArrayList);
        for (int i=0;i<mDownloadCountDataArrayList.size();i++){
            if(mDownloadCountDataArrayList.get(i).getTitle().equals("static_data")){
                intent.putExtra("isFrom","PurchaseFragment");
                break;
            }
        }
        // startService can throw IllegalStateException when the app may not start a service, for
        // example while in the background. The error is only logged, and this run's intent is not
        // delivered.
        try {
            mContext.startService(intent);
        } catch (IllegalStateException e) {
            CustomLog.e("MainActivity", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the HTML under a fixed name, so each run overwrites the previous file. A write error
     * is printed and ignored, and the resource row still points at the file name.
     */
    private void downloadAboutThisDataAndImages(String data, List<String> images, Integer refugeId) {
        File file = new File(FileManager.getDirectory(mContext, "htmlfiles"), "aboutthishtml_app_specific.html");
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            fOut.write(data.getBytes());
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lookup matches ResourceId against the constant -5, while the refugeId argument sets
        // only RefugeId; the single caller passes -5 for both.
        ResourcesData resourcesData = getResourceData(-5);
        ResourcesDataDao resourcesDataDao = mDaoSession.getResourcesDataDao();
        if (resourcesData != null) {
            resourcesData.setFileName("aboutthishtml_app_specific.html");
            resourcesData.setRefugeId(refugeId);
            resourcesData.setUpdatedAt("nodate");
            resourcesDataDao.update(resourcesData);
        } else {
            resourcesData = new ResourcesData();
            resourcesData.setRefugeId(refugeId);
            resourcesData.setFileName("aboutthishtml_app_specific.html");
            resourcesData.setId(PrimaryKeyFetch.getResourcesDataPrimaryKey(resourcesDataDao));
            resourcesData.setOrderId("");
            resourcesData.setResourceId(-5);
            resourcesData.setResourceType("");
            resourcesData.setUpdatedAt("nodate");

            resourcesDataDao.insert(resourcesData);
        }
        // Images are queued in list order until the first "No images" entry; that entry and
        // everything after it are skipped.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).equals("No images")) {
                break;
            } else {
                // The table name "html" matches neither pattern type, so these queue entries carry
                // no pattern id.
                addDataToDownload(null, "html", "htmlfiles", images.get(i));
            }
        }
    }

    /**
     * Despite the parameter name, the filter is on ResourceId. It returns the first matching row,
     * or null when none match.
     */
    private ResourcesData getResourceData(Integer refugeId) {
        final QueryBuilder<ResourcesData> query = mDaoSession.getResourcesDataDao().queryBuilder();
        query.where(ResourcesDataDao.Properties.ResourceId.eq(refugeId));
        List<ResourcesData> data = query.list();
        if (data.size() > 0) return data.get(0);
        else return null;
    }

    /**
     * Page ids arrive as strings and must be decimal integers; Integer.parseInt throws
     * NumberFormatException otherwise, and the exception leaves the response callback. The heading
     * is stored as the page's template.
     */
    private void parseFunfactsPages(List<FunfactsPage> funFactsPageList, Integer currentRefugeId) {
        for (int i = 0; i < funFactsPageList.size(); i++) {
            FunFactsPage funFactsPage = getFunfactsPageData(Integer.parseInt(funFactsPageList.get(i).getPageid()), currentRefugeId);
            if (funFactsPage != null) {
                updateFunfactsPageDataInDb(funFactsPage, funFactsPageList.get(i).getGridimages(), funFactsPageList.get(i).getHeading());
            } else {
                insertFunfactsPageDataInDb(Integer.parseInt(funFactsPageList.get(i).getPageid()), currentRefugeId, funFactsPageList.get(i).getHeading(), funFactsPageList.get(i).getGridimages());
            }

            if (funFactsPageList.get(i).getPatterns() != null) {
                handleFunfactsPatterns(funFactsPageList.get(i).getPatterns(), Integer.parseInt(funFactsPageList.get(i).getPageid()), currentRefugeId);
            }

            if (funFactsPageList.get(i).getGridimages() != null) {
                handleFunfactsGridImages(funFactsPageList.get(i).getGridimages(), Integer.parseInt(funFactsPageList.get(i).getPageid()), currentRefugeId);
            }
        }
    }

    /**
     * The literal string "null" is skipped as well as a real null, because the page rows below
     * store a missing grid as "null". Tokens are not trimmed and empty tokens are dropped. For
     * example, "a.png,,b.png" queues two entries, and " b.png" would keep its leading space.
     */
    private void handleFunfactsGridImages(String gridimages, Integer pageId, Integer refugeId) {
        if (gridimages != null && !gridimages.equals("null")) {
            StringTokenizer st = new StringTokenizer(gridimages, ",");
            CustomLog.d("debugGridImages", st.countTokens() + "");
            while (st.hasMoreTokens()) {
                String url = st.nextToken();
                // Queue entries from this overload carry the page and refuge ids; the return value
                // is ignored, so a file already on disk produces no entry.
                addDataToDownload(pageId.toString(), refugeId.toString(), "FUN_FACTS_PAGE", "AppFunfactsImages", url);
            }
        }
    }

    /**
     * For each pattern, the image value is resolved before the row is written. It is a local URI
     * if the file exists, the remote URL if it was just queued, and "" for an empty URL. Rows
     * match on pattern, page and refuge id together.
     */
    private void handleFunfactsPatterns(List<FunfactsPatterns> funfactsPatternList, Integer pageId, Integer currentRefugeId) {
        for(int i=0;i<funfactsPatternList.size();i++) {
            FunFactsPattern funFactsPattern = getFunfactsPatternData(Integer.parseInt(funfactsPatternList.get(i).getId()),pageId,currentRefugeId);
            FunFactsPatternDao funFactsPatternDao = mDaoSession.getFunFactsPatternDao();
            String image = addDataToDownload(funfactsPatternList.get(i).getId(), "FUN_FACTS_PATTERN", "AppFunfactsImages", funfactsPatternList.get(i).getImageurl());
            if(funFactsPattern != null) {
                funFactsPattern.setNumber(funfactsPatternList.get(i).getNumber());
                funFactsPattern.setOrderOf(Integer.parseInt(funfactsPatternList.get(i).getOrder()));
                funFactsPattern.setDescription(funfactsPatternList.get(i).getDescription());
                funFactsPattern.setImage(image);
                funFactsPattern.setNumberStyle(funfactsPatternList.get(i).getNumberStyle());
                funFactsPattern.setDescriptionStyle(funfactsPatternList.get(i).getDescriptionStyle());
                // An update leaves PatternId, PageId, RefugeId and UpdatedTime unchanged and
                // rewrites only the content fields.
                funFactsPatternDao.update(funFactsPattern);
            }
            else {
                funFactsPattern = new FunFactsPattern();
                funFactsPattern.setId(PrimaryKeyFetch.getFunFactsPatternPrimaryKey(funFactsPatternDao));
                funFactsPattern.setPatternId(Integer.parseInt(funfactsPatternList.get(i).getId()));
                funFactsPattern.setPageId(pageId);
                funFactsPattern.setNumber(funfactsPatternList.get(i).getNumber());
                funFactsPattern.setOrderOf(Integer.parseInt(funfactsPatternList.get(i).getOrder()));
                funFactsPattern.setDescription(funfactsPatternList.get(i).getDescription());
                funFactsPattern.setImage(image);
                // New fun-facts patterns get the string "null" as their update time, not a real
                // timestamp.
                funFactsPattern.setUpdatedTime("null");
                funFactsPattern.setNumberStyle(funfactsPatternList.get(i).getNumberStyle());
                funFactsPattern.setDescriptionStyle(funfactsPatternList.get(i).getDescriptionStyle());
                funFactsPattern.setRefugeId(currentRefugeId);
                funFactsPatternDao.insert(funFactsPattern);
            }
        }
    }

    /**
     * Returns the first row matching all three ids, or null when none match.
     */
    private FunFactsPattern getFunfactsPatternData(Integer patternId, Integer pageId, Integer refugeId) {
        QueryBuilder<FunFactsPattern> query = mDaoSession.getFunFactsPatternDao().queryBuilder();
        query.where(FunFactsPatternDao.Properties.PatternId.eq(patternId), FunFactsPatternDao.Properties.PageId.eq(pageId)
                , FunFactsPatternDao.Properties.RefugeId.eq(refugeId));
        List<FunFactsPattern> patternList = query.list();
        if (patternList.size() > 0)
            return patternList.get(0);
        else
            return null;
    }

    /**
     * Returns the first page matching both page and refuge id, or null when none match.
     */
    private FunFactsPage getFunfactsPageData(Integer pageId, Integer refugeId) {
        QueryBuilder<FunFactsPage> query = mDaoSession.getFunFactsPageDao().queryBuilder();
        query.where(FunFactsPageDao.Properties.PageId.eq(pageId), FunFactsPageDao.Properties.RefugeId.eq(refugeId));
        List<FunFactsPage> factsPageList = query.list();
        if (factsPageList.size() > 0)
            return factsPageList.get(0);
        else
            return null;

    }

    private void updateFunfactsPageDataInDb(FunFactsPage funFactsPage, String grid, String template) {
        FunFactsPageDao funFactsPageDao = mDaoSession.getFunFactsPageDao();
        // String concatenation turns a null grid or heading into the text "null", which is the
        // value handleFunfactsGridImages treats as "no images".
        funFactsPage.setGrid("" + grid);
        funFactsPage.setTemplate("" + template);
        funFactsPageDao.update(funFactsPage);
    }

    private void insertFunfactsPageDataInDb(int pageId, int refugeId, String template, String grid) {
        FunFactsPageDao funFactsPageDao = mDaoSession.getFunFactsPageDao();
        FunFactsPage funFactsPage = new FunFactsPage();
        funFactsPage.setId(PrimaryKeyFetch.getFunFactsPagePrimaryKey(funFactsPageDao));
        funFactsPage.setAdditionalInfo("null");
        // Same null-to-"null" conversion as in the update path, so inserted and updated rows store
        // a missing grid the same way.
        funFactsPage.setGrid(grid + "");
        funFactsPage.setPageId(pageId);
        funFactsPage.setRefugeId(refugeId);
        funFactsPage.setTemplate("" + template);
        funFactsPageDao.insert(funFactsPage);
    }

    /**
     * Handles thirteen optional categories in a fixed order, each tagged with its own type string.
     * Pages are matched only by page and refuge id, so if one page id appears under two
     * categories, the first one inserts the row with its type and the later one updates it without
     * changing the type.
     */
    private void parseInformation(AppInformation info) {
        if (info.getSuccess().equals("true")) {
            if (info.getPages() != null) {
                if (info.getPages().getAbout() != null) {
                    parseInformationPageCategories(info.getPages().getAbout(), -5, "about");
                }

                if (info.getPages().getArmyCorp() != null) {
                    parseInformationPageCategories(info.getPages().getArmyCorp(), -5, "army corp");
                }
                if (info.getPages().getBlm() != null) {
                    parseInformationPageCategories(info.getPages().getBlm(), -5, "blm");
                }
                if (info.getPages().getForest() != null) {
                    parseInformationPageCategories(info.getPages().getForest(), -5, "forest");
                }
                if (info.getPages().getParke() != null) {
                    parseInformationPageCategories(info.getPages().getParke(), -5, "parke");
                }
                if (info.getPages().getPrivateLands() != null) {
                    parseInformationPageCategories(info.getPages().getPrivateLands(), -5, "private lands");
                }
                if (info.getPages().getRefuges() != null) {
                    parseInformationPageCategories(info.getPages().getRefuges(), -5, "refuges");
                }
                if (info.getPages().getBackground() != null) {
                    parseInformationPageCategories(info.getPages().getBackground(), -5, "background");
                }
                if (info.getPages().getConservation() != null) {
                    parseInformationPageCategories(info.getPages().getConservation(), -5, "conservation");
                }
                if (info.getPages().getHoursContact() != null) {
                    parseInformationPageCategories(info.getPages().getHoursContact(), -5, "hourscontact");
                }
                if (info.getPages().getSafety() != null) {
                    parseInformationPageCategories(info.getPages().getSafety(), -5, "safety");
                }
                if (info.getPages().getViewingTips() != null) {
                    parseInformationPageCategories(info.getPages().getViewingTips(), -5, "viewingtips");
                }
                if (info.getPages().getWildlifeHabitat() != null) {
                    parseInformationPageCategories(info.getPages().getWildlifeHabitat(), -5, "wildlifeandhabitat");
                }
            }
        }
    }

    /**
     * Keeps one privacy-policy row for the app-wide set, keyed by refuge id -5 and the name
     * "app_specific_data". If several rows match, only the first is updated.
     */
    private void parsePrivacyPolicy(PrivacyPolicyData privacyPolicyData) {
        PrivacyPolicyDao privacyPolicyDao = mDaoSession.getPrivacyPolicyDao();
        QueryBuilder<PrivacyPolicy> query = privacyPolicyDao.queryBuilder();
        query.where(PrivacyPolicyDao.Properties.RefugeId.eq(-5), PrivacyPolicyDao.Properties.RefugeName.eq("app_specific_data"));
        List<PrivacyPolicy> privacyPolicyList = query.list();
        if (privacyPolicyList.size() > 0) {
            privacyPolicyList.get(0).setDescription(privacyPolicyData.getDescription());
            privacyPolicyList.get(0).setUpdatedTime(privacyPolicyData.getUpdatedAt());
            privacyPolicyDao.update(privacyPolicyList.get(0));
        } else {
            PrivacyPolicy privacyPolicy = new PrivacyPolicy();
            privacyPolicy.setId(PrimaryKeyFetch.getPrivacyPolicyPrimaryKey(privacyPolicyDao));
            privacyPolicy.setUpdatedTime(privacyPolicyData.getUpdatedAt());
            privacyPolicy.setDescription(privacyPolicyData.getDescription());
            privacyPolicy.setRefugeId(-5);
            privacyPolicy.setRefugeName("app_specific_data");
            privacyPolicyDao.insert(privacyPolicy);
        }
    }

    /**
     * The html field is parsed as an integer: 0 keeps the heading as plain text and upserts
     * patterns. Any other value writes the heading as HTML into a file and stores that file's name
     * in the heading column instead. The information page type is set only on insert.
     */
    private void parseInformationPageCategories(List<PageCategory> pageCatList, Integer refugeId, String informationPageType) {
        for (int i = 0; i < pageCatList.size(); i++) {
            InformationPageDao infoPageDao = mDaoSession.getInformationPageDao();
            QueryBuilder<InformationPage> queryBuilder = infoPageDao.queryBuilder();
            queryBuilder.where(InformationPageDao.Properties.PageId.eq(Integer.parseInt(pageCatList.get(i).getPageid())), InformationPageDao.Properties.RefugeId.eq(refugeId));
            List<InformationPage> listInfoPage = queryBuilder.list();
            if (listInfoPage.size() > 0) {
                if (Integer.parseInt(pageCatList.get(i).getHtml()) == 0) {
                    listInfoPage.get(0).setIsHtml(0);
                    listInfoPage.get(0).setHeading(pageCatList.get(i).getHeading());
                    listInfoPage.get(0).setAdditionalInfo(pageCatList.get(i).getUpdatedAt());
                    infoPageDao.update(listInfoPage.get(0));

                    insertOrUpdatePatterns(pageCatList.get(i).getPatterns(), refugeId, Integer.parseInt(pageCatList.get(i).getPageid()));
                } else {
                    // Example: refugeId -5 and page id "12" give "htmldata-5_12.html". The name
                    // uses the page id string as received, so the same page always maps to the
                    // same file.
                    String fileName = "htmldata" + refugeId + "_" + pageCatList.get(i).getPageid() + ".html";
                    listInfoPage.get(0).setIsHtml(1);
                    listInfoPage.get(0).setHeading(fileName);
                    listInfoPage.get(0).setAdditionalInfo(pageCatList.get(i).getUpdatedAt());
                    infoPageDao.update(listInfoPage.get(0));

                    // Switching an existing page to HTML leaves any earlier pattern rows for that
                    // page in the table.
                    updateHtmlFileAndDownLoadImages(pageCatList.get(i), fileName);
                }
            } else {
                InformationPage informationPage = new InformationPage();
                informationPage.setId(PrimaryKeyFetch.getInformationPagePrimaryKey(infoPageDao));
                informationPage.setAdditionalInfo(pageCatList.get(i).getUpdatedAt());
                informationPage.setRefugeId(refugeId);
                informationPage.setPageId(Integer.parseInt(pageCatList.get(i).getPageid()));
                informationPage.setInformationPageType(informationPageType);

                if (Integer.parseInt(pageCatList.get(i).getHtml()) == 0) {
                    informationPage.setIsHtml(0);
                    informationPage.setHeading(pageCatList.get(i).getHeading());

                    infoPageDao.insert(informationPage);

                    insertOrUpdatePatterns(pageCatList.get(i).getPatterns(), refugeId, Integer.parseInt(pageCatList.get(i).getPageid()));
                } else {
                    String fileName = "htmldata" + refugeId + "_" + pageCatList.get(i).getPageid() + ".html";
                    informationPage.setIsHtml(1);
                    informationPage.setHeading(fileName);

                    infoPageDao.insert(informationPage);

                    updateHtmlFileAndDownLoadImages(pageCatList.get(i), fileName);
                }
            }
        }
    }

    /**
     * A null or empty list does nothing. Rows match on pattern, refuge and page id. Unlike the
     * fun-facts version, every matching row is updated, not only the first.
     */
    private void insertOrUpdatePatterns(List<Pattern> patternList, int refugeId, int pageId) {
        if (patternList != null && patternList.size() > 0) {
            for (int k = 0; k < patternList.size(); k++) {
                InformationPatternDao infoPatternDao = mDaoSession.getInformationPatternDao();
                QueryBuilder<InformationPattern> query = infoPatternDao.queryBuilder();
                query.where(InformationPatternDao.Properties.PatternId.eq(Integer.parseInt(patternList.get(k).getId()))
                        , InformationPatternDao.Properties.RefugeId.eq(refugeId), InformationPatternDao.Properties.PageId.eq(pageId));
                List<InformationPattern> patterns = query.list();

                // Resolved once per incoming pattern and shared by all matching rows: a local URI
                // when the file exists, otherwise the remote URL, which is also queued.
                String image = addDataToDownload(patternList.get(k).getId(), "INFORMATION_PATTERN", "Resources", patternList.get(k).getImage());

                if (patterns.size() > 0) {
                    for (int l = 0; l < patterns.size(); l++) {
                        patterns.get(l).setDescription(patternList.get(k).getDescription());
                        patterns.get(l).setImage(image);
                        patterns.get(l).setOrderOf(Integer.parseInt(patternList.get(k).getOrder()));
                        patterns.get(l).setUpdatedTime(patternList.get(k).getUpdatedAt());
                        infoPatternDao.update(patterns.get(l));
                    }
                } else {
                    InformationPattern pattern = new InformationPattern();
                    pattern.setId(PrimaryKeyFetch.getInformationPatternPrimaryKey(infoPatternDao));
                    pattern.setPatternId(Integer.parseInt(patternList.get(k).getId()));
                    pattern.setPageId(pageId);
                    pattern.setRefugeId(refugeId);
                    pattern.setOrderOf(Integer.parseInt(patternList.get(k).getOrder()));
                    pattern.setDescription(patternList.get(k).getDescription());
                    pattern.setImage(image);
                    pattern.setUpdatedTime(patternList.get(k).getUpdatedAt());
                    infoPatternDao.insert(pattern);
                }
            }
        }
    }

    /**
     * For HTML pages, the heading field holds the HTML body itself, and it is written to the named
     * file. As with the about-this file, a write error is printed and the queueing below still
     * runs.
     */
    private void updateHtmlFileAndDownLoadImages(PageCategory pageCategory, String fileName) {
        File file = new File(FileManager.getDirectory(mContext, "htmlfiles"), fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            fOut.write(pageCategory.getHeading().getBytes());
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pageCategory.getImages() != null && pageCategory.getImages().size() > 0) {
            for (int i = 0; i < pageCategory.getImages().size(); i++) {
                // Each image element is cast to String; these entries use the table name
                // "RESOURCES_DATA" with no pattern id.
                addDataToDownload(null, "RESOURCES_DATA", "htmlfiles", (String) pageCategory.getImages().get(i));
            }
        }
    }

    /**
     * An empty URL returns "" and queues nothing. The existence check and the returned URI both
     * use the directory name joined directly to the file name taken from the URL. Only the disk is
     * checked, not the queue, so a URL seen twice in one run is queued twice.
     */
    private String addDataToDownload(String patternId, String tableName, String directoryName, String fileUrl) {
        String fileName;
        if (fileUrl.equals("")) {
            return "";
        } else if (FileManager.checkIfFileExists(mContext, directoryName + GenericMethods.getFileNameFromUrl(fileUrl))) {
            return FileManager.getUri(directoryName + GenericMethods.getFileNameFromUrl(fileUrl));
        } else {
            DownloadData downloadData = new DownloadData();
            // A pattern id is recorded only for the two pattern tables; other table names leave it
            // unset.
            if (tableName.equals("INFORMATION_PATTERN")) {
                downloadData.setPatternId(patternId);
            } else if (tableName.equals("FUN_FACTS_PATTERN")) {
                downloadData.setPatternId(patternId);
            }

            downloadData.setTableName(tableName);
            downloadData.setFileDirectoryName(directoryName);
            downloadData.setFileUrl(fileUrl);
            fileName = GenericMethods.getFileNameFromUrl(fileUrl);
            downloadData.setFileName(fileName);

            mDownloadDataArrayList.add(downloadData);
            // Returning the remote URL means callers store the remote address in their rows for
            // files queued in this run.
            return fileUrl;
        }
    }

    /**
     * Same decision order as the four-argument overload, but page and refuge ids are recorded
     * instead of a pattern id, and only for the table name "FUN_FACTS_PAGE".
     */
    private String addDataToDownload(String pageId, String refugeId, String tableName, String directoryName, String fileUrl) {
        String fileName;
        if (fileUrl.equals("")) {
            return "";
        } else if (FileManager.checkIfFileExists(mContext, directoryName + GenericMethods.getFileNameFromUrl(fileUrl))) {
            return FileManager.getUri(directoryName + GenericMethods.getFileNameFromUrl(fileUrl));
        } else {
            DownloadData downloadData = new DownloadData();
            if (tableName.equals("FUN_FACTS_PAGE")) {
                downloadData.setPageId(pageId);
                downloadData.setRefugeId(refugeId);
            }

            downloadData.setTableName(tableName);
            downloadData.setFileDirectoryName(directoryName);
            downloadData.setFileUrl(fileUrl);
            fileName = GenericMethods.getFileNameFromUrl(fileUrl);
            downloadData.setFileName(fileName);

            mDownloadDataArrayList.add(downloadData);
            return fileUrl;
        }
    }

    /**
     * In this class onTaskCompleted is invoked only from callFailed when the shared queue is
     * empty.
     */
    public interface DownloadAppDataListener {
        void onTaskCompleted();
    }

}
