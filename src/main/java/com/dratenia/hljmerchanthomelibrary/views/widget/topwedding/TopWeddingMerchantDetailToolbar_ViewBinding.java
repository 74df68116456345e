/*
 * Connects the toolbar's view fields and click handlers to views in its inflated layout, and
 * undoes that in unbind. The constructor looks up each view by id. If a view is missing or of the
 * wrong type, it fails with a message naming the field or method. Each clickable view is kept in
 * its own field so unbind can remove its listener. unbind clears the toolbar's view fields and all
 * eight listeners, and it may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.topwedding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutGroup;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingMerchantDetailToolbar_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null here marks this binding as already undone.
     */
    private TopWeddingMerchantDetailToolbar target;

    /**
     * Clickable views kept only so unbind can detach their listeners, in this order: follow, the
     * case, work, offer and comment tabs, then back, share and message.
     */
    private View view7f0b064c;
    private View view7f0b017c;
    private View view7f0b019c;
    private View view7f0b018f;
    private View view7f0b0180;
    private View view7f0b0404;
    private View view7f0b040a;
    private View view7f0b0409;

    /**
     * Must run on the UI thread. Every lookup is required: a missing id or a wrong type throws,
     * and the description string names the field and method involved.
     */
    @UiThread
    public TopWeddingMerchantDetailToolbar_ViewBinding(TopWeddingMerchantDetailToolbar target,
                                                       View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; it is used for fields that have no
        // click handler.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        // A view that has both a field and a handler is found once, cast for the field, and then
        // kept in view7f0b064c for unbind.
        view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onFollow'");
        target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", CheckableLinearLayout.class);
        view7f0b064c = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread runs its re-enable, so a quick double tap reaches onFollow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollow(v);
            }
        });
        target.msgNoticeView = Utils.findRequiredView(source, R.id.msg_notice_view, "field 'msgNoticeView'");
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
        // All four tab buttons call the same onTabClick, which tells them apart by comparing v
        // with these bound fields, so the fields must be assigned before any click arrives.
        view = Utils.findRequiredView(source, R.id.cb_case, "field 'cbCase' and method 'onTabClick'");
        target.cbCase = Utils.castView(view, R.id.cb_case, "field 'cbCase'", CheckableLinearLayoutButton.class);
        view7f0b017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_work, "field 'cbWork' and method 'onTabClick'");
        target.cbWork = Utils.castView(view, R.id.cb_work, "field 'cbWork'", CheckableLinearLayoutButton.class);
        view7f0b019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_offer, "field 'cbOffer' and method 'onTabClick'");
        target.cbOffer = Utils.castView(view, R.id.cb_offer, "field 'cbOffer'", CheckableLinearLayoutButton.class);
        view7f0b018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_comment, "field 'cbComment' and method 'onTabClick'");
        target.cbComment = Utils.castView(view, R.id.cb_comment, "field 'cbComment'", CheckableLinearLayoutButton.class);
        view7f0b0180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        target.cgTab = Utils.findRequiredViewAsType(source, R.id.cg_tab, "field 'cgTab'", CheckableLinearLayoutGroup.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.clAction = Utils.findRequiredViewAsType(source, R.id.cl_action, "field 'clAction'", ConstraintLayout.class);
        // Back, share and message have no field; they are looked up only to attach their click
        // methods.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackPressed'");
        view7f0b0404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "method 'onShare'");
        view7f0b040a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_msg, "method 'onMsg'");
        view7f0b0409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMsg();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TopWeddingMerchantDetailToolbar target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any toolbar method that touches these views would hit null fields.
        target.ivLogo = null;
        target.tvFollow = null;
        target.llFollow = null;
        target.msgNoticeView = null;
        target.tvMsgCount = null;
        target.tvCase = null;
        target.cbCase = null;
        target.tvWork = null;
        target.cbWork = null;
        target.tvOffer = null;
        target.cbOffer = null;
        target.tvComment = null;
        target.cbComment = null;
        target.cgTab = null;
        target.viewLine = null;
        target.clAction = null;

        // Removing each listener drops the reference it holds to the toolbar.
        view7f0b064c.setOnClickListener(null);
        view7f0b064c = null;
        view7f0b017c.setOnClickListener(null);
        view7f0b017c = null;
        view7f0b019c.setOnClickListener(null);
        view7f0b019c = null;
        view7f0b018f.setOnClickListener(null);
        view7f0b018f = null;
        view7f0b0180.setOnClickListener(null);
        view7f0b0180 = null;
        view7f0b0404.setOnClickListener(null);
        view7f0b0404 = null;
        view7f0b040a.setOnClickListener(null);
        view7f0b040a = null;
        view7f0b0409.setOnClickListener(null);
        view7f0b0409 = null;
    }
}
