/*
 * Fills the comment-section header: the title shows the count only when it is positive, and the
 * empty-state layout is shown only when the count is exactly zero.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NoteCommentCountWrap

class CommentHeaderViewHolder(view: View) : BaseViewHolder<NoteCommentCountWrap>(view) {

    init {
        // Done once at construction, so non-customer users always see this empty hint instead of
        // the layout's own text.
        if (!isCustomer()) {
            itemView.findViewById<TextView>(R.id.tv_hint).text = "没有人评论，快来抢沙发吧～～"
        }
    }

    constructor(viewGroup: ViewGroup) : this(
        viewGroup.createItemView(
            R.layout.note_detail_header_item___note
        )
    )

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, data: NoteCommentCountWrap, position: Int, viewType: Int) {
        val count = data.count
        val emptyVisible = count == 0
        visibleOrGone(emptyVisible, itemView.findViewById<LinearLayout>(R.id.comment_empty_layout))

        // For count 3 this gives "评论 3"; for 0 or a negative count it gives "评论 " with a trailing
        // space.
        itemView.findViewById<TextView>(R.id.tv_relevant_header).text =
            "评论 ${if (count > 0) count else ""}"
    }

}
