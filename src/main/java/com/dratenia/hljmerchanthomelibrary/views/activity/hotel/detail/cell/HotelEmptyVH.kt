/*
 * Binds a spacer row. The empty view's layout height is set to item.data, which is read as pixels
 * like any LayoutParams height.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.EmptyWrap

class HotelEmptyVH(itemView: View) : BaseViewHolder<EmptyWrap>(itemView) {
    constructor(viewGroup: ViewGroup) : this(
        ViewExt.createItemView(
            viewGroup,
            R.layout.hotel_empty_layout___mh
        )
    )

    override fun setViewData(mContext: Context?, item: EmptyWrap?, position: Int, viewType: Int) {
        // A null item leaves the height from the previous bind or from the layout unchanged.
        item?.let {
            itemView.findViewById<View>(R.id.emptyView).apply {
                layoutParams.height = item.data
            }
        }
    }
}
