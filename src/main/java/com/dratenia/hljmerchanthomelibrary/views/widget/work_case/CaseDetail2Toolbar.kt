/*
 * Extends CaseDetailToolbar so the merchant logo and both name views start fully transparent. The
 * logo then takes each alpha passed to setViewAlpha, in addition to whatever the parent does with
 * it.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case

import android.content.Context
import android.util.AttributeSet

import com.dratenia.ext_master.alpha

/**
 * 案例新版详情头
 */
class CaseDetail2Toolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : CaseDetailToolbar(
        context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        alpha(0f, ivMerchantLogo, tvMerchantName, tvMerchantName2)
    }

    override fun setViewAlpha(alpha: Float) {
        super.setViewAlpha(alpha)
        ivMerchantLogo.alpha = alpha
    }
}
