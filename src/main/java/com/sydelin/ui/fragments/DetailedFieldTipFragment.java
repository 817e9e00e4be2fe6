/*
 * Shows one field tip in detail: its posting time, distance, description, bird and image, with a
 * compass arrow and a direction label toward the tip's location, and lets the user mark the tip
 * helpful or flag it. The arguments supply the tip and the name of the screen that opened it.
 * setViews uses that name to pick a reader layout (back, thumbs-up, flag, poster name) or an owner
 * layout (close, like count, status badge). setViews also computes the magnetic declination and
 * the bearing once from the activity's location. Between onResume and onPause, accelerometer and
 * magnetometer events combine those stored values with the device azimuth to rotate the arrow.
 * Thumbs-up and flag clicks go through mappers whose completion callbacks update the local
 * database, lock the button and pass the changed tip to the hosting MainActivity.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.operations.NationalWideSightingsOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.interfaces.FieldTipDetailToMainCommunicator;
import com.sydelin.mappers.BlieGooseFieldTipLikeMapper;
import com.sydelin.mappers.BlueGooseFieldTipFlagMapper;
import com.sydelin.mappers.FieldTipFlagMapper;
import com.sydelin.mappers.FieldTipLikeMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

/**
 * Handles back and close clicks and sensor events itself; the thumbs-up and flag buttons use
 * separate anonymous listeners declared further down.
 */
public class DetailedFieldTipFragment extends BaseFragment implements
		View.OnClickListener, SensorEventListener {

	private ImageButton closeImageButton;

	private ImageView backImageButton;

	private ImageView thumbsUpSeparator;

	private ImageView flagImageSeparator;

	private ImageView closeImageSeperator;

	private ImageView tipImageView;

	private ImageButton thumbsUpImageButton;

	private ImageButton flagImageButton;

	private ImageButton directionImageButton;

	private TextView userNameTextView;

	private FrameLayout likesFrameLayout;

	private ImageView likesImageButton;

	private ImageView likesSeperator;

	private ImageView backImageSeperator;

	private TextView likesCountTextView;

	private TextView directionTextView;

	/**
	 * Tip read from the arguments. setViews and both click listeners dereference it without a null
	 * check, so the fragment must be opened with a "fieldTip" argument. The success callbacks
	 * change it in place.
	 */
	private FieldTip mFieldTip;

	private PreferencesManager mPreferencesManager;

	private TextView fieldTipDataTextView;

	/**
	 * Name of the opening screen, or empty when absent. When empty, setViews applies neither
	 * layout branch and only fills the shared text, image and direction.
	 */
	private String mIsFrom;

	private SensorManager mSensorManager;

	private Sensor accelerometer;

	private Sensor magnetometer;

	/**
	 * Latest accelerometer and magnetometer readings; onSensorChanged computes an orientation only
	 * once both are non-null.
	 */
	private float[] mGravity;

	private float[] mMagnetic;

	/**
	 * Magnetic declination at the user's position, computed once in setViews and added to every
	 * azimuth to turn a magnetic heading into a true heading.
	 */
	private float trueNorthAngle = 0;
	/**
	 * Bearing from the user to the tip in 0..360 degrees, computed once in setViews; it stays
	 * fixed while the compass updates.
	 */
	private float bearing = 0;
	private float fieldTipAngle = 0;

	private TextView birdNameTextView;

	private NationalWideSightingsOperations nationalWideSightingsOperations;

	private FieldTipDetailToMainCommunicator mFieldTipDetailToMainCommunicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.new_fragment_detailed_field_tip, container,
				false);

		// getArguments() must be non-null here; a null bundle throws NullPointerException inside
		// getBundleData.
		getBundleData(getArguments());

		return rootView;
	}

	private void getBundleData(Bundle bundle) {
		if (bundle.containsKey("isFrom")) {
			mIsFrom = bundle.getString("isFrom");
		} else {
			mIsFrom = "";
		}
		if (bundle.containsKey("fieldTip")) {
			mFieldTip = bundle.getParcelable("fieldTip");
		} else {
			mFieldTip = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Order matters: the preferences and sensor manager must exist before setViews reads the
		// units setting. findViews must fill the widget fields before setListeners and setViews
		// touch them.
		initializeVariables();

		initializeTopBar(view);

		findViews(view);

		setListeners();

		setViews();

		setBackgroundImages();
	}

	private void setViews() {
		// Reader layout for tips opened from either list screen: back and thumbs-up are shown,
		// close and the like count are hidden.
		if (mIsFrom.equals("FieldTipListFragment")
				|| mIsFrom.equals("BlueGooseFieldTipListFragment")) {

			flagImageButton.setVisibility(View.VISIBLE);
			flagImageSeparator.setVisibility(View.VISIBLE);

			closeImageButton.setVisibility(View.GONE);
			closeImageSeperator.setVisibility(View.GONE);

			backImageButton.setVisibility(View.VISIBLE);
			backImageSeperator.setVisibility(View.VISIBLE);

			likesFrameLayout.setVisibility(View.GONE);
			likesSeperator.setVisibility(View.GONE);

			thumbsUpImageButton.setVisibility(View.VISIBLE);
			thumbsUpSeparator.setVisibility(View.VISIBLE);

			// Helpful, inappropriate and admin are string flags compared with "1"; any other
			// value, including "0", counts as not set, and a null value throws here.
			if (mFieldTip.getHelpful().equals("1")) {
				thumbsUpImageButton.setEnabled(false);
				thumbsUpImageButton.setClickable(false);
				thumbsUpImageButton
						.setBackgroundResource(R.drawable.thumbup_select);
			} else {
				thumbsUpImageButton.setEnabled(true);
				thumbsUpImageButton.setClickable(true);
				thumbsUpImageButton
						.setBackgroundResource(R.drawable.thumbup_disable);
			}

			if (mFieldTip.getInappropriate().equals("1")) {
				flagImageButton.setEnabled(false);
				flagImageButton.setClickable(false);
				// Alpha 75 dims the flag icon to show it can no longer be used; 225 is the active
				// look.
				flagImageButton.getBackground().setAlpha(75);
			} else {
				flagImageButton.setEnabled(true);
				flagImageButton.setClickable(true);
				flagImageButton.getBackground().setAlpha(225);
			}

			// Runs after the inappropriate check, so an admin tip's flag stays disabled even when
			// it has not been flagged.
			if (mFieldTip.getAdmin().equals("1")) {
				flagImageButton.setEnabled(false);
				flagImageButton.setClickable(false);
				flagImageButton.getBackground().setAlpha(75);
			}

			userNameTextView.setVisibility(View.VISIBLE);
			if (mFieldTip.getUsername() != null
					&& !mFieldTip.getUsername().equals("")) {
				userNameTextView.setText(getString(R.string.detailed_tip_posted_by) + " : "
						+ mFieldTip.getUsername());
			} else {
				userNameTextView.setText(getString(R.string.detailed_tip_posted_by) + " : ");
			}
		} else if (mIsFrom.equals("MyFieldTipsFragment")) {

			closeImageButton.setVisibility(View.VISIBLE);
			closeImageSeperator.setVisibility(View.VISIBLE);

			backImageButton.setVisibility(View.GONE);
			backImageSeperator.setVisibility(View.GONE);

			likesFrameLayout.setVisibility(View.VISIBLE);
			likesSeperator.setVisibility(View.VISIBLE);

			thumbsUpImageButton.setVisibility(View.GONE);
			thumbsUpSeparator.setVisibility(View.GONE);

			userNameTextView.setVisibility(View.GONE);
			likesCountTextView.setText("" + mFieldTip.getLikesCount());

			// Removed takes priority over inappropriate, so a tip with both set shows only the
			// removed badge. Badges are not clickable, and with neither flag set the flag slot is
			// hidden.
			if (mFieldTip.getRemoved().equals("1")) {
				flagImageButton.setVisibility(View.VISIBLE);
				flagImageSeparator.setVisibility(View.VISIBLE);
				flagImageButton
						.setBackgroundResource(R.drawable.contest_remove_badge);
				flagImageButton.setEnabled(false);
				flagImageButton.setClickable(false);
			} else if (mFieldTip.getInappropriate().equals("1")) {
				flagImageButton.setVisibility(View.VISIBLE);
				flagImageSeparator.setVisibility(View.VISIBLE);
				flagImageButton
						.setBackgroundResource(R.drawable.contest_inappropriate_badge);
				flagImageButton.setEnabled(false);
				flagImageButton.setClickable(false);
			} else {
				flagImageButton.setVisibility(View.GONE);
				flagImageSeparator.setVisibility(View.GONE);
			}
		}

		if (mFieldTip.getBird() != null && mFieldTip.getBird().length() > 0) {
			birdNameTextView.setText(getString(R.string.spotted) + " : " + mFieldTip.getBird());
		} else {
			birdNameTextView.setVisibility(View.GONE);
		}

		// The literal string "null" is treated like a missing URL, so no image load is attempted.
		if (mFieldTip.getImageurl() != null
				&& !mFieldTip.getImageurl().equals("")
				&& !mFieldTip.getImageurl().equals("null")) {
			MyApplication.getInstance().loadImage(tipImageView,
					mFieldTip.getImageurl());
		}

		Location location;

		// Without a fix from MainActivity, the code measures from latitude 0, longitude 0.
		// Distance, bearing and declination are then computed from that point rather than left
		// blank.
		if (((MainActivity) getActivity()).getLocation() != null) {
			location = ((MainActivity) getActivity()).getLocation();
		} else {
			location = new Location("");
			location.setLatitude(0);
			location.setLongitude(0);
		}

		SpannableStringBuilder builder = buildFieldTipString(mFieldTip, getActivity(),
				location, mPreferencesManager.getUnitsOfMeasure());
		fieldTipDataTextView.setText(builder, TextView.BufferType.SPANNABLE);

		// Double.valueOf here and parseDouble below throw NumberFormatException for a non-numeric
		// lat or lon.
		float angleFromCurrent = (float) (angleFromCoordinate(
				location.getLatitude(), location.getLongitude(),
				Double.valueOf(mFieldTip.getLat()),
				Double.valueOf(mFieldTip.getLon())) + 360);

		// Declination depends on position, altitude and time; it is read once here and reused by
		// every sensor update.
		GeomagneticField geomagneticField = new GeomagneticField(
				(float) location.getLatitude(),
				(float) location.getLongitude(),
				(float) location.getAltitude(), System.currentTimeMillis());
		trueNorthAngle = geomagneticField.getDeclination();

		Location destLocation = new Location("");
		destLocation.setLatitude(Double.parseDouble(mFieldTip.getLat()));
		destLocation.setLongitude(Double.parseDouble(mFieldTip.getLon()));
		// bearingTo returns -180..180; shifting negatives by 360 gives 0..360, for example -90
		// becomes 270.
		bearing = location.bearingTo(destLocation);
		if (bearing < 0) {
			bearing = bearing + 360;
		}

		setAngleToImageView(angleFromCurrent);

	}

	/**
	 * Builds one styled line: the relative posting time in red at 1.4x, then " - " and the
	 * distance in bold at 1.4x, then " - " and the description at 1.2x. A part is skipped when its
	 * data is missing, so a tip with no posting time starts with " - ".
	 */
	private SpannableStringBuilder buildFieldTipString(FieldTip fieldTip,
			Context context, Location location, boolean isMetric) {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		if (fieldTip.getPostedOn() != null
				&& !fieldTip.getPostedOn().equals("")) {

			java.util.Date date = GenericMethods.getDate(
					fieldTip.getPostedOn(), "yyyy-MM-dd HH:mm:ss");

			String remainingTime = GenericMethods.getTimeString(date, context);

			SpannableString postedBy = new SpannableString(
					remainingTime);
			postedBy.setSpan(new ForegroundColorSpan(Color.RED), 0,
					remainingTime.length(), 0);
			postedBy.setSpan(new RelativeSizeSpan(1.4f), 0,
					remainingTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			builder.append(postedBy);
		}

		// This is always true when called from setViews, which substitutes a 0,0 location.
		if (location != null) {
			float distanceInMeters = MyApplication.getDistance(location.getLatitude(),
					location.getLongitude(), Double.parseDouble(fieldTip.getLat()),
					Double.parseDouble(fieldTip.getLon()));

			String distanceStr;
			// isMetric comes from the stored units preference and chooses metre/kilometre or mile
			// formatting.
			if (isMetric) {
				distanceStr = GenericMethods.getDistanceInMtsKms(distanceInMeters, context);
			} else {
				distanceStr = GenericMethods.getDistanceInMiles(distanceInMeters, context);
			}
			SpannableString boldDistanceStr = new SpannableString(distanceStr);
			boldDistanceStr.setSpan(new StyleSpan(Typeface.BOLD), 0,
					distanceStr.length(), 0);
			boldDistanceStr.setSpan(new RelativeSizeSpan(1.4f), 0,
					distanceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			builder.append(" - ");
			builder.append(boldDistanceStr);
		}

		if (fieldTip.getDescription() != null
				&& !fieldTip.getDescription().equals("")
				&& !fieldTip.getDescription().equals("null")) {

			SpannableString mDescription = new SpannableString(" - "
					+ fieldTip.getDescription());
			mDescription.setSpan(new RelativeSizeSpan(1.2f), 0,
					mDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			builder.append(mDescription);
		}
		return builder;
	}

	/**
	 * Clears any static rotation so the arrow's direction comes only from the RotateAnimation in
	 * setCompassDirection, and shows a label until sensor data arrives.
	 */
	public void setAngleToImageView(float angle) {
		directionImageButton.setRotation(0);
		fieldTipAngle = angle;
		directionTextView.setText(getDirectionFromAngle(Math.round(angle)));
	}

	/**
	 * Computes the initial great-circle bearing from point 1 to point 2 in degrees clockwise from
	 * true north. Example: from (0,0) to (0,1), deltaLon is about 0.01745 rad, x is about 0.01745
	 * and y is 0. atan2 then gives π/2, so the result is 90, east.
	 */
	private double angleFromCoordinate(double lat1, double long1, double lat2,
			double long2) {
		// 0.0174532925 is π/180, which converts degrees to radians.
		lat1 = lat1 * 0.0174532925;
		lat2 = lat2 * 0.0174532925;
		float deltaLon = (float) (long2 * 0.0174532925 - long1 * 0.0174532925);

		float x = (float) (Math.sin(deltaLon) * Math.cos(lat2));
		float y = (float) (Math.cos(lat1) * Math.sin(lat2) - (Math.sin(lat1)
				* Math.cos(lat2) * Math.cos(deltaLon)));
		float bearing = (float) Math.atan2(x, y);

		// normalise the angle into [0, 2*PI) before converting to degrees
		if (bearing < 0) {
			bearing = (float) (bearing + 2 * Math.PI);
		}

		return (float) Math.toDegrees(bearing);
	}

	/**
	 * Back and close share this fragment's onClick; thumbs-up and flag have their own listeners
	 * because they call different mappers.
	 */
	private void setListeners() {
		backImageButton.setOnClickListener(this);
		closeImageButton.setOnClickListener(this);
		thumbsUpImageButton.setOnClickListener(mThumbsUpClickListener);
		flagImageButton.setOnClickListener(mFlagCLickListener);
	}

	private void initializeVariables() {
		mPreferencesManager = new PreferencesManager(getActivity());
		mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = mSensorManager.getDefaultSensor(
				Sensor.TYPE_ACCELEROMETER);
		magnetometer = mSensorManager.getDefaultSensor(
				Sensor.TYPE_MAGNETIC_FIELD);

		nationalWideSightingsOperations = new NationalWideSightingsOperations(
				getActivity());
	}

	private void findViews(View view) {
		backImageButton = (ImageView) view.findViewById(R.id.detailed_field_tip_back_image_button);
		closeImageButton = (ImageButton) view.findViewById(R.id.detailed_field_tip_close);

		backImageSeperator = (ImageView) view
				.findViewById(R.id.detailed_field_tip_back_seperator);
		closeImageSeperator = (ImageView) view
				.findViewById(R.id.detailed_field_tip_close_separator);

		thumbsUpSeparator = (ImageView) view
				.findViewById(R.id.detailed_field_tip_thumbs_up_seperator);
		thumbsUpImageButton = (ImageButton) view
				.findViewById(R.id.detailed_field_tip_thumbs_up);

		flagImageButton = (ImageButton) view.findViewById(R.id.detailed_field_tip_flag);
		flagImageSeparator = (ImageView) view
				.findViewById(R.id.detailed_field_tip_flag_separator);

		likesImageButton = (ImageView) view
				.findViewById(R.id.detailed_field_tip_likes_image_button);
		likesSeperator = (ImageView) view
				.findViewById(R.id.detailed_field_seperator_likes_frame_seperator);
		likesCountTextView = (TextView) view
				.findViewById(R.id.detailed_field_tip_likes_count_text_view);
		likesFrameLayout = (FrameLayout) view
				.findViewById(R.id.detailed_field_tip_likes_frame);
		likesImageButton = (ImageButton) view
				.findViewById(R.id.detailed_field_tip_likes_image_button);

		fieldTipDataTextView = (TextView) view
				.findViewById(R.id.detailed_field_tip_tip_detail_data_text_view);
		tipImageView = (ImageView) view.findViewById(R.id.detailed_field_tip_details_image_view);
		directionImageButton = (ImageButton) view
				.findViewById(R.id.detailed_field_tip_direction_image_button);
		directionTextView = (TextView) view.findViewById(R.id.detailed_field_tip_direction_text_view);
		userNameTextView = (TextView) view.findViewById(R.id.detailed_field_tip_user_name_text_view);

		birdNameTextView = (TextView) view.findViewById(R.id.detailed_field_tip_bird_textView);
	}

	@Override
	public void onStart() {
		super.onStart();
		setBackgroundImages();
		setGameIconVisibility();
		setBottomLayoutVisibility(View.VISIBLE);
		setFragmentTitle(getString(R.string.field_tip));
	}

	/**
	 * Sensors are registered only while the fragment is resumed and are released in onPause, so
	 * compass work stops when it is not in front. SENSOR_DELAY_UI keeps the event rate suited to
	 * screen updates.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// register this class as a listener for the magnetometer and
		// accelerometer sensors
		mSensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
		mSensorManager.registerListener(this, magnetometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		super.onPause();
		// unregister listener
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onClick(View v) {

		// Close and back do the same thing; setViews shows only one of them, depending on the
		// opening screen.
		switch (v.getId()) {
		case R.id.detailed_field_tip_close:
			Navigator.popBackStackFragment(getActivity());
			break;

		case R.id.detailed_field_tip_back_image_button:
			Navigator.popBackStackFragment(getActivity());
			break;
		}
	}

	@Override
	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each event updates only its own sensor's reading. Values are cloned because the
		// framework may reuse the event's array, and events from other sensor types return without
		// recomputing.
		switch (event.sensor.getType()) {
		case Sensor.TYPE_MAGNETIC_FIELD:
			mMagnetic = event.values.clone();
			break;
		case Sensor.TYPE_ACCELEROMETER:
			mGravity = event.values.clone();
			break;
		default:
			return;
		}

		if (mGravity == null || mMagnetic == null) {
			return;
		}

		float R[] = new float[9];

		// Builds the rotation matrix from the gravity and magnetic vectors; the inclination matrix
		// is not needed, so null is passed.
		SensorManager.getRotationMatrix(R, null, mGravity, mMagnetic);
		float[] remappedR = new float[9];
		// Mapping X to X and Y to Y keeps the device's own axes.
		SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X,
				SensorManager.AXIS_Y, remappedR);

		float orientation[] = new float[3];
		SensorManager.getOrientation(remappedR, orientation);

		// getOrientation yields radians, and each value is converted to degrees. Only
		// orientation[0] is used: the azimuth around the vertical axis, in -180..180.
		for (int i = 0; i < orientation.length; i++) {
			Double degrees = (orientation[i] * 180) / Math.PI;
			orientation[i] = degrees.floatValue();
		}

		setCompassDirection(orientation[0]);
	}

	/**
	 * degrees arrives as the magnetic azimuth, and adding trueNorthAngle gives a true heading.
	 * Example: azimuth -90, declination 0, bearing 45 gives degreesWithBearing -45 and an end
	 * angle of 45 - (-90) = 135. The label uses (-45 + 360) % 360 = 315, which is NW.
	 */
	private void setCompassDirection(float degrees) {
		degrees += trueNorthAngle;

		float degreesWithBearing = degrees + bearing;

		// The animation runs from -(degreesWithBearing - 160) to bearing - degrees, pivoting on
		// the view centre. setFillAfter keeps the arrow at the end angle after the 210 ms animation
		// finishes.
		RotateAnimation ra = new RotateAnimation(-(degreesWithBearing - 160), bearing - degrees,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);

		ra.setFillAfter(true);
		ra.setDuration(210);
		directionImageButton.startAnimation(ra);
		directionImageButton.requestLayout();
		directionImageButton.invalidate();

		directionTextView
				.setText(getDirectionFromAngle((degreesWithBearing + 360) % 360));
	}

	/**
	 * Maps 0..360 to eight compass labels, testing the ranges in order. Exactly 22.5 and 337.5
	 * both give N, and any value outside 0..360 matches no range and returns an empty string. The
	 * sectors differ in width: SE covers 112.5 to 168 and S covers 168 to 202.
	 */
	private String getDirectionFromAngle(float degrees) {
		String direction = "";
		CustomLog.d("Direction", "" + degrees);
		if ((360 >= degrees && degrees >= 337.5) || (0 <= degrees && degrees <= 22.5)) {
			direction = "N";
		} else if (degrees >= 22.5 && degrees < 67.5) {
			direction = "NE";
		} else if (degrees >= 67.5 && degrees < 112.5) {
			direction = "E";
		} else if (degrees >= 112.5 && degrees < 168) {
			direction = "SE";
		} else if (degrees >= 168 && degrees < 202) {
			direction = "S";
		} else if (degrees >= 202 && degrees < 247) {
			direction = "SW";
		} else if (degrees >= 247 && degrees < 292) {
			direction = "W";
		} else if (degrees >= 292 && degrees < 338) {
			direction = "NW";
		}
		return direction;
	}

	/**
	 * Tips whose isBlueGoose is "1" go to BlieGooseFieldTipLikeMapper with a fixed 1. Other tips
	 * send their project id, which defaults to 1 when absent; a non-numeric project id throws
	 * NumberFormatException.
	 */
	private View.OnClickListener mThumbsUpClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (mFieldTip.getIsBlueGoose() != null
					&& mFieldTip.getIsBlueGoose().equals("1")) {
				new BlieGooseFieldTipLikeMapper(getActivity())
						.thumbsUpFieldTip(mFieldTip.getId(), 1,
								blueGoosesiteLikeFieldTipListener);
			} else {
				int projectId = 1;
				if (mFieldTip.getProjectId() != null) {
					projectId = Integer.parseInt(mFieldTip.getProjectId());
				}
				new FieldTipLikeMapper(getActivity()).thumbsUpFieldTip(mFieldTip.getId(), projectId,
						1, mLikeFieldTipListener);
			}
		}
	};

	/**
	 * Same routing as thumbs-up, except that FieldTipFlagMapper takes the fixed 1 before
	 * projectId.
	 */
	private View.OnClickListener mFlagCLickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (mFieldTip.getIsBlueGoose() != null
					&& mFieldTip.getIsBlueGoose().equals("1")) {
				new BlueGooseFieldTipFlagMapper(getActivity())
						.flagFieldTip(mFieldTip.getId(), 1,
								bluegooseFlagFieldTipListener);
			} else {
				int projectId = 1;
				if (mFieldTip.getProjectId() != null) {
					projectId = Integer.parseInt(mFieldTip.getProjectId());
				}
				new FieldTipFlagMapper(getActivity()).flagFieldTip(mFieldTip.getId(), 1,
						projectId, mFlagFieldTipListener);
			}
		}
	};

	/**
	 * Runs after the flag request completes. It records the flag in the local database, then locks
	 * and dims the button, marks the tip inappropriate in memory and hands it to MainActivity
	 * through the communicator. The database call runs before setInappropriate, so it receives the
	 * tip before that in-memory flag changes.
	 */
	private FieldTipFlagMapper.FlagFieldTipListener mFlagFieldTipListener = new FieldTipFlagMapper.FlagFieldTipListener() {
		@Override
		public void onTaskCompleted() {

			nationalWideSightingsOperations
					.updateIsInappropriateInDb(mFieldTip);

			flagImageButton.setEnabled(false);
			flagImageButton.setClickable(false);
			flagImageButton.getBackground().setAlpha(75);
			mFieldTip.setInappropriate("1");

			mFieldTipDetailToMainCommunicator.updateBean(mFieldTip);
		}
	};

	/**
	 * Runs after a thumbs-up request completes. It stores helpful in the database, locks the
	 * button with the selected icon, sets helpful to "1" and passes the tip to MainActivity.
	 */
	private FieldTipLikeMapper.HelpFulFieldTipListener mLikeFieldTipListener = new FieldTipLikeMapper.HelpFulFieldTipListener() {
		@Override
		public void onTaskCompleted() {

			nationalWideSightingsOperations
					.updateIsHelpFulInDb(mFieldTip);

			thumbsUpImageButton.setEnabled(false);
			thumbsUpImageButton.setClickable(false);
			thumbsUpImageButton.setBackgroundResource(R.drawable.thumbup_select);
			mFieldTip.setHelpful("1");

			mFieldTipDetailToMainCommunicator.updateBean(mFieldTip);
		}
	};

	/**
	 * Does the same steps as mFlagFieldTipListener, for completions reported by
	 * BlueGooseFieldTipFlagMapper.
	 */
	private BlueGooseFieldTipFlagMapper.FlagFieldTipListener bluegooseFlagFieldTipListener = new BlueGooseFieldTipFlagMapper.FlagFieldTipListener() {
		@Override
		public void onTaskCompleted() {

			nationalWideSightingsOperations
					.updateIsInappropriateInDb(mFieldTip);

			flagImageButton.setEnabled(false);
			flagImageButton.setClickable(false);
			flagImageButton.getBackground().setAlpha(75);
			mFieldTip.setInappropriate("1");

			mFieldTipDetailToMainCommunicator.updateBean(mFieldTip);
		}
	};

	/**
	 * Does the same steps as mLikeFieldTipListener, for completions reported by
	 * BlieGooseFieldTipLikeMapper.
	 */
	private BlieGooseFieldTipLikeMapper.HelpFulFieldTipListener blueGoosesiteLikeFieldTipListener = new BlieGooseFieldTipLikeMapper.HelpFulFieldTipListener() {
		@Override
		public void onTaskCompleted() {

			nationalWideSightingsOperations
					.updateIsHelpFulInDb(mFieldTip);

			thumbsUpImageButton.setEnabled(false);
			thumbsUpImageButton.setClickable(false);
			thumbsUpImageButton.setBackgroundResource(R.drawable.thumbup_select);
			mFieldTip.setHelpful("1");

			mFieldTipDetailToMainCommunicator.updateBean(mFieldTip);
		}
	};

	/**
	 * The host must be MainActivity, which also serves as the communicator; any other host throws
	 * ClassCastException here. setViews also casts getActivity() to MainActivity to read the
	 * location.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mFieldTipDetailToMainCommunicator = (MainActivity) context;
	}
}
