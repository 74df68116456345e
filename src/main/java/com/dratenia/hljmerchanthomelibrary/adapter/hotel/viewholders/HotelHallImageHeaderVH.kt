/*
 * Shows an optional title above hall images. A null or empty string collapses the title to zero
 * height; any other string gives it a height of 50dp and sets the text.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_hall_image_item___mh.view.*

class HotelHallImageHeaderVH(itemView: View) : BaseViewHolder<String>(itemView) {
    constructor(parent: ViewGroup) : this(
        parent.createItemView(R.layout.hotel_hall_image_item___mh)
    )

    override fun setViewData(context: Context, item: String?, position: Int, viewType: Int) {
        // Both branches set the height, so a recycled holder never keeps the height left from its
        // previous item.
        if (item.isNullOrEmpty()) {
            itemView.tvTitle.layoutParams.height = 0
        } else {
            itemView.tvTitle.layoutParams.height = getDp(50)
            itemView.tvTitle.text = item
        }
    }
}
