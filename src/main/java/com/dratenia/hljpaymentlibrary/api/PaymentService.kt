/*
 * Declares two Retrofit suspend GET calls that fetch a cash flow's status by id; they differ only
 * in path, and the view model picks one by whether the merchant user is a main account.
 */
package com.dratenia.hljpaymentlibrary.api

import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljpaymentlibrary.models.PaymentProgressModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentServiceKt {
    @GET("p/wedding/admin/APIMerchantOrder/CashFlowStatus")
    suspend fun checkCashFlowStatus(@Query("cashFlowId") cashFlowId: Long): BaseResponse<PaymentProgressModel>

    @GET("p/wedding/mainadmin/APIMerchantOrder/CashFlowStatus")
    suspend fun checkMainCashFlowStatus(@Query("cashFlowId") cashFlowId: Long): BaseResponse<PaymentProgressModel>
}
