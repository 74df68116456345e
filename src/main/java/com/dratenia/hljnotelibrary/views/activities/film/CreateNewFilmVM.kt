/*
 * Publishes a new note from the NewFilm held in newFilm. createFilm first hands newFilm's medias
 * to uploadMedias with an upload-token path, and only in its callback shows a modal progress and
 * sends the map from getNote through NoteServiceKt.createNote. getNote turns NewFilm into request
 * fields: title, content, a JSON array of media entries, a note_type chosen from the kinds of
 * media present, and the ids of the related cases. newFilm should be set before createFilm runs;
 * when it is null the map holds only note_book_type.
 */
package com.dratenia.hljnotelibrary.views.activities.film

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.models.PreviewVideo
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.upLoad.uploadMedias
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import com.dratenia.hljnotelibrary.models.NewFilm
import com.dratenia.hljnotelibrary.models.RelateCase

class CreateNewFilmVM : BaseVm() {

    /**
     * Created lazily, on the first createFilm request.
     */
    private val retrofit: NoteServiceKt by lazy {
        NoteServiceKt()
    }

    var newFilm: NewFilm? = null
    val localMedias = mutableListOf<BaseMedia>()
    val cases = ObservableAdapterList<RelateCase>()
    var newFilmStr: String? = null

    fun createFilm(context: Context) {
        uploadMedias(newFilm?.medias, context, "NoteMedia",
            "p/wedding/home/APIUtils/video_upload_token") {
            // The progress dialog appears only after the upload step calls back, not while media
            // is still uploading.
            showModalProgress(true)
            requestMix({
                retrofit.createNote(getNote())
            }) {
                loadingType = 1
                // On success fetch is called and then a success toast is shown; on error only a
                // failure toast is shown.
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

    private fun getNote(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["note_book_type"] = 4
        newFilm?.let {
            it.content?.let { content ->
                map["content"] = content
            }
            it.title?.let { title ->
                map["title"] = title
            }
            it.medias?.let { medias ->
                val inspirations = JsonArray()
                var hasVideo = false
                var hasImage = false
                for (entity in medias) {
                    if (entity.type == 2) {
                        hasVideo = true
                        val images = JsonObject()
                        val media = JsonObject()
                        media.addProperty("type", entity.type)
                        val video = JsonObject()
                        // If the video is not a PreviewVideo, the entry is still added, with an
                        // empty "video" object.
                        if (entity.video is PreviewVideo) {
                            val previewVideo = entity.video as PreviewVideo
                            video.addProperty("cover_path", previewVideo.coverImage)
                            video.addProperty("height", previewVideo.height)
                            video.addProperty("origin_path", previewVideo.originPath)
                            video.addProperty("width", previewVideo.width)
                            video.addProperty("persistent_id", previewVideo.persistentId)
                        }
                        media.add("video", video)
                        images.add("media", media)
                        inspirations.add(images)
                    }
                    if (entity.type == 1) {
                        hasImage = true
                        val images = JsonObject()
                        val media = JsonObject()
                        media.addProperty("type", entity.type)
                        val image = JsonObject()
                        image.addProperty("image_path", entity.image.imagePath)
                        image.addProperty("height", entity.image.height)
                        image.addProperty("width", entity.image.width)
                        media.add("photo", image)
                        images.add("media", media)
                        inspirations.add(images)
                    }
                }
                // An empty array is left out of the request entirely rather than sent empty.
                if (inspirations.size() > 0) {
                    map["inspirations"] = inspirations
                }
                when {
                    hasVideo && hasImage -> map["note_type"] = 5
                    hasVideo -> map["note_type"] = 3
                    hasImage -> map["note_type"] = 1
                }
            }
            // kind is set only inside the let, so it is absent when newFilm is null.
            map["kind"] = 1
            val caseIds: MutableList<Long> = mutableListOf<Long>()
            // Ids are collected in list order and duplicates are kept; a null or empty cases list
            // leaves set_meal_ids out of the map.
            if (!it.cases.isNullOrEmpty()) {
                for (relateCase in it.cases!!) {
                    caseIds.add(relateCase.id)
                }
            }
            if (caseIds.isNotEmpty()) {
                map["set_meal_ids"] = caseIds
            }
        }
        return map
    }

}
