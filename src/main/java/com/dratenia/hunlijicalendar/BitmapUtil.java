package com.dratenia.hunlijicalendar;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the calendar views.
 */
public class BitmapUtil {

    /**
     * Scales src so that it covers width x height and cuts away what runs over on either side, as
     * ImageView's CENTER_CROP draws it.
     */
    public static Bitmap centerCrop(Bitmap src, int width, int height) {
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        int cropWidth = Math.min(src.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(src.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(src,
                (src.getWidth() - cropWidth) / 2,
                (src.getHeight() - cropHeight) / 2,
                cropWidth,
                cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
