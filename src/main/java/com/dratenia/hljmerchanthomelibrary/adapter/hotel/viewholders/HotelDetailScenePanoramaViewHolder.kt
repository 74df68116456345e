/*
 * Shows one panorama as a rounded cover image with an optional name, and opens the panorama detail
 * screen when the row is tapped. The cover size is worked out once per holder from the device
 * width, so two covers fit per row with 40dp left over. The click handler is set up in init and
 * reads the bound item and merchantId only at click time, so merchantId must be assigned before
 * the user taps.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.base_models.BasePanorama
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_detail_scene_panorama_item___mh.view.*

class HotelDetailScenePanoramaViewHolder(itemView: View) :
    BaseViewHolder<BasePanorama>(itemView) {

    // Example: on a 1080-wide device where getDp(40) returns 120, width is (1080 - 120) / 2 = 480
    // and height is 480 * 126 / 168 = 360.
    private var width = (getDeviceWidth() - getDp(40)) / 2
    private var height = (width * 126 / 168.0f).toInt()
    // Sent as merchant_id on click, and stays 0 unless the owner of this holder sets it.
    var merchantId = 0L

    constructor(parent: ViewGroup) : this(
        parent.createItemView(R.layout.hotel_detail_scene_panorama_item___mh)
    )

    override fun setViewData(mContext: Context, item: BasePanorama?, position: Int, viewType: Int) {
        item ?: return
        itemView.ivCover.loadImage(
            item.coverPath,
            width = width,
            height = height,
            radius = 10
        )
        with(itemView.tvName) {
            // The name view is hidden when the name is null or empty, and its text is only set
            // when it is shown.
            visibleOrGone(!item.name.isNullOrEmpty(), this) {
                text = item.name
            }
        }
    }

    init {
        itemView.setOnClickListener { view ->
            HljViewTracker.fireViewClickEvent(view)
            context.navigationTo("/merchant_lib/hotel_panorama_detail_activity") {
                extraOf(
                    "id" to (item?.id ?: 0L),
                    "merchant_id" to merchantId
                )
            }
        }
    }
}
