/*
 * Groups a merchant id, an optional support record and a user id, with both ids defaulting to
 * zero.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljcommonlibrary.models.Support

data class HXTempFile(var merchantId: Long = 0L,
                      var support: Support? = null,
                      var userId: Long = 0L)
