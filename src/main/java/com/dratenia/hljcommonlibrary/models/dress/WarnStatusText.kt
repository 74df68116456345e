/*
 * Wraps one review text string, which may be null.
 */
package com.dratenia.hljcommonlibrary.models.dress

data class WarnStatusText(
        val reviewText: String?
)
