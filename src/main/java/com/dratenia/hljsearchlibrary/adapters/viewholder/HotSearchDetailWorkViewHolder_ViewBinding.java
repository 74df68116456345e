/*
 * Connects the work view holder to its layout: the constructor looks up each of the nine views by
 * id in the given source view and writes it into the holder's fields, and unbind clears those
 * fields again. A binding can be unbound only once; a second call fails, and the constructor is
 * marked to run on the UI thread.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotSearchDetailWorkViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder; null means the bindings have already been cleared.
     */
    private HotSearchDetailWorkViewHolder target;

    @UiThread
    public HotSearchDetailWorkViewHolder_ViewBinding(
            HotSearchDetailWorkViewHolder target,
            View source) {
        this.target = target;

        // Each lookup is checked: a missing view or one of another type raises an error that names
        // the field given in the quoted text.
        target.imgCover = Utils.findRequiredViewAsType(
                source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.imgBadge = Utils.findRequiredViewAsType(
                source,
                R.id.img_badge,
                "field 'imgBadge'",
                ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_merchant_name,
                "field 'tvMerchantName'",
                TextView.class);
        target.tvAreaName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_area_name,
                "field 'tvAreaName'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(
                source,
                R.id.tv_show_price,
                "field 'tvShowPrice'",
                TextView.class);
        target.showPriceLayout = Utils.findRequiredViewAsType(
                source,
                R.id.show_price_layout,
                "field 'showPriceLayout'",
                LinearLayout.class);
        target.imgCollect = Utils.findRequiredViewAsType(
                source,
                R.id.img_collect,
                "field 'imgCollect'",
                ImageView.class);
        target.rlImage = Utils.findRequiredViewAsType(
                source,
                R.id.rl_image,
                "field 'rlImage'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotSearchDetailWorkViewHolder target = this.target;
        // Unbinding twice is treated as a misuse and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the holder.
        this.target = null;

        // Every field set in the constructor is reset here, so the holder keeps no views after
        // unbind.
        target.imgCover = null;
        target.imgBadge = null;
        target.tvMerchantName = null;
        target.tvAreaName = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.showPriceLayout = null;
        target.imgCollect = null;
        target.rlImage = null;
    }
}
