/*
 * Wraps an ImagePreInfo for cropping, treating type 1 as video, so realPath is videoPath, and
 * anything else as an image, so realPath is imagePath. Cut width, height and duration start equal
 * to the source values, and cutPath starts empty.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImageAutoCropInterface

data class AutoCropImageInfo(
    val imagePreInfo: ImagePreInfo,
    override var realPath: String = if (imagePreInfo.type == 1) imagePreInfo.videoPath else imagePreInfo.imagePath,
    override var cutPath: String = "",
    override var isVideo: Boolean = imagePreInfo.type == 1,
    override var width: Int = imagePreInfo.width,
    override var height: Int = imagePreInfo.height,
    var duration: Long = imagePreInfo.duration,
    var cutDuration: Long = imagePreInfo.duration,
    override var cutWidth: Int = imagePreInfo.width,
    override var cutHeight: Int = imagePreInfo.height,

    ) : ImageAutoCropInterface
