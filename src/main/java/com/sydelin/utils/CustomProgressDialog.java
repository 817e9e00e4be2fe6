package com.sydelin.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.sydelin.R;

/**
 * The non-cancelable download progress dialog of MyApplication: a spinner over a line of text
 * that the download service keeps updating. For data downloading it covers the whole screen.
 */
public class CustomProgressDialog {

    private Dialog mDialog;
    private TextView mTextView;

    /**
     * Must be called before show, dismiss or setText, which otherwise act on null. Each call
     * replaces the held dialog, and the later calls reach only the newest one.
     */
    public void createCustomProgressDialogue(Context context, boolean shouldShowScreenForDataDownloading) {
        mDialog = shouldShowScreenForDataDownloading
                ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(context);
        // Must come before setContentView; Android refuses window features once content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_progress_dialog);
        // The back key can't close it; only dismissDialogue does.
        mDialog.setCancelable(false);
        mTextView = (TextView) mDialog.findViewById(R.id.custom_progress_dialog_text);
    }

    public void showDialogue() {
        mDialog.show();
    }

    public void dismissDialogue() {
        mDialog.dismiss();
    }

    /**
     * False until a dialog has been created.
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setTextToDialog(String text) {
        mTextView.setText(text);
    }
}
