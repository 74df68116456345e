/*
 * Wraps one required integer value in a data class.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

data class EmptyWrap(val data: Int)
