/*
 * Carries one style entry with its review state, counts, cover image and flags, and flattens it
 * into a Parcel for Android. Equality uses only id, title and status, so two copies that differ in
 * other fields compare equal and hash alike. The writer and CREATOR must keep the same field
 * order.
 */
package com.dratenia.hljcommonlibrary.models.dress

import android.os.Parcel
import android.os.Parcelable
import com.dratenia.hljcommonlibrary.base_models.BaseImage

//禾金样式
data class DressStyle(
        val id: Long = 0,
        val title: String? = null,
        val collectNum: Int = 0,
        val clickRate: Double = 0.0,
        val pendingStatus: Int = 0, //状态，0-无修改，1-待审核，2-审核拒绝
        val status: Int = 0, //审核状态，-1：未通过，1：审核通过
        val reason: String? = null,
        val coverPhoto: BaseImage? = null,
        val isSoldOut: Boolean = false,//是否售罄
        val isMainStoreSync: Boolean = false,//是否是同步主店
        val isSetMealWindow: Boolean = false //是否是套餐橱窗
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DressStyle
        return id == other.id
                && title == other.title
                && status == other.status
    }

    /**
     * Combines the same three fields that equals checks, so equal objects always get the same
     * hash; a null title adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.title)
        dest.writeInt(this.collectNum)
        dest.writeDouble(this.clickRate)
        dest.writeInt(this.pendingStatus)
        dest.writeInt(this.status)
        dest.writeString(this.reason)
        // A null coverPhoto is recorded here and comes back as null when read.
        dest.writeParcelable(this.coverPhoto, flags)
        // Each flag is written as an int, 1 for true and 0 for false; the reader maps any non-zero
        // value back to true.
        dest.writeInt((if (isSoldOut) 1 else 0))
        dest.writeInt((if (isMainStoreSync) 1 else 0))
        dest.writeInt((if (isSetMealWindow) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DressStyle> = object : Parcelable.Creator<DressStyle> {
            override fun createFromParcel(source: Parcel): DressStyle {
                // Reads the fields in exactly the order writeToParcel wrote them, and rebuilds the
                // cover image with this class's class loader.
                return DressStyle(
                        source.readLong(),
                        source.readString(),
                        source.readInt(),
                        source.readDouble(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readParcelable(DressStyle::class.java.classLoader),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DressStyle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
