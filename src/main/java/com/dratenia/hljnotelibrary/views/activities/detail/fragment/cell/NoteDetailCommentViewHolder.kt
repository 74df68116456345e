/*
 * Renders one replied comment: avatar, verification badge, nickname, merchant tag, reply time and
 * emoji-parsed content with an optional reply prefix. Row clicks and taps on either content span
 * all go through onGoUserProfile, which acts only for non-customer users and then hands the bound
 * comment to onCommentListener. The two spans differ only in colour, so the prefix reads as a link
 * while the body stays plain.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell

import android.content.Context
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljnotelibrary.R

class NoteDetailCommentViewHolder(view: View) : BaseViewHolder<RepliedComment>(view) {

    /**
     * Assigned by the owning adapter; while null, clicks are only tracked.
     */
    var onCommentListener: ((repliedComment: RepliedComment) -> Unit)? = null

    /**
     * Emoji image size passed to the emoji parser.
     */
    private val faceSize = getDp(15)

    private val logoSize = getDp(36)

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onGoUserProfile()
        }
    }

    constructor(viewGroup: ViewGroup) : this(
        viewGroup.createItemView(
            R.layout.note_detail_comment___note
        )
    )

    /**
     * Customers get no action here; the tracker event has already fired in the row listener.
     */
    private fun onGoUserProfile() {

        if (!isCustomer()) {
            if (null != onCommentListener) {
                onCommentListener?.invoke(item)
            }
        }
    }

    override fun setViewData(
        mContext: Context?,
        item: RepliedComment?,
        position: Int,
        viewType: Int
    ) {
        if (null == item) {
            return
        }
        val lineLayout = itemView.findViewById<View>(R.id.line_layout)
        val topSpace = itemView.findViewById<View>(R.id.top_space)

        // Only at position 2 the divider is hidden and the top space is 12dp; every other position
        // shows the divider with 16dp.
        val lineLayoutVisible = position != 2
        visibleOrGone(lineLayoutVisible, lineLayout, goneBlock = {
            topSpace.layoutParams.height = getDp(12)
        }) {
            topSpace.layoutParams.height = getDp(16)
        }

        val user = item.user
        val imgAvatar = itemView.findViewById<ImageView>(R.id.img_avatar)
        imgAvatar.loadImage(user.avatar, isCircle = true, width = logoSize, height = logoSize)

        // Level 1 and level 2 each pick a different badge icon; any other level hides the badge.
        when (user.verifiedLevel) {
            1 -> {
                visible(itemView.findViewById<ImageView>(R.id.img_vip))
                itemView.findViewById<ImageView>(R.id.img_vip).setImageResource(
                    R.mipmap.icon_talent_top_two
                )
            }
            2 -> {
                visible(itemView.findViewById<ImageView>(R.id.img_vip))
                itemView.findViewById<ImageView>(R.id.img_vip).setImageResource(
                    R.mipmap.icon_talent_top_one
                )
            }
            else -> {
                gone(itemView.findViewById<ImageView>(R.id.img_vip))
            }
        }

        itemView.findViewById<TextView>(R.id.tv_nick).text = user.name

        val serviceMerchant = itemView.findViewById<TextView>(R.id.tv_service_merchant)
        // The merchant tag appears only for users whose kind is 1.
        visibleOrGone(user.kind == 1, serviceMerchant)

        val createdAt = item.createdAt
        val replyTime = itemView.findViewById<TextView>(R.id.tv_reply_time)
        // The time row is hidden when createdAt is null, so the formatter only runs on a non-null
        // value.
        visibleOrGone(createdAt != null, replyTime) {
            itemView.findViewById<TextView>(R.id.tv_reply_time).text =
                createdAt.toString("MM月dd日 HH:mm")
        }

        var rePrex = ""
        val replyUser = item.replyUser
        // The prefix is skipped for a missing target, an id of 0, or a reply to the author's own
        // comment.
        if (replyUser != null && replyUser.id != 0L && replyUser.id != user.id) {
            rePrex = "回复 ${replyUser.name} "
        }

        val contentStr = "$rePrex${item.content}"

        // With prefix "回复 A " of length 5 and content "hi", the prefix span covers 0 to 5 and the
        // body span 5 to 7; with no prefix the first span is empty.
        val span = EmojiUtil.parseEmojiByText2(itemView.context, contentStr, faceSize)
        if (span != null) {
            span.setSpan(
                MyClickableSpan(itemView.context, 0, item),
                0, rePrex.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            span.setSpan(
                MyClickableSpan(itemView.context, 1, item),
                rePrex.length, contentStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans.
            itemView.findViewById<TextView>(R.id.tv_content).movementMethod =
                LinkMovementMethod.getInstance()
        }
        // If emoji parsing returns null the content is set to null, leaving the text empty.
        itemView.findViewById<TextView>(R.id.tv_content).text = span
    }

    /**
     * State 0 marks the prefix and draws in the link colour; any other state draws the body in
     * colorBlack2, and underlines are removed for both.
     */
    inner class MyClickableSpan(
        private val context: Context,
        private val state: Int,
        private val comment: RepliedComment
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onGoUserProfile()
        }

        override fun updateDrawState(ds: TextPaint) {
            if (state == 0) ds.color = color(R.color.colorLink)
            else ds.color = color(R.color.colorBlack2)
            ds.isUnderlineText = false
        }

    }
}
