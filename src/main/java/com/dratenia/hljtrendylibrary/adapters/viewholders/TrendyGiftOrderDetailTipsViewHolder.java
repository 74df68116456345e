/*
 * Renders a gift order's list of tip strings as stacked rows inside tipsLayout. The public
 * constructor inflates the item layout, and the private constructor binds tipsLayout. setViewData
 * rebuilds the rows from scratch on every bind: it clears the old children, then inflates one tip
 * row per string and sets its text.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

public class TrendyGiftOrderDetailTipsViewHolder extends BaseViewHolder<TrendyGiftOrder> {

    @BindView(R2.id.tips_layout)
    LinearLayout tipsLayout;

    public TrendyGiftOrderDetailTipsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_trendy_gift_order_detail_tips___trendy,
                        parent,
                        false));
    }

    private TrendyGiftOrderDetailTipsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, TrendyGiftOrder data, int position, int viewType) {
        // Clearing must come first. Otherwise a recycled holder would keep the previous order's
        // rows and append the new ones after them. Clearing also leaves the layout empty when the
        // order has no tips.
        tipsLayout.removeAllViews();
        if (CommonUtil.isCollectionEmpty(data.getOrderTips())) {
            return;
        }
        for (String tip : data.getOrderTips()) {
            // Inflated with a null parent, so the row comes back unattached and the XML root's
            // layout params are dropped; addView attaches it with the container's defaults. With
            // two tips, two rows are added in list order.
            View tipView = View.inflate(
                    tipsLayout.getContext(),
                    R.layout.item_trendy_gift_order_detail_tips_item___trendy,
                    null);
            TextView tipsTv = tipView.findViewById(R.id.tv_tips);
            tipsTv.setText(tip);
            tipsLayout.addView(tipView);
        }
    }
}
