/*
 * Turns the optional table_price ranges into three parallel lists, one entry per range in the same
 * order: display labels, lower bounds, and upper bounds. A null tablePrice gives an empty list
 * from every method.
 */
package com.dratenia.hljmerchanthomelibrary.model

import com.google.gson.annotations.SerializedName

data class HotelFilterModel(
        @SerializedName("table_price")
        val tablePrice: List<HotelFilterTablePriceModel>?
) {

    fun getShowPriceList(): List<String> {
        val list: MutableList<String> = ArrayList()
        tablePrice?.also {
            for (tablePriceModel in it) {
                // Example: min 10, max 20 gives "10-20", while min 0, max 20 gives "20以下".
                if (tablePriceModel.min > 0 && tablePriceModel.max > 0) { //最大最小都不空
                    list.add("${tablePriceModel.min}-${tablePriceModel.max}")
                } else if (tablePriceModel.max > 0) { //最小值为空
                    list.add("${tablePriceModel.max}以下")
                } else { //最大值为空
                    list.add("${tablePriceModel.min}以上")
                }
            }
        }
        return list
    }

    fun getMinPriceList(): List<Int> {
        val list: MutableList<Int> = ArrayList()
        tablePrice?.also {
            for (tablePriceModel in it) {
                // Each min is copied unchanged, so a missing lower bound stays 0.
                list.add(tablePriceModel.min)
            }
        }
        return list
    }

    fun getMaxPriceList(): List<Int> {
        val list: MutableList<Int> = ArrayList()
        tablePrice?.also {
            for (tablePriceModel in it) {
                list.add(
                        if (tablePriceModel.max > 0) {
                            tablePriceModel.max
                        } else {
                            Int.MAX_VALUE
                        }
                )

            }
        }
        return list
    }
}
