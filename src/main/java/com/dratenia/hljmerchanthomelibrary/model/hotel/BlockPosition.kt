/*
 * Pairs a nullable block name with an integer position that defaults to zero.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

data class BlockPosition(val blockName: String?, val position: Int = 0)
