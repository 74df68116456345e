/*
 * Immutable wrapper around a read-only list of price options.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

data class PriceSelectModel(val priceSelectList: List<PriceSelectItem>)
