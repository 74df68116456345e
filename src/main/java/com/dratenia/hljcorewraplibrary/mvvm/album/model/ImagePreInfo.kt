/*
 * Carries one album item's preview data and selection state, and moves it through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, because a Parcel has no field names and reads go strictly by position. Adding, removing
 * or reordering a property means changing both methods to match, or every later field is read from
 * the wrong bytes.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hlj_image_preview.preview.model.ImagePreviewDefaultType

data class ImagePreInfo(
    override var id: Long = 0,
    override var imagePath: String = "",
    override var videoPath: String = "",
    override var type: Int = 0,
    override var previewBounds: Rect = Rect(),
    override var defaultRectType: ImagePreviewDefaultType = ImagePreviewDefaultType.IN,
    override var height: Int = 0,
    override var width: Int = 0,
    override var title: String = "",
    var swipeBack: Boolean = true,
    var isSelect: Boolean = false,
    var selectNum: Int = 0,
    var isMax: Int = 0,
    var videoSizeWhenMax: Int = 0,
    var duration: Long = 0,
    override var cutPath: String = ""
) : ImagePreViewInfo, Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePreInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ImagePreInfo> {
        override fun createFromParcel(`in`: Parcel): ImagePreInfo {
            // Arguments follow writeToParcel's order exactly. A null string read back becomes "",
            // and the enum is looked up by its stored name, falling back to IN only if that name
            // is null.
            return ImagePreInfo(
                `in`.readLong(),
                `in`.readString() ?: "",
                `in`.readString() ?: "",
                `in`.readInt(),
                Rect.CREATOR.createFromParcel(`in`),
                ImagePreviewDefaultType.valueOf(`in`.readString() ?: ImagePreviewDefaultType.IN.name),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString() ?: "",
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readLong(),
                `in`.readString() ?: ""
            )
        }

        /**
         * Only allocates slots; every entry starts as null until the caller fills it.
         */
        override fun newArray(size: Int): Array<ImagePreInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(imagePath)
        parcel.writeString(videoPath)
        parcel.writeInt(type)
        // The Rect writes itself in its own layout, which Rect.CREATOR reads back at the same
        // position.
        previewBounds.writeToParcel(parcel, 0)
        // The enum is stored by name, so renaming a constant makes valueOf throw when an older
        // parcel is read.
        parcel.writeString(defaultRectType.name)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeString(title)
        // Booleans travel as 1 or 0 and are read back as true for any nonzero int.
        parcel.writeInt(if (swipeBack) 1 else 0)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(selectNum)
        parcel.writeInt(isMax)
        parcel.writeInt(videoSizeWhenMax)
        parcel.writeLong(duration)
        parcel.writeString(cutPath)
    }
}
