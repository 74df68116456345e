/*
 * Assigns the praised-user RecyclerView and count TextView of a
 * ServiceCommentDetailPraisedUserListViewHolder from its inflated layout, checking each class, and
 * clears both on unbind. Unbind works once: target is cleared on the first call, so a second
 * throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentDetailPraisedUserListViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailPraisedUserListViewHolder target;

    @UiThread
    public ServiceCommentDetailPraisedUserListViewHolder_ViewBinding(
            ServiceCommentDetailPraisedUserListViewHolder target,
            View source) {
        this.target = target;

        // Throws an exception naming the field if the id is absent or the view has another class.
        target.rvPraisedUsers = Utils.findRequiredViewAsType(source, R.id.rv_praised_users, "field 'rvPraisedUsers'", RecyclerView.class);
        target.tvPraisedCount = Utils.findRequiredViewAsType(source, R.id.tv_praised_count, "field 'tvPraisedCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCommentDetailPraisedUserListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPraisedUsers = null;
        target.tvPraisedCount = null;
    }
}
