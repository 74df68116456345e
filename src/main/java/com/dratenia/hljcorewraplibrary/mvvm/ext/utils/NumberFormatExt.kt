/*
 * Formats prices and doubles using NumberFormatUtil and Int.toString(divisor, scale, unit). It
 * also exposes both formatters as static functions for Java.
 */
@file:JvmName("NumberFormatExtKt")

package com.dratenia.hljcorewraplibrary.mvvm.ext.utils

import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil

/**
 * Double转String
 */
fun Double?.formatDouble2String(): String {
    // A null value is formatted as 0.0.
    return NumberFormatUtil.formatDouble2String(this ?: 0.0)
}


/**
 * 格式化参考价
 */
fun Double.formatReferencePrice(): String {

    // The double is truncated to an Int first, so 850.9 is treated as 850.
    val priceStr = this.toInt().toString(10000, 2, "万")
    // Below 10000 the value has no unit suffix, so "元" is added. If it is 0 or negative, priceStr
    // is null and the result is "0元".
    return if (this >= 10000) {
        priceStr ?: ""
    } else {
        //    < 10000
        "${priceStr ?: 0}元"
    }
}

/**
 * The two formatters as plain functions, for callers that write NumberFormatExt.formatDouble2String(value).
 */
object NumberFormatExt {
    /**
     * JvmStatic makes these callable from Java as static methods on NumberFormatExt.
     */
    @JvmStatic
    fun formatDouble2String(value: Double?): String = value.formatDouble2String()

    @JvmStatic
    fun formatReferencePrice(value: Double): String = value.formatReferencePrice()
}
