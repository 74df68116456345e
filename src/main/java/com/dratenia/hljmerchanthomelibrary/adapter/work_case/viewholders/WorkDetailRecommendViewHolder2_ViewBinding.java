/*
 * Butter Knife view binding for WorkDetailRecommendViewHolder2. The constructor finds the five
 * views by id in source and writes them into the holder's fields. findRequiredViewAsType fails if
 * a view is missing or has the wrong type. unbind sets those fields back to null and drops the
 * holder reference, so it can run only once.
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

public class WorkDetailRecommendViewHolder2_ViewBinding implements Unbinder {
    private WorkDetailRecommendViewHolder2 target;

    /**
     * Must run on the UI thread, after the holder's superclass constructor has set itemView; the
     * holder calls ButterKnife.bind for this.
     */
    @UiThread
    public WorkDetailRecommendViewHolder2_ViewBinding(
            WorkDetailRecommendViewHolder2 target, View source) {
        this.target = target;

        // Uses R ids, which match the R2 ids named in the holder's @BindView annotations.
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source,
                R.id.tv_service,
                "field 'tvService'",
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
        WorkDetailRecommendViewHolder2 target = this.target;
        // A second call finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvService = null;
        target.tvShowPrice = null;
        // Nulling every view lets the holder outlive its layout without keeping the views alive.
        target.tvMarketPrice = null;
    }
}
