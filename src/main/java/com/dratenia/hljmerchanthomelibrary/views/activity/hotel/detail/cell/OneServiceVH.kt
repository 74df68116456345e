/*
 * Shows a one-stop service poster made of a flow layout of service icons with names, plus a cover
 * image that depends on how many services there are. The View constructor sets a click listener.
 * On a click it fires a view-click tracking event, and for customers only it routes to the item's
 * oneStopServiceDynamic URL through ARouter. setViewData tags the view for tracking, rebuilds
 * fl_hotel_service through setHallFlowLayout, then picks the cover.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.utils.ThemeUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.OneServiceWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.OneStopService
import kotlinx.android.synthetic.main.one_service___mh.view.*

class OneServiceVH : BaseViewHolder<OneServiceWrap> {

    constructor(
            itemView: View
    ) : super(itemView) {
        // item is read inside the lambda when the click happens, not captured here, so a click
        // follows the most recent bind.
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (isCustomer()) {
                item.oneStopServiceDynamic?.let { url ->
                    try {
                        // Any exception from building or running the route is caught and only
                        // printed, so a failed navigation does not crash the list.
                        ARouter.getInstance()
                                .build(Uri.parse(url))
                                .navigation(context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    constructor(viewGroup: ViewGroup) : this(
            ViewExt.createItemView(
                    viewGroup,
                    R.layout.one_service___mh
            )
    )

    override fun setViewData(
            context: Context,
            item: OneServiceWrap?,
            position: Int,
            viewType: Int
    ) {
        item ?: return
        itemView.track("service_poster")
        // A null or empty service list leaves both the flow layout and the cover exactly as an
        // earlier bind left them.
        item.oneStopServiceItems?.let {
            if (it.isNullOrEmpty()) return@let
            setHallFlowLayout(it)
            // Three or fewer services use the low cover attribute, falling back to the default low
            // mipmap. Four or more use the high attribute with its own default.
            if (it.size <= 3) {
                val resId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceBgLow,
                        R.mipmap.icon_one_step_service_default_low___mh
                )
                // A zero id means no resource was resolved, so the image already shown is kept.
                if (resId != 0) itemView.iv_step_cover.setImageResource(resId)

            } else {
                val resId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceBgHigh,
                        R.mipmap.icon_one_step_service_default_high___mh
                )
                if (resId != 0) itemView.iv_step_cover.setImageResource(resId)
            }
        }
    }


    private fun setHallFlowLayout(marks: List<OneStopService>) {
        // 复用view
        val size = itemView.fl_hotel_service.childCount
        // Trims surplus children past the list size. For example, 6 existing children and 4
        // services removes 2 views starting at index 4.
        if (size > marks.size) {
            itemView.fl_hotel_service.removeViews(marks.size, size - marks.size)
        }
        for (i in 0 until marks.size) {
            var itemView =
                    if (size > i) {
                        itemView.fl_hotel_service.getChildAt(i)
                    } else {
                        null
                    }
            // Positions beyond the existing children get a new row inflated straight into
            // fl_hotel_service, which is then fetched back as its last child.
            if (itemView == null) {
                View.inflate(this.itemView.context,
                        R.layout.hotel_hall_service_layout___mh,
                        this.itemView.fl_hotel_service)
                itemView = this.itemView.fl_hotel_service.getChildAt(this.itemView.fl_hotel_service.childCount - 1)
            }
            val mark = marks[i]
            if (itemView != null) {
                val txtMark = itemView.findViewById<TextView>(R.id.tv_service)
                val imgMark = itemView.findViewById<ImageView>(R.id.iv_service)
                // Name and icon are set on every row, reused or new, so no values from an earlier
                // bind remain.
                txtMark.text = mark.name
                imgMark.setImageResource(mark.getResourceId(itemView.context))
            }
        }
    }
}
