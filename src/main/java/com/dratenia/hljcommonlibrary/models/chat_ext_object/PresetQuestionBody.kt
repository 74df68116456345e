/*
 * Plain payload of a question, its optional reply and optional id.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

data class PresetQuestionBody(
        val id: Long?,
        val question: String,
        val content: String?
)
