/*
 * Extends binding with an overload that also receives the recycler view, the adapter, a map and
 * the observable list. setView first records the base item data, then calls that overload and then
 * initTracker, in that order.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList

import java.util.HashMap

open class BaseMutableViewHolder<T>(itemView: View) : ObservableBaseViewHolder<T>(itemView) {

    /**
     * Left empty so the base bind step does nothing; item content is bound in the longer overload.
     */
    protected override fun setViewData(context: Context, item: T?, position: Int, viewType: Int) {

    }

    open fun setViewData(context: Context, item: T?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {

    }

    /**
     * Called after each bind; a holder that tags its view for tracking overrides it.
     */
    open fun initTracker(view: View) {
    }

    /**
     * The map defaults to a new empty HashMap on each call, so entries put there are lost unless
     * the caller passes its own map.
     */
    fun setView(context: Context = this.context, item: T, position: Int, viewType: Int = itemViewType, recyclerView: RecyclerView?, adapter: MutableAdapter, map: HashMap<String, Any> = HashMap(), observableList: ObservableAdapterList<Any>) {
        // BaseViewHolder records the item and position; its 4-argument setViewData, empty here,
        // runs first.
        super.setView(context, item, position, viewType)
        // Exceptions from binding or tracking are printed and swallowed, so a failing item stays
        // partly bound instead of crashing. initTracker is skipped if setViewData throws.
        try {
            setViewData(context, item, position, viewType, recyclerView, adapter, map, observableList)
            initTracker(itemView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
