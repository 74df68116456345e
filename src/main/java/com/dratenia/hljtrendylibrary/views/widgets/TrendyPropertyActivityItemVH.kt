/*
 * Shows one row of the property activity list: an icon, the property name and a formatted amount.
 * A tap forwards the row's item to an optional callback. The secondary constructor inflates the
 * row layout into the parent. init runs once per holder to set the amount's gradient and the click
 * listener, and setViewData refills the views each time a row is bound.
 */
package com.dratenia.hljtrendylibrary.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.parseColor
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivityItem
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljtrendylibrary.R

class TrendyPropertyActivityItemVH(
        itemView: View,
        onItemClick: ((TrendyPropertyActivityItem) -> Unit)?
) : BaseViewHolder<TrendyPropertyActivityItem>(itemView) {

    constructor (
            parent: ViewGroup,
            onItemClick: ((TrendyPropertyActivityItem) -> Unit)?
    ) : this(ViewExt.createItemView(parent, R.layout.moudle_trendy_property_activity_item_cell),
            onItemClick)

    init {
        itemView.findViewById<TextView>(R.id.tvMoney).apply {
            // The gradient runs vertically from y 0 to the text size in pixels as it is when init
            // runs; CLAMP holds the end colours past that height.
            paint.shader = LinearGradient(
                    0f, 0f, 0f, textSize,
                    parseColor("#fc8744"), parseColor("#e14327"), Shader.TileMode.CLAMP
            )
        }
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // The item is read when the tap happens, so a reused holder reports the row it
            // currently shows.
            onItemClick?.invoke(item)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(
            mContext: Context, item: TrendyPropertyActivityItem?, position: Int, viewType: Int
    ) {
        // A null item leaves the views unchanged, so they keep whatever they showed before.
        item?.let {
            itemView.findViewById<ImageView>(R.id.ivPropertyTag)
                    .loadImage(
                            path = it.icon,
                            imageWidth = 20.getDp(),
                            imageHeight = 30.getDp(),
                            autoSize = true
                    )
            itemView.findViewById<TextView>(R.id.tvPropertyName).text = it.propertyName
            // A space is appended after the formatted amount.
            itemView.findViewById<TextView>(R.id.tvMoney).text =
                    "${NumberFormatExt.formatDouble2String(it.propertyActivityMoney)} "
        }
    }
}
