/*
 * Callback contract with one no-argument hook, onHotelRefresh, for implementers.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces

interface OnHotelRefreshListener {
    fun onHotelRefresh()
}
