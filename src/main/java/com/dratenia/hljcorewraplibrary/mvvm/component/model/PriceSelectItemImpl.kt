/*
 * A fixed price option whose bounds are copied from the constructor parameters in the init block
 * and afterwards are only read.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

/**
 * Both bounds default to -1.0 when they are not given.
 */
class PriceSelectItemImpl(val name: String, priceMin: Double = -1.0, priceMax: Double = -1.0) : PriceSelectItem {
    private val priceMin: Double
    private val priceMax: Double
    override fun getTitle(): String {
        return name;
    }

    override fun getMinPrice(): Double {
        return priceMin
    }

    override fun getMaxPrice(): Double {
        return priceMax
    }

    init {
        this.priceMin = priceMin
        this.priceMax = priceMax
    }
}
