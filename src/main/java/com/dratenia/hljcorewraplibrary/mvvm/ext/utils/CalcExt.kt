/*
 * Formats numbers for display: an Int is scaled by a divisor and gets a unit suffix, and a Long
 * count of seconds becomes a zero-padded clock string. Both are pure functions with no shared
 * state.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.utils

import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil

import java.math.RoundingMode

/**
 * Returns null for zero or negative values, and plain digits with no unit below the divisor.
 * Otherwise it divides with HALF_EVEN rounding to the given scale and appends the unit. For
 * example, 25000 with divisor 10000 and scale 2 gives 2.50, then 2.5, before formatting.
 */
fun Int.toString(divisor: Int, scale: Int, unit: String): String? =
    if (this <= 0) {
        null
    } else if (this < divisor) {
        this.toString()
    } else {
        NumberFormatUtil.formatDouble2String(
            this.toBigDecimal().divide(divisor.toBigDecimal(), scale, RoundingMode.HALF_EVEN)
                .toDouble()
        ) + unit
    }

/**
 * Example: 3725 gives second 5, minute 62, h 2 and d 1, so "01:02:05". 125 gives "02:05" and 45
 * gives "00:45".
 */
fun Long.formatTime(): String {
    val second = this % 60
    val minute = this / 60
    if (minute > 0) {
        val h = minute % 60
        val d = minute / 60
        if (d > 0) {
            return (if (d >= 10) {
                "$d"
            } else {
                "0${d}"
            }) + ":" + (if (h >= 10) {
                "$h"
            } else {
                "0${h}"
            }) + ':' + if (second >= 10) {
                "$second"
            } else {
                "0${second}"
            }
        }
        return (if (h >= 10) {
            "$h"
        } else {
            "0${h}"
        }) + ":" + if (second >= 10) {
            "$second"
        } else {
            "0${second}"
        };
    }
    return "00:" + if (second >= 10) {
        "$second"
    } else {
        "0${second}"
    }
}
