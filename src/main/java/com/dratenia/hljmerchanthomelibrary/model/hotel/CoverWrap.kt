/*
 * Bundles an optional cover media item with a merchant id that defaults to zero.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljcommonlibrary.base_models.BaseMedia

data class CoverWrap(
    val media: BaseMedia?,
    val merchantId: Long = 0
)
