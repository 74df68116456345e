/*
 * Queries the device's external MediaStore files table, turns each row into a LocalMedia, filters
 * the rows by size limits and file existence, and groups them into folders keyed by parent
 * directory name. loadFolders reads its settings from a caller-configured LocalMediaBuilder and
 * fires the start callback. It then passes loadAllMedia to request, which launches on this
 * object's MainScope and runs the query on Dispatchers.IO. The result or any Throwable comes back
 * on the main dispatcher. A non-empty result gains a leading folder named totalTitle that holds
 * every kept item.
 */
package com.dratenia.hlj_photo

import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.dratenia.hlj_photo.core.app
import com.dratenia.hlj_photo.model.LimitType
import com.dratenia.hlj_photo.model.LoadType
import com.dratenia.hlj_photo.model.LocalMedia
import com.dratenia.hlj_photo.model.LocalMediaBuilder
import com.dratenia.hlj_photo.model.LocalMediaFolder
import com.dratenia.hlj_photo.utils.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every coroutine from request is launched in this one shared MainScope, which nothing here
 * cancels.
 */
object PhotoHelper : CoroutineScope by MainScope() {
    private val QUERY_URI: Uri = MediaStore.Files.getContentUri("external")
    /**
     * getTempImages reads columns through indexes 0 to 7 of this array, so its order must stay in
     * step with those reads.
     */
    private val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.ORIENTATION
    )

    @SuppressLint("Recycle")
    private fun loadAllMedia(
        totalTitle: String,
        showGif: Boolean,
        videoMin: Long,
        videoMax: Long,
        minWidth: Int,
        minHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
        limitType: LimitType,
        loadType: LoadType
    ): List<LocalMediaFolder> {
        // Each loadType value outside the three listed gets a null selection, so the query is not
        // narrowed by a where clause. Video duration bounds enter the selection only for ALL and
        // VIDEO.
        val selection = when (loadType) {
            LoadType.ALL -> Utils.getSelectionAll(
                Utils.getDurationCondition(videoMax, videoMin, 0L, 0L),
                showGif
            )
            LoadType.IMAGE -> Utils.getSelectImage(showGif)
            LoadType.VIDEO -> Utils.getSelectionVideo(
                Utils.getDurationCondition(videoMax, videoMin, 0L, 0L)
            )
            else -> null
        }
        // Each argument array is paired with the selection from the same loadType branch, so its
        // placeholders must line up with that selection.
        val selectionArgs = when (loadType) {
            LoadType.ALL -> Utils.getSelectionArgsAll()
            LoadType.IMAGE -> Utils.getSelectionArgsImage()
            LoadType.VIDEO -> Utils.getSelectionArgsVideo()
            else -> arrayOf()
        }
        val imageFolders = mutableListOf<LocalMediaFolder>()
        // If the resolver or the query gives null, the use block is skipped and an empty list is
        // returned. use closes the cursor even when a step inside throws.
        app.contentResolver
            ?.query(
                QUERY_URI, PROJECTION,
                selection, selectionArgs, "${MediaStore.MediaColumns._ID} DESC"
            )
            ?.use { cursor ->
                val tempImages = getTempImages(cursor)
                    .onEach {
                        // On Android Q the stored path is parsed as a Uri and resolved through
                        // Utils.getPath. Earlier versions keep the DATA column value. A null
                        // resolution becomes an empty realPath.
                        val localImagePath = if (Utils.checkedAndroidQ()) {
                            Utils.getPath(Uri.parse(it.path))
                        } else {
                            it.path
                        }
                        it.realPath = localImagePath ?: ""
                        // Images without stored dimensions are measured from the file, so the size
                        // filter below sees real values. Videos keep whatever the row held.
                        if (!Utils.isVideo(it.realPath) && (it.width == 0 || it.height == 0)) {
                            Utils.getImageSizeFromPath(it.realPath)
                                .let { size ->
                                    it.width = size.x
                                    it.height = size.y
                                }
                        }
                    }
                val images = tempImages
                    .filter {
                        // With minWidth 100, an item 80 wide is out of limit. canAdd then drops it
                        // under LimitType.ALL, but under LimitType.IMAGE it keeps it if it is a
                        // video.
                        val outLimit =
                            it.width < minWidth
                                    || it.width > maxWidth
                                    || it.height < minHeight
                                    || it.height > maxHeight
                        canAdd(limitType, outLimit, it.isVideo)
                                && File(it.realPath).exists()
                    }
                // The rows come sorted by _ID descending, so each folder's firstImagePath is the
                // first matching item in that order.
                for (localMedia in images) {
                    getImageFolder(localMedia.realPath, localMedia, imageFolders)
                }
                // The combined folder is inserted after sorting, so it stays at index 0 whatever
                // order sortFolder gives the others.
                if (images.isNotEmpty()) {
                    Utils.sortFolder(imageFolders)
                    val folder = LocalMediaFolder()
                    folder.firstImagePath = images[0].realPath
                    folder.name = totalTitle
                    folder.images.addAll(images)
                    imageFolders.add(0, folder)
                }
            }
        return imageFolders
    }

    private fun getTempImages(cursor: Cursor): List<LocalMedia> {
        val temp = mutableListOf<LocalMedia>()
        // Without this guard, moveToFirst fails on an empty cursor, and the do-while body would
        // still read a row that does not exist.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                val id =
                    cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[0]))
                val path = if (Utils.checkedAndroidQ()) {
                    Utils.getRealPathAndroidQ(id)
                } else {
                    cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]))
                }
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]))
                var width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[3]))
                var height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]))
                val duration =
                    cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[5]))
                val size =
                    cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]))
                val orientation =
                    cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]))
                val isVideo = Utils.isVideo(mimeType)
                // Rotated images report their size unrotated, so swap width and height
                if (!isVideo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && orientation % 180 != 0
                ) {
                    val tempWidth = width
                    width = height
                    height = tempWidth
                }
                temp.add(
                    LocalMedia(
                        path,
                        "",
                        "",
                        duration.toLong(),
                        0,
                        mimeType,
                        width,
                        height,
                        size,
                        isVideo
                    )
                )
            } while (cursor.moveToNext())
        }
        return temp
    }

    /**
     * ALL applies the size limits to every item, IMAGE applies them only to images, VIDEO applies
     * them only to videos, and any other value ignores them.
     */
    private fun canAdd(limitType: LimitType, outLimit: Boolean, isVideo: Boolean): Boolean {
        return when (limitType) {
            LimitType.ALL -> !outLimit
            LimitType.IMAGE -> isVideo || !outLimit
            LimitType.VIDEO -> !isVideo || !outLimit
            else -> true
        }
    }

    private fun getImageFolder(
        path: String,
        imageItem: LocalMedia,
        imageFolders: MutableList<LocalMediaFolder>
    ): LocalMediaFolder? {
        var imageFolder: LocalMediaFolder? = null
        val folderFile = File(path).parentFile
        // A missing parent directory is created with mkdirs. If the parent cannot be used, the
        // item joins no per-folder list and null is returned, though the item stays in the
        // combined folder.
        if (folderFile != null && (if (folderFile.exists()) folderFile.isDirectory else folderFile.mkdirs())) {
            for (folder in imageFolders) {
                // 同一个文件夹下，返回自己，否则创建新文件夹
                if (folder.name == folderFile.name) {
                    imageFolder = folder
                    break
                }
            }
            if (imageFolder == null) {
                imageFolder = LocalMediaFolder()
                imageFolder.name = folderFile.name
                imageFolder.firstImagePath = path
                imageFolders.add(imageFolder)
            }
            imageFolder.images.add(imageItem)
        }
        return imageFolder
    }

    /**
     * init runs first. The settings are then copied into locals, so the IO lambda uses the values
     * as they were when loadFolders was called. The start callback runs on the caller's thread
     * before anything is launched.
     */
    fun loadFolders(
        init: LocalMediaBuilder<List<LocalMediaFolder>>.() -> Unit
    ) {
        LocalMediaBuilder<List<LocalMediaFolder>>()
            .apply {
                init()
                val showGif = this.isShowGif()
                val totalTitle = this.totalTitle
                val videoMin = this.videoMin
                val videoMax = this.videoMax
                val minWidth = this.minWidth
                val minHeight = this.minHeight
                val maxWidth = this.maxWidth
                val maxHeight = this.maxHeight
                val limitType = this.limitType
                val loadType = this.loadType
                getStart()?.invoke()
                // The success and error blocks inside this trailing lambda configure the inner
                // builder that request creates. this@apply reaches back to the outer builder,
                // which holds the caller's callbacks.
                request({
                    loadAllMedia(
                        totalTitle, showGif, videoMin, videoMax,
                        minWidth, minHeight, maxWidth, maxHeight,
                        limitType, loadType
                    )
                }) {
                    success {
                        // An empty folder list is reported through the empty callback instead of
                        // success.
                        if (it.isEmpty()) {
                            this@apply.getEmpty()?.invoke()
                        } else {
                            this@apply.getSuccess()?.invoke(it)
                        }
                    }
                    error { this@apply.getError()?.invoke(it) }
                }
            }
    }

    private fun <T : Any?> request(
        block: suspend CoroutineScope.() -> T,
        build: LocalMediaBuilder<T>.() -> Unit
    ) {
        LocalMediaBuilder<T>()
            .apply {
                build()
                // launch runs on the main dispatcher of MainScope. Only block is moved to IO, so
                // both success and error handlers run back on main.
                launch {
                    start({
                        withContext(Dispatchers.IO) { block() }
                    }, { getSuccess()?.invoke(it) }, { getError()?.invoke(it) })
                }
            }
    }

    private suspend fun <T : Any?> start(
        block: suspend CoroutineScope.() -> T,
        success: suspend CoroutineScope.(T) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit
    ) {
        // block and success run inside the same try. An exception thrown by block or by the
        // caller's success handler is therefore passed to error.
        coroutineScope {

            try {
                success.invoke(this, block.invoke(this))
            } catch (throwable: Throwable) {
                error.invoke(this, throwable)
            }
        }
    }

}
