/*
 * Groups style albums under a named tab, where isSelect is the only mutable field.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

data class StyleAlbumTab(
        val id: Long = 0,
        val name: String? = null,
        val num: Int = 0,
        val sex: Int = 1,
        var isSelect: Boolean = false,
        val styleList: List<StyleAlbum> = listOf()
)
