/*
 * Connects each view field of MerchantContentCardViewHolder to its view in the inflated layout,
 * and releases those views again. The constructor finds each id in the source view and assigns the
 * result to the target's field, and unbind later clears all fourteen fields. unbind can run only
 * once per binding.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class MerchantContentCardViewHolder_ViewBinding implements Unbinder {
    /**
     * This holds the holder until unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private MerchantContentCardViewHolder target;

    @UiThread
    public MerchantContentCardViewHolder_ViewBinding(MerchantContentCardViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iconLevel = Utils.findRequiredViewAsType(source, R.id.icon_level, "field 'iconLevel'", ImageView.class);
        target.iconBond = Utils.findRequiredViewAsType(source, R.id.icon_bond, "field 'iconBond'", ImageView.class);
        target.iconRefund = Utils.findRequiredViewAsType(source, R.id.icon_refund, "field 'iconRefund'", ImageView.class);
        target.iconPromise = Utils.findRequiredViewAsType(source, R.id.icon_promise, "field 'iconPromise'", ImageView.class);
        target.iconFree = Utils.findRequiredViewAsType(source, R.id.icon_free, "field 'iconFree'", ImageView.class);
        target.iconsLayout = Utils.findRequiredViewAsType(source, R.id.icons_layout, "field 'iconsLayout'", LinearLayout.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
        target.merchantCommentCount = Utils.findRequiredViewAsType(source, R.id.merchant_comment_count, "field 'merchantCommentCount'", TextView.class);
        target.llRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llGoMerchant = Utils.findRequiredViewAsType(source, R.id.ll_go_merchant, "field 'llGoMerchant'", RelativeLayout.class);
        target.imgCouponIcon = Utils.findRequiredViewAsType(source, R.id.img_coupon_icon, "field 'imgCouponIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MerchantContentCardViewHolder target = this.target;
        // A second call to unbind fails here with IllegalStateException, because the first call
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so the holder is no longer reachable
        // through this binding even while the loop below runs.
        this.target = null;

        // Every bound view field is set to null, so the holder no longer keeps the views alive
        // after unbind.
        target.imgCover = null;
        target.tvTitle = null;
        target.iconLevel = null;
        target.iconBond = null;
        target.iconRefund = null;
        target.iconPromise = null;
        target.iconFree = null;
        target.iconsLayout = null;
        target.starRatingBar = null;
        target.merchantCommentCount = null;
        target.llRating = null;
        target.tvCity = null;
        target.llGoMerchant = null;
        target.imgCouponIcon = null;
    }
}
