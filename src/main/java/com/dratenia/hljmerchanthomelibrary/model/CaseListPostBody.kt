/*
 * Carries a merchant id, certified value, and paging values, plus nullable tag id lists and price
 * bounds.
 */
package com.dratenia.hljmerchanthomelibrary.model

class CaseListPostBody(
        val merchantId:Long,
        val certified:Int,
        val styleTagIds:List<Long>?,
        val placeTagIds:List<Long>?,
        val referencePriceMin:Double?,
        val referencePriceMax:Double?,
        val pageNum:Int,
        val pageSize:Int
)
