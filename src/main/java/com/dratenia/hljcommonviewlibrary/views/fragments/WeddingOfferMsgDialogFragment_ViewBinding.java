/*
 * Fills the dialog fragment's nine view fields from its inflated view and wires three of those
 * views' clicks to the fragment's send-code, cancel and confirm handlers. unbind reverses all of
 * it and may run only once per instance.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonviewlibrary.R;

public class WeddingOfferMsgDialogFragment_ViewBinding implements Unbinder {
    private WeddingOfferMsgDialogFragment target;

    /**
     * These keep the clickable views after unbind has nulled the target's fields, so their
     * listeners can still be removed.
     */
    private View view2131427519;
    private View view2131427497;
    private View view2131427501;

    @UiThread
    public WeddingOfferMsgDialogFragment_ViewBinding(
            final WeddingOfferMsgDialogFragment target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", ClearableEditText.class);
        // Views that carry both a field and a click handler are first looked up untyped, then
        // cast, so that one reference serves both.
        view = Utils.findRequiredView(source, R.id.btn_send_valid_code, "field 'btnSendValidCode' and method 'onSendValidCode'");
        target.btnSendValidCode = Utils.castView(view, R.id.btn_send_valid_code, "field 'btnSendValidCode'", TextView.class);
        view2131427519 = view;
        // The debouncing listener collapses rapid repeat clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendValidCode();
            }
        });
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131427497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131427501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClicked();
            }
        });
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingOfferMsgDialogFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.tvTitle = null;
        target.etValidCode = null;
        target.btnSendValidCode = null;
        target.lineLayout = null;
        target.btnCancel = null;
        target.divider = null;
        target.btnConfirm = null;
        target.rlCode = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        view2131427519.setOnClickListener(null);
        view2131427519 = null;
        view2131427497.setOnClickListener(null);
        view2131427497 = null;
        view2131427501.setOnClickListener(null);
        view2131427501 = null;
    }
}
