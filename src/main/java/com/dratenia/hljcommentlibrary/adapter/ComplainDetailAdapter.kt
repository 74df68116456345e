/*
 * RecyclerView adapter that lists complaint proof comments under an optional header row. When a
 * header view is set, it takes position 0 and shifts every comment down by one; getPosition undoes
 * that shift before the list is indexed. Comment rows get the current sort options on each bind
 * and report a chosen sort back through the optional onSortCheck callback. setList replaces the
 * data and refreshes every row, while addData appends a page and notifies only the new range.
 */
package com.dratenia.hljcommentlibrary.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.hljcommentlibrary.adapter.cell.ComplainDetailViewHolder
import com.dratenia.hljcommentlibrary.models.CommentSort
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.utils.CommonUtil

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ComplainDetailAdapter(private val context: Context)
    : RecyclerView.Adapter<BaseViewHolder<*>>() {
    private var list: MutableList<ServiceComment> = mutableListOf()
    private var sorts: MutableList<CommentSort> = mutableListOf()

    private var headerView: View? = null

    private var onSortCheck: ((commentSort: CommentSort, pos: Int) -> Unit)? = null

    constructor(context: Context, onSortCheck: ((commentSort: CommentSort, pos: Int) -> Unit)?) :
            this(context) {
        this.onSortCheck = onSortCheck
    }

    /**
     * Does not notify the adapter, although headerViewCount and every row position depend on it;
     * set it before data is shown or refresh afterwards.
     */
    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
    }

    /**
     * Position 0 is the header only when a header exists; with no header, position 0 is the first
     * comment.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerViewCount > 0 && position == 0) ItemType.HEAD else ItemType.ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val holder = when (viewType) {
            ItemType.HEAD -> ExtraBaseViewHolder(headerView)

            ItemType.ITEM -> {
                // The lambda reads onSortCheck when a sort is chosen, not when the holder is
                // built; with no callback, a choice does nothing.
                val itemHolder = ComplainDetailViewHolder(parent, fun(commentSort: CommentSort, pos: Int) {
                    onSortCheck?.let { it(commentSort, pos) }
                })
                itemHolder
            }

            else -> EmptyPlaceViewHolder(parent)
        }

        return holder
    }

    /**
     * Maps an adapter position to a list index. With a header, position 3 gives index 2; without
     * one, it gives 3.
     */
    private fun getPosition(position: Int): Int {
        return position - headerViewCount
    }

    val headerViewCount: Int
        get() = if (headerView != null) 1 else 0

    /**
     * Stores the options without notifying; rows pick them up the next time they are bound.
     */
    fun setSorts(sorts: List<CommentSort>) {
        this.sorts = sorts as MutableList<CommentSort>
    }

    fun setList(list: List<ServiceComment>) {
        this.list = list as MutableList<ServiceComment>
        notifyDataSetChanged()
    }

    /**
     * itemCount is read before the append and already counts the header. With a header and 3
     * comments it is 4, so adding 2 comments notifies an insert at 4 with a count of 2. An empty
     * page returns early with no notification.
     */
    fun addData(commentList: List<ServiceComment>) {
        if (CommonUtil.isCollectionEmpty(commentList)) {
            return
        }
        val position = itemCount
        list.addAll(commentList)
        notifyItemRangeInserted(position, commentList.size)
    }

    /**
     * Only comment rows are bound; the header holder keeps whatever its view already shows.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is ComplainDetailViewHolder) {
            holder.setSort(sorts)
        }
        if (holder is ComplainDetailViewHolder) {
            holder.setView(list[getPosition(position)], getPosition(position))
        }
    }

    /**
     * The header adds one row to the comment count, so an empty list with a header still shows one
     * row.
     */
    override fun getItemCount(): Int {
        return CommonUtil.getCollectionSize(list) + headerViewCount
    }


    /**
     * View type codes: 1 for the header and 0 for comment rows.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ItemType {
        companion object {
            val HEAD = 1
            val ITEM = 0
        }
    }
}
