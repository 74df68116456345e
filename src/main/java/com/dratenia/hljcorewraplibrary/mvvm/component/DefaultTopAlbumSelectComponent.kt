/*
 * A popup list of albums that drops down with a partial shadow; each row shows an image, a title,
 * a count and a check mark when that album is selected. setData replaces the shared observable
 * list, and the lazily built adapter renders from that list once onCreate binds it to the
 * RecyclerView. Tapping a row calls selfDismiss, closes the popup, then calls onSelect, each with
 * the tapped item and its position. selectItem and selectIndex find the selected album by scanning
 * for the first item whose isSingleListSelect is true.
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

import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hlj_widget.recycler.decoration.VItemDecoration
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.TopAlbumInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

@SuppressLint("ViewConstructor")
open class DefaultTopAlbumSelectComponent(
    context: Context,
    val selfDismiss: ((TopAlbumInterface, Int) -> Unit)? = null,
    val onSelect: ((TopAlbumInterface, Int) -> Unit)? = null
) : PartShadowPopupView(
    context
) {

    /**
     * One list is read by the adapter, the data getter, both selection lookups and the row click
     * handler.
     */
    private val observableList = ObservableAdapterList<TopAlbumInterface>()

    /**
     * The adapter is first read in onCreate, so it is only built when the popup view is created.
     */
    private val adapter by lazy {
        BaseSingleAdapter(observableList, vh = {
            AlbumSelectViewHolder(it)
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_top_album_select_component
    }

    override fun onCreate() {
        findViewById<RecyclerView>(R.id.recycler).bind(adapter,
            itemDecoration =
                VItemDecoration(
                    left = getDp(12),
                    top = getDp(8),
                    right = getDp(12),
                    bottom = getDp(12)
                )
        )
    }

    override fun getBottomPadding(): Int {
        return 200
    }

    val data: ObservableAdapterList<TopAlbumInterface>
        get() = observableList

    open fun setData(data: List<TopAlbumInterface>) {
        observableList.setNewData(data)
    }

    /**
     * Selection lives in the items, not in this popup, so the result depends on how callers set
     * the flags; an empty list or no flagged item gives null.
     */
    fun selectItem(): TopAlbumInterface? {
        observableList.forEach { item ->
            if (item.isSingleListSelect()) {
                return item
            }
        }
        return null
    }

    /**
     * Returns the first flagged position: flags [false, true, true] give 1, and no flag gives -1.
     */
    fun selectIndex(): Int {
        observableList.forEachIndexed { index, item ->
            if (item.isSingleListSelect()) {
                return index
            }
        }
        return -1
    }

    inner class AlbumSelectViewHolder(itemView: View) :
        AlphaBaseViewHolder<TopAlbumInterface>(itemView) {
        constructor(parent: ViewGroup) : this(
            itemView = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.module_core_wrap_default_top_album_select_component_item,
                    parent,
                    false
                )
        )

        init {
            // selfDismiss runs before dismiss and onSelect runs after it; each call reads
            // absoluteAdapterPosition at click time.
            itemView.setOnClickListener {
                selfDismiss?.invoke(observableList[absoluteAdapterPosition], absoluteAdapterPosition)
                dismiss()
                onSelect?.invoke(observableList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun setViewData(context: Context, item: TopAlbumInterface?, position: Int, viewType: Int) {
            item?.apply {
                val isSelect = this.isSingleListSelect()
                visibleOrGone(isSelect, itemView.findViewById<ImageView>(R.id.select))
                itemView.findViewById<TextView>(R.id.name).text = this.getSingleListTitle()
                // The count is wrapped in parentheses, so a count of 5 shows as "(5)".
                itemView.findViewById<TextView>(R.id.number).text = "(${this.getNumber()})"
                // Album covers are drawn with a corner radius of 4.
                itemView.findViewById<ImageView>(R.id.image).loadImage(this.getImagePath(), radius = 4)
            }
        }
    }
}
