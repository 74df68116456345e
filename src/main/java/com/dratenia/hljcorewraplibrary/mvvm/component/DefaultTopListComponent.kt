/*
 * A popup list of single-choice options that drops down with a partial shadow; each row shows a
 * title, a checked state, an optional arrow and a divider above every row except the first.
 * setData replaces the shared observable list, which the lazily built adapter renders once
 * onCreate binds it to the RecyclerView. Tapping a row calls selfDismiss, closes the popup, then
 * calls onSelect with the item and its position. selectItem and selectIndex find the first item
 * whose isSingleListSelect is true.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.SingleListInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

@SuppressLint("ViewConstructor")
open class DefaultTopListComponent(
    context: Context,
    val selfDismiss: ((SingleListInterface, Int) -> Unit)? = null,
    val onSelect: ((SingleListInterface, Int) -> Unit)? = null
) : PartShadowPopupView(
    context
) {

    /**
     * One list is read by the adapter, the data getter, the selection lookups and the click
     * handler.
     */
    private val observableList = ObservableAdapterList<SingleListInterface>()

    private val adapter by lazy {
        BaseSingleAdapter(observableList, vh = {
            SingleListViewHolder(it)
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_top_list_component
    }

    override fun onCreate() {
        findViewById<RecyclerView>(R.id.recycler).bind(adapter)
    }

    val data: ObservableAdapterList<SingleListInterface>
        get() = observableList

    open fun setData(data: List<SingleListInterface>) {
        observableList.setNewData(data)
    }

    /**
     * Gives null when the list is empty or no item reports itself selected.
     */
    fun selectItem(): SingleListInterface? {
        observableList.forEach { item ->
            if (item.isSingleListSelect()) {
                return item
            }
        }
        return null
    }

    /**
     * With flags [true, false] this returns 0; with no flagged item it returns -1.
     */
    fun selectIndex(): Int {
        observableList.forEachIndexed { index, item ->
            if (item.isSingleListSelect()) {
                return index
            }
        }
        return -1
    }

    inner class SingleListViewHolder(itemView: View) :
        AlphaBaseViewHolder<SingleListInterface>(itemView) {
        constructor(parent: ViewGroup) : this(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.module_core_wrap_default_top_list_component_item, parent, false)
        )

        init {
            // The selfDismiss, dismiss, onSelect order matches the album popup, so both components
            // report a tap the same way.
            itemView.setOnClickListener {
                selfDismiss?.invoke(observableList[absoluteAdapterPosition], absoluteAdapterPosition)
                dismiss()
                onSelect?.invoke(observableList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        override fun setViewData(context: Context, item: SingleListInterface?, position: Int, viewType: Int) {
            item?.apply {
                // The divider is hidden only at position 0, so the first row has no line above it.
                visibleOrGone(position != 0, itemView.findViewById<View>(R.id.line_normal))
                itemView.findViewById<TextView>(R.id.text).text = this.getSingleListTitle()
                // The checked state comes from the item on every bind, so recycled rows do not
                // keep an old check.
                itemView.findViewById<CheckableLinearLayout2>(R.id.check_label)
                    .isChecked = this.isSingleListSelect()

                visibleOrGone(this.isShowArrow(), itemView.findViewById<ImageView>(R.id.arrow))
            }
        }
    }
}
