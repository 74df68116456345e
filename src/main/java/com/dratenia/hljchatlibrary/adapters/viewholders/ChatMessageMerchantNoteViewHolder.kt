/*
 * Shows a merchant-note chat bubble with a title, up to two cover thumbnails, a video badge and a
 * "+N" count of the remaining media. A tap opens the note detail screen with the note's id. The
 * constructor picks a left or right layout from the view type. setChatContent passes the message's
 * merchantNote to setMerchantNote, which sizes and toggles the views from how many media items the
 * note has.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.click
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljchatlibrary.adapters.ChatAdapter
import com.dratenia.hljcommonlibrary.base_models.BaseNote
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo

class ChatMessageMerchantNoteViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {

    private val rlContent: ViewGroup = itemView.findViewById(R.id.rl_content)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val ivCover2: ImageView = itemView.findViewById(R.id.iv_cover2)
    private val tvMediaCount: TextView = itemView.findViewById(R.id.tv_media_count)
    private val ivVideoTag: ImageView = itemView.findViewById(R.id.iv_video_tag)

    init {
        // `chat` is read at click time, so the id sent is that of the note bound most recently.
        rlContent.click {
            val note = chat.merchantNote
            context.navigationTo("/note_lib/note_detail_activity") {
                extraOf("note_id" to note.id)
            }
        }
    }

    constructor(parent: ViewGroup, viewType: Int) : this(
        parent.createItemView(
            if (ChatAdapter.left(viewType))
                R.layout.module_chat_message_merchant_note_left_cell
            else R.layout.module_chat_message_merchant_note_right_cell
        )
    )

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)
        setMerchantNote(item.merchantNote)
    }

    @SuppressLint("SetTextI18n")
    private fun setMerchantNote(item: BaseNote) {
        // A note with no title shows the fixed fallback text instead.
        tvTitle.text = item.title ?: "动态"
        val media = item.noteMedia
        // getOrNull keeps notes with zero or one media item from throwing; the missing slots stay
        // null and their views are hidden.
        val m1 = media.getOrNull(0)
        val m2 = media.getOrNull(1)
        visibleOrGone(m1 != null, ivCover) {
            // With a second item both covers share the row, so the first is 104dp wide; alone it
            // spans 216dp. The height is two thirds of the width, so a lone cover gets 216dp by
            // 144dp.
            val w = (if (m2 != null) 104 else 216).dp
            val h = w * 2 / 3
            ivCover.loadImage(
                path = m1!!.coverPath,
                width = w,
                height = h
            )
        }
        // The second cover uses a fixed 104dp by 70dp size. This is close to, but not always
        // exactly, the first cover's computed height.
        visibleOrGone(m2 != null, ivCover2) {
            ivCover2.loadImage(
                path = m2!!.coverPath,
                width = 104.dp,
                height = 70.dp
            )
        }
        // The video badge follows only the first media item, not the second.
        visibleOrGone(m1 != null && m1.isVideo, ivVideoTag)
        // The counter covers items beyond the two shown covers, so a note with 5 media shows "+3".
        // With 2 or fewer it is hidden.
        visibleOrGone(media.size > 2, tvMediaCount) {
            tvMediaCount.text = "+${media.size - 2}"
        }
    }

}
