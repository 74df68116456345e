/*
 * The server status block; Gson reads the code from RetCode, code or retCode, and reads the time
 * from either key.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.model

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName(value = "RetCode", alternate = ["code", "retCode"])
    val retCode: Int,
    val msg: String,
    @SerializedName(value = "current_time", alternate = ["currentTime"])
    val currentTime: Long
)
