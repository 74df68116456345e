/*
 * Crops a list of media items, in order, so that each image's width-to-height ratio falls between
 * 3:4 and 4:3, writes each cropped image as a PNG and records its path and size on the item. The
 * public crop cancels the previous job and then runs the private suspend crop on the IO
 * dispatcher. That method wraps a chain of callbacks: realCrop sends each index to cropVideo or
 * cropImage, and each of those calls realCrop again with the next index. Success or failure is
 * reported on the main scope.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.hljcommonlibrary.utils.FileUtil
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object ImageAutoCropHelper : CoroutineScope by MainScope() {


    /**
     * Width of the crop box in pixels, read once when the object is first used; every crop uses
     * this same width.
     */
    private val globalCropWidth = getDeviceWidth()
    private var job: Job? = null

    fun crop(
        context: Context,
        list: MutableList<out ImageAutoCropInterface>,
        onCropError: (() -> Unit)? = null,
        onCropSuccess: ((MutableList<out ImageAutoCropInterface>) -> Unit)?
    ) {
        // Cancelling the earlier job means an unfinished earlier call never gets its success
        // callback once a newer call starts.
        job?.cancel()
        job = launch {
            try {
                // Runs on IO because Glide's submit().get() and the file writes block the thread.
                val cropList = withContext(Dispatchers.IO) {
                    crop(context, 0, list, onCropError)
                }
                onCropSuccess?.invoke(cropList)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onCropError?.invoke()
                e.printStackTrace()
            }
        }
    }


    /**
     * The whole chain runs inside the block and resumes either with the same list, now updated, or
     * with an exception.
     */
    private suspend fun crop(
        context: Context,
        index: Int,
        list: MutableList<out ImageAutoCropInterface>,
        onCropError: (() -> Unit)? = null
    ): MutableList<out ImageAutoCropInterface> = suspendCancellableCoroutine { continuation ->
        realCrop(context, index, list, {
            continuation.resumeWithException(IllegalStateException("Image crop failed"))
        }) {
            continuation.resume(it)
        }
    }

    private fun realCrop(
        context: Context,
        index: Int,
        list: MutableList<out ImageAutoCropInterface>,
        onCropError: (() -> Unit)? = null,
        onCropSuccess: ((MutableList<out ImageAutoCropInterface>) -> Unit)? = null
    ) {
        // Ends the recursion; an empty list succeeds at once, with no item touched.
        if (index >= list.size) {
            onCropSuccess?.invoke(list)
            return
        }
        val item = list[index]
        // Videos are only skipped, so their cutPath and cut size stay as they were.
        if (item.isVideo) {
            //视频暂不处理
            cropVideo(context, index, list, onCropError, onCropSuccess)
        } else {
            cropImage(context, index, list, onCropError, onCropSuccess)
        }
    }

    private fun cropVideo(
        context: Context,
        index: Int,
        list: MutableList<out ImageAutoCropInterface>,
        onCropError: (() -> Unit)? = null,
        onCropSuccess: ((MutableList<out ImageAutoCropInterface>) -> Unit)? = null
    ) {
        realCrop(context, index + 1, list, onCropError, onCropSuccess)
    }

    private fun cropImage(
        context: Context,
        index: Int,
        list: MutableList<out ImageAutoCropInterface>,
        onCropError: (() -> Unit)? = null,
        onCropSuccess: ((MutableList<out ImageAutoCropInterface>) -> Unit)? = null
    ) {
        val item = list[index]
        val realWidth = item.width
        val realHeight = item.height
        val realRatio = realWidth.toFloat() / realHeight
        val cropRatio = when {
            // For example, 1080x1080 has a ratio of 1, so the original path is reused and nothing
            // is decoded.
            realRatio >= 0.75f && realRatio <= 1.3333334f -> {
                //不需要裁减
                item.cutPath = item.realPath
                realCrop(context, index + 1, list, onCropError, onCropSuccess)
                return
            }
            // Wider sources are cropped to 4:3, and taller ones, with a ratio below 0.75, to 3:4.
            realRatio > 1.3333334f -> 1.3333334f
            else -> 0.75f
        }
        // With a width of 1080 and a ratio of 4:3, 1080/1.3333334 rounds to a height of 810, so
        // the ratio that is actually used is 1080/810.
        val cropHeight = (globalCropWidth / cropRatio).roundToInt()
        val cropRealRatio = globalCropWidth.toFloat() / cropHeight
        val w: Int
        val h: Int
        // For 4000x2000 (ratio 2), h is min(2000, 810) = 810 and w is 1080. For 1000x2000 (ratio
        // 0.5), w is min(1000, 1080) = 1000 and h is 1333. The box is capped by the source's
        // limiting side and is never enlarged beyond it.
        if (realRatio >= cropRealRatio) {
            h = min(realHeight, cropHeight)
            w = (h * cropRealRatio).toInt()
        } else {
            w = min(realWidth, globalCropWidth)
            h = (w / cropRealRatio).toInt()
        }
        item.cutWidth = w
        item.cutHeight = h
        try {
            // Glide scales the image and then trims the longer side evenly to w×h; get() blocks
            // until the bitmap is ready, and the memory cache is bypassed.
            val crop = Glide.with(context)
                .asBitmap()
                .load(item.realPath)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig()
                        .override(w, h)
                        .centerCrop()
                )
                .submit()
                .get()
            // The size is added to the source path so that different crop sizes get distinct file
            // names.
            val f =
                FileUtil.createEvaFile(context, item.realPath + "_${w}x${h}", ".png")
            val os = FileOutputStream(f)
            try {
                crop.compress(Bitmap.CompressFormat.PNG, 100, os)
                os.flush()
            } finally {
                os.close()
            }
            if (!TextUtils.isEmpty(f.absolutePath)) {
                item.cutPath = f.absolutePath
            }
            realCrop(context, index + 1, list, onCropError, onCropSuccess)
        } catch (e: Exception) {
            onCropError?.invoke()
        }
    }

}
