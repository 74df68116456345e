/*
 * Looks up the selectable row's five views by id, three TextViews and two ImageViews, and assigns
 * them into the holder's fields. unbind then sets them back to null. findRequiredViewAsType throws
 * if any id is missing or has the wrong view type, so the layout must contain all five. Clearing
 * the target first makes a second unbind throw instead of running twice.
 */
package com.dratenia.hljvideocardlibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideocardlibrary.R;

public class CardCouponChooseViewHolder_ViewBinding implements Unbinder {
    private CardCouponChooseViewHolder target;

    @UiThread
    public CardCouponChooseViewHolder_ViewBinding(
            CardCouponChooseViewHolder target,
            View source) {
        this.target = target;

        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'",
                TextView.class);
        // The field named leftPriceTv is bound to the view with id cost_price_tv.
        target.leftPriceTv = Utils.findRequiredViewAsType(source, R.id.cost_price_tv,
                "field 'leftPriceTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'",
                TextView.class);
        target.selectIv = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'selectIv'",
                ImageView.class);
        target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tipIv'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardCouponChooseViewHolder target = this.target;
        // A repeat unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.priceTv = null;
        target.leftPriceTv = null;
        target.descTv = null;
        target.selectIv = null;
        target.tipIv = null;
    }
}
