/*
 * Shows a merchant-event chat bubble: a cover image and a title, with a tap on the content area
 * opening the event's link in a web page. The constructor picks a left or right layout from the
 * view type. setChatContent hands the message's merchantEvent to setMerchantEvent for display. The
 * click handler is set once in init and looks up `chat` only when tapped, so after the holder is
 * reused it follows the latest bound message.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.click
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljchatlibrary.adapters.ChatAdapter
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantEventModel
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationWeb

class ChatMessageMerchantEventViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {

    private val rlContent: ViewGroup = itemView.findViewById(R.id.rl_content)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)

    init {
        rlContent.click {
            // Taps with a null or empty link do nothing; otherwise the link opens through
            // navigationWeb.
            chat.merchantEvent.run {
                if (!link.isNullOrEmpty()) {
                    context.navigationWeb(link!!)
                }
            }
        }
    }

    /**
     * ChatAdapter.left(viewType) picks the left-aligned cell layout; any other result picks the
     * right-aligned one.
     */
    constructor(parent: ViewGroup, viewType: Int) : this(
        parent.createItemView(
            if (ChatAdapter.left(viewType))
                R.layout.module_chat_message_merchant_event_left_cell
            else R.layout.module_chat_message_merchant_event_right_cell
        )
    )

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)
        setMerchantEvent(item.merchantEvent)
    }

    private fun setMerchantEvent(item: BaseMerchantEventModel) {
        // The cover is requested at the size the layout gives the ImageView, so the image is
        // loaded at the size it is shown.
        ivCover.loadImage(
            path = item.picture,
            width = ivCover.layoutParams.width,
            height = ivCover.layoutParams.height
        )
        tvTitle.text = item.title
    }

}
