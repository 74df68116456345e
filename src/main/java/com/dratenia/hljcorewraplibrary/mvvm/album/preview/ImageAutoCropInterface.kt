package com.dratenia.hljcorewraplibrary.mvvm.album.preview

/**
 * A media item that can be auto-cropped: its source path, size, and the cut path and size written
 * back.
 */
interface ImageAutoCropInterface {

    fun getRealPath(): String
    fun getCutPath(): String
    fun setCutPath(value:String)
    fun getWidth(): Int
    fun getHeight(): Int
    fun setCutWidth(value:Int)
    fun setCutHeight(value:Int)
    fun isVideo():Boolean
}
