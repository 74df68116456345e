/*
 * Builds one tall screenshot by stacking captured views, one RecyclerView, footer text and blank
 * spacing from top to bottom. Callers queue elements through the put methods and then call start.
 * start captures each element through ScreenshotHelper and reports every result to notifyResult
 * under the element's queue index. Once every index has reported, the bitmaps are drawn in queue
 * order onto a canvas filled with the background colour. The result is then saved on the IO
 * dispatcher, passed to the callback and handed to the share service.
 */
package com.dratenia.hljcorewraplibrary.mvvm.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.string
import com.dratenia.ext_master.toInVisible
import com.dratenia.hljcommonlibrary.interfaces.CaptureController
import com.dratenia.hljcommonlibrary.utils.ToastUtil
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.shareService
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.DEFAULT_CONFIG
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.captureFromBase64
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.captureFromListView
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.captureFromRecyclerView
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.captureFromView
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.hideCaptureLoading
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.save
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotHelper.showCaptureLoading
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * bgColor fills the whole canvas before any part is drawn, so it shows through spacing gaps and
 * beside parts narrower than the device width.
 */
class ScreenshotBuilder(private val bgColor: Int = Color.WHITE) {

    /**数据集合, 允许存放任意 Bitmap、View、Base64 字符串、Footer 或控制间距的 Int 参数*/
    private val elements = arrayListOf<Any>()
    /**与数据集对应结果集, 按数据集下标存放, 间距对应的结果为 null*/
    private val results = ArrayMap<Int, Bitmap?>()
    /**Bitmap 累计总高度*/
    private var totalHeight = 0
    /**管理 RecyclerView 的配置参数*/
    private var config: CaptureConfig? = null
    /**是否显示合成中*/
    private var showMaskView = true
    /**
     * Holds the loading overlay returned by showCaptureLoading so that the same view can later be
     * passed to hideCaptureLoading.
     */
    private var maskView: View? = null

    /**
     * Assigned only in start, so notifyResult and the failure branch must not run before start has
     * been called.
     */
    private lateinit var callback: (bitmap: Bitmap?) -> Unit

    fun putViews(vararg views: View): ScreenshotBuilder {
        elements.addAll(views)
        return this
    }

    fun putFooter(text: String): ScreenshotBuilder {
        elements.add(ScreenshotFooter(text))
        return this
    }

    /**
     * A spacing of zero is dropped, so it never takes an index in elements or results.
     */
    fun putSpacing(spacing: Int): ScreenshotBuilder {
        if (spacing == 0) return this
        elements.add(spacing) // 整型 Int
        return this
    }

    /**
     * Only the first RecyclerView and its config are kept; later calls are ignored without any
     * error.
     */
    fun putRecyclerView(view: RecyclerView, config: CaptureConfig): ScreenshotBuilder {
        if (this.config == null) { // 仅允许一个 RecyclerView 数据
            elements.add(view)
            this.config = config
        }
        return this
    }

    fun start(activity: FragmentActivity, callback: (bitmap: Bitmap?) -> Unit = { }) {
        Log.d("Screenshot", "开始合成最终截图")
        (activity as CaptureController).updateScreenshotStatus(true)
        ListVideoPlayerManager.releaseAllVideos()

        // Kept so that each footer's capture callback can detach the temporary footer view from
        // the decor view.
        val decorView = activity.window.decorView as ViewGroup
        // 显示加载中
        if (showMaskView) maskView = showCaptureLoading(activity)
        // Stored on the builder because notifyResult, not start, decides when the final callback
        // fires.
        this.callback = callback

        // The RecyclerView and ListView branches must stay above the generic View branch;
        // otherwise those lists would be captured as plain views.
        elements.forEachIndexed { index, element ->
            when (element) {
                is Bitmap -> notifyResult(activity, index, element, element)
                is RecyclerView ->
                    captureFromRecyclerView(activity,
                        element, config ?: DEFAULT_CONFIG,
                        callback = { bitmap ->
                            notifyResult(activity, index, element, bitmap)
                        }, failed = {
                            elements.clear()
                            results.clear()
                            hideCaptureLoading(activity, maskView)
                            ToastUtil.showNoIconToast(activity, string(R.string.generate_screenshot_fail))
                            callback(null)
                        })
                is ListView ->
                    captureFromListView(activity, element) { bitmap ->
                        notifyResult(activity, index, element, bitmap)
                    }
                is View ->
                    captureFromView(element) { bitmap ->
                        notifyResult(activity, index, element, bitmap)
                    }
                is Int -> notifyResult(activity, index, element, null) // 占位
                is String ->
                    captureFromBase64(activity, element) { bitmap ->
                        notifyResult(activity, index, element, bitmap)
                    }
                is ScreenshotFooter -> {
                    // The footer is inflated and attached off-screen at capture time, so its text
                    // only needs to exist when start runs.
                    val view = createFooterView(activity, element.text)
                    captureFromView(view, // 截取 Footer, 再清除
                        callback = {
                            decorView.removeView(view)
                            notifyResult(activity, index, element, it)
                        })
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    // 累计并绘制
    private fun notifyResult(context: FragmentActivity, index: Int, element: Any, bitmap: Bitmap?) {
        // Keyed by queue index, so the stitching loop can pair each bitmap with its own element
        // whatever order the captures finish in.
        results[index] = bitmap
        if (bitmap != null) {
            totalHeight += bitmap.height // 累计
        } else if (element is Int) totalHeight += element // 间距

        // Completion is detected by count: the image is stitched only once every element has
        // reported, whatever order the asynchronous captures finish in. Results are keyed by
        // position, so equal spacings or a view put twice each count once.
        if (results.size == elements.size) {
            Log.d("Screenshot", "开始拼接所有截图")
            val dest =
                if (elements.size == 1 && element is Bitmap) {
                    element
                } else {
                    // Example: a 300 px view, a spacing of 20 and a 500 px view give totalHeight
                    // 820. The parts are then drawn at tops 0 and 320.
                    val destBitmap = Bitmap.createBitmap(deviceWidth, totalHeight, Bitmap.Config.ARGB_8888) // 宽 |totalHeight
                    val destCanvas = Canvas(destBitmap) // 绘制最终 Bitmap
                    var destTop = 0
                    destCanvas.drawColor(bgColor)
                    // 遍历 Elements 复制、累计绘制
                    elements.forEachIndexed { index, it ->
                        if (it is Int) { // 控制间距
                            // A spacing entry stored a null result, so it only moves the drawing
                            // position down.
                            destTop += it
                            return@forEachIndexed
                        }
                        val source = results[index]
                        // A null or already recycled result is skipped without moving destTop, so
                        // later parts move up while the canvas keeps its full height.
                        if (source != null && !source.isRecycled) {
                            destCanvas.drawBitmap(source, 0f, destTop.toFloat(), null)
                            destTop += source.height
                            // Each part is recycled as soon as it has been copied, so the part
                            // bitmaps cannot be reused after stitching.
                            source.recycle()
                            Log.d("Screenshot", "正在拼接: $destTop/$totalHeight")
                        }
                    }
                    destBitmap
                }
            // Saving runs on the IO dispatcher, and the toasts, callback and share step resume in
            // the activity's lifecycle scope.
            context.lifecycleScope.launch {
                val imgFile = withContext(Dispatchers.IO) {
                    save(context, dest)
                }
                if (imgFile != null) {
                    Log.d("Screenshot", "截图压损并保存成功, 显示截图分享弹窗")
                    ToastUtil.showNoIconToast(context, string(R.string.generate_screenshot_success))
                    // The callback receives the stitched bitmap only when saving returned a file;
                    // on a null file it is not called.
                    callback(dest)
                    elements.clear()
                    results.clear()
                    context.shareService()
                        ?.onScreenshotShare(context, dest, imgFile.absolutePath)
                } else {
                    // On this path elements and results are left as they are, and only the toast
                    // and the overlay hiding run.
                    ToastUtil.showNoIconToast(context, string(R.string.generate_screenshot_success_partly))
                }
                // 截图完成
                if (showMaskView) hideCaptureLoading(context, maskView)
            }
        }
    }

    /**
     * 通过 View.inflate() 不需要 attachToRoot 添加到容器中, 所以 View 的测量参数不确定传什么。
     * 因此先添加到 DecorView 中, 再设置固定宽高。*/
    private fun createFooterView(activity: FragmentActivity, text: String): View {
        Log.d("Screenshot", "开始合成 Footer")
        val decorView = activity.window.decorView as ViewGroup
        // Inflated with no parent, so it has no layout params until it is added to the decor view
        // below.
        val view = View.inflate(activity, R.layout.module_core_wrap_footer_share, null)
        view.findViewById<TextView>(R.id.tvTitle).text = text
        view.toInVisible() // 防止显示出来破坏布局

        // Adding the view to the decor view creates the layout params that the next lines read and
        // resize.
        decorView.addView(view) // 绘制到容器中
        // The width is fixed to the device width and the height to 146 dp, so the captured footer
        // spans the full stitched canvas.
        val params = view.layoutParams
        params.width = deviceWidth
        params.height = 146.getDp()
        view.layoutParams = params

        Log.d("Screenshot", "Footer 合成完毕")
        return view
    }

    // Footer 的元数据
    private class ScreenshotFooter(val text: String)
}
