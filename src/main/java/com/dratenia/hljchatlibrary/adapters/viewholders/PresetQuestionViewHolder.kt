/*
 * Shows a card of preset questions. Each question gets its own row, and tapping a row reports that
 * question to the chat click listener. Every bind first trims the content container back to its
 * first child, then inflates one row per PresetQADetail. Rows carry view-tracking data and a click
 * handler that records the chosen detail on the bound chat before it calls onSmartReplayClick.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dratenia.hljchatlibrary.R
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.chat_ext_object.PresetQA
import com.dratenia.hljcommonlibrary.models.chat_ext_object.PresetQADetail
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.track

/**
 * 预设问题
 */
class PresetQuestionViewHolder : ChatBaseViewHolder {


    constructor(parent: ViewGroup) : this(
        parent.createItemView(
            R.layout.item_chat_customer_default_problem___chat
        )
    )

    constructor(itemView: View) : super(itemView)

    override fun setChatContent(item: NewWSChat) {
        // This writes to the shared NewWSChat model itself, not a copy, so anything else holding
        // this message sees the new source value.
        item.source = 13
        var object_ext: PresetQA? = null
        // If reading presetQA throws, the error is only printed and object_ext stays null. The
        // card then shows just its first child with no question rows.
        try {
            object_ext = item.presetQA
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val llContent = itemView.findViewById(R.id.llContent) as LinearLayout
        // A reused holder still has the rows from its previous bind. Removing every child after
        // index 0 stops them piling up, and the first child stays in place.
        if (llContent.childCount > 1) {
            (itemView.findViewById(R.id.llContent) as LinearLayout)
                .removeViews(1, (itemView.findViewById(R.id.llContent) as LinearLayout).childCount - 1)
        }
        if (object_ext != null) {
            // A null detail list adds no rows.
            object_ext.detail
                ?.forEach { detail: PresetQADetail ->
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.hint_smart_text_item2___chat,
                        itemView.findViewById(R.id.llContent) as LinearLayout,
                        false
                    )
                    // Each row is inflated with the container as parent but not attached. The
                    // container's layout params apply, and addView below attaches it exactly once.
                    val textView: TextView = view
                        .findViewById(R.id.tv_send_txt)
                    textView.text = detail.content
                    // A missing questionId is reported as 0 in the tracking data.
                    view.track(
                        "default_user_question",
                        dataExtra = mutableMapOf(
                            "data_id" to (detail.questionId ?: 0L),
                            "data_type" to "Default_Question"
                        )
                    )
                    (itemView.findViewById(R.id.llContent) as LinearLayout).addView(view)
                    // The click is always sent to the tracker. The chat is updated and the
                    // callback fired only when a listener is set, so without one, taps change
                    // nothing on the model.
                    view.setOnClickListener { clicked ->
                        HljViewTracker.fireViewClickEvent(clicked)
                        if (onChatClickListener != null) {
                            chat.presetQADetail = detail
                            onChatClickListener.onSmartReplayClick(chat, detail.content)
                        }
                    }
                }
        }
    }
}
