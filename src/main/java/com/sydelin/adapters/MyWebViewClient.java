package com.sydelin.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends every link tapped in the WebView out to another app.
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * Every outgoing link is started from this context.
     */
    private Context mContext;

    public MyWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * tel: links open the dialer with ACTION_DIAL, and everything else goes to ACTION_VIEW.
     * Returning true stops the WebView from loading the URL. If starting the activity throws,
     * returning false lets the WebView load it itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The prefix match is case-sensitive, so "TEL:" goes to ACTION_VIEW instead. A null
            // url throws here and falls through to the catch, which returns false.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                mContext.startActivity(intent);
                return true;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
