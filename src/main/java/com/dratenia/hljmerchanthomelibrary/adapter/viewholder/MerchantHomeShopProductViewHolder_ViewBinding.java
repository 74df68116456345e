/*
 * Fills the seven view fields of a product card holder by id from its item view, and nulls them
 * all again on unbind so the holder drops its view references.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeShopProductViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeShopProductViewHolder target;

    @UiThread
    public MerchantHomeShopProductViewHolder_ViewBinding(MerchantHomeShopProductViewHolder target, View source) {
        this.target = target;

        // Every lookup is required and typed, so a missing id, or a view that is not of the
        // expected class, fails at once with a message naming the field.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        target.imgRule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'imgRule'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.slogansLayout = Utils.findRequiredViewAsType(source, R.id.slogans_layout, "field 'slogansLayout'", FlowLayout.class);
        target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeShopProductViewHolder target = this.target;
        // A second unbind throws because the first one cleared target; the local copy lets the
        // fields still be nulled after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.imgRule = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.tvMarketPrice = null;
        target.slogansLayout = null;
        target.tvCollectCount = null;
    }
}
