/*
 * Shows a list of style albums as a two-column vertical grid nested inside one outer list row,
 * with at most four cells. setViewData hands the whole list to an inner adapter, which is built
 * lazily on first use. Each inner DressStyleHomeViewHolder is given the current tabName at bind
 * time, so a tabName set before setViewData reaches every cell bound after it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.dp
import com.dratenia.hlj_widget.recycler.decoration.VGrid2ItemDecoration
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbum
import kotlin.math.min

open class DressStyleListViewHolder : BaseViewHolder<List<StyleAlbum>> {

    var tabName: String? = null

    constructor(view: View) : super(view)
    constructor(viewGroup: ViewGroup) : this(
        viewGroup.createItemView(R.layout.module_merchant_home_list_dress_style)
    )

    /**
     * Lazy, but first used in init, so each outer holder builds one grid adapter and reuses it for
     * every row it binds.
     */
    private val adapter by lazy {
        object : BaseSimpleRecyclerAdapter<StyleAlbum>() {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as? DressStyleHomeViewHolder)?.setTabName(tabName)
                super.onBindViewHolder(holder, position)
            }

            // At most four albums are shown
            override fun getItemCount(): Int = min(data.size, 4)

            override fun getItemViewHolder(viewGroup: ViewGroup) =
                DressStyleHomeViewHolder(viewGroup)
        }
    }

    init {
        val recycleView = itemView.findViewById<RecyclerView>(R.id.recycle_view).apply {
            // Nested scrolling is off so the inner grid does not take scroll gestures from the
            // outer list.
            isNestedScrollingEnabled = false
        }
        val manager = GridLayoutManager(recycleView.context, 2).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        recycleView.apply {
            setPadding(12.dp, 4.dp, 12.dp,  8.dp)
            val decoration = VGrid2ItemDecoration(
                0, 0, 0, 0,
                4.dp, 4.dp, 0, 0, false, null
            )
            addItemDecoration(decoration)
        }
        recycleView.bind(adapter, manager, false)
    }

    override fun setViewData(
        context: Context,
        category: List<StyleAlbum>?,
        position: Int,
        tabIndex: Int) {
        // The adapter keeps the whole list, but getItemCount caps the grid: with six albums it
        // returns min(6, 4) = 4, so only the first four cells bind.
        adapter.setData(category)
    }
}
