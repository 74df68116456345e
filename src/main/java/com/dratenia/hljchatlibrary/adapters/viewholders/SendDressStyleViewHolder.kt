/*
 * Shows a sent dress-style chat message as a card with a top-rounded cover and a title, and opens
 * that style's album detail page when the card is tapped. The bind and the click handler find the
 * style the same way. "dress_style" messages are read directly, and other kinds are read from the
 * card parsed with the shared Gson instance. A change to one path must be made in the other as
 * well.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.RoundedCornersTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track

class SendDressStyleViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {
    private val llContent: View = itemView.findViewById(R.id.ll_content)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    init {
        llContent.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Resolves the style the same way as setChatContent, falling back to the card for
            // other kinds.
            val dressStyle = (if ("dress_style" == chat.kind) chat.dressStyle
            else chat.getCard(GsonUtil.getGsonInstance())?.dressStyle) ?: return@setOnClickListener
            // Reached only when a style was found; its id goes to the detail page as a Long under
            // "id".
            context.navigationTo("/merchant_channel_lib/dress_style_album_detail_activity") {
                withLong("id", dressStyle.id)
            }
        }
    }

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)
        // "dress_style" messages carry the style directly, other kinds wrap it in a card
        val dressStyle = if ("dress_style" == item.kind) item.dressStyle
        else item.getCard(GsonUtil.getGsonInstance())?.dressStyle
        // With no style found, the path here is null and the title below is set to null, so the
        // recycled view shows an empty title.
        ivCover.loadImage(path = dressStyle?.coverPhoto?.mediaPath,
                radius = 12,
                width = ivCover.layoutParams.width,
                height = ivCover.layoutParams.height,
                cornerType = RoundedCornersTransformation.CornerType.TOP)
        tvTitle.text = dressStyle?.title

        // Only customers get the click-tracking tag, and its data_id is the message's id, not the
        // style's id.
        if (CommonUtil.isCustomer()) {
            llContent.track(tagName = "from_pos",
                    dataExtra = mutableMapOf("data_type" to "Style",
                            "data_id" to item.id))
        }
    }
}
