/*
 * Retrofit endpoints for note topics: createService builds a proxy from HljHttp.getRetrofit(),
 * getSearchMarks loads the topic tabs and getTopicList searches topics.
 */
package com.dratenia.hljnotelibrary.api

import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface NoteVideoService {

    companion object {
        fun createService(): NoteVideoService = HljHttp.getRetrofit().create(NoteVideoService::class.java)
    }
    @GET("hps/admin/note/noteTopic/searchTopic")
    suspend fun getTopicList(@QueryMap map: HashMap<String, Any>): BaseResponse<ListResponse<List<NoteTopic>>>

    @GET("hps/admin/note/noteTopic/topicTabs")
    suspend fun getSearchMarks(): BaseResponse<List<BaseMark>>
}
