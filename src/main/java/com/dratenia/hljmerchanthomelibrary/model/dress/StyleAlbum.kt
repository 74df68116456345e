/*
 * Describes an album with a cover, image and like counts, and an optional brand and merchant, and
 * extends BaseCpmTrack.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.view_tracker.models.BaseCpmTrack

data class StyleAlbum(
        val id: Long = 0L,
        val title: String? = null,
        val coverPhoto: Photo? = null,
        val imgCount: Int = 0,
        val likeCount: Int = 0,
        val brand: Brand? = null,
        val merchant: BaseServerMerchant? = null
) : BaseCpmTrack() {

    /**
     * Defaults to -1, outside any zero-based index; marked transient so serializers that honor it
     * skip it.
     */
    @Transient
    var sectionIndex: Int = -1

}
