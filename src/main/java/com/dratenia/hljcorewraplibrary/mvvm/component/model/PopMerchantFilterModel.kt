/*
 * A filter option whose committed and temporary selection flags can both be changed after
 * construction.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

data class PopMerchantFilterModel(val title: String, val hint: String, var isSelect: Boolean, var isTempSelect: Boolean)
