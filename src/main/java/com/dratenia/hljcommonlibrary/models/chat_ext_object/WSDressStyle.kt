/*
 * Parcelable dress style with an id, a title and a required cover photo.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WSDressStyle(
    val id: Long,
    val title: String,
    val coverPhoto: DressStylePhoto
):Parcelable
