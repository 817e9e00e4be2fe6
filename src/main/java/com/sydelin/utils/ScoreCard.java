/*
 * Builds a score card image and saves it. It loads a background and a badge, using black bitmaps
 * when a path is empty or the file fails to decode. It scales the badge to a widened ribbon width
 * and draws it onto a copy of the background. It then draws a localized heading and the score
 * string, each centered on the ribbon. It returns whatever GenericMethods.createFileFromBitmap
 * produces for the finished bitmap.
 */
package com.sydelin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.sydelin.R;

public class ScoreCard {

    public static String createScoreImage(String pathToBackgroundImage,
                                          String pathToBadge,
                                          String score,
                                          Context context) {

        //create score card
        Bitmap backgroundBitmap = getBitmap(pathToBackgroundImage,
                Constants.FINAL_SCORE_CARD_WIDTH_PIXELS,
                Constants.FINAL_SCORE_CARD_HEIGHT_PIXELS);
        Bitmap badgeBitmap = getBitmap(pathToBadge,
                Constants.BADGE_WIDTH_PIXELS,
                Constants.BADGE_HEIGHT_PIXELS);
        // Widens the ribbon in proportion to how far the loaded badge exceeds its actual width.
        // For example, with a badge 120 wide, an actual width of 100 and a ribbon of 80, the extra
        // is 20 and 20*80/100 adds 16, giving 96. The left edge then moves 8 to the left. Integer
        // division drops any remainder.
        int extraWidth = badgeBitmap.getWidth() - Constants.ACTUAL_BADGE_WIDTH_PIXELS;
        int adjustedRibbonWidth = (extraWidth * Constants.BLUE_RIBBON_WIDTH) / Constants.ACTUAL_BADGE_WIDTH_PIXELS;
        adjustedRibbonWidth += Constants.BLUE_RIBBON_WIDTH;
        // shift left by half of the extra width so the badge stays centered on the ribbon
        int adjustedRibbonLeftPixel = Constants.BLUE_RIBBON_LEFT_PIXEL - (adjustedRibbonWidth - Constants.BLUE_RIBBON_WIDTH)/2;
        badgeBitmap = getResizedBitmap(badgeBitmap, adjustedRibbonWidth);
        // The overlay copies the background's size and config, and the background is drawn first
        // so the badge and text paint over it.
        Bitmap bmOverlay = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), backgroundBitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
        canvas.drawBitmap(badgeBitmap, adjustedRibbonLeftPixel, Constants.SPACE_BETWEEN_BLUE_RIBBON_ELEMENTS, null);
        // The badge top sits one spacing down, so its bottom is at height plus one spacing. The
        // heading baseline therefore lands two spacings below the badge.
        int badgeBottom = (int) (badgeBitmap.getHeight() + (3 * Constants.SPACE_BETWEEN_BLUE_RIBBON_ELEMENTS));

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        int textSize = determineMaxTextSize(context.getString(R.string.my_score), Constants.BLUE_RIBBON_WIDTH);
        textPaint.setTextSize(textSize);
        Float textWidth = textPaint.measureText(context.getString(R.string.my_score));
        // Centers the text by adding half of the ribbon width the text leaves unused to the
        // ribbon's left edge.
        int textLeft = Constants.BLUE_RIBBON_LEFT_PIXEL + ((Constants.BLUE_RIBBON_WIDTH - textWidth.intValue())/2);
        canvas.drawText(context.getString(R.string.my_score), textLeft, badgeBottom, textPaint);
        // Moves the next baseline down by the heading's font size.
        badgeBottom += textSize;

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // The size is fitted to five zeros rather than to the score, so the font stays the same
        // for every score. Centering uses the score's own measured width.
        textSize = determineMaxTextSize("00000", Constants.BLUE_RIBBON_WIDTH);
        textPaint.setTextSize(textSize);
        textWidth = textPaint.measureText(score);
        textLeft = Constants.BLUE_RIBBON_LEFT_PIXEL + ((Constants.BLUE_RIBBON_WIDTH - textWidth.intValue())/2);
        badgeBottom += Constants.SPACE_BETWEEN_BLUE_RIBBON_ELEMENTS * 2;

        canvas.drawText(score, textLeft, badgeBottom, textPaint);

        return GenericMethods.createFileFromBitmap(context,
                "finalScoreBackground",
                Constants.FINAL_SCORE_CARD_NAME,
                bmOverlay);

    }

    public static Bitmap getBitmap (String imagePath, int width, int height) {
        Bitmap myBitmap;
        // The width and height apply only to the black placeholder; a decoded image is returned at
        // its own size.
        if (imagePath != null && !imagePath.equals("")){

            myBitmap = BitmapFactory.decodeFile(FileManager.getPathFromUri(imagePath));
            if (myBitmap != null){
                return myBitmap;

            } else{
                return getEmptyBitmap(width, height);
            }

        }else{
            return getEmptyBitmap(width, height);
        }
    }

    private static Bitmap getEmptyBitmap (int width, int height){
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0F, 0F, (float) width, (float) height, paint);
        return bitmap;
    }

    /**
     * Raises the size one step at a time until the text is at least as wide as desiredWidth. It
     * then steps back one so the text fits, but never goes below 1. For example, if size 25 first
     * reaches the width, it returns 24.
     */
    private static int determineMaxTextSize(String text, int desiredWidth) {
        Paint paint = new Paint();
        int textSize = 0;
        do {
            textSize++;
            paint.setTextSize(textSize);
        } while (paint.measureText(text) < desiredWidth);
        if (textSize > 1){
            textSize--;
        }
        return textSize;
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // Keeps the aspect ratio: a 200x100 bitmap resized to width 96 has ratio 2, so its height
        // becomes 48.
        float ratio = (float) width/(float) height;
        int newHeight;
        if (ratio > 0){
            newHeight = (int) ((float) newWidth / ratio);
        }else {
            newHeight = newWidth;
            newWidth = (int) ((float) newWidth * ratio);
        }

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        return resizedBitmap;
    }
}
