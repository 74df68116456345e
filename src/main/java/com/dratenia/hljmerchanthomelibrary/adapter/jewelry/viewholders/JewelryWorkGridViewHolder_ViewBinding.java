/*
 * Looks up the grid item's cover, hot tag, title, coupon tag, marks flow layout, price and collect
 * views inside a source view and stores each in the matching field of the target holder. The
 * constructor does every lookup at once. Later, unbind clears those fields so the holder keeps no
 * view references, and it can run only once per binding object.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class JewelryWorkGridViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and null afterwards, which is how a second unbind is detected.
     */
    private JewelryWorkGridViewHolder target;

    @UiThread
    public JewelryWorkGridViewHolder_ViewBinding(JewelryWorkGridViewHolder target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is absent from the source layout or the
        // view is not of the given class, so a layout change fails here instead of leaving a null
        // field.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", TintColorListImageView.class);
        target.ivHotTag = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'ivHotTag'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCouponTag = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag, "field 'tvCouponTag'", TextView.class);
        target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'", FlowLayout.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JewelryWorkGridViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.ivHotTag = null;
        target.tvTitle = null;
        target.tvCouponTag = null;
        target.flMarks = null;
        target.tvShowPrice = null;
        target.tvCollect = null;
    }
}
