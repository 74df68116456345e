/*
 * Shows a dress-style source card in the chat, with a cover, a title and a send button, and hands
 * both taps to onChatClickListener. A tap on the card passes the card parsed with the shared Gson
 * instance. A tap on send passes the raw chat together with its adapter position.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSDressStyle
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage

class SourceDressStyleViewHolder(itemView: View) : ChatBaseViewHolder(itemView) {

    constructor(parent: ViewGroup) : this(
            parent.createItemView(R.layout.item_chat_source_dress_style___chat))

    init {
        itemView.setOnClickListener { view ->
            HljViewTracker.fireViewClickEvent(view)
            // Without a listener nothing happens; a parse failure is printed and the listener is
            // not called.
            onChatClickListener?.let {
                try {
                    it.onSourceClick(chat.getCard(GsonUtil.getGsonInstance()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        itemView.findViewById<TextView>(R.id.tvSend).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onChatClickListener?.onSendSourceClick(chat,adapterPosition)
        }
    }

    override fun setChatContent(item: NewWSChat) {

        // Any exception while parsing is printed and gives null, and then the cover and title are
        // left as the previous bind set them.
        val dressStyle: WSDressStyle? = try {
            item.getCard(GsonUtil.getGsonInstance()).dressStyle
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if(dressStyle != null){
            val ivCover = itemView.findViewById<ImageView>(R.id.ivCover)
            // The views are looked up on every bind rather than kept in fields.
            ivCover.loadImage(path = dressStyle.coverPhoto.mediaPath,
                    radius = 4,
                    width = ivCover.layoutParams.width,
                    height = ivCover.layoutParams.height)
            itemView.findViewById<TextView>(R.id.tvTitle).text = dressStyle.title
        }
    }

}
