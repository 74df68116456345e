/*
 * Binds and releases the reply list view of DiaryDetailReplyLayoutViewHolder. The constructor
 * looks up the required LinearLayout and stores it in the holder, and unbind clears it. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryDetailReplyLayoutViewHolder_ViewBinding implements Unbinder {
    private DiaryDetailReplyLayoutViewHolder target;

    @UiThread
    public DiaryDetailReplyLayoutViewHolder_ViewBinding(DiaryDetailReplyLayoutViewHolder target,
            View source) {
        this.target = target;

        // Throws if the view is missing or is not a LinearLayout, and names the field in the
        // message.
        target.replyContentList = Utils.findRequiredViewAsType(source,
                R.id.reply_content_list,
                "field 'replyContentList'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryDetailReplyLayoutViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.replyContentList = null;
    }
}
