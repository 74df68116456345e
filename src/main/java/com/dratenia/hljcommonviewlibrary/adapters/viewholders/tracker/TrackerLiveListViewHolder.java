/*
 * Abstract tracked holder for live channels; its no-arg constructor passes a null item view to
 * BaseTrackerViewHolder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;

public abstract class TrackerLiveListViewHolder
        extends BaseTrackerViewHolder<LiveChannel> {

    protected TrackerLiveListViewHolder() {
        super(null);
    }

}
