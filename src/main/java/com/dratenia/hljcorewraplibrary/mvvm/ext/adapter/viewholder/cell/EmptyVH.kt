/*
 * Binds a DefaultRVEmpty model to the empty-state cell layout by setting its hint text and
 * vertical padding. Both setViewData overloads do the same work, and the longer one ignores the
 * recycler view, adapter, map and observable list it receives. A null item leaves the view as it
 * was.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model.DefaultRVEmpty

class EmptyVH protected constructor() :
    AlphaBaseViewHolder<DefaultRVEmpty>(R.layout.module_core_wrap_cell_rv_item_empty) {
    override fun setViewData(
        context: Context,
        item: DefaultRVEmpty?,
        position: Int,
        viewType: Int,
    ) {
        if (item != null) {
            // A blank hint keeps whatever text the layout or an earlier bind left in the view,
            // because nothing here resets a recycled holder.
            if (!TextUtils.isEmpty(item.hint)) {
                itemView.findViewById<TextView>(R.id.module_core_wrap_vh_empty_hint).text =
                    item.hint
            }
            // Only top and bottom padding come from the model, getDp(60) each by default; left and
            // right keep the view's current values.
            itemView.setPadding(
                itemView.paddingLeft,
                item.paddingTop,
                itemView.paddingRight,
                item.paddingBottom
            )
        }
    }

    override fun setViewData(
        context: Context,
        item: DefaultRVEmpty?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.hint)) {
                itemView.findViewById<TextView>(R.id.module_core_wrap_vh_empty_hint).text =
                    item.hint
            }
            itemView.setPadding(
                itemView.paddingLeft,
                item.paddingTop,
                itemView.paddingRight,
                item.paddingBottom
            )
        }
    }
}
