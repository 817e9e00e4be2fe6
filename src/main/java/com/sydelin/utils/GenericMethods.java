/*
 * Static helpers that turn raw values such as locale, dates, distances, URLs and bitmaps into
 * display text or files. buildFieldTipString is where most of them meet. It parses a posting time
 * with getDate and turns it into relative text with getTimeString. It then picks
 * getDistanceInMtsKms or getDistanceInMiles by the unit flag and joins the pieces into one styled
 * string. The class keeps no state and each formatter is built fresh inside its call, so the
 * methods can be called in any order.
 */
package com.sydelin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.FieldTip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.FilenameUtils;

public class GenericMethods {

    public static String getLanguage()
    {
        // Any language other than Spanish or Chinese, including an unrecognised default, falls
        // back to english.
        String lang = "english";

        if (Locale.getDefault().getLanguage().equals("es"))
        {
            lang = "spanish";
        }
        if (Locale.getDefault().getLanguage().equals("zh"))
        {
            lang = "chinese";
        }

        return lang;
    }

    public static String getDeviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getFileNameFromUrl(String url)
    {
        // Rebuilds the last path segment from its base name and extension, so a URL ending in
        // /img/bird.png gives bird.png.
        return FilenameUtils.getBaseName(url) + "." + FilenameUtils.getExtension(url);
    }

    /**
     * Converts the incoming date string to Date format
     * @param dateString - The date string
     * @param format - The parsing format
     * @return - Date
     */
    public static Date getDate(String dateString, String format)
    {
        Date tempDate = null;
        // A new formatter is built on each call, so concurrent callers share no SimpleDateFormat
        // state.
        SimpleDateFormat postDateFormatter = new SimpleDateFormat(format, Locale.getDefault());
        postDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC")); //Sets the default time zone assuming that the posting dates are in UTC.
        try {
            tempDate = postDateFormatter.parse(dateString);
        } catch (ParseException e) {
            // Text that does not match the pattern yields the current time instead of null, so
            // callers always get a Date and an unparseable posting reads as just posted.
            tempDate = new Date();
            e.printStackTrace();
        }
        return tempDate;
    }

    /**
     * Converts the Date to String (mins ago, hrs ago, etc..)
     * @param date - The Date to be converted.
     * @param context - Application Context reference.
     * @return - String - the converted time string.
     */
    public static String getTimeString(Date date, Context context)
    {
        // Elapsed milliseconds. minsAgo and hoursAgo keep only the remainder within their unit,
        // while daysAgo is the full count; 90 minutes (5,400,000 ms) gives minsAgo 30, hoursAgo 1
        // and daysAgo 0.
        long time = (new Date().getTime() - date.getTime());
        int minsAgo = (int) (time / (1000 * 60) % 60);
        int hoursAgo = (int) (time / (1000 * 60 * 60) % 24);
        int daysAgo = (int) (time / (1000 * 60 * 60 * 24));
        String timeString = "";
        if (minsAgo > 0)
        {
            if(minsAgo==1)
                timeString = "1 " + context.getString(R.string.min_ago);
            else
                timeString = minsAgo + " " + context.getString(R.string.mins_ago);
        }
        else
        {
            // Anything under a full minute, including a date slightly in the future, still reads
            // as one minute ago.
            timeString = "1 " + context.getString(R.string.min_ago);
        }
        // Each later check overwrites timeString, so the largest nonzero unit wins: 90 minutes
        // ends as the one-hour text, not 30 minutes.
        if (hoursAgo > 0)
        {
            if(hoursAgo==1)
                timeString = "1 " + context.getString(R.string.hr_ago);
            else
                timeString = hoursAgo + " " + context.getString(R.string.hrs_ago);
        }
        if (daysAgo > 0)
        {
            if(daysAgo==1)
                timeString = "1 " + context.getString(R.string.day_ago);
            else
                timeString = daysAgo + " " + context.getString(R.string.days_ago);
        }
        // Past 30 days the relative text is replaced by a calendar date in the device's time zone.
        if (daysAgo > 30)
        {
            timeString = getFormattedDateString("MM/dd/yyyy", date);
        }
        return timeString;
    }


    public static String getFormattedDateString(String pattern, Date date)
    {
        // Formats in the device's default zone, unlike getDate, which parses in UTC.
        return getFormattedDateString(pattern, date, TimeZone.getDefault());
    }

    public static String getFormattedDateString(String pattern, Date date, TimeZone timeZone)
    {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormatter.setTimeZone(timeZone);
        return dateFormatter.format(date);
    }

    /**
     * Computes the distance as a string from the distance
     * @param distance - The distance between the two locations (in mtrs).
     * @param context - Application Context reference.
     * @return - The distance in meters or kilometers as a string.
     */
    public static String getDistanceInMtsKms(float distance, Context context)
    {
        String distanceString;
        // At 1000 m or more the value is rounded to whole kilometres: 1499 m gives 1 with the
        // singular word, and 1500 m gives 2.
        if (distance >= 1000) {
            int distanceInKm = Math.round(distance / 1000);
            if (distanceInKm <= 1) {
                distanceString = distanceInKm + " " + context.getString(R.string.km);
            } else {
                distanceString = distanceInKm + " " + context.getString(R.string.kms);
            }
        } else {
            // Below 1000 m the value is whole metres despite the variable name; 0 and 1 take the
            // singular word.
            int distanceInKm = Math.round(distance);
            if (distanceInKm <= 1) {
                distanceString = distanceInKm + " " + context.getString(R.string.meter);
            } else {
                distanceString = distanceInKm + " " + context.getString(R.string.meters);
            }
        }
        return distanceString;
    }
    public static String getDistanceInMiles(float distance, Context context)
    {
        String distanceString;
        // 1610 m counts as one mile, so 4000 m rounds from 2.48 to 2. The plural resource is used
        // even when the result is 1.
        if (distance >= 1610) {
            int distanceInKm = Math.round(distance / 1610);
            distanceString = distanceInKm + " " + context.getString(R.string.miles);

        } else {
            // Shorter distances are shown in feet at 3.28084 feet per metre, so 100 m gives 328
            // and the largest value here is 5279 for 1609 m.
            int distanceInKm = Math.round((float)(distance * 3.2808400));
            if (distanceInKm <= 1) {
                distanceString = distanceInKm + " " + context.getString(R.string.foot);
            } else {
                distanceString = distanceInKm + " " + context.getString(R.string.feet);
            }
        }
        return distanceString;
    }
    /**
     * Creates a string to show in the FieldTips to indicate the post's details.
     * @param tip - The Field Tip
     * @param context - Application Context reference.
     * @param currentLocation - The current location.
     * @return - SpannableStringBuilder.
     */
    public static SpannableStringBuilder buildFieldTipString(FieldTip tip, Context context, Location currentLocation, boolean isMetric)
    {
        SpannableStringBuilder str = new SpannableStringBuilder();
        String timeString;
        if(tip.getPostedOn()!=null && !tip.getPostedOn().equals(""))
        {
            // The posting time is read with this fixed pattern in UTC; a malformed value shows as
            // one minute ago through getDate's fallback.
            Date postedDate = getDate(tip.getPostedOn(), "yyyy-MM-dd HH:mm:ss");
            timeString = getTimeString(postedDate,context);
            SpannableString timeSpannable = new SpannableString(timeString);
            // Colours the whole time text opaque red (ARGB 0xffff0000).
            timeSpannable.setSpan(new ForegroundColorSpan(0xffff0000), 0, timeString.length(), 0);
            str.append(timeSpannable);
        }
        if(currentLocation!=null)
        {
            // The tip's coordinates are stored as strings, and Double.parseDouble throws if either
            // is null or not numeric. The result is handed to helpers that treat it as metres.
            float distance = MyApplication.getDistance(currentLocation.getLatitude(), currentLocation.getLongitude(),
                    Double.parseDouble(tip.getLat()), Double.parseDouble(tip.getLon()));
            String distanceString;
            if(isMetric)
            {
                distanceString = getDistanceInMtsKms(distance, context);
            }
            else
            {
                distanceString = getDistanceInMiles(distance, context);
            }
            SpannableString distanceStringSpannable = new SpannableString(distanceString);
            distanceStringSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, distanceString.length(), 0);

            // The separator is added even when no time text came first, so the result can begin
            // with " - ".
            str.append(" - ").append(distanceStringSpannable);
        }
        // An empty value or the literal text "null" counts as missing. The description wins over
        // the bird name, and with neither present a fixed image-available text is shown.
        if(tip.getDescription() != null && !tip.getDescription().equals("") && !tip.getDescription().equals("null"))
        {
            str.append(" - "+tip.getDescription());
        }
        else
        {
            if (tip.getBird() != null && !tip.getBird().equals("") && !tip.getBird().equals("null"))
            {
                str.append(" - "+context.getString(R.string.spotted) + " : " + tip.getBird());
            }
            else
            {
                str.append(" - "+context.getString(R.string.fieldtip_image_show));
            }
        }

        return str;
    }


    public static String getCurrentTimeAsString()
    {
        Calendar cal = Calendar.getInstance();
        // Formats the current instant in GMT with a numeric zone offset, so the text always ends
        // in +0000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timeStr = sdf.format(cal.getTime());
        return timeStr;
    }

    public static String getDateStringToCheckForSeasons()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String compareDate = sdf.format(cal.getTime());
        // Keeps the "-MM-dd" part (characters 4 to 9) of the yyyy-MM-dd text, which assumes a
        // four-digit year.
        compareDate = compareDate.substring(4, 10);
        String year = "2013";
        // Pinning every result to one fixed year makes season dates comparable by month and day
        // alone, whatever the current year.
        compareDate = year + compareDate;

        return compareDate;
    }

    /**
     * Saves the bitmap as a PNG file in the given directory, replacing any existing file.
     * @param context
     * @param directory
     * @param fileName
     * @param selectedImage - Bitmap
     * @return - The path of the written file, or null on failure.
     */
    public static String createFileFromBitmap(Context context, String directory, String fileName, Bitmap selectedImage)
    {
        File file = FileManager.getDirectory(context, directory);

        //When the directory doesn't exist, create it.
        if(!file.isDirectory())
        {
            // mkdirs also creates missing parent directories. If creation fails, opening the
            // stream below throws FileNotFoundException and the method returns null.
            file.mkdirs();
        }

        String fileNameWithPath = file.toString() + File.separator + fileName;

        File filePtr = new File(fileNameWithPath);

        // Any file already at the path is removed before the new image is written.
        if(FileManager.checkIfFileExists(context, fileNameWithPath))
        {
            filePtr.delete();
        }

        try {

            FileOutputStream out = new FileOutputStream(filePtr);
            // PNG is lossless, so the quality value 100 does not change the output.
            selectedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

            // Both failure paths return null, which callers must check for instead of a path.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return fileNameWithPath;
    }

}
