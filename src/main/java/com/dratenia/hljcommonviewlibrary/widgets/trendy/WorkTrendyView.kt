/*
 * Shows a PopWorkShade's order real income in a small inflated layout. On the same non-null gate,
 * it loads three PopWorkHelper images through Glide into the top-left, bottom-right and background
 * slots. Unlike the detail view, it checks only for null, with no trendyDayStep test and no
 * subsidy branch.
 */
package com.dratenia.hljcommonviewlibrary.widgets.trendy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper

class WorkTrendyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.small_work_trendy_view___cv, this)
        // Called after inflating, so the view begins in that state before any setPopWorkShade
        // call.
        gone()
    }

    fun setPopWorkShade(popWorkShade: PopWorkShade?) {
        // The !! below dereferences popWorkShade, so this block must not run for a null shade.
        visibleOrGone(popWorkShade != null, arrayOf<View>(this)) {
            findViewById<TextView>(R.id.tvPrice).text =
                    CommonUtil.formatDouble2String(popWorkShade!!.orderRealIncome)
            Glide.with(context)
                    .load(PopWorkHelper.feedsTag(context))
                    .into(findViewById<ImageView>(R.id.topLeft))
            Glide.with(context)
                    .load(PopWorkHelper.feedsHand(context))
                    .into(findViewById<ImageView>(R.id.bottomRight))
            Glide.with(context)
                    .load(PopWorkHelper.feedsFrame(context))
                    .into(findViewById<ImageView>(R.id.bgView))
        }
    }
}
