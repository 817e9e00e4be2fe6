/*
 * Sets up process-wide services when the app starts: crash reporting, analytics, the image loader,
 * the local database, one shared Retrofit client, storage directories and the stored locale.
 * Screens reach this object through getInstance() and use it for service interfaces, image
 * display, progress dialogs and alerts. Every dialog is built on the context from
 * getCurrentActivityContext, which is the last context passed to setCurrentActivityContext, or the
 * application context if none was set, so an activity should register itself before asking for
 * dialogs. Static fields hold the database master and an alert flag shared across the process.
 */
package com.sydelin.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ImageView;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.sydelin.R;
import com.sydelin.db.dao.DaoMaster;
import com.sydelin.gson.UpdatedImage;
import com.sydelin.gson.appandrefuge.Funfacts;
import com.sydelin.gson.appdata.AppInformation;
import com.sydelin.gson.refugesdata.RefugeInformation;
import com.sydelin.gson.typeadapters.AppInformationTypeAdapter;
import com.sydelin.gson.typeadapters.FunFactsTypeAdapter;
import com.sydelin.gson.typeadapters.RefugeInformationTypeAdapter;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.retrofit.services.BlueGooseSitesServices;
import com.sydelin.retrofit.services.DataServices;
import com.sydelin.retrofit.services.FieldTipServices;
import com.sydelin.retrofit.services.ForceUpdateService;
import com.sydelin.retrofit.services.PhotoServices;
import com.sydelin.retrofit.services.RefugeServices;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.utils.Constants;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.CustomProgressDialog;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.PreferencesManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in initializeVariables during onCreate and returned by getInstance.
     */
    private static MyApplication mInstance;
    /**
     * Static, so it keeps the last context passed to setCurrentActivityContext until it is
     * replaced; getCurrentActivityContext prefers it over mApplicationContext.
     */
    private static Context mContext;
    /**
     * Built once in initializeDatabase over mDatabase and returned unchanged by the no-argument
     * getDaoMaster.
     */
    private static DaoMaster mDaoMaster;
    private SQLiteDatabase mDatabase;

    private ImageLoader imageLoader;
    private ProgressDialog mProgressDialog;
    private Retrofit mRetrofit;
    private PreferencesManager mPreferenceManager;
    private CustomProgressDialog mCustomProgressDialog;
    private static Context mApplicationContext;

    private String backgroundPath;
    private String bottomimagePath;
    private String splashPath;

    /**
     * Process-wide integer that this class only stores; it is read and written only through
     * setAlertFlag and getAlertFlag.
     */
    private static int ALERT_FLAG=0;


    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: setLocale reads mPreferenceManager, which initializeVariables creates,
        // and the service getters need the client that buildRetrofitClient stores in mRetrofit.
        initFabric();
        initializeVariables();
        initializeDatabase();
        buildRetrofitClient();

        FileManager.createAllDirectories(getApplicationContext());
        setLocale();
    }

    private void initFabric() {
        Fabric.with(this, new Crashlytics());
        Crashlytics.setString("3.4.5","prod");
    }

    private void setLocale() {
        // Only on first launch is the device language copied into preferences, so later launches
        // keep the stored value even if the device language changes.
        if(mPreferenceManager.isAppOpenedFirstTime()) {
            mPreferenceManager.updateCurrentLocale(Locale.getDefault().getLanguage());
        }
    }

    /**
     * Each call creates a new interface proxy from the single mRetrofit, so every service shares
     * the same HTTP client, Gson settings and base URL.
     */
    public UserServices getUserServices() {
        return mRetrofit.create(UserServices.class);
    }

    public DataServices getDataServices(){
        return mRetrofit.create(DataServices.class);
    }

    public FieldTipServices getFieldTipServices() {
        return mRetrofit.create(FieldTipServices.class);
    }

    public ForceUpdateService getForceUpdateService() {
        return mRetrofit.create(ForceUpdateService.class);
    }

    public PhotoServices getPhotoServices() {
        return mRetrofit.create(PhotoServices.class);
    }

    public RefugeServices getRefugeServices() {
        return mRetrofit.create(RefugeServices.class);
    }

    public BlueGooseSitesServices getBlueGooseSitesServices() {
        return mRetrofit.create(BlueGooseSitesServices.class);
    }

    private void buildRetrofitClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The debuggable flag comes from the manifest. Debuggable builds log full request and
        // response bodies, while other builds log only request and response lines.
        boolean isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(isDebuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient mClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(Constants.READ_TIME_OUT_SECS, TimeUnit.SECONDS)
                .connectTimeout(Constants.CONN_TIME_OUT_SECS, TimeUnit.SECONDS)
                .writeTimeout(Constants.WRITE_TIME_OUT_SECS, TimeUnit.SECONDS)
                .build();

        // Only these three types use custom adapters; every other response type falls back to
        // Gson's default field mapping.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(AppInformation.class, new AppInformationTypeAdapter())
                .registerTypeAdapter(RefugeInformation.class, new RefugeInformationTypeAdapter())
                .registerTypeAdapter(Funfacts.class, new FunFactsTypeAdapter())
                .create();

        // Retrofit requires the base URL to end with a slash, and relative endpoint paths in the
        // service interfaces resolve against it.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(mClient)
                .baseUrl("https://api-host.example/api/")
                .build();
    }

    private void initializeDatabase() {
        // Uses the same database name as getWritableDb, so both open the same file.
        DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(this, "dna-db", null);
        mDatabase = mDevOpenHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDatabase);
    }

    /**
     * Copies the database file from the app's data directory to the root of external storage under
     * the same name. It only does so when external storage is writable and the source file exists,
     * and it returns nothing, so callers get no success signal.
     */
    public void saveDataDb(){
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            String backupDBPath = "dna-db";
            if (sd.canWrite()) {
                // Resolved under the data directory; java.io.File collapses the doubled
                // separators, giving data/com.sydelin/databases/dna-db.
                String currentDBPath = "//data//com.sydelin//databases//"+backupDBPath;
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies src.size() bytes into the destination starting at position 0;
                    // FileOutputStream has already truncated any earlier backup.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
        }
    }

    private void initializeVariables() {
        mInstance = this;
        // Must be set before the image loader init below, because getCurrentActivityContext falls
        // back to this value while mContext is still unset.
        mApplicationContext = getApplicationContext();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        imageLoader = ImageLoader.getInstance();
        // Initialised once per process; loadImage and clearImagesFromCache both depend on this
        // loader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getCurrentActivityContext()));
        mPreferenceManager = new PreferencesManager(this);
    }


    /**
     * Normally returns the instance that initializeVariables stored during onCreate.
     */
    public static synchronized MyApplication getInstance() {
        if (mInstance == null) {
            mInstance = new MyApplication();
        }
        return mInstance;
    }

    /**
     * Callers pass the visible activity so that dialogs have a window to attach to.
     */
    public void setCurrentActivityContext(Context context) {
        mContext = context;
    }

    public Context getCurrentActivityContext() {
        return mContext == null ? mApplicationContext : mContext;
    }

    //----------------------------------
    // Methods for dao session instances
    //----------------------------------

    /**
     * Method for getting the master DAO
     *
     * @return DaoMaster object
     */
    public static DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    /**
     * Unlike the no-argument overload, this opens a fresh helper and DaoMaster on every call.
     */
    public static DaoMaster getDaoMaster(Context context) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb(context));
        return daoMaster;
    }

    public static SQLiteDatabase getWritableDb(Context context) {
       try {
           DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dna-db", null);
           return helper.getWritableDatabase();
       }catch (NullPointerException e){
           CustomLog.e("MyApplication",e.getLocalizedMessage());
           DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getInstance(), "dna-db", null);
           return helper.getWritableDatabase();
       }


    }

    //-----------------------------
    // Methods for image loader
    //-----------------------------

    public void loadImage(ImageView imageView, String imageUrl) {
        // Defaults to the preloader drawable as the placeholder shown while loading.
        loadImage(imageView, imageUrl, R.drawable.preloader_dna);
    }

    public void loadImage(ImageView imageView, String imageUrl, int placeholderDrawable) {
        loadImage(imageView, imageUrl, placeholderDrawable, true);
    }

    public void loadImage(ImageView imageView, String imageUrl, int placeholderDrawable, boolean isPlaceholderRequired) {
        try {
            // Any string containing "Binocular_Image" shows the bundled binocular drawable without
            // loading anything. A null imageUrl throws here; the catch below logs it and leaves
            // the view unchanged.
            if (imageUrl.contains("Binocular_Image")){
                imageView.setImageResource(R.drawable.binocular);
                return;
            }
            else if (!(imageUrl.contains("http://") || imageUrl.contains("https://")) && !imageUrl.contains("file://")) {
                imageUrl = FileManager.getUri(imageUrl);
            }

            if (isPlaceholderRequired) {
                // Both branches cache in memory and decode as RGB_565 (2 bytes per pixel, no
                // alpha); they differ only in whether a loading placeholder is shown.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(placeholderDrawable)
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                imageLoader.displayImage(imageUrl, imageView, options);
            } else {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                imageLoader.displayImage(imageUrl, imageView, options);
            }
        } catch (NullPointerException e) {
            CustomLog.e("MyApplication: ", e.getLocalizedMessage());
        }
    }

    //-- Progress dialog methods
    public void showProgressDialog() {
        try {
            // The old dialog is dismissed before its reference is replaced; otherwise it would
            // stay on screen with nothing left that could dismiss it.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // If only the application context is available, show() cannot attach a window; the
            // exception is caught and logged, and no dialog appears.
            mProgressDialog = new ProgressDialog(getCurrentActivityContext(), R.style.ProgressDialogStyle);
            mProgressDialog.setMessage(getString(R.string.loading));
            // Cannot be dismissed by the user; it stays until hideProgressDialog or another show
            // call replaces it.
            mProgressDialog.setCancelable(false);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            CustomLog.e("MainActivity",e.getLocalizedMessage());
        }
    }

    public void hideProgressDialog() {

            try {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }catch (Exception e){
                CustomLog.e("MainActivity",e.getLocalizedMessage());
            }
    }

    /**
     * Same replace-then-show flow as the no-argument version, but with a caller-supplied title and
     * message instead of the loading string.
     */
    public void showProgressDialog(String title, String message) {

        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            mProgressDialog = new ProgressDialog(getCurrentActivityContext(), R.style.ProgressDialogStyle);
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            CustomLog.e("MainActivity",e.getLocalizedMessage());
        }
    }


    //-- Alert related methods
    public void handleError(Throwable error) {
        // Only socket timeouts produce an alert; any other Throwable is ignored without feedback.
        if (error instanceof SocketTimeoutException) {
            showAlert(getString(R.string.error_message_time_out));
        }
    }

    /**
     * The user cannot dismiss this alert except through its OK button.
     */
    public void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivityContext(),R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();

    }
    /**
     * Uses a white-background style and is cancelable, so back or an outside tap also closes it.
     */
    public void showAlert(String title,String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivityContext(),R.style.AlertDialogStyleWhiteBgk);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();

    }



    public void showAlertWithPositiveButton(String message, String positiveButtonText, PositiveClick positiveclick){
        // Passing a null title makes the four-argument version use the default alert title.
        showAlertWithPositiveButton(null, message, positiveButtonText, positiveclick);
    }



    public void showAlertWithPositiveNegativeButton(String title,
                                            String message,
                                            String negativeButtonText,
                                            String positiveButtonText,
                                           final PositiveClick positiveClick) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivityContext(),R.style.AlertDialogStyle);

        if (title != null) {
            builder.setTitle(title);
        } else {
            builder.setTitle(getString(R.string.alert));
        }
        builder.setMessage(message);
        builder.setCancelable(false);

        // The negative button only closes the dialog. The positive button runs the callback, and
        // AlertDialog closes itself after either button is clicked.
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                positiveClick.onClick();
            }
        });

        builder.show();

    }

    public void showAlertWithPositiveButton(String title,
                                            String message,
                                            String buttonText,
                                            final PositiveClick positiveClick) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivityContext(),R.style.AlertDialogStyle);
        if (title != null) {
            builder.setTitle(title);
        } else {
            builder.setTitle(getString(R.string.alert));
        }
        builder.setMessage(message);
        builder.setCancelable(false);

        // A second OK button is added only when the main button text differs from the localized
        // OK. For example, "Retry" gives Retry plus OK, while "OK" gives a single button.
        if (!(buttonText.equals(getString(R.string.ok)))) {
            builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }

        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                positiveClick.onClick();
            }
        });

        builder.show();

    }


    public boolean isConnectedToInterNet(){
        boolean mIsConnectedToInternet = false;
        // Returns true as soon as any reported network is CONNECTED; this checks the connection
        // state only, not whether a server can be reached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getCurrentActivityContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        mIsConnectedToInternet = true;
                        break;
                    }
                }
            }
        }

        return mIsConnectedToInternet ;
    }

    // used to calculate the distance between two lat lon locations in meters
    public static float getDistance(double LatA, double LonA, double LatB, double LonB) {
        // Haversine formula: a is the squared half-chord, c is the central angle in radians, and
        // dist is in miles before the 1609 metres-per-mile conversion. For example, two points one
        // degree of latitude apart on the same meridian give c ≈ 0.017453, dist ≈ 69.09 miles, and
        // a result of about 111,170 m.
        double earthRadius = 3958.75; // in miles
        double dLat = Math.toRadians(LatB - LatA);
        double dLng = Math.toRadians(LonB - LonA);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(LatA)) * Math.cos(Math.toRadians(LatB)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;
        int meterConversion = 1609;
        return new Float(dist * meterConversion).floatValue();
    }


    //------------------------------------
    // Method to check play services
    //------------------------------------
    public static boolean checkPlayServices(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Only SUCCESS counts; every other result code, such as missing or needing an update,
        // returns false.
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }


    //------------------------------------
    // Methods for CustomProgressDialogue
    //------------------------------------
    public void showCustomProgressDialog(boolean shouldShowScreenForDataDownloading) {
        try{
            // Created lazily once and then reused across calls.
            if(mCustomProgressDialog == null) {
                mCustomProgressDialog = new CustomProgressDialog();
            }

            // The downloading flag is set and the dialog is built only when it is not already
            // showing, so repeated calls do not stack dialogs.
            if(!mCustomProgressDialog.isShowing()) {
                mPreferenceManager.setDataDownloading(true);
                mCustomProgressDialog.createCustomProgressDialogue(MyApplication.this.getCurrentActivityContext(), shouldShowScreenForDataDownloading);
                mCustomProgressDialog.showDialogue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissCustomProgressDialog() {
        try {
            if(mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismissDialogue();
            }

            // The downloading flag is cleared even when no dialog was showing.
            mPreferenceManager.setDataDownloading(false);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateTextInCustomProgressDialog(String text) {

        try {

            // Requires that showCustomProgressDialog has run at least once. Otherwise the field is
            // null, the exception is printed, and the text is not set.
            if(!mCustomProgressDialog.isShowing()) {
                showCustomProgressDialog(false);
            }

            mCustomProgressDialog.setTextToDialog(text);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearImagesFromCache(List<UpdatedImage> updatedImages) {

        // Removes only memory-cache entries, for both the full image URL and the thumbnail; null
        // or empty strings are skipped, and a null or empty list does nothing.
        if(updatedImages != null && updatedImages.size() > 0) {

            for (int i = 0; i < updatedImages.size(); i++) {
                if(updatedImages.get(i).getImageurl() != null && !updatedImages.get(i).getImageurl().equals("")) {
                    MemoryCacheUtils.removeFromCache(updatedImages.get(i).getImageurl(), imageLoader.getMemoryCache());
                }

                if(updatedImages.get(i).getThumb() != null && !updatedImages.get(i).getThumb().equals("")) {
                    MemoryCacheUtils.removeFromCache(updatedImages.get(i).getThumb(), imageLoader.getMemoryCache());
                }
            }
        }
    }

    /**
     * Stores three image paths for the getters below; each getter returns null until this is
     * called.
     */
    public void initializeTransparentPaths(String backgroundpath,String bottomimage,String splash){

        this.backgroundPath=backgroundpath;
        this.bottomimagePath=bottomimage;
        this.splashPath=splash;
    }

    public String getSplashImage(){
        return splashPath;
    }
    /**
     * Returns the value stored as backgroundpath.
     */
    public String getBackgroundFrame(){
        return backgroundPath;
    }
    /**
     * Returns the value stored as bottomimage.
     */
    public String getBackgroundBird(){
        return bottomimagePath;
    }

    /**
     * Writes the process-wide flag that getAlertFlag returns.
     */
    public static   void setAlertFlag(int value){
        ALERT_FLAG = value;
    }

    public static int getAlertFlag(){
        return ALERT_FLAG;
    }

}
