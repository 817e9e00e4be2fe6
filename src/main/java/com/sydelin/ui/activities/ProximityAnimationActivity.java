/*
 * Shows a chained intro animation announcing how near a refuge is, then lets the user close it,
 * open map directions, or record a game alert flag before closing. onCreate hides every view,
 * reads the launching intent into fields, optionally rewrites the texts for the "howDoIPlayGame"
 * entry point, and starts the phone animation. Each animation's end listener reveals and starts
 * the next view, in the order phone, girl, DNA icon, then the three texts. onClick picks its
 * action from the download text, which only differs when the "howDoIPlayGame" path ran.
 */
package com.sydelin.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

/**
 * Plays a short animation telling the user how far away a refuge is.
 */
public class ProximityAnimationActivity extends AppCompatActivity implements
		View.OnClickListener {
	private ImageView phoneImageView;
	private ImageView girlImageView;
	private ImageView dnaIconImageView;
	private TextView distanceTextView;
	private TextView downloadTextView;
	private TextView tapHereTextView;
	private Animation phoneAnimation;
	private Animation girlImageAnimation;
	private Animation dnaIconAnimation;
	private Animation textAnimation;

	/**
	 * Read in onClick: "start" or "outerRadius" pick the game alert flag; any other value,
	 * including this empty default, sets no flag.
	 */
	private String mKey = "";
	/**
	 * Stays true unless the "isPurchased" extra is exactly the string "false".
	 */
	private boolean isPurchased = true;
	private int refugeId;
	private String isFrom;
	private String refugeName;
	/**
	 * Whole metres, shown in the distance text.
	 */
	private int nearestDistance;
	private PreferencesManager preferencesManager;
	/**
	 * Left null unless the matching extra is present; the navigation branch of onClick does
	 * nothing unless both coordinates are set.
	 */
	private Double lat;
	private Double lon;
	/**
	 * Stays 0 without the extra, so onClick then stores the refuge id only if DEFAULT_PROJECT_ID
	 * is 0.
	 */
	private int projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proximity_animation);
		preferencesManager = new PreferencesManager(this);

		// Views must be found before they are hidden and before parseIntentData writes into
		// distanceTextView.
		initializeViews();
		setVisibilitiesToViews();
		if (getIntent() != null) {
			parseIntentData(getIntent());
		} else {
			finish();
		}

		// This entry point reloads the refuge name from the database and replaces the download
		// text, which switches onClick into its navigation branch.
		if (isFrom != null && isFrom.equals("howDoIPlayGame")) {
			setApprpriteValues();
		}

		startAnimation();
	}

	/**
	 * Reads the name under DEFAULT_PROJECT_ID, not the intent's projectId, and forces isPurchased
	 * back to true.
	 */
	private void setApprpriteValues() {
		OtherRefugesOperations otherRefugesOperations = new OtherRefugesOperations(
				this);
		refugeName = otherRefugesOperations.getRefugeData(refugeId,
				Constants.DEFAULT_PROJECT_ID).getName();
		isPurchased = true;
		distanceTextView.setText(getString(R.string.you_are_within) + " "
				+ nearestDistance + " " + getString(R.string.meters_away) + " "
				+ refugeName);
		downloadTextView
				.setText(getString(R.string.proximity_near_game_text));
	}

	/**
	 * Retrieves data from Intent data.
	 */
	private void parseIntentData(Intent intent) {
		if (intent.hasExtra("key")) {
			mKey = getIntent().getStringExtra("key");
		} else {
			finish();
		}
		if (intent.hasExtra("isFrom")) {
			isFrom = getIntent().getStringExtra("isFrom");
		}
		if (intent.hasExtra("refugeId")) {
			refugeId = getIntent().getIntExtra("refugeId", 0);
		}
		if (intent.hasExtra("refugeName")) {
			refugeName = getIntent().getStringExtra("refugeName");
		}
		if (intent.hasExtra("nearestRefugeDistance")) {
			// The cast drops the fraction, so 152.8 becomes 152.
			nearestDistance = (int) getIntent().getFloatExtra(
					"nearestRefugeDistance", 0);
		}
		if (intent.hasExtra("isPurchased")) {
			// Only an exact "false" clears the flag; "False" or "no" leave it true.
			if (getIntent().getStringExtra("isPurchased").equals("false")) {
				isPurchased = false;
			} else {
				isPurchased = true;
			}
		}

		if (intent.hasExtra("projectId")) {
			projectId = getIntent().getIntExtra("projectId", 1);
		}

		if (intent.hasExtra("latitude")) {
			// parseDouble throws on text that is not a number, so these extras must hold numeric
			// strings.
			lat = Double.parseDouble(getIntent().getStringExtra("latitude"));
		}

		if (intent.hasExtra("longitude")) {
			lon = Double.parseDouble(getIntent().getStringExtra("longitude"));
		}

		// Built by joining with single spaces the you_are_within text, the whole-metre distance,
		// the meters_away text and the refuge name.
		distanceTextView.setText(getString(R.string.you_are_within) + " "
				+ nearestDistance + " " + getString(R.string.meters_away) + " "
				+ refugeName);
	}

	/**
	 * Initializes Views.
	 */
	private void initializeViews() {
		phoneImageView = (ImageView) findViewById(R.id.proximity_animation_phone_imageView);
		girlImageView = (ImageView) findViewById(R.id.proximity_animation_girl_imageView);
		dnaIconImageView = (ImageView) findViewById(R.id.proximity_animation_dna_icon_imageView);
		distanceTextView = (TextView) findViewById(R.id.proximity_animation_distance_textView);
		downloadTextView = (TextView) findViewById(R.id.proximity_animation_download_textView);
		tapHereTextView = (TextView) findViewById(R.id.proximity_animation_tap_here_TextView);

		phoneAnimation = AnimationUtils
				.loadAnimation(this, R.anim.proximity_fade_in_animation);
		girlImageAnimation = AnimationUtils.loadAnimation(this,
				R.anim.proximity_left_to_right_animation);
		dnaIconAnimation = AnimationUtils.loadAnimation(this,
				R.anim.proximity_top_bottom_animation);
		textAnimation = AnimationUtils
				.loadAnimation(this, R.anim.proximity_fade_in_animation);
		tapHereTextView.setOnClickListener(this);
		downloadTextView.setOnClickListener(this);
	}

	/**
	 * Sets Default Visibility to Views.
	 */
	private void setVisibilitiesToViews() {
		// Everything starts hidden so the listener chain can reveal each view as its turn comes.
		phoneImageView.setVisibility(View.GONE);
		girlImageView.setVisibility(View.GONE);
		dnaIconImageView.setVisibility(View.GONE);
		distanceTextView.setVisibility(View.GONE);
		downloadTextView.setVisibility(View.GONE);
		tapHereTextView.setVisibility(View.GONE);

	}

	/**
	 * First Animation Method.
	 * */
	private void startAnimation() {
		phoneImageView.setVisibility(View.VISIBLE);
		phoneImageView.startAnimation(phoneAnimation);
		// The end callback fires later on the UI thread, so attaching the listener just after
		// starting still catches it.
		phoneAnimation.setAnimationListener(phoneAnimationListener);

	}

	/** The phone animation listener. Shows the girl image once the phone animation ends. */
	AnimationListener phoneAnimationListener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			girlImageView.setVisibility(View.VISIBLE);
			girlImageView.startAnimation(girlImageAnimation);
			girlImageAnimation.setAnimationListener(girlAnimationListener);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	};
	/** The girl animation listener. Shows the dna icon once the girl animation ends. */

	AnimationListener girlAnimationListener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			dnaIconImageView.setVisibility(View.VISIBLE);
			dnaIconImageView.startAnimation(dnaIconAnimation);
			dnaIconAnimation.setAnimationListener(dnaIconAnimationListener);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	};

	/** The dna image icon animation listener. Shows the texts once the dna icon animation ends. */

	AnimationListener dnaIconAnimationListener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			tapHereTextView.setVisibility(View.VISIBLE);
			distanceTextView.setVisibility(View.VISIBLE);
			downloadTextView.setVisibility(View.VISIBLE);
			// One shared animation drives all three texts; the tap-here view gets it through
			// setAnimation, so it runs alongside the other two.
			distanceTextView.startAnimation(textAnimation);
			tapHereTextView.setAnimation(textAnimation);
			downloadTextView.startAnimation(textAnimation);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.proximity_animation_tap_here_TextView:

			finish();
			break;
		case R.id.proximity_animation_download_textView:
			// Equal only after setApprpriteValues replaced the download text; otherwise the tap
			// means accept the game prompt.
			if (downloadTextView.getText().toString()
					.equals(getString(R.string.proximity_near_game_text))) {
				if (lat != null && lon != null) {
					// The activity closes first, so the back stack returns past this screen when
					// the map is left.
					finish();
					Intent navigation = new Intent(
							android.content.Intent.ACTION_VIEW, Uri
									.parse("http://maps.google.com/maps?f=d&daddr="
											+ lat + "," + lon));
					// Pins the intent to one maps activity; if that component is not installed,
					// startActivity throws ActivityNotFoundException.
					navigation.setComponent(new ComponentName(
							"com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity"));
					startActivity(navigation);
				}
			} else {
				preferencesManager.updateGameOrNearRefugeDialogShown(true);

				// Unpurchased always gets the purchase flag whatever the key; purchased with an
				// unknown key sets no flag.
				if (isPurchased) {
					if (mKey.equals("start")) {
						MyApplication.setAlertFlag(Constants.GAME_START_ALERT_FLAG);

					} else if (mKey.equals("outerRadius")) {
						MyApplication.setAlertFlag(Constants.GAME_OUTER_ALERT_FLAG);
					}
				} else {
					MyApplication.setAlertFlag(Constants.GAME_PURCHASE_ALERT_FLAG);
				}

				// The refuge id is saved only for the default project.
				if (projectId == Constants.DEFAULT_PROJECT_ID) {
					preferencesManager.updateGameRefugeId(refugeId);
				}
				finish();
			}

			break;

		default:
			break;
		}

	}
}
