/*
 * RecyclerView setup helpers. bind applies a layout manager, nesting flag, animator, optional
 * decoration and adapter, and can wire a back-to-top view that shows once the list has scrolled
 * past one view height. A lambda-based scroll listener is also provided, plus a
 * scroll-to-position-with-offset call that uses the layout manager's own support when it has it.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.recycler

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 给 RecyclerView 装上布局管理器、适配器、动画与分割线；
 * scrollTopView：滑过一屏后显示，点击回到顶部
 */
fun RecyclerView.bind(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    nestedScrollingEnabled: Boolean = true,
    itemAnimator: RecyclerView.ItemAnimator? = DefaultItemAnimator(),
    itemDecoration: RecyclerView.ItemDecoration? = null,
    scrollTopView: View? = null
) {
    this.layoutManager = layoutManager
    this.isNestedScrollingEnabled = nestedScrollingEnabled
    this.itemAnimator = itemAnimator
    itemDecoration?.let { addItemDecoration(it) }
    // The adapter is set last, after the layout manager and decoration are in place.
    this.adapter = adapter
    // The view starts hidden, and a tap jumps to position 0 without smooth scrolling. It shows
    // while the vertical offset exceeds the list height. For example, with height 1000, an offset
    // of 1200 shows it and 800 hides it.
    scrollTopView?.let { topView ->
        topView.visibility = View.GONE
        topView.setOnClickListener { scrollToPosition(0) }
        addOnScrollListener(createRecyclerViewScrollListener { rv, _, _ ->
            topView.visibility =
                if (rv.computeVerticalScrollOffset() > rv.height) View.VISIBLE else View.GONE
        })
    }
}

/**
 * Wraps a lambda as an OnScrollListener that forwards only onScrolled.
 */
fun createRecyclerViewScrollListener(
    onScrolled: (RecyclerView, Int, Int) -> Unit
): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled.invoke(recyclerView, dx, dy)
    }
}

/**
 * 滚到 position，并让它距顶部 offset 像素
 */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) {
    // LinearLayoutManager, including its grid subclass, and StaggeredGridLayoutManager apply the
    // offset. Any other manager scrolls to the position and ignores the offset.
    when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.scrollToPositionWithOffset(position, offset)
        is StaggeredGridLayoutManager -> manager.scrollToPositionWithOffset(position, offset)
        else -> scrollToPosition(position)
    }
}
