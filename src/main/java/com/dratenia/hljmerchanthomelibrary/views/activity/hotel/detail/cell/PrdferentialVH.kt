/*
 * Binds a HotelPrd's data list into the ll_pro container, with one row per entry showing its name
 * and an optional description. Rows left in ll_pro by an earlier bind are reused by position.
 * Extra rows are removed and missing ones are inflated, so the container ends with one row per
 * entry.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPrd
import kotlinx.android.synthetic.main.prdferential_layout___mh.view.*

class PrdferentialVH : BaseViewHolder<HotelPrd> {
    constructor(
            itemView: View
    ) : super(itemView)

    constructor(viewGroup: ViewGroup) : this(
            ViewExt.createItemView(
                    viewGroup,
                    R.layout.prdferential_layout___mh
            )
    )

    override fun setViewData(
            mContext: Context?,
            item: HotelPrd?,
            position: Int,
            viewType: Int
    ) {
        item ?: return
        // A null data list returns without touching ll_pro, so rows from the previous bind stay
        // visible.
        val marks = item.data ?: return
        val size = itemView.ll_pro.childCount
        // For example, 5 existing children and 3 entries removes 2 views starting at index 3.
        if (size > marks.size) {
            itemView.ll_pro.removeViews(marks.size, size - marks.size)
        }
        for (i in 0 until marks.size) {
            var itemView =
                    if (size > i) {
                        itemView.ll_pro.getChildAt(i)
                    } else {
                        null
                    }
            if (itemView == null) {
                // Inflating with ll_pro as the root attaches the new row, which is why it is read
                // back as the last child.
                View.inflate(this.itemView.context,
                        R.layout.hotel_merchant_privige_list_item___mh,
                        this.itemView.ll_pro)
                itemView = this.itemView.ll_pro.getChildAt(this.itemView.ll_pro.childCount - 1)
            }
            val mark = marks[i]
            if (itemView != null) {
                val txtName = itemView.findViewById<TextView>(R.id.tv_name)
                val txtDes = itemView.findViewById<TextView>(R.id.tv_des)
                txtName.text = mark.name
                txtDes.text = mark.desc
                // Visibility is set both ways on every bind. A null or empty desc makes the row
                // GONE, which matters because a reused row may still be hidden or shown from
                // before.
                visibleOrGone(
                        mark.desc.isNullOrEmpty().not(),
                        txtDes
                )
            } else {
                throw NullPointerException()
            }
        }
    }

}
