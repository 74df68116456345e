/*
 * Extends the paged ListResponse with an optional category list read from the JSON key
 * "category_list". The paging fields and data pass unchanged to the parent constructor.
 */
package com.dratenia.hljmerchanthomelibrary.model.merchant

import com.google.gson.annotations.SerializedName
import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse

class MerchantHomeCaseListResponse<T>(
    totalCount: Int,
    pageCount: Int,
    currentPage: Int,
    hasNext: Boolean,
    data: T,
    @SerializedName("category_list") val categoryList: List<Mark>?
) : ListResponse<T>(totalCount, pageCount, currentPage, hasNext, data)
