/*
 * Inflates a tip banner that is shown only while the stored pref_hotel_channel_tip flag is false,
 * and hides it when its close icon is tapped.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljmerchanthomelibrary.R

class HotelChannelTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.hotel_channel_tip_view___mh, this)

        // The block given to visibleOrGone stores the flag as true. From then on, new instances
        // compute show as false.
        val show =
            !SPUtils.getBoolean(context, "pref_hotel_channel_tip", false)
        visibleOrGone(show, this) {
            SPUtils.put(context, "pref_hotel_channel_tip", true)
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // This hides only this instance and writes no preference.
            gone()
        }
    }

}
