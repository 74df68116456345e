/*
 * Connects HotelEditDealsActivity's fields, click handlers and text-change handlers to its layout,
 * and disconnects them again. The constructor finds each required view by id, casts it and stores
 * it on the target. Clickable views get debounced listeners, and the two edit texts get
 * TextWatchers that forward only onTextChanged. The views and watcher instances are kept in
 * private fields because removal needs the same objects. unbind runs once: it clears the target's
 * fields, then detaches every listener and watcher.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelEditDealsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private HotelEditDealsActivity target;

    private View llAddOrderGiftView;
    private View etReachGiftView;
    /**
     * The watcher is kept so unbind can remove this exact instance; removeTextChangedListener
     * removes only the watcher it is given.
     */
    private TextWatcher etReachGiftTextWatcher;
    private View etMoreDisView;
    private TextWatcher etMoreDisTextWatcher;
    private View tvOrderManagerView;

    @UiThread
    public HotelEditDealsActivity_ViewBinding(
            final HotelEditDealsActivity target,
            View source) {
        this.target = target;

        View view;
        target.hljEmptyView = Utils.findRequiredViewAsType(
                source, R.id.hlj_empty_view, "field 'hljEmptyView'",
                HljEmptyView.class);
        // A missing id or a wrong view type fails here at bind time, with an exception naming the
        // quoted field and method.
        view = Utils.findRequiredView(
                source, R.id.ll_add_order_gift, "field 'llAddOrderGift' and method 'onAddOrderGift'");
        target.llAddOrderGift = Utils.castView(view, R.id.ll_add_order_gift, "field 'llAddOrderGift'", LinearLayout.class);
        llAddOrderGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddOrderGift();
            }
        });
        target.llOrderList = Utils.findRequiredViewAsType(
                source, R.id.ll_order_list, "field 'llOrderList'",
                LinearLayout.class);
        target.llManagerOrder = Utils.findRequiredViewAsType(
                source, R.id.ll_manager_order, "field 'llManagerOrder'", LinearLayout.class);
        view = Utils.findRequiredView(
                source, R.id.et_reach_gift, "field 'etReachGift' and method 'onChangedReachGift'");
        target.etReachGift = Utils.castView(view, R.id.et_reach_gift, "field 'etReachGift'", EditText.class);
        etReachGiftView = view;
        // Only onTextChanged forwards to the activity; the other two callbacks exist to satisfy
        // the interface and do nothing.
        etReachGiftTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // castParam turns the CharSequence into an Editable, which holds because an
                // EditText passes its editable text; a mismatch would throw naming
                // onChangedReachGift.
                target.onChangedReachGift(Utils.castParam(p0, "onTextChanged", 0, "onChangedReachGift", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(etReachGiftTextWatcher);
        view = Utils.findRequiredView(
                source, R.id.et_more_dis, "field 'etMoreDis' and method 'onChangedMoreDis'");
        target.etMoreDis = Utils.castView(view, R.id.et_more_dis, "field 'etMoreDis'", EditText.class);
        etMoreDisView = view;
        etMoreDisTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Same forwarding for the multi-order discount field, into onChangedMoreDis.
                target.onChangedMoreDis(Utils.castParam(p0, "onTextChanged", 0, "onChangedMoreDis", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(etMoreDisTextWatcher);
        target.scrollView = Utils.findRequiredViewAsType(
                source, R.id.scroll_view, "field 'scrollView'",
                NestedScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(
                source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(
                source, R.id.tv_status, "field 'tvStatus'",
                TextView.class);
        target.topSpace = Utils.findRequiredView(
                source, R.id.top_space, "field 'topSpace'");
        // Bound only for its click, with no field on the target, and routed to the same handler as
        // the add row.
        view = Utils.findRequiredView(source, R.id.tv_order_manager, "method 'onAddOrderGift'");
        tvOrderManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddOrderGift();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelEditDealsActivity target = this.target;
        // A second unbind call throws instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hljEmptyView = null;
        target.llAddOrderGift = null;
        target.llOrderList = null;
        target.llManagerOrder = null;
        target.etReachGift = null;
        target.etMoreDis = null;
        target.scrollView = null;
        target.progressBar = null;
        target.tvStatus = null;
        target.topSpace = null;

        // Each listener and watcher is detached before its saved reference is dropped, since
        // afterwards nothing would be left to detach it with.
        llAddOrderGiftView.setOnClickListener(null);
        llAddOrderGiftView = null;
        ((TextView) etReachGiftView).removeTextChangedListener(etReachGiftTextWatcher);
        etReachGiftTextWatcher = null;
        etReachGiftView = null;
        ((TextView) etMoreDisView).removeTextChangedListener(etMoreDisTextWatcher);
        etMoreDisTextWatcher = null;
        etMoreDisView = null;
        tvOrderManagerView.setOnClickListener(null);
        tvOrderManagerView = null;
    }
}
