/*
 * Shows a hotel hall shared in a chat message as a card with cover, title, pillar text and ceiling
 * height. The secondary constructor inflates the left or right cell layout, depending on what
 * ChatAdapter.left returns for the view type. Child views are looked up once, when the holder is
 * constructed. The click listener set in init reads chat only when tapped, so it opens the detail
 * for whichever message is bound at that moment. setChatContent runs the base binding first and
 * then fills the hall fields.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.click
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljchatlibrary.adapters.ChatAdapter
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatDouble2String

/**
 * 酒店
 */
class ChatMessageHotelHallViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {

    constructor(parent: ViewGroup, viewType: Int) : this(
        ViewExt.createItemView(
            parent,
            if (ChatAdapter.left(viewType)) R.layout.module_chat_message_hotel_hall_left_cell else R.layout.module_chat_message_hotel_hall_right_cell
        )
    )

    /**
     * These properties are initialised in declaration order before the init block, so rlContent
     * exists when the listener is attached.
     */
    private val rlContent: ViewGroup = itemView.findViewById(R.id.rl_content)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvPillar: TextView = itemView.findViewById(R.id.tv_pillar)
    private val tvHeight: TextView = itemView.findViewById(R.id.tv_height)

    init {
        rlContent.click {
            val hall = chat.hotelHall
            // The detail route receives only the hall id, under the key "id".
            context.navigationTo("/merchant_lib/hotel_hall_detail_activity") {
                extraOf(
                    "id" to hall.id
                )
            }
        }
    }

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)

        val hotelHall = item.hotelHall
        setHotelHall(hotelHall)
    }

    @SuppressLint("SetTextI18n")
    private fun setHotelHall(item: HotelHall) {
        // The image is requested at the width and height in the cover's layout params, with a
        // corner radius of 4.
        ivCover.loadImage(item.coverUrl, radius = 4, width = ivCover.layoutParams.width, height = ivCover.layoutParams.height)
        // The table count and name are joined by a middle dot; for example tableNum 20 and name
        // "A" give "20·A".
        tvTitle.text = "${item.tableNum}·${item.name}"
        tvPillar.text = item.pillarStr
        // The height is passed through formatDouble2String and placed between the 层高 prefix and
        // the metre suffix.
        tvHeight.text = "层高" + item.height.formatDouble2String() + "m"
    }
}
