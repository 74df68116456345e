/*
 * Makes a view holder's item span all columns of a staggered grid; items under other layout
 * managers are left untouched.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder

import android.annotation.SuppressLint
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder

/**
 * 瀑布流 设置全span
 */
@SuppressLint("CheckResult")
fun BaseViewHolder<*>.setFullSpan() {
    val layoutParams = itemView.layoutParams
    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        layoutParams.isFullSpan = true
        // Reassigning the params makes the view request a new layout so the full-span flag takes
        // effect.
        itemView.layoutParams = layoutParams
    }
}
