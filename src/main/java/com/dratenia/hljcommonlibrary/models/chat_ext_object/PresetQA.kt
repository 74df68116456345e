package com.dratenia.hljcommonlibrary.models.chat_ext_object

/**
 * 预设 针对用户提出的问题的回复    每一个回复中，会有回复指定的问题
 */
data class PresetQA(
        val title: String?,
        val detail: List<PresetQADetail>?)
