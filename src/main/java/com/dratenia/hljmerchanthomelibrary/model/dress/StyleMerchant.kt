/*
 * Carries merchant style data and passes it between Android components as a Parcelable.
 * writeToParcel writes activeStylePcount first, then each nullable field as an int flag (1 for
 * present, 0 for null) followed by its data. Creator.createFromParcel reads that same sequence
 * back in the same order, so both methods must change together.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

import android.os.Parcel
import android.os.Parcelable

import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant

data class StyleMerchant(
        val activeStylePcount: Int = 0,
        val privilege: Privilege?,
        val extendInfo: ExtendInfo?,
        val merchantTags: List<BaseMark>?
) : BaseServerMerchant(), Parcelable {

    class Creator : Parcelable.Creator<StyleMerchant> {
        override fun createFromParcel(source: Parcel): StyleMerchant {
            val activeStylePcount = source.readInt()
            // A non-zero flag means a Privilege was written right after it; zero means null, and
            // nothing follows.
            val privilege = if (source.readInt() != 0) Privilege.CREATOR.createFromParcel(
                    source
            ) else null
            val extendInfo = if (source.readInt() != 0) ExtendInfo.CREATOR.createFromParcel(
                    source
            ) else null
            // The flag comes first, then the element count. A two-tag list arrives as 1, 2, tag,
            // tag, and an empty list arrives as 1, 0, which rebuilds an empty list rather than
            // null.
            val merchantTags: ArrayList<BaseMark>? = if (source.readInt() != 0) {
                val merchantTagsSize = source.readInt()
                ArrayList<BaseMark>(merchantTagsSize)
                        .apply {
                            // (0 until merchantTagsSize).count() equals merchantTagsSize, so this
                            // reads one element for each one written.
                            repeat((0 until merchantTagsSize).count()) {
                                add(
                                        source.readParcelable(
                                                StyleMerchant::class.java.classLoader
                                        )
                                )
                            }
                        }
            } else null
            return StyleMerchant(
                    activeStylePcount,
                    privilege,
                    extendInfo,
                    merchantTags
            )
        }

        override fun newArray(size: Int): Array<StyleMerchant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleMerchant> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(activeStylePcount)
        if (privilege != null) {
            dest.writeInt(1)
            privilege!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (extendInfo != null) {
            dest.writeInt(1)
            extendInfo!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (merchantTags != null) {
            dest.writeInt(1)
            dest.writeInt(merchantTags!!.size)
            for (value: BaseMark? in merchantTags) {
                dest.writeParcelable(value, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
