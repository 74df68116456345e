/*
 * Shows a hotel menu shared in a chat message as a card with cover, name and price. It inflates
 * the left or right cell layout according to ChatAdapter.left for the view type. A tap reads the
 * currently bound chat's menu and opens the menu screen. setChatContent runs the base binding
 * before filling the menu fields, so the shared parts of the message are set first.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.click
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljchatlibrary.adapters.ChatAdapter
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatDouble2String

/**
 * 酒店
 */
class ChatMessageHotelMenuViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {

    constructor(parent: ViewGroup, viewType: Int) : this(
        ViewExt.createItemView(
            parent,
            if (ChatAdapter.left(viewType)) R.layout.module_chat_message_hotel_menu_left_cell else R.layout.module_chat_message_hotel_menu_right_cell
        )
    )

    private val rlContent: ViewGroup = itemView.findViewById(R.id.rl_content)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)

    init {
        rlContent.click {
            val menu = chat.hotelMenu
            // The menu screen gets two extras, the menu's id as "menu_id" and its merchant's id as
            // "merchant_id".
            context.navigationTo("/merchant_lib/hotel_menu_activity") {
                extraOf(
                    "menu_id" to menu.id,
                    "merchant_id" to menu.merchantId,
                )
            }
        }
    }

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)

        val hotelMenu = item.hotelMenu
        setHotelMenu(hotelMenu)
    }

    private fun setHotelMenu(item: HotelMenu) {
        // The cover is loaded at the size set in its layout params, with a corner radius of 4.
        ivCover.loadImage(item.coverPath, radius = 4, width = ivCover.layoutParams.width, height = ivCover.layoutParams.height)
        tvTitle.text = item.name
        // The price is shown as the plain formatDouble2String output, with no currency text added
        // here.
        tvPrice.text = item.price.formatDouble2String()
    }
}
