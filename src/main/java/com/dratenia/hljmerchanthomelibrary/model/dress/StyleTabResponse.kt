package com.dratenia.hljmerchanthomelibrary.model.dress

/**
 * 套餐分类
 */
data class StyleTabResponse(
        val totalNum: Int = 0,
        val categoryDetail: List<StyleAlbumTab> = listOf()
)
