/*
 * Adds sticky header support on top of BaseAdapter: items that implement StickyHeaderInterface
 * supply their own header id, and one optional factory builds every header holder.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.view.ViewGroup

import com.dratenia.hlj_sticky_header.StickyRecyclerHeadersAdapter
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model.StickyHeaderInterface

/**
 * 包含StickyHeader的基础适配器
 */
abstract class BaseStickyHeaderAdapter<VH : BaseViewHolder<*>>(
        observableList: ObservableAdapterList<*>,
        draggable: Boolean,
        dragType: Int,
        private val headerVh: ((ViewGroup) -> BaseViewHolder<*>)?
) : BaseAdapter<BaseViewHolder<*>>(observableList, draggable, dragType), StickyRecyclerHeadersAdapter<BaseViewHolder<*>> {
    /**
     * Out-of-range positions and items without StickyHeaderInterface both yield -1, so they all
     * share that one header id.
     */
    override fun getHeaderId(position: Int): Long {
        return (observableList.getOrNull(position) as? StickyHeaderInterface)?.headerId
                ?: -1
    }

    /**
     * Without a headerVh factory an EmptyPlaceViewHolder is used, so header creation always
     * returns a holder.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return headerVh?.invoke(parent)
                ?: EmptyPlaceViewHolder(parent)
    }
}
