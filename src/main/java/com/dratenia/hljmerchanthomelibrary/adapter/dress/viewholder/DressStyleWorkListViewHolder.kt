/*
 * Binds a list of MerchantWork to an inner adapter whose rows are DressStyleWorkItemViewHolder,
 * capped at four rows; setViewData only hands the list to that adapter. The constructor is
 * protected, so instances come from subclasses.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.content.Context
import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork

open class DressStyleWorkListViewHolder protected constructor() :
    BaseViewHolder<List<MerchantWork>>(null) {

    /**
     * The adapter is created on first use. getItemCount reads the adapter's data, so 6 works give
     * 4 rows and a null list gives 0.
     */
    private val adapter by lazy {
        object : BaseSimpleRecyclerAdapter<MerchantWork>() {
            override fun getItemViewHolder(viewGroup: ViewGroup): DressStyleWorkItemViewHolder {
                return DressStyleWorkItemViewHolder(viewGroup)
            }

            //最多只显示4个作品
            override fun getItemCount(): Int {
                return Math.min(data?.size ?: 0, 4)
            }
        }
    }

    override fun setViewData(
        mContext: Context,
        items: List<MerchantWork>?,
        position: Int,
        viewType: Int
    ) {
        adapter.setData(items)
    }

}
