/*
 * Finds each of the seven views of the honor-work card by id in the source view and stores it in
 * the matching field of the holder. findRequiredViewAsType throws when an id is missing or the
 * view has another type, and the quoted field name goes into that error. unbind sets all seven
 * fields back to null and works only once, because the first call clears target.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2HonorWorkViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2HonorWorkViewHolder target;

    @UiThread
    public MerchantHomeV2HonorWorkViewHolder_ViewBinding(MerchantHomeV2HonorWorkViewHolder target,
                                                         View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.ivHotTag = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'ivHotTag'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCouponTag = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag, "field 'tvCouponTag'", TextView.class);
        target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'", FlowLayout.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2HonorWorkViewHolder target = this.target;
        // A second unbind finds target already null and throws, so a double release is caught at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding is marked as released even while it
        // nulls them.
        this.target = null;

        target.ivCover = null;
        target.ivHotTag = null;
        target.tvTitle = null;
        target.tvCouponTag = null;
        target.flMarks = null;
        target.tvShowPrice = null;
        target.tvCollectCount = null;
    }
}
