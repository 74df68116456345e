/*
 * Parcelable hotel work summary; Gson fills the private BaseImage from the coverPath key, while
 * coverPath exposes only its image path.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dratenia.hljcommonlibrary.base_models.BaseImage
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrackHotelWork(
        val id: Long,
        val title: String?,
        val commonItems: String?,
        val actualPrice: Double,
        val tableNum: Int,
        @SerializedName("coverPath") private val _coverPath: BaseImage?
) : Parcelable {
    /**
     * Null when no cover image was supplied.
     */
    val coverPath: String? get() = _coverPath?.imagePath
}
