/*
 * Reply to a preset question, linked by question_id, which can turn itself into a Gson JSON tree.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.dratenia.hljcommonlibrary.utils.GsonUtil

data class PresetQADetail(@SerializedName("question_id")
                          val questionId:Long?,//问题ID
                          val entrance:String?,//回复标题
                          val content:String?) {//回复
    /**
     * 转换为Json
     */
    fun toJson(): JsonElement {
        // Keys follow SerializedName, so questionId is written as question_id.
        val gson = GsonUtil.getGsonInstance();
        return gson.toJsonTree(this)
    }
}
