/*
 * Glide bitmap transformation that scales a bitmap uniformly until it covers the requested output
 * size. It then shifts the bitmap so the right or bottom edge stays in frame, cutting the excess
 * from the left or top. The result is drawn into a pooled bitmap, and a fixed id feeds the disk
 * cache key.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class FitEnd extends BitmapTransformation {
    /**
     * Every instance writes the same id bytes into the cache key, so all instances share cached
     * results.
     */
    private static final String ID = "com.dratenia.hljcommonviewlibrary.widgets.FitEnd";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropStart(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    private Bitmap cropStart(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // An exact size match returns the input unchanged and takes no bitmap from the pool.
        if (source.getWidth() == outWidth && source.getHeight() == outHeight) {
            return source;
        }

        // Scale to cover the target and shift so the end (right/bottom) part stays visible.
        final float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // Cross-multiplied aspect test with no division, true when the source is as tall or taller
        // in proportion. Example: 100x200 into 50x50 gives 5000 <= 10000, so scale is 0.5, scaled
        // height is 100, dy is 50, and the bottom 50 rows show.
        if (source.getWidth() * outHeight <= outWidth * source.getHeight()) {
            scale = (float) outWidth / (float) source.getWidth();
            dy = source.getHeight() * scale - outHeight;
        } else {
            scale = (float) outHeight / (float) source.getHeight();
            dx = source.getWidth() * scale - outWidth;
        }
        m.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds the nonnegative offsets to whole pixels.
        m.postTranslate(-(int) (dx + 0.5f), -(int) (dy + 0.5f));

        Bitmap result = pool.get(outWidth, outHeight, getNonNullConfig(source));
        TransformationUtils.setAlpha(source, result);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, m, DEFAULT_PAINT);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * Falls back to ARGB_8888 when the source reports no config.
     */
    private Bitmap.Config getNonNullConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }
}
