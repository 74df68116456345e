/*
 * Attaches a WeddingPlanWorkViewHolder to its row as a ButterKnife Unbinder. The constructor finds
 * ten views by id, checks their classes and assigns them to the holder. unbind nulls all ten and
 * drops its own reference, so it can run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WeddingPlanWorkViewHolder_ViewBinding implements Unbinder {
    private WeddingPlanWorkViewHolder target;

    @UiThread
    public WeddingPlanWorkViewHolder_ViewBinding(WeddingPlanWorkViewHolder target, View source) {
        this.target = target;

        // The layout's img_cover must be a RoundedImageView, because a plain ImageView fails the
        // class check here.
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.imgBadge = Utils.findRequiredViewAsType(source,
                R.id.img_badge,
                "field 'imgBadge'",
                ImageView.class);
        // Field names do not follow the ids here: tvMerchantName reads tv_name and tvAreaName
        // reads tv_location, so search by id when changing the layout.
        target.tvMerchantName = Utils.findRequiredViewAsType(source,
                R.id.tv_name,
                "field 'tvMerchantName'",
                TextView.class);
        target.tvAreaName = Utils.findRequiredViewAsType(source,
                R.id.tv_location,
                "field 'tvAreaName'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        // tvShowPrice reads R.id.tv_price while showPriceLayout reads show_price_layout; renaming
        // either id in the layout makes construction throw an IllegalStateException.
        target.tvShowPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_price,
                "field 'tvShowPrice'",
                TextView.class);
        target.showPriceLayout = Utils.findRequiredViewAsType(source,
                R.id.show_price_layout,
                "field 'showPriceLayout'",
                LinearLayout.class);
        target.imgCollect = Utils.findRequiredViewAsType(source,
                R.id.img_collect,
                "field 'imgCollect'",
                ImageView.class);
        target.ivBuyAtEase = Utils.findRequiredViewAsType(source,
                R.id.iv_buy_at_ease,
                "field 'ivBuyAtEase'",
                ImageView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source,
                R.id.address_layout,
                "field 'addressLayout'",
                LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WeddingPlanWorkViewHolder target = this.target;
        // A second call throws, because the first call already set target to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears exactly the ten fields the constructor filled, leaving the holder without view
        // references after unbinding.
        target.imgCover = null;
        target.imgBadge = null;
        target.tvMerchantName = null;
        target.tvAreaName = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.showPriceLayout = null;
        target.imgCollect = null;
        target.ivBuyAtEase = null;
        target.addressLayout = null;
    }
}
