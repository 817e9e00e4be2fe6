/*
 * Runs the in-game map screen. It draws question markers and a game path on both a Google map and
 * an osmdroid offline map, shows whichever one suits the network state, and tracks the player to
 * unlock questions. onViewCreated wires preferences and views, and getMapAsync later calls
 * onMapReady, which either builds a fresh question set into the LocationList table or redraws the
 * rows already saved there. MainActivity pushes fixes through onLocationUpdated and score changes
 * through clueUpdate; a fix within 25 metres of an unanswered point marks it answered, redraws
 * both maps and, after an optional countdown toast, opens the clue screen. Game state is shared
 * through PreferencesManager and the fields mGameSeasonId and mGameSetId, which the season and set
 * lookups must fill before questions are read.
 */
package com.sydelin.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.GameBasicDataDao;
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.db.dao.GameQuestionsDao;
import com.sydelin.db.dao.GameSeasons;
import com.sydelin.db.dao.GameSeasonsDao;
import com.sydelin.db.dao.GameSets;
import com.sydelin.db.dao.GameSetsDao;
import com.sydelin.db.dao.LocationList;
import com.sydelin.db.dao.LocationListDao;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.interfaces.ClueScoreUpdate;
import com.sydelin.interfaces.LocationToGamePath;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.widgets.OSMDroidMarker;
import com.sydelin.ui.widgets.PageIndicator;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.bonuspack.overlays.Polyline;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * This Fragment handles the Game Screen which displays the Map and status of the Game.
 */
public class GameScreenFragment extends BaseFragment implements LocationToGamePath, ClueScoreUpdate, OnMapReadyCallback {

  /**
   * Set to the hosting activity in onViewCreated, and used here only to build the
   * PreferencesManager.
   */
  private Context mContext;
  /**
   * osmdroid map used when there is no network. Markers, path and player marker are added to it as
   * well as to the Google map, whatever its visibility.
   */
  private MapView mOsmDroidMapView;
  private FrameLayout mMapFrameLayout;
  private PreferencesManager mPreferencesManager;
  private ImageButton mtop_bar_game_layout_game_end;
  private TextView mTopBarTotalScoreTextView;
  private TextView mTopBarQuestionTextView;
  private TextView mTopBarGameStartedDistanceTextView;
  private ImageView seperatorImageView1, seperatorImageView2;
  private DaoSession mDaoSession;
  /**
   * Season chosen by setAppropriateSeasonId. It is reset to 0 only when the refuge has no seasons
   * at all, and the set and question queries filter on it.
   */
  private Long mGameSeasonId = 0L;
  /**
   * Starts at 1 and is replaced by setAppropriateSetId only when a matching GameSets row exists.
   * It is stored with each unlocked answer and passed to the well-done screen on game end.
   */
  private Long mGameSetId = 1L;
  /**
   * Single player marker on the osmdroid map. It is created lazily and re-added after
   * questionDistanceFromCurrentPosition clears all overlays.
   */
  private Marker mLocationMarker;
  /**
   * Last fix from onLocationUpdated, together with mCurrentLongitude. It is updated only while the
   * game-end button has not been confirmed, and it is the point measured against in the 25 m
   * unlock test.
   */
  private double mCurrentLatitude = 0.0;
  private double mCurrentLongitude = 0.0;
  private CountDownTimer mCountDownTimer;
  /**
   * Countdown frame counter. It is set to 10 before the timer starts, and each tick shows
   * timerDrawables[mTimerCount - 1] and then decrements it, so frames run timer10, timer9 and so
   * on.
   */
  private int mTimerCount;
  /**
   * Most recent player created by playAudio; stop() acts only on this one.
   */
  private MediaPlayer mp;
  /**
   * Answer of the question just unlocked. It is written to preferences at once, or in onFinish
   * when the countdown toast is shown first.
   */
  private String answerTobeUpdated = "";
  /**
   * Recomputed by setIsTimerTobeShowedValue just before it is read after each unlock.
   */
  private boolean isTimerTobeShowed = false;
  /**
   * Its visibility and clickable state gate the countdown timer and the clue page indicator in
   * several methods, not just its own clicks.
   */
  private ImageButton mClueSearchImageButton;
  // views from included layout
  private View mTopBarLayout;
  private PageIndicator cluesPageIndicator;
  /**
   * Opens the clue screen only when an answer is stored in preferences, passing the map frame
   * height so the clue screen can size itself to it.
   */
  private OnClickListener mOnClueSearchClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      if (mPreferencesManager.getAnswer() != null) {
        Navigator.navigateToClueScreenFragment(getActivity(), mMapFrameLayout.getHeight());
      }
    }
  };
  /**
   * Game end asks for confirmation first. On "yes" the activity flag is set before gameEnd runs,
   * so later location updates stop moving the map and unlocking questions.
   */
  private OnClickListener mGameEndClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      PositiveClick onPositiveClick = new PositiveClick() {
        @Override
        public void onClick() {
          ((MainActivity)getActivity()).setIsGameEndButtonClicked(true);
          gameEnd();
        }
      };
      // The "no" label is passed as the negative button and "yes" as the positive one; only the
      // positive choice has a callback here.
      MyApplication.getInstance().showAlertWithPositiveNegativeButton(getString(R.string.clue_screen_game_end_header), getString(R.string.clue_screen_game_end_message), getString(R.string.no), getString(R.string.yes), onPositiveClick);
    }
  };

  // Google Map Integration
  private GoogleMap mGoogleMap;
  /**
   * Child fragment looked up in initializeViews. Its view is shown when online and hidden when
   * offline, opposite to mOsmDroidMapView.
   */
  private SupportMapFragment mGoogleMapFragment;

  public GameScreenFragment() {
  }

  /**
   * Inflates the game screen layout
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.new_fragment_game_screen, container, false);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: initializeVariables creates mPreferencesManager, which initializeViews' later
    // callbacks and viewHandling read, and setListeners needs the buttons found by
    // initializeViews.
    mContext = getActivity();
    initializeVariables();
    initializeViews(view);
    setListeners();
    viewHandling();
  }

  /**
   * Called once the Google map from getMapAsync is ready. A null game data array in the activity
   * means a new game: a fresh question set is written to LocationList and the clue button is
   * hidden until a question unlocks. Otherwise the current season and the last shown set are
   * restored and markers are redrawn from the saved rows.
   */
  @Override public void onMapReady(GoogleMap mGoogleMap) {
    this.mGoogleMap = mGoogleMap;
    setMapView();
    updateRefugeNameInPreferenceData();
    if (((MainActivity) getActivity()).isGameDataArrayNull()) {
      updateLocationListTableAndSetMarkersOnMaps();
      ((MainActivity) getActivity()).setGameDataArrayNull(false);
      mClueSearchImageButton.setVisibility(View.INVISIBLE);
    } else {
      // Setting Season and SetId
      setAppropriateSeasonId(GenericMethods.getDateStringToCheckForSeasons(),
        mPreferencesManager.getGameRefugeId());
      // Passing true picks a set already marked shown, the last row the query returns, so a
      // resumed game finds the set that updateSeasonIdShowed marked when it began.
      setAppropriateSetId(mPreferencesManager.getGameRefugeId(), true);
      setMarkersUsingLocationList();
    }
    // A null location makes setGameStartedDistance take the activity's last known location.
    setGameStartedDistance(null);
  }

  /**
   * Reads every LocationList row (null filter) and adds one marker per row to each map, using the
   * answered or unanswered icon. Coordinates are narrowed to float before use. The Google marker
   * is skipped when the map is null, but the osmdroid marker is always added.
   */
  private void setMarkersUsingLocationList() {
    LocationListDao locationListDao = MyApplication.getDaoMaster().newSession().getLocationListDao();
    List<LocationList> mLocationListData = getLocationListData(locationListDao, null);
    for (int i = 0; i < mLocationListData.size(); i++) {
      boolean isMarkerAnswered = mLocationListData.get(i).getIsAnswered();
      BitmapDescriptor testMarker;
      if (isMarkerAnswered) {
        testMarker = BitmapDescriptorFactory.fromResource(R.drawable.question_answered);
      } else {
        testMarker = BitmapDescriptorFactory.fromResource(R.drawable.question_unanswered);
      }
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.icon(testMarker);
      LatLng latLng = new LatLng(mLocationListData.get(i).getLatitude().floatValue(), mLocationListData.get(i).getLongitude().floatValue());
      markerOptions.position(latLng);
      markerOptions.draggable(false);
      if (mGoogleMap != null) {
        mGoogleMap.addMarker(markerOptions);
      }
      Marker marker = new OSMDroidMarker(mOsmDroidMapView);
      marker.setPosition(
        new GeoPoint(mLocationListData.get(i).getLatitude().floatValue(), mLocationListData.get(i).getLongitude().floatValue()));
      if (mLocationListData.get(i).getIsAnswered()) {
        marker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_answered));
      } else {
        marker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_unanswered));
      }
      // An anchor of (0.5, 1.0) puts the bottom-centre of the icon on the coordinate, so the pin's
      // tip marks the question point.
      marker.setAnchor(0.5f, 1.0f);
      mOsmDroidMapView.getOverlays().add(marker);
    }
  }

  /** Set the OpenStreetMap View */
  private void setMapView() {
    try {
      mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
      mGoogleMap.getUiSettings().setCompassEnabled(false);
      mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
      mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
      mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
      // Both fine and coarse permissions must be granted; setMyLocationEnabled throws a
      // SecurityException without location permission.
      if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
          PackageManager.PERMISSION_GRANTED) {
        mGoogleMap.setMyLocationEnabled(true);
      }
      mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
      mGoogleMap.moveCamera(CameraUpdateFactory
        .newCameraPosition(new CameraPosition.Builder().target(mGoogleMap.getCameraPosition().target)
          .zoom(mGoogleMap.getCameraPosition().zoom)
          .build()));
      if (MyApplication.getInstance().isConnectedToInterNet()) {
        mOsmDroidMapView.setVisibility(View.GONE);
        mGoogleMapFragment.getView().setVisibility(View.VISIBLE);
        if (((MainActivity) getActivity()).getLocation() != null) {
          Location mCurrentLocation = ((MainActivity) getActivity()).getLocation();
          LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
          mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
      } else {
        mOsmDroidMapView.setVisibility(View.VISIBLE);
        mGoogleMapFragment.getView().setVisibility(View.GONE);
      }
    } catch (NullPointerException e) {
      CustomLog.e("GameScreen", e.getMessage());
    }
    // osmdroid zoom controls and zoom level 18 are set whether or not that map is the one shown.
    mOsmDroidMapView.setBuiltInZoomControls(true);
    mOsmDroidMapView.getController().setZoom(18);
    mOsmDroidMapView.setMultiTouchControls(true);
    if (MyApplication.getInstance().isConnectedToInterNet()) {
      mOsmDroidMapView.setVisibility(View.GONE);
      mGoogleMapFragment.getView().setVisibility(View.VISIBLE);
      if (((MainActivity) getActivity()).getLocation() != null) {
        Location mCurrentLocation = ((MainActivity) getActivity()).getLocation();
        LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        if (mGoogleMap != null) {
          mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
      }
    } else {
      mOsmDroidMapView.setVisibility(View.VISIBLE);
      mGoogleMapFragment.getView().setVisibility(View.GONE);
    }
    // The game path is drawn on both maps each time the map is set up; an empty list from
    // readPathCsv adds empty polylines.
    drawPaths(readPathCsv());
  }

  /**
   * Builds one Google PolylineOptions and one osmdroid Polyline from the same points. The second
   * color() call replaces RED with the game path color. The Google line is 16 wide and the
   * osmdroid stroke is 5. Each polyline is added only if its map exists.
   */
  private void drawPaths(List<LatLng> latLngs) {
    PolylineOptions options = new PolylineOptions();
    options.color(Color.RED);
    options.width(16);
    options.color(ContextCompat.getColor(getActivity(), R.color.gamepathcolor));
    Polyline polyline = new Polyline(getActivity());
    polyline.getPaint().setStrokeWidth(5);
    polyline.setColor(ContextCompat.getColor(getActivity(), R.color.gamepathcolor));
    List<GeoPoint> geoPoints = new ArrayList<>();
    for (int i = 0; i < latLngs.size(); i++) {
      options.add(latLngs.get(i));
      geoPoints.add(new GeoPoint(latLngs.get(i).latitude, latLngs.get(i).longitude));
    }
    if (mOsmDroidMapView != null) {
      polyline.setPoints(geoPoints);
      mOsmDroidMapView.getOverlayManager().add(polyline);
    }
    if (mGoogleMap != null) {
      mGoogleMap.addPolyline(options);
    }
  }

  /**
   * Loads the path file named in GameBasicData and parses one "lat,lon" pair per line. For
   * example, the line "45.10, -122.60" becomes LatLng(45.10, -122.60). Tokens after the second are
   * ignored. Reading stops at end of file or at the first empty line. Only IOException is caught,
   * so a non-numeric value throws NumberFormatException and a line with one token throws
   * NoSuchElementException to the caller. With no path configured the list is empty.
   */
  private List<LatLng> readPathCsv() {
    List<LatLng> points = new ArrayList<>();
    String pathTemp = getPathFileLocation();
    if (pathTemp!=null) {
      File gpxfile = new File(
          FileManager.getPathFromUri(pathTemp));
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(gpxfile), "UTF-8"));
        String mLine;
        mLine = reader.readLine();
        while (mLine != null && mLine.length() != 0) {
          StringTokenizer st = new StringTokenizer(mLine, ",");
          double lat = Double.parseDouble(st.nextToken().trim());
          double lon = Double.parseDouble(st.nextToken().trim());
          LatLng point = new LatLng(lat, lon);
          points.add(point);
          mLine = reader.readLine();
        }
        reader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return points;
  }

  /**
   * Returns the game path of the first GameBasicData row for the game refuge. It returns null when
   * there is no row or when the path is null or empty, which readPathCsv treats as "no path".
   */
  private String getPathFileLocation() {
    String pathFilePath;
    DaoSession daoSession = MyApplication.getDaoMaster().newSession();
    GameBasicDataDao dao = daoSession.getGameBasicDataDao();
    QueryBuilder<GameBasicData> qbin = dao.queryBuilder();
    qbin.where(GameBasicDataDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()));
    List<GameBasicData> gameInRefugeId = qbin.list();
    if (gameInRefugeId.size() > 0) {
      if (gameInRefugeId.get(0).getGamePath() != null && !gameInRefugeId.get(0).getGamePath().equals("")) {
        pathFilePath = gameInRefugeId.get(0).getGamePath();
        return pathFilePath;
      }
      return null;
    }
    return null;
  }

  /**
   * Chooses the set for the current refuge and mGameSeasonId, so setAppropriateSeasonId must run
   * first. IsShowed is a string column compared with "true" or "false". With true the last shown
   * set is taken, with false the first unshown one. When none match, every row with the opposite
   * value is flipped and the query is rerun. Example: starting a game (false) when all three sets
   * read "true" turns all three to "false" and picks the first. If rows still don't match,
   * mGameSetId keeps its value.
   */
  private void setAppropriateSetId(Integer refugeId, Boolean isGameCompleted) {
    Boolean mGameSetCompletedFlag = isGameCompleted;
    Boolean mGameSetCompletedFlag1 = !isGameCompleted;
    GameSetsDao gameSetsDao = MyApplication.getDaoMaster().newSession().getGameSetsDao();
    Query<GameSets> bulkGameSetsData = gameSetsDao.queryBuilder()
      .where(GameSetsDao.Properties.RefugeId.eq(refugeId),
        GameSetsDao.Properties.SeasonId.eq(mGameSeasonId.intValue()),
        GameSetsDao.Properties.IsShowed.eq(mGameSetCompletedFlag.toString()))
      .distinct().build();
    List<GameSets> lsbGameSet = bulkGameSetsData.list();
    if (lsbGameSet.size() > 0) {
      
      if (mGameSetCompletedFlag) {
        mGameSetId = lsbGameSet.get(lsbGameSet.size() - 1).getSetId();
      } else {
        mGameSetId = lsbGameSet.get(0).getSetId();
      }
    } else {
      
      // Parameter index 2 is the third condition in the where clause, IsShowed, so the same query
      // is reused with the opposite value.
      bulkGameSetsData.setParameter(2, mGameSetCompletedFlag1.toString());
      List<GameSets> gameSets = bulkGameSetsData.list();
      for (int i = 0; i < gameSets.size(); i++) {
        if (mGameSetCompletedFlag) {
          gameSets.get(i).setIsShowed("true");
        } else {
          gameSets.get(i).setIsShowed("false");
        }
        gameSetsDao.update(gameSets.get(i));
      }
      // The query is switched back to the requested value after the flips, so the rerun sees the
      // rows just updated.
      bulkGameSetsData.setParameter(2, mGameSetCompletedFlag.toString());
      lsbGameSet = bulkGameSetsData.list();
      if (lsbGameSet.size() > 0) {
        if (mGameSetCompletedFlag) {
          mGameSetId = lsbGameSet.get(lsbGameSet.size() - 1).getSetId();
        } else {
          mGameSetId = lsbGameSet.get(0).getSetId();
        }
      }
    }
  }

  /**
   * compareTo on the date strings is a text comparison, so the current date and the season bounds
   * must share a format whose text order matches date order. Both bounds are inclusive. A later
   * matching season overwrites an earlier one. If seasons exist but none matches, mGameSeasonId
   * keeps its previous value; only an empty list resets it to 0.
   */
  private void setAppropriateSeasonId(String currentDate, Integer refugeId) {
    DaoSession daoSession = MyApplication.getDaoMaster().newSession();
    GameSeasonsDao gameSeasonsDao = daoSession.getGameSeasonsDao();
    QueryBuilder<GameSeasons> qb = gameSeasonsDao.queryBuilder();
    qb.where(GameSeasonsDao.Properties.RefugeId.eq(refugeId));
    List<GameSeasons> seasonsInRefuge = qb.list();
    for (int i = 0; i < seasonsInRefuge.size(); i++) {
      if (currentDate.compareTo(seasonsInRefuge.get(i).getSeasonEndDate()) <= 0) {
        if (currentDate.compareTo(seasonsInRefuge.get(i).getSeasonStartDate()) >= 0) {
          mGameSeasonId = seasonsInRefuge.get(i).getSeasonId();
        }
      }
    }
    if (seasonsInRefuge.size() == 0) {
      mGameSeasonId = 0L;
    }
  }

  /**
   * Returns questions for the refuge plus the current set and season fields, so both selectors
   * must have run before this call.
   */
  private List<GameQuestions> getQuestionsListForSelectedSet(Integer refugeId) {
    GameQuestionsDao gameQuestionsDao = MyApplication.getDaoMaster().newSession().getGameQuestionsDao();
    QueryBuilder<GameQuestions> qb = gameQuestionsDao.queryBuilder();
    qb.where(GameQuestionsDao.Properties.RefugeId.eq(refugeId),
      GameQuestionsDao.Properties.SetId.eq(mGameSetId.intValue()),
      GameQuestionsDao.Properties.SeasonId.eq(mGameSeasonId));
    return qb.list();
  }

  /**
   * Marks the chosen set shown ("true") so the next new game's false-flag lookup skips it until
   * the flip-over in setAppropriateSetId resets the rotation. Only the first matching row is
   * updated.
   */
  private void updateSeasonIdShowed(Integer refugeId) {
    DaoSession daoSession = MyApplication.getDaoMaster().newSession();
    GameSetsDao gameSetsDao = daoSession.getGameSetsDao();
    QueryBuilder<GameSets> qb = gameSetsDao.queryBuilder();
    qb.where(GameSetsDao.Properties.RefugeId.eq(refugeId), GameSetsDao.Properties.SetId.eq(mGameSetId.intValue()),
      GameSetsDao.Properties.SeasonId.eq(mGameSeasonId));
    List<GameSets> updateShowed = qb.list();
    if (updateShowed.size() > 0) {
      updateShowed.get(0).setIsShowed("true");
      gameSetsDao.update(updateShowed.get(0));
    }
  }

  /**
   * Starts a new game. It wipes LocationList, picks the season, then an unshown set, loads that
   * set's questions and marks the set shown. It then zeroes the score preferences and, per
   * question, adds its points, stores an unanswered row and draws an unanswered marker on both
   * maps. Example: questions worth 10, 20 and 30 leave game total points at 60.
   */
  private void updateLocationListTableAndSetMarkersOnMaps() {
    DaoSession daoSession = MyApplication.getDaoMaster().newSession();
    LocationListDao locationListDao = daoSession.getLocationListDao();
    locationListDao.deleteAll();
    setAppropriateSeasonId(GenericMethods.getDateStringToCheckForSeasons(), mPreferencesManager.getGameRefugeId());
    setAppropriateSetId(mPreferencesManager.getGameRefugeId(), false);
    List<GameQuestions> questionListForSelectedSet =
      getQuestionsListForSelectedSet(mPreferencesManager.getGameRefugeId());
    updateSeasonIdShowed(mPreferencesManager.getGameRefugeId());
    mPreferencesManager.updateTotalScore(0);
    mPreferencesManager.updateCluesScore(0);
    mPreferencesManager.updateGameUsedClues(0);
    mPreferencesManager.updateGameCluePercentage(0.0f);
    mPreferencesManager.updateGameCorrectAnswerQuestions(0);
    mPreferencesManager.updateGameTotalPoints(0);
    for (int i = 0; i < questionListForSelectedSet.size(); i++) {
      // The points accumulate onto the total reset above.
      mPreferencesManager.updateGameTotalPoints(questionListForSelectedSet.get(i).getQuestionTotalPoints().intValue() + mPreferencesManager.getGameTotalPoints());
      // Each row stores the question's coordinates and answer with isAnswered false; the unlock
      // test later matches on these rows, not on GameQuestions.
      LocationList locationList = new LocationList(PrimaryKeyFetch.getLocationListPrimaryKey(locationListDao),
        questionListForSelectedSet.get(i).getLat(), questionListForSelectedSet.get(i).getLon(), questionListForSelectedSet.get(i).getAnswer(), false);
      locationListDao.insert(locationList);
      BitmapDescriptor testMarker = BitmapDescriptorFactory.fromResource(R.drawable.question_unanswered);
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.icon(testMarker);
      LatLng latLng =
        new LatLng(questionListForSelectedSet.get(i).getLat().floatValue(), questionListForSelectedSet.get(i).getLon().floatValue());
      markerOptions.position(latLng);
      markerOptions.draggable(false);
      // A null Google map raises a NullPointerException that is logged, so the osmdroid marker
      // below is still drawn.
      try {
        mGoogleMap.addMarker(markerOptions);
      }catch(NullPointerException e){
        CustomLog.e("GameScreenFragment",e.getMessage());
      }
      Marker marker = new OSMDroidMarker(mOsmDroidMapView);
      marker.setPosition(
        new GeoPoint(questionListForSelectedSet.get(i).getLat().floatValue(), questionListForSelectedSet.get(i).getLon().floatValue()));
      marker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_unanswered));
      marker.setAnchor(0.5f, 1.0f);
      mOsmDroidMapView.getOverlays().add(marker);
    }
  }

  // ---------------- UI and viewHandling -----------------//

  /**
   * Set Game Started Distance of current position from nearest co-ordinate
   */
  private void setGameStartedDistance(Location passlocation) {
    // Until a question has been answered, the top bar reads "game begins in... <distance>" and the
    // maps follow the player. After that the distance text is hidden and the maps are not moved
    // from here.
    if (!mPreferencesManager.isGameQuestionAnswered()) {
      mTopBarGameStartedDistanceTextView.setVisibility(View.VISIBLE);
      Location location;
      if (passlocation == null) {
        location = ((MainActivity) getActivity()).getLocation();
      } else {
        location = passlocation;
      }
      mTopBarGameStartedDistanceTextView.setText(getString(R.string.game_begins_in) + "... " + getDistanceAndType(location));
      moveMapToUserLocation(location);
    } else {
      mTopBarGameStartedDistanceTextView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Each map is moved only when both it and the location are non-null; the osmdroid map also gets
   * the player marker at zoom 18.
   */
  private void moveMapToUserLocation(Location location) {
    Location mCurrentLocation = location;
    if (mGoogleMap != null && location != null) {
      LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
      mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }
    if (mOsmDroidMapView != null && location != null) {
      mOsmDroidMapView.getController()
          .animateTo(new GeoPoint(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
      mOsmDroidMapView.getController().setZoom(18);
      showUserLocationOnOsmDroidMap(location);
    }
  }

  /**
   * Calculate distance of current position from nearest co-ordinate
   */
  private long calculateGameStartDistance(Location location) {
    long minimumDistance = 1000;
    if (location != null) {
      DaoSession daoSession = MyApplication.getDaoMaster().newSession();
      LocationListDao locationListDao = daoSession.getLocationListDao();
      List<LocationList> mLocationListData = getLocationListData(locationListDao, null);
      for (int i = 0; i < mLocationListData.size(); i++) {
        Float distance =
          MyApplication.getDistance(location.getLatitude(), location.getLongitude(),
            mLocationListData.get(i).getLatitude().floatValue(), mLocationListData.get(i).getLongitude().floatValue());
        distance = distance - 25;
        // The i == 0 test makes the first point replace the default of 1000 even when it is
        // farther away.
        if (i == 0 || minimumDistance > distance) {
          // longValue truncates toward zero, so 15.7 becomes 15 and -15.7 becomes -15.
          minimumDistance = distance.longValue();
        }
      }
      return minimumDistance;
    }
    return minimumDistance;
  }

  /**
   * Formats the absolute distance. Metric mode shows 250 m or more in kilometres to two decimals,
   * with Km up to 1 and Kms above: 750 gives 0.75 Km and 1500 gives 1.5 Kms. Shorter distances are
   * rounded metres. Imperial mode converts to feet and switches to miles from 1320 ft, a quarter
   * of 5280: 500 m is 1640.42 ft and shows as 0.31 Miles. Since roundedDistance is a float, whole
   * values print with ".0", as in "15.0 Meters".
   */
  private String getDistanceAndType(Location location) {
    float distance = Math.abs(calculateGameStartDistance(location));
    String unitText;
    float roundedDistance;
    if (mPreferencesManager.getUnitsOfMeasure()) {
      if (distance >= 250) {
        roundedDistance = distance / 1000;
        roundedDistance = Float.parseFloat(String.format(Locale.US, "%.2f", roundedDistance));
        if(distance / 1000 <= 1) {
          unitText = getResources().getString(R.string.Km);
        } else {
          unitText = getResources().getString(R.string.Kms);
        }
      } else {
        roundedDistance = Math.round(distance);
        if(roundedDistance <=1){
          unitText = getResources().getString(R.string.Meter);;
        } else {
          unitText = getResources().getString(R.string.Meters);
        }
      }
    } else {
      distance = (float) (distance * 3.28084);
      if(distance >= 1320) {
        // The mile value is rounded to two decimals by scaling by 100, rounding and dividing back.
        roundedDistance = (float) (Math.round((float)(distance/5280.0)*100.0)/100.0);
        unitText = getResources().getString(R.string.Miles);
      } else {
        // Feet are truncated, not rounded, so 99.9 ft shows as 99.0 Feet.
        roundedDistance = (int)distance;
        if(roundedDistance <=1){
          unitText = getResources().getString(R.string.Foot);
        } else {
          unitText = getResources().getString(R.string.Feet);
        }

      }
    }
    return (roundedDistance + " " + unitText);
  }

  /**
   * Set refuge name which is required to display in Clue Screen
   */
  private void updateRefugeNameInPreferenceData() {
    OtherRefugesOperations otherRefugesOperations = new OtherRefugesOperations(getContext());
    OtherRefuges refugeData = otherRefugesOperations.getRefugeData(mPreferencesManager.getRefugeId(), Constants.DEFAULT_PROJECT_ID);
    if (refugeData != null) {
      mPreferencesManager.updateRefugeName(refugeData.getName());
    }
  }

  /**
   * Shows one of the two maps according to connectivity. The child map fragment's view is checked
   * for null here, unlike in setMapView. The top bar is filled only when the score is non-negative
   * and no clue is open. The page indicator is set up only when the clue button is clickable and
   * visible and the question has clues.
   */
  private void viewHandling() {
    if (MyApplication.getInstance().isConnectedToInterNet()) {
      mOsmDroidMapView.setVisibility(View.GONE);
      if(mGoogleMapFragment!=null&& mGoogleMapFragment.getView()!=null) {
        mGoogleMapFragment.getView().setVisibility(View.VISIBLE);
      }
    } else {
      mOsmDroidMapView.setVisibility(View.VISIBLE);
      if(mGoogleMapFragment!=null&& mGoogleMapFragment.getView()!=null) {
        mGoogleMapFragment.getView().setVisibility(View.GONE);
      }
    }
    /**Top bar UI Updations*/
    if (mPreferencesManager.getTotalScore() >= 0 && !((MainActivity) getActivity()).getIsClueOpened()) {
      mTopBarTotalScoreTextView.setText(mPreferencesManager.getTotalScore().toString());
      if (mPreferencesManager.getAnswer() != null) {
        mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier);
      } else {
        mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier_dull);
      }
      if (((MainActivity) getActivity()).getIsClueOpened()) {
        mClueSearchImageButton.setVisibility(View.INVISIBLE);
      } else {
        mClueSearchImageButton.setVisibility(View.VISIBLE);
        mTopBarGameStartedDistanceTextView.setVisibility(View.GONE);
        mtop_bar_game_layout_game_end.setVisibility(View.VISIBLE);
        seperatorImageView1.setVisibility(View.VISIBLE);
        seperatorImageView2.setVisibility(View.VISIBLE);
      }
      if (mPreferencesManager.getCluesScore() >= 0 && !((MainActivity) getActivity()).isClueOpened()) {
        mTopBarQuestionTextView.setText(mPreferencesManager.getCluesScore() + "");
      }
      if (mClueSearchImageButton.isClickable() && mClueSearchImageButton.getVisibility() == View.VISIBLE
        && mPreferencesManager.getGameQuestionTotalClues() > 0) {
        cluesPageIndicator = (PageIndicator) mTopBarLayout.findViewById(R.id.top_bar_game_layout_pageIndicator);
        cluesPageIndicator.setTotalNoOfDots(mPreferencesManager.getGameQuestionTotalClues());
        cluesPageIndicator.setActiveDot(0);
        cluesPageIndicator.setDotSpacing(1);
        mTopBarGameStartedDistanceTextView.setVisibility(View.GONE);
        mtop_bar_game_layout_game_end.setVisibility(View.VISIBLE);
        seperatorImageView1.setVisibility(View.VISIBLE);
        seperatorImageView2.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setListeners() {
    // Game end and clue search are the only buttons this fragment listens to directly.
    mtop_bar_game_layout_game_end.setOnClickListener(mGameEndClickListener);
    //Set onClick listener to Clue Search Image Button
    mClueSearchImageButton.setOnClickListener(mOnClueSearchClickListener);
  }

  //Initialise Views in XML layout
  private void initializeViews(View view) {
    // views from include layout of top bar
    mTopBarLayout = view.findViewById(R.id.top_reference_layout);
    // The game-end button and both separators start hidden; viewHandling, an unlock or clueUpdate
    // shows them again.
    cluesPageIndicator = (PageIndicator) mTopBarLayout.findViewById(R.id.top_bar_game_layout_pageIndicator);
    mtop_bar_game_layout_game_end = (ImageButton) mTopBarLayout.findViewById(R.id.top_bar_game_layout_game_end);
    mtop_bar_game_layout_game_end.setVisibility(View.GONE);
    seperatorImageView1 = (ImageView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_seperator_1);
    seperatorImageView1.setVisibility(View.GONE);
    seperatorImageView2 = (ImageView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_seperator_2);
    seperatorImageView2.setVisibility(View.GONE);
    mTopBarQuestionTextView = (TextView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_question_score_textView);
    mTopBarTotalScoreTextView = (TextView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_total_score_textView);
    mTopBarGameStartedDistanceTextView = (TextView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_distance_textView);
    mMapFrameLayout = (FrameLayout) view.findViewById(R.id.game_screen_map_frame_layout);
    //Offline OSM MapView View
    mOsmDroidMapView = (MapView) view.findViewById(R.id.game_screen_offline_mapview);
    //Google Maps
    mGoogleMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.game_screen_map_fragment);
    // Registers this fragment for onMapReady, so all Google map work waits for that callback.
    mGoogleMapFragment.getMapAsync(this);
    mClueSearchImageButton = (ImageButton) view.findViewById(R.id.game_screen_search);
  }

  //Initialise Variables
  private void initializeVariables() {
    // Setting the continue flag here allows location updates to unlock a question. When the game's
    // refuge differs from the current one, the current refuge is switched and the side navigation
    // rebuilt before the game is flagged started.
    mPreferencesManager = new PreferencesManager(mContext);
    mDaoSession = MyApplication.getDaoMaster().newSession();
    mPreferencesManager.updateGameContinueFlag(true);
    if (mPreferencesManager.getGameRefugeId() != mPreferencesManager.getRefugeId()) {
      mPreferencesManager.updateRefugeId(mPreferencesManager.getGameRefugeId());
      ((MainActivity) MyApplication.getInstance().getCurrentActivityContext()).setSideNavigation();
    }
    mPreferencesManager.updateIsGameStarted(true);
  }

  /**
   * Selects the last shown set for the current season, which is the set this game started on, and
   * hands its id to the well-done screen.
   */
  private void gameEnd() {
    setAppropriateSeasonId(GenericMethods.getDateStringToCheckForSeasons(),
      mPreferencesManager.getGameRefugeId());
    setAppropriateSetId(mPreferencesManager.getGameRefugeId(), true);
    Navigator.navigateToWellDoneFragment(getActivity(), mGameSetId);
  }
  /**
   * The distance text is refreshed on every fix. Position tracking and unlocking stop once game
   * end is confirmed. The continue flag is false while an unlock is being processed and is set
   * back by the unlock toast or the clue screen, so one approach cannot unlock two questions at
   * once.
   */
  @Override public void onLocationUpdated(Location location) {
    setGameStartedDistance(location);
    if (!((MainActivity) getActivity()).isGameEndButtonClicked()) {
      mCurrentLatitude = location.getLatitude();
      mCurrentLongitude = location.getLongitude();
      moveMapToUserLocation(location);
      if (mPreferencesManager.getGameContinueFlag()) {
        // unlock a question when the user is within 25 meters of it
        questionDistanceFromCurrentPosition();
      }
    }
  }

  /** Show current user location on OSM DROID map for offline feature.
   *
   * @param location current user location
   */
  private void showUserLocationOnOsmDroidMap(Location location) {
    // The marker is created once and then only moved, so all fixes share one object.
    if (mLocationMarker == null) {
      mLocationMarker = new Marker(mOsmDroidMapView);
    }
    mLocationMarker.setPosition(new GeoPoint(location.getLatitude(), location.getLongitude()));
    mLocationMarker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.circle_map_large));
    mLocationMarker.setAnchor(0.5f, 1.0f);
    mOsmDroidMapView.getOverlays().add(mLocationMarker);
  }

  /**
   * Unlocks the first unanswered question within 25 m. The value from getDistance is compared as
   * metres despite the variable name. The loop stops after the first unlock, so only one question
   * is marked answered per pass.
   */
  private void questionDistanceFromCurrentPosition() {
    LocationListDao locationListDao = MyApplication.getDaoMaster().newSession().getLocationListDao();
    // Only unanswered rows are tested. A list of size 1 at the moment of unlocking means this is
    // the last question of the set.
    List<LocationList> mLocationListData = getLocationListData(locationListDao, false);
    for (int i = 0; i < mLocationListData.size(); i++) {
      Float distanceInMiles =
        MyApplication.getDistance(mCurrentLatitude, mCurrentLongitude, mLocationListData.get(i).getLatitude().floatValue(),
          mLocationListData.get(i).getLongitude().floatValue());
      // Points closer than 25 unlock; the distance text uses the same 25 as its zero.
      if (distanceInMiles < 25.0f) {
        mPreferencesManager.updateGameQuestionAnswered(true);
        // Check to get the last question
        if (mLocationListData.size() == 1) {
          ((MainActivity) getActivity()).setIsLastQuestion(true);
        }
        // Clearing the continue flag stops onLocationUpdated from running this check again until
        // navigation or the unlock toast sets it back.
        mPreferencesManager.updateGameContinueFlag(false);
        ((MainActivity) getActivity()).setClueOpened(false);
        mLocationListData.get(i).setIsAnswered(true);
        locationListDao.update(mLocationListData.get(i));
        answerTobeUpdated = mLocationListData.get(i).getAnswer();
        // The clue button is made visible here, before setIsTimerTobeShowedValue reads its
        // visibility.
        mClueSearchImageButton.setVisibility(View.VISIBLE);
        mTopBarGameStartedDistanceTextView.setVisibility(View.GONE);
        mtop_bar_game_layout_game_end.setVisibility(View.VISIBLE);
        seperatorImageView1.setVisibility(View.VISIBLE);
        seperatorImageView2.setVisibility(View.VISIBLE);
        // 10 matches the ten timer drawables used by showTimerToast.
        mTimerCount = 10;
        // Updating the earlier marker data
        List<LocationList> mLocationListData1 = getLocationListData(locationListDao, null);
        // Clearing both maps also removes the path and the player marker, which is why the path is
        // redrawn and mLocationMarker re-added after the markers.
        mOsmDroidMapView.removeAllViews();
        if (mGoogleMap != null) {
          mGoogleMap.clear();
        }
        mOsmDroidMapView.getOverlays().clear();
        for (int h = 0; h < mLocationListData1.size(); h++) {
          Boolean isMarkerAnsweredNow = mLocationListData1.get(h).getIsAnswered();
          BitmapDescriptor testMarker;
          if (isMarkerAnsweredNow) {
            testMarker = BitmapDescriptorFactory.fromResource(R.drawable.question_answered);
          } else {
            testMarker = BitmapDescriptorFactory.fromResource(R.drawable.question_unanswered);
          }
          MarkerOptions markerOptions = new MarkerOptions();
          markerOptions.icon(testMarker);
          LatLng latLng = new LatLng(mLocationListData1.get(h).getLatitude().floatValue(), mLocationListData1.get(h).getLongitude().floatValue());
          markerOptions.position(latLng);
          markerOptions.draggable(false);
          if (mGoogleMap != null) {
            mGoogleMap.addMarker(markerOptions);
          }
          Marker marker = new OSMDroidMarker(mOsmDroidMapView);
          marker.setPosition(new GeoPoint(mLocationListData1.get(h).getLatitude().floatValue(), mLocationListData1.get(h).getLongitude().floatValue()));
          if (isMarkerAnsweredNow) {
            marker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_answered));
          } else {
            marker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_unanswered));
          }
          marker.setAnchor(0.5f, 1.0f);
          mOsmDroidMapView.getOverlays().add(marker);
        }
        drawPaths(readPathCsv());
        if (mLocationMarker != null) {
          mOsmDroidMapView.getOverlays().add(mLocationMarker);
        }
        // The countdown runs only when an answer is already stored and the question has clues. In
        // that case the new answer is written when the timer finishes; otherwise it is written
        // now, with its set id, in both the current and the temporary preference slots before
        // navigating.
        setIsTimerTobeShowedValue();
        if (isTimerTobeShowed) {
          showTimerToast();
        } else {
          mPreferencesManager.setAnswer(answerTobeUpdated);
          mPreferencesManager.setSetId(mGameSetId.intValue());
          mPreferencesManager.updateTempAnswer(answerTobeUpdated);
          mPreferencesManager.updateTempSetId(mGameSetId);
          setProperFragment();
        }
        // Only the first point in range is unlocked per location update.
        break;
      }
    }
  }

  /**
   * Show timer toast
   */
  private void showTimerToast() {
    // Counts down 22 s, ticking every 2 s. Each tick inflates the timer toast, shows the frame for
    // mTimerCount, decrements it, and cancels that toast after 2 s so consecutive frames don't
    // queue. Any exception in a tick, for example when the fragment has lost its activity, is
    // printed and the timer continues.
    mCountDownTimer = new CountDownTimer(22000L, 2000L) {
      @Override public void onTick(long millisUntilFinished) {
        try {
          LayoutInflater inflater = getActivity().getLayoutInflater();
          View toastView = inflater.inflate(R.layout.timer_toast, (ViewGroup) getActivity().findViewById(R.id.timer_toast_layout_root));
          // Get the ImageView
          android.widget.ImageView imageView = (android.widget.ImageView) toastView.findViewById(R.id.timerImageView);
          int[] timerDrawables =
            { R.drawable.timer1, R.drawable.timer2, R.drawable.timer3, R.drawable.timer4, R.drawable.timer5,
              R.drawable.timer6, R.drawable.timer7, R.drawable.timer8, R.drawable.timer9, R.drawable.timer10 };
          imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), timerDrawables[mTimerCount - 1]));
          final Toast toast;
          // Toast
          toast = new Toast(getActivity().getApplicationContext());
          toast.setGravity(Gravity.TOP | Gravity.END, 0, 200);
          toast.setDuration(Toast.LENGTH_LONG);
          toast.setView(toastView);
          toast.show();
          mTimerCount--;
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            public void run() {
              toast.cancel();
            }
          }, 2000L);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Stops the countdown sound, commits the pending answer and set id, refreshes the magnifier,
      // keeps temporary copies, then continues to navigation through onFinishTimer.
      @Override public void onFinish() {
        stop();
        mPreferencesManager.setAnswer(answerTobeUpdated);
        mPreferencesManager.setSetId(mGameSetId.intValue());
        if (mPreferencesManager.getAnswer() != null) {
          mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier);
        } else {
          mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier_dull);
        }
        mPreferencesManager.updateTempAnswer(answerTobeUpdated);
        mPreferencesManager.updateTempSetId(mGameSetId);
        onFinishTimer();
      }
    };
    if (mPreferencesManager.getSoundEffect()) {
      // count down timer sound - start
      playAudio("countDown.mp3");
    }
    // Started after the sound so the audio and the first frame begin together.
    mCountDownTimer.start();// Start Timing
  }

  /**
   * Set proper fragment for navigation.
   */
  private void setProperFragment() {
    // Chooses the next screen from the name of the top back-stack entry. With a field tip on top,
    // the entry below decides: a game or clue screen pops the tip and opens the clue screen, and
    // anything else shows the unlock toast. Game, clue, correct-answer or wrong-answer screens
    // open the clue screen, popping the answer screens first so they don't pile up. The stack
    // needs at least one entry, and two in the field-tip case, or getBackStackEntryAt throws.
    if (getActivity() != null) {
      FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
      String currentTag = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();

      if (currentTag.equals("FieldTipEntryFragment")) {
        /**
         * Handling case where field tip fragment is opened from accessibility icon.
         * We need one more pop from back stack to check for Game Screen or Clue Screen to handle
         * field tip back navigation.
         */
        String previousTag = "";
        // A null name below the field tip leaves previousTag empty, which leads to the unlock
        // toast.
        if (mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 2).getName() != null){
          previousTag = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 2).getName();
        }

        if (previousTag.equals("GameScreenFragment") || previousTag.equals("ClueScreenFragment")){
          Navigator.popBackStackFragment(getActivity(), "FieldTipEntryFragment");
          // The clue screen opens 1 s later on the main thread, after the pop above has been
          // requested, starting at clue page 0.
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override public void run() {
              ((MainActivity) (getActivity())).setClueViewPagerPosition(0);
              ClueScreenFragmentOnCall(getActivity());
            }
          }, 1000);
        } else {
          showQuestionUnlockedToast();
        }
      } else if (currentTag.equals("GameScreenFragment") || currentTag.startsWith("ClueScreenFragment") || currentTag
          .equals("CorrectAnswerFragment") || currentTag.equals("WrongAnswerFragment")) {
        /*
         * Handling case when user is in correct or wrong answer fragment.
         * The current fragment needs to be removed from stack in this case to avoid load of
         * multiple fragments in stack
         */
        if (currentTag.equals("CorrectAnswerFragment")) {
          Navigator.popBackStackFragment(getActivity(), "CorrectAnswerFragment");
        } else if (currentTag.equals("WrongAnswerFragment")) {
          Navigator.popBackStackFragment(getActivity(), "WrongAnswerFragment");
        }

        // Same delayed opening as in the field-tip case, for game, clue and answer screens alike.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            ((MainActivity) (getActivity())).setClueViewPagerPosition(0);
            ClueScreenFragmentOnCall(getActivity());
          }
        }, 1000);

      } else {
        showQuestionUnlockedToast();
      }
    }
  }
  /**
   * Shows a full-screen unlock toast with optional sound and resets the clue counters and the
   * clue-open state. Two seconds later it cancels the toast and sets the continue flag, so the
   * next location update can unlock again.
   */
  private void showQuestionUnlockedToast(){
    LayoutInflater inflater = getActivity().getLayoutInflater();

    View toastView = inflater.inflate(R.layout.question_unlock_toast,
        (ViewGroup) getActivity().findViewById(R.id.questionUnlock_layout_root));

    if (mPreferencesManager.getSoundEffect()) {
      // question unlock sound
      playAudio("UnlockSoundfreesfx.mp3");
    }
    final Toast questionUnlocktoast = new Toast(getActivity().getApplicationContext());
    questionUnlocktoast.setGravity(Gravity.FILL, 0, 0);
    questionUnlocktoast.setDuration(Toast.LENGTH_LONG);
    questionUnlocktoast.setView(toastView);
    mPreferencesManager.updateGameUsedClues(0);
    mPreferencesManager.updateCluesScore(0);
    ((MainActivity) getActivity()).setIsClueOpened(false);
    ((MainActivity) getActivity()).setClueViewPagerPosition(0);
    questionUnlocktoast.show();

    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        questionUnlocktoast.cancel();
        mPreferencesManager.updateGameContinueFlag(true);
      }
    }, 2000);
  }

  private void onFinishTimer() {
    // If no answer is stored by now, the temporary answer and set id saved at unlock are used
    // instead.
    if (mPreferencesManager.getAnswer() == null) {
      mPreferencesManager.setAnswer(mPreferencesManager.getTempAnswer());
      mPreferencesManager.setSetId(mPreferencesManager.getTempSetId().intValue());
    }
    if (mPreferencesManager.getAnswer() != null) {
      mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier);
    } else {
      mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier_dull);
    }
    setProperFragment();
  }

  /**
   * specifies if timer (i.e. count down timer audio with UI)
   * is to be shown to user or not. Set value to isTimerTobeShowed
   * variable
   */
  private void setIsTimerTobeShowedValue() {
    // True only when the clue button is clickable and visible, a non-blank answer is already
    // stored, and the question has clues; otherwise false.
    if (mClueSearchImageButton.isClickable() && mClueSearchImageButton.getVisibility() == View.VISIBLE) {
      if (mPreferencesManager.getAnswer() != null && mPreferencesManager.getAnswer().trim().length() > 0
        && mPreferencesManager.getGameQuestionTotalClues() > 0) {
        isTimerTobeShowed = true;
      } else {
        isTimerTobeShowed = false;
      }
    } else {
      isTimerTobeShowed = false;
    }
  }

  /**
   * A null argument returns every row; true or false limits the result to answered or unanswered
   * rows.
   */
  private List<LocationList> getLocationListData(LocationListDao locationListDao, Boolean isAnswered) {
    QueryBuilder<LocationList> qb1;
    qb1 = locationListDao.queryBuilder();
    if (isAnswered != null) {
      qb1.where(LocationListDao.Properties.IsAnswered.eq(isAnswered));
    }
    return qb1.list();
  }

  // Lifecycle Callback Methods
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ((MainActivity) context).mLocationToGamePath = this;
    ((MainActivity) context).mClueScoreUpdate = this;
    CustomLog.d("Debug", "onAttach");
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    CustomLog.d("Debug", "onActivityCreated");
  }

  @Override public void onDetach() {
    super.onDetach();
    CustomLog.d("Debug", "onDetach");
  }

  @Override public void onResume() {
    super.onResume();
    CustomLog.d("Debug", "onResume");
  }

  @Override public void onPause() {
    super.onPause();
    CustomLog.d("Debug", "onPause");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    CustomLog.d("Debug", "onDestroy");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ((MainActivity) getActivity()).mLocationToGamePath = null;
    ((MainActivity) getActivity()).mClueScoreUpdate = null;
    CustomLog.d("Debug", "onDestroyView");
  }

  @Override public void onStart() {
    super.onStart();
    // The bottom layout is shown, and the field tip button text is set to the how-to-play label,
    // each time the screen starts.
    setBottomLayoutVisibility(View.VISIBLE);
    ((MainActivity) getActivity()).nearFieldTipButton.setText(R.string.cool_how_do_i_play_game);
  }

  /**
   * Called by MainActivity when scores change. It refreshes the magnifier from the stored answer
   * and shows both scores. The page indicator is rebuilt at dot 0 when the clue button is usable
   * and the question has clues; otherwise it shows zero dots. Only the magnifier updates check for
   * a live activity.
   */
  @Override public void clueUpdate(long mTotalScore, long mClueScore) {
    if (mPreferencesManager.getAnswer() != null) {
      if (getActivity() != null) {
        mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier);
      }
    } else {
      if (getActivity() != null) {
        mClueSearchImageButton.setBackgroundResource(R.drawable.magnifier_dull);
      }
    }
    mTopBarTotalScoreTextView.setText("" + mTotalScore);
    mTopBarQuestionTextView.setText("" + mClueScore);
    if (mClueSearchImageButton.isClickable() && mClueSearchImageButton.getVisibility() == View.VISIBLE
      && mPreferencesManager.getGameQuestionTotalClues() > 0) {
      cluesPageIndicator = (PageIndicator) mTopBarLayout.findViewById(R.id.top_bar_game_layout_pageIndicator);
      cluesPageIndicator.invalidate();
      mTopBarLayout.invalidate();
      cluesPageIndicator.setTotalNoOfDots(mPreferencesManager.getGameQuestionTotalClues());
      cluesPageIndicator.setActiveDot(0);
      cluesPageIndicator.setDotSpacing(1);
      cluesPageIndicator.invalidate();
      mTopBarLayout.invalidate();

      // The distance text is made visible but emptied, keeping its space in the top bar while
      // clues are shown.
      mTopBarGameStartedDistanceTextView.setVisibility(View.VISIBLE);
      mTopBarGameStartedDistanceTextView.setText("");
      mtop_bar_game_layout_game_end.setVisibility(View.VISIBLE);
      seperatorImageView1.setVisibility(View.VISIBLE);
      seperatorImageView2.setVisibility(View.VISIBLE);
    } else {
      cluesPageIndicator.setTotalNoOfDots(0);
    }
  }

  /**
   * Resets the clue counters and the clue-open flag, pops a clue screen sitting on top so two are
   * not stacked, and plays the unlock sound. It then opens the clue screen sized to the map frame
   * and re-enables the continue flag for the next unlock.
   */
  public void ClueScreenFragmentOnCall(Context context) {
    MainActivity activity = (MainActivity) context;
    FragmentManager mFragmentManager = activity.getSupportFragmentManager();
    mPreferencesManager.updateGameUsedClues(0);
    mPreferencesManager.updateCluesScore(0);

    activity.setClueOpened(false);

    String mCurrentFragpasstags =
      mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();
    if (mCurrentFragpasstags.startsWith("ClueScreenFragment")) {
      Navigator.popBackStackFragment(context);
    }
    if (mPreferencesManager.getSoundEffect()) {
      // question unlock sound
      playAudio("UnlockSoundfreesfx.mp3");
    }
    Navigator.navigateToClueScreenFragment(context, mMapFrameLayout.getHeight());
    mPreferencesManager.updateGameContinueFlag(true);
  }

  // Stop audio playback.
  public void stop() {
    // Does nothing before playAudio has created a player.
    if (mp != null) {
      mp.stop();
    }
  }

  private void playAudio(String audioFileName) {
    // Each call creates a new player, so stop() reaches only the latest one.
    mp = new MediaPlayer();
    try {
      // The sound is read from the APK assets. Its offset and length are passed because asset
      // files are stored inside the package file, and the descriptor is closed once the player
      // holds its data.
      AssetFileDescriptor descriptor = getActivity().getAssets().openFd(audioFileName);
      mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
      descriptor.close();
      mp.setLooping(false);
      mp.setVolume(10.0f, 10.0f);
      mp.prepare();
      mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mp) {
          mp.start();
        }
      });
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
