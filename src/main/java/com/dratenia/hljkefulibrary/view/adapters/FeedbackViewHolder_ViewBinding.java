/*
 * Binds FeedbackViewHolder's fields by looking each one up by id in the inflated row, using the
 * field name in the error when a required view is missing, and clears them all again on unbind.
 */
package com.dratenia.hljkefulibrary.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljkefulibrary.R;

public class FeedbackViewHolder_ViewBinding implements Unbinder {
    private FeedbackViewHolder target;

    @UiThread
    public FeedbackViewHolder_ViewBinding(FeedbackViewHolder target, View source) {
        this.target = target;

        // The AsType lookups also check the view's class, so a layout that changes a view's type
        // fails here at bind time.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mBtnContact = Utils.findRequiredViewAsType(source, R.id.btnContact, "field 'mBtnContact'", TextView.class);
        target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
        target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", LinearLayout.class);
        target.replyRv = Utils.findRequiredViewAsType(source, R.id.reply_pic_rv, "field 'replyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackViewHolder target = this.target;
        // unbind may be called once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the holder's fields are nulled once and any later call hits
        // the check above.
        this.target = null;

        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvReply = null;
        target.mBtnContact = null;
        target.mBottomDivider = null;
        target.picRv = null;
        target.replyLayout = null;
        target.replyRv = null;
    }
}
