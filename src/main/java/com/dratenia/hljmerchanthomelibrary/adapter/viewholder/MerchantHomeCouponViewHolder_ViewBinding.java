/*
 * Assigns the six view fields of MerchantHomeCouponViewHolder from its inflated layout and
 * releases them on unbind. Every lookup goes through findRequiredViewAsType, which fails at bind
 * time when an id is missing or has the wrong view type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeCouponViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeCouponViewHolder target;

    @UiThread
    public MerchantHomeCouponViewHolder_ViewBinding(MerchantHomeCouponViewHolder target,
                                                    View source) {
        this.target = target;

        // The fields are public on the holder, so the binding writes to them directly without
        // reflection.
        target.ivCouponBg = Utils.findRequiredViewAsType(source,
                R.id.iv_coupon_bg,
                "field 'ivCouponBg'",
                ImageView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source,
                R.id.tv_rmb,
                "field 'tvRmb'",
                TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source,
                R.id.tv_value,
                "field 'tvValue'",
                TextView.class);
        target.tvScope = Utils.findRequiredViewAsType(source,
                R.id.tv_scope,
                "field 'tvScope'",
                TextView.class);
        target.tvMoneySill = Utils.findRequiredViewAsType(source,
                R.id.tv_money_sill,
                "field 'tvMoneySill'",
                TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source,
                R.id.tv_status,
                "field 'tvStatus'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeCouponViewHolder target = this.target;
        // A second unbind throws. The target is nulled before its fields are cleared, so the
        // binding cannot be used again afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCouponBg = null;
        target.tvRmb = null;
        target.tvValue = null;
        target.tvScope = null;
        target.tvMoneySill = null;
        target.tvStatus = null;
    }
}
