/*
 * Declares an ARouter provider with one context check whose nullable Boolean gives callers a third
 * outcome.
 */
package com.dratenia.hljcommonlibrary.modules.services

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface OnePlusOneService : IProvider {
    /**
     * 是否审核并认证通过
     */
    fun isExamineAndCertifyPassed(context: Context): Boolean?
}
