/*
 * Attaches MerchantWorkFilterView's four sort buttons to its fields and routes each button's
 * clicks to onSortClick. It keeps each clicked view so unbind can detach its listener. Every
 * lookup throws at construction when the id is missing or the view has an unexpected type. unbind
 * clears both the fields and the listeners and may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.DrawableTextView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantWorkFilterView_ViewBinding implements Unbinder {
    private MerchantWorkFilterView target;

    /**
     * Kept apart from the target's fields because unbind nulls those fields before it removes the
     * listeners.
     */
    private View ctvDefaultClick;
    private View ctvPriceClick;
    private View ctvNewClick;
    private View ctvLikeClick;

    @UiThread
    public MerchantWorkFilterView_ViewBinding(MerchantWorkFilterView target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view's error points at
        // both uses.
        view = Utils.findRequiredView(source, R.id.ctv_default, "field 'ctvDefault' and method 'onSortClick'");
        target.ctvDefault = Utils.castView(view, R.id.ctv_default, "field 'ctvDefault'", AppCompatCheckedTextView.class);
        ctvDefaultClick = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // fast double tap on price does not reach onSortClick twice and flip the direction back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onSortClick can tell by identity which button it
                // was.
                target.onSortClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_price, "field 'ctvPrice' and method 'onSortClick'");
        target.ctvPrice = Utils.castView(view, R.id.ctv_price, "field 'ctvPrice'", DrawableTextView.class);
        ctvPriceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_new, "field 'ctvNew' and method 'onSortClick'");
        target.ctvNew = Utils.castView(view, R.id.ctv_new, "field 'ctvNew'", AppCompatCheckedTextView.class);
        ctvNewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_like, "field 'ctvLike' and method 'onSortClick'");
        target.ctvLike = Utils.castView(view, R.id.ctv_like, "field 'ctvLike'", AppCompatCheckedTextView.class);
        ctvLikeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantWorkFilterView target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctvDefault = null;
        target.ctvPrice = null;
        target.ctvNew = null;
        target.ctvLike = null;

        // Removing the listeners frees the anonymous classes, which capture the target, from the
        // views.
        ctvDefaultClick.setOnClickListener(null);
        ctvDefaultClick = null;
        ctvPriceClick.setOnClickListener(null);
        ctvPriceClick = null;
        ctvNewClick.setOnClickListener(null);
        ctvNewClick = null;
        ctvLikeClick.setOnClickListener(null);
        ctvLikeClick = null;
    }
}
