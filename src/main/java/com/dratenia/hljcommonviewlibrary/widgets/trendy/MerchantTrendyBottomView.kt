/*
 * Shows a formatted income figure taken from a PopWorkShade. The layout is inflated into this
 * frame and the view starts gone. setPopWorkShade passes whether a shade is present to
 * visibleOrGone, with a block that writes the shade's orderRealIncome, formatted by CommonUtil,
 * into tvPrice.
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

class MerchantTrendyBottomView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        View.inflate(context, R.layout.small_merchant_trendy_bottom_view___cv, this)
        // Nothing shows until a shade is supplied.
        this.gone()
    }

    fun setPopWorkShade(popWorkShade: PopWorkShade?) {
        visibleOrGone(popWorkShade != null, this) {
            findViewById<TextView>(R.id.tvPrice).text =
                CommonUtil.formatDouble2String(popWorkShade!!.orderRealIncome)
        }
    }
}
