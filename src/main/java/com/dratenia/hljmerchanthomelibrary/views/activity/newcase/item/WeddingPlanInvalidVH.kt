/*
 * Shows a placeholder row for a wedding plan case that can no longer be shown. The row's root is
 * an HljEmptyView inflated from the layout. The constructor styles it once with a fixed hint text
 * and theme colors. Each bind then only calls showEmptyView, and since the item type is Unit, no
 * data is read.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.utils.ThemeUtil
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljmerchanthomelibrary.R

class WeddingPlanInvalidVH(parent: ViewGroup) : BaseMutableViewHolder<Unit>(parent.inflate(R.layout.item_wedding_plan_detail_invalid)) {

    init {
        itemView.apply {
            // The cast requires the layout's root view to be an HljEmptyView; any other root would
            // throw ClassCastException when the holder is built.
            this as HljEmptyView
            setHintText("抱歉，该案例已失效")
            // Both colors come from theme attributes, with white and colorBlack3 passed as the
            // default values.
            setBackgroundColor(ThemeUtil.getAttrColor(context, R.attr.hljColorSegmentBackground2,
                Color.WHITE))
            setHintTextColor(ThemeUtil.getAttrColor(context, R.attr.hljColorTitle1,
                color(R.color.colorBlack3)))
        }
    }

    /**
     * Every bind argument is ignored, so the same row appears at any position.
     */
    override fun setViewData(
        context: Context,
        item: Unit?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        (itemView as HljEmptyView).showEmptyView()
    }
}
