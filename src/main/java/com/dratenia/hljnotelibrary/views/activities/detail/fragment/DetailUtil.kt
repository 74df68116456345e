/*
 * Computes a display height for a photo or video by scaling its aspect ratio to the device width,
 * then clamping it between three-quarters and four-thirds of that width. All arithmetic is
 * integer, so each division truncates.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment

import com.dratenia.ext_master.deviceWidth
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.models.Video

class DetailUtil {

    companion object {
        /**
         * With deviceWidth 1080, a 1000x2000 photo scales to 2160, which exceeds the 1440 maximum,
         * so this returns 1440.
         */
        fun getHeight(media: Any?): Int {
            val maxHeight = getMaxHeight()
            val minHeight = getMinHeight()
            val realHeight = getRealHeight(media)
            if (realHeight > maxHeight) {
                return maxHeight
            }
            if (realHeight < minHeight) {
                return minHeight
            }
            return realHeight
        }

        fun getMaxHeight(): Int {
            return deviceWidth * 4 / 3
        }

        fun getMinHeight(): Int {
            return deviceWidth * 3 / 4
        }

        fun getRealHeight(media: Any?): Int {
            if (media == null) return deviceWidth
            var width = 0
            var height = 0
            when (media) {
                is Video -> {
                    width = media.width
                    height = media.height
                }
                is Photo -> {
                    width = media.width
                    height = media.height
                }
            }
            // Null media, other types and zero sizes fall back to deviceWidth (a square), which
            // also avoids dividing by zero; multiplying before dividing keeps integer precision.
            return if (width == 0 || height == 0) {
                deviceWidth
            } else height * deviceWidth / width
        }
    }
}
