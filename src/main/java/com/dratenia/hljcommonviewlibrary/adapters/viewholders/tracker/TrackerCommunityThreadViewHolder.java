package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import java.util.Map;
import android.content.Context;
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

    /**
     * Extra data for the holder's child views (the item's tracking children); none by default.
     */
    public Map<String, Object> getChildExtraData(CommunityThread item) {
        return null;
    }

    @Override
    public Map<String, Object> childDataExtra(Context context, CommunityThread model, int position, int viewType) {
        return getChildExtraData(model);
    }
}
