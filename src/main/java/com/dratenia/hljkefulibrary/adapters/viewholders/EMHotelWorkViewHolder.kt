/*
 * Binds a chat item's hotel work track card, showing its cover, price string and description, and
 * passes card taps to an OnHotelEMListener. The ViewGroup constructor inflates the layout and
 * hands off to the View constructor, which sets the click handler once per holder. setViewData
 * runs on each bind.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljkefulibrary.R
import com.dratenia.hljkefulibrary.models.EMChat

class EMHotelWorkViewHolder : EMChatTimeBaseViewHolder {

    var onChatClickListener: OnHotelEMListener? = null

    constructor(itemView: View) : super(itemView) {
        itemView.findViewById<RelativeLayout>(R.id.track_item)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Looks up the track at tap time instead of capturing it, so a recycled holder
                // reports its current item.
                onChatClickListener?.onEMClick(item?.track)
            }
    }

    constructor(parent: ViewGroup) : this(ViewExt.createItemView(parent, R.layout.chat_track_hotel_work___kefu))

    override fun setViewData(
        mContext: Context,
        item: EMChat?,
        position: Int,
        viewType: Int
    ) {
        // With no track this returns early and leaves the old cover, price and title in place.
        val track = item?.track ?: return
        itemView.run {
            findViewById<ImageView>(R.id.iv_cover)
                .loadImage(
                    track.imagePath,
                    width = 100.dp,
                    height = 62.dp
                )
            findViewById<TextView>(R.id.tv_price).text =
                track.priceStr
            findViewById<TextView>(R.id.tv_title).text = track.desc
        }
    }
}
