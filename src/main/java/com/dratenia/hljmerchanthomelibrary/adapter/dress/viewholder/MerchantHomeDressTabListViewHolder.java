/*
 * Shows a list of dress categories as one horizontally scrolling row inside a parent list. The
 * ViewGroup constructor inflates the row, binds the inner recycler and attaches one
 * MerchantDressTabAdapter with a horizontal LinearLayoutManager. setViewData passes each new
 * category list to that same adapter. The tab click listener is forwarded to the adapter rather
 * than stored here.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.MerchantDressTabAdapter;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

import java.util.List;

public class MerchantHomeDressTabListViewHolder extends BaseViewHolder<List<DressProductCategory>> {

    @BindView(R2.id.recycle_tab)
    RecyclerView recycleTab;

    /**
     * Created once per holder and reused for every bind, so rebinding updates its data instead of
     * replacing the adapter.
     */
    private MerchantDressTabAdapter tabAdapter;

    protected MerchantHomeDressTabListViewHolder() {
        // This constructor passes a null item view and never creates tabAdapter, so setViewData
        // and setOnTabbClickListener on such an instance would dereference null.
        super(null);
    }

    public MerchantHomeDressTabListViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_dress_tab_list___mh, parent, false));
        ButterKnife.bind(this, itemView);
        tabAdapter = new MerchantDressTabAdapter(parent.getContext());
        recycleTab.setLayoutManager(new LinearLayoutManager(parent.getContext(),
                RecyclerView.HORIZONTAL,
                false));
        recycleTab.setAdapter(tabAdapter);
    }

    public void setOnTabbClickListener(
            MerchantHomeDressTabViewHolder.OnDressProductFilterListener onTabClickListener) {
        // Forwards the listener straight to the adapter, so it takes effect only on holders built
        // with the ViewGroup constructor.
        tabAdapter.setOnTabClickListener(onTabClickListener);
    }

    @Override
    protected void setViewData(Context mContext, List<DressProductCategory> model, int position, int viewType) {
        tabAdapter.setLabelList(model);
    }
}
