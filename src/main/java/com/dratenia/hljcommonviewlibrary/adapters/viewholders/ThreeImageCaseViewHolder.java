/*
 * Lays out a three-image case card on the shared theme case layout. The private constructor sizes
 * and spaces covers 1, 3 and 4 once per holder, using dimensions from BaseThemeCaseViewHolder.
 * setViewData takes the first vertical media item and the first two horizontal ones, builds
 * width-limited cover URLs, writes them back onto the items as local paths and loads them with
 * Glide.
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
 * 三图样式
 */

public class ThreeImageCaseViewHolder extends BaseThemeCaseViewHolder {
    public ThreeImageCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_case_list_item___cv, parent, false));
    }

    private ThreeImageCaseViewHolder(View itemView) {
        super(itemView);
        // Only covers 1, 3 and 4 are made visible by this style.
        imgCaseCover1.setVisibility(View.VISIBLE);
        imgCaseCover3.setVisibility(View.VISIBLE);
        imgCaseCover4.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imgCaseCover1.getLayoutParams();
        params.width = verticalImageWidth;
        params.height = horizontalImageHeight;
        // Half of the space goes on each side of the gap. imageSpace is an int, so an odd
        // value loses one pixel, for example 9 becomes 4 + 4.
        params.rightMargin = imageSpace / 2;

        params = (ViewGroup.MarginLayoutParams) imgCaseCover3.getLayoutParams();
        params.width = verticalImageWidth;
        // Covers 3 and 4 use smallImageHeight, while cover 1 uses horizontalImageHeight.
        params.height = smallImageHeight;
        params.leftMargin = imageSpace / 2;

        params = (ViewGroup.MarginLayoutParams) imgCaseCover4.getLayoutParams();
        params.width = verticalImageWidth;
        params.height = smallImageHeight;
        params.leftMargin = imageSpace / 2;
        // Cover 4 gets the full imageSpace as its top margin, while the side margins get only
        // half.
        params.topMargin = imageSpace;
    }

    @Override
    protected void setViewData(Context mContext, Work data, int position, int viewType) {
        super.setViewData(mContext, data, position, viewType);
        // Needs at least one vertical and two horizontal media items; fewer makes get() throw.
        mediaItem1 = data.verticalMediaItems
                .get(0);
        mediaItem3 = data.horizontalMediaItems
                .get(0);
        mediaItem4 = data.horizontalMediaItems
                .get(1);

        // Only a width is given, and path() is used instead of cropPath(), so each image is scaled
        // to verticalImageWidth rather than cropped.
        String coverUrl1 = ImagePath.buildPath(mediaItem1.getItemCover())
                .width(verticalImageWidth)
                .path();
        String coverUrl2 = ImagePath.buildPath(mediaItem3.getItemCover())
                .width(verticalImageWidth)
                .path();
        String coverUrl3 = ImagePath.buildPath(mediaItem4.getItemCover())
                .width(verticalImageWidth)
                .path();

        // The built URL is stored on each item, so the item carries the same address Glide loads.
        mediaItem1.setLocalPath(coverUrl1);
        mediaItem3.setLocalPath(coverUrl2);
        mediaItem4.setLocalPath(coverUrl3);

        Glide.with(mContext)
                .load(coverUrl1)
                .into(imgCaseCover1);

        Glide.with(mContext)
                .load(coverUrl2)
                .into(imgCaseCover3);

        Glide.with(mContext)
                .load(coverUrl3)
                .into(imgCaseCover4);
    }

}
