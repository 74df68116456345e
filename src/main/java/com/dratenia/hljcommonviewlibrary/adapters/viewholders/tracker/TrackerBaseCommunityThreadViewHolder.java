/*
 * Abstract tracked holder for community threads that reports the fixed tag name
 * "community_thread_item" and tracks the whole item view. Binding of the thread's data is left to
 * subclasses.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread;

public abstract class TrackerBaseCommunityThreadViewHolder
        extends BaseTrackerViewHolder<BaseCommunityThread> {

    public TrackerBaseCommunityThreadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "community_thread_item";
    }

    @Override
    public View trackerView() {
        return itemView;
    }
}
