/*
 * Shows a full-screen, horizontally paged preview of images and videos and returns the last viewed
 * index to the caller when it closes. getData reads display options from the launch intent, and
 * onGetData loads the media list from ImagePreviewHelper into observableList, wrapping type 1 as
 * video and anything else as image. setVp binds that list to the pager and attaches a snap helper
 * that keeps currentIndex and the page counter in step with the settled page. Closing by
 * overscroll sets result code 997 and closing through transformOut sets 998, both carrying
 * last_index. The shared media list is cleared in onDestroy.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hlj_image_preview.preview.wight.SmoothImageView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.model.VideoPreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.cell.ImagePreViewVH
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.cell.VideoPreViewVH
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.core.ImagePreviewInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker

abstract class AbstractImagePreviewActivity<VM : BaseVm> : BaseActivity<VM>(),
    ImagePreviewInterface {
    private var alphaGroup: ViewGroup? = null
    private var rootView: ViewGroup? = null
    private var vpOverScroll: OverScrollRecyclerView? = null
    private var showBack: Boolean = true // 默认显示
    private var showNumber: Boolean = true // 默认显示
    private var overAble: Boolean = true // 默认开启
    /**
     * Raw media entries in list order, so an index here matches the same adapter position in
     * observableList.
     */
    val mediaUrls: MutableList<ImagePreViewInfo> = mutableListOf()
    private var startText: String = ""
    private var endText: String = ""
    private var overTextColor: String = ""
    private var overImageTint: String = ""
    private var ext: String = ""
    private var tagName: String = ""
    /**
     * Read from the isModify extra; only this class can change it.
     */
    var isModify: Boolean = false
        private set

    fun getVpOverScroll(): OverScrollRecyclerView? {
        return vpOverScroll
    }

    fun getExt(): String {
        return ext
    }

    fun getTagName(): String {
        return tagName
    }

    override fun getData(intent: Intent?) {
        // A null intent gives 0, but an intent without a position extra gives -1.
        currentIndex = intent?.getIntExtra("position", -1) ?: 0
        showNumber = intent?.getBooleanExtra("show_number", true) ?: true
        showBack = intent?.getBooleanExtra("show_back", true) ?: true
        overAble = intent?.getBooleanExtra("over_able", true) ?: true

        startText = intent?.getStringExtra("start_text") ?: "滑动查看详情"
        endText = intent?.getStringExtra("end_text") ?: "释放查看详情"
        overTextColor = intent?.getStringExtra("over_text_color") ?: "#ffffff"
        overImageTint = intent?.getStringExtra("over_image_tint") ?: "#ffffff"
        ext = intent?.getStringExtra("ext") ?: ""
        tagName = intent?.getStringExtra("tag_name") ?: ""
        isModify = intent?.getBooleanExtra("isModify", false) ?: false
        onGetData()
    }

    /**
     * Index of the page treated as current; it is updated by both snap callbacks and by
     * onPageSelect, and it is the value returned as last_index.
     */
    var currentIndex: Int = 0

    open fun onGetData() {
        mediaUrls.clear()
        // A null or empty media list adds nothing.
        ImagePreviewHelper.getMedias()?.takeIf { it.isNotEmpty() }?.let { mediaUrls.addAll(it) }
        // When no media is found, observableList is left as it was rather than emptied.
        if (mediaUrls.isNotEmpty()) {
            observableList.setNewData(
                mediaUrls.map {
                    // Type 1 selects the video cell (VideoPreViewVH through the adapter
                    // delegates); every other type is shown as an image.
                    if (it.type == 1) {
                        VideoPreInfoWrap(it, tagName)
                    } else {
                        ImagePreInfoWrap(it, tagName)
                    }
                }
            )
        }
    }

    override fun initView() {
        // Clears the backgrounds of these two views, so the color that onAlphaChange and
        // transformOut set on rootView is the backdrop that shows.
        findViewById<View>(R.id.root_shadow_view)?.background = null
        findViewById<View>(R.id.root_content_layout)?.background = null
        rootView = getCustomerRootView()
        alphaGroup = getCustomerAlphaGroup()
        // The counter and back button are hidden when their show flags are false.
        getNumber()?.let { visibleOrGone(showNumber, it) }
        getBackBtn()?.let { v ->
            visibleOrGone(showBack, v)
            v.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                onBackPressed()
            }
        }
        setVp()
        initCustomView()
    }

    open fun setVp() {
        // Every pager step below runs only if the subclass supplies a view.
        vpOverScroll = getVpObservable()

        vpOverScroll?.apply {
            setOverAble(overAble)
            setOnLoadListener(
                object : OverscrollContainer.OnLoadListener {
                    // Overscrolled past the edge: close and report the current index
                    override fun onLoad() {
                        val intent = Intent()
                        intent.putExtra("last_index", currentIndex)
                        setResult(997, intent)
                        finish()
                        overridePendingTransition(0, 0)
                    }
                }
            )
            setHintStringStart(startText)
            setHintStringEnd(endText)
            setHintTextColor(parseColor(overTextColor))
            setImageTintColor(parseColor(overImageTint))
            val helper = object :
                PagerSnapHelper() {
                override fun findTargetSnapPosition(
                    layoutManager: RecyclerView.LayoutManager,
                    velocityX: Int,
                    velocityY: Int
                ): Int {
                    // Called on a fling; the page counter is updated only when the target differs
                    // from the last page reported, so repeated calls for one page fire
                    // onPageSelect once.
                    val findTargetSnapPosition = super.findTargetSnapPosition(
                        layoutManager,
                        velocityX,
                        velocityY
                    )
                    if (preTargetPosition == findTargetSnapPosition)
                        return findTargetSnapPosition
                    preTargetPosition = findTargetSnapPosition
                    currentIndex = preTargetPosition
                    onPageSelect(currentIndex, mediaUrls)
                    return findTargetSnapPosition
                }

                override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                    // Asked for when scrolling settles without a fling, e.g. after a slow drag.
                    val snapView = super.findSnapView(layoutManager)
                    val position = snapView?.let { layoutManager.getPosition(it) }
                        ?: RecyclerView.NO_POSITION
                    // Covers drags that settle without a fling, which do not go through
                    // findTargetSnapPosition; the same preTargetPosition check stops duplicate
                    // updates.
                    if (position != RecyclerView.NO_POSITION && position != preTargetPosition) {
                        preTargetPosition = position
                        currentIndex = position
                        onPageSelect(currentIndex, mediaUrls)
                    }
                    return snapView
                }
            }
            overscrollView.bind(adapter, layoutManager)
            helper.attachToRecyclerView(overscrollView)
            // Sets the counter for the starting page before any snap happens. For example,
            // position 2 of 5 shows "3/5".
            onPageSelect(currentIndex, mediaUrls)
            // Jumps to the start page without animation, before the first layout pass.
            overscrollView.scrollToPosition(currentIndex)
            overscrollView.viewTreeObserver.addOnGlobalLayoutListener(
                object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself, so the entry animation runs only on the
                        // first layout, once the holder at currentIndex exists. Only image cells
                        // animate in.
                        this@apply.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        val holder = overscrollView.findViewHolderForAdapterPosition(currentIndex)
                        (holder as? ImagePreViewVH)?.transformIn()
                    }
                }
            )
        }
    }

    /**
     * Color.parseColor throws on a string it cannot read, so a bad color extra falls back to white
     * instead of failing.
     */
    private fun parseColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.parseColor("#ffffff")
        }
    }

    /**
     * Guards transformOut so that repeated back presses run the exit only once.
     */
    private var isTransformOut: Boolean = false

    fun setTransformOut(transformOut: Boolean) {
        isTransformOut = transformOut
    }

    fun isTransformOut(): Boolean {
        return isTransformOut
    }

    open fun transformOut() {
        // Every branch below finishes the activity with result code 998 and last_index.
        if (isTransformOut) return
        isTransformOut = true
        vpOverScroll?.overscrollView?.findViewHolderForAdapterPosition(currentIndex)?.let { holder ->
            if (holder is ImagePreViewVH) {
                // The backdrop is cleared before the image shrinks back out.
                rootView?.setBackgroundColor(Color.TRANSPARENT)
                holder.transformOut(
                    object : SmoothImageView.onTransformListener {
                        // The activity finishes only after the image animation completes, with no
                        // window animation added.
                        override fun onTransformCompleted(status: SmoothImageView.Status) {
                            val intent = Intent()
                            intent.putExtra("last_index", currentIndex)
                            setResult(998, intent)
                            finish()
                            overridePendingTransition(0, 0)
                        }
                    }
                )
            } else {
                // Video cells and pages whose holder is not found close with the zoom-out window
                // animation instead.
                val intent = Intent()
                intent.putExtra("last_index", currentIndex)
                setResult(998, intent)
                finish()
                overridePendingTransition(0, R.anim.module_core_wrap_zoom_out)
            }
        } ?: run {
            val intent = Intent()
            intent.putExtra("last_index", currentIndex)
            setResult(998, intent)
            finish()
            overridePendingTransition(0, R.anim.module_core_wrap_zoom_out)
        }
    }

    open fun onAlphaChange(alpha: Float) {
        alphaGroup?.apply { this.alpha = alpha }
        setColor(alphaGroup, alpha)
        // Alpha is scaled to 0..255, clamped, and used as the top byte of an opaque-black color.
        // For example, 0.5 gives 127, which is 0x7F000000, half-transparent black.
        val alphaTemp = (Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24)

        rootView?.setBackgroundColor(alphaTemp + (0x00 shl 16) + (0x00 shl 8) + 0x00)
    }

    /**
     * Applies the same alpha to every descendant by recursing into nested groups.
     */
    open fun setColor(view: ViewGroup?, alpha: Float) {
        view?.let { vDecorView ->
            for (i in 0..vDecorView.childCount) {
                val child = vDecorView.getChildAt(i)
                if (child is ViewGroup) {
                    child.alpha = alpha
                    setColor(child, alpha)
                } else {
                    // getChildAt can return null here, so the safe call skips such entries.
                    child?.alpha = alpha
                }
                if (vDecorView.childCount == i) {
                    return
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    open fun onPageSelect(position: Int, all: List<ImagePreViewInfo>) {
        // Positions are zero-based, so position 0 of 4 items reads "1/4".
        getNumber()?.text = "${position + 1}/${all.size}"
        currentIndex = position
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the views from ListVideoVisibleTracker while paused; onResume registers them
        // again.
        rootView?.let { view -> ListVideoVisibleTracker.removeScreenView(view) }
        vpOverScroll?.let { vp -> ListVideoVisibleTracker.removeScrollView(vp) }
    }

    override fun onResume() {
        super.onResume()
        rootView?.let { view -> ListVideoVisibleTracker.setScreenView(view) }
        vpOverScroll?.let { vp -> ListVideoVisibleTracker.addScrollView(vp) }
    }

    override fun onBackPressed() {
        if (ListVideoPlayerManager.getCurrentVideo() != null) {
            // 1001: the video is playing in full screen
            if (ListVideoPlayerManager.getCurrentVideo().currentMode == 1001) {
                ListVideoPlayerManager.getCurrentVideo().exitFullScreen()
                return
            }
        }
        transformOut()
    }

    override fun onDestroy() {
        // Clears the media list shared through ImagePreviewHelper when this screen is destroyed.
        ImagePreviewHelper.clearMedias()
        super.onDestroy()
    }

    private val adapter: MutableAdapter by lazy {
        // Built on first use, in setVp, and it renders whatever observableList holds at that point
        // and later. Image wrappers and video wrappers each get their own view holder.
        MutableAdapter(observableList).apply {
            addVhDelegate(ImagePreInfoWrap::class.java) { ImagePreViewVH(it) }
            addVhDelegate(VideoPreInfoWrap::class.java) { VideoPreViewVH(it) }
        }
    }

    private val layoutManager: LinearLayoutManager by lazy {
        // Horizontal and not reversed, so adapter position 0 is the leftmost page.
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }
    val observableList: ObservableAdapterList<Any> = ObservableAdapterList<Any>()

    /**
     * Starts at -1, so the first snap to any valid page counts as a change.
     */
    private var preTargetPosition: Int = -1

    override fun fitScreen() {
        // The toolbar is padded by the status bar height so its content sits below the status bar.
        getToolBar()?.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
