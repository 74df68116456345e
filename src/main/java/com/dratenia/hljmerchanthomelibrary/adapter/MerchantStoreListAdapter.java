/*
 * Lists merchants, one MerchantStoreViewHolder per entry, from the list given to the constructor.
 * That list is kept by reference and never replaced. The click listener and recentlyId are copied
 * into each holder only when it is created, so both must be set before the first layout to reach
 * every row.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantStoreViewHolder;

import java.util.List;

public class MerchantStoreListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<BaseServerMerchant> merchantList;
    private long                         recentlyId;//最近一个入驻的品牌Id
    private MerchantStoreViewHolder.OnStoreClickListener listener;

    public MerchantStoreListAdapter(Context context, List<BaseServerMerchant> merchantList) {
        this.mContext = context;
        this.merchantList = merchantList;
    }

    public void setRecentlyId(long recentlyId) {
        // No refresh is sent, so existing holders keep the id they were created with.
        this.recentlyId = recentlyId;
    }

    public void setListener(MerchantStoreViewHolder.OnStoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantStoreViewHolder holder = new MerchantStoreViewHolder(parent);
        holder.setOnStoreClickListener(listener);
        holder.setRecentlyId(recentlyId);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is passed twice, as both the position and the view-type argument, because
        // getItemViewType is not overridden.
        holder.setView(mContext, merchantList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(merchantList);
    }
}
