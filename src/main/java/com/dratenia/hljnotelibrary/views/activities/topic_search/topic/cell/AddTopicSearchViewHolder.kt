/*
 * Binds a note topic's title into an inflated row and passes taps on the row to an optional
 * callback. The click listener is installed in the View constructor, and the callback is assigned
 * afterwards by the ViewGroup constructor.
 */
package com.dratenia.hljnotelibrary.views.activities.topic_search.topic.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljnotelibrary.R

class AddTopicSearchViewHolder : AlphaBaseViewHolder<NoteTopic> {

    constructor(parent: ViewGroup, onItemClick: ((NoteTopic) -> Unit)?) : this(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.note_topic_search___note, parent, false)
    ) {
        // This runs after the delegated constructor, which includes the field initializer that
        // sets the callback to null, so the callback set here is kept.
        this.onItemClick = onItemClick
    }

    private var onItemClick: ((NoteTopic) -> Unit)? = null

    constructor(itemView: View) : super(itemView) {
        itemView.setOnClickListener { view ->
            HljViewTracker.fireViewClickEvent(view)
            // The item is read when the click happens, not when the listener is installed.
            onItemClick?.invoke(item)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, item: NoteTopic?, position: Int, viewType: Int) {
        super.setViewData(context, item, position, viewType)
        // A null item leaves the row's previous title text unchanged.
        item ?: return
        itemView.findViewById<TextView>(R.id.tv_title).apply {
            text = item.title
        }
    }
}
