/*
 * Screens open through Navigator, and setSideNavigation refreshes the drawer's SideNavFragment
 * whenever login, the current refuge, a purchase or the in-site state changes. Location starts in
 * onCreate: a GoogleApiClient whose onConnected hands it to DNALocationListener, which also
 * receives this activity. Work handed over while the screen is hidden, the MyApplication alert
 * flag and the download-service hint, is acted on in onResume and then cleared, so each acts once.
 * Camera and gallery results land in onActivityResult, which saves the image and then passes its
 * path to field tip entry or uploads it.
 */
package com.sydelin.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.app.location.DNALocationListener;
import com.sydelin.db.dao.BlueGooseSites;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.interfaces.ClueScoreUpdate;
import com.sydelin.interfaces.FieldTipDetailToMainCommunicator;
import com.sydelin.interfaces.FieldTipEntryFragmentCommunicator;
import com.sydelin.interfaces.FieldTipMainToListCommunicator;
import com.sydelin.interfaces.LocationToGamePath;
import com.sydelin.interfaces.MainToMyPhotoDetailCommunicator;
import com.sydelin.interfaces.PhotoInformationToMainCommunicator;
import com.sydelin.interfaces.UpDateScoreInGameMenuBar;
import com.sydelin.mappers.AppRatingStatusMapper;
import com.sydelin.mappers.BlueGooseSiteMarkVisitedMapper;
import com.sydelin.mappers.LogoutMapper;
import com.sydelin.mappers.MyPhotosUniqueKeyMapper;
import com.sydelin.mappers.NewPhotoMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.retrofit.response.BlueGooseMarkVisitedResponse;
import com.sydelin.ui.fragments.DestinationsFragment;
import com.sydelin.ui.fragments.SideNavFragment;
import com.sydelin.utils.CheckRadius;
import com.sydelin.utils.Constants;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.IntentExtras;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RatingDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;

/**
 * The hub screen: hosts every fragment screen, the side menu drawer and the bottom bar, runs the
 * location updates, and keeps the game state the game screens share.
 */
public class MainActivity extends AppCompatActivity implements FieldTipDetailToMainCommunicator,
        PhotoInformationToMainCommunicator, UpDateScoreInGameMenuBar, GoogleApiClient.ConnectionCallbacks {

    /**
     * Request codes tell onActivityResult who asked. 1 and 2 come from fieldTipCameraIntent and
     * fieldTipGalleryIntent, and their image goes to mFieldTipEntryCommunicator; 4 and 5 come from
     * the photo button and are uploaded.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Only labels the permission request; onRequestPermissionsResult does not check it.
     */
    private static final int REQUEST_LOCATION = 3;
    private static final int REQUEST_PHOTO_CAMERA = 4;
    private static final int REQUEST_PHOTO_GALLERY = 5;
    /**
     * 10 000 ms, so the location request asks for a new position about every 10 seconds.
     */
    private static final long LOCATION_INTERVAL_MILLIS = 10000;

    /**
     * Static, so other screens can ask isMainActivityVisible without a reference; it is true only
     * between onResume and onPause.
     */
    private static boolean sIsMainActivityVisible;
    /**
     * Shared through the static accessors; nothing in this class sets it itself.
     */
    private static boolean sIsGameInRestartMode;

    /**
     * Set from outside by the screens that listen, and null until then; all but
     * mFieldTipEntryCommunicator are null-checked before use.
     */
    public FieldTipMainToListCommunicator mFieldTipMainToListCommunicator;
    public FieldTipEntryFragmentCommunicator mFieldTipEntryCommunicator;
    public MainToMyPhotoDetailCommunicator mMainToMyPhotoDetailCommunicator;
    public LocationToGamePath mLocationToGamePath;
    public ClueScoreUpdate mClueScoreUpdate;
    /**
     * Passed to ProximityAnimationActivity by nearFieldTipClicked; it is written from outside this
     * class.
     */
    public float mNearestRefugeDistance;
    /**
     * Once true, onResume shows the GPS-off alert no more; this class never resets it.
     */
    public boolean isGpsOffDialogShown;
    /**
     * Its text, set by the screen shown, is what nearFieldTipClicked compares.
     */
    public Button nearFieldTipButton;

    /**
     * These game flags live only as long as this activity; this one starts true, the others false
     * or 0.
     */
    private boolean mIsGameDataArrayNull = true;
    private boolean mIsGameEndButtonClicked;
    private boolean mIsLastQuestion;
    private boolean mIsClueOpened;
    private int mClueViewPagerPosition;
    private boolean mIsClueSwipeShown;
    /**
     * What a download finished while this screen was hidden asks for; acted on in onResume.
     */
    private String mDownloadServiceIsFrom;
    /**
     * The last site a mark-visited request went out for, so later location updates in the same
     * site send none. It is null at start, so the first site never matches.
     */
    private Integer mMarkedVisitedSiteId;

    private PreferencesManager mPreferencesManager;
    private DrawerLayout mDrawerLayout;
    private ImageButton mMenuButton;
    private ImageButton mGameButton;
    private DNALocationListener mDNALocationListener;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered again in onResume, so returning to this screen sets it once more.
        MyApplication.getInstance().setCurrentActivityContext(this);
        mPreferencesManager = new PreferencesManager(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        // The side menu shows the current state each time it starts to open.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // Starting to open moves the state off idle while the drawer still reads as
                // closed, so the menu refreshes as an opening begins; a closing drawer still reads
                // as open and is skipped.
                if (newState != DrawerLayout.STATE_IDLE && !mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    setSideNavigation();
                }
            }
        });
        mMenuButton = (ImageButton) findViewById(R.id.main_menu_button);
        mGameButton = (ImageButton) findViewById(R.id.main_game_button);
        nearFieldTipButton = (Button) findViewById(R.id.near_field_tip_button);
        // mClickListener is a field initializer, so it already exists here; it dispatches on the
        // view id.
        mMenuButton.setOnClickListener(mClickListener);
        mGameButton.setOnClickListener(mClickListener);
        nearFieldTipButton.setOnClickListener(mClickListener);
        findViewById(R.id.main_field_tip_button).setOnClickListener(mClickListener);
        findViewById(R.id.main_photo_button).setOnClickListener(mClickListener);

        // mDNALocationListener is created here, before any screen opens, so getLocation has a
        // listener to ask.
        startLocation();

        // Null only on a fresh start; after a recreate the fragment manager restores the screens,
        // and adding a first screen again would stack a copy.
        if (savedInstanceState == null) {
            openFirstScreen(getIntent());
        }

        // Asked once a refuge is chosen: the dialog names it, and the refuge list has stored the
        // project row whose package name the store page takes.
        if (mPreferencesManager.getUserId() != -1 && mPreferencesManager.getRefugeId() != -1
                && mPreferencesManager.getIsAppRated().equals("false")) {
            // Runs only with a user id and a refuge id other than -1 and the stored rated text
            // "false"; the status request and the dialog start together, and the dialog does not
            // wait for the answer.
            new AppRatingStatusMapper(this).getAppRatingStatus();
            new RatingDialog().showDialog(this, mPreferencesManager.getRefugeName());
        }
    }

    /**
     * Location keeps running while other screens are on top, so a question can unlock (and bring
     * this screen back) during a game.
     */
    private void startLocation() {
        // The listener gets this activity along with the radius check, both operations helpers and
        // the preferences.
        mDNALocationListener = new DNALocationListener(new CheckRadius(this), new OtherRefugesOperations(this),
                mPreferencesManager, new BlueGooseSitesOperations(this), this);
        mLocationRequest = LocationRequest.create()
                .setInterval(LOCATION_INTERVAL_MILLIS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
        // Connecting is asynchronous; updates start in onConnected, not here.
        mGoogleApiClient.connect();

        // If either permission is missing, both are asked for; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Starts updates once the client is up; onRequestPermissionsResult covers a permission
        // answer that comes after the connection.
        mDNALocationListener.startLocationUpdates(mGoogleApiClient, mLocationRequest);
    }

    /**
     * Nothing is done; updates restart only through onConnected or a permission result.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code and whatever the answer; if the client is not yet connected,
        // onConnected starts the updates later.
        if (mGoogleApiClient.isConnected()) {
            mDNALocationListener.startLocationUpdates(mGoogleApiClient, mLocationRequest);
        }
    }

    /**
     * isFrom says who opened this screen: account setup opens sign-in, a social or guest login
     * the passport, a notification the screen of its type; otherwise the information pages.
     */
    private void openFirstScreen(Intent intent) {
        String isFrom = intent.getStringExtra(IntentExtras.IS_FROM);
        // equals is called on the constant, so a missing extra (null) falls through to the
        // information pages.
        if (IntentExtras.ACCOUNT.equals(isFrom)) {
            Navigator.navigateToSignInFragment(this);
        } else if (IntentExtras.SOCIAL.equals(isFrom) || IntentExtras.GUEST.equals(isFrom)) {
            Navigator.navigateToProfileFragment(this);
        } else if (IntentExtras.NOTIFICATION.equals(isFrom)) {
            // A photo notification opens refuge-wide photos (or site photos when a site is
            // selected), and any other notification type opens the field tips list; these entries
            // need no title or key.
            menuListClicked(Constants.NOTIFICATION_PHOTOS.equals(intent.getStringExtra(IntentExtras.TYPE))
                    ? Constants.REFUGE_WIDE_PHOTOS_FRAGMENT : Constants.FIELD_TIPS_LIST_FRAGMENT, "", "");
        } else {
            Navigator.navigateToInformationFragment(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sIsMainActivityVisible = true;
        MyApplication.getInstance().setCurrentActivityContext(this);

        // Set by the game dialogs (GameStartDialogActivity, ProximityAnimationActivity).
        switch (MyApplication.getAlertFlag()) {
            case Constants.GAME_START_ALERT_FLAG:
                // A start request still goes through startGame, so a logged-out user is sent to
                // sign in first.
                startGame();
                break;
            case Constants.GAME_OUTER_ALERT_FLAG:
                showGameRefuge();
                break;
            case Constants.GAME_PURCHASE_ALERT_FLAG:
                Navigator.navigateToPurchaseScreen(this, mPreferencesManager.getGameRefugeId(), null);
                break;
        }
        // Reset after the switch so each flag acts on one resume only; the zero flag and any
        // unmatched value do nothing.
        MyApplication.setAlertFlag(Constants.GAME_ZERO_ALERT_FLAG);

        // Only a purchase-screen hint acts here: the menu refreshes and the passport opens.
        // Clearing the hint next means one resume uses it, and a download that finishes while this
        // screen is visible waits for the next resume.
        if (Constants.PURCHASE_FRAGMENT.equals(mDownloadServiceIsFrom)) {
            setSideNavigation();
            Navigator.navigateToProfileFragment(this);
        }
        mDownloadServiceIsFrom = null;

        // Checked only while a game is running and while isGpsOffDialogShown is false; a game
        // started with GPS off shows the alert on the first resume only.
        if (mPreferencesManager.getIsGameStarted() && !isGpsOffDialogShown
                && !((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isGpsOffDialogShown = true;
            MyApplication.getInstance().showAlert(getString(R.string.main_gps_off));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sIsMainActivityVisible = false;
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only over a connected client; disconnect runs either way.
        if (mGoogleApiClient.isConnected()) {
            mDNALocationListener.stopLocationUpdates(mGoogleApiClient);
        }
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Back closes the drawer first; on a root screen it leaves the app instead of emptying the
     * container.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_menu_button:
                    mDrawerLayout.openDrawer(GravityCompat.START);
                    break;
                case R.id.main_game_button:
                    startGame();
                    break;
                case R.id.main_field_tip_button:
                    Navigator.navigateToFieldTipEntryFragment(MainActivity.this);
                    break;
                case R.id.near_field_tip_button:
                    nearFieldTipClicked();
                    break;
                case R.id.main_photo_button:
                    // Its results come back as REQUEST_PHOTO_CAMERA or REQUEST_PHOTO_GALLERY and
                    // are uploaded, not passed to field tip entry.
                    showPhotoSourceDialog();
                    break;
            }
        }
    };

    /**
     * A logged-out user signs in first; gameAfterLoginToken then opens the game after login.
     */
    private void startGame() {
        // -1 is the stored id when no one is logged in; the token flag is stored before the
        // sign-in screen opens.
        if (mPreferencesManager.getUserId() == -1) {
            mPreferencesManager.updateGameAfterLoginToken(true);
            Navigator.navigateToSignInFragment(this);
        } else {
            Navigator.navigateToGameScreen(this);
        }
    }

    /**
     * The nearby game refuge becomes the current one and its pages open.
     */
    private void showGameRefuge() {
        // Looked up in the default project; if no row is stored, nothing changes and no screen
        // opens.
        OtherRefuges refuge = new OtherRefugesOperations(this).getRefugeData(mPreferencesManager.getGameRefugeId(), Constants.DEFAULT_PROJECT_ID);
        if (refuge != null) {
            mPreferencesManager.updateRefugeId(refuge.getRefugeId());
            // Sets the refuge's background, image and splash paths before the menu refresh and the
            // information screen that follow.
            MyApplication.getInstance().initializeTransparentPaths(refuge.getBackground(), refuge.getImageUrl(), refuge.getSplashImage());
            setSideNavigation();
            Navigator.navigateToInformationFragment(this);
        }
    }

    /**
     * The button's text, set by the screen shown, decides what it does.
     */
    private void nearFieldTipClicked() {
        String text = nearFieldTipButton.getText().toString();
        // The text is compared against string resources, so it must match one exactly; any other
        // text starts the proximity screen for the current refuge.
        if (text.equals(getString(R.string.please_select_a_site))) {
            Navigator.navigateToOtherRefugesFragment(this);
        } else if (text.equals(getString(R.string.cool_how_do_i_play_game))) {
            Navigator.navigateToClueSwipeActivity(this, Constants.HOW_DO_I_PLAY_GAME);
        } else {
            // The current refuge from the preferences, in the default project; without a stored
            // row the tap does nothing.
            OtherRefuges refuge = new OtherRefugesOperations(this).getRefugeData(mPreferencesManager.getRefugeId(), Constants.DEFAULT_PROJECT_ID);
            if (refuge != null) {
                Intent intent = new Intent(this, ProximityAnimationActivity.class);
                intent.putExtra(IntentExtras.IS_FROM, Constants.HOW_DO_I_PLAY_GAME);
                intent.putExtra("key", Constants.START);
                intent.putExtra(IntentExtras.REFUGE_ID, refuge.getRefugeId());
                intent.putExtra(IntentExtras.NEAREST_REFUGE_DISTANCE, mNearestRefugeDistance);
                // The coordinates go as text made by concatenation, whatever their stored type.
                intent.putExtra(IntentExtras.LATITUDE, "" + refuge.getLatitude());
                intent.putExtra(IntentExtras.LONGITUDE, "" + refuge.getLongitude());
                startActivity(intent);
            }
        }
    }

    /**
     * Side menu entries open the Navigator screen of the same name; the InformationFragment and
     * ResourcesFragment screens take the title as "key" and the category as "dbname".
     */
    public void menuListClicked(String fragmentName, String title, String key) {
        // Closed first for every entry, including calls from openFirstScreen and uploadPhoto that
        // do not come from the drawer.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // A name that matches no case only closes the drawer.
        switch (fragmentName) {
            case Constants.MY_PASSPORT_FRAGMENT:
                Navigator.navigateToProfileFragment(this);
                break;
            case Constants.FUN_FACTS_FRAGMENT:
                Navigator.navigateToFunFactsFragment(this);
                break;
            case Constants.FIELD_TIPS_LIST_FRAGMENT:
                Navigator.navigateToFieldTipsListFragment(this);
                break;
            case Constants.NATIONAL_WIDE_SIGHTINGS_FRAGMENT:
                Navigator.navigateToNationalWideSightingsFragment(this);
                break;
            case Constants.REFUGE_WIDE_PHOTOS_FRAGMENT:
                // As with field tips, a selected blue goose site shows that site's photos.
                if (mPreferencesManager.getSiteId() != -1) {
                    Navigator.navigateToBlueGooseSiteWidePhotosFragment(this);
                } else {
                    Navigator.navigateToRefugeWidePhotosFragment(this);
                }
                break;
            case Constants.OTHER_REFUGES_FRAGMENT:
                Navigator.navigateToOtherRefugesFragment(this);
                break;
            case Constants.SETTINGS_FRAGMENT:
                Navigator.navigateToSettingsFragment(this);
                break;
            case Constants.INFORMATION_FRAGMENT:
                Navigator.navigateToInformationFragment(this, title, key);
                break;
            case Constants.RESOURCES_FRAGMENT:
                Navigator.navigateToResourcesFragment(this, title, key);
                break;
            case Constants.LOGIN_CLICKED:
                // Only a signed-in, non-guest user sees "Log out" on this entry.
                if (mPreferencesManager.getUserId() == -1 || mPreferencesManager.getUserName().contains("guest")) {
                    // A guest is recognised by "guest" anywhere in the stored user name, for
                    // example "guest_42", and is sent to sign in like a logged-out user.
                    Navigator.navigateToSignInFragment(this);
                } else {
                    // The logout API takes the user name.
                    new LogoutMapper(this).logout(mPreferencesManager.getUserName(), mLogoutListener);
                }
                break;
        }
    }

    private LogoutMapper.LogoutListener mLogoutListener = new LogoutMapper.LogoutListener() {
        @Override
        public void onLogout() {
            // Clears what a login stores.
            mPreferencesManager.updateUserId(-1);
            mPreferencesManager.updateUserFirstName("");
            mPreferencesManager.updateUserLastName("");
            mPreferencesManager.updateUserName("");
            mPreferencesManager.updateUserEmail("");
            mPreferencesManager.updateCurrentUserToken("");
            mPreferencesManager.updateLikesCount(0);
            // The refresh comes after the reset so the menu reads the cleared user; the
            // information pages then replace the screen shown.
            setSideNavigation();
            Navigator.navigateToInformationFragment(MainActivity.this);
        }
    };

    /**
     * A refuge tapped in the side menu strip: coming soon, to buy, or made current (its data is
     * fetched in the background if missing).
     */
    public void horizontalListClicked(HorizontalRefugeBean bean) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Checked in this order, so a future refuge alerts before its purchase flag is read;
        // getPurchased and getDownloaded are unboxed, so the bean must carry both.
        if (bean.isFutureRefuge()) {
            MyApplication.getInstance().showAlert(getString(R.string.feature_refuge));
        } else if (!bean.getPurchased()) {
            Navigator.navigateToPurchaseScreen(this, bean.getRefugeId(), null);
        } else {
            // Id, name and image paths are stored before setSideNavigation, so the menu shows the
            // new refuge.
            mPreferencesManager.updateRefugeId(bean.getRefugeId());
            mPreferencesManager.updateRefugeName(bean.getRefugeName());
            MyApplication.getInstance().initializeTransparentPaths(bean.getBackground(), bean.getImageUrl(), bean.getSplashImage());
            setSideNavigation();
            // The download runs in the background; the information pages open without waiting for
            // it.
            if (!bean.getDownloaded()) {
                new RefugeDataMapper(this).downloadRefugeData(null, bean.getRefugeId(), false);
            }
            Navigator.navigateToInformationFragment(this);
        }
    }

    /**
     * Requires a SideNavFragment with id side_nav_fragment in the layout; called when the drawer
     * opens, on logout, on a refuge change, after a purchase and on leaving a site.
     */
    public void setSideNavigation() {
        ((SideNavFragment) getSupportFragmentManager().findFragmentById(R.id.side_nav_fragment)).resetFragmentData();
    }

    /**
     * Only stored here; onResume reads it and then clears it.
     */
    public void setDataFromDownloadService(String isFrom) {
        mDownloadServiceIsFrom = isFrom;
    }

    public void setDestinationBottomVisibility() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(Constants.OTHER_REFUGES_FRAGMENT);
        // instanceof also covers the case with no fragment under that tag, and the call is then
        // skipped.
        if (fragment instanceof DestinationsFragment) {
            ((DestinationsFragment) fragment).setVisibilityToBottomLayout();
        }
    }

    /**
     * Called after each fix has updated the sites' in-site flags. Entering a site not yet visited
     * checks the user in there once; leaving ends the in-site mode.
     */
    public void checkOutCurrentSite() {
        // A null result is treated as being in no site.
        BlueGooseSites site = new BlueGooseSitesOperations(this).getInSitesData(true);
        if (site == null) {
            // Only a change from "true" refreshes the menu, so updates outside every site do no
            // repeat work.
            if (mPreferencesManager.getIsInSite().equals("true")) {
                mPreferencesManager.setIsInSte("false");
                setSideNavigation();
            }
        } else if (mPreferencesManager.getUserId() != -1 && !"1".equals(site.getIsVisited())
                && !site.getSiteId().equals(mMarkedVisitedSiteId)) {
            // With updates every 10 s inside site 7, the first sends the request and records 7,
            // and later updates skip it; leaving and re-entering site 7 sends none again while
            // this activity lives. "1" in the row means already visited.
            mMarkedVisitedSiteId = site.getSiteId();
            new BlueGooseSiteMarkVisitedMapper(this).blueGooseSitesMarkVisited(mMarkVisitedListener, site.getSiteId());
        }
    }

    private BlueGooseSiteMarkVisitedMapper.BlueGooseSitesMArkVisitedListener mMarkVisitedListener =
            new BlueGooseSiteMarkVisitedMapper.BlueGooseSitesMArkVisitedListener() {
                @Override
                public void onTaskCompleted(BlueGooseMarkVisitedResponse markVisitedResponse) {
                    // The passport opens with the answer's title and text.
                    Navigator.navigateToProfileFragment(MainActivity.this, markVisitedResponse);
                }
            };

    public void makeActivityVisible() {
        Intent intent = new Intent(this, MainActivity.class);
        // Brings the running instance forward instead of creating a new one; its onResume then
        // acts on any pending alert flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    // ---------------------------- camera, gallery and sharing ----------------------------

    public void fieldTipCameraIntent() {
        // Without EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra, which
        // onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void fieldTipGalleryIntent() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    /**
     * The bottom bar's photo button: camera or gallery, and the image is uploaded as a photo.
     */
    private void showPhotoSourceDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera_gallery_custom_alert_view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the dialog first; the cancel button does only that.
                dialog.cancel();
                if (v.getId() == R.id.camera_gallery_custom_alert_camera_button) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO_CAMERA);
                } else if (v.getId() == R.id.camera_gallery_custom_alert_gallery_button) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO_GALLERY);
                }
            }
        };
        dialog.findViewById(R.id.camera_gallery_custom_alert_camera_button).setOnClickListener(listener);
        dialog.findViewById(R.id.camera_gallery_custom_alert_gallery_button).setOnClickListener(listener);
        dialog.findViewById(R.id.camera_gallery_custom_alert_cancel_button).setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Gets the photo's unique key, then uploads it to the current site, or else the refuge, at the
     * current fix; the photos screen then shows it.
     */
    private void uploadPhoto(final String path) {
        // The position is read before the key request, so the upload carries where the user was at
        // pick time, not when the key arrives.
        final Location location = getLocation();
        // Without a position, the saved file stays on disk and nothing is uploaded.
        if (location == null) {
            MyApplication.getInstance().showAlert(getString(R.string.photos_gps));
            return;
        }
        new MyPhotosUniqueKeyMapper(this).getMyPhotosuniqueKey(mPreferencesManager.getUserId(), new MyPhotosUniqueKeyMapper.MyPhotosUniqueKeyMapperListener() {
            @Override
            public void onTaskCompleted(String uniqueKey) {
                NewPhotoMapper mapper = new NewPhotoMapper(MainActivity.this);
                String latitude = "" + location.getLatitude();
                String longitude = "" + location.getLongitude();
                // Same site-or-refuge test as menuListClicked, so the photos screen opened
                // afterwards matches where the photo went.
                if (mPreferencesManager.getSiteId() != -1) {
                    mapper.uploadNewBlueGooseSitePhoto(uniqueKey, latitude, longitude, path, new NewPhotoMapper.NewBlueGooseSitePhotoListener() {
                        @Override
                        public void onTaskCompleted(String imagePath) {
                            menuListClicked(Constants.REFUGE_WIDE_PHOTOS_FRAGMENT, "", "");
                        }
                    });
                } else {
                    mapper.uploadNewPhoto(uniqueKey, latitude, longitude, path, new NewPhotoMapper.NewPhotoListener() {
                        @Override
                        public void onTaskCompleted(String imagePath) {
                            menuListClicked(Constants.REFUGE_WIDE_PHOTOS_FRAGMENT, "", "");
                        }
                    });
                }
            }
        });
    }

    /**
     * The picked or taken image is saved in CameraImages under the next camera shot number and
     * its path handed to the screen that asked for it, or uploaded for the photo button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo-button codes are tracked apart because their image is uploaded instead of
        // handed to field tip entry.
        boolean photo = requestCode == REQUEST_PHOTO_CAMERA || requestCode == REQUEST_PHOTO_GALLERY;
        // Cancelled results and codes this class did not send return early.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && !photo)) {
            return;
        }
        Bitmap bitmap;
        try {
            // Camera codes read the thumbnail bitmap from the extras, and gallery codes decode the
            // full image from the returned URI; a read failure ends here with no alert.
            bitmap = requestCode == REQUEST_CAMERA || requestCode == REQUEST_PHOTO_CAMERA ? (Bitmap) data.getExtras().get("data")
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
        } catch (IOException e) {
            return;
        }
        // Incremented only after the bitmap was read, so a failed read uses no number; a stored 4
        // gives camera_5.png and stores 5.
        int shotNumber = mPreferencesManager.getCameraShotNumber() + 1;
        mPreferencesManager.updateCameraShotNumber(shotNumber);
        String path = GenericMethods.createFileFromBitmap(this, FileManager.CAMERA_IMAGES_DIR, "camera_" + shotNumber + ".png", bitmap);
        // A null path means the file was not written, so nothing is uploaded or passed on.
        if (path != null && photo) {
            uploadPhoto(path);
        } else if (path != null) {
            // mFieldTipEntryCommunicator must be set by then, since it is called without a null
            // check.
            mFieldTipEntryCommunicator.selectedImage(path);
        }
    }

    public void shareImageOnFacebook(String path) {
        shareImage("com.facebook.katana", path);
    }

    public void onClickTwitt(String path) {
        shareImage("com.twitter.android", path);
    }

    public void shareImageOnGoogle(String path) {
        shareImage("com.google.android.apps.plus", path);
    }

    /**
     * Sends the image (when there is one) to the given app. The file goes through the media store
     * because other apps cannot read a file:// path.
     */
    private void shareImage(String packageName, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Limiting the intent to one package means a missing app throws ActivityNotFoundException,
        // which ends in the share-failed alert.
        intent.setPackage(packageName);
        try {
            // Without a path, the intent is sent with no stream.
            if (path != null) {
                // insertImage copies the file into the media store and returns its content URI as
                // text; a missing file throws FileNotFoundException, which is caught as
                // IOException.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                        FileManager.getPathFromUri(path), null, null)));
            }
            startActivity(intent);
        } catch (IOException | ActivityNotFoundException e) {
            MyApplication.getInstance().showAlert(getString(R.string.main_share_failed));
        }
    }

    // ---------------------------- communicators ----------------------------

    @Override
    public void updateBean(FieldTip fieldTip) {
        // Forwarded only when a list screen has registered; otherwise the update is dropped.
        if (mFieldTipMainToListCommunicator != null) {
            mFieldTipMainToListCommunicator.updateListView(fieldTip);
        }
    }

    @Override
    public void descriptionUpdated(MyPhotos myPhoto) {
        if (mMainToMyPhotoDetailCommunicator != null) {
            mMainToMyPhotoDetailCommunicator.onDescriptionUpdated(myPhoto);
        }
    }

    @Override
    public void scoreUpdate(long userScore, long maxScore) {
        if (mClueScoreUpdate != null) {
            mClueScoreUpdate.clueUpdate(userScore, maxScore);
        }
    }

    // ---------------------------- location and game state ----------------------------

    public Location getLocation() {
        // Callers check for null: getLatitude and getLongitude fall back to 0.0, and uploadPhoto
        // shows an alert.
        return mDNALocationListener.getLastLocation();
    }

    /**
     * 0.0 while there is no fix.
     */
    public double getLatitude() {
        return getLocation() != null ? getLocation().getLatitude() : 0.0;
    }

    public double getLongitude() {
        return getLocation() != null ? getLocation().getLongitude() : 0.0;
    }

    public ImageButton getMainMenuButton() {
        return mMenuButton;
    }

    public ImageButton getMainGameButton() {
        return mGameButton;
    }

    public static boolean isMainActivityVisible() {
        return sIsMainActivityVisible;
    }

    public static boolean isGameInRestartMode() {
        return sIsGameInRestartMode;
    }

    /**
     * Static, so the value outlives this instance and is shared by every screen that reads it.
     */
    public static void setGameInRestartMode(boolean gameInRestartMode) {
        sIsGameInRestartMode = gameInRestartMode;
    }

    /**
     * These game flags have no logic of their own: each setter stores and each getter returns, so
     * the game screens share them while this activity lives.
     */
    public boolean isGameDataArrayNull() {
        return mIsGameDataArrayNull;
    }

    public void setGameDataArrayNull(boolean gameDataArrayNull) {
        mIsGameDataArrayNull = gameDataArrayNull;
    }

    public boolean isGameEndButtonClicked() {
        return mIsGameEndButtonClicked;
    }

    public void setIsGameEndButtonClicked(boolean gameEndButtonClicked) {
        mIsGameEndButtonClicked = gameEndButtonClicked;
    }

    public boolean isLastQuestion() {
        return mIsLastQuestion;
    }

    public void setIsLastQuestion(boolean lastQuestion) {
        mIsLastQuestion = lastQuestion;
    }

    /**
     * isClueOpened/setClueOpened and getIsClueOpened/setIsClueOpened are both used.
     */
    public boolean isClueOpened() {
        return mIsClueOpened;
    }

    public boolean getIsClueOpened() {
        return mIsClueOpened;
    }

    public void setClueOpened(boolean clueOpened) {
        mIsClueOpened = clueOpened;
    }

    public void setIsClueOpened(boolean clueOpened) {
        mIsClueOpened = clueOpened;
    }

    public int getClueViewPagerPosition() {
        return mClueViewPagerPosition;
    }

    /**
     * The clue pager's page index, stored as given with no range check.
     */
    public void setClueViewPagerPosition(int position) {
        mClueViewPagerPosition = position;
    }

    public boolean getIsClueSwipeShown() {
        return mIsClueSwipeShown;
    }

    public void setClueSwipeShown(boolean clueSwipeShown) {
        mIsClueSwipeShown = clueSwipeShown;
    }
}
