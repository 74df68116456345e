/*
 * Binds a CommonWebBar to an inflated view tree. Required views are found by id and written into
 * the bar's fields. Five of them also get debounced click listeners that forward to the bar's
 * close, share, custom-item, OK and back handlers. Those five views are kept in this object as
 * well, because unbind needs them to detach the listeners after it nulls the bar's view fields and
 * this object's target. Binding happens in the constructor on the UI thread, and unbind works only
 * once.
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

public class CommonWebBar_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses this field to detect a second call.
     */
    private CommonWebBar target;

    /**
     * Only views that carry a click listener are kept, which is why tvTitle, viewLine and
     * customBtnLayout have no field here.
     */
    private View view2131428034;
    private View view2131427480;
    private View view2131427466;
    private View view2131428063;
    private View view2131427459;

    @UiThread
    public CommonWebBar_ViewBinding(final CommonWebBar target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field and method names when the layout lacks
        // the id. That keeps a missing view from surfacing later as a null field.
        view = Utils.findRequiredView(source, R.id.tv_close_hint, "field 'tvCloseHint' and method 'onClosePressed'");
        target.tvCloseHint = Utils.castView(view, R.id.tv_close_hint, "field 'tvCloseHint'", TextView.class);
        view2131428034 = view;
        // The callback calls through the captured final parameter, so it keeps reaching the bar
        // until setOnClickListener(null) runs in unbind.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and clearing the field first means a repeated call throws before
        // touching any view.
        CommonWebBar target = this.target;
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

        // Listener removal comes after the fields are nulled, and it works only because these
        // references were kept separately from the bar's fields.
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
    }
}
