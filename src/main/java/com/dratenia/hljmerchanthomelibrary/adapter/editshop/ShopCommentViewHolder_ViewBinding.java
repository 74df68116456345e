/*
 * Connects ShopCommentViewHolder's three annotated fields to the views with matching ids in the
 * item layout, and clears them again in unbind. Each lookup throws if the view is absent or of
 * another type. unbind throws on a second call because the target reference is nulled on the
 * first.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ShopCommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private ShopCommentViewHolder target;

    @UiThread
    public ShopCommentViewHolder_ViewBinding(
            ShopCommentViewHolder target,
            View source) {
        this.target = target;

        target.tvCommentCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class);
        target.tvCommentPercent = Utils.findRequiredViewAsType(
                source,
                R.id.tv_comment_percent,
                "field 'tvCommentPercent'",
                TextView.class);
        target.userComment = Utils.findRequiredViewAsType(
                source,
                R.id.user_comment,
                "field 'userComment'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCommentViewHolder target = this.target;
        // Guards against double unbinding, which would otherwise null fields that are already
        // cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommentCount = null;
        target.tvCommentPercent = null;
        target.userComment = null;
    }
}
