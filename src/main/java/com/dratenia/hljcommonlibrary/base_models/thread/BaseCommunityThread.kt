/*
 * Models a community thread parsed by Gson and converts its raw media items into BaseMedia
 * wrappers for callers. statisticData tags the thread with its id and a fixed type name. getMedias
 * reads mediaItems, turning each item into either a video or an image based on isVideo.
 */
package com.dratenia.hljcommonlibrary.base_models.thread

import com.google.gson.annotations.SerializedName
import com.dratenia.hljcommonlibrary.base_models.BaseImage
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.base_models.BaseVideo
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface
import com.dratenia.hljcommonlibrary.models.ShareInfo
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityAuthor
import org.joda.time.DateTime

/**
 * The SerializedName alternates let one class read snake_case or camelCase payloads; for example
 * praiseCount is filled from "praised_sum", "praisedSum" or "praiseCount".
 */
open class BaseCommunityThread(val id: Long = 0,
                               val communityPageId: Long = 0,
                               @SerializedName(value = "title", alternate = ["showTitle"]) val title:
                               String? = null,
                               val content: String? = null,
                               @SerializedName(value = "created_at", alternate = ["createdAt"])
                               val createdAt: DateTime? = null,
                               @SerializedName(value = "updated_at", alternate = ["updatedAt"])
                               val updatedAt: DateTime? = null,
                               val author: CommunityAuthor? = null,
                               val mark: BaseMark? = null,
                               @SerializedName(value = "praised_sum", alternate = ["praisedSum",
                                       "praiseCount"])
                               val praiseCount: Int = 0,
                               val followCount: Int = 0,
                               @SerializedName(value = "post_count", alternate = ["postCount"])
                               val postCount: Int = 0,
                               val share: ShareInfo? = null,
                               val coverImage: BaseImage? = null,
                               val mediaItems: List<BaseCommunityMediaItem>? = null) :
        StatisticModelInterface {

    /**
     * Builds a new mutable map on each call, so callers may add keys without affecting later
     * calls; for id 42 it yields data_id=42 and data_type="CommunityThread".
     */
    override fun statisticData(): MutableMap<String, Any> {
        return mutableMapOf("data_id" to id, "data_type" to "CommunityThread")
    }

    /**
     * Returns an empty list when mediaItems is null, and otherwise one BaseMedia per item in the
     * same order, in a new list on each call.
     */
    fun getMedias(): List<BaseMedia> {
        val medias: ArrayList<BaseMedia> = arrayListOf()
        mediaItems?.forEach { media ->
            val baseMedia: BaseMedia = if (media.isVideo) {
                val baseVideo = BaseVideo().apply {
                    videoPath = media.path
                    // For a video, coverPath is the separately stored cover, not the video path.
                    coverPath = media.coverPath
                    width = media.width
                    height = media.height
                }
                BaseMedia(baseVideo)
            } else {
                val baseImage = BaseImage().apply {
                    // For an image, coverPath falls back to path, so an item of kind 1 with path
                    // "a.jpg" becomes an image whose imagePath is "a.jpg".
                    imagePath = media.coverPath
                    width = media.width
                    height = media.height
                }
                BaseMedia(baseImage)
            }
            medias.add(baseMedia)
        }
        return medias
    }
}
