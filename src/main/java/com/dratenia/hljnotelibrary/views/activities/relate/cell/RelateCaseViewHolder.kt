/*
 * Binds a RelateCase into a list row showing a logo, title, collect count, click rate, publish
 * date and a selection icon. The constructors wire two click paths once: the select icon passes
 * the bound item and its adapter position to the optional onSelect callback, and a tap elsewhere
 * on the row opens a case detail route. setViewData only copies item state into views, so a
 * changed selection shows only after the adapter rebinds the row.
 */
package com.dratenia.hljnotelibrary.views.activities.relate.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.RelateCase

class RelateCaseViewHolder : BaseViewHolder<RelateCase> {

    constructor(
        view: View,
        onSelect: ((RelateCase, Int) -> Unit)?
    ) : super(view) {
        itemView.findViewById<ImageView>(R.id.iv_select)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Listeners read item and adapterPosition at click time, so they follow whatever
                // item the row currently holds; the icon itself is not changed here.
                onSelect?.invoke(item, adapterPosition)
            }
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Navigation happens only when an item is bound, passing its id under the key "id".
            item?.let { rc ->
                context.navigationTo("/merchant_lib/case_detail_container_activity") {
                    withLong("id", rc.id)
                }
            }
        }
    }

    /**
     * Inflates the row layout from the parent, then delegates so the listeners are attached.
     */
    constructor(
        viewGroup: ViewGroup,
        onSelect: ((RelateCase, Int) -> Unit)?
    ) : this(viewGroup.createItemView(R.layout.relate_case_item___note), onSelect)

    @SuppressLint("SetTextI18n")
    override fun setViewData(
        context: Context,
        item: RelateCase?,
        position: Int, viewType: Int
    ) {
        // A null item leaves the views as a previous bind set them.
        if (item == null) {
            return
        }
        itemView.findViewById<ImageView>(R.id.iv_logo).loadImage(
            item.pathStr,
            radius = 8,
            width = 76.getDp(),
            height = 76.getDp()
        )
        itemView.findViewById<TextView>(R.id.tv_title)
            .text = item?.title
        itemView.findViewById<TextView>(R.id.tv_collect_count)
            .text = "收藏量${item?.collectorsCount}"

        itemView.findViewById<TextView>(R.id.tv_click_percent)

            .text = "点击率${item?.ctrUvStr}"

        // With no publishedTime the label is left empty.
        itemView.findViewById<TextView>(R.id.tv_time)
            .text = item.publishedTime?.let { "${it.toString("MM-dd")}上架" } ?: ""

        // The icon reflects item.select on each bind.
        itemView.findViewById<ImageView>(R.id.iv_select)
            .setImageResource(if (item.select) R.drawable.icon_check_round_40_40_selected else R.drawable.icon_check_round_40_40_normal)
    }
}
