/*
 * Binds a CustomerServiceWebBar to its inflated layout. Six clickable views (back, close hint,
 * customer service, share, OK text and custom item) are found by id, cast, stored in the bar's
 * fields and given debounced listeners that call the bar's package-private handlers. The title and
 * the customer-service item layout are only assigned. The clickable views are kept in this object
 * so that unbind can clear the bar's fields, then detach every listener. unbind is single-use:
 * after the first call the target is null and any further call throws.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.R;

public class CustomerServiceWebBar_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is the marker used to reject a second call.
     */
    private CustomerServiceWebBar target;

    /**
     * One field per clicked view, so that listeners can be detached without reading the bar's
     * fields, which unbind has already nulled by then.
     */
    private View view2131427459;
    private View view2131428034;
    private View view2131427467;
    private View view2131427480;
    private View view2131428063;
    private View view2131427466;

    @UiThread
    public CustomerServiceWebBar_ViewBinding(final CustomerServiceWebBar target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field and method names if the id is missing,
        // and castView checks the type, so a layout where btn_back is not an ImageButton fails
        // here.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        view2131427459 = view;
        // Debouncing drops rapid repeat taps. The listener calls the bar through the final
        // parameter, so it stays live until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close_hint, "field 'tvCloseHint' and method 'onClosePressed'");
        target.tvCloseHint = Utils.castView(view, R.id.tv_close_hint, "field 'tvCloseHint'", TextView.class);
        view2131428034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosePressed();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_customer_service, "field 'btnCustomerService' and method 'onCustomerServicePressed'");
        target.btnCustomerService = Utils.castView(view, R.id.btn_customer_service, "field 'btnCustomerService'", ImageView.class);
        view2131427467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustomerServicePressed();
            }
        });
        // This layout is bound only as a field and gets no click handling here.
        target.customerServiceItemLayout = Utils.findRequiredViewAsType(source, R.id.customer_service_item_layout, "field 'customerServiceItemLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onSharePressed'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
        view2131427480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharePressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok_text, "field 'tvOkText' and method 'onOkButtonPressed'");
        target.tvOkText = Utils.castView(view, R.id.tv_ok_text, "field 'tvOkText'", TextView.class);
        view2131428063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkButtonPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_custom_item, "field 'btnCustomItem' and method 'onCustomItemPressed'");
        target.btnCustomItem = Utils.castView(view, R.id.btn_custom_item, "field 'btnCustomItem'", ImageView.class);
        view2131427466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustomItemPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling the field before the checks below are acted on means
        // only the first unbind proceeds.
        CustomerServiceWebBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvCloseHint = null;
        target.tvTitle = null;
        target.btnCustomerService = null;
        target.customerServiceItemLayout = null;
        target.btnShare = null;
        target.tvOkText = null;
        target.btnCustomItem = null;

        // Removing each listener breaks the link from the view back to the bar, so taps after
        // unbind no longer reach a bar whose fields are null.
        view2131427459.setOnClickListener(null);
        view2131427459 = null;
        view2131428034.setOnClickListener(null);
        view2131428034 = null;
        view2131427467.setOnClickListener(null);
        view2131427467 = null;
        view2131427480.setOnClickListener(null);
        view2131427480 = null;
        view2131428063.setOnClickListener(null);
        view2131428063 = null;
        view2131427466.setOnClickListener(null);
        view2131427466 = null;
    }
}
