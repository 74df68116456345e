/*
 * A Glide listener that hides an optional progress view when a load ends either way. On success it
 * also sets the image view's scale type to FIT_CENTER or CENTER_CROP, as chosen at construction.
 * Either view may be null and is then skipped.
 */
package com.dratenia.hljimagelibrary.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows a loaded picture centered in its view: cropped to fill it, or whole when fitCenter;
 * hides the progress view when given.
 */
public class CenterImageRequestListener implements RequestListener<Drawable> {

    private ImageView imageView;
    private View progressView;
    private boolean fitCenter;

    public CenterImageRequestListener(ImageView imageView, View progressView, boolean fitCenter) {
        this.imageView = imageView;
        this.progressView = progressView;
        this.fitCenter = fitCenter;
    }

    @Override
    public boolean onLoadFailed(
            @Nullable GlideException e,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // Returning false lets Glide carry on with its own failure handling, such as showing an
        // error placeholder on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // The scale type is set here, before the drawable reaches the target, because returning
        // false below lets Glide then set the resource itself.
        if (imageView != null) {
            imageView.setScaleType(fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView
                    .ScaleType.CENTER_CROP);
        }
        return false;
    }
}
