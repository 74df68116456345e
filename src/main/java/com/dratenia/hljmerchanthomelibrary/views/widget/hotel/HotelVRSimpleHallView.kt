/*
 * Fills a small hall summary panel from a HotelHall, using its layout's table-count, height and
 * pillar text views. For hallType 1 the panel shows the maximum table count, the ceiling height
 * and a pillar label. For any other type the first two views show area and shape, and the pillar
 * view is hidden. A tap on the arrow container is reported to HljViewTracker before onClick runs.
 * isViewVisible lets callers check beforehand whether setView would show anything.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_vr_simple_hall_view___mh.view.*

class HotelVRSimpleHallView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Runs after the tracker click event. When null, taps are still tracked but nothing else
    // happens.
    var onClick: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.hotel_vr_simple_hall_view___mh, this)
        findViewById<FrameLayout>(R.id.fl_arrow).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onClick?.invoke()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setView(hall: HotelHall?) {
        // A null hall leaves every view in its current state.
        hall?.let {
            // Type 1 shows table count, height and pillar. Any other type reuses tvTabNum and
            // tvHeight for area and shape.
            if (it.hallType == 1) {
                val tableTv =
                        if (it.maxTableNum > 0) "最多${it.maxTableNum}桌"
                        else null
                // A maxTableNum of 0 or less gives null, which hides tvTabNum. For example, 20
                // gives "最多20桌".
                visibleOrGone(!tableTv.isNullOrEmpty(), tvTabNum) { tvTabNum.text = tableTv }

                visibleOrGone(it.height > 0, tvHeight) {
                    tvHeight.text = "层高${CommonUtil.formatDouble2String(it.height)}m"
                }
                // For this type the pillar label is always shown. It falls back to "无" when pillar
                // is null or empty.
                tvPillar.text = (if (it.pillar.isNullOrEmpty()) "无" else it.pillar) + "立柱"
                visible(tvPillar)
            } else {
                visibleOrGone(it.area > 0, tvTabNum) {
                    tvTabNum.text = (NumberFormatExt.formatDouble2String(it.area) + "m²")
                }
                visibleOrGone(!it.shape.isNullOrEmpty(), tvHeight) { tvHeight.text = it.shape }
                gone(tvPillar)
            }
        }
    }

    // Follows setView's branches: type 1 always shows the pillar view, and other types need an
    // area or a shape. A null hall gives false.
    fun isViewVisible(hall: HotelHall?): Boolean {
        return hall != null && (hall.hallType == 1 ||
                hall.area > 0 || !hall.shape.isNullOrEmpty())
    }
}
