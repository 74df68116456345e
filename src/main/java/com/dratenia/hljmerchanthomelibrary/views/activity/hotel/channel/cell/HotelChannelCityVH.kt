/*
 * Binds one city entry to a list row and reports taps on that row. setViewData shows the city's
 * name and picks its text colour from isSelected. A tap fires a tracker click event and then calls
 * onItemClick, if set, with the bound city and its adapter position.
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
import kotlinx.android.synthetic.main.hotel_channel_item_city___mh.view.*

class HotelChannelCityVH(view:View) : BaseViewHolder<ChildrenArea>(view) {
    constructor(viewGroup:ViewGroup) : this(
            ViewExt.createItemView(viewGroup, R.layout.hotel_channel_item_city___mh)
    )

    var onItemClick: ((city: ChildrenArea, position: Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // adapterPosition is evaluated inside the listener, at click time, not when the row
            // was bound.
            onItemClick?.invoke(item, adapterPosition)
        }
    }

    override fun setViewData(context:Context, city:ChildrenArea?, position:Int, viewType:Int) {
        // With a null city nothing is written, so a recycled row keeps its old name and colour.
        if (city != null) {
            itemView.run {
                tvCity.text = city.name
                if (city.isSelected) {
                    tvCity.setTextColor(color(R.color.colorPrimary))
                } else {
                    tvCity.setTextColor(color(R.color.colorBlack3))
                }
            }
        }

    }
}
