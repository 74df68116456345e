package com.dratenia.hljcorewraplibrary.mvvm.component.model

/**
 * 相册 适配器 item model
 */
interface TopAlbumInterface {
    /**
     * 相册名称
     */
    fun getSingleListTitle(): String
    /**
     * 设置相册选中状态
     */
    fun setSingleListSelect(isSelect: Boolean)
    /**
     * 判断相册是否被选中
     */
    fun isSingleListSelect(): Boolean
    /**
     * 相册缩略图
     */
    fun getImagePath(): String
    /**
     * 相册中图片数量
     */
    fun getNumber(): Int
}
