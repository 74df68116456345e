/*
 * Fills the nine view fields of a SearchBottomCouponView from a given root and clears them again
 * on unbind. Each lookup throws if its id is missing or the view has the wrong class, so the
 * inflated layout must hold all nine ids. No listeners are attached here; the card sets its own
 * click handling. Because target is nulled before the fields, a second unbind throws
 * IllegalStateException.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchBottomCouponView_ViewBinding implements Unbinder {
    private SearchBottomCouponView target;

    @UiThread
    public SearchBottomCouponView_ViewBinding(SearchBottomCouponView target, View source) {
        this.target = target;

        // The description string appears only in the exception message when this lookup fails.
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBottomCouponView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a repeated call fails at the check above instead of
        // clearing the fields again.
        this.target = null;

        target.tvRmb = null;
        target.tvValue = null;
        target.tvDes = null;
        target.tvLabel = null;
        target.tvReceive = null;
        target.cardView = null;
        target.tvMerchantName = null;
        target.tvMerchant = null;
        target.rootView = null;
    }
}
