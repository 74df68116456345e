/*
 * A mutable list that notifies registered OnListChangedCallback objects of a full change or of
 * changed, inserted, moved and removed ranges.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable

/**
 * 可观察的列表：增删改时通知注册的回调
 */
interface ObservableList<T> : MutableList<T> {

    fun addOnListChangedCallback(callback: OnListChangedCallback<ObservableList<*>>)

    fun removeOnListChangedCallback(callback: OnListChangedCallback<ObservableList<*>>)

    /**
     * Receives the list that changed. A range is given as a start position and an item count, and
     * a move as from and to positions.
     */
    abstract class OnListChangedCallback<T : ObservableList<*>> {

        abstract fun onChanged(sender: T?)

        abstract fun onItemRangeChanged(sender: T?, positionStart: Int, itemCount: Int)

        abstract fun onItemRangeInserted(sender: T?, positionStart: Int, itemCount: Int)

        abstract fun onItemRangeMoved(sender: T?, fromPosition: Int, toPosition: Int, itemCount: Int)

        abstract fun onItemRangeRemoved(sender: T?, positionStart: Int, itemCount: Int)
    }
}
