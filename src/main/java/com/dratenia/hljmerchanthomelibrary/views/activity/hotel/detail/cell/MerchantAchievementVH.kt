/*
 * Binds a list of merchant activity entries into a linear poster container, reusing existing child
 * views instead of rebuilding them. Extra children are removed, existing ones are rebound in
 * order, and missing ones are inflated and appended. Each child caches its
 * HotelMerchantActivityViewHolder in its tag, so later binds reuse the holder.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantActivityViewHolder
import com.dratenia.hljmerchanthomelibrary.model.hotel.ActivityWrap

class MerchantAchievementVH(itemView: View) : BaseViewHolder<ActivityWrap>(itemView) {
    constructor(viewGroup: ViewGroup) : this(
        ViewExt.createItemView(
            viewGroup,
            R.layout.item_hotel_merchant_achievement___mh
        )
    )

    override fun setViewData(context: Context, item: ActivityWrap?, position: Int, viewType: Int) {
        item?.let {
            val list = item.data
            // A null or empty list returns early and leaves the children from the previous bind
            // showing.
            if (list == null || list.isEmpty()) {
                return
            }
            val childCount = itemView.findViewById<LinearLayout>(R.id.ll_poster).childCount
            val size = list.size
            // childCount is read before trimming. For example, 5 children and 3 items removes
            // views 3 and 4, then reuses views 0 to 2.
            if (childCount > size) {
                itemView.findViewById<LinearLayout>(R.id.ll_poster).removeViews(
                    size,
                    childCount - size
                )
            }
            for (i in list.indices) {
                val child = if (childCount > i) {
                    itemView.findViewById<LinearLayout>(R.id.ll_poster)
                        .getChildAt(i)
                } else null
                // With a root, View.inflate attaches the view and returns the root, so the new
                // cell is read back as the container's last child. For example, 2 children and 4
                // items reuse views 0 and 1 and append two new ones.
                val contentView = child ?: View.inflate(
                    context,
                    R.layout.hotel_event_layout___mh,
                    itemView.findViewById(R.id.ll_poster)
                ).run {
                    itemView.findViewById<LinearLayout>(R.id.ll_poster)
                        .getChildAt(itemView.findViewById<LinearLayout>(R.id.ll_poster).childCount - 1)
                }
                val viewHolder = contentView.tag as? HotelMerchantActivityViewHolder ?: HotelMerchantActivityViewHolder(contentView)
                    .apply { contentView.tag = this }
                viewHolder.setView(list[i], i)
            }
        }
    }
}
