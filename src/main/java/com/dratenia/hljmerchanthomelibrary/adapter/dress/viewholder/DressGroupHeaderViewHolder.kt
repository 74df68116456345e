/*
 * Binds a plain string title into the tv_type text view of a group header row inflated from
 * item_dress_group_header___mh.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R

class DressGroupHeaderViewHolder(view: View) : BaseViewHolder<String>(view) {
    constructor(viewGroup: ViewGroup) : this(ViewExt.createItemView(viewGroup, R.layout.item_dress_group_header___mh))

    override fun setViewData(context: Context, title: String, position: Int, viewType: Int) {
        // The text view is looked up again on every bind, and the title is shown exactly as given.
        itemView.findViewById<TextView>(R.id.tv_type).text = title
    }
}
