/*
 * Inflates the merchant info card and reports taps on its track_item, a LinearLayout in this
 * layout, to an OnHotelEMListener with the bound item's track. setViewData sets no views, so the
 * card shows only what the inflated layout holds.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljkefulibrary.R
import com.dratenia.hljkefulibrary.models.EMChat

/**
 * 商家信息
 */
class EMHotelMerchantViewHolder : EMChatTimeBaseViewHolder {

    var onChatClickListener: OnHotelEMListener? = null

    constructor(itemView: View) : super(itemView) {
        itemView.findViewById<LinearLayout>(R.id.track_item)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Passes null when no item or no track is bound.
                onChatClickListener?.onEMClick(item?.track)
            }
    }

    constructor(parent: ViewGroup) : this(ViewExt.createItemView(parent, R.layout.chat_track_merchant___kefu))

    override fun setViewData(mContext: Context?, item: EMChat?, position: Int, viewType: Int) {}
}
