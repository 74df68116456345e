/*
 * Butter Knife view binding for WorkDetailRecommendViewHolder. The constructor finds the cover,
 * title, show price and market price views by id in source, and fails if one is missing or of
 * another type. unbind nulls those four fields and clears its holder reference, so only the first
 * call succeeds.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailRecommendViewHolder_ViewBinding implements Unbinder {
    private WorkDetailRecommendViewHolder target;

    /**
     * Called on the UI thread through ButterKnife.bind in the holder's constructor, before the
     * holder touches any bound view.
     */
    @UiThread
    public WorkDetailRecommendViewHolder_ViewBinding(
            WorkDetailRecommendViewHolder target, View source) {
        this.target = target;

        // The ids match the R2 ids in the holder's @BindView annotations.
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_show_price,
                "field 'tvShowPrice'",
                TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_market_price,
                "field 'tvMarketPrice'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailRecommendViewHolder target = this.target;
        // The target is cleared below, so a repeated unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.tvMarketPrice = null;
    }
}
