/*
 * Fills each view field of MerchantHomeV2GroupWorkViewHolder from the item view by id, casting
 * each view to the field's type, and clears the fields again on unbind. Lookups happen once, in
 * the constructor. unbind nulls the target reference before the fields, so any later unbind finds
 * it null and throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.WorkTideWeddingShadeView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2GroupWorkViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2GroupWorkViewHolder target;

    @UiThread
    public MerchantHomeV2GroupWorkViewHolder_ViewBinding(MerchantHomeV2GroupWorkViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        // workTideShade uses the same required, typed lookup as the plain views, so the layout
        // must hold a view of this custom type under this id.
        target.workTideShade = Utils.findRequiredViewAsType(source, R.id.work_tide_shade, "field 'workTideShade'", WorkTideWeddingShadeView.class);
        target.tvGroupWork = Utils.findRequiredViewAsType(source, R.id.tv_group_work, "field 'tvGroupWork'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2GroupWorkViewHolder target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.tvMarketPrice = null;
        target.workTideShade = null;
        target.tvGroupWork = null;
    }
}
