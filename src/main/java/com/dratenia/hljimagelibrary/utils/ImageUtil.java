/*
 * Static helpers for Glide rounded and circular crops, server image URLs built through ImagePath,
 * and drawable tinting. They also render a view into a bitmap and read picture files, either for
 * their size alone or decoded at a reduced power-of-two scale.
 */
package com.dratenia.hljimagelibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dratenia.hljimagelibrary.models.Size;

import java.io.InputStream;

/**
 * Bitmap and Glide helpers shared by the screens.
 */
public class ImageUtil {

    private static final int MAX_TEXTURE_SIZE = 4096;

    /**
     * The largest bitmap side a view can draw.
     */
    public static int getMaximumTextureSize() {
        return MAX_TEXTURE_SIZE;
    }

    /**
     * Center crop with corners rounded by radius dp.
     */
    public static MultiTransformation<Bitmap> getRounderTransformation(Context context, int radius) {
        // Converts dp to pixels by screen density, so radius 4 at density 2.75 gives 11 px. The
        // max below keeps it at least 1 when it rounds to 0, because Glide's RoundedCorners
        // rejects a non-positive radius.
        int px = Math.round(radius * context.getResources()
                .getDisplayMetrics().density);
        return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(px, 1)));
    }

    public static MultiTransformation<Bitmap> getCircleTransformation() {
        return new MultiTransformation<>(new CenterCrop(), new CircleCrop());
    }

    public static String getAvatar(String url, int size) {
        return ImagePath.buildPath(url)
                .width(size)
                .height(size)
                .cropPath();
    }

    public static String getImagePath(String path, int width) {
        return ImagePath.buildPath(path)
                .width(width)
                .path();
    }

    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate keeps the tint from spreading to other drawables that share this one's
            // constant state.
            DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
        }
    }

    /**
     * Draws a view that may not be laid out yet (measured at its wanted size) into a drawable.
     */
    public static Drawable getDrawingCache(Context context, View view) {
        // An UNSPECIFIED spec lets the view take its own wanted size. Measure and layout must run
        // before drawing, or the view has no size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return new BitmapDrawable(context.getResources(), convertViewToBitmap(view));
    }

    /**
     * Draws a view into a bitmap of its size; one never laid out (a poster inflated off screen) is
     * first measured at its wanted size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A view that is already laid out keeps its current size; only one never laid out is
        // measured here.
        if (!view.isLaidOut()) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Each side is kept at least 1 because createBitmap rejects a zero width or height, which
        // a view measuring empty would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
                Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The size of a picture file, read from its header only.
     */
    public static Size getImageSizeFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated. For a file that cannot be
        // decoded, BitmapFactory leaves -1 in both sizes.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Decodes a picture file scaled down to about width x height.
     */
    public static Bitmap getImageFromPath(
            ContentResolver resolver, String path, int width, int height, Bitmap.Config config) {
        try {
            Uri uri = path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new java.io
                    .File(path));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This stream only supplies the bounds. It is closed, and a second one is opened
            // below, because this one has already been read.
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            // Doubles the sample while halving both sides still leaves at least width x height.
            // For example, a 4000x3000 file asked for 1000x700 goes to 2, then 4 (decoding
            // 1000x750), and stops before 8. A width or height of 0 or less keeps 1, the full
            // size.
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options
                    .outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            // New options turn inJustDecodeBounds off, so this pass decodes the pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = config;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
