/*
 * Provides a RecyclerView adapter base that mirrors an observable list into adapter notifications,
 * appends one load-more footer row, and can set up drag reordering. List change callbacks are
 * passed through open onNotify hooks. Subclasses supply rows through the three-argument
 * onCreateViewHolder and onBindViewHolder overloads and getItemViewType(position, flag), while the
 * two-argument overrides handle the footer position first. Binding a row near the end calls the
 * OnLoadMoreListener once, and the caller must report back with finishLoadMore or
 * finishLoadMoreWithNoMoreData before another load can start. The grid span lookup and drag
 * helpers are set up when the adapter is attached to a RecyclerView.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_widget.recycler.drag.DragHelper
import com.dratenia.hlj_widget.recycler.drag.DragHelperInterface
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.LoadMoreAble
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.OnLoadMoreListener
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AnimationBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.setFullSpan
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.DefaultLoadMoreFooterView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.FooterViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.LoadMoreFooterView

abstract class BaseAdapter<VH : BaseViewHolder<*>>(
    val observableList: ObservableAdapterList<*>,
    private val draggable: Boolean,
    private val dragType: Int
) : RecyclerView.Adapter<BaseViewHolder<*>>(), DragHelperInterface, LoadMoreAble {

    private var dragHelper: DragHelper? = null
    /**
     * Invoked from the DragHelper callback with the current drag state; it can be assigned only
     * inside this class.
     */
    var onDragStateChanged: ((Boolean) -> Unit)? = null
        private set
    private var onDragEnd: ((Int, Int) -> Unit)? = null

    private var touchHelper: ItemTouchHelper? = null
    var recyclerView: RecyclerView? = null
        private set

    /**
     * A single shared callback instance, so the remove-then-add on attach and the remove on detach
     * all act on the same registration.
     */
    private val listener = object : ObservableList.OnListChangedCallback<ObservableList<*>>() {
        override fun onChanged(sender: ObservableList<*>?) {
            onNotifyDataSetChanged(sender)
        }

        override fun onItemRangeRemoved(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
            onNotifyItemRangeRemoved(sender, positionStart, itemCount)
        }

        override fun onItemRangeMoved(
            sender: ObservableList<*>?,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // Only fromPosition and toPosition are forwarded, so the adapter is told of one item
            // moving per callback.
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeInserted(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
            onNotifyItemRangeInserted(sender, positionStart, itemCount)
        }

        override fun onItemRangeChanged(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
            onNotifyItemRangeChanged(sender, positionStart, itemCount)
        }
    }

    init {
        // Registering at construction means list changes made before attachment still produce
        // notifications.
        observableList.addOnListChangedCallback(listener)
    }

    open fun onNotifyDataSetChanged(sender: ObservableList<*>?) {
        notifyDataSetChanged()
    }

    open fun onNotifyItemRangeRemoved(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
        // A null sender counts as empty. Once the list is empty, lastPosition is reset so the show
        // animation starts again from the top, and a full refresh also removes the footer, because
        // getLoadMoreViewCount returns 0 for an empty list.
        if (sender?.isEmpty() != false) {
            lastPosition = -1
            notifyDataSetChanged()
        } else {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    open fun onNotifyItemRangeInserted(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
        // When the inserted count equals the list size, the list was empty before the insert; for
        // example, inserting 10 items into an empty list gives size 10. The footer row appears at
        // the same time, so a full refresh is used instead of a range insert.
        if (sender?.size == itemCount) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(positionStart, itemCount)
        }
    }

    open fun onNotifyItemRangeChanged(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
        notifyItemRangeChanged(positionStart, itemCount)
    }

    /**
     * Data rows plus 0 or 1 footer rows; for example, 20 items with a listener set gives 21, with
     * the footer at position 20.
     */
    override fun getItemCount(): Int = observableList.size + getLoadMoreViewCount()

    private fun getLoadMoreViewPosition(): Int = itemCount - 1 //最后一条展示更多 View

    /**
     * The footer exists only when a load-more listener is set and the list is non-empty.
     */
    private fun getLoadMoreViewCount(): Int = if (onLoadMoreListener == null || observableList.size == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // View type 542 is what getItemViewType returns for the footer position, and every other
        // type goes to the subclass overload with flag 1001.
        return when (viewType) {
            // 加载更多 footer
            542 -> {
                FooterViewHolder(parent, loadMoreFooterView).apply { setFullSpan() }
            }
            else -> onCreateViewHolder(parent, viewType, 1001)
        }
    }

    /**
     * Read each time a footer holder is created, so a footer view set later applies only to footer
     * holders created after that.
     */
    private var loadMoreFooterView: LoadMoreFooterView = DefaultLoadMoreFooterView()
    fun setLoadMoreFooter(loadMore: LoadMoreFooterView) {
        loadMoreFooterView = loadMore
    }

    /**
     * Fixed types take the whole span count in the grid span lookup, and subclasses can override
     * this to add their own types.
     */
    open fun isFixedViewType(type: Int): Boolean {
        return type == 542
    }

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int, flag: Int): BaseViewHolder<*> =
        EmptyPlaceViewHolder(parent)

    open fun getItemViewType(position: Int, flag: Int): Int = 0

    /**
     * The footer check comes first, so getItemViewType(position, flag) is never asked about the
     * footer position.
     */
    override fun getItemViewType(position: Int): Int = when {
        getLoadMoreViewCount() != 0 && position == getLoadMoreViewPosition() -> {
            542
        }
        else -> getItemViewType(position, 1001)
    }

    open fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, flag: Int) {}

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The holder's showAnimator receives the last animated position, and its result replaces
        // lastPosition unless it is -2.
        if (isOpenAnimation && holder is AnimationBaseViewHolder) {
            val showAnimator = holder.showAnimator(lastPosition)
            if (showAnimator != -2) {
                lastPosition = showAnimator
            }
        }
        // Runs for every bound position, including the footer, so reaching the footer itself can
        // also start a load.
        autoLoadMore(position)
        when {
            // The footer is bound with the current loadingType state and its position. All other
            // positions go to the subclass bind.
            getLoadMoreViewCount() != 0 && getLoadMoreViewPosition() == position && holder is FooterViewHolder -> {
                holder.setView(loadingType, position)
            }
            else -> {
                onBindViewHolder(holder, position, 1001)
            }
        }
    }

    /**
     * 滑到倒数第 preLoadNumber 个 Item 时开始加载更多
     */
    private fun autoLoadMore(position: Int) {
        // No automatic load happens until finishLoadMore or finishLoadMoreWithNoMoreData has been
        // called once, so the first page must be reported finished before scrolling can load more.
        if (!hasLoad) {
            return
        }
        if (getLoadMoreViewCount() == 0) {
            return
        }
        // With the default preLoadNumber of 5 and an itemCount of 21, positions 16 to 20 trigger a
        // load and all earlier positions return here.
        if (position < itemCount - preLoadNumber) {
            return
        }
        // Only state 0 may start a load. State 1 blocks repeats while a request is running, and
        // state 2 blocks loads after the last page.
        if (loadingType != 0) {
            return
        }
        // The footer state moves to 1 first. The loading flag then keeps the listener to one call
        // until a finish method clears it.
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
    /**
     * Last position passed back by showAnimator, with -1 meaning no row has been animated yet.
     */
    private var lastPosition = -1

    //是否有下一页
    private var nextLoadEnable = true

    //是否加载中
    private var loading = false

    /**
     * 预加载个数
     */
    private var preLoadNumber = 5

    /**
     * Stays false until the caller first reports a finished load, which holds back autoLoadMore.
     */
    private var hasLoad = false

    // footer 状态：0 可加载，1 加载中，2 没有更多数据
    private var loadingType = 0

    private var onLoadMoreListener: OnLoadMoreListener? = null

    /**
     * Leaves loadingType and hasLoad unchanged, so a new listener keeps the current footer state.
     */
    override fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
        nextLoadEnable = true
        loading = false
    }

    /**
     * Returns the footer to state 0 without notifying, so the footer view changes only on its next
     * bind.
     */
    override fun resetNoMoreData() {
        nextLoadEnable = true
        loading = false
        loadingType = 0
    }

    override fun finishLoadMore() {
        // hasLoad is set even when no footer is shown, so autoLoadMore is enabled for later binds.
        hasLoad = true
        if (getLoadMoreViewCount() == 0) {
            return
        }
        loading = false
        nextLoadEnable = true
        loadingType = 0
        // Rebinds only the footer row so that it shows state 0 again.
        notifyItemChanged(getLoadMoreViewPosition())
    }

    override fun finishLoadMoreWithNoMoreData() {
        hasLoad = true
        if (getLoadMoreViewCount() == 0) {
            return
        }
        loading = false
        nextLoadEnable = false
        // State 2 stops autoLoadMore until resetNoMoreData is called.
        loadingType = 2
        notifyItemChanged(getLoadMoreViewPosition())
    }

    private var mSpanSizeLookup: SpanSizeLookup? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Removing before adding leaves exactly one registration, whether the earlier one came
        // from init or was removed by a detach.
        observableList.removeOnListChangedCallback(listener)
        observableList.addOnListChangedCallback(listener)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // Replaces any span lookup the GridLayoutManager already had.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    // Fixed types such as the footer always span the full row. Other positions use
                    // mSpanSizeLookup when it is set and 1 otherwise.
                    return if (mSpanSizeLookup == null) {
                        if (isFixedViewType(type))
                            manager.spanCount
                        else
                            1
                    } else {
                        if (isFixedViewType(type))
                            manager.spanCount
                        else
                            mSpanSizeLookup?.getSpanSize(manager, position) ?: 1
                    }
                }
            }
        }

        if (draggable) {
            // A new DragHelper and ItemTouchHelper are built on each attach, and drag state
            // changes are forwarded to onDragStateChanged.
            dragHelper = DragHelper(dragType, { b -> onDragStateChanged?.invoke(b) })
            touchHelper = ItemTouchHelper(dragHelper as DragHelper)
            touchHelper?.attachToRecyclerView(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The list callback is removed here and registered again when the adapter is reattached.
        observableList.removeOnListChangedCallback(listener)
        // Detaching the touch helper from the old RecyclerView stops drag handling there.
        touchHelper?.attachToRecyclerView(null)
        touchHelper = null
        this.recyclerView = null
    }

    /**
     * Consulted by the grid span lookup only for view types that are not fixed.
     */
    interface SpanSizeLookup {
        /**
         * Returns the number of span occupied by the item at `position`.
         *
         * @param position The adapter position of the item
         * @return The number of spans occupied by the item at the provided position
         */
        fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int
    }

    override fun move(currentPosition: Int, targetPosition: Int) {
        // Drag moves are applied to the observable list itself rather than being notified directly
        // here.
        observableList.move(currentPosition, targetPosition)
    }

    override fun onDragEnd(fromPos: Int, toPos: Int) {
        onDragEnd?.invoke(fromPos, toPos)
    }
}
