package com.dratenia.hljcommonlibrary.interfaces

/**
 * 开启及关闭长截图能力
 */
interface CaptureController: ICapture {


    /**
     * 更新截屏状态
     */
    fun updateScreenshotStatus(isProcessing: Boolean)

    /**
     * 是否支持长截屏
     */
    fun isSupportLongScreenshot(): Boolean
}
