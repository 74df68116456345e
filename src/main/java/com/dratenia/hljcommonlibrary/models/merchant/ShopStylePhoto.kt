package com.dratenia.hljcommonlibrary.models.merchant

import com.dratenia.hljcommonlibrary.models.Photo

/**
 * id falls back to 0 when it is not supplied.
 */
data class ShopStylePhoto(
        val id: Long = 0,
        val coverPhoto: Photo?)
