/*
 * Turns a list of media into upload entries, uploads them with MultiUploader and, on success,
 * writes the returned URLs, sizes and ids back into the same media objects before calling
 * onSuccess. Results are matched to media by position. Each image gives one entry, and the video
 * gives a video entry followed by its cover entry when one is present. So the success handler
 * removes the video and cover results first and shifts later indexes by one. No error callback is
 * passed, so a failure only closes the dialog.
 */
package com.dratenia.hljcorewraplibrary.mvvm.upLoad

import android.content.Context
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.models.PreviewVideo

fun uploadMedias(
    list: List<BaseMedia>?, context: Context, from: String, tokenPath: String?,
    onSuccess: (() -> Unit)?
) {
    var hasVideo = false
    var hasCover = false
    // Holds the index of the last media with a video path; -1 means none was seen.
    var videoIndex = -1
    ArrayList<UploadModel>().apply {
        list?.forEachIndexed { index, baseMedia: BaseMedia ->
            val videoPath = baseMedia.video?.videoPath
            val coverPath = baseMedia.video?.coverImage
            val imagePath = baseMedia.image?.imagePath
            if (!videoPath.isNullOrEmpty()) {
                hasVideo = true
                videoIndex = index
                // Only the video entry carries from and tokenPath; cover and image entries use the
                // defaults.
                this.add(UploadModel(videoPath, from, tokenPath))
                if (!coverPath.isNullOrEmpty()) {
                    hasCover = true
                    this.add(
                        UploadModel(coverPath)
                    )
                }
            }
            if (!imagePath.isNullOrEmpty()) {
                this.add(
                    UploadModel(imagePath)
                )
            }
        }
    }.run {
        MultiUploader(
            context,
            this
        ) { result ->
            result.toMutableList().run results@{
                // Example: media [image, video with cover, image] upload as [image, video, cover,
                // image]; removing result 1 twice leaves [image, image], and the loop below maps
                // result 1 to media 2.
                if (hasVideo && videoIndex > -1) {
                    list?.getOrNull(videoIndex)?.run {
                        PreviewVideo().apply {
                            this@results.getOrNull(videoIndex)?.let {
                                if (!it.url.isNullOrEmpty()) {
                                    this.originPath = it.url
                                    this.videoPath = it.url
                                    this.width = it.videoWidth
                                    this.height = it.videoHeight
                                }
                                if (!it.persistentId.isNullOrEmpty()) {
                                    this.persistentId = it.persistentId
                                }
                                // Removed even when the URL is empty, so the cover result moves
                                // into videoIndex.
                                this@results.remove(it)
                            }
                            if (hasCover) {
                                this@results.getOrNull(videoIndex)?.let {
                                    if (!it.url.isNullOrEmpty()) {
                                        this.coverPath = it.url
                                    }
                                    this@results.remove(it)
                                }
                            }
                        }.apply {
                            video = this
                        }
                    }
                }

                forEachIndexed { temIndex, hljUploadResult ->
                    // results after the video belong to the media one position further on
                    var index = temIndex
                    if (hasVideo && videoIndex > -1 && temIndex >= videoIndex) {
                        index++
                    }
                    // Media without an image, or results with an empty URL, leave the media
                    // unchanged.
                    list?.getOrNull(index)?.image?.takeIf { !hljUploadResult.url.isNullOrEmpty() }
                        ?.run {
                            this.imagePath = hljUploadResult.url
                            this.width = hljUploadResult.width
                            this.height = hljUploadResult.height
                        }
                }
            }
            onSuccess?.invoke()
        }
    }.upload()
}
