/*
 * Pairs optional poster data with a raw JSON object, and picks one feed poster out of the poster
 * floors.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.google.gson.JsonObject
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData
import com.dratenia.hljhttplibrary.utils.PosterUtil

class HotelResultZip constructor(
    var posterData: PosterData?,
    var jsonObject: JsonObject?
) {

    /**
     * Returns null if posterData is null or if no poster is found for the "SITE_INSERT_BLOCK" key;
     * otherwise returns the first match.
     */
    fun getFeedsPoster(): Poster? {
        return posterData?.let {
            PosterUtil.getPosterList(
                it.floors,
                "SITE_INSERT_BLOCK",
                false
            )
        }?.firstOrNull()
    }
}
