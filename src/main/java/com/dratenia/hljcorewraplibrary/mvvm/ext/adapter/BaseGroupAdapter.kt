/*
 * Adds the same load-more footer handling as BaseAdapter on top of GroupRecyclerAdapter, which
 * supplies the grouped rows, their count, types and binding. A footer row is appended after
 * super.getItemCount() rows whenever a listener is set and the grouped content is non-empty, while
 * all other positions are typed and bound by the superclass. Binding near the end calls the
 * OnLoadMoreListener once. The caller must answer with finishLoadMore or
 * finishLoadMoreWithNoMoreData, which rebinds the footer and allows the next load.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.view.ViewGroup
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.LoadMoreAble
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.OnLoadMoreListener
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AnimationBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.setFullSpan
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.DefaultLoadMoreFooterView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.FooterViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.LoadMoreFooterView

abstract class BaseGroupAdapter : GroupRecyclerAdapter<BaseViewHolder<*>>(), LoadMoreAble {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Footer type 542 gets a FooterViewHolder. Other types go to the three-argument overload,
        // which defaults to an empty placeholder holder.
        return when (viewType) {
            // 加载更多 footer
            542 -> {
                FooterViewHolder(parent, loadMoreFooterView).apply { setFullSpan() }
            }
            else -> onCreateViewHolder(parent, viewType, 1001)
        }
    }

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int, flag: Int): BaseViewHolder<*> =
        EmptyPlaceViewHolder(parent)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (isOpenAnimation && holder is AnimationBaseViewHolder) {
            // Uses the same animation rule as the list adapter: lastPosition is replaced by
            // showAnimator's result unless that result is -2.
            val showAnimator = holder.showAnimator(lastPosition)
            if (showAnimator != -2) {
                lastPosition = showAnimator
            }
        }
        autoLoadMore(position)
        when {
            getLoadMoreViewCount() != 0 && getLoadMoreViewPosition() == position && holder is FooterViewHolder -> {
                // The footer is bound with its loading state only, not its position.
                holder.setView(loadingType)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 12 grouped rows plus a listener gives 13, with the footer at position 12.
        return super.getItemCount() + getLoadMoreViewCount()
    }

    override fun getItemViewType(position: Int): Int = when {
        getLoadMoreViewCount() != 0 && position == getLoadMoreViewPosition() -> {
            542
        }
        else -> super.getItemViewType(position)
    }

    /**
     * Uses super.getItemCount() so the footer row itself is not counted when deciding whether any
     * content exists.
     */
    private fun getLoadMoreViewCount(): Int =
        if (onLoadMoreListener == null || super.getItemCount() == 0) 0 else 1

    private fun getLoadMoreViewPosition(): Int = itemCount - 1 //最后一条展示更多 View

    /**
     * 滑到倒数第 preLoadNumber 个 Item 时开始加载更多
     */
    private fun autoLoadMore(position: Int) {
        // No automatic load happens until the first finish call sets hasLoad.
        if (!hasLoad) {
            return
        }
        if (getLoadMoreViewCount() == 0) {
            return
        }
        // With preLoadNumber 5, the last five positions, including the footer, start a load.
        if (position < itemCount - preLoadNumber) {
            return
        }
        if (loadingType != 0) {
            return
        }
        // Moves the footer to the loading state. The loading flag keeps the listener to one call
        // per round.
        loadingType = 1

        if (!loading) {
            loading = true
            if (onLoadMoreListener != null) {
                onLoadMoreListener?.onLoadMore()
            }
        }
    }

    /*************************加载更多相关*************************/

    open val isOpenAnimation = true
    private var lastPosition = -1

    //是否有下一页
    private var nextLoadEnable = true

    //是否加载中
    private var loading = false

    /**
     * 预加载个数
     */
    private var preLoadNumber = 5

    private var hasLoad = false

    // footer 状态：0 可加载，1 加载中，2 没有更多数据
    private var loadingType = 0

    private var onLoadMoreListener: OnLoadMoreListener? = null

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
        nextLoadEnable = true
        loading = false
    }

    override fun resetNoMoreData() {
        nextLoadEnable = true
        loading = false
        loadingType = 0
    }

    override fun finishLoadMore() {
        // hasLoad is set before the footer check, so autoLoadMore is enabled even while no footer
        // is shown.
        hasLoad = true
        if (getLoadMoreViewCount() == 0) {
            return
        }
        loading = false
        nextLoadEnable = true
        loadingType = 0
        // Rebinds only the footer row.
        notifyItemChanged(getLoadMoreViewPosition())
    }

    override fun finishLoadMoreWithNoMoreData() {
        hasLoad = true
        if (getLoadMoreViewCount() == 0) {
            return
        }
        loading = false
        nextLoadEnable = false
        // State 2 blocks autoLoadMore until resetNoMoreData is called.
        loadingType = 2
        notifyItemChanged(getLoadMoreViewPosition())
    }

    /**
     * Supplies the view for every FooterViewHolder this adapter creates.
     */
    private var loadMoreFooterView: LoadMoreFooterView = DefaultLoadMoreFooterView()
}
