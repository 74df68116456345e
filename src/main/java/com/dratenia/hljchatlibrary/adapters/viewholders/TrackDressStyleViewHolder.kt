/*
 * Shows a dress style attached to a chat track as a cover with radius-4 corners and a title. The
 * bind parses the track with the shared Gson instance to find the style. A tap on clContent passes
 * chat.track as it is to onChatClickListener.onTrackClick, and does nothing when no listener is
 * set.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSDressStyle
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.makeramen.rounded.RoundedImageView

class TrackDressStyleViewHolder(itemView: View) : ChatBaseViewHolder(itemView) {

    constructor(parent: ViewGroup) : this(
        parent.createItemView(R.layout.item_chat_track_dress_style___chat)
    )

    init {
        itemView.findViewById<ConstraintLayout>(R.id.clContent).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onChatClickListener?.onTrackClick(chat.track)
        }
    }

    override fun setChatContent(item: NewWSChat) {
        // Any exception while parsing is printed and gives null, so a recycled view keeps the
        // cover and title from its previous bind.
        val dressStyle: WSDressStyle? = try {
            item.getTrack(GsonUtil.getGsonInstance()).dressStyle
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if(dressStyle != null){
            // The cover loads at the size given by the view's layout params.
            val ivCover = itemView.findViewById<RoundedImageView>(R.id.ivCover)
            ivCover.loadImage(path = dressStyle.coverPhoto.mediaPath,
                    radius = 4,
                    width = ivCover.layoutParams.width,
                    height = ivCover.layoutParams.height)
            itemView.findViewById<TextView>(R.id.tvTitle).text = dressStyle.title
        }
    }

}
