/*
 * Shows the settings screen: onViewCreated reads each stored preference once to set the switches
 * and the units radio group, then writes every later change straight back through
 * PreferencesManager. All three switches share one listener that picks the setting by view id, and
 * the five text links go to Navigator with the host activity. The game icon and bottom layout are
 * set in onStart, so they are applied on every start, not only when the view is first built.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.sydelin.R;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

/**
 * The user's preferences (sound effects, proximity alert, units of measure, photo sharing) and the
 * links to the privacy, terms, about, credits and help pages.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Assigned in onViewCreated and read only inside the listeners, which can fire only after that
	 * assignment.
	 */
	private PreferencesManager mPreferencesManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		setGameIconVisibility();
		setBottomLayoutVisibility(View.VISIBLE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setFragmentTitle(getString(R.string.settings_title));
		mPreferencesManager = new PreferencesManager(getActivity());

		Switch soundEffectsSwitch = (Switch) view.findViewById(R.id.settings_sound_effects_switch);
		soundEffectsSwitch.setChecked(mPreferencesManager.getSoundEffect());
		// The listener is attached after setChecked, so loading the stored value does not write it
		// back again.
		soundEffectsSwitch.setOnCheckedChangeListener(mCheckedChangeListener);

		Switch proximityAlertSwitch = (Switch) view.findViewById(R.id.settings_proximity_alert_switch);
		proximityAlertSwitch.setChecked(mPreferencesManager.getProximityAlert());
		proximityAlertSwitch.setOnCheckedChangeListener(mCheckedChangeListener);

		// Photo privacy "2" is private; "1" shares the photos publicly.
		Switch sharePhotosSwitch = (Switch) view.findViewById(R.id.settings_share_photos_switch);
		// Any stored value other than "2" shows as checked, so "1" or an unexpected value both
		// appear as sharing.
		sharePhotosSwitch.setChecked(!mPreferencesManager.getSharePhotosPrivacy().equals("2"));
		sharePhotosSwitch.setOnCheckedChangeListener(mCheckedChangeListener);

		// Units: false is imperial, true is metric.
		RadioGroup unitsRadioGroup = (RadioGroup) view.findViewById(R.id.settings_units_radio_group);
		// The stored choice is checked before the listener is attached, so opening the screen does
		// not re-save the units.
		unitsRadioGroup.check(mPreferencesManager.getUnitsOfMeasure() ? R.id.settings_units_metric : R.id.settings_units_imperial);
		unitsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mPreferencesManager.setUnitsOfMeasure(checkedId == R.id.settings_units_metric);
			}
		});

		view.findViewById(R.id.settings_privacy_text_view).setOnClickListener(this);
		view.findViewById(R.id.settings_terms_text_view).setOnClickListener(this);
		view.findViewById(R.id.settings_about_text_view).setOnClickListener(this);
		view.findViewById(R.id.settings_credits_text_view).setOnClickListener(this);
		view.findViewById(R.id.settings_help_text_view).setOnClickListener(this);
	}

	/**
	 * Built when the fragment is constructed, before mPreferencesManager exists; it is safe only
	 * because it runs on user toggles after onViewCreated.
	 */
	private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
				case R.id.settings_sound_effects_switch:
					mPreferencesManager.setSoundEffect(isChecked);
					break;
				case R.id.settings_proximity_alert_switch:
					mPreferencesManager.setProximityAlert(isChecked);
					break;
				case R.id.settings_share_photos_switch:
					mPreferencesManager.updateSharePhotosPrivacy(isChecked ? "1" : "2");
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through and do nothing.
		switch (v.getId()) {
			case R.id.settings_privacy_text_view:
				Navigator.navigateToPrivacyFragment(getActivity());
				break;
			case R.id.settings_terms_text_view:
				Navigator.navigateToTermsFragment(getActivity());
				break;
			case R.id.settings_about_text_view:
				Navigator.navigateToAboutThisAppFragment(getActivity());
				break;
			case R.id.settings_credits_text_view:
				Navigator.navigateToCreditsFragment(getActivity());
				break;
			case R.id.settings_help_text_view:
				Navigator.navigateToSettingsHelpScreen(getActivity());
				break;
		}
	}
}
