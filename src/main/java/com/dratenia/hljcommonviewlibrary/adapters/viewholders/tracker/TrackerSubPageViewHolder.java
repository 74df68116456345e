package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.TopicUrl;

/**
 * Sub-page holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerSubPageViewHolder extends BaseTrackerViewHolder<TopicUrl> {

    public TrackerSubPageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "sub_page_item";
    }
}
