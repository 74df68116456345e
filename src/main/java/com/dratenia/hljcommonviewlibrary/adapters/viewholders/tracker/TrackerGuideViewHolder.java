package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.community.guide.GuideDetail;

/**
 * Guide holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerGuideViewHolder extends BaseTrackerViewHolder<GuideDetail> {

    public TrackerGuideViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "guide_item";
    }
}
