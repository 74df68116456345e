/*
 * Lays out a two-image case card on the shared theme case layout. The private constructor gives
 * covers 1 and 3 the same vertical width and horizontal height and splits imageSpace between them.
 * setViewData takes the first two vertical media items, builds width-limited URLs, stores them on
 * the items and loads them with Glide.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;

/**
 * 两图样式
 */

public class TwoImageCaseViewHolder extends BaseThemeCaseViewHolder {
    public TwoImageCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_case_list_item___cv,
                parent,
                false));
    }

    private TwoImageCaseViewHolder(View itemView) {
        super(itemView);
        // Only covers 1 and 3 are made visible by this style.
        imgCaseCover1.setVisibility(View.VISIBLE);
        imgCaseCover3.setVisibility(View.VISIBLE);


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imgCaseCover1.getLayoutParams();
        params.width = verticalImageWidth;
        params.height = horizontalImageHeight;
        params.rightMargin = imageSpace / 2;

        params = (ViewGroup.MarginLayoutParams) imgCaseCover3.getLayoutParams();
        params.width = verticalImageWidth;
        params.height = horizontalImageHeight;
        // The left margin gets the rounded-up half, so the two margins always add up to
        // imageSpace. For 9 that is 4 on cover 1 and 5 on cover 3.
        params.leftMargin = imageSpace - imageSpace / 2;
    }

    @Override
    protected void setViewData(
            Context mContext, Work data, int position, int viewType) {
        super.setViewData(mContext, data, position, viewType);
        // Needs at least two vertical media items; fewer makes get() throw.
        mediaItem1 = data.verticalMediaItems
                .get(0);
        mediaItem3 = data.verticalMediaItems
                .get(1);


        // Width only, with path() rather than cropPath(), the same as in the three-image style.
        String coverUrl1 = ImagePath.buildPath(mediaItem1.getItemCover())
                .width(verticalImageWidth)
                .path();

        String coverUrl2 = ImagePath.buildPath(mediaItem3.getItemCover())
                .width(verticalImageWidth)
                .path();

        // Keeps the loaded URL on each item as its local path.
        mediaItem1.setLocalPath(coverUrl1);
        mediaItem3.setLocalPath(coverUrl2);

        Glide.with(mContext)
                .load(coverUrl1)
                .into(imgCaseCover1);


        Glide.with(mContext)
                .load(coverUrl2)
                .into(imgCaseCover3);
    }

}
