/*
 * Connects the annotated fields of MerchantCommentReplyV2ViewHolder to views in the row layout and
 * wires the status view's click to onStatusClick. The constructor looks up each view by id and
 * checks its type, throwing at once if a view is missing or of the wrong class. unbind clears
 * every field and the click listener, and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantCommentReplyV2ViewHolder_ViewBinding implements Unbinder {
    private MerchantCommentReplyV2ViewHolder target;

    @UiThread
    public MerchantCommentReplyV2ViewHolder_ViewBinding(MerchantCommentReplyV2ViewHolder target,
                                                        View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source,
                R.id.iv_logo,
                "field 'ivLogo'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source,
                R.id.tv_date,
                "field 'tvDate'",
                TextView.class);
        View view;
        // The status view is both a field and a click source, so it is looked up once and cast
        // separately; the raw view is kept in tvStatusView so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onStatusClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps does not start
        // several appeal checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStatusClick();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantCommentReplyV2ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing, because the target was already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvStatus = null;
        target.tvContent = null;
        target.line = null;

        // Removing the listener stops a detached view from still calling onStatusClick on the
        // released holder.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
    }

    private View tvStatusView;

}
