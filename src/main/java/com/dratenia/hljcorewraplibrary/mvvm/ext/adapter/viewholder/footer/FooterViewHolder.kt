/*
 * Binds the footer row of an adapter. The bound Int item is a state code that setViewData forwards
 * to the matching LoadMoreFooterView callback for this item view.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder

class FooterViewHolder : AlphaBaseViewHolder<Int> {
    /**
     * Stays null when the one-argument constructor is used, so setViewData then changes nothing.
     */
    private var loadMore: LoadMoreFooterView? = null

    constructor(itemView: View) : super(itemView)
    constructor(itemView: ViewGroup, loadMore: LoadMoreFooterView) : this(itemView.createItemView(loadMore.layoutId)) {
        this.loadMore = loadMore
    }

    override fun setViewData(context: Context, item: Int?, position: Int, viewType: Int) {
        // 0: default, 1: loading, 2: no more data
        when (item) {
            0 ->
                loadMore?.onDefault(itemView)
            1 ->
                loadMore?.onLoading(itemView)
            2 ->
                loadMore?.onEnd(itemView)
        }
    }
}
