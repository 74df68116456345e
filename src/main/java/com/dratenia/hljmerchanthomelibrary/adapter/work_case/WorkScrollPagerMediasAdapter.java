/*
 * Supplies image pages for a scrolling media pager on top of ScrollPagerMediasAdapter. It reuses
 * convertView when its tag already holds this adapter's holder, and inflates a new page otherwise.
 * The first image after the videos may also show a PopWorkShade overlay.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonviewlibrary.adapters.ScrollPagerMediasAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkScrollPagerImageViewHolder;

public class WorkScrollPagerMediasAdapter extends ScrollPagerMediasAdapter {

    /**
     * Number of video pages that come before the images. It locates the first image page.
     */
    private int videoCount;

    private PopWorkShade popWorkShade;

    public void setPopWorkShade(PopWorkShade popWorkShade) {
        this.popWorkShade = popWorkShade;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    protected View getAdapterImageView(int position, View convertView, ViewGroup parent) {
        WorkScrollPagerImageViewHolder viewHolder;
        // A recycled view whose tag is some other holder type, such as a video page, cannot be
        // reused and is inflated again.
        if (convertView == null || !(convertView.getTag() instanceof WorkScrollPagerImageViewHolder) ) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.work_item_scroll_pager_image___mh, parent,false);
            viewHolder = getViewHolder(convertView,position);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (WorkScrollPagerImageViewHolder) convertView.getTag();
        }
        viewHolder.setView(getItem(position).getImage(), position);
        // The shade goes only on the page at index videoCount. With 2 videos that is position 2;
        // every other page gets null, which clears the overlay.
        viewHolder.showTideWeddingLayout((position - videoCount) == 0 ?
                popWorkShade : null);
        return convertView;
    }

    protected WorkScrollPagerImageViewHolder getViewHolder(View view, int position){
        return new WorkScrollPagerImageViewHolder.Builder().setConvertView(view)
                .setCoverWidth(this.coverWidth)
                .setCoverHeight(this.coverHeight > 0 ? coverHeight :  coverHeights[position])
                .setImageMaskDrawable(imageMaskDrawable)
                .setOnItemClickListener(onItemClickListener)
                .build();
    }

}
