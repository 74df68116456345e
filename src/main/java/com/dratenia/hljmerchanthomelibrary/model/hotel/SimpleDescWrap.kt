/*
 * Wraps a single description string, which may be null.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

data class SimpleDescWrap(val desc: String?)
