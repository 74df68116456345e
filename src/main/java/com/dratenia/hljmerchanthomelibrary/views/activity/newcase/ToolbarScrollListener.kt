/*
 * After each scroll, and only while isShowScreen is true, passes the list's total vertical scroll
 * offset to container.onToolbarOffsetChanged.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljmerchanthomelibrary.R

class ToolbarScrollListener(private val fragment: WeddingPlanCaseDetailFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.isShowScreen) {
            // The offset is read from R.id.recyclerView in the fragment's view, not from the
            // recyclerView argument.
            val rv = fragment.requireView()
                .findViewById<RecyclerView>(R.id.recyclerView)
            val sum = rv.computeVerticalScrollOffset()
            fragment.container.onToolbarOffsetChanged(sum)
        }
    }
}
