/*
 * Contract for a titled price option with lower and upper Double bounds.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

interface PriceSelectItem {
    fun getTitle(): String
    /**
     * 价格下限
     */
    fun getMinPrice(): Double

    /**
     * 价格上限
     */
    fun getMaxPrice(): Double

}
