/*
 * The min and max of one range; HotelFilterModel treats max <= 0 as unbounded.
 */
package com.dratenia.hljmerchanthomelibrary.model

data class HotelFilterTablePriceModel(val min: Int, val max: Int)
