/*
 * Shows a hotel work item shared in a chat message as a card with cover, title, price and table
 * count. The constructor picks the left or right cell layout from the view type via
 * ChatAdapter.left. The click listener is registered once in init and reads chat when tapped, so
 * it always follows the message last bound through setChatContent. Binding calls the base
 * setChatContent first and then fills the work fields.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.dp
import com.dratenia.ext_master.sp
import com.dratenia.ext_master.click
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljchatlibrary.adapters.ChatAdapter
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork
import com.dratenia.hljcommonlibrary.utils.SpanUtil
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatDouble2String

/**
 * 酒店
 */
class ChatMessageHotelWorkViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {

    constructor(parent: ViewGroup, viewType: Int) : this(
        ViewExt.createItemView(
            parent,
            if (ChatAdapter.left(viewType)) R.layout.module_chat_message_hotel_work_left_cell else R.layout.module_chat_message_hotel_work_right_cell
        )
    )

    private val rlContent: ViewGroup = itemView.findViewById(R.id.rl_content)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
    private val tvTableNum: TextView = itemView.findViewById(R.id.tv_table_num)

    init {
        rlContent.click {
            val work = chat.hotelWork
            // Only the work's id is passed to the detail screen, under the key "id".
            context.navigationTo("/merchant_lib/hotel_work_detail_activity") {
                extraOf(
                    "id" to work.id
                )
            }
        }
    }

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)

        val hotelWork = item.hotelWork
        setHotelWork(hotelWork)
    }

    @SuppressLint("SetTextI18n")
    private fun setHotelWork(item: HotelWork) {
        // Unlike the hall and menu holders, the cover is requested at a fixed 100 by 64 dp instead
        // of the view's layout params.
        ivCover.loadImage(item.coverPath, radius = 4, width = 100.dp, height = 64.dp)
        tvTitle.text = item.title
        // The formatted price and a 12sp size are handed to SpanUtil.createDecimalPointText, which
        // builds the styled text shown here.
        tvPrice.text = SpanUtil.createDecimalPointText(item.price.formatDouble2String(), 12.sp)
        // The count follows a slash and ends in 桌; for example tableNum 10 shows "/10桌".
        tvTableNum.text = "/${item.tableNum}桌"
    }
}
