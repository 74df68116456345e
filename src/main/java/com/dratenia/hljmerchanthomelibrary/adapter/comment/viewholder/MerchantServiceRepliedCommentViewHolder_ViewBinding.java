/*
 * Connects MerchantServiceRepliedCommentViewHolder's view fields to the views of an inflated row,
 * and routes clicks on the appeal and expand views to the holder's onAppeal and onExpandContent.
 * Each lookup is required, so a row layout missing any of these ids fails at construction rather
 * than with a later null. unbind reverses the work by clearing every field and both click
 * listeners, and it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantServiceRepliedCommentViewHolder_ViewBinding implements Unbinder {
    private MerchantServiceRepliedCommentViewHolder target;

    /**
     * Kept so unbind can detach the click listeners it installed on these two views.
     */
    private View viewAppeal;
    private View viewExpand;

    @UiThread
    public MerchantServiceRepliedCommentViewHolder_ViewBinding(
            final MerchantServiceRepliedCommentViewHolder target,
            View source) {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source,
                R.id.iv_avatar,
                "field 'ivAvatar'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.tvCreatedAt = Utils.findRequiredViewAsType(source,
                R.id.tv_created_at,
                "field 'tvCreatedAt'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'btnAppeal' and method 'onAppeal'");
        target.btnAppeal = Utils.castView(view,
                R.id.btn_appeal,
                "field 'btnAppeal'",
                ImageButton.class);
        viewAppeal = view;
        // The debouncing listener ignores a quick repeat click, so a double tap does not start two
        // appeal checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppeal(p0);
            }
        });
        target.tvPrefixContent = Utils.findRequiredViewAsType(source,
                R.id.tv_prefix_content,
                "field 'tvPrefixContent'",
                TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onExpandContent'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        viewExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpandContent();
            }
        });
        target.gvMedias = Utils.findRequiredViewAsType(source, R.id.gv_medias, "field 'gvMedias'", HljGridView.class);
        target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so the holder must be unbound
        // exactly once.
        MerchantServiceRepliedCommentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvCreatedAt = null;
        target.btnAppeal = null;
        target.tvPrefixContent = null;
        target.tvContent = null;
        target.tvExpand = null;
        target.gvMedias = null;
        target.viewTopLine = null;

        // Clearing the listeners drops the anonymous classes' reference to the holder, so a view
        // that outlives the binding no longer leads back to it.
        viewAppeal.setOnClickListener(null);
        viewAppeal = null;
        viewExpand.setOnClickListener(null);
        viewExpand = null;
    }
}
