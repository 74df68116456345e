/*
 * Shows a Question's title in a one-line cell. On tap, it records a click event and opens the
 * ask-question list screen with the merchant and work ids. Those ids are read when the cell is
 * tapped, not when it is bound, so the owner must set them before the user taps.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment.adapter.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.models.questionanswer.Question
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljmerchanthomelibrary.R

class MerchantCommentAskQuestionVH(itemView: View) : AlphaBaseViewHolder<Question>(itemView) {
    /**
     * Both ids stay 0 unless the owner assigns them, and 0 is then sent as the extra.
     */
    var merchantId = 0L
    var workId = 0L

    constructor(
            parent: ViewGroup, attachToRoot: Boolean)
            : this(parent.inflate(R.layout.module_merchant_comment_ask_question_cell, attachToRoot))

    override fun setViewData(
            context: Context, item: Question?, position: Int, viewType: Int) {

        // A null item, or a null or empty title, shows the fixed prompt text instead.
        itemView.findViewById<TextView>(R.id.tvTitle)!!.text =
                if (item?.title.isNullOrEmpty()) "服务好不好，问问体验过的人~" else item?.title
    }

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            context.navigationTo("/question_answer_lib/ask_question_list_activity") {
                extraOf("merchant_id" to merchantId, "work_id" to workId)
            }
        }
    }
}
