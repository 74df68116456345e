/*
 * Each item gives the crop helper its source path, its size and whether it is a video, and
 * receives the crop path and crop size.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

interface ImageAutoCropInterface {

    val realPath: String
    var cutPath: String
    val width: Int
    val height: Int
    var cutWidth: Int
    var cutHeight: Int
    val isVideo: Boolean
}
