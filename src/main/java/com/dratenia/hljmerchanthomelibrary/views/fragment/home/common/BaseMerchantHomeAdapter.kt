/*
 * Shared base for merchant home adapters: it holds merchant data that must be assigned before
 * first read, maps group types to indexes, and tears down event holders on recycle.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseGroupAdapter
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo

/**
 * 商家主页adapter基类
 */
abstract class BaseMerchantHomeAdapter : BaseGroupAdapter() {

    lateinit var merchantDetail: MerchantDetail
    lateinit var merchant: MerchantInfo
    var groupTypes: MutableList<Int> = mutableListOf()

    abstract fun refreshShopGift()

    /**
     * Returns -1 when the type is absent, and the first position when a type repeats.
     */
    fun getGroupIndexByType(groupType: Int): Int {
        return groupTypes.indexOf(groupType)
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        // Only event holders get onDestroy; all others are just recycled.
        when (holder) {
            is MerchantHomeEventViewHolder -> holder.onDestroy()
        }
    }

}
