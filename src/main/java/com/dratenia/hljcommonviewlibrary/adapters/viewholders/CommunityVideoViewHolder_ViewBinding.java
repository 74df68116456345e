/*
 * Attaches the views of a CommunityVideoViewHolder layout to that holder's fields and routes taps
 * on the mark row to its onMark method. The constructor looks up each view by resource id through
 * ButterKnife's Utils, which throws if a required view is missing or has another type. unbind
 * undoes both steps and may run only once per binding.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommunityVideoViewHolder_ViewBinding implements Unbinder {
    private CommunityVideoViewHolder target;

    /**
     * Kept apart from target.llMark so that unbind can still remove the click listener after the
     * target's fields have been cleared.
     */
    private View llMarkView;

    @UiThread
    public CommunityVideoViewHolder_ViewBinding(final CommunityVideoViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgSingleCover = Utils.findRequiredViewAsType(source, R.id.img_single_cover, "field 'imgSingleCover'", RoundedImageView.class);
        target.tvMarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_mark_title, "field 'tvMarkTitle'", TextView.class);
        target.llMarkClick = Utils.findRequiredViewAsType(source, R.id.ll_mark_click, "field 'llMarkClick'", LinearLayout.class);
        target.tvMarkNameNoClick = Utils.findRequiredViewAsType(source, R.id.tv_mark_name_no_click, "field 'tvMarkNameNoClick'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.ll_mark, "field 'llMark' and method 'onMark'");
        target.llMark = Utils.castView(view, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
        llMarkView = view;
        // The debouncing listener ignores rapid repeat taps, so onMark is not fired several times
        // by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMark();
            }
        });
        target.tvMarkCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_mark_comment_count, "field 'tvMarkCommentCount'", TextView.class);
        target.tvMarkPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_mark_praise_count, "field 'tvMarkPraiseCount'", TextView.class);
        target.llMarkCount = Utils.findRequiredViewAsType(source, R.id.ll_mark_count, "field 'llMarkCount'", LinearLayout.class);
        target.rlMarkBottom = Utils.findRequiredViewAsType(source, R.id.rl_mark_bottom, "field 'rlMarkBottom'", RelativeLayout.class);
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityVideoViewHolder target = this.target;
        // target is set to null below, so a second unbind call fails here and does not clear the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgSingleCover = null;
        target.tvMarkTitle = null;
        target.llMarkClick = null;
        target.tvMarkNameNoClick = null;
        target.llMark = null;
        target.tvMarkCommentCount = null;
        target.tvMarkPraiseCount = null;
        target.llMarkCount = null;
        target.rlMarkBottom = null;
        target.lineLayout = null;

        // Detaching the listener drops the anonymous class, and with it the captured holder, from
        // the view.
        llMarkView.setOnClickListener(null);
        llMarkView = null;
    }
}
