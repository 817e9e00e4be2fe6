/*
 * Shows four tutorial images in a ViewPager, with a dot indicator and a skip and a "got it" button
 * over it. onViewCreated looks up the views, gives the pager its adapter and the indicator its
 * dots, then wires the clicks and a page listener. The page listener keeps the active dot and the
 * "got it" button's image in step with the current page. onClick either moves one page forward or
 * pops this fragment off the back stack.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.adapters.HelpScreenPagerAdapter;
import com.sydelin.ui.widgets.DotsPageIndicator;
import com.sydelin.utils.Constants;
import com.sydelin.utils.Navigator;

/**
 * The tutorial pages of the help screens, opened from the settings; skip, or "got it" on the last
 * page, returns to the settings.
 */
public class SettingsHelpScreenFragment extends Fragment implements View.OnClickListener {

	/**
	 * The length of this array sets the page count, the dot count and the last-page test in both
	 * the listener and onClick, so adding an image updates all three.
	 */
	private int[] mImageArray = {R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4};

	private ViewPager mHelpScreensPager;
	private DotsPageIndicator mHelpScreenPageIndicator;
	private ImageButton mGotitImageButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_help_screen, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mHelpScreensPager = (ViewPager) view.findViewById(R.id.settings_help_view_pager);
		mHelpScreenPageIndicator = (DotsPageIndicator) view.findViewById(R.id.settings_help_indicator);
		mGotitImageButton = (ImageButton) view.findViewById(R.id.settings_help_gotit_image_button);

		mHelpScreensPager.setAdapter(new HelpScreenPagerAdapter(getActivity(), mImageArray));
		mHelpScreenPageIndicator.setTotalNoOfDots(mImageArray.length);
		mHelpScreenPageIndicator.setActiveDot(0);
		// The value is in dp; the indicator multiplies it by the screen density.
		mHelpScreenPageIndicator.setDotSpacing(10);

		view.findViewById(R.id.settings_help_skip_image_button).setOnClickListener(this);
		mGotitImageButton.setOnClickListener(this);
		mHelpScreensPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mHelpScreenPageIndicator.setActiveDot(position);
				// Only the last page (position 3 of 4) shows help_good; every other page shows
				// help_gotit.
				mGotitImageButton.setBackgroundResource(position == mImageArray.length - 1 ? R.drawable.help_good : R.drawable.help_gotit);
			}
		});
	}

	@Override
	public void onClick(View view) {
		// "Got it" on pages 0 to 2 advances one page. On the last page, or for the skip button
		// (any other id), control falls to the else branch and the fragment is popped.
		if (view.getId() == R.id.settings_help_gotit_image_button && mHelpScreensPager.getCurrentItem() < mImageArray.length - 1) {
			mHelpScreensPager.setCurrentItem(mHelpScreensPager.getCurrentItem() + 1);
		} else {
			Navigator.popBackStackFragment(getActivity(), Constants.SETTINGS_HELP_FRAGMENT);
		}
	}
}
