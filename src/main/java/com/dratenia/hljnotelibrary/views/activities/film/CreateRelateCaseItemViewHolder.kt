/*
 * Binds a related-case row in a list: setViewData fills the cover image, title, collect count,
 * click rate and listing date from a RelateCase. The click listeners are wired once in init and
 * act on whatever item is bound at the moment of the tap. Tapping the remove area hands the item
 * to the optional onDelete callback, and tapping the row opens the case detail screen.
 */
package com.dratenia.hljnotelibrary.views.activities.film

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.RelateCase

class CreateRelateCaseItemViewHolder(view: View, onDelete:((RelateCase)->Unit)?):BaseViewHolder<RelateCase>(view) {

    /**
     * Inflates the row layout from the parent, so an adapter can build the holder straight from a
     * ViewGroup.
     */
    constructor(viewGroup: ViewGroup,onDelete: ((RelateCase) -> Unit)?):this(viewGroup.createItemView(R.layout.create_relate_case_item___note),onDelete)

    init {
        itemView.findViewById<RelativeLayout>(R.id.rl_remove).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Reads item at tap time, so after the holder is rebound the callback gets the current
            // row's case.
            onDelete?.invoke(item)
        }
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // With no bound item the tap is tracked but goes nowhere; otherwise the case id goes
            // along as a Long extra named id.
            item?.let { rc ->
                context.navigationTo("/merchant_lib/case_detail_container_activity"){
                    withLong("id", rc.id)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, item: RelateCase?, position: Int, viewType: Int) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // last.
        item ?: return
        itemView.apply {
            findViewById<ImageView>(R.id.iv_logo).loadImage(
                    path = item.pathStr,
                    radius = 8,
                    width = 76.dp,
                    height = 76.dp
            )
            findViewById<TextView>(R.id.tv_title).apply {
                text = item.title
            }
            findViewById<TextView>(R.id.tv_collect_count).apply {
                text = "收藏量" + item.collectorsCount
            }
            findViewById<TextView>(R.id.tv_click_percent).apply {
                text = "点击率" + item.ctrUvStr
            }
            findViewById<TextView>(R.id.tv_time).apply {
                // With no publishedTime the label is left empty.
                text = item.publishedTime?.let { "${it.toString("MM-dd")}上架" } ?: ""
            }
        }
    }
}
