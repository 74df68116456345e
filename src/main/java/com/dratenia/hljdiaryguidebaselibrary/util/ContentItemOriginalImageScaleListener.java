/*
 * A Glide load listener that, once an image resource is ready, makes a related content view
 * visible and then passes the result on to OriginalImageScaleListener unchanged.
 */
package com.dratenia.hljdiaryguidebaselibrary.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;

public class ContentItemOriginalImageScaleListener extends OriginalImageScaleListener {

    /**
     * May be null, and then only the parent's behaviour runs.
     */
    private View contentView;

    public ContentItemOriginalImageScaleListener(
            ImageView imageView, int maxRatioH16xW9, int maxRatioW16xH9, View contentView) {
        super(imageView, maxRatioH16xW9, maxRatioW16xH9);
        this.contentView = contentView;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource) {
        // The view is shown before delegating. The parent's boolean goes back to Glide as it is,
        // so whether Glide still puts the drawable on the target stays the parent's decision.
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
