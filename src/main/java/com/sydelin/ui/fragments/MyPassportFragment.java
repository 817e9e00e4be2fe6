/*
 * Drives a passport screen with three parts: the signed-in user's bird list, a horizontal strip of
 * refuges, and a Blue Goose sites area shown either as a sortable, searchable three-column grid or
 * as map markers. Local greenDAO tables supply birds and refuges. BlueGooseSitesMapper delivers
 * sites asynchronously to getAvailableSitesListener, which redraws the progress bar, the
 * sites-away text and whichever of grid or map the isGridShown and isMapShown flags select. Birds
 * are deleted by swiping and get photos through dialogs; those dialogs, server callbacks and table
 * updates all read the shared selectedBirdPosition, so it must still point at the same row when a
 * callback arrives. Taps on map markers and refuges store the chosen site or refuge in
 * PreferencesManager before navigating.
 */
package com.sydelin.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.BlueGooseSitesGridAdapter;
import com.sydelin.adapters.HorizontalRefugeListAdapter;
import com.sydelin.adapters.MyPassportBirdsAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.BlueGooseSites;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyBirds;
import com.sydelin.db.dao.MyBirdsDao;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.gson.BlueGooseSiteData;
import com.sydelin.interfaces.FieldTipEntryFragmentCommunicator;
import com.sydelin.mappers.AddGuestEmailMapper;
import com.sydelin.mappers.BlueGooseSitesDataMapper;
import com.sydelin.mappers.BlueGooseSitesMapper;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.mappers.MyBirdsPhotoMapper;
import com.sydelin.mappers.MyProfileScoresMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.pojo.BlueGooseSitesBean;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.retrofit.response.UploadAndRemoveBirdPhotoResponse;
import com.sydelin.services.SaveScoresService;
import com.sydelin.services.UploadBlueGooseFieldTipService;
import com.sydelin.services.UploadBlueGoosePhotosService;
import com.sydelin.services.UploadFieldTipsService;
import com.sydelin.services.UploadPhotosService;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.widgets.OSMDroidMarker;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osmdroid.bonuspack.overlays.InfoWindow;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Also serves as the click listener for the two toolbar buttons and as the
 * FieldTipEntryFragmentCommunicator whose selectedImage receives a photo path; onAttach stores it
 * on MainActivity.
 */
public class MyPassportFragment extends BaseFragment implements View.OnClickListener, FieldTipEntryFragmentCommunicator {

    private RecyclerView mBirdsRecyclerView, mHorizontalRefugeRecyclerView;
    private LinearLayoutManager mVerticalLinearLayoutManager, mHorizontalLinearLayoutManager;
    private SideNavFragment mSideNavFragment;

    // Alphabet sort and map toggle buttons
    private ImageButton mAlphabetImageButton, mMapIconImageButton;

    // Shows the Bird Count
    private TextView mBirdCountTextView;
    private RelativeLayout mBirdCountRelativeLayout;

    // Purchased refuges of particular user
    private ArrayList<HorizontalRefugeBean> mPurchasedRefugesList;

    /**
     * Current bird rows, sorted by name. It stays null when the user is signed out or had no birds
     * at load time, which is why setDataToRecyclerViews checks for null. The swipe and click
     * handlers index it with adapter positions, so its order must match the adapter's.
     */
    private ArrayList<MyBirds> mMyBirdsList;
    private PreferencesManager mPreferencesManager;
    /**
     * Session opened in initializeVariable; every MyBirds query and update in this class goes
     * through it.
     */
    private DaoSession mDaoSession;
    private MyPassportBirdsAdapter mBirdsAdapter;
    /**
     * Row the user last swiped or tapped in the birds list. It is read later by the confirmation
     * dialog, the delete and photo callbacks and selectedImage, so each of those acts on whichever
     * row was chosen most recently.
     */
    private int selectedBirdPosition;
    private DisplayUtils mDisplayUtils;
    private String mSelectedImagePath;

    /**
     * Mode flags for the sites area. Both false is the initial grid without a search bar,
     * isGridShown is the alphabet and search grid, and isMapShown is the marker map. The two are
     * always set together so that at most one is true.
     */
    private boolean isGridShown = false;
    private boolean isMapShown = false;
    /**
     * Whether the grid shows the search box; the alphabet button sets it and the cancel text
     * clears it before showGridList applies it through setViewVisibilities.
     */
    private boolean isSearchbarVisible = true;
    /**
     * Chooses the grid order in setSitesGridData: true sorts sites by visited time, false sorts
     * them by name. It starts true, the alphabet button sets it false, and cancelling the search
     * sets it back to true.
     */
    private boolean isFirstTime = true;

    /*UI Variables*/
    private ImageView blueGooseSiteArrowImageView;
    private SlidingUpPanelLayout slidingLayout;
    private RecyclerView blueGooseSitesRecycler;
    private MapView osmDroidMapView;
    private EditText searchEditText;
    private TextView cancelTextView;
    private View backGroundView;
    private LinearLayout searchLinearLayout;
    private ArrayList<BlueGooseSitesBean> blueGooseSitesArrayList;
    /**
     * Sites the current map markers were built from; a marker's array position indexes into this
     * list when its info window is tapped.
     */
    private ArrayList<BlueGooseSitesBean> blueGooseMarkersData = new ArrayList<>();
    private MyLocationNewOverlay mLocationOverlay;
    private Hashtable<String, String> markers;
    private LinearLayout blueGooseMainContentLinearLayout;
    private NestedScrollView blueGooseNestedScrollView;
    private View loyatyRewardsProgressView;
    private TextView sitesAwayTextView;
    /**
     * Whole-string email check used by checkEmail. It takes 1 to 256 local characters from
     * letters, digits and + . _ % -, then an @, then a domain label starting with a letter or
     * digit, then at least one dot-separated label. A value with nothing dotted after the @ fails.
     */
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /*Classes*/
    private BlueGooseSitesMapper blueGooseSitesMapper;
    /**
     * One info window shared by every marker made in the latest setMarkersOnMap call.
     */
    private OSMDroidInfoWindow infoWindow;

    BlueGooseSitesDataMapper.GetBlueGooseSitesDataListener blueGooseSitesDataListener = new BlueGooseSitesDataMapper.GetBlueGooseSitesDataListener() {
        @Override
        public void onTaskCompleted(BlueGooseSiteData blueGooseSiteData) {

        }
    };


    AddGuestEmailMapper.AddGuestEmailListener addGuestEmailListener = new AddGuestEmailMapper.AddGuestEmailListener() {
        @Override
        public void onTaskCompleted() {

        }
    };

    /**
     * Receives the site list from each getBlueGooseSites call made by showBlueGoosePassportSites,
     * showGridList and showMapView, and redraws everything that depends on it. The side menu, the
     * sites-away text and the refuge and bird lists are refreshed first, then either the grid with
     * its progress level or the map.
     */
    BlueGooseSitesMapper.GetAvailableSitesListener getAvailableSitesListener = new BlueGooseSitesMapper.GetAvailableSitesListener() {
        @Override
        public void onTaskCompleted(ArrayList<BlueGooseSitesBean> sitesBeanArrayList) {
            blueGooseSitesArrayList = sitesBeanArrayList;
            mSideNavFragment.setMenuListData();
            setSitesAwayText();
            setDataToRecyclerViews();
            // The test reduces to !isMapShown, so both the initial state and the grid take this
            // branch; only map mode builds markers.
            if (isGridShown || (!isGridShown && !isMapShown)) {
                setLyaltyRewardProgressLevel();
                setSitesGridData(blueGooseSitesArrayList);
            } else {
                setUpMapView();
            }
            CustomLog.d("MyPassport", "" + blueGooseSitesArrayList);
        }
    };


    /**
     * Swipe-left-only callback (drag flags 0). It turns a swipe on a bird row into a delete
     * confirmation and paints a red strip with a delete icon behind the row while it moves.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }


        // The position is saved before the dialog appears because the answer arrives later through
        // the button listeners.
        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // Ask for confirmation before deleting the swiped bird
            selectedBirdPosition = viewHolder.getAdapterPosition();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
            alertDialog.setTitle(getString(R.string.alert));
            alertDialog.setMessage(getString(R.string.delete_user_bird));
            // The dialog cannot be cancelled, so the user must answer: No puts the swiped row
            // back, and Yes asks the server to delete.
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Rebinding the swiped row brings it back into view after ItemTouchHelper had
                    // moved it off screen.
                    mBirdsAdapter.notifyItemChanged(selectedBirdPosition);
                }
            });
            alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the server request starts here; the local row is marked removed and the
                    // list is rebuilt in birdDeletedListener once the response says true.
                    new LoginMapper(getActivity()).deleteUserBirdPhoto("" + mMyBirdsList.get(selectedBirdPosition).getRefugeId(), "" + mMyBirdsList.get(selectedBirdPosition).getBlueGooseId(), mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), birdDeletedListener);
                }
            });
            alertDialog.show();

        }


        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

            // Custom drawing applies only to swipes; other action states fall back to the default
            // drawing.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                //  Get RecyclerView item from the ViewHolder
                View itemView = viewHolder.itemView;

                Paint p = new Paint();

                // Positive dX means the row moves right, so the strip grows from the left edge.
                // Because this callback only allows LEFT swipes, the else branch is the usual
                // path.
                if (dX > 0) {
                    /* Set your color for positive displacement */
                    p.setARGB(255, 255, 0, 0);

                    // Draw Rect with varying right side, equal to displacement dX
                    c.drawRect((float) itemView.getLeft(), (float) itemView.getTop(), dX,
                            (float) itemView.getBottom(), p);

                    /* Set your icon here */
                    Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_action_delete);

                    // Draw the icon
                    c.drawBitmap(icon,
                            (float) itemView.getLeft() + convertDpToPx(16),
                            (float) itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - icon.getHeight()) / 2,
                            p);


                } else {

                    /* Set your color for negative displacement */
                    p.setARGB(255, 255, 0, 0);

                    // Draw Rect with varying left side, equal to the item's right side plus negative displacement dX
                    c.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(),
                            (float) itemView.getRight(), (float) itemView.getBottom(), p);

                    /* Set your icon here */
                    Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_action_delete);

                    // Draw the icon
                    c.drawBitmap(icon,
                            (float) itemView.getRight() - convertDpToPx(16) - icon.getWidth(),
                            (float) itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - icon.getHeight()) / 2,
                            p);
                }

                //Set the view to fade out
                final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
                // Alpha falls linearly with distance: a row 1080 px wide dragged by -540 px is
                // drawn at 1 - 540/1080 = 0.5. The translation is set by hand because
                // super.onChildDraw is skipped in this branch.
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationX(dX);

            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        // Converts dp using the screen's horizontal dpi divided by the 160 dpi baseline, so at 320
        // xdpi a 16 dp margin becomes round(16 * 2) = 32 px.
        private int convertDpToPx(int dp) {
            return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        }

    };


    LoginMapper.UserBirdDeletedListener birdDeletedListener = new LoginMapper.UserBirdDeletedListener() {
        @Override
        public void onTaskCompleted(String response) {

            // Runs after the server answers a delete. Any response other than the exact string
            // "true" leaves both the table and the list unchanged.
            if (response.equals("true")) {
                // Update MyBirds table for refugebirdremoved to 1
                updateMyBirdsTable("" + mMyBirdsList.get(selectedBirdPosition).getRefugeId(),
                        "" + mMyBirdsList.get(selectedBirdPosition).getBlueGooseId(),
                        mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(),
                        mMyBirdsList.get(selectedBirdPosition).getRefugeBirdsIcon(),
                        "1");

                // The table update above must run before this reload, because it reads the row
                // from the old mMyBirdsList. getBirdsListOfUser skips removed rows, so the
                // reloaded list no longer holds the deleted bird, and setBirdsRecyclerViewData
                // replaces mMyBirdsList with it.
                List<MyBirds> myBirdsList = getBirdsListOfUser();
                if (myBirdsList.size() > 0) {
                    setBirdsRecyclerViewData(myBirdsList);
                } else {
                    mMyBirdsList = new ArrayList<>();
                    mBirdCountTextView.setText("0");
                }
                // A NullPointerException from removing the child view is only logged, so the
                // adapter removal below still runs.
                try {
                    mBirdsRecyclerView.removeViewAt(selectedBirdPosition);
                } catch (NullPointerException e) {
                    CustomLog.e("MyPassport", e.getLocalizedMessage());
                }
                // The adapter drops the same position the list lost, which keeps its positions
                // aligned with mMyBirdsList for later swipes and taps.
                mBirdsAdapter.remove(selectedBirdPosition);

                // The count is taken from the reloaded list, which is empty once the last bird
                // is removed.
                if (mMyBirdsList.size() > 0) {
                    mBirdCountTextView.setText("" + mMyBirdsList.size());
                } else {
                    mBirdCountTextView.setText("0");
                }

            }
        }
    };

    // Swipe-to-delete handler for the birds list
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);

    /**
     * A bird with a stored photo path and a removed flag of 0 offers delete and view; any other
     * bird offers taking or picking a new photo. The flag is stored as a string and parsed here,
     * so a value that is not an integer throws NumberFormatException.
     */
    private RecyclerItemClickListener.OnItemClickListener birdsItemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            selectedBirdPosition = position;

            if (!mMyBirdsList.get(position).getRefugeBirdsIcon().isEmpty() && Integer.parseInt(mMyBirdsList.get(position).getRefugeBirdRemoved()) == 0) {

                customAlertForDeleteAndViewImage();
                // Option to Delete or View the photo

            } else {

                customAlertForCameraAndGallery();
                // Option to Take Picture and select from Gallery

            }

        }
    };

    /**
     * The upload result only produces a toast. The list and table were already updated in
     * selectedImage before the request finished.
     */
    MyBirdsPhotoMapper.MyBirdsPhotoMapperListener onPhotoUpload = new MyBirdsPhotoMapper.MyBirdsPhotoMapperListener() {
        @Override
        public void onTaskCompleted(UploadAndRemoveBirdPhotoResponse uploadAndRemoveBirdPhotoResponse) {
            Toast.makeText(getActivity(), "Photo uploaded successfully", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTaskFailed(String msg) {
            Toast.makeText(getActivity(), "Photo upload failed", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * On a successful removal, the in-memory icon and the table's icon column are both cleared
     * while the removed flag stays as it was. The next tap on that bird then offers camera and
     * gallery.
     */
    MyBirdsPhotoMapper.MyBirdsPhotoMapperListener onPhotoDelete = new MyBirdsPhotoMapper.MyBirdsPhotoMapperListener() {
        @Override
        public void onTaskCompleted(UploadAndRemoveBirdPhotoResponse uploadAndRemoveBirdPhotoResponse) {

            Toast.makeText(getActivity(), "Photo removed successfully", Toast.LENGTH_SHORT).show();

            // Update MyBirds table for RefugeBirdsIcon column to "Empty"
            mMyBirdsList.get(selectedBirdPosition).setRefugeBirdsIcon("");
            updateMyBirdsTable("" + mMyBirdsList.get(selectedBirdPosition).getRefugeId(),
                    "" + mMyBirdsList.get(selectedBirdPosition).getBlueGooseId(),
                    mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(),
                    "",
                    mMyBirdsList.get(selectedBirdPosition).getRefugeBirdRemoved());

            // Refresh the Recycler View item
            mBirdsAdapter.notifyItemChanged(selectedBirdPosition);
        }

        @Override
        public void onTaskFailed(String msg) {
            Toast.makeText(getActivity(), "Photo remove failed", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * initializeVariable runs before inflation because initializeViews, called from onViewCreated,
     * hands these layout managers to the RecyclerViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initializeVariable();
        View mView = inflater.inflate(R.layout.new_fragment_my_profile, container, false);
        return mView;
    }

    private void initializeVariable() {
        mPreferencesManager = new PreferencesManager(getActivity());
        mDisplayUtils = new DisplayUtils(getActivity());
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mVerticalLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mHorizontalLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Order matters here. Views must be found before listeners are set and before
     * setCurrentLocationMarker uses the map. The sites mapper must exist before
     * showBlueGoosePassportSites uses it. setData must fill mPurchasedRefugesList before
     * setDataToRecyclerViews reads its size.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        initializeViews(view);
        setListeners();
        showSightingsAlertIfCheckedIn();
        setCurrentLocationMarker();
        blueGooseSitesMapper = new BlueGooseSitesMapper(getActivity());
        setData();
        setDataToRecyclerViews();
        showBlueGoosePassportSites();
        // A stored site id of -1 means no site is selected, so the site data request is skipped.
        if (mPreferencesManager.getSiteId() != -1) {
            new BlueGooseSitesDataMapper(getActivity()).getBlueGooseSitesData(blueGooseSitesDataListener, mPreferencesManager.getSiteId());
        }

        // Five upload services are started each time the view is created. Calling startService on
        // a service that is already running delivers another start request rather than creating a
        // second instance.
        Intent saveScoresService = new Intent(getActivity(), SaveScoresService.class);
        getActivity().startService(saveScoresService);  // Start the service to upload refuge scores

        Intent uploadPhotosService = new Intent(getActivity(), UploadPhotosService.class);
        getActivity().startService(uploadPhotosService);  // Start the service to upload refuge sightings photos

        Intent uploadBlueGoosePhotosService = new Intent(getActivity(), UploadBlueGoosePhotosService.class);
        getActivity().startService(uploadBlueGoosePhotosService);  // Start the service to upload blue goose sightings photos

        Intent uploadFieldTipsService = new Intent(getActivity(), UploadFieldTipsService.class);
        getActivity().startService(uploadFieldTipsService);  // Start the service to upload refuge field tips

        Intent uploadBlueGooseFieldTipService = new Intent(getActivity(), UploadBlueGooseFieldTipService.class);
        getActivity().startService(uploadBlueGooseFieldTipService);  // Start the service to upload blue goose field tips


    }

    /**
     * Resets the toolbar icons to their unselected state and hides the search bar, then fetches
     * sites. The mode flags are left unchanged, so on first load getAvailableSitesListener shows
     * the grid sorted by date.
     */
    public void showBlueGoosePassportSites() {

        mAlphabetImageButton.setBackgroundResource(R.drawable.a_z);
        mMapIconImageButton.setBackgroundResource(R.drawable.passive_available_sites);
        mAlphabetImageButton.setClickable(true);
        mMapIconImageButton.setClickable(true);
        searchLinearLayout.setVisibility(View.GONE);

        // The old list is swapped for an empty one before the new fetch; the callback then
        // replaces the reference.
        if (blueGooseSitesArrayList != null) {
            blueGooseSitesArrayList = new ArrayList<>();
        }

        blueGooseSitesMapper.getBlueGooseSites(getAvailableSitesListener);
    }

    /**
     * Switches to grid mode before the fetch, so setViewVisibilities already shows the grid, the
     * search bar and the backdrop while sites load.
     */
    public void showGridList() {

        isGridShown = true;
        isMapShown = false;
        setViewVisibilities();

        if (blueGooseSitesArrayList != null) {
            blueGooseSitesArrayList = new ArrayList<>();
        }

        blueGooseSitesMapper.getBlueGooseSites(getAvailableSitesListener);
    }

    /**
     * Sets the progress drawable's level from the share of sites visited. The percentage uses
     * integer division and is scaled by 100 onto the drawable's 0 to 10000 level range, so 3
     * visited out of 12 sites gives 300 / 12 = 25 and level 2500. An empty site list gives level
     * 0.
     */
    public void setLyaltyRewardProgressLevel() {
        BlueGooseSitesOperations blueGooseSitesOperations = new BlueGooseSitesOperations(getActivity());
        int count = blueGooseSitesOperations.getVisitedSitesCount();
        int value = 0;
        if (blueGooseSitesArrayList.size() > 0) {
            int totalSites = blueGooseSitesArrayList.size();
            int percentage = (int) Math.floor((count * 100) / totalSites);
            value = (percentage * 100);
        }
        loyatyRewardsProgressView.getBackground().setLevel(value);
    }

    /**
     * Does nothing while the map is already shown, so repeated taps do not trigger another fetch.
     */
    public void showMapView() {

        if (isMapShown == false) {
            isGridShown = false;
            isMapShown = true;
            setViewVisibilities();

            if (blueGooseSitesArrayList != null) {
                // clear empties the existing list object in place, instead of assigning a new list
                // as the other two fetch methods do.
                blueGooseSitesArrayList.clear();
            }

            blueGooseSitesMapper.getBlueGooseSites(getAvailableSitesListener);

        }
    }

    /**
     * Hides the keyboard and then shows either the map or the grid, chosen by the mode flags. When
     * neither flag is set, nothing changes here.
     */
    private void setViewVisibilities() {

        hideSoftKeyboard();
        if (isMapShown) {
            osmDroidMapView.setVisibility(View.VISIBLE);
            backGroundView.setVisibility(View.GONE);
            blueGooseSitesRecycler.setVisibility(View.GONE);
            searchLinearLayout.setVisibility(View.GONE);
            blueGooseNestedScrollView.setVisibility(View.GONE);

            mAlphabetImageButton.setBackgroundResource(R.drawable.a_z);
            mMapIconImageButton.setBackgroundResource(R.drawable.active_available_sites);
            mAlphabetImageButton.setClickable(true);
            mMapIconImageButton.setClickable(false);
            setBottomLayoutVisibility(View.GONE);

        } else if (isGridShown) {
            setBottomLayoutVisibility(View.GONE);
            osmDroidMapView.setVisibility(View.GONE);
            blueGooseSitesRecycler.setVisibility(View.VISIBLE);

            // With the search bar shown, the alphabet icon uses its disabled image. In both cases
            // the search text is cleared, and through textChangeListener that refilters the grid
            // with an empty prefix.
            if (isSearchbarVisible) {
                searchEditText.setText("");
                mAlphabetImageButton.setBackgroundResource(R.drawable.a_z_disable);
                searchEditText.setVisibility(View.VISIBLE);
                searchLinearLayout.setVisibility(View.VISIBLE);
            } else {
                searchEditText.setText("");
                mAlphabetImageButton.setBackgroundResource(R.drawable.a_z);
                searchEditText.setVisibility(View.GONE);
                searchLinearLayout.setVisibility(View.GONE);
            }
            cancelTextView.setVisibility(View.VISIBLE);
            blueGooseNestedScrollView.setVisibility(View.VISIBLE);
            backGroundView.setVisibility(View.VISIBLE);
            mMapIconImageButton.setBackgroundResource(R.drawable.passive_available_sites);
            mMapIconImageButton.setClickable(true);

        }
    }

    /**
     * Reads the optional alert title and text from the fragment arguments. The alert appears only
     * when both are non-empty. Guests, recognised by a user name containing "guest", also get the
     * email prompt.
     */
    private void showSightingsAlertIfCheckedIn() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String blueGooseSiteAlertTitle = "";
            String blueGooseSiteAlertText = "";
            if (bundle.containsKey("blueGooseSiteAlertTitle")) {
                blueGooseSiteAlertTitle = bundle.getString("blueGooseSiteAlertTitle");
            }
            if (bundle.containsKey("blueGooseSiteAlertText")) {
                blueGooseSiteAlertText = bundle.getString("blueGooseSiteAlertText");
            }
            if (!(blueGooseSiteAlertTitle.isEmpty()) && !(blueGooseSiteAlertText.isEmpty())) {
                if (mPreferencesManager.getUserName().contains("guest")) {
                    getGuestUserEmailAlert();
                }
                // show alert only if the message have something
                MyApplication.getInstance().showAlert(blueGooseSiteAlertTitle, blueGooseSiteAlertText);

            }
        }
    }


    /**
     * Email prompt that the back key and outside taps cannot dismiss; it closes only through
     * Cancel or through a valid save while online.
     */
    private void getGuestUserEmailAlert() {
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyleWhiteBgk);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.guest_user_email_input_layout, null));
        dialog.setCancelable(false);
        dialog.show();
        final Button mSaveButton = (Button) dialog.findViewById(R.id.guest_user_email_input_layout_save_button);
        final Button cancelButton = (Button) dialog.findViewById(R.id.guest_user_email_input_layout_cancel_button);
        final EditText emailEditText = (EditText) dialog.findViewById(R.id.guest_user_email_input_layout_email_editText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input keeps the dialog open and shows an error on the field. A valid
                // address while offline also keeps it open and shows the no-network alert.
                if (checkEmail(emailEditText.getText().toString())) {
                    if (MyApplication.getInstance().isConnectedToInterNet()) {
                        dialog.cancel();
                        new AddGuestEmailMapper(getActivity()).addGuestEmail(emailEditText.getText().toString(), addGuestEmailListener);
                    } else {
                        MyApplication.getInstance().showAlert(getActivity().getString(R.string.no_network));
                    }
                } else {
                    emailEditText.setError(getString(R.string.sign_up_email_error));
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when the whole string matches EMAIL_ADDRESS_PATTERN; a null argument makes
     * matcher throw.
     */
    private boolean checkEmail(String esmail) {

        if (EMAIL_ADDRESS_PATTERN.matcher(esmail).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Configures the map for touch zoom without the built-in buttons, adds a compass, places the
     * site markers, then centres on the activity's stored location.
     */
    private void setUpMapView() {

        osmDroidMapView.setUseDataConnection(true);
        osmDroidMapView.setBuiltInZoomControls(false);
        osmDroidMapView.setMultiTouchControls(true);
        osmDroidMapView.getOverlays().clear();

        CompassOverlay compassOverlay = new CompassOverlay(getActivity(), new InternalCompassOrientationProvider(getActivity()), osmDroidMapView);
        osmDroidMapView.getOverlays().add(compassOverlay);
        compassOverlay.enableCompass();
        setMarkersOnMap(blueGooseSitesArrayList);
        setCurentLocationOnMap();
    }

    /**
     * Rebuilds every site marker. Overlays are cleared, the list is kept in blueGooseMarkersData
     * for the info window, and a fresh location overlay is created. Each marker's array position
     * is its index in that list, which is how a tapped marker finds its site.
     */
    public void setMarkersOnMap(ArrayList<BlueGooseSitesBean> blueGooseSitesList) {

        osmDroidMapView.getOverlays().clear();
        blueGooseMarkersData = blueGooseSitesList;
        setCurrentLocationMarker();

        OSMDroidMarker marker;
        markers = new Hashtable<>();
        infoWindow = new OSMDroidInfoWindow(osmDroidMapView);

        for (int i = 0; i < blueGooseSitesList.size(); i++) {

            Double latitude = blueGooseSitesList.get(i).getLatitude();
            Double longitude = blueGooseSitesList.get(i).getLongitude();
            marker = new OSMDroidMarker(osmDroidMapView);
            marker.setPosition(new GeoPoint(latitude, longitude));
            // The icon is scaled to the minimum size of another drawable, so its size on the map
            // follows that resource instead of the source bitmap. For example, an 80 by 100 px
            // icon with a 40 by 50 px target is drawn at half size.
            Bitmap icon = BitmapFactory.decodeResource(MyApplication.getInstance().getCurrentActivityContext().getResources(), R.drawable.blue_goose_map_icon);
            Bitmap bmpGraphics = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
            Canvas g = new Canvas(bmpGraphics);
            g.drawBitmap(icon, new Matrix(), null);
            Drawable d = ContextCompat.getDrawable(getActivity(), R.drawable.donloaded_refuge_logo);
            int width = d.getMinimumWidth();
            int height = d.getMinimumHeight();

            marker.setIcon(new BitmapDrawable(getResources(), scaleBitmap(icon, width, height)));

            // Anchoring at centre-bottom puts the bottom tip of the icon on the site's coordinate.
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            marker.setArrayPosition(i);
            marker.setTitle(blueGooseSitesList.get(i).getSiteName());
            marker.setInfoWindow(infoWindow);
            osmDroidMapView.getOverlays().add(marker);
        }
    }

    /**
     * Stops location updates on any previous overlay before replacing it. The blue dot is a
     * separate Marker, added at the position of the first fix when that fix arrives.
     */
    private void setCurrentLocationMarker() {
        if (mLocationOverlay != null) {
            mLocationOverlay.disableMyLocation();
        }
        mLocationOverlay = new MyLocationNewOverlay(getActivity(), osmDroidMapView);
        mLocationOverlay.setDrawAccuracyEnabled(true);
        mLocationOverlay.runOnFirstFix(new Runnable() {
            public void run() {

                final Marker locationMarker = new Marker(osmDroidMapView);
                // A NullPointerException while loading the icon is logged, and the marker is still
                // added with whatever icon it already has.
                try {
                    locationMarker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.current_location_blue_dot));
                } catch (NullPointerException e) {
                    CustomLog.e("destination fragment", e.getLocalizedMessage());
                }
                locationMarker.setPosition(mLocationOverlay.getMyLocation());
                locationMarker.setTitle("Your Location");

                osmDroidMapView.getOverlays().add(locationMarker);
            }
        });
        // Location updates begin only here, after the first-fix action has been registered.
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.enableFollowLocation();
    }

    /**
     * Draws the source into a new ARGB bitmap of the target size using separate X and Y scales, so
     * the aspect ratio is not kept.
     */
    private Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float scaleX = newWidth / (float) bitmapToScale.getWidth();
        float scaleY = newHeight / (float) bitmapToScale.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmapToScale, scaleMatrix, new Paint());

        return scaledBitmap;
    }

    /**
     * Centres the map only when both stored coordinates are non-zero, treating 0.0 as no fix. Zoom
     * 3 gives a wide view.
     */
    public void setCurentLocationOnMap() {
        if (((MainActivity) getActivity()).getLatitude() != 0.0 && ((MainActivity) getActivity()).getLongitude() != 0.0) {
            GeoPoint startPoint = new GeoPoint(((MainActivity) getActivity()).getLatitude(), ((MainActivity) getActivity()).getLongitude());
            osmDroidMapView.getController().setCenter(startPoint);
            osmDroidMapView.getController().setZoom(3);
        }
    }

    /**
     * Counts the visits remaining to the next milestone among 50, 100, 200, 400 and 500. For
     * example, 30 visits gives 20, and 120 visits gives 200 - 120 = 80. From 500 visits on, no
     * branch matches and the text shows 0.
     */
    public void setSitesAwayText() {
        int goal = 0;
        BlueGooseSitesOperations blueGooseSitesOperations = new BlueGooseSitesOperations(getActivity());
        int count = blueGooseSitesOperations.getVisitedSitesCount();
        if (count < 50) {
            goal = 50 - count;
        } else if (count < 100 && count >= 50) {
            goal = 100 - count;
        } else if (count < 200 && count >= 100) {
            goal = 200 - count;
        } else if (count < 400 && count >= 200) {
            goal = 400 - count;
        } else if (count < 500 && count >= 400) {
            goal = 500 - count;
        }

        // getActivity() returns null once the fragment is detached; any exception while setting
        // the text is only logged.
        try {
            sitesAwayTextView.setText(goal + " " + getActivity().getString(R.string.sites_away_text));
        } catch (Exception e) {
            CustomLog.e("Mypassport", e.getLocalizedMessage());
        }

    }


    /**
     * Sorts the given list in place and builds a fresh adapter on a three-column grid. Because the
     * sort changes the caller's list, passing the whole site list from searchString reorders that
     * list too.
     */
    private void setSitesGridData(final ArrayList<BlueGooseSitesBean> sitesList) {

        // When isFirstTime is true, sites are ordered by visited time with the oldest first;
        // otherwise they are ordered by site name.
        if (!isFirstTime) {
            Collections.sort(sitesList, blueGooseSiteAlphabetComparator);
        } else {
            Collections.sort(sitesList, blueGooseSiteDateComparator);
        }
        final BlueGooseSitesGridAdapter adapter = new BlueGooseSitesGridAdapter(getActivity(), sitesList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Regular items take one column, other view types span the full row
                return (adapter.getItemViewType(position) == 0) ? 1 : 3;
            }
        });

        // With nested scrolling turned off, the grid scrolls as part of the surrounding
        // NestedScrollView rather than on its own.
        blueGooseSitesRecycler.setNestedScrollingEnabled(false);
        blueGooseSitesRecycler.setLayoutManager(manager);
        blueGooseSitesRecycler.setAdapter(adapter);

    }

    /**
     * Stores this fragment in MainActivity's mFieldTipEntryCommunicator field; the cast throws
     * ClassCastException under any other host activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity) context).mFieldTipEntryCommunicator = this;
    }


    /**
     * Refuges are sorted by distance while the map is shown and by name otherwise. An empty refuge
     * list gets no adapter, but the strip's height is fixed at a third of getDisplayWidth() minus
     * 5, so a width of 1080 gives 355.
     */
    private void setDataToRecyclerViews() {
        // Purchased Refuges
        if (mPurchasedRefugesList.size() > 0) {
            if (isMapShown) {
                Collections.sort(mPurchasedRefugesList, mDistanceSortComparator);
                mHorizontalRefugeRecyclerView.setAdapter(new HorizontalRefugeListAdapter(getActivity(), mPurchasedRefugesList, false));

            } else {
                Collections.sort(mPurchasedRefugesList, mAlphabetComparator);
                mHorizontalRefugeRecyclerView.setAdapter(new HorizontalRefugeListAdapter(getActivity(), mPurchasedRefugesList, false));
            }

        } else {
            ViewGroup.LayoutParams layoutParams = mHorizontalRefugeRecyclerView.getLayoutParams();
            layoutParams.height = new DisplayUtils(getActivity()).getDisplayWidth() / 3 - 5;
            mHorizontalRefugeRecyclerView.setLayoutParams(layoutParams);
        }

        // Passport birds' list
        if (mMyBirdsList != null && mMyBirdsList.size() > 0) {

            // A new adapter is built and filled on every call. With no birds, any previous adapter
            // stays attached.
            mBirdsRecyclerView.setVisibility(View.VISIBLE);
            // Create an instance of MyPassportBirdsAdapter...
            mBirdsAdapter = new MyPassportBirdsAdapter();
            mBirdsAdapter.setOnItemClickListener(birdsItemClickListener);
            mBirdsAdapter.addAll(mMyBirdsList);
            mBirdsRecyclerView.setAdapter(mBirdsAdapter);
            itemTouchHelper.attachToRecyclerView(mBirdsRecyclerView);


        }
    }

    /**
     * Offers camera, gallery or cancel for the selected bird; both photo choices are passed on to
     * MainActivity.
     */
    private void customAlertForCameraAndGallery() {

        hideSoftKeyboard();
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.camera_gallery_custom_alert_view, null));
        dialog.show();
        final Button cameraButton = (Button) dialog.findViewById(R.id.camera_gallery_custom_alert_camera_button);
        final Button galleryButton = (Button) dialog.findViewById(R.id.camera_gallery_custom_alert_gallery_button);
        final Button cancelButton = (Button) dialog.findViewById(R.id.camera_gallery_custom_alert_cancel_button);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                ((MainActivity) getActivity()).fieldTipCameraIntent();
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                ((MainActivity) getActivity()).fieldTipGalleryIntent();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Receives a photo path for the bird at selectedBirdPosition. The upload request is sent
     * first, but the list, the row and the table are updated with the local path straight away,
     * without waiting for onPhotoUpload, whose failure only shows a toast. The removed flag is
     * written back unchanged.
     */
    @Override
    public void selectedImage(String selectedImagePath) {

        mSelectedImagePath = selectedImagePath;

        // WebService Call to upload Photo
        new MyBirdsPhotoMapper(getActivity()).uploadBirdPhoto("" + mMyBirdsList.get(selectedBirdPosition).getRefugeId(),
                "" + mMyBirdsList.get(selectedBirdPosition).getBlueGooseId(),
                mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(),
                mSelectedImagePath,
                onPhotoUpload);

        //Update mMyBirdsList
        mMyBirdsList.get(selectedBirdPosition).setRefugeBirdsIcon(mSelectedImagePath);

        // Refresh the Recycler View to show that particular Bird Icon
        mBirdsAdapter.notifyItemChanged(selectedBirdPosition);

        // Update MyBirds table for RefugeBirdsIcon column

        updateMyBirdsTable("" + mMyBirdsList.get(selectedBirdPosition).getRefugeId(),
                "" + mMyBirdsList.get(selectedBirdPosition).getBlueGooseId(),
                mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(),
                mSelectedImagePath,
                mMyBirdsList.get(selectedBirdPosition).getRefugeBirdRemoved());

    }

    /**
     * Offers delete, view or cancel for the selected bird's existing photo.
     */
    private void customAlertForDeleteAndViewImage() {

        hideSoftKeyboard();
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.delete_view_photo_custom_alert_view, null));
        dialog.show();
        final Button deleteButton = (Button) dialog.findViewById(R.id.delete_view_photo_custom_alert_delete_button);
        final Button viewButton = (Button) dialog.findViewById(R.id.delete_view_photo_custom_alert_view_button);
        final Button cancelButton = (Button) dialog.findViewById(R.id.delete_view_photo_custom_alert_cancel_button);
        // Delete only sends the server request; the local icon is cleared in onPhotoDelete after
        // success.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                new MyBirdsPhotoMapper(getActivity()).removeBirdPhoto("" + mMyBirdsList.get(selectedBirdPosition).getRefugeId(),
                        "" + mMyBirdsList.get(selectedBirdPosition).getBlueGooseId(),
                        mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(),
                        onPhotoDelete);
            }
        });

        // View passes the ids, the blue goose flag and the name to the detail screen rather than
        // the stored path.
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                int refugeId = mMyBirdsList.get(selectedBirdPosition).getRefugeId();
                int blueGooseId = mMyBirdsList.get(selectedBirdPosition).getBlueGooseId();
                String isBlueGoose = mMyBirdsList.get(selectedBirdPosition).getIsBlueGoose();
                Navigator.navigateToBirdImageDetailsActivity(getActivity(), refugeId, blueGooseId, isBlueGoose, mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName());
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Finds the rows that match refuge id, blue goose id and name, and writes the icon and removed
     * flag to the first one. refugeId arrives as a string and is parsed, so a non-numeric value
     * throws NumberFormatException. If no row matches, get(0) throws IndexOutOfBoundsException; if
     * several match, only the first is updated.
     */
    private void updateMyBirdsTable(String refugeId, String blueGooseId, String refugeBirdName, String refugeBirdIcon, String refugeBirdRemoved) {
        MyBirdsDao myBirdsDao = mDaoSession.getMyBirdsDao();
        QueryBuilder<MyBirds> queryBuilder = myBirdsDao.queryBuilder();
        queryBuilder.where(MyBirdsDao.Properties.RefugeId.eq(Integer.parseInt(refugeId)),
                MyBirdsDao.Properties.BlueGooseId.eq(blueGooseId),
                MyBirdsDao.Properties.RefugeBirdName.eq(refugeBirdName));
        List<MyBirds> refugeData = queryBuilder.list();

        refugeData.get(0).setRefugeBirdsIcon(refugeBirdIcon);
        refugeData.get(0).setRefugeBirdRemoved(refugeBirdRemoved);
        myBirdsDao.updateDB(refugeData.get(0));
    }


    private void setData() {

        // Set my Birds Data
        if (mPreferencesManager.getUserId() == -1) {

            // A user id of -1 means signed out, so the birds section is hidden and mMyBirdsList is
            // not loaded; refuges are still loaded below in either case.
            mBirdCountTextView.setVisibility(View.GONE);
            mBirdCountRelativeLayout.setVisibility(View.GONE);
            mBirdsRecyclerView.setVisibility(View.GONE);

        } else {
            // Show bird count text view and RecyclerView
            mBirdCountTextView.setVisibility(View.VISIBLE);
            mBirdCountRelativeLayout.setVisibility(View.VISIBLE);
            mBirdsRecyclerView.setVisibility(View.VISIBLE);

            List<MyBirds> myBirdsList = getBirdsListOfUser();

            // With no birds, mMyBirdsList keeps its previous value, which is null on first load,
            // and only the count is set.
            if (myBirdsList.size() > 0) {
                setBirdsRecyclerViewData(myBirdsList);
            } else {
                mBirdCountTextView.setText("0");
            }
        }


        // Set purchased Refuges
        mPurchasedRefugesList = getPurchasedRefuges();

    }


    /**
     * Builds refuge beans from OtherRefugesOperations rows, with each distance measured from the
     * activity's last location. Without a location, distances are measured from latitude 0,
     * longitude 0.
     */
    private ArrayList<HorizontalRefugeBean> getPurchasedRefuges() {


        Location location = ((MainActivity) getActivity()).getLocation();
        double longitude = 0.0;
        double latitude = 0.0;

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }


        // other refuges
        ArrayList<HorizontalRefugeBean> list = new ArrayList<>();
        HorizontalRefugeBean otherRefugesBean;
        List<OtherRefuges> otherRefugesList = new OtherRefugesOperations(getActivity()).getOtherRefuges(true);
        for (int i = 0; i < otherRefugesList.size(); i++) {
            otherRefugesBean = new HorizontalRefugeBean();
            otherRefugesBean.setRefugeId(otherRefugesList.get(i).getRefugeId());
            otherRefugesBean.setFutureRefuge(false);
            otherRefugesBean.setBackground(otherRefugesList.get(i).getBackground());
            otherRefugesBean.setImageUrl(otherRefugesList.get(i).getImageUrl());
            otherRefugesBean.setRefugeName(otherRefugesList.get(i).getName());
            otherRefugesBean.setSplashImage(otherRefugesList.get(i).getSplashImage());
            otherRefugesBean.setThumbImage(otherRefugesList.get(i).getThumbImage());
            otherRefugesBean.setPurchased(Boolean.valueOf(otherRefugesList.get(i).getIsPurchased()));
            otherRefugesBean.setDownloaded(Boolean.valueOf(otherRefugesList.get(i).getIsDataDownloaded()));
            otherRefugesBean.setDistance(MyApplication.getDistance(latitude, longitude, otherRefugesList.get(i).getLatitude(), otherRefugesList.get(i).getLongitude()));
            list.add(otherRefugesBean);
        }
        return list;
    }

    private void setBirdsRecyclerViewData(List<MyBirds> myBirdsList) {

        // Copies the rows into a new list before sorting, so the caller's list is left untouched,
        // and compares names ignoring case. The adapter is not updated here.
        mMyBirdsList = new ArrayList<>(myBirdsList);
        Collections.sort(mMyBirdsList, new Comparator<MyBirds>() {
            public int compare(MyBirds v1, MyBirds v2) {
                return v1.getRefugeBirdName().compareToIgnoreCase(v2.getRefugeBirdName());
            }
        });

        mBirdCountTextView.setText(String.valueOf(mMyBirdsList.size()));
    }

    /**
     * Returns this user's rows whose removed flag is the string "0"; rows set to "1" by a delete
     * are left out.
     */
    private List<MyBirds> getBirdsListOfUser() {
        MyBirdsDao myBirdsDao = mDaoSession.getMyBirdsDao();
        QueryBuilder<MyBirds> queryBuilder = myBirdsDao.queryBuilder();
        queryBuilder.where(MyBirdsDao.Properties.UserId.eq(mPreferencesManager.getUserId()), MyBirdsDao.Properties.RefugeBirdRemoved.eq("0"));
        List<MyBirds> list = queryBuilder.list();
        return list;
    }

    /**
     * The cancel text hides the search bar and returns to date order before reloading the grid.
     */
    private void setListeners() {
        mHorizontalRefugeRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mHorizontalRefugeClickListener));
        mAlphabetImageButton.setOnClickListener(this);
        mMapIconImageButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(textChangeListener);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSearchbarVisible = false;
                isFirstTime = true;
                showGridList();
            }
        });
    }

    /**
     * Refilters the grid on every change to the search text, including changes made through
     * setText.
     */
    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            searchString(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };

    /**
     * Keeps sites whose name contains the text anywhere, ignoring case. Pattern.quote makes
     * characters such as . or * literal, so "lake" matches "Big Lake Site". Blank or
     * whitespace-only text shows the full list, and nothing happens before sites have loaded.
     */
    private void searchString(String searchPrefix) {
        if (blueGooseSitesArrayList != null && blueGooseSitesArrayList.size() > 0) {
            ArrayList<BlueGooseSitesBean> results = new ArrayList<>();
            if (searchPrefix != null && (searchPrefix.trim().length() > 0)) {
                for (int i = 0; i < blueGooseSitesArrayList.size(); i++) {
                    Pattern p = Pattern.compile(Pattern.quote(searchPrefix), Pattern.CASE_INSENSITIVE);
                    Matcher m = p.matcher(blueGooseSitesArrayList.get(i).getSiteName());
                    if (m.find()) {
                        results.add(blueGooseSitesArrayList.get(i));
                    }
                }
            } else {
                results = blueGooseSitesArrayList;
            }

            setSitesGridData(results);
        }
    }

    /**
     * Finds every view and applies the layout managers created in initializeVariable; it must run
     * before setListeners, which uses these fields.
     */
    private void initializeViews(View view) {

        // Find ImageButton
        mAlphabetImageButton = (ImageButton) view.findViewById(R.id.my_passport_alphabet_icon);
        mMapIconImageButton = (ImageButton) view.findViewById(R.id.my_passport_map_icon);

        // Find TextView
        mBirdCountTextView = (TextView) view.findViewById(R.id.my_passport_birds_count_text_view);
        mBirdCountRelativeLayout = (RelativeLayout) view.findViewById(R.id.my_passport_bird_count_relative_layout);

        // Find Recycler View and Set Layout Manager
        mBirdsRecyclerView = (RecyclerView) view.findViewById(R.id.my_passport_birds_recycler_view);
        mHorizontalRefugeRecyclerView = (RecyclerView) view.findViewById(R.id.my_passport_refuge_horizontal_recycler_view);
        mBirdsRecyclerView.setLayoutManager(mVerticalLinearLayoutManager);
        mBirdsRecyclerView.setHasFixedSize(true);
        mHorizontalRefugeRecyclerView.setLayoutManager(mHorizontalLinearLayoutManager);
        mHorizontalRefugeRecyclerView.setHasFixedSize(true);

        blueGooseSiteArrowImageView = (ImageView) view.findViewById(R.id.blue_goose_site_arrow_imageView);
        slidingLayout = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);
        // The side menu is looked up through the activity's fragment manager;
        // getAvailableSitesListener calls setMenuListData on it after every fetch.
        mSideNavFragment = (SideNavFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.side_nav_fragment);

        // Only the arrow image follows the panel: it points up when collapsed and down when
        // anchored or expanded. The state is compared through its enum name.
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                CustomLog.i("slider", "onPanelStateChanged " + newState);
                if (newState.toString().equals("COLLAPSED")) {
                    blueGooseSiteArrowImageView.setImageResource(R.drawable.swipe_up_arrow);
                } else if (newState.toString().equals("ANCHORED") || newState.toString().equals("EXPANDED")) {
                    blueGooseSiteArrowImageView.setImageResource(R.drawable.swipe_down_arrow);
                }
            }
        });
        // Tapping the faded area over the content collapses the panel.
        slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        loyatyRewardsProgressView = (View) view.findViewById(R.id.loyalty_reward_preogress_view);
        blueGooseSitesRecycler = (RecyclerView) view.findViewById(R.id.blue_goose_sites_recycler_view);
        osmDroidMapView = (MapView) view.findViewById(R.id.blue_goose_sites_map_view);
        backGroundView = (View) view.findViewById(R.id.blue_goose_sites_black_back_ground);
        cancelTextView = (TextView) view.findViewById(R.id.blue_goose_sites_cancel_text_view);
        searchEditText = (EditText) view.findViewById(R.id.blue_goose_sites_search_edit_text);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the right-hand drawable clears the search text
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable. A release whose x
                    // lies within that drawable's width of the field's right edge counts as a tap
                    // on it, and returning true consumes the event so it does not reach the text
                    // field.
                    if (event.getRawX() >= (searchEditText.getRight() - searchEditText.getCompoundDrawables()[2].getBounds().width())) {
                        searchEditText.setText("");
                        hideSoftKeyboard();
                        return true;
                    }
                }
                return false;
            }
        });

        searchLinearLayout = (LinearLayout) view.findViewById(R.id.blue_goose_sites_search_linear_layout);
        blueGooseMainContentLinearLayout = (LinearLayout) view.findViewById(R.id.blue_goose_main_content_linear_layout);
        blueGooseNestedScrollView = (NestedScrollView) view.findViewById(R.id.blue_goose_main_content_nestedScrollView);
        sitesAwayTextView = (TextView) view.findViewById(R.id.my_passpord_sites_away_textView);
    }


    /**
     * Title, background, bottom bar and game icon are reapplied each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        setBackgroundImages();
        setFragmentTitle(getString(R.string.my_passport));
        setBottomLayoutVisibility(View.GONE);
        setGameIconVisibility();
    }

    // -----------------------------------------Click Listeners------------------------------------------------------------------------------//

    @Override
    public void onClick(View v) {
        // The alphabet button always reloads the grid in name order with the search bar shown; the
        // map button switches to the map only if it is not already shown.
        switch (v.getId()) {
            case R.id.my_passport_alphabet_icon:
                mAlphabetImageButton.setBackgroundResource(R.drawable.a_z_disable);
                mMapIconImageButton.setBackgroundResource(R.drawable.passive_available_sites);
                mMapIconImageButton.setClickable(true);
                isFirstTime = false;
                isSearchbarVisible = true;
                showGridList();
                break;
            case R.id.my_passport_map_icon:
                mAlphabetImageButton.setBackgroundResource(R.drawable.a_z);
                mMapIconImageButton.setBackgroundResource(R.drawable.active_available_sites);
                mAlphabetImageButton.setClickable(true);
                mMapIconImageButton.setClickable(false);
                showMapView();
                break;
            default:
                break;
        }
    }


    //------------------------------------------END_ClickListeners------------------------------------------------------------------------------------//


    // -----------------------------------------------START_OSMDroidInfoWindow----------------------------------------------------------------------------------//
    private class OSMDroidInfoWindow extends InfoWindow {

        /**
         * @param mapView the MapView the info window is shown on
         */
        public OSMDroidInfoWindow(MapView mapView) {
            // Inflates info_window_available_sites for the given map; mView in onOpen is that
            // inflated layout.
            super(R.layout.info_window_available_sites, mapView);
        }

        /**
         * Fills in the title and sets a click handler on the window. The item is cast to
         * OSMDroidMarker, so only those markers can open this window.
         */
        public void onOpen(Object item) {
            OSMDroidMarker marker = (OSMDroidMarker) item;
            String title = marker.getTitle();
            // The array position is captured for the click handler and indexes
            // blueGooseMarkersData, so that list must still be the one the markers were built
            // from.
            final Integer arrayPosition = marker.getArrayPosition();
            if (title == null) {
                title = "";
            }

            TextView markerTitle = (TextView) mView.findViewById(R.id.available_sites_info_window_title);

            markerTitle.setText(title);

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String siteName = blueGooseMarkersData.get(arrayPosition).getSiteName();
                    CustomLog.d("BlueGoose", siteName);
                    BlueGooseSitesOperations blueGooseSitesOperations = new BlueGooseSitesOperations(getActivity());
                    BlueGooseSites blueGooseSites = blueGooseSitesOperations.getInSitesData(true);

                    // If the tapped site is the one getInSitesData(true) returns, it becomes the
                    // in-site site: the refuge id is reset to -1, the transparent paths are reset
                    // and the side menu is rebuilt. Otherwise only the site id and an in-site
                    // value of "false" are stored.
                    if (blueGooseSites != null && (blueGooseSites.getSiteId() == blueGooseMarkersData.get(arrayPosition).getSiteId())) {
                        mPreferencesManager.setSiteId(blueGooseSites.getSiteId());
                        MyApplication.getInstance().initializeTransparentPaths(null, null, null);
                        mPreferencesManager.setIsInSte("true");
                        mPreferencesManager.updateRefugeId(-1);
                        ((MainActivity) MyApplication.getInstance().getCurrentActivityContext()).setSideNavigation();
                    } else {
                        mPreferencesManager.setSiteId(blueGooseMarkersData.get(arrayPosition).getSiteId());
                        mPreferencesManager.setIsInSte("false");
                    }

                    // Both branches then open the site details with the tapped bean and the marker
                    // count.
                    Navigator.navigateToSiteDetailsFragment(getActivity(), blueGooseMarkersData.get(arrayPosition), blueGooseMarkersData.size());

                }
            });
        }

        @Override
        public void onClose() {

        }
    }


    //----------------------------------------------------END_OSMDroidInfoWindow------------------------------------------------------------------------//

    // --------------------------------------------------START_Sorting Blocks----------------------------------------------------------------------------//

    //Sort refuges from nearest to farthest
    private Comparator<? super HorizontalRefugeBean> mDistanceSortComparator = new Comparator<HorizontalRefugeBean>() {
        // Compares only the integer part of each distance, so 2.3 and 2.9 count as equal.
        // Collections.sort is stable, so such refuges keep their previous relative order.
        @Override
        public int compare(HorizontalRefugeBean lhs, HorizontalRefugeBean rhs) {
            if (lhs.getDistance().intValue() < rhs.getDistance().intValue())
                return -1;
            else if (lhs.getDistance().intValue() == rhs.getDistance().intValue())
                return 0;
            else {
                return 1;
            }

        }
    };

    //Sort refuges alphabetically by name
    private Comparator<? super HorizontalRefugeBean> mAlphabetComparator = new Comparator<HorizontalRefugeBean>() {
        // String.compareTo is case-sensitive, so names starting with a capital letter sort before
        // names starting with a lowercase letter; for example "Zeta" comes before "alpha".
        @Override
        public int compare(HorizontalRefugeBean lhs, HorizontalRefugeBean rhs) {
            return lhs.getRefugeName().compareTo(rhs.getRefugeName());
        }
    };

    /**
     * Orders site names the same case-sensitive way; setSitesGridData uses it when isFirstTime is
     * false.
     */
    private Comparator<? super BlueGooseSitesBean> blueGooseSiteAlphabetComparator = new Comparator<BlueGooseSitesBean>() {
        @Override
        public int compare(BlueGooseSitesBean lhs, BlueGooseSitesBean rhs) {
            return lhs.getSiteName().compareTo(rhs.getSiteName());
        }
    };

    /**
     * Orders sites by visited time, earliest first, parsing year-month-day followed by hours,
     * minutes and seconds on a 24-hour clock. A new formatter is made for each comparison, and a
     * time that fails to parse is logged and treated as missing.
     */
    private Comparator<? super BlueGooseSitesBean> blueGooseSiteDateComparator = new Comparator<BlueGooseSitesBean>() {
        @Override
        public int compare(BlueGooseSitesBean lhs, BlueGooseSitesBean rhs) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = dateFormat.parse(lhs.getVisitedTime());
            } catch (Exception e) {
                CustomLog.e("blueGooseSiteDateComparator", e.getMessage());
            }
            try {
                date2 = dateFormat.parse(rhs.getVisitedTime());
            } catch (Exception e) {
                CustomLog.e("blueGooseSiteDateComparator", e.getMessage());
            }
            // Sites whose visited time does not parse are placed after all dated sites.
            if (date1 == null || date2 == null) {
                return date1 == null ? (date2 == null ? 0 : 1) : -1;
            }
            // With both dates present, earlier visits come first.
            return date1.compareTo(date2);
        }
    };


    // --------------------------------------------------END_Sorting Blocks----------------------------------------------------------------------------//

    // In case, user wants to navigate to other refuges' details screen
    private RecyclerItemClickListener.OnItemClickListener mHorizontalRefugeClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        // Stores the tapped refuge as current, then refreshes the side menu and the transparent
        // paths. Signed-out users go to sign-in; others start a score fetch that continues in
        // profileScoreListener. The position indexes mPurchasedRefugesList, the same list object
        // given to the adapter after sorting.
        @Override
        public void onItemClick(View view, int position) {

            HorizontalRefugeBean object = mPurchasedRefugesList.get(position);
            mPreferencesManager.updateRefugeId(object.getRefugeId());
            mPreferencesManager.updateRefugeName(object.getRefugeName());
            ((MainActivity) getActivity()).setSideNavigation();
            MyApplication.getInstance().initializeTransparentPaths(object.getBackground(), object.getImageUrl(), object.getSplashImage());
            if (mPreferencesManager.getUserId() == -1) {
                Navigator.navigateToSignInFragment(getActivity());
            } else {
                new MyProfileScoresMapper(getActivity()).getProfileScores(object, profileScoreListener);
            }

        }
    };

    /**
     * When the fetched refuge is not yet downloaded, its data download is started first.
     * Navigation to the refuge details happens as soon as that call returns.
     */
    public MyProfileScoresMapper.MyProfileScoresListener profileScoreListener = new MyProfileScoresMapper.MyProfileScoresListener() {
        @Override
        public void onTaskCompleted(HorizontalRefugeBean body) {
            if (!body.getDownloaded()) {
                new RefugeDataMapper(getActivity()).downloadRefugeData(null, body.getRefugeId(), false);
            }
            Navigator.navigateToMyPassportRefugeDetailsFragment(getActivity(), body);
        }
    };

}
