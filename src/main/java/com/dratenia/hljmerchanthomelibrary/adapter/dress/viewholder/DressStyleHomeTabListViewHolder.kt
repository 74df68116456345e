/*
 * Shows a horizontal row of style album tabs as checkboxes that act as a single-choice group.
 * setViewData hands the tab list to a lazily built inner adapter, and each tab holder that adapter
 * creates gets a click handler. A tap checks only that box. If the tab's id differs from markId,
 * the handler also resets isSelect on every bound tab, marks the tapped one, reports it through
 * the callback set by setOnFilter and redraws the list.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbumTab

@SuppressLint("ClickableViewAccessibility")
open class DressStyleHomeTabListViewHolder(view: View) : BaseViewHolder<List<StyleAlbumTab>>(view) {

    /**
     * Every CheckBox created by the inner adapter, in creation order; a click unchecks all of them
     * before checking the tapped one.
     */
    private val childViews = mutableListOf<CheckBox>()
    private val defaultId = -11111L
    /**
     * Id of the last reported tab. It starts at defaultId, so the first tap on any tab fires
     * onConfirm, including a tap on the first box, which is checked up front without setting
     * markId.
     */
    private var markId = defaultId
    private var onConfirm: ((StyleAlbumTab, Int) -> Unit)? = null

    private val adapter by lazy {
        object : BaseSimpleRecyclerAdapter<StyleAlbumTab>() {
            override fun getItemViewHolder(viewGroup: ViewGroup): BaseViewHolder<StyleAlbumTab> {
                val holder = DressStyleTabItemViewHolder(viewGroup)
                val radioButton = holder.itemView as? CheckBox
                radioButton?.let {
                    if (childViews.isEmpty()) {
                        it.isChecked = true
                    }
                    childViews.add(it)
                    it.setOnClickListener { view ->
                        HljViewTracker.fireViewClickEvent(view)
                        childViews.forEach { radioButton ->
                            radioButton.isChecked = false
                        }
                        (holder.itemView as CheckBox).isChecked = true
                        // A repeated tap on the already reported tab stops here, after the boxes
                        // are reset, so the callback and redraw are skipped.
                        if (markId == holder.item.id) {
                            return@setOnClickListener
                        }
                        markId = holder.item.id
                        clearLabel()
                        holder.item.isSelect = true
                        onConfirm?.invoke(holder.item, holder.adapterPosition)
                        notifyDataSetChanged()
                    }
                }
                return holder
            }
        }
    }

    constructor(viewGroup: ViewGroup) : this(
            ViewExt.createItemView(
                    viewGroup,
                    R.layout.module_merchant_dress_style_tab_list
            )
    )

    init {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycle_tab)
        recyclerView.isNestedScrollingEnabled = false

        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.setPadding(12.getDp(), recyclerView.paddingTop, 12.getDp(), recyclerView.paddingBottom)
        recyclerView.bind(adapter, layoutManager, true)
        // When isCustomer() is false, the listener returns true and consumes touches that reach
        // the list itself, so the list does not scroll for those users.
        recyclerView.setOnTouchListener { _, _ ->
            !isCustomer()
        }
    }

    fun setOnFilter(onConfirm: (item: StyleAlbumTab, pos: Int) -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun setViewData(
            mContext: Context,
            lables: List<StyleAlbumTab>,
            position: Int,
            viewType: Int
    ) {
        adapter.setData(lables)
    }

    /**
     * Resets isSelect on each tab of this holder's bound list, so setViewData must have run before
     * any tab click.
     */
    fun clearLabel() {
        for (tab in item) {
            tab.isSelect = false
        }
    }
}
