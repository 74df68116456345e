/*
 * Holds an enable flag, read from the JSON key is_enable or isEnable.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.google.gson.annotations.SerializedName

data class HXQuote(@SerializedName(value = "is_enable", alternate = ["isEnable"])
                   val isEnable: Boolean = false)
