/*
 * Holds one optional Support value, which is null when absent.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljcommonlibrary.models.Support

data class SupportResult(
    val hxAdminSupport: Support? = null
)
