/*
 * Shows a rating dialog with no title and acts on the star count the user picks. Its cancel button
 * only closes the dialog. Its submit button records the rating status through
 * AppRatingStatusMapper and closes the dialog. It then opens the store page for the default
 * project's package when more than three stars are chosen, and otherwise opens a mail chooser for
 * feedback.
 */
package com.sydelin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.db.dao.Projects;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.mappers.AppRatingStatusMapper;

import java.util.Locale;

public class RatingDialog {
    /**
     * The three views are looked up after setContentView, so the layout must contain their ids, or
     * setOnClickListener hits a null view. Because the dialog is not cancelable, back and outside
     * taps do nothing; only the two buttons close it.
     */
    public void showDialog(final Activity activity, String refugeName) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_rating_dialog);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.app_rating_ratingBar);
        final TextView ratingSubmitBtn = (TextView) dialog.findViewById(R.id.app_rating_submit_textView);
        final TextView dontProceedBtn = (TextView) dialog.findViewById(R.id.app_rating_cancel_textView);

        dontProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ratingSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRatingStatusMapper appRatingStatusMapper = new AppRatingStatusMapper(activity);
                // The status is saved before the stars are read, so both branches mark the app as
                // rated.
                appRatingStatusMapper.updateAppRatingStatus(1);//updated true
                dialog.dismiss();
                // The cast truncates the fraction: 3.5 stars becomes 3 and leads to the feedback
                // mail, so only 4 or more stars reach the store.
                int stars = (int) ratingBar.getRating();
                if (stars > 3) {//go play store
                    Navigator.navigateToPlayStore(activity, getPackageName(activity));
                } else {//send mail
                    sendFeedbackMail(activity);
                }
            }
        });
        dialog.show();
    }

    /**
     * Looks up the default project and returns its package name. It returns null when that project
     * or its package name is missing, and that null is passed on to Navigator unchanged.
     */
    private String getPackageName(Activity activity) {
        String packageName = null;
        ProjectOperations projectOperations = new ProjectOperations(activity);
        Projects projects = projectOperations.getProjectData(Constants.DEFAULT_PROJECT_ID);
        if (projects != null && projects.getPackageName() != null) {
            packageName = projects.getPackageName();
        }
        return packageName;
    }

    /**
     * Builds an ACTION_SEND intent with a fixed recipient. The subject follows the default
     * locale's language: "es" gets the Spanish subject and any other language the English one. The
     * chooser lets the user pick which app sends the mail.
     */
    private void sendFeedbackMail(Activity activity) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("application/image");
        /* Fill it with Data */
        email.putExtra(Intent.EXTRA_EMAIL,
                new String[] {"admin@feedback.example;"});
        Configuration configuration = activity.getResources().getConfiguration();
        String currentLocale = configuration.locale.getDisplayLanguage();
        if (Locale.getDefault().getLanguage().equals("es")) {
            email.putExtra(Intent.EXTRA_SUBJECT, "Comentarios sobre DNA");
        } else {
            email.putExtra(Intent.EXTRA_SUBJECT, "DNA Feedback");
        }

        activity.startActivity(Intent.createChooser(email, "Send mail..."));
    }
}
