/*
 * Shows a group of jewelry series as child views inside one flow layout, one child per series in
 * the data. The public constructor inflates the item layout, binds the flow layout and remembers
 * the merchant id. setViewData then syncs the children to the list: it trims extra children,
 * reuses existing ones and inflates missing ones. Each child carries its own
 * MerchantHomeJewelrySeriesViewHolder in its view tag, built with the merchant id on first use and
 * reused on later binds.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;

public class MerchantHomeJewelrySeriesMultiViewHolder extends BaseViewHolder<MultiJewelrySeries> {

    @BindView(R2.id.fl_series_list)
    FlowLayout flSeriesList;

    /**
     * Handed to each child holder when that holder is first created.
     */
    private long merchantId;

    public MerchantHomeJewelrySeriesMultiViewHolder(
            ViewGroup parent, long merchantId) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_jewelry_series_multi____mh, parent, false));
        this.merchantId = merchantId;
    }

    private MerchantHomeJewelrySeriesMultiViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    protected void setViewData(Context context, MultiJewelrySeries data, int position, int pos) {
        // With null data the children from the previous bind stay on screen unchanged.
        if (data == null) {
            return;
        }
        setSeriesListView(context, position, data);
    }

    private void setSeriesListView(
            Context context, int position, MultiJewelrySeries data) {
        // Example: 5 existing children and a list of 3 removes the children at indexes 3 and 4,
        // then rebinds children 0 to 2; a list of 7 rebinds all 5 and inflates 2 more.
        int oldCount = flSeriesList.getChildCount();
        int newCount = CommonUtil.getCollectionSize(data.getSeriesList());
        if (oldCount > newCount) {
            flSeriesList.removeViews(newCount, oldCount - newCount);
        }
        // Reuse existing child views and inflate new ones only when missing
        for (int i = 0; i < newCount; i++) {
            View seriesView = null;
            if (oldCount > i) {
                seriesView = flSeriesList.getChildAt(i);
            }
            // View.inflate with a root attaches the new view to flSeriesList and returns the root
            // rather than the child, so the new child is fetched as the last child instead.
            if (seriesView == null) {
                View.inflate(
                        context,
                        R.layout.item_merchant_home_jewelry_series___mh,
                        flSeriesList);
                seriesView = flSeriesList.getChildAt(flSeriesList.getChildCount() - 1);
            }
            // The tag caches the child holder, so rebinding a reused child skips the ButterKnife
            // bind, the size setup and the click-listener setup.
            MerchantHomeJewelrySeriesViewHolder viewHolder = (MerchantHomeJewelrySeriesViewHolder) seriesView
                    .getTag();
            if (viewHolder == null) {
                viewHolder = new MerchantHomeJewelrySeriesViewHolder(seriesView, merchantId);
                seriesView.setTag(viewHolder);
            }
            // The child's position is offset by this row's position, so the series in one row get
            // consecutive positions starting at the row's own.
            viewHolder.setView(data.getSeriesList()
                    .get(i), i + position);
        }
    }

    /**
     * Only the bottom padding is replaced; the other three sides keep their current values.
     */
    public void setBottom(int bottom) {
        itemView.setPadding(
                itemView.getPaddingLeft(),
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                bottom);
    }
}
