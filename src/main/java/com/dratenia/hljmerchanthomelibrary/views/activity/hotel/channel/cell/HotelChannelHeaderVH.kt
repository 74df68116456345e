/*
 * Hosts a HotelChannelHeaderView and passes it the whole HotelChannelZip on each bind, leaving all
 * header rendering to that view.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelChannelZip
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.HotelChannelHeaderView

class HotelChannelHeaderVH(view:View) : BaseViewHolder<HotelChannelZip>(view) {
    constructor(viewGroup:ViewGroup) : this(
            ViewExt.createItemView(viewGroup, R.layout.hotel_channel_header_item___mh)
    )

    override fun setViewData(context:Context, item:HotelChannelZip?, position:Int, viewType:Int) {
        item?.run {
            // The header view is looked up by id on every bind. With a null item the call is
            // skipped and the header keeps its last content.
            itemView.findViewById<HotelChannelHeaderView>(R.id.hotel_header_view).setHotelChannelView(item)
        }
    }
}
