/*
 * Binds one checkable filter option to a CheckedTextView row and reports taps by adapter position.
 * When the host RecyclerView uses anything other than a GridLayoutManager, the row is restyled as
 * a content-wide chip, 32dp tall, with side padding and a selector background. In a grid, the
 * inflated layout's own styling stands.
 */
package com.dratenia.hljmerchanthomelibrary.views.filter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.interfaces.ICheckable
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljmerchanthomelibrary.R

class FilterOptionViewHolder(parent: ViewGroup, val onClick: (Int) -> Unit) : BaseViewHolder<ICheckable>(parent.inflate(R.layout.item_filter_option)) {

    init {
        itemView.run {
            // The parent must be a RecyclerView, or this cast throws.
            if ((parent as RecyclerView).layoutManager !is GridLayoutManager) {
                setPadding(16.dp, 0.dp, 16.dp, 0.dp)
                background = drawable(R.drawable.sl_circular_color_light_transparent)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, 32.dp)
            }
            setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Only the position is passed, and the caller decides what checking it means.
                onClick.invoke(adapterPosition)
            }
        }
    }

    override fun setViewData(context: Context, item: ICheckable, position: Int, viewType: Int) {
        item.apply {
            (itemView as CheckedTextView).run {
                text = name
                // this@apply reads the item's flag, because a bare isChecked here would resolve to
                // the view's own property.
                isChecked = this@apply.isChecked
            }
        }
    }
}
