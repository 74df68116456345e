/*
 * Produces bitmaps of views, list content, Base64 images and long RecyclerView content, and saves
 * them as JPEG files that the media store can index. The RecyclerView capture scrolls the list in
 * steps and waits for images to load on each step. It draws each accepted item into its own bitmap
 * and stacks these bitmaps in mergeScreenshots, with a fade at the bottom when the height limit is
 * reached. The caller's CaptureConfig is mutated along the way and later read by the merge.
 * showCaptureLoading and hideCaptureLoading add and remove a frozen cover over the window while a
 * capture runs.
 */
package com.dratenia.hljcorewraplibrary.mvvm.screenshot

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.ExpandableListView

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.scrollToPositionWithOffset
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker

import java.io.File

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.max

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object ScreenshotHelper {
    /**
     * Main-thread handler, so captureFromView can draw on the UI thread after whatever is already
     * queued there.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 截取屏幕
     * @param view 要截取的视图
     * @param callback 回调, 在截取完成后调用, 通过此方法获取截图 bitmap
     */
    fun captureFromView(view: View, callback: (Bitmap) -> Unit) {
        // Deferred with post so the view is drawn at its measured size after pending main-thread
        // work runs; a view with zero measured width or height makes createBitmap throw.
        handler.post {
            val bitmap =
                Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            callback.invoke(bitmap)
        }
    }

    /**
     * Renders every adapter row, not only the visible ones, by creating each row view off-screen
     * and stacking the row bitmaps top to bottom. The body has no suspension point, so it runs in
     * one pass on the lifecycle scope's main dispatcher.
     */
    fun captureFromListView(
        lifecycleOwner: LifecycleOwner,
        listView: ListView,
        callback: (Bitmap) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            val adapter = listView.adapter
            var totalHeight = 0
            val cacheBitmap = mutableListOf<Bitmap>()
            // Each collapsed group is expanded without animation so that adapter.count also covers
            // child rows; the array keeps each group's prior state so it can be restored at the
            // end.
            val statuses = if (listView is ExpandableListView) {
                val expandableListAdapter = listView.expandableListAdapter
                val groupCount = expandableListAdapter.groupCount
                BooleanArray(groupCount) {
                    val expand = listView.isGroupExpanded(it)
                    if (!expand) {
                        listView.expandGroup(it, false)
                    }
                    expand
                }
            } else {
                null
            }
            for (i in 0 until adapter.count) {
                // A null convertView makes the adapter build a fresh view, leaving the ListView's
                // on-screen rows untouched.
                val view = adapter.getView(i, null, listView)
                // Width is pinned to the list width and height is left unconstrained, so each row
                // takes its full content height.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                val viewBitmap =
                    Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(viewBitmap)
                view.draw(canvas)
                cacheBitmap.add(viewBitmap)
                totalHeight += viewBitmap.height
            }
            // The combined height is the sum of row heights; an empty adapter gives zero height,
            // so a height of at least one pixel is used.
            val bitmap = Bitmap.createBitmap(
                listView.measuredWidth,
                max(totalHeight, 1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            var currentHeight = 0
            // Rows are placed back to back: heights 100, 150 and 50 land at y = 0, 100 and 250 in
            // a 300-pixel-tall bitmap, and each row bitmap is recycled once it has been copied.
            cacheBitmap.forEach {
                canvas.drawBitmap(it, 0F, currentHeight.toFloat(), null)
                currentHeight += it.height
                it.recycle()
            }
            // Puts every group back as it was, collapsing the ones that had been expanded only for
            // the capture.
            if (listView is ExpandableListView && statuses != null) {
                statuses.forEachIndexed { index, status ->
                    if (status) {
                        listView.expandGroup(index, false)
                    } else {
                        listView.collapseGroup(index)
                    }
                }
            }
            callback.invoke(bitmap)
        }
    }

    /**
     * Decodes a data-URI style Base64 image, scales it to the device width and caps the scaled
     * height at CaptureConfig.DEFAULT_MAX_HEIGHT. Decoding and scaling run on the IO dispatcher,
     * and the callback runs back on the lifecycle scope.
     */
    fun captureFromBase64(
        lifecycleOwner: LifecycleOwner,
        base64: String,
        callback: (Bitmap) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                // The string must contain a comma, because only the part after the first comma is
                // decoded; with no comma, index 1 is out of bounds.
                val byteArray = Base64.decode(base64.split(",")[1], Base64.DEFAULT)
                val tempBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                val width = getDeviceWidth()
                // A single factor is used for both axes so the aspect ratio is kept: a
                // 540-pixel-wide image on a 1080-pixel-wide device gives a factor of 2.
                val scaleWidth = width * 1.0F / tempBitmap.width
                val matrix = Matrix()
                matrix.preScale(scaleWidth, scaleWidth)
                if (tempBitmap.height * scaleWidth <= CaptureConfig.DEFAULT_MAX_HEIGHT) {
                    // 没有超出最大高度
                    Bitmap.createBitmap(
                        tempBitmap,
                        0,
                        0,
                        tempBitmap.width,
                        tempBitmap.height,
                        matrix,
                        false
                    )
                } else {
                    // Only enough source rows are taken to scale to exactly the maximum: with the
                    // factor 2 above, srcHeight is half of DEFAULT_MAX_HEIGHT. Since this branch
                    // is reached only when the scaled height exceeds the cap, srcHeight stays
                    // below the source height.
                    val srcHeight =
                        (tempBitmap.width * CaptureConfig.DEFAULT_MAX_HEIGHT / width).toInt()
                    Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.width, srcHeight, matrix, false)
                        .apply {
                            // The truncated image fades to white over its bottom getDp(240)
                            // pixels.
                            addGradientRect(this, Canvas(this), height - getDp(240))
                        }
                }
            }
            callback.invoke(bitmap)
        }
    }

    /**
     * Captures the whole content of the first RecyclerView found under view by scrolling from one
     * filtered position to the next and drawing each accepted item. The callback gets null when
     * there is no list, no layout manager, no accepted position or no captured height. After a
     * load timeout or error, only failed runs, and the callback is never invoked.
     */
    @JvmStatic
    fun captureFromRecyclerView(
        lifecycleOwner: LifecycleOwner,
        view: View,
        config: CaptureConfig,
        callback: (Bitmap?) -> Unit,
        failed: () -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            Log.d("Screenshot", "captureFromRecyclerView 开始")
            val rv = findFirstRecyclerView(view)
            // 检查recycleView
            if (rv == null) {
                callback.invoke(null)
                return@launch
            }
            val layoutManager = rv.layoutManager
            if (layoutManager == null) {
                callback.invoke(null)
                return@launch
            }
            // 查找开始节点
            var startCapturePos = findNextCapturePosition(rv, config, 0)
            if (startCapturePos < 0) {
                callback.invoke(null)
                return@launch
            }
            // 准备截图
            val cache = mutableListOf<Bitmap>()
            val preMargin = Rect()
            val margin = Rect()
            val bitmapRect = Rect(0, 0, rv.measuredWidth, 0)
            // Linear layouts need two slots because the position helpers write the same value to
            // both; staggered layouts need one slot per span.
            val lastItems = IntArray((layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 2)
            var captureFailed = false
            // 记录当前开始节点的状态
            var firstItem = 0
            var offset = 0
            // The first child whose top is not above the list's top edge, together with its
            // offset, is recorded so the user's scroll position can be restored afterwards.
            for (n in 0 until rv.childCount) {
                val child = rv.getChildAt(n)
                if (child.top >= 0) {
                    firstItem = rv.getChildAdapterPosition(child)
                    offset = child.top
                    break
                }
            }
            // The config passed in is mutated here and read again by mergeScreenshots, so it
            // should not be shared between captures running at the same time.
            config.apply {
                width = rv.measuredWidth
                totalHeight = 0
                isOverflow = false
            }
            val originalHeight = rv.layoutParams.height
            // Temporarily resizing the list to preloadHeight lets each scroll step lay out more
            // items; the 200 ms delay gives that new layout time to happen.
            rv.updateLayoutParams {
                height = config.preloadHeight
            }
            withContext(Dispatchers.IO) {
                delay(200)
            }
            // 开始截图
            while (startCapturePos in 0 until layoutManager.itemCount) {
                rv.scrollToPositionWithOffset(startCapturePos, 0)
                try {
                    waitImageLoading(rv.context)
                } catch (e: TimeoutCancellationException) {
                    Log.d("Screenshot", "等待图片下载超时")
                    failed.invoke()
                    captureFailed = true
                    break
                } catch (e: CancellationException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    failed.invoke()
                    captureFailed = true
                    break
                }
                ListVideoPlayerManager.releaseAllVideos()
                findFirstCompletelyVisibleItemPosition(layoutManager, lastItems)
                // When no item is completely visible, the layout manager reports -1, so max keeps
                // the scroll target: with start 5 and a first visible position of -1, capture
                // begins at 5.
                val readyProcessIndex = max(startCapturePos, lastItems.min()!!)
                findLastCompletelyVisibleItemPosition(layoutManager, lastItems)
                val lastIndex = max(readyProcessIndex, lastItems.max()!!)
                // The next step is computed before drawing, so it resumes after the last
                // completely visible item; the inner loop can still override it with
                // Int.MAX_VALUE.
                startCapturePos = findNextCapturePosition(rv, config, lastIndex + 1)
                var index = readyProcessIndex
                Log.d("Screenshot", "截取第${index}个~第${lastIndex}个 Item")
                while (index <= lastIndex) {
                    // isEnd stops the whole capture at this index, and the item at this index is
                    // not drawn.
                    if (config.isEnd(index)) {
                        startCapturePos = Int.MAX_VALUE
                        break
                    }
                    if (!config.cellFilter(index)) {
                        index++
                        continue
                    }
                    val viewHolder = rv.findViewHolderForAdapterPosition(index)
                    // An index that has no bound view holder is skipped without adding any height.
                    if (viewHolder != null) {
                        val itemView = viewHolder.itemView
                        itemView.getGlobalVisibleRect(margin)
                        calculateCellMargins(rv, itemView, preMargin)
                        // Item height plus the vertical insets: a top inset of 22, a 300-pixel
                        // item and a bottom inset of 8 give a 330-pixel bitmap, and the item is
                        // drawn shifted by the left and top insets.
                        bitmapRect.bottom = preMargin.top + itemView.measuredHeight + preMargin.bottom
                        config.totalHeight += bitmapRect.bottom
                        val itemBitmap =
                            Bitmap.createBitmap(
                                bitmapRect.width(),
                                bitmapRect.height(),
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(itemBitmap)
                        canvas.translate(preMargin.left.toFloat(), preMargin.top.toFloat())
                        itemView.draw(canvas)
                        cache.add(itemBitmap)
                        // The item that reaches maxHeight is still kept, so the total can exceed
                        // maxHeight by up to one item.
                        if (config.totalHeight >= config.maxHeight) {
                            config.isOverflow = true
                            startCapturePos = Int.MAX_VALUE
                            break
                        }
                    }
                    index++
                }
            }
            // 恢复recyclerView
            rv.updateLayoutParams {
                height = originalHeight
            }
            rv.scrollToPositionWithOffset(firstItem, offset)
            // Height and scroll position are restored first, so a failed capture still leaves the
            // list as it was, minus the discarded bitmaps.
            if (captureFailed) {
                cache.forEach { it.recycle() }
                return@launch
            }
            Log.d("Screenshot", "RecyclerView 截取完成, 等待输出")
            callback.invoke(mergeScreenshots(cache, config))
        }
    }

    /**
     * Suspends until GlideListenerWhenCapture invokes its callback, and throws
     * TimeoutCancellationException if that takes longer than 10 000 ms.
     */
    private suspend fun waitImageLoading(context: Context) {
        withTimeout(10_000) {
            suspendCancellableCoroutine<Unit> {
                GlideListenerWhenCapture(context) {
                    it.resume(Unit)
                }
            }
        }
    }

    /**
     * Returns the first index from begin onward that config.cellFilter accepts, or -1 when the
     * adapter is null or no later index passes.
     */
    private fun findNextCapturePosition(
        rv: RecyclerView,
        config: CaptureConfig,
        begin: Int
    ): Int {
        var i = begin
        rv.adapter?.let { adapter ->
            while (i < adapter.itemCount) {
                if (config.cellFilter(i)) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Sums the offsets from every item decoration plus the item's own layout margins into insets:
     * decorations giving tops of 8 and 4 with a topMargin of 10 give insets.top = 22. One
     * RecyclerView.State from STATE_FOR_SCREENSHOT is passed to every decoration instead of the
     * list's own layout state.
     */
    private fun calculateCellMargins(parent: RecyclerView, target: View, insets: Rect) {
        insets.setEmpty()
        val params = target.layoutParams as RecyclerView.LayoutParams
        val decorCount = parent.itemDecorationCount
        val tempRect = Rect()
        for (i in 0 until decorCount) {
            parent.getItemDecorationAt(i).getItemOffsets(tempRect, target, parent, STATE_FOR_SCREENSHOT)
            insets.left += tempRect.left
            insets.top += tempRect.top
            insets.right += tempRect.right
            insets.bottom += tempRect.bottom
        }
        insets.left += params.leftMargin
        insets.top += params.topMargin
        insets.right += params.rightMargin
        insets.bottom += params.bottomMargin
    }

    // 合并截图
    private fun mergeScreenshots(screenshots: List<Bitmap>, config: CaptureConfig): Bitmap? {
        // A zero total means no item was drawn, so the callback receives null rather than an empty
        // bitmap.
        if (config.totalHeight == 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            config.width,
            config.totalHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(config.backgroundColor)
        var currentHeight = 0
        // Every slice is exactly config.width wide, and the slice heights add up to totalHeight,
        // so stacking them fills the canvas exactly; each slice is recycled after it is copied.
        screenshots.forEach {
            canvas.drawBitmap(it, 0F, currentHeight.toFloat(), null)
            currentHeight += it.height
            it.recycle()
        }
        // The fade marks content that was cut off at maxHeight.
        if (config.isOverflow) {
            addGradientRect(bitmap, canvas, bitmap.height - getDp(240))
        }
        return bitmap
    }

    // 获取截图 View
    fun showCaptureLoading(activity: FragmentActivity): View? {
        // Freezes the current look of drawer_content_layout into an ImageView inside an overlay
        // that covers the window, and returns that overlay; it returns null when the layout is not
        // present.
        val contentView = activity.window.decorView as ViewGroup
        val contentLayoutView = contentView.findViewById<View>(R.id.drawer_content_layout)
        return if (contentLayoutView != null) {
            val bitmap = Bitmap.createBitmap(
                contentLayoutView.measuredWidth,
                contentLayoutView.measuredHeight,
                Bitmap.Config.ARGB_4444
            )
            val canvas = Canvas(bitmap)
            contentLayoutView.draw(canvas)
            val maskView = LayoutInflater.from(activity).inflate(
                R.layout.layout_screenshot_mask,
                null,
                false
            ).apply {
                // Setting a click listener makes the overlay clickable, so taps are consumed here
                // instead of reaching the views underneath; each tap is passed to
                // HljViewTracker.fireViewClickEvent.
                setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                }
                // This tag lets hideCaptureLoading find the overlay when the caller no longer
                // holds a reference to it.
                tag = "screenshot"
                val iv = findViewById<ImageView>(R.id.ivCover)
                iv.setImageBitmap(bitmap)
                // The cover is sized to the snapshot height so the frozen image lines up with the
                // content it hides.
                iv.updateLayoutParams {
                    height = bitmap.height
                }
            }
            contentView.addView(
                maskView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            maskView
        } else {
            null
        }
    }

    /**
     * Removes the given overlay; with null, it removes every decor child tagged "screenshot".
     */
    fun hideCaptureLoading(context: FragmentActivity, maskView: View?) {
        val contentView = context.window.decorView as ViewGroup
        if (maskView != null) {
            contentView.removeView(maskView)
        } else {
            // Walking from the end means removing a child does not shift the indices still to be
            // visited.
            for (i in contentView.childCount - 1 downTo 0) {
                val child = contentView.getChildAt(i)
                if (child.tag == "screenshot") {
                    contentView.removeView(child)
                }
            }
        }
    }

    /**
     * Depth-first search in child order, which returns targetView itself when it is already a
     * RecyclerView.
     */
    private fun findFirstRecyclerView(targetView: View): RecyclerView? {
        if (targetView is RecyclerView) {
            return targetView
        }
        if (targetView is ViewGroup) {
            for (i in 0 until targetView.childCount) {
                val child = targetView.getChildAt(i)
                if (child is RecyclerView) {
                    return child
                }
                if (child is ViewGroup) {
                    val rv = findFirstRecyclerView(child)
                    if (rv != null) {
                        return rv
                    }
                }
            }
        }
        return null
    }

    // 添加渐变色块
    private fun addGradientRect(bitmap: Bitmap, canvas: Canvas, startY: Int) {
        // 创建渐变色块, 透明渐变到白色
        val paint = Paint()
        // Vertical gradient from startY to the bottom edge: fully transparent at the top, partly
        // transparent white halfway, and solid white at the bottom, painted over the existing
        // pixels.
        paint.shader = LinearGradient(
            0f,
            startY.toFloat(),
            0f,
            bitmap.height.toFloat(),
            intArrayOf(
                0x00FFFFFF,
                0xCCFFFFFF.toInt(),
                Color.WHITE
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        // 绘制渐变色块
        canvas.drawRect(
            0f,
            startY.toFloat(),
            bitmap.width.toFloat(),
            bitmap.height.toFloat(),
            paint
        )
    }

    private fun findFirstCompletelyVisibleItemPosition(
        lm: RecyclerView.LayoutManager,
        pos: IntArray
    ) {
        // Both slots get the same value so that min and max in the capture loop both yield the
        // single position; subclasses such as GridLayoutManager also take this branch.
        if (lm is LinearLayoutManager) {
            pos[0] = lm.findFirstCompletelyVisibleItemPosition()
            pos[1] = pos[0]
        } else if (lm is StaggeredGridLayoutManager) {
            // The array is sized to the span count, so every span gets a slot.
            lm.findFirstCompletelyVisibleItemPositions(pos)
        }
    }

    private fun findLastCompletelyVisibleItemPosition(
        lm: RecyclerView.LayoutManager,
        pos: IntArray
    ) {
        if (lm is LinearLayoutManager) {
            pos[0] = lm.findLastCompletelyVisibleItemPosition()
            pos[1] = pos[0]
        } else if (lm is StaggeredGridLayoutManager) {
            lm.findLastCompletelyVisibleItemPositions(pos)
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public directory, creating that directory
     * when needed, then registers it with the media store. It returns the file, or null when the
     * bitmap is null or any step throws.
     */
    @JvmStatic
    fun save(
        context: Context, bitmap: Bitmap?, filename: String =
            "Dratenia_Screenshot_${System.currentTimeMillis()}.jpg",
        mimeType: String = "image/jpeg",
        directory: String = Environment.DIRECTORY_PICTURES + "/Screenshots",
        mediaContentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    ): File? {
        if (bitmap == null) {
            return null
        }
        val path = Environment.getExternalStoragePublicDirectory(directory).absolutePath
        try {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(path, filename)
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                Log.d("Screenshot", "截图压制完成")
                // 通知系统相册刷新
                val inserted = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    file.absolutePath,
                    file.name,
                    null
                )
                // insertImage returns null when the insert fails, and then a media-scanner
                // broadcast is sent for the written file instead.
                if (inserted == null) {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(file)
                    intent.data = uri
                    context.sendBroadcast(intent)
                }
            }
            return file
        } catch (e: Exception) {
            // Errors are only printed, and the method falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * A shared default CaptureConfig; captureFromRecyclerView writes width, totalHeight and
     * isOverflow into whatever config it receives, including this one.
     */
    internal val DEFAULT_CONFIG = CaptureConfig()
    /**
     * Passed to every getItemOffsets call in calculateCellMargins in place of the list's own
     * layout state.
     */
    private val STATE_FOR_SCREENSHOT: RecyclerView.State by threadUnsafeLazy {
        RecyclerView.State()
    }
}
