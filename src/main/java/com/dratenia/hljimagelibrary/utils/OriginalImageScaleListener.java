/*
 * A Glide listener that, on success, sets the image view's layout params to the given width and to
 * a height that is either fixed or derived from the picture's aspect. It then reports success or
 * failure to an optional OnLoadFinishListener.
 */
package com.dratenia.hljimagelibrary.utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Sizes an ImageView to the loaded picture: the given width, and the given height or (when 0)
 * the height that keeps the picture's aspect at that width.
 */
public class OriginalImageScaleListener implements RequestListener<Drawable> {

    public interface OnLoadFinishListener {
        void onLoadFinish(boolean success);
    }

    private ImageView imageView;
    private int width;
    private int height;
    private OnLoadFinishListener onLoadFinishListener;

    public OriginalImageScaleListener(ImageView imageView, int width, int height) {
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    @Override
    public boolean onLoadFailed(
            @Nullable GlideException e,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource) {
        if (onLoadFinishListener != null) {
            onLoadFinishListener.onLoadFinish(false);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource) {
        // Resizing is skipped when there is no view, no positive width, or a drawable with no
        // intrinsic width, which also avoids dividing by zero below. The finish callback still
        // fires in these cases.
        if (imageView != null && width > 0 && resource.getIntrinsicWidth() > 0) {
            // For example, width 600 and a 1200x800 picture give round(600 * 800 / 1200) = 400.
            int h = height > 0 ? height : Math.round(width * resource.getIntrinsicHeight() / (float)
                    resource.getIntrinsicWidth());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A view without layout params is left unsized.
            if (params != null) {
                params.width = width;
                params.height = h;
                imageView.setLayoutParams(params);
            }
        }
        if (onLoadFinishListener != null) {
            onLoadFinishListener.onLoadFinish(true);
        }
        // Returning false lets Glide still set the drawable on its target.
        return false;
    }
}
