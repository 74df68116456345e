/*
 * Builds a refresh footer by inflating the shared refresh/footer layout into itself and fixing its
 * prompt text to the swipe-up-for-next-case message; all refresh behaviour comes from
 * InternalAbstract.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.dratenia.hljmerchanthomelibrary.R
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class CaseDetail2RefreshFooter @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : InternalAbstract(
        context,
        attrs,
        defStyleAttr) {
    init {
        // The header inflates this same layout, so here only the text changes and the arrow keeps
        // its layout orientation.
        val view = inflate(context, R.layout.module_case_detail2_refresh_and_footer, this)
        val tvRefreshText = view.findViewById<TextView>(R.id.tvRefreshText)
        tvRefreshText.text = "上滑查看下一个案例"
    }
}
