/*
 * Binds a chat item's menu track card with its cover, price and title, and reports card taps to an
 * OnHotelEMListener. The ViewGroup constructor inflates the layout. The View constructor sets the
 * click handler once. setViewData refreshes the content on each bind.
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
 * 菜单
 */
class EMHotelMenuViewHolder : EMChatTimeBaseViewHolder {

    var onChatClickListener: OnHotelEMListener? = null

    constructor(itemView: View) : super(itemView) {
        itemView.findViewById<RelativeLayout>(R.id.track_item)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // With a null listener, a tap is only logged through HljViewTracker.
                onChatClickListener?.onEMClick(item?.track)
            }
    }

    constructor(parent: ViewGroup) : this(ViewExt.createItemView(parent, R.layout.chat_track_hotel_menu___kefu))

    override fun setViewData(mContext: Context?, item: EMChat?, position: Int, viewType: Int) {
        val track = item?.track ?: return
        itemView.run {
            // The cover is requested at 100 by 62 dp, the same size the hall and work cards use.
            findViewById<ImageView>(R.id.iv_cover)
                .loadImage(
                    track.imagePath,
                    width = 100.dp,
                    height = 62.dp
                )
            findViewById<TextView>(R.id.tv_price).text = track.priceStr
            findViewById<TextView>(R.id.tv_title).text = track.desc
        }
    }
}
