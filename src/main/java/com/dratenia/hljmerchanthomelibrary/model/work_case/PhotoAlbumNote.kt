/*
 * Carries an album note's id, title and month tag and copies them through an Android Parcel in
 * that order. Gson reads the tag from month_tag or monthTag.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PhotoAlbumNote(
    val id: Long = 0,
    val title: String?,
    @SerializedName(value = "month_tag", alternate = ["monthTag"])
    val monthTag: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(monthTag)
    }

    companion object CREATOR : Parcelable.Creator<PhotoAlbumNote> {
        override fun createFromParcel(parcel: Parcel): PhotoAlbumNote {
            // Reads a long, a string and a string in the order writeToParcel wrote them. title and
            // monthTag may come back null.
            return PhotoAlbumNote(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhotoAlbumNote?> {
            return arrayOfNulls(size)
        }
    }

}
