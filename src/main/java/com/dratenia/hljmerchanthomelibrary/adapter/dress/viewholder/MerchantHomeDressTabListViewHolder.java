package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.MerchantDressTabAdapter;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

import java.util.List;

/**
 * Row holder for the dress category tabs. Each bind hands the whole category list to the tab
 * adapter.
 */
public class MerchantHomeDressTabListViewHolder extends BaseViewHolder<List<DressProductCategory>> {

    @BindView(R2.id.recycle_tab)
    RecyclerView recycleTab;

    private MerchantDressTabAdapter tabAdapter;

    protected MerchantHomeDressTabListViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(Context mContext, List<DressProductCategory> model, int position, int viewType) {
        // The list is passed on as is. An empty list is forwarded unchanged.
        tabAdapter.setLabelList(model);
    }
}
