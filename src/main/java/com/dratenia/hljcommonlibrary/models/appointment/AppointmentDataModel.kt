/*
 * Carries the JSON data for a merchant appointment dialog, read by Gson through snake_case keys.
 * The JSON key "type" fills fromType, and "items" fills privileges, which is kept as a raw string.
 */
package com.dratenia.hljcommonlibrary.models.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentDataModel(
        @SerializedName(value = "merchant_id")
        var merchantId: Long,
        @SerializedName(value = "merchant_user_id")
        val merchantUserId: Long,
        @SerializedName(value = "from_id")
        val fromId: Long,
        @SerializedName(value = "type")
        val fromType: Int,
        @SerializedName(value = "dialog_mode")
        val dialogMode: Int,

        @SerializedName(value = "items")
        val privileges: String?,
        val title: String?,
        @SerializedName(value = "button_name")
        val buttonName: String?,
        val tip: String? = null)
