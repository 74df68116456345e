/*
 * Connects HotelQuoteCompeteView's fields and click methods to views found under a source view,
 * and undoes that in unbind. The constructor looks up four required views. The view for ll_choose
 * is kept both in target.llChoose and in view2131428716. The view for ll_look has no field and is
 * kept only in view2131428768. Each of the two clickable views gets a DebouncingOnClickListener
 * that calls the matching method on target. unbind may run once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelQuoteCompeteView_ViewBinding implements Unbinder {
    private HotelQuoteCompeteView target;

    private View view2131428716;
    private View view2131428768;

    @UiThread
    public HotelQuoteCompeteView_ViewBinding(HotelQuoteCompeteView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // puts the description string into the message.
        target.posterView = Utils.findRequiredViewAsType(source, R.id.poster_view, "field 'posterView'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvMerchantCount = Utils.findRequiredViewAsType(source, R.id.tv_merchant_count, "field 'tvMerchantCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onChooseClick'");
        target.llChoose = view;
        view2131428716 = view;
        // The debouncing listener drops a click that comes in right after another, so rapid taps
        // call onChooseClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseClick();
            }
        });
        // ll_look has no field on the target, so this holder field is the only reference used
        // later to clear its listener.
        view = Utils.findRequiredView(source, R.id.ll_look, "method 'onLookClick'");
        view2131428768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLookClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelQuoteCompeteView target = this.target;
        // target is nulled first, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.posterView = null;
        target.tvHint = null;
        target.tvMerchantCount = null;
        target.llChoose = null;

        // Removing both click listeners stops the views from calling back into the unbound target.
        view2131428716.setOnClickListener(null);
        view2131428716 = null;
        view2131428768.setOnClickListener(null);
        view2131428768 = null;
    }
}
