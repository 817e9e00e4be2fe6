/*
 * Shows the credits screen: it sets the title, shows the game icon and bottom layout, and renders
 * the credits string resource as HTML in a TextView.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.PreferencesManager;

/**
 * Credits Fragment
 */
public class CreditsFragment extends BaseFragment {
	
	PreferencesManager mPreferencesManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.new_fragment_credits, container, false);
		return v;
	}

	/**
	 * on start showing the game icon and the bottom layout
	 */
	@Override
	public void onStart() {
		super.onStart();
		setGameIconVisibility();
		// Runs every time the fragment starts, so the icon and bottom layout come back after
		// returning from another screen.
		setBottomLayoutVisibility(View.VISIBLE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setFragmentTitle(getString(R.string.credits));
		setBottomLayoutVisibility(View.VISIBLE);

		
		TextView mCreditsTextView = (TextView) view.findViewById(R.id.credits_text_view);
		
		// Html.fromHtml turns the markup in the string resource into styled text, and the leading
		// break adds a blank line above it.
		mCreditsTextView.setText(Html.fromHtml("<br />" + getResources().getString(R.string.credits_description)));

		
	}


}
