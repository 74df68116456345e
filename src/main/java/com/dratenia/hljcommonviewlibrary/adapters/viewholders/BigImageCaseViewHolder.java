/*
 * Full-width, single-image version of the theme case card. It shows only the first cover view,
 * sized to the 16:10 full-width box that BaseThemeCaseViewHolder computes, and loads the work's
 * first media cover into it after the shared fields are bound.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class BigImageCaseViewHolder extends BaseThemeCaseViewHolder {
    public BigImageCaseViewHolder(ViewGroup viewGroup) {
        // The parent supplies layout params only; with attachToRoot false the view is not added to
        // it here.
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.theme_case_list_item___cv, viewGroup, false));
    }

    private BigImageCaseViewHolder(View itemView) {
        super(itemView);
        imgCaseCover1.setVisibility(View.VISIBLE);
        imgCaseCover1.getLayoutParams().width = horizontalImageWidth;
        imgCaseCover1.getLayoutParams().height = horizontalImageHeight;
    }

    @Override
    protected void setViewData(Context context, Work work, int position, int type) {
        // The shared title, tags, category and collect state are bound first.
        super.setViewData(context, work, position, type);
        // Runs only when the work has at least one media item, and only the first item is used.
        if (!CommonUtil.isCollectionEmpty(work.getMediaItems())) {
            mediaItem1 = work.getMediaItems()
                    .get(0);
            // The image path asks for the full display width; the same path is stored on the media
            // item as its local path before Glide loads it.
            String path = ImagePath.buildPath(mediaItem1.getItemCover())
                    .width(horizontalImageWidth)
                    .path();
            mediaItem1.setLocalPath(path);
            Glide.with(context)
                    .load(path)
                    .into(imgCaseCover1);
        }
    }
}
