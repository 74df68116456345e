package com.dratenia.hlj_photo.model

/**
 * Same filter settings as LocalMediaBuilder, without the callback slots.
 */
class SuspendLocalMediaBuilder {
    /**
     * 最大视频时长
     */
    var videoMax: Long = 0

    /**
     * 最小视频时长
     */
    var videoMin: Long = 0

    /**
     * 最小文件宽度(图片)
     */
    var minWidth: Int = 0

    /**
     * 最小文件高度(图片)
     */
    var minHeight: Int = 0

    /**
     * 是否显示GIF (默认显示)
     */
    private var gif: Boolean = true

    fun showGif(gif: Boolean) {
        this.gif = gif
    }

    fun isShowGif(): Boolean {
        return gif
    }

    /**
     * 全部的标题
     */
    var totalTitle: String = "全部媒体"

    /**
     * 最大文件宽度 (默认 MAX_VALUE)
     */
    var maxWidth: Int = Int.MAX_VALUE

    /**
     * 最大文件高度 (默认 MAX_VALUE)
     */
    var maxHeight: Int = Int.MAX_VALUE

    /**
     * 限制类型 (默认 ALL)
     */
    var limitType: LimitType = LimitType.ALL

    /**
     * 可获取的数据类型(图片，视频，组合) 默认 ALL
     */
    var loadType: LoadType = LoadType.ALL

}
