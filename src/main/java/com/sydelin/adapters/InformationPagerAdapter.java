package com.sydelin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.db.dao.InformationPage;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.PreferencesManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Adapter class for View Pager to provide View Layouts for each inforamtion page.
 *
 */
public class InformationPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<InformationPage> mInformationPageList;
    PreferencesManager mPreferencesManager;

    /**
     * Constructor for the Adapter
     *
     * @param context
     * @param informationPageList
     */
    public InformationPagerAdapter(Context context, ArrayList<InformationPage> informationPageList) {
        this.mInformationPageList = informationPageList;
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    /**
     * Overridden method of the base.
     * Populates data into a view.
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.new_pager_item_information, null);
        final ScrollView scrollView = itemView.findViewById(R.id.information_scroll_view);
        final WebView infoWebView = itemView.findViewById(R.id.information_web_view);
        final ListView infoListView = itemView.findViewById(R.id.information_list_view);

        // A flag value of 1 marks an HTML page shown in the WebView. Any other value lists the
        // pattern rows through InformationListAdapter.
        if (mInformationPageList.get(position).getIsHtml() == 1) {
            scrollView.setVisibility(View.VISIBLE);
            infoWebView.setVisibility(View.VISIBLE);
            infoListView.setVisibility(View.GONE);

            //  set url for web view
            String url = FileManager.getDirectory(mContext, "htmlfiles") + "/";
            // For HTML pages the heading is used as the file name inside the "htmlfiles"
            // directory.
            String dispFile = mInformationPageList.get(position).getHeading();

            //  read html content from url
            String htmlText = "";

            try {
                // open the file for reading
                File htmlFile = new File(url + dispFile);
                FileInputStream fileReader = new FileInputStream(htmlFile);

                // byte buffer into which the data is read
                byte[] b = new byte[fileReader.available()];
                fileReader.read(b);
                htmlText = new String(b);

            } catch (Exception ex) {
                ex.printStackTrace();
                // On any failure, such as a missing file, the page shows the html_error string in
                // place of the content.
                htmlText = mContext.getResources().getString(R.string.html_error);
            }

            String mimeType = "text/html";
            String encoding = "utf-8";

            //  load html page
            MyWebViewClient myWebViewClient = new MyWebViewClient(mContext);
            infoWebView.setWebViewClient(myWebViewClient);
            WebSettings settings = infoWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            infoWebView.setBackgroundColor(Color.TRANSPARENT);
            // The base URL is the file's own URI, so relative links and images inside the HTML
            // resolve against the htmlfiles directory.
            infoWebView.loadDataWithBaseURL(FileManager.getUri(url + dispFile), htmlText, mimeType, encoding, "");
        } else {
            scrollView.setVisibility(View.GONE);
            infoWebView.setVisibility(View.GONE);
            infoListView.setVisibility(View.VISIBLE);
            infoListView.setAdapter(new InformationListAdapter(mContext, mInformationPageList.get(position)));
        }
        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }

    /**
     * Counts the number of items in a collection
     *
     * @return
     */
    @Override
    public int getCount() {
        return mInformationPageList.size();
    }

    /**
     * Overridden method of the base.
     * Checks whether the page view belongs to the given object.
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Overridden method of the base.
     * Removes the page view from the container.
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
