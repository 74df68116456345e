/*
 * Attaches MerchantServiceCommentDetailInfoViewHolder's fields to views in its item layout and
 * routes taps on the name view to onNameClick. The constructor looks up each view by id and fails
 * with the quoted field description when an id is absent or the view has the wrong type. unbind
 * clears the fields and the click listener. It may run only once, because it empties target before
 * doing anything else.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantServiceCommentDetailInfoViewHolder_ViewBinding implements Unbinder {
    private MerchantServiceCommentDetailInfoViewHolder target;

    /**
     * Keeps the name view so unbind can remove the click listener it installs.
     */
    private View view2131430264;

    @UiThread
    public MerchantServiceCommentDetailInfoViewHolder_ViewBinding(
            final MerchantServiceCommentDetailInfoViewHolder target, View source) {
        this.target = target;

        View view;
        target.layoutWork = Utils.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", FrameLayout.class);
        // The name view is looked up once and serves both the tvName field and the onNameClick
        // handler, which is why the description names both.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onNameClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view2131430264 = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before forwarding to
        // onNameClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClick(p0);
            }
        });
        target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.gvMedias = Utils.findRequiredViewAsType(source, R.id.gv_medias, "field 'gvMedias'", HljGridView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
        target.tvPraisedCount = Utils.findRequiredViewAsType(source, R.id.tv_praised_count, "field 'tvPraisedCount'", TextView.class);
        target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantServiceCommentDetailInfoViewHolder target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutWork = null;
        target.tvName = null;
        target.tvCreatedAt = null;
        target.tvContent = null;
        target.gvMedias = null;
        target.ratingBar = null;
        target.tvGrade = null;
        target.tvWatchCount = null;
        target.tvPraisedCount = null;
        target.tvCommentsCount = null;

        // Removing the listener drops its reference to the holder, so the view no longer keeps the
        // holder reachable after unbind.
        view2131430264.setOnClickListener(null);
        view2131430264 = null;
    }
}
