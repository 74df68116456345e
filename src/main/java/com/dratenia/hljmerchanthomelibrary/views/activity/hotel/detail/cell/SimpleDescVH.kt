/*
 * Binds a SimpleDescWrap's desc into the tv_describe TextView of the hotel_simple_describe___mh
 * layout. The ViewGroup constructor inflates that layout and passes it on.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.SimpleDescWrap

class SimpleDescVH : BaseViewHolder<SimpleDescWrap> {
    constructor(
            itemView: View
    ) : super(itemView)

    constructor(viewGroup: ViewGroup) : this(
            ViewExt.createItemView(
                    viewGroup,
                    R.layout.hotel_simple_describe___mh
            )
    )

    override fun setViewData(
            mContext: Context?,
            item: SimpleDescWrap?,
            position: Int,
            viewType: Int
    ) {
        val txtDes = itemView.findViewById<TextView>(R.id.tv_describe)
        // A null item sets the text to null, which clears text from an earlier bind instead of
        // returning early.
        txtDes.text = item?.desc
    }
}
