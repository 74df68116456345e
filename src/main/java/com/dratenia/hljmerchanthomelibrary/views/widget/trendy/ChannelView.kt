/*
 * Moves a view sideways so that it lines up with a title view's on-screen x position plus 12dp,
 * and does this inside post so that the coordinates are read after layout.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.trendy

import android.view.View
import android.view.ViewGroup
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljmerchanthomelibrary.views.widget.setting.ChannelSet

class ChannelView {

    companion object {

        @JvmStatic
        fun updateHotelView(
            title: View?,
            view: View?
        ) {
            view?.post {
                // The margin is recomputed only when ChannelSet.isHotelGoing() is true; otherwise
                // the view is hidden.
                visibleOrGone(ChannelSet.isHotelGoing(), view) {
                    //锚点布局距屏幕左边距离
                    val location = IntArray(2)
                    // If title is null, location stays at 0, so the margin is just 12dp; for
                    // example, x=100px gives a margin of 100px + 12dp.
                    title?.getLocationOnScreen(location)
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = location[0] + 12.dp
                    view.layoutParams = params
                }
            }

        }
    }

}
