/*
 * Binds a chat item's hotel hall track card: it shows the cover image and description, and passes
 * taps on the card to a listener. The ViewGroup constructor inflates the hall layout and hands off
 * to the View constructor, which sets the click handler once per holder. setViewData then fills
 * the views on each bind.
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

/**
 * 酒店大厅
 */
class EMHotelHallViewHolder : EMChatTimeBaseViewHolder {

    var onChatClickListener: OnHotelEMListener? = null

    constructor(itemView: View) : super(itemView) {
        itemView.findViewById<RelativeLayout>(R.id.track_item)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Reads the track when the card is tapped, so the listener gets whatever item is
                // bound at that moment, or null if none is.
                onChatClickListener?.onEMClick(item?.track)
            }
    }

    constructor(parent: ViewGroup) : this(ViewExt.createItemView(parent, R.layout.chat_track_hotel_hall___kefu))

    override fun setViewData(
        mContext: Context?,
        item: EMChat?,
        position: Int,
        viewType: Int
    ) {
        // Returns without touching the views when there is no track, so a recycled holder keeps
        // its earlier content.
        val track = item?.track ?: return
        itemView.run {
            findViewById<ImageView>(R.id.iv_cover)
                .loadImage(
                    track.imagePath,
                    width = 100.dp,
                    height = 62.dp
                )
            findViewById<TextView>(R.id.tv_title)
                .text = track.desc
        }
    }
}
