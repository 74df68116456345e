package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;

/**
 * Service comment holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerServiceCommentViewHolder extends BaseTrackerViewHolder<ServiceComment> {

    public TrackerServiceCommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "service_comment_item";
    }
}
