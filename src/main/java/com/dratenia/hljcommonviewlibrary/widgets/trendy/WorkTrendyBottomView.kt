/*
 * Shows a PopWorkShade's order real income, formatted by CommonUtil.formatDouble2String, in a
 * small inflated layout, and gates this view's display on a non-null shade.
 */
package com.dratenia.hljcommonviewlibrary.widgets.trendy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonviewlibrary.R

class WorkTrendyBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.small_work_trendy_bottom_view___cv, this)
        // Runs right after inflation, so the view stays in the gone() state until setPopWorkShade
        // is called.
        gone()
    }

    fun setPopWorkShade(popWorkShade: PopWorkShade?) {
        visibleOrGone(popWorkShade != null, arrayOf<View>(this)) {
            findViewById<TextView>(R.id.tvPrice).text =
                    CommonUtil.formatDouble2String(popWorkShade!!.orderRealIncome)
        }
    }
}
