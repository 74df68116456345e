/*
 * Handles taps on a brief reply row. Each tap is recorded with the view tracker, then the holder's
 * bound reply goes to the holder's listener when both exist.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;

import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

class ServiceRepliedCommentBriefInfoClickListener implements View.OnClickListener {
    /**
     * Holder whose bound reply and listener are read on every tap; it must be set before the first
     * tap.
     */
    ServiceRepliedCommentBriefInfoViewHolder holder;

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        RepliedComment repliedComment = holder.getItem();
        if (repliedComment == null) {
            return;
        }
        if (holder.onRepliedCommentClickListener != null) {
            holder.onRepliedCommentClickListener.OnRepliedCommentClick(repliedComment);
        }
    }
}
