/*
 * Shows a fixed track-comment media card whose binding touches no view. Tapping the clContent
 * layout hands the message's track to onChatClickListener.onTrackClick, and nothing happens when
 * no listener is set.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView

class TrackCommentMediaViewHolder (itemView: View) : ChatBaseViewHolder(itemView) {

    constructor(parent: ViewGroup) : this(
        parent.createItemView(R.layout.item_chat_track_comment_media___chat)
    )

    init {
        itemView.findViewById<LinearLayout>(R.id.clContent).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onChatClickListener?.onTrackClick(chat.track)
        }
    }

    /**
     * Nothing is bound here, so the layout's own content shows for every message.
     */
    override fun setChatContent(item: NewWSChat) {

    }

}
