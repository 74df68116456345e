/*
 * A FrameLayout that inflates the trendy badge layout into itself when it is built and holds no
 * state or logic beyond that.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.trendy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dratenia.hljmerchanthomelibrary.R

/**
 * 红人推荐官徽章
 */
class TrendyBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.trendy_badge_view___mh, this)
    }

}
