package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;

/**
 * Community thread holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerCommunityThreadViewHolder extends BaseTrackerViewHolder<CommunityThread> {

    public TrackerCommunityThreadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "community_thread_item";
    }
}
