package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.event.CommunityEvent;

/**
 * Community event holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerCommunityEventViewHolder extends BaseTrackerViewHolder<CommunityEvent> {

    public TrackerCommunityEventViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "community_event_item";
    }
}
