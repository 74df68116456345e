/*
 * Wires three text views, the amount input and two buttons of the small-amount check dialog to the
 * fragment's fields. It routes button clicks to onBtnCancelClicked and onBtnConfirmClicked.
 * unbind() nulls the fields, detaches both click listeners, and can succeed only once.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class CheckSmallBandCardFragment_ViewBinding implements Unbinder {
    private CheckSmallBandCardFragment target;

    /**
     * Kept so that unbind() can remove the click listeners set in the constructor.
     */
    private View btnCancelView;
    private View btnConfirmView;

    @UiThread
    public CheckSmallBandCardFragment_ViewBinding(final CheckSmallBandCardFragment target, View source) {
        this.target = target;

        target.tvAlertTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_alert_title, "field 'tvAlertTitle'", TextView.class);
        target.tvAlertMsg = Utils.findRequiredViewAsType(
                source, R.id.tv_alert_msg, "field 'tvAlertMsg'", TextView.class);
        target.tvAlertTip = Utils.findRequiredViewAsType(
                source, R.id.tv_alert_tip, "field 'tvAlertTip'", TextView.class);
        target.etCash = Utils.findRequiredViewAsType(
                source, R.id.et_cash, "field 'etCash'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a Button, and the quoted text names both uses in any error.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckSmallBandCardFragment target = this.target;
        // A second unbind() throws here instead of touching already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlertTitle = null;
        target.tvAlertMsg = null;
        target.tvAlertTip = null;
        target.etCash = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Removing the listeners stops the buttons from keeping the fragment reachable through the
        // anonymous handlers after unbinding.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
