/*
 * Gives a ready-made adapter for one row type over an ObservableAdapterList, built from a holder
 * factory and an optional bind hook. Every data position reports type 1, so each row is created by
 * vh and bound by calling onBind and then setView with the list item at that position. Header
 * holders are bound the same way, using the item at their position.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.view.ViewGroup
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList

open class BaseSingleAdapter<T>(
    observableList: ObservableAdapterList<T>,
    draggable: Boolean = false,
    dragType: Int = 3,
    headerVh: ((ViewGroup) -> BaseViewHolder<T>)? = null,
    private val onBind: ((Int, BaseViewHolder<*>) -> Unit)? = null,
    private val vh: (ViewGroup) -> BaseViewHolder<T>
) :
    BaseStickyHeaderAdapter<BaseViewHolder<T>>(observableList, draggable, dragType, headerVh) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, flag: Int): BaseViewHolder<*> {
        return when (viewType) {
            // Type 1 matches the only value returned by getItemViewType(position, flag), and any
            // other type gets an empty placeholder.
            1 -> {
                vh(parent)
            }
            else -> {
                EmptyPlaceViewHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, flag: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // onBind runs before setView, so the hook sees the holder before the item is
                // applied.
                onBind?.invoke(position, holder)
                (holder as BaseViewHolder<T>?)?.setView(observableList[position] as? T, position)
            }
        }
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as BaseViewHolder<T>?)?.setView(observableList[position] as? T, position)
    }

    override fun getItemViewType(position: Int, flag: Int): Int {
        return 1
    }

    companion object
}
