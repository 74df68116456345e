/*
 * Shows a plain String item as the title of a cell. The string goes into the linear_text view of
 * the inflated title layout, and a null item leaves the shown text unchanged.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.price.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView

class DefaultTopPriceTitleVH(itemView: View) : AlphaBaseViewHolder<String>(itemView) {

    /**
     * The inflated layout must contain linear_text, which is looked up on each bind.
     */
    constructor(parent: ViewGroup) : this(
        parent.createItemView(
            R.layout
                .module_core_wrap_default_mutable_top_component_title
        )
    )

    override fun setViewData(
        context: Context,
        item: String?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        // The text is set as given, with no formatting or fallback.
        item?.let {
            itemView.findViewById<TextView>(R.id.linear_text)
                .apply {
                    text = it
                }
        }
    }


}
