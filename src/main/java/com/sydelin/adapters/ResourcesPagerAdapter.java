/*
 * Builds one ViewPager page for each ResourcesData entry, each page a WebView showing an HTML file
 * read from the app's htmlfiles directory under the entry's file name. If reading fails, the page
 * shows the html_error string resource instead. The HTML is loaded with a base URL built from the
 * file's path, so relative references inside it resolve next to that file. Each page is the
 * inflated view itself, attached to and removed from the pager directly.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.db.dao.ResourcesData;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ResourcesPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ResourcesData> mResourcesList;

    public ResourcesPagerAdapter(Context context, ArrayList<ResourcesData> resourcesList) {
        this.mContext = context;
        this.mResourcesList = resourcesList;
    }

    @Override
    public int getCount() {
        return mResourcesList.size();
    }

    private ResourcesData getItem(int position) {
        return mResourcesList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewItem = inflater.inflate(R.layout.new_pager_item_resources, null);

        WebView resourcesWebView = (WebView) viewItem.findViewById(R.id.resources_web_view);
        ScrollView scrollView = (ScrollView) viewItem.findViewById(R.id.resources_scroll_view);

        // The directory path with a trailing slash; the entry's file name is appended to it both
        // for reading the file and for the base URL.
        String file_path = FileManager.getDirectory(mContext, "htmlfiles") + "/";
        String file_name = getItem(position).getFileName();

        String html;
        try {
            File myFile = new File(file_path + file_name);
            FileInputStream fis = new FileInputStream(myFile);
            // The whole file goes into one buffer sized by available() and filled by a single
            // read. The bytes are decoded with the platform default charset.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            html = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
            html = mContext.getResources().getString(R.string.html_error);
        }
        resourcesWebView.setWebViewClient(new MyWebViewClient(mContext));
        WebSettings webSettings = resourcesWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Bottom padding is a third of the display height, for example 640 px on a 1920-px-tall
        // display, which leaves empty space below the content.
        resourcesWebView.setPadding(0, 0, 0, new DisplayUtils(mContext).getDisplayHeight() / 3);
        resourcesWebView.setBackgroundColor(Color.TRANSPARENT);
        // On API 11 and above, both the WebView and its ScrollView render in software layers,
        // alongside the transparent background set just above.
        if (Build.VERSION.SDK_INT >= 11) {
            resourcesWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            scrollView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        // The HTML is passed as a string, while the base URL from FileManager.getUri lets relative
        // links and assets resolve against the file's own location.
        resourcesWebView.loadDataWithBaseURL(FileManager.getUri(file_path + file_name), html, "text/html", "utf-8", "");

        ((ViewPager) container).addView(viewItem, 0);
        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
