/*
 * Editable preset question and reply whose setters set isEdit only when the text really changes;
 * question_id and is_custom map the JSON keys.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class PresetQuestion(val id:Long=0L,
                          var question: String,//问题
                          var content: String?,//回复内容
                          @SerializedName( "question_id")
                          var questionId: Long?,
                          @SerializedName( "is_custom")
                          var isCustom:Boolean=false,//是否为自定义问题
                          var isEdit:Boolean=false) {


    /**
     * Passing the same text leaves isEdit as it was.
     */
    fun setCustomQuestion(question: String) {
        if (TextUtils.equals(this.question, question)) {
            return
        }
        this.question = question
        isEdit = true
    }

    fun setCustomContent(content: String) {
        // Null and empty count as equal here, because TextUtils.equals(null, "") is false and
        // would otherwise mark an edit.
        if (TextUtils.isEmpty(this.content) && TextUtils.isEmpty(content)) {
            return
        }
        if (TextUtils.equals(this.content, content)) {
            return
        }
        this.content = content
        isEdit = true
    }
}
