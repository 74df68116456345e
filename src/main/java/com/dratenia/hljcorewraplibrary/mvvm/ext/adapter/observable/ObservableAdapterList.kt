/*
 * An ArrayList that reports every change made through its overridden methods to its registered
 * callbacks as an insert, remove, move, change or full change. Each dispatch iterates over a copy
 * of the callbacks, so a callback can unregister itself while being notified. setNewData replaces
 * the contents and sends a single full-change notice instead of a remove and then an insert.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable

/**
 * 适配器的数据源：每次修改都通知观察它的适配器
 */
class ObservableAdapterList<T> : ArrayList<T>(), ObservableList<T> {

    private val callbacks = mutableListOf<ObservableList.OnListChangedCallback<ObservableList<*>>>()

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<ObservableList<*>>) {
        // Registering the same callback twice keeps only one entry.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<ObservableList<*>>) {
        callbacks.remove(callback)
    }

    /**
     * 替换全部数据，null 视为空列表
     */
    fun setNewData(data: Collection<T>?) {
        // super.clear() sends no remove notice here, so observers get only the single onChanged
        // below. A null argument leaves the list empty.
        super.clear()
        if (data != null) {
            super.addAll(data)
        }
        callbacks.toList().forEach { it.onChanged(this) }
    }

    /**
     * 追加数据；refresh 为 true 时替换全部数据
     */
    fun addData(data: Collection<T>?, refresh: Boolean = false) {
        // With refresh the call acts like setNewData, even for null. Otherwise a null or empty
        // collection changes nothing.
        if (refresh) {
            setNewData(data)
        } else if (!data.isNullOrEmpty()) {
            addAll(data)
        }
    }

    fun move(fromPosition: Int, toPosition: Int) {
        // The call does nothing when both positions are equal or either one is out of range.
        if (fromPosition == toPosition || fromPosition !in indices || toPosition !in indices) {
            return
        }
        // Remove, then insert at the target. For example, [a, b, c] with move(0, 2) becomes [b, c,
        // a].
        super.add(toPosition, super.removeAt(fromPosition))
        callbacks.toList().forEach { it.onItemRangeMoved(this, fromPosition, toPosition, 1) }
    }

    override fun add(element: T): Boolean {
        super.add(element)
        notifyAdd(size - 1, 1)
        return true
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        notifyAdd(index, 1)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val oldSize = size
        val added = super.addAll(elements)
        // The notice starts at the old size and covers only the elements that were appended.
        if (added) {
            notifyAdd(oldSize, size - oldSize)
        }
        return added
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val added = super.addAll(index, elements)
        if (added) {
            notifyAdd(index, elements.size)
        }
        return added
    }

    override fun clear() {
        val oldSize = size
        super.clear()
        // Clearing an empty list sends no notice.
        if (oldSize != 0) {
            notifyRemove(0, oldSize)
        }
    }

    override fun removeAt(index: Int): T {
        val value = super.removeAt(index)
        notifyRemove(index, 1)
        return value
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        if (index >= 0) {
            // Goes through removeAt, so the removal is reported exactly once.
            removeAt(index)
            return true
        }
        return false
    }

    override fun set(index: Int, element: T): T {
        val value = super.set(index, element)
        callbacks.toList().forEach { it.onItemRangeChanged(this, index, 1) }
        return value
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        // The end is exclusive. For example, (2, 5) reports 3 items removed starting at 2.
        notifyRemove(fromIndex, toIndex - fromIndex)
    }

    private fun notifyAdd(start: Int, count: Int) {
        callbacks.toList().forEach { it.onItemRangeInserted(this, start, count) }
    }

    private fun notifyRemove(start: Int, count: Int) {
        callbacks.toList().forEach { it.onItemRangeRemoved(this, start, count) }
    }
}
