/*
 * Finds nine child views of a ReceiveCashViewHolder's item view by id and stores them in its
 * fields, and unbind sets those fields back to null. Six are TextViews, one is a RelativeLayout,
 * one is an ImageView, and lineLayout is looked up without a type check. No click listeners are
 * attached, so unbind only clears fields. Like the other bindings, it throws if unbind is called
 * twice.
 */
package com.dratenia.hljcardcustomerlibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class ReceiveCashViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings have already been cleared.
     */
    private ReceiveCashViewHolder target;

    @UiThread
    public ReceiveCashViewHolder_ViewBinding(ReceiveCashViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view does not match the class given; the
        // string names the field in that message.
        target.tvGiftName = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_name,
                "field 'tvGiftName'",
                TextView.class);
        target.tvGiftDesc = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_desc,
                "field 'tvGiftDesc'",
                TextView.class);
        target.tvPriceTag = Utils.findRequiredViewAsType(source,
                R.id.tv_price_tag,
                "field 'tvPriceTag'",
                TextView.class);
        target.tvGiftPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_price,
                "field 'tvGiftPrice'",
                TextView.class);
        target.tvGiftPriceEnd = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_price_end,
                "field 'tvGiftPriceEnd'",
                TextView.class);
        target.tvGiftTime = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_time,
                "field 'tvGiftTime'",
                TextView.class);
        target.cashBgLayout = Utils.findRequiredViewAsType(source,
                R.id.cash_bg_layout,
                "field 'cashBgLayout'",
                RelativeLayout.class);
        // Looked up without a class argument, so no type check is made on this view.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        target.imgNewTag = Utils.findRequiredViewAsType(source,
                R.id.img_new_tag,
                "field 'imgNewTag'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveCashViewHolder target = this.target;
        // A second unbind call gets here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGiftName = null;
        target.tvGiftDesc = null;
        target.tvPriceTag = null;
        target.tvGiftPrice = null;
        target.tvGiftPriceEnd = null;
        target.tvGiftTime = null;
        target.cashBgLayout = null;
        target.lineLayout = null;
        target.imgNewTag = null;
    }
}
