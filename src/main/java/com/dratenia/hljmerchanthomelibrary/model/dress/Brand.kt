/*
 * Holds a brand's id, which defaults to 0, and an optional name.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

data class Brand(val id: Long = 0, val name: String?)
