/*
 * Combines poster data, an HX quote flag and common settings, and derives the values that callers
 * read from them. Each poster getter filters posterData.floors through PosterUtil.getPosterList
 * with a fixed site key and false. The getters recompute on every access and return null when
 * posterData is null.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData
import com.dratenia.hljhttplibrary.utils.PosterUtil
import com.dratenia.hljmerchanthomelibrary.model.setting.CommonSettingWrap

class HotelChannelZip(var posterData: PosterData?,
                      var hxQuote: HXQuote?,
                      var commonSettingWrap: CommonSettingWrap?){
    /**
     * False both when hxQuote is null and when its flag is false.
     */
    val isHxQuoteEnable: Boolean
        get() = this.hxQuote?.isEnable ?: false

    /**
     * Returns the whole filtered list for the theme key, unlike the single-poster getters below.
     */
    val themePosters: List<Poster>?
        get() {
            this.posterData?.let {
                return PosterUtil.getPosterList(it.floors,
                        "SITE_HOTEL_THEME",
                        false)
            }
            return null
        }

    val offerPoster: Poster?
        get() {
            this.posterData?.let {
                val posterList = PosterUtil.getPosterList(it.floors,
                        "SITE_HOTEL_HOMEPAGE_PRICE",
                        false)
                // Takes only the first match, so an empty or null list yields null.
                return posterList?.firstOrNull()
            }
            return null
        }

    val hotelAllPoster: Poster?
        get() {
            this.posterData?.let {
                val posterList = PosterUtil.getPosterList(it.floors,
                        "SITE_SUSPENDED_BUTTON",
                        false)
                return posterList?.firstOrNull()
            }
            return null
        }

    val feedsPoster: Poster?
        get() {
            this.posterData?.let {
                val posterList = PosterUtil.getPosterList(it.floors,
                        "SITE_INSERT_BLOCK",
                        false)
                return posterList?.firstOrNull()
            }
            return null
        }
}
