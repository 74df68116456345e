/*
 * Builds the MediaStore selection strings and their matching argument arrays for image, video and
 * mixed queries. It also holds small helpers for media paths, video detection, image bounds and
 * folder order. Each selection has one ? per entry of its args array, in the same order: image
 * type first, then video type. A duration condition from getDurationCondition is embedded as text
 * into the video and mixed selections.
 */
package com.dratenia.hlj_photo.utils

import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.dratenia.hlj_photo.core.app
import com.dratenia.hlj_photo.model.LocalMediaFolder

/**
 * 媒体库查询条件与路径、尺寸工具
 */
object Utils {
    private const val MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE
    private const val SIZE = MediaStore.MediaColumns.SIZE
    private const val DURATION = MediaStore.MediaColumns.DURATION
    /**
     * Appended right after an image-type test so that gifs are left out when showGif is false.
     */
    private const val NOT_GIF = " AND ${MediaStore.MediaColumns.MIME_TYPE}!='image/gif'"
    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "m4v", "webm", "mpeg", "mpg", "ts")

    /**
     * 视频时长条件（毫秒）；maxSecond/minSecond 大于 0 时优先于 videoMax/videoMin，上限为 0 表示不限
     */
    fun getDurationCondition(videoMax: Long, videoMin: Long, maxSecond: Long, minSecond: Long): String {
        // Example: videoMax 60000, maxSecond 0, videoMin -5, minSecond 0 gives max 60000 and min
        // 0, so DURATION>=0 AND DURATION<=60000; a max of 0 or less drops the upper bound.
        val max = if (maxSecond > 0) maxSecond else videoMax
        val min = maxOf(if (minSecond > 0) minSecond else videoMin, 0)
        return if (max > 0) "$DURATION>=$min AND $DURATION<=$max" else "$DURATION>=$min"
    }

    /**
     * The first ? is the image type and the second the video type, matching getSelectionArgsAll;
     * only videos are filtered by duration, and rows of size 0 are dropped from both.
     */
    fun getSelectionAll(durationCondition: String, showGif: Boolean): String =
        "(($MEDIA_TYPE=?${if (showGif) "" else NOT_GIF}) OR ($MEDIA_TYPE=? AND $durationCondition)) AND $SIZE>0"

    fun getSelectionArgsAll(): Array<String> = arrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
    )

    fun getSelectImage(showGif: Boolean): String =
        "$MEDIA_TYPE=?${if (showGif) "" else NOT_GIF} AND $SIZE>0"

    fun getSelectionArgsImage(): Array<String> =
        arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())

    fun getSelectionVideo(durationCondition: String): String =
        "$MEDIA_TYPE=? AND $durationCondition AND $SIZE>0"

    fun getSelectionArgsVideo(): Array<String> =
        arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

    fun checkedAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Android Q 起以 content uri 表示媒体
     */
    fun getRealPathAndroidQ(id: Long): String =
        MediaStore.Files.getContentUri("external").buildUpon().appendPath(id.toString()).build().toString()

    /**
     * content uri 对应的文件路径，查不到时为 null
     */
    @Suppress("deprecation")
    fun getPath(uri: Uri): String? {
        // A file uri carries its path directly; any other uri is looked up in the DATA column.
        if (uri.scheme == "file") return uri.path
        return try {
            app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: Exception) {
            // Any exception from the query yields null, the same as a cursor with no rows.
            null
        }
    }

    /**
     * mimeType 或文件路径是否为视频
     */
    fun isVideo(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        // A mime type such as video/mp4 matches here; otherwise the extension after the last dot
        // decides, case-insensitively, so clip.MKV is a video, while a value without a dot has an
        // empty extension and is not.
        if (value.startsWith("video")) return true
        return value.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS
    }

    fun getImageSizeFromPath(path: String): Point {
        // Only the bounds are decoded, no pixels; when the file can't be decoded the out sizes are
        // negative, and they are clamped to 0.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Point(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    /**
     * 图片多的文件夹排在前面
     */
    fun sortFolder(folders: MutableList<LocalMediaFolder>) {
        // The sort is stable, so folders with the same image count keep their relative order.
        folders.sortByDescending { it.images.size }
    }
}
