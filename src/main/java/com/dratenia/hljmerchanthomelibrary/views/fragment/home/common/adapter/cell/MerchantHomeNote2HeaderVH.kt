/*
 * Header cell for the merchant home note list, with one sort toggle and an empty-state message. A
 * tap flips the private sort between "" and "quality_score", passes the new value to the optional
 * onSortFilter callback and then recolours the label and icon. applySort sets the value from
 * outside and recolours without calling the callback.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.ext_master.getAttrColor
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljmerchanthomelibrary.R

class MerchantHomeNote2HeaderVH(itemView: View, onSortFilter: ((sort: String) -> Unit)?) : ExtraBaseViewHolder(itemView) {
    companion object

    private var sort = ""

    constructor(parent: ViewGroup, onSortFilter: ((sort: String) -> Unit)? = null):this(createItemView(parent,R.layout.module_merchant_home_note2_header_cell),onSortFilter)

    init {
        refreshCheckState()
        itemView.findViewById<LinearLayout>(R.id.llSort).run {
            track("hot", dataExtra = mutableMapOf("data_type" to "Note"))
            setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // From "" or any other value this becomes "quality_score", and from
                // "quality_score" it goes back to "", so a second tap clears the sort.
                sort = if (sort == "quality_score") "" else "quality_score"
                onSortFilter?.invoke(sort)
                refreshCheckState()
            }
        }
    }

    @JvmName("applySort") // the private property sort has the JVM name setSort
    fun setSort(sort:String){
        this.sort = sort
        refreshCheckState()

    }

    private fun refreshCheckState() {
        // The same colour tints both the label text and the arrow icon, so they always match the
        // current state.
        val color = if (sort == "quality_score") context.getAttrColor(R.attr.hljColorAccent, 0) else context.getAttrColor(R.attr.hljColorContent2, 0)
        itemView.findViewById<CheckedTextView>(R.id.tvSort).setTextColor(color)
        itemView.findViewById<ImageView>(R.id.ivSort).run { setColorFilter(color) }
    }

    fun showEmpty(show:Boolean){
        val tvEmpty = itemView.findViewById<TextView>(R.id.tvEmpty)
        val sortViews = arrayOf<View>(itemView.findViewById<CheckedTextView>(R.id.tvSort),
                itemView.findViewById(R.id.viewGradient))
        // Only tvSort and viewGradient are switched here; llSort and ivSort keep their visibility,
        // and the click listener stays attached.
        if(show){
            sortViews.gone()
            tvEmpty.visibility = View.VISIBLE
        }else{
            sortViews.visible()
            tvEmpty.visibility = View.GONE
        }
    }

}
