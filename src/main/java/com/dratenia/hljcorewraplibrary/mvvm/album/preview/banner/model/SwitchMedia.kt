/*
 * Lets a media item report whether it is a video.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview.banner.model

interface SwitchMedia {
    fun isVideo(): Boolean
}
