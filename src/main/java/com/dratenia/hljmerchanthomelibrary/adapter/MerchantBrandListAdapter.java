/*
 * Lists a merchant's brands and always adds one footer row after them. Theme and merchant info are
 * passed to each brand holder when it is created, so setting them later only affects holders
 * created afterwards. The footer view is supplied separately and is never bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantBrandListViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

import java.util.List;

public class MerchantBrandListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<BrandInfo> data;
    private Context context;
    private View footerView;
    private int theme;
    private MerchantInfo merchantInfo;

    public MerchantBrandListAdapter(Context context, List<BrandInfo> data) {
        this.context = context;
        // The caller's list is kept by reference, so changes the caller makes appear once the
        // adapter is notified.
        this.data = data;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MerchantBrandListViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_merchant_brand_info___mh,
                            parent,
                            false), merchantInfo, theme);
        }
        return new ExtraBaseViewHolder(footerView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips the footer position, which has no data item.
        if (position < data.size()) {
            holder.setView(data.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the data size is the footer. With 3 brands, positions 0–2 are brands
        // and 3 is the footer, and an empty list still yields the footer row.
        if (position == data.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row.
        return data.size() + 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }
}
