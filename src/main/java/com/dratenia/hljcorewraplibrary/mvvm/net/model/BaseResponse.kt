/*
 * A Gson envelope holding the status, nullable data and the server time under either key; success
 * means status.retCode is 0.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    val status: Status,
    val data: T?,
    @SerializedName(value = "current_time", alternate = ["currentTime"])
    val currentTime: Long
) {
    fun isSuccess(): Boolean {
        return status.retCode == 0
    }
}
