/*
 * Backs a photo/video note editor: it loads hotel halls, random topics and random marks at the
 * same time, then uploads the note's local media and posts the note. loadData refills the list
 * fields from three parallel requests. The screen fills in note, and setSelectMarks copies the
 * chosen marks into it. createNote first runs uploadMedias, which writes the returned URLs and
 * sizes back into note's media. Only after that does buildNoteParams turn note into the request
 * map. setSelectMarks has to run before createNote, or the chosen marks are not sent.
 */
package com.dratenia.hljnotelibrary.views.activities.create

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.base_models.BaseCategoryMark
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.base_models.BaseProperty
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.note.NoteMark
import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcommonlibrary.models.work.WorkGroupMark
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getMerchantUser
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljcorewraplibrary.mvvm.net.model.Zip3
import com.dratenia.hljcorewraplibrary.mvvm.upLoad.MultiUploader
import com.dratenia.hljcorewraplibrary.mvvm.upLoad.UploadModel
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import kotlinx.coroutines.async

class CreatePhotoNoteVM : BaseVm() {
    companion object

    /**
     * Created lazily on first use, so no service is built until a request is made.
     */
    val retrofit: NoteServiceKt by lazy { NullOnEmptyConverterFactory.retrofit(NoteServiceKt::class.java) }

    var isHotel = false //是否为酒店相册
    /**
     * propertyId decides which of the topic and mark requests loadData sends, through
     * BaseProperty.isContent and BaseProperty.isWeddingDressPhoto.
     */
    var propertyId = 0L
    var note: Note? = null
    var noteStr: String? = null

    val localMedias = mutableListOf<BaseMedia>()

    /**
     * Filled in step with mStringList, so index i in both lists refers to the same hall.
     */
    val mHallList = mutableListOf<HotelHall>()

    val mStringList = mutableListOf<String>()

    val noteTopics = mutableListOf<NoteTopic>()

    /**
     * Holds the children with non-empty names of every group in groupMarks, flattened into one
     * list.
     */
    val marks = mutableListOf<BaseCategoryMark>()

    /**
     * titleMarks and bottomMarks are the marks the user chose; getSelectMark joins them with the
     * title marks first.
     */
    val titleMarks = ArrayList<BaseCategoryMark>()
    val bottomMarks = ArrayList<BaseCategoryMark>()
    val groupMarks = mutableListOf<WorkGroupMark>()

    var allMarks: ArrayList<WorkGroupMark>? = null

    fun loadData() {
        requestMix({
            // Each async block turns its own exception into null, so one failed request never
            // cancels the others or fails the whole call; that slot in Zip3 is just null.
            val one = async {
                if (isHotel) {
                    try {
                        retrofit.getHallList(getMerchantUser()?.merchantId, 1, 10000)
                            .check()
                    } catch (e: Exception) {
                        null
                    }
                } else null
            }
            val two = async {
                if (BaseProperty.isContent(propertyId)) {
                    try {
                        retrofit.randomTopics(15).check()
                    } catch (e: Exception) {
                        null
                    }
                } else null
            }

            val three = async {
                // The try also covers the property check, so an exception thrown there is
                // swallowed as well.
                try {
                    if (BaseProperty.isWeddingDressPhoto(propertyId)) {
                        retrofit.randomMarks(10).check()
                    } else null
                } catch (e: Exception) {
                    null
                }
            }

            // Waits for all three requests, so the success block sees every result at once.
            Zip3(one.await(), two.await(), three.await())
        }, {
            loadingType = 1
            success {
                // Clears every list before refilling it, so calling loadData again does not
                // duplicate entries.
                mHallList.clear()
                mStringList.clear()
                noteTopics.clear()
                marks.clear()
                groupMarks.clear()
                // Halls are read from the response's data field, while topics and group marks
                // arrive as plain lists.
                it.one?.data?.forEach {
                    hall: HotelHall ->
                    mHallList.add(hall)
                    mStringList.add(hall.name)
                }
                it.two?.let {
                    noteTopics.addAll(it)
                }
                it.three?.let {
                    groupMarks.addAll(it)
                    groupMarks.forEach {
                        groupMark: WorkGroupMark ->
                        groupMark.children?.forEach {
                            mark: BaseCategoryMark ->
                            if (!mark.name.isNullOrEmpty()) {
                                marks.add(mark)
                            }
                        }
                    }
                }
                fetch()
            }
        })
    }

    fun createNote(context: Context) {
        // The create request starts only from the upload's success callback, because
        // buildNoteParams reads the uploaded URLs that uploadMedias writes into note.
        uploadMedias(context) {
            showModalProgress(true)
            requestMix({
                retrofit.createNote(buildNoteParams()).check()
            }, {
                loadingType = 1
                success {
                    // Emits the server result with code 115, then shows a success toast.
                    emit(115, it)
                    toast("发布成功")
                }

                error {
                    toast("发布失败")
                }
            })
        }
    }

    /**
     * Builds a new list on each call; a mark that is in both source lists appears twice.
     */
    fun getSelectMark() = ArrayList<BaseCategoryMark>().apply {
        addAll(titleMarks)
        addAll(bottomMarks)
    }

    /**
     * Does nothing when note is null; otherwise it replaces noteMarks with one NoteMark per
     * selected mark, taking the id from markId.
     */
    fun setSelectMarks() {
        note?.noteMarks?.clear()
        note?.noteMarks = ArrayList<NoteMark>().apply {
            getSelectMark().forEach {
                NoteMark().apply {
                    this.id = it.markId
                    this.name = it.name
                    add(this)
                }
            }
        }
    }

    /**
     * Adds a field only when it is set. Coordinates must be greater than zero, so a longitude of
     * 0.0 or a negative value is left out. note_book_type is always 4.
     */
    fun buildNoteParams() = HashMap<String, Any>().apply {
        put("note_book_type", 4)
        note?.run {
            if (content != null) {
                put("content", content)
            }
            if (longitude > 0) {
                put("longitude", longitude)
            }
            if (latitude > 0) {
                put("latitude", latitude)
            }
            if (address != null) {
                put("address", address)
            }
            if (noteTopicId > 0) {
                put("note_topic_id", noteTopicId)
            }
            if (title != null) {
                put("title", title)
            }
            // Marks are sent as a JSON array of {id, name}, and an empty list leaves out the marks
            // key.
            if (noteMarks != null) {
                val jsonArray = JsonArray()
                noteMarks.forEach {
                    JsonObject().apply {
                        addProperty("id", it.id)
                        addProperty("name", it.name)
                        jsonArray.add(this)
                    }
                }
                if (jsonArray.size() > 0) {
                    put("marks", jsonArray)
                }
            }
            if (hotelHallId > 0) {
                put("hotel_hall_id", hotelHallId)
            }
            // These flags record which media kinds were serialized and decide note_type below.
            var hasVideo = false
            var hasRealPhoto = false
            if (inspirations != null) {
                val jsonArray = JsonArray()
                inspirations.forEach {
                    it.noteMedia.run {
                        // Media of type 2 is written as a video object and type 1 as a photo
                        // object; any other type is skipped.
                        if (type == 2) {
                            val inspirationJson = JsonObject()
                            val mediaJson = JsonObject()
                            mediaJson.addProperty("type", type)
                            val videoJson = JsonObject()
                            videoJson.addProperty("cover_path", video.coverPath)
                            videoJson.addProperty("height", video.height)
                            videoJson.addProperty("origin_path", video.videoPath)
                            videoJson.addProperty("width", video.width)
                            videoJson.addProperty("persistent_id", video.persistentId)
                            mediaJson.add("video", videoJson)
                            inspirationJson.add("media", mediaJson)
                            jsonArray.add(inspirationJson)
                            hasVideo = true
                        }
                        if (type == 1) {
                            val inspirationJson = JsonObject()
                            val mediaJson = JsonObject()
                            mediaJson.addProperty("type", type)
                            val photoJson = JsonObject()
                            photoJson.addProperty("image_path", photo.imagePath)
                            photoJson.addProperty("height", photo.height)
                            photoJson.addProperty("width", photo.width)
                            mediaJson.add("photo", photoJson)
                            inspirationJson.add("media", mediaJson)
                            jsonArray.add(inspirationJson)
                            hasRealPhoto = true
                        }
                    }
                }
                // An inspiration list that yields no entries leaves out the inspirations key.
                if (jsonArray.size() > 0) {
                    put("inspirations", jsonArray)
                }
            }
            when {
                // For example, one video plus one photo gives 5, videos alone give 3 and photos
                // alone give 1; with no media, note_type is not sent.
                hasVideo && hasRealPhoto -> put("note_type", 5)
                hasVideo -> put("note_type", 3)
                hasRealPhoto -> put("note_type", 1)
            }

        }

    }

    /**
     * Queues uploads per inspiration in this order: the video, then its cover, then the photo.
     * Only the video upload is given NoteMedia and a separate token path; covers and photos use
     * the default UploadModel.
     */
    private fun uploadMedias(context: Context, onSuccess: () -> Unit) {
        var hasVideo = false
        var hasCover = false
        val uploadModels = ArrayList<UploadModel>()
        note?.inspirations?.forEach {
            val video = it.noteMedia?.video
            val coverPath = video?.coverPath
            val videoPath = video?.videoPath
            val imagePath = it.noteMedia?.photo?.imagePath
            // A cover is queued only along with a video, so a cover without a video path is never
            // uploaded.
            if (!videoPath.isNullOrEmpty()) {
                hasVideo = true
                uploadModels.add(
                    UploadModel(videoPath,
                        "NoteMedia",
                        "p/wedding/home/APIUtils/video_upload_token")
                )
                if (!coverPath.isNullOrEmpty()) {
                    hasCover = true
                    uploadModels.add(UploadModel(coverPath))
                }
            }
            if (!imagePath.isNullOrEmpty()) {
                uploadModels.add(UploadModel(imagePath))
            }
        }
        // The callback expects results in the same order as uploadModels; for example, [video,
        // cover, photo, photo] gives four results and the last two go to inspirations 1 and 2.
        MultiUploader(context = context,
            list = uploadModels,
            onSuccess = {
                val results = it.toMutableList()
                if (hasVideo) {
                    // The first result is written to the video of the first inspiration, not to
                    // the inspiration that queued it.
                    val firstVideo = note?.inspirations?.firstOrNull()?.noteMedia?.video
                    firstVideo?.let { video ->
                        results.firstOrNull()?.let { result ->
                            if (!result.url.isNullOrEmpty()) {
                                video.originPath = result.url
                                video.width = result.videoWidth
                                video.height = result.videoHeight
                            }
                            if (!result.persistentId.isNullOrEmpty()) {
                                video.persistentId = result.persistentId
                            }
                            // The video's result is removed even when it has no URL, so the next
                            // result can be taken as the cover.
                            results.remove(result)
                        }
                    }
                    if (hasCover) {
                        val firstCover = note?.inspirations?.firstOrNull()?.noteMedia
                        firstCover?.let { cover ->
                            results.firstOrNull()?.let { result ->
                                val videoCover = cover.video
                                if (!result.url.isNullOrEmpty()) {
                                    // The cover result is removed only when it has a URL;
                                    // otherwise it stays and is later matched to a photo slot.
                                    videoCover.coverPath = result.url
                                    results.remove(result)
                                }
                            }
                        }
                    }
                }
                // the video, if any, is the first inspiration, so photo results start one slot later
                results.forEachIndexed { index, result ->
                    val noteMedia = note?.inspirations?.getOrNull(index + if (hasVideo) {
                        1
                    } else {
                        0
                    })?.noteMedia
                    // Only inspirations that have a photo are updated, and a result with an empty
                    // URL leaves the local path in place.
                    noteMedia?.photo?.let { photo ->
                        if (!result.url.isNullOrEmpty()) {
                            photo.imagePath = result.url
                            photo.width = result.width
                            photo.height = result.height
                        }
                    }
                }
                onSuccess()
            }).upload()
    }

}
