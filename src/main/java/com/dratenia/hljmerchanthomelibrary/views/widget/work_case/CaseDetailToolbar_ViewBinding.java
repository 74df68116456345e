/*
 * Connects a CaseDetailToolbar to its inflated layout by looking up every field view and assigning
 * it. It also wires the back, merchant info, message and share views to their click methods. The
 * four clickable views are kept in this class, so unbind can remove their listeners after nulling
 * the toolbar's fields. unbind may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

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

public class CaseDetailToolbar_ViewBinding implements Unbinder {
    private CaseDetailToolbar target;
    /**
     * Each of the four listener views is kept separately, so that unbind can detach its listener
     * even after the target's fields have been nulled.
     */
    private View ivBackListenerView;
    private View clMerchantInfoListenerView;
    private View ivMsgListenerView;
    private View ivShareListenerView;

    @UiThread
    public CaseDetailToolbar_ViewBinding(
            CaseDetailToolbar target,
            View source) {
        this.target = target;

        // findRequiredView throws if iv_back is missing. castView throws if the view is not an
        // ImageView. The description string names the field and method in that error message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackListenerView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an accepted click, so
        // a double tap triggers onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        target.ivMerchantLogo = Utils.findRequiredViewAsType(source,
                R.id.iv_merchant_logo,
                "field 'ivMerchantLogo'",
                RoundedImageView.class);

        target.tvMerchantName2 = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_name_2,
                "field 'tvMerchantName2'",
                TextView.class);

        target.tvMerchantName = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_name,
                "field 'tvMerchantName'",
                TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.cl_merchant_info, "field 'clMerchantInfo' and method 'onMerchantDetail'");
        target.clMerchantInfo = Utils.castView(view2, R.id.cl_merchant_info, "field 'clMerchantInfo'", ConstraintLayout.class);
        clMerchantInfoListenerView = view2;
        // A tap anywhere in the merchant info block calls onMerchantDetail, which returns without
        // action outside customer mode.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantDetail();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onMsg'");
        target.ivMsg = Utils.castView(view3, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        ivMsgListenerView = view3;
        // onMsg checks customer mode and the login state before navigating.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsg();
            }
        });

        // msgNoticeView is bound as a plain View because only visibility is needed; the notice
        // helper receives it together with tvMsgCount.
        target.msgNoticeView = Utils.findRequiredView(source,
                R.id.msg_notice_view,
                "field 'msgNoticeView'");

        target.tvMsgCount = Utils.findRequiredViewAsType(source,
                R.id.tv_msg_count,
                "field 'tvMsgCount'",
                TextView.class);

        View view4 = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShare'");
        target.ivShare = Utils.castView(view4, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareListenerView = view4;
        // onShare does nothing until a CaseInfo with share data has been set.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });

        target.clToolbar = Utils.findRequiredViewAsType(source,
                R.id.cl_toolbar,
                "field 'clToolbar'",
                ConstraintLayout.class);

        // ivMsg2 is bound without a click handler, so taps on it only reach whatever listener the
        // layout itself sets.
        target.ivMsg2 = Utils.findRequiredViewAsType(source,
                R.id.iv_msg2,
                "field 'ivMsg2'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailToolbar target = this.target;
        // The target is cleared right after this check, so any second unbind call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ivMerchantLogo = null;
        target.tvMerchantName2 = null;
        target.tvMerchantName = null;
        target.clMerchantInfo = null;
        target.ivMsg = null;
        target.msgNoticeView = null;
        target.tvMsgCount = null;
        target.ivShare = null;
        target.clToolbar = null;
        target.ivMsg2 = null;

        // Listeners are removed so the clickable views no longer reference the toolbar through
        // their lambdas. Each reference is then dropped.
        ivBackListenerView.setOnClickListener(null);
        ivBackListenerView = null;
        clMerchantInfoListenerView.setOnClickListener(null);
        clMerchantInfoListenerView = null;
        ivMsgListenerView.setOnClickListener(null);
        ivMsgListenerView = null;
        ivShareListenerView.setOnClickListener(null);
        ivShareListenerView = null;
    }
}
