/*
 * Shows the About This App page by reading a stored HTML file and loading it into a WebView.
 * onViewCreated looks up the resource row for the about-this refuge id, reads that row's file from
 * the "htmlfiles" directory, and passes the text to loadWebViewWithData. A missing row, an empty
 * file name or a failed read all fall back to the about_this_error string.
 */
package com.sydelin.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.ResourcesData;
import com.sydelin.db.dao.ResourcesDataDao;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.FileManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class AboutThisAppFragment extends BaseFragment {

    private WebView mDataWebView;
    private ScrollView mDataScrollView;

    public AboutThisAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views are looked up later, in onViewCreated, from the inflated root.
        return inflater.inflate(R.layout.new_fragment_about_this,
                container, false);
    }

    private void viewInitialization(View v) {
        mDataWebView = (WebView) v.findViewById(R.id.about_this_web_view);
        mDataScrollView = (ScrollView) v.findViewById(R.id.about_this_scroll_view);
    }


    @Override
    public void onStart() {
        super.onStart();
        setBottomLayoutVisibility(View.VISIBLE);
        setGameIconVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle(getString(R.string.about_this_app));
        setBottomLayoutVisibility(View.VISIBLE);
        // Must run before loadWebViewWithData, which uses both fields.
        viewInitialization(view);
        File htmlDirectory = FileManager.getDirectory(MyApplication
                .getInstance().getCurrentActivityContext(), "htmlfiles");
        ResourcesDataDao resourcesDataDao = MyApplication.getDaoMaster().newSession().getResourcesDataDao();

        QueryBuilder<ResourcesData> qb = resourcesDataDao.queryBuilder();
        qb.where(ResourcesDataDao.Properties.RefugeId.eq(Constants.ABOUT_THIS_REFUGE_ID));
        List<ResourcesData> allData = qb.list();

        String stringData = "";
        // Only the first matching row is used; further rows are ignored.
        if (allData.size() > 0) {
            if (allData.get(0).getFileName() == null || allData.get(0).getFileName().equals("")) {
                stringData = getResources().getString(R.string.about_this_error);
            } else {
                File aboutThisFile = new File(htmlDirectory, allData.get(0).getFileName());
                try {
                    FileInputStream inputStream = new FileInputStream(aboutThisFile);
                    // The buffer is sized from available() and filled by one read call, so the
                    // page text is whatever that call returns.
                    int length = inputStream.available();
                    byte[] buffer = new byte[length];
                    inputStream.read(buffer);
                    // Decoded with the platform default charset.
                    stringData = new String(buffer);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    stringData = getResources().getString(R.string.about_this_error);
                } catch (IOException e) {
                    e.printStackTrace();
                    stringData = getResources().getString(R.string.about_this_error);
                }
            }
        } else {
            stringData = getResources().getString(R.string.about_this_error);
        }
        loadWebViewWithData(stringData);
    }

    private void loadWebViewWithData(String aboutRefugeData) {
        WebSettings webSettings = mDataWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mDataWebView.setBackgroundColor(Color.TRANSPARENT);
        // Both views are drawn in software, which keeps the transparent WebView background showing
        // through.
        mDataWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mDataScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The null base URL means relative links in the page have no base to resolve against.
        mDataWebView.loadDataWithBaseURL(null, aboutRefugeData, "text/html", "UTF-8", null);
    }
}
