/*
 * Binds one area entry to a list row and reports taps on that row. Setting the data writes the
 * area's name and colours it by selection. A tap first fires a tracker click event for the view
 * and then hands the bound area and its position to onItemClick, when set.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.color
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_channel_item_area___mh.view.*

class HotelChannelAreaVH(view:View) : BaseViewHolder<ChildrenArea>(view) {

    constructor(viewGroup:ViewGroup) : this(
            ViewExt.createItemView(viewGroup, R.layout.hotel_channel_item_area___mh)
    )

    var onItemClick: ((city: ChildrenArea, position: Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // The position is read when the tap happens rather than captured at bind time, so it
            // follows the row if items shift.
            onItemClick?.invoke(item, adapterPosition)
        }
    }

    override fun setViewData(context:Context, city:ChildrenArea?, position:Int, viewType:Int) {
        // A null area leaves the row showing whatever text and colour it had from its previous
        // bind.
        if (city != null) {
            itemView.run {
                tvArea.text = city.name
                // Selected areas use colorPrimary and all others use colorBlack3, so each rebind
                // must set the colour in both branches.
                if (city.isSelected) {
                    tvArea.setTextColor(color(R.color.colorPrimary))
                } else {
                    tvArea.setTextColor(color(R.color.colorBlack3))
                }
            }
        }

    }
}
