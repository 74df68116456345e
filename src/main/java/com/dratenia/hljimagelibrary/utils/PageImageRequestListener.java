/*
 * A Glide listener for a picture page of a pager. On either outcome it hides the page's progress
 * bar; on success it also makes the image view visible. Either view may be null.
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
 * A picture page of a pager: hides the page's progress bar once the picture is in (or failed).
 */
public class PageImageRequestListener implements RequestListener<Drawable> {

    private ImageView imageView;
    private View progressBar;

    public PageImageRequestListener(ImageView imageView, View progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(
            @Nullable GlideException e,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource) {
        hideProgress();
        return false;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource) {
        hideProgress();
        if (imageView != null) {
            // Visibility changes only on success, so after a failed load the image view keeps
            // whatever visibility it had.
            imageView.setVisibility(View.VISIBLE);
        }
        // Returning false leaves drawing the result to Glide's normal handling.
        return false;
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
