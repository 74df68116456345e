/*
 * Shows a CommentInvalidInfo's content text and, when tapped, fires a click tracking event and
 * opens that item's url in a web page. The click listener is registered once in init and reads
 * item only at tap time, so it follows whatever was last bound.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment.adapter.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationWeb
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.models.comment.CommentInvalidInfo

class MerchantCommentInvalidInfoVH(itemView: View) : AlphaBaseViewHolder<CommentInvalidInfo>(itemView) {

    /**
     * Inflates the invalid-info layout into parent, passing attachToRoot straight through.
     */
    constructor(parent: ViewGroup, attachToRoot: Boolean) : this(
            parent.inflate(R.layout.module_merchant_comment_invalid_info_cell, attachToRoot))

    override fun setViewData(
            context: Context, item: CommentInvalidInfo?, position: Int, viewType: Int) {
        // A null item leaves the text from the previous binding in place.
        item ?: return
        itemView.findViewById<TextView>(R.id.tvContent)!!.text = item.content
    }

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            context.navigationWeb(item!!.url)
        }
    }
}
