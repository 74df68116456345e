/*
 * Holds one feed item as a type tag plus raw JSON, and turns that JSON into a typed object only
 * when asked. getEntityObj parses lazily through parseEntityObj, which uses entityType and the
 * Entity constants to pick the target class, then caches the result in entityObject. An unknown
 * type, a null entity or a Gson failure leaves the cache null, so the next call parses again.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

import com.google.gson.JsonElement
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.utils.GsonUtil

data class StyleFeed(
        val entityType: String?,
        val entity: JsonElement?
) {

    /**
     * This is not a constructor property, so it is left out of equals, hashCode, toString and
     * copy, and a copied feed starts with no cached object.
     */
    private var entityObject: Any? = null

    fun getEntityObj(): Any? {
        if (entityObject == null) {
            parseEntityObj()
        }
        return entityObject
    }

    private fun parseEntityObj() {
        if (entityObject != null) {
            return
        }

        try {
            // Matching is exact and case-sensitive: "poster" matches no branch, and the result
            // stays null.
            when (entityType) {
                Entity.POSTER -> {
                    entityObject = entity?.let {
                        try {
                            GsonUtil.getGsonInstance()
                                    .fromJson(it, Poster::class.java)
                        } catch (e: Exception) {
                            // A malformed entity is logged and stored as null instead of being
                            // thrown to the caller.
                            e.printStackTrace()
                            null
                        }
                    }
                }
                Entity.SET_MEAL_STYLE -> {
                    entityObject = entity?.let {
                        try {
                            GsonUtil.getGsonInstance()
                                    .fromJson(it, StyleAlbum::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                Entity.COMMENT -> {
                    entityObject = entity?.let {
                        try {
                            GsonUtil.getGsonInstance()
                                    .fromJson(it, DressComment::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object Entity {
        const val POSTER = "Poster"
        const val SET_MEAL_STYLE = "setMealStyle"
        const val COMMENT = "comment"
    }
}
