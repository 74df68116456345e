/*
 * Binds one style-album tab to a checkbox chip. A tab with a nonzero id sends a tracking event and
 * sizes the chip to its text. It also shows the selection state, a themed background and colour,
 * and the name followed by the count. A null tab or one with id 0 only gets a fixed 87dp width and
 * keeps whatever text and checked state the view already had.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.utils.ThemeUtil
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbumTab

open class DressStyleTabItemViewHolder : BaseViewHolder<StyleAlbumTab> {

    constructor(view: View) : super(view)
    constructor(viewGroup: ViewGroup) : this(
        viewGroup.createItemView(R.layout.item_dress_style_tab_item)
    )

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, category: StyleAlbumTab?, position: Int, tabIndex: Int) {
        // An id of 0 is handled the same as a missing tab.
        if (category != null && category.id != 0L) {
            // Tracking runs on every bind, so a tab scrolled back into view is reported again.
            itemView.track(
                "wedding_dress_sub_tab",
                dataExtra = mutableMapOf("tab" to category.name)
            )
            // The width is set back to WRAP_CONTENT because a recycled view may still carry the
            // fixed 87dp width from the other branch.
            itemView.findViewById<CheckBox>(R.id.checkbox).layoutParams =
                itemView.findViewById<CheckBox>(R.id.checkbox).layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = category.isSelect
            itemView.findViewById<CheckBox>(R.id.checkbox).setBackgroundResource(
                ThemeUtil.getAttrResourceId(context, R.attr.hljDrawableR15StyleWorkMark, R.drawable.sl_attr_color_r15_style_work_mark_red)
            )
            val textColor = ThemeUtil.getAttrColorList(context, R.attr.hljStyleWorkMarkColor)
            // When the theme lacks this attribute, the text colour from the layout or an earlier
            // bind stays.
            textColor?.let {
                itemView.findViewById<CheckBox>(R.id.checkbox).setTextColor(it)
            }
            // For example, name "Lace" with num 12 shows as "Lace(12)".
            itemView.findViewById<CheckBox>(R.id.checkbox).text = "${category.name}(${category.num})"
        } else {
            // Only the width changes here; text, checked state and background from an earlier bind
            // stay on a recycled view.
            itemView.findViewById<CheckBox>(R.id.checkbox).layoutParams =
                itemView.findViewById<CheckBox>(R.id.checkbox).layoutParams.apply {
                    width = 87.dp
                }
        }
    }
}
