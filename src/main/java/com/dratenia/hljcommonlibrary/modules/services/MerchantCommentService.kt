/*
 * Declares an ARouter provider whose one method handles a comment button event for a merchant,
 * given a lifecycle.
 */
package com.dratenia.hljcommonlibrary.modules.services

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 举报表扬逻辑
 */

interface MerchantCommentService : IProvider {
    fun commentButtonEvent(
        context: Context,
        merchantId: Long,
        lifecycle: Lifecycle
    )
}
