/*
 * Describes a video by its path, cover path and size, and can be sent through Android parcels.
 * writeToParcel writes id, title, path, coverPath, width and height in one fixed order, and
 * CREATOR reads them back in that same order, so adding a field means changing both.
 */
package com.dratenia.hljcommonlibrary.models.merchant

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation lets Gson fill coverPath from a JSON key named either coverPath or
 * cover_path.
 */
data class VisitVideo(
        val id: Long = 0,
        val title: String?,
        val path: String?,
        @SerializedName(value = "coverPath", alternate = arrayOf("cover_path"))
        val coverPath: String?,
        val width: Int = 0,
        val height: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(path)
        dest.writeString(coverPath)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VisitVideo> = object : Parcelable.Creator<VisitVideo> {
            // The named arguments run in the order listed, which must match the order in
            // writeToParcel.
            override fun createFromParcel(`in`: Parcel): VisitVideo {
                return VisitVideo(
                        id = `in`.readLong(),
                        title = `in`.readString(),
                        path = `in`.readString(),
                        coverPath = `in`.readString(),
                        width = `in`.readInt(),
                        height = `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<VisitVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
