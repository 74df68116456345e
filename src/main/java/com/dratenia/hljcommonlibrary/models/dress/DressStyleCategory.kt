package com.dratenia.hljcommonlibrary.models.dress

//禾金样式分类
open class DressStyleCategory(
        val id: Long = 0,
        val name: String? = null,
        val num: Int = 0
)
