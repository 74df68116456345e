/*
 * Binds a DefaultRVTitle model to the title cell's TextView. When the model's customTypefaceOpen
 * flag is set, the text color, size, bold or normal style and vertical padding come from the
 * model; otherwise onBind is invoked if it is non-null. The title text is set in both cases, and a
 * null item leaves the view unchanged. Both setViewData overloads behave the same, and the longer
 * one does not use its adapter arguments.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model.DefaultRVTitle

class TitleVH protected constructor() :
    AlphaBaseViewHolder<DefaultRVTitle>(R.layout.module_core_wrap_cell_rv_item_title) {
    private var onBind: ((TextView) -> Unit)? = null
    override fun setViewData(context: Context, item: DefaultRVTitle?, position: Int, viewType: Int) {
        if (item != null) {
            val tvTitle = itemView.findViewById<TextView>(R.id.module_core_wrap_vh_title)
            if (item.customTypefaceOpen) {
                tvTitle.setTextColor(item.color)
                // The Int size becomes a Float, which the textSize setter reads as scaled pixels,
                // so the default 20 gives 20sp.
                tvTitle.textSize = item.textSize.toFloat()
                tvTitle.typeface = if (item.isBold) {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                // Only vertical padding comes from the model, getDp(20) top and 0 bottom by
                // default; horizontal padding keeps its current value.
                tvTitle.setPadding(tvTitle.paddingLeft, item.paddingTop, tvTitle.paddingRight, item.paddingBottom)
            } else {
                onBind?.invoke(tvTitle)
            }
            // The title is set on every bind, so the default empty title clears text left by a
            // previous item.
            tvTitle.text = item.title
        }
    }

    override fun setViewData(
        context: Context,
        item: DefaultRVTitle?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        if (item != null) {
            val tvTitle = itemView.findViewById<TextView>(R.id.module_core_wrap_vh_title)
            if (item.customTypefaceOpen) {
                tvTitle.setTextColor(item.color)
                tvTitle.textSize = item.textSize.toFloat()
                tvTitle.typeface = if (item.isBold) {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tvTitle.setPadding(tvTitle.paddingLeft, item.paddingTop, tvTitle.paddingRight, item.paddingBottom)
            } else {
                onBind?.invoke(tvTitle)
            }
            tvTitle.text = item.title
        }
    }
}
