package com.sydelin.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

public class FileManager {

    public static final String BASE_DIR = "DNA";
    public static final String THUMBS_DIR = "Albums";
    public static final String RESOURCES_DIR = "Resources";
    public static final String CLUE_IMAGES_DIR = "ClueImages";
    public static final String REFUGE_WIDE_IMAGE_DIR = "RefugeWideImages";
    public static final String FIELD_TIPS_IMAGE_DIR = "FieldTipsImages"; // tips - tips module
    public static final String MY_IMAGES_DIR = "myImages";
    public static final String OTHER_BACKROUND_IMAGES_DIR = "OtherBackgroundImages";
    public static final String OTHER_BIG_IMAGES_DIR = "OtherBigImages";
    public static final String OTHER_INTERMEDIATE_IMAGES_DIR = "OtherIntermediateImages";
    public static final String OTHER_NORMAL_IMAGES_DIR = "OtherNormalImages";
    public static final String OTHER_THUMBNAIL_IMAGES_DIR = "OtherThumbnailImages";
    public static final String APP_FUNFACTS_DIR = "AppFunfactsImages"; // fun facts module
    public static final String CSV_FILES_DIR = "csvFile";
    public static final String BADGE_IMAGES_DIR = "BadgeImages";
    public static final String CAMERA_IMAGES_DIR = "CameraImages";
    public static final String HTML_FILES_DIR = "htmlfiles";
    public static final String FINAL_SCORE_BACKGROUND_DIR = "finalScoreBackground";
    public static final String NATIONAL_SIGHTINGS_IMAGE_DIR = "NationalWideImages"; // national wide sightings
    public static final String MAP_ICONS = "MapIcons";
    public static final String MY_BIRD_IMAGES = "MyBirdImages";

    /**
     * On external storage the File is only built, not created; the private branch calls mkdirs, so
     * only that branch makes sure the folder exists.
     */
    public static File getDirectory(Context mActivity, String folderName) {

        File myDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            myDir = new File(Environment.getExternalStorageDirectory() + File.separator + FileManager.BASE_DIR
                    + File.separator + folderName);
        } else {
            // getDir with mode 0 (Context.MODE_PRIVATE) creates BASE_DIR under app data if it is
            // absent; the subfolder goes below it.
            myDir = new File(mActivity.getDir(BASE_DIR, 0) + File.separator + folderName);
            myDir.mkdirs();
        }

        return myDir;
    }

    public static void createDirectory(Context mActivity, String dirname) {

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + BASE_DIR + File.separator + dirname);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            // A .nomedia file tells the Android media scanner to skip this folder; a failure to
            // create it is only printed and does not stop the method.
            File nomedia = new File(myDir, ".nomedia");
            if (!nomedia.exists())
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

        } else {
            File base = mActivity.getDir(BASE_DIR, 0);
            base.mkdirs();

            File myDir = new File(base, dirname);
            myDir.mkdirs();

            File nomedia = new File(myDir, ".nomedia");
        }
    }

    /**
     * Each listed constant gets its folder and, on external storage, a .nomedia file.
     */
    public static void createAllDirectories(Context context) {
        createDirectory(context, CLUE_IMAGES_DIR);
        createDirectory(context, THUMBS_DIR);
        createDirectory(context, RESOURCES_DIR);
        createDirectory(context, REFUGE_WIDE_IMAGE_DIR);
        createDirectory(context, FIELD_TIPS_IMAGE_DIR);
        createDirectory(context, MY_IMAGES_DIR);
        createDirectory(context, OTHER_BACKROUND_IMAGES_DIR);
        createDirectory(context, OTHER_BIG_IMAGES_DIR);
        createDirectory(context, OTHER_INTERMEDIATE_IMAGES_DIR);
        createDirectory(context, OTHER_THUMBNAIL_IMAGES_DIR);
        createDirectory(context, OTHER_NORMAL_IMAGES_DIR);
        createDirectory(context, APP_FUNFACTS_DIR);
        createDirectory(context, CSV_FILES_DIR);
        createDirectory(context, BADGE_IMAGES_DIR);
        createDirectory(context, CAMERA_IMAGES_DIR);
        createDirectory(context, HTML_FILES_DIR);
        createDirectory(context, FINAL_SCORE_BACKGROUND_DIR);
        createDirectory(context, NATIONAL_SIGHTINGS_IMAGE_DIR);
        createDirectory(context, MAP_ICONS);

    }

    @TargetApi(18)
    private static Long getAvailableStorageBytes() {
        // Get the available space

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        long availableBytes = 0l;
        long blockSize = 0l;

        // API 18 added the long-returning methods; older levels return int, which is widened
        // before the multiply so the product is computed in long: 1,000,000 blocks of 4,096 bytes
        // gives 4,096,000,000, above Integer.MAX_VALUE.
        if (Build.VERSION.SDK_INT >= 18) {
            availableBytes = stat.getAvailableBlocksLong();
            blockSize = stat.getBlockSizeLong();
        } else {
            availableBytes = (long) stat.getAvailableBlocks();
            blockSize = (long) stat.getBlockSize();
        }

        return Long.valueOf(availableBytes * blockSize);
    }

    /*
     * Check if space is sufficient enough to write a file return true if file space required is lesser than availble return false if file space required is greater than available
     */
    public static Boolean isSpaceToWriteFileSufficient(Integer requiredSpace) {
        Long availableSpace = getAvailableStorageBytes();
        // Strictly greater: with 5,000 bytes free and 5,000 required the answer is false; a null
        // requiredSpace throws NullPointerException on unboxing.
        if (availableSpace > requiredSpace) {
            return true;
        }
        return false;
    }

    /*
     * Check if file already exists
     * @params:context and file path
     * @return : true if file already exists
     */
    public static boolean checkIfFileExists(Context context, String filePath) {
        // File.exists is true for directories as well as files.
        File file = new File(filePath);
        return (file.exists());
    }

    public static String getUri(String filePath) {
        if (filePath != null && filePath.contains("file://"))
            return filePath;
        else
            return Uri.fromFile(new File(filePath)).toString();
    }

    public static String getPathFromUri(String imageUri) {
        if (imageUri != null) {
            if (imageUri.contains("file://"))
                return Uri.parse(imageUri).getPath();
            else
                return imageUri;
        } else
            return imageUri;
    }


}
