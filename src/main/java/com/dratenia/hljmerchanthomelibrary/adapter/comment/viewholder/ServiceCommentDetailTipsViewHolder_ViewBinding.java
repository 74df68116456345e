/*
 * Connects the holder's tip text view to the layout and routes its clicks to reviewStatusClick
 * through a debouncing listener; unbind reverses both.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentDetailTipsViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailTipsViewHolder target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View tvTipsView;

    @UiThread
    public ServiceCommentDetailTipsViewHolder_ViewBinding(
            ServiceCommentDetailTipsViewHolder target,
            View source) {
        this.target = target;
        View view;
        // Throws with this description if the layout lacks the tip view, naming both the field and
        // the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method " +
                "'reviewStatusClick'");
        target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        tvTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reviewStatusClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceCommentDetailTipsViewHolder target = this.target;
        // A second unbind throws, since the first call clears the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTips = null;

        tvTipsView.setOnClickListener(null);
        tvTipsView = null;
    }
}
