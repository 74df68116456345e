/*
 * Binds one province entry to a list row and reports taps on it. setViewData writes the name and
 * switches between two looks based on isSelected. A tap fires a tracker click event for the view
 * and then passes the bound province and its adapter position to onItemClick, if one is set.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.color
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_channel_item_province___mh.view.*

class HotelChannelProvinceVH(view:View) : BaseViewHolder<ChildrenArea>(view) {

    constructor(viewGroup:ViewGroup) : this(
            ViewExt.createItemView(viewGroup, R.layout.hotel_channel_item_province___mh)
    )

    var onItemClick: ((province: ChildrenArea, position: Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // The position comes from adapterPosition when the tap happens, not from the position
            // given to setViewData.
            onItemClick?.invoke(item, adapterPosition)

        }
    }

    override fun setViewData(context:Context, province:ChildrenArea?, position:Int, viewType:Int) {
        // A null province skips binding, so the row keeps its previous name, colours and divider
        // state.
        if (province != null) {
            itemView.run {
                tvProvince.text = province.name
                // A selected province gets black text on a white background and shows tvLine.
                // Otherwise it uses colorBlack3 on colorBackground2 and hides tvLine. Both
                // branches set every property, so a recycled row never mixes the two looks.
                if (province.isSelected) {
                    tvProvince.setTextColor(color(R.color.colorBlack))
                    tvProvince.setBackgroundColor(color(R.color.colorWhite))
                    visible(tvLine)
                } else {
                    tvProvince.setTextColor(color(R.color.colorBlack3))
                    tvProvince.setBackgroundColor(color(R.color.colorBackground2))
                    gone(tvLine)
                }
            }
        }

    }
}
