/*
 * Wires a CommonTransWebBar to the views under a given root. The constructor looks up each
 * required view by id and assigns it to the bar's field. For each clickable view it also installs
 * a debounced listener that calls the matching bar method: close, share, custom item, OK, back and
 * city change. The six View fields keep only those clickable views, so that unbind can detach
 * their listeners after it has cleared the bar's fields. The constructor runs on the UI thread
 * against an already inflated tree, and unbind may be called once.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.R;

public class CommonTransWebBar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private CommonTransWebBar target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener. Views that
     * only receive a field, such as tvTitle, viewLine, customBtnLayout, arrowR and labelCity, are
     * not kept here.
     */
    private View view2131428034;
    private View view2131427480;
    private View view2131427466;
    private View view2131428063;
    private View view2131427459;
    private View view2131427519;

    @UiThread
    public CommonTransWebBar_ViewBinding(final CommonTransWebBar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message includes the description
        // string naming the field and method. A layout lacking any of these ids therefore cannot
        // be bound at all.
        view = Utils.findRequiredView(source, R.id.tv_close_hint, "field 'tvCloseHint' and method 'onClosePressed'");
        target.tvCloseHint = Utils.castView(view, R.id.tv_close_hint, "field 'tvCloseHint'", TextView.class);
        view2131428034 = view;
        // The debounced listener drops rapid repeat taps. It captures the constructor's final
        // target parameter, not the field, so clearing the field does not stop it; only removing
        // the listener in unbind does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosePressed();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onSharePressed'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
        view2131427480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharePressed();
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
        view = Utils.findRequiredView(source, R.id.tv_ok_text, "field 'tvOkText' and method 'onOkButtonPressed'");
        target.tvOkText = Utils.castView(view, R.id.tv_ok_text, "field 'tvOkText'", TextView.class);
        view2131428063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkButtonPressed();
            }
        });
        // viewLine is taken as a plain View with no type check, unlike the typed lookups around
        // it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.customBtnLayout = Utils.findRequiredViewAsType(source, R.id.custom_btn_layout, "field 'customBtnLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        view2131427459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.arrowR = Utils.findRequiredViewAsType(source, R.id.arrow_r, "field 'arrowR'", ImageView.class);
        target.labelCity = Utils.findRequiredViewAsType(source, R.id.label_city, "field 'labelCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.city_layout, "field 'cityLayout' and method 'onCityChange'");
        // cityLayout gets the view without a cast, so any View subclass at this id binds; only its
        // click is used here.
        target.cityLayout = view;
        view2131427519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityChange();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTransWebBar target = this.target;
        // The field is read into a local and set to null before any other step, so every later
        // unbind call fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCloseHint = null;
        target.tvTitle = null;
        target.btnShare = null;
        target.btnCustomItem = null;
        target.tvOkText = null;
        target.viewLine = null;
        target.customBtnLayout = null;
        target.btnBack = null;
        target.arrowR = null;
        target.labelCity = null;
        target.cityLayout = null;

        // Each listener still holds the bar. Leaving it attached would let a later tap call into a
        // bar whose view fields are now null.
        view2131428034.setOnClickListener(null);
        view2131428034 = null;
        view2131427480.setOnClickListener(null);
        view2131427480 = null;
        view2131427466.setOnClickListener(null);
        view2131427466 = null;
        view2131428063.setOnClickListener(null);
        view2131428063 = null;
        view2131427459.setOnClickListener(null);
        view2131427459 = null;
        view2131427519.setOnClickListener(null);
        view2131427519 = null;
    }
}
