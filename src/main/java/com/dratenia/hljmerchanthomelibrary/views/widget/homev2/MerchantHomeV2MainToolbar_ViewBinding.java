/*
 * Connects each toolbar child view to its field on MerchantHomeV2MainToolbar by resource id and
 * routes clicks on four of them to the toolbar's handlers. Every lookup is required, so a layout
 * that lacks any of these ids fails while binding. unbind reverses all of it once: it clears the
 * fields, removes the listeners and releases the target.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.homev2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2MainToolbar_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that null to reject a second call.
     */
    private MerchantHomeV2MainToolbar target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners; they are the
     * message, share, back and follow-container views.
     */
    private View view8e5;
    private View view13d1;
    private View view1407;
    private View view8d9;

    @UiThread
    public MerchantHomeV2MainToolbar_ViewBinding(final MerchantHomeV2MainToolbar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onMsg'");
        target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        view8e5 = view;
        // The debouncing listener keeps rapid repeated taps from invoking onMsg more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsg();
            }
        });
        // msgNoticeView is stored as a plain View, so no type cast is needed.
        target.msgNoticeView = Utils.findRequiredView(source, R.id.msg_notice_view, "field 'msgNoticeView'");
        target.tvMsgCount = Utils.findRequiredViewAsType(source,
                R.id.tv_msg_count,
                "field 'tvMsgCount'",
                TextView.class);
        target.ivMerchantLogo = Utils.findRequiredViewAsType(source,
                R.id.iv_merchant_logo,
                "field 'ivMerchantLogo'",
                RoundedImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_name,
                "field 'tvMerchantName'",
                TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShare'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view13d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view1407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.clToolbar = Utils.findRequiredViewAsType(source,
                R.id.cl_toolbar,
                "field 'clToolbar'",
                ConstraintLayout.class);
        // The follow container has no field of its own; only its click listener is bound, while
        // the label inside it is bound separately as tvFollow.
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onFollow'");
        view8d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollow();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Unbinding twice throws IllegalStateException, because the first call leaves target null.
        MerchantHomeV2MainToolbar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each bound field on the toolbar is nulled so it no longer holds the views.
        target.ivMsg = null;
        target.msgNoticeView = null;
        target.tvMsgCount = null;
        target.ivMerchantLogo = null;
        target.tvMerchantName = null;
        target.tvFollow = null;
        target.ivShare = null;
        target.ivBack = null;
        target.clToolbar = null;

        // Each listener is detached before its view reference is dropped, so no click can reach
        // the target afterwards.
        view8e5.setOnClickListener(null);
        view8e5 = null;
        view13d1.setOnClickListener(null);
        view13d1 = null;
        view1407.setOnClickListener(null);
        view1407 = null;
        view8d9.setOnClickListener(null);
        view8d9 = null;
    }
}
