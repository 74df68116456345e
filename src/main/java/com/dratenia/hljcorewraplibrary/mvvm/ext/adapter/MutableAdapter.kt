/*
 * Maps each item's exact runtime class to RecyclerView view types, so one adapter can show any mix
 * of registered classes. Registration fills three lookups: class to base type, type to holder
 * factory, and optionally class to an offset function that picks one of several consecutive types
 * per item. getItemViewType adds that offset to the base type, onCreateViewHolder looks the result
 * up, and binding hands the item plus the shared extraData to the holder. Classes with no delegate
 * fall back to empty placeholder holders.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder

/**
 * 动态多类型的适配器
 */
open class MutableAdapter(
        private val list: ObservableAdapterList<Any>,
        draggable: Boolean = false,
        dragType: Int = ItemTouchHelper.UP.or(ItemTouchHelper.DOWN),
        headerVh: ((ViewGroup) -> BaseViewHolder<*>)? = null,
        private val onBind: ((Int, BaseViewHolder<*>) -> Unit)? = null
) : BaseStickyHeaderAdapter<BaseViewHolder<*>>(
        list, draggable, dragType, headerVh
) {
    private val extraData = hashMapOf<String, Any>()
    private val itemTypeToViewHolderMap = SparseArray<ViewHolderVm<*>>()
    private val javaClassToItemType = HashMap<Class<*>, Int>()
    private val itemTypeOffsets = ArrayMap<Class<*>, Function2<*, Int, Int>>()
    /**
     * Starts at 1 so that type 0, returned for unregistered classes, never has a holder. Example:
     * class A via addVhDelegate gets 1; then class B via addVhDelegates with two factories gets
     * base 2, types 2 and 3, and the counter ends at 4.
     */
    private var itemTypeCounter = 1

    fun <T : Any> addVhDelegate(javaClass: Class<*>, vh: (ViewGroup) -> BaseViewHolder<T>) {
        val type = javaClassToItemType[javaClass]
        if (type == null) {
            javaClassToItemType[javaClass] = itemTypeCounter
            itemTypeToViewHolderMap.put(itemTypeCounter, ViewHolderVm(vh))
            itemTypeCounter++
        } else {
            itemTypeOffsets.remove(javaClass)
            itemTypeToViewHolderMap.put(type, ViewHolderVm(vh))
        }
    }

    /**
     * @param offset 参数2：数据位置，返回值：相对于基准值的偏移
     */
    fun <T : Any> addVhDelegates(
            clz: Class<*>,
            offset: (T, Int) -> Int,
            vararg vh: (ViewGroup) -> BaseViewHolder<T>
    ) {
        // A class already registered with an offset is left unchanged, so a second call is ignored
        // rather than replacing its factories.
        if (javaClassToItemType.containsKey(clz) && itemTypeOffsets.containsKey(clz)) {
            return
        }
        itemTypeOffsets[clz] = offset
        javaClassToItemType[clz] = itemTypeCounter

        vh.forEach {
            itemTypeToViewHolderMap.put(itemTypeCounter++, ViewHolderVm(it))
        }
    }

    fun addExtraData(key: String, value: Any) {
        extraData[key] = value
    }

    override fun getItemViewType(
            position: Int,
            flag: Int
    ): Int {
        val data = list[position]
        // The offset must land within the factories registered for the class; with B above, an
        // offset of 1 gives type 3, while values outside that range point at another class's type
        // or at none.
        val itemTypeOffset = (itemTypeOffsets[data.javaClass] as ((Any, Int) -> Int)?)?.invoke(data, position) ?: 0
        return (javaClassToItemType[data.javaClass] ?: 0) + itemTypeOffset
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
            flag: Int
    ): BaseViewHolder<*> {
        return itemTypeToViewHolderMap.get(viewType)?.getVh(parent)
                ?: EmptyPlaceViewHolder(parent)
    }

    override fun onBindViewHolder(
            holder: BaseViewHolder<*>,
            position: Int,
            flag: Int
    ) {
        onBind?.invoke(position, holder)
        // BaseMutableViewHolder receives the context, RecyclerView, adapter, extraData and whole
        // list besides the item; other holders get only item and position.
        if (holder is BaseMutableViewHolder<*>) {
            (holder as BaseMutableViewHolder<Any>).setView(holder.itemView.context, list[position], position, 0, recyclerView, this, extraData, list)
        } else {
            (holder as BaseViewHolder<Any>).setView(list[position], position)
        }
    }

    override fun onBindHeaderViewHolder(
            holder: BaseViewHolder<*>,
            position: Int
    ) {
        if (holder is BaseMutableViewHolder<*>) {
            (holder as BaseMutableViewHolder<Any>).setView(holder.itemView.context, list[position], position, 0, recyclerView, this, extraData, list)
        } else {
            (holder as BaseViewHolder<Any>).setView(list[position], position)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Registrations are wiped on detach, so delegates must be added again before the adapter
        // is attached to another RecyclerView. itemTypeOffsets is cleared as well.
        itemTypeToViewHolderMap.clear()
        itemTypeOffsets.clear()
        javaClassToItemType.clear()
        extraData.clear()
        itemTypeCounter = 1
    }
}
