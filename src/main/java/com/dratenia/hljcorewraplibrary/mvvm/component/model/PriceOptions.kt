/*
 * Serializable price range that keeps committed and temporary min/max price strings.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

import android.text.TextUtils
import java.io.Serializable

data class PriceOptions(val minHint: String = "最低价", val maxHint: String = "最高价", var minPrice: String = "", var maxPrice: String = "", var tempMinPrice: String = "", var tempMaxPrice: String = "") : Serializable {
    /**
     * True if either committed bound is non-empty; the temporary values are ignored.
     */
    fun hasSelect(): Boolean {
        return !TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)
    }
}
