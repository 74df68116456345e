/*
 * Renders one guided-filter feed row as a question title above a flow layout of tappable option
 * cells. The feed's entityType picks the question, the element type kept from entityObj and a
 * tracking tag. setList then syncs the flow layout's children to that list, reusing existing
 * cells. Tapping a cell fires a tracker click and passes the label and its type string to
 * onCheckChangeClick.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.DeskLabel
import com.dratenia.hljcommonlibrary.models.Label
import com.dratenia.hljcommonlibrary.models.MenuItem
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelFeed
import kotlinx.android.synthetic.main.hotel_channel_filter_feed___mh.view.*

import java.util.ArrayList

class HotelChannelFilterConditionVH(view:View) : BaseViewHolder<HotelFeed>(view) {

    constructor(viewGroup:ViewGroup) : this(
            ViewExt.createItemView(viewGroup, R.layout.hotel_channel_filter_feed___mh)
    )

    // three option cells per row
    private val withL = (deviceWidth - 72.dp.toInt()) / 3
    /**
     * Width and height are applied only when a cell is newly inflated. Reused cells keep the
     * layout params they were first added with.
     */
    private val heightL = 36.dp.toInt()
    /**
     * Receives the tapped label and one of the type strings area, category, price or table.
     */
    var onCheckChangeClick: ((label: Label?, type: String) -> Unit)? = null
    /**
     * A null feed leaves the row untouched.
     */
    override fun setViewData(context:Context, item:HotelFeed?, position:Int, viewType:Int) {
        item?.run {
            setFilterTab(item)
        }
    }

    private fun setFilterTab(hotelFeed:HotelFeed) {
        val entityType = hotelFeed.entityType
        val array = hotelFeed.entityObj
        // This stays null for an unrecognised entityType, so no tag is applied to the row.
        var track: String? = null
        when (entityType) {
            "area" -> {
                val list = ArrayList<MenuItem>()
                // entityObj is filtered by element type, and anything that is not a MenuItem is
                // dropped. If it is not a list at all, the result is empty.
                if (array is List<*>) {
                    array.forEach {
                        if (it is MenuItem) {
                            list.add(it)
                        }
                    }
                }
                setList(list, "area")
                itemView.tvFilterTitle.text = "您需要的婚宴区域是？"
                track = "guide_area"
            }
            "category" -> {
                val list = ArrayList<Label>()
                if (array is List<*>) {
                    array.forEach {
                        if (it is Label) {
                            list.add(it)
                        }
                    }
                }
                setList(list, "category")
                itemView.tvFilterTitle.text = "您需要的酒店类型是？"
                track = "guide_hoteltype"
            }
            "price" -> {
                val list = ArrayList<Label>()
                if (array is List<*>) {
                    array.forEach {
                        // Only DeskLabel entries are kept for price and table, even though the
                        // list is typed as Label.
                        if (it is DeskLabel) {
                            list.add(it)
                        }
                    }
                }
                setList(list, "price")
                itemView.tvFilterTitle.text = "您需要的婚宴价格是？"
                track = "guide_price"

            }
            "table" -> {
                val list = ArrayList<Label>()
                if (array is List<*>) {
                    array.forEach {
                        if (it is DeskLabel) {
                            list.add(it)
                        }
                    }
                }
                setList(list, "table")
                itemView.tvFilterTitle.text = "您需要的婚宴桌数是？"
                track = "guide_table"
            }
            else -> {
            }
        }


        // For an entityType outside the four cases, the title, options and tag all stay as set by
        // the previous bind.
        track?.run {
            itemView.track(this)
        }



    }

    /**
     * Cells are reused instead of rebuilt. Children beyond the list size are removed, existing
     * children are rebound, and missing ones are inflated. For example, five children and three
     * labels remove children 3 and 4. Two children and four labels rebind 0 and 1 and inflate 2
     * and 3.
     */
    private fun setList(list:List<Label>, entityType:String) {
        itemView.apply {
            visibleOrGone(list.isNotEmpty(), flowLayout) {
                // childCount is captured before any change, so in the loop an index below it
                // refers to an existing child.
                val childCount = flowLayout.childCount
                val size = list.size
                if (childCount > size) {
                    flowLayout.removeViews(size, childCount - size)
                }
                for (i in 0 until size) {
                    var view: View? = null
                    if (childCount > i) {
                        view = flowLayout.getChildAt(i)
                    }
                    if (view == null) {
                        // The view is inflated with no parent, so its size comes from the explicit
                        // params in addView: a third of deviceWidth minus 72dp wide, and 36dp
                        // high.
                        view = View.inflate(context, R.layout.hotel_channel_num_layout___mh, null)
                        flowLayout.addView(
                                view,
                                ViewGroup.LayoutParams(
                                        withL,
                                        heightL
                                )
                        )
                    }
                    (view as? TextView)?.text = list[i].name
                    // The listener is replaced on every bind. It captures this bind's list and
                    // index, so a reused cell reports its current label.
                    view?.setOnClickListener {
                        HljViewTracker.fireViewClickEvent(it)
                        onCheckChangeClick?.invoke(list[i], entityType)
                    }
                    // This maps each type to the same tag that setFilterTab gives the row, so each
                    // option cell is tracked under its row's tag.
                    val track: String? = when (entityType) {
                        "area" -> "guide_area"
                        "category" -> "guide_hoteltype"
                        "price" -> "guide_price"
                        "table" -> "guide_table"
                        else -> null
                    }
                    track?.run {
                        view?.track(this)
                    }
                }
            }
        }
    }
}
