/*
 * Parcelable photo record holding its width, height and media path.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DressStylePhoto(val width:Int,val height:Int,val mediaPath:String):Parcelable
