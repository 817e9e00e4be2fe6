/*
 * Shows the terms and conditions as a bundled HTML page in a WebView, choosing the page by the
 * device language. onCreateView inflates and binds the view, onViewCreated loads the page,
 * onResume sets the title and hides the bottom layout, and both destroy callbacks show the bottom
 * layout again.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sydelin.R;
import com.sydelin.utils.BaseFragment;

import java.util.Locale;

public class TermsFragment extends BaseFragment {

    private WebView mTermsWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.new_fragment_terms,
                container, false);
        initializeTopBar(view);
        viewInitilization(view);
        return view;
    }


    private void viewInitilization(View view) {
        mTermsWebView = (WebView) view.findViewById(R.id.terms_web_view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentTitle(getString(R.string.terms_condition));
        setGameIconVisibility();
        setBottomLayoutVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackgroundImages();
        // Only the language code is compared: "es" and "zh" get their own assets whatever the
        // region, and every other language gets the default page.
        if (Locale.getDefault().getLanguage().equals("es")) {
            mTermsWebView.loadUrl("file:///android_asset/termsAndConditionsSpanish.html");
        }
        else if (Locale.getDefault().getLanguage().equals("zh"))
            mTermsWebView.loadUrl("file:///android_asset/termsAndConditionsMandarin.html");
        else
            mTermsWebView.loadUrl("file:///android_asset/termsAndConditions.html");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set in both onDestroyView and onDestroy, so the bottom layout comes back whichever of
        // them runs.
        setBottomLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setBottomLayoutVisibility(View.VISIBLE);
    }
}
