/*
 * Builds a refresh header from the same layout the footer uses, turning the arrow upside down and
 * setting the pull-down-for-previous-case prompt; all refresh behaviour comes from
 * InternalAbstract.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.hljmerchanthomelibrary.R
import com.scwang.smartrefresh.layout.internal.InternalAbstract

/**
 * 案例详情头
 */
class CaseDetail2RefreshHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : InternalAbstract(
        context,
        attrs,
        defStyleAttr) {
    init {
        val view = inflate(context, R.layout.module_case_detail2_refresh_and_footer, this)
        val ivRefreshArrow = view.findViewById<ImageView>(R.id.ivRefreshArrow)
        // The footer leaves this shared arrow unrotated, so turning it 180 degrees makes the two
        // point in opposite directions.
        ivRefreshArrow.rotation = 180f
        val tvRefreshText = view.findViewById<TextView>(R.id.tvRefreshText)
        tvRefreshText.text = "下拉查看上一个案例"
    }
}
