package com.dratenia.hljcommonlibrary.interfaces

/**
 * 长截屏的截屏操作能力
 */
interface ICapture {

    /**
     * 长截屏
     */
    fun onTakeLongScreenshot(path: String)
}
