/*
 * Publishes a film trailer as a note. createFilm hands the trailer's medias to uploadMedias and
 * supplies a callback that shows modal progress and sends the map built by getNote through
 * createNote. getNote turns filmTrailer into request fields, and derives an inspirations array and
 * a note_type from the media types. filmTrailer must be set before createFilm is called, because
 * both the upload list and the request body read it.
 */
package com.dratenia.hljnotelibrary.views.activities.trailer

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.models.PreviewVideo
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.upLoad.uploadMedias
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import com.dratenia.hljnotelibrary.models.FilmTrailer
import com.dratenia.hlj_toast.ext.toast

class CreateFilmTrailerVM : BaseVm() {
    val localMedias = mutableListOf<BaseMedia>()
    /**
     * Source for both the upload and the request body; when it is null, getNote sends only
     * note_book_type.
     */
    var filmTrailer: FilmTrailer? = null
    var filmTrailerStr:String? = null

    /**
     * Created on first use, so building the view model does not build the service.
     */
    private val retrofit: NoteServiceKt by lazy { NoteServiceKt.fromWeddingServer() }

    fun createFilm(context: Context) {
        // Passes the media list, a context, a tag and an upload token path; the note request
        // itself sits inside the trailing callback.
        uploadMedias(filmTrailer?.medias, context, "NoteMedia", "p/wedding/home/APIUtils/video_upload_token") {
            showModalProgress(true)
            requestMix({
                retrofit.createNote(getNote())
            }) {
                loadingType = 1
                // On success the view model reloads through fetch and shows a toast; on error only
                // a toast is shown.
                success {
                    fetch()
                    toast("发布成功")
                }
                error {
                    toast("发布失败")
                }
            }
        }
    }

    /**
     * Keys are added only for values that are present, so a missing title, content or expectTime
     * leaves that field out of the body rather than sending null.
     */
    private fun getNote(): MutableMap<String, Any> {
        val hashMap = hashMapOf<String, Any>()
        hashMap["note_book_type"] = 4
        filmTrailer?.run {
            content?.run {
                hashMap["content"] = this
            }
            title?.run {
                hashMap["title"] = this
            }
            medias?.let {
                // These flags decide note_type below. Media of type 2 go out as video entries,
                // type 1 as photo entries, and any other type is skipped.
                var haveVideo = false
                var haveImages = false
                val inspirations = JsonArray()
                it.forEach {
                    if (it.type == 2) {
                        haveVideo = true
                        inspirations.add(JsonObject().apply {
                            add("media", JsonObject().apply {
                                addProperty("type", it.type)
                                add("video", JsonObject().apply {
                                    (it.video as? PreviewVideo)?.let {
                                        addProperty("cover_path", it.coverImage)
                                        addProperty("height", it.height)
                                        addProperty("origin_path", it.originPath)
                                        addProperty("width", it.width)
                                        addProperty("persistent_id", it.persistentId)
                                    }
                                })
                            })
                        })
                    }
                    if (it.type == 1) {
                        haveImages = true
                        inspirations.add(JsonObject().apply {
                            add("media", JsonObject().apply {
                                addProperty("type", it.type)
                                add("photo", JsonObject().apply {
                                    it.image.let {
                                        addProperty("image_path", it.imagePath)
                                        addProperty("height", it.height)
                                        addProperty("width", it.width)
                                    }
                                })
                            })
                        })
                    }
                }
                // An empty list, or one with no media of type 1 or 2, sends neither inspirations
                // nor note_type.
                if (inspirations.size() > 0)
                    hashMap["inspirations"] = inspirations
                // Example: one type 2 media and two type 1 media give 5; only type 2 gives 3; only
                // type 1 gives 1.
                when {
                    haveImages && haveVideo -> hashMap["note_type"] = 5
                    haveVideo -> hashMap["note_type"] = 3
                    haveImages -> hashMap["note_type"] = 1
                    else -> {
                    }
                }
            }
            // Set only when filmTrailer is non-null, like expect_time, which is sent as a
            // yyyy-MM-dd string.
            hashMap["kind"] = 2
            expectTime?.run {
                hashMap["expect_time"] = toString("yyyy-MM-dd")
            }
        }
        return hashMap
    }
}
