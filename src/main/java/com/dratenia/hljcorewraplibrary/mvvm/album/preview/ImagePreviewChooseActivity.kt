/*
 * Shows a swipeable preview of album media where the user selects or deselects the current item
 * under a total limit and a separate video limit, then moves on to trimming and cropping.
 * onGetData builds the page list and the selection from the shared media list and the JSON extra.
 * selectUrls, videoMap and imageMap hold the selection together and must stay in step; onClickItem
 * keeps them so by rebuilding both maps from selectUrls. The select button runs checkCanClick
 * before reading the isMax code that call writes. Next leads either to video trimming or straight
 * to auto cropping, and leaving through transformOut returns the selection as JSON with result
 * code 991.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dratenia.hlj_animation.default_.zoomIn
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hlj_image_preview.preview.model.ImagePreviewDefaultType
import com.dratenia.hlj_image_preview.preview.wight.SmoothImageView
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ExtraVm
import com.dratenia.hljcorewraplibrary.mvvm.album.model.AutoCropImageInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreConfirmList
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreExtra
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.model.VideoPreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.cell.ImagePreViewVH
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent

class ImagePreviewChooseActivity : AbstractImagePreviewActivity<ExtraVm>() {
    private var isNum: Boolean = false // 是否需要显示数字，
    /**
     * Ordered by selectNum, so position plus one is the badge number shown for an item; it is the
     * list returned in SELECT_LIST and the source for cropping.
     */
    private val selectUrls: MutableList<ImagePreInfo> = mutableListOf() // 已選的媒體信息
    /**
     * Replaced in onGetData by the extra's value, falling back to 9 when the extra is missing or
     * cannot be parsed.
     */
    private var maxSize: Int = 9 //最多可选择的图片 + 视频数量
    private var maxVideoSize = 1 // 最多可以选择的视频数量

    //已经有的图片数组,防止多次添加同一个图片
    private val videoMap: MutableMap<String, Int> = mutableMapOf()
    /**
     * Keyed by imagePath, while videoMap is keyed by videoPath; checkCanClick reads only their
     * sizes and key membership, which give the counts checked against the limits and whether an
     * item is already picked.
     */
    private val imageMap: MutableMap<String, Int> = mutableMapOf()
    override fun getLayoutId(): Int {
        return R.layout.module_core_wrap_preview_choose_count_activity
    }

    override fun getToolBar(): ViewGroup? {
        return findViewById<View>(R.id.toolbar) as? ViewGroup
    }

    override fun getBackBtn(): View? {
        return findViewById<View>(R.id.back_btn)
    }

    override fun getNumber(): TextView? {
        return findViewById<View>(R.id.number) as? TextView
    }

    override fun getCustomerRootView(): ViewGroup? {
        return findViewById<View>(R.id.rootView) as? ViewGroup
    }

    override fun getCustomerAlphaGroup(): ViewGroup? {
        return findViewById<View>(R.id.alpha_group) as? ViewGroup
    }

    override fun getVpObservable(): OverScrollRecyclerView? {
        return findViewById<View>(R.id.vp_over_scroll) as? OverScrollRecyclerView
    }

    /**
     * Rebuilds the page list and the whole selection, so it must run before onMyPageSelect or
     * checkCanClick read selectUrls or the maps.
     */
    override fun onGetData() {
        val media: List<ImagePreViewInfo>? = ImagePreviewHelper.getMedias()
        // 解析 extra 内容 更新 已选信息
        val imagePreExtra = try {
            // A malformed extra is logged and treated as null, so isNum becomes false and both
            // limits take their defaults.
            GsonUtil.getGsonInstance().fromJson(getExt(), ImagePreExtra::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        isNum = imagePreExtra != null && imagePreExtra.isNum
        maxSize = imagePreExtra?.maxSize ?: 9
        maxVideoSize = imagePreExtra?.maxVideoSize ?: 1

        // Everything is cleared first so a repeated call rebuilds the selection instead of adding
        // to it.
        videoMap.clear()
        imageMap.clear()
        selectUrls.clear()

        mediaUrls.clear()
        media?.let {
            if (it.isNotEmpty()) {
                mediaUrls.addAll(it)
            }
        }
        // 更新媒体集合
        if (mediaUrls.isNotEmpty()) {
            // Each media item becomes one page wrap; items already marked selected are also added
            // to selectUrls and to the map for their type, keyed by their index in mediaUrls.
            observableList.setNewData(
                mediaUrls.mapIndexed { index, mediaInfo ->

                    if (mediaInfo is ImagePreInfo && mediaInfo.isSelect) {
                        selectUrls.add(mediaInfo)
                        when (mediaInfo.type) {
                            1 -> {
                                videoMap[mediaInfo.videoPath] = index
                            }
                            else -> {
                                imageMap[mediaInfo.imagePath] = index
                            }
                        }
                    }
                    // Type 1 is handled as video throughout this class; every other type is
                    // treated as an image.
                    when (mediaInfo.type) {
                        1 -> {
                            VideoPreInfoWrap(mediaInfo, getTagName())
                        }

                        else -> {
                            ImagePreInfoWrap(mediaInfo, getTagName())
                        }
                    }

                }
            )
        }

        // Preselected entries from the extra are added only when their path is not yet a key, so
        // an item marked selected in the media list is not counted twice; the stored value here is
        // the index in the extra's list.
        imagePreExtra?.selectUrl?.let { mediaInfos ->
            if (mediaInfos.isNotEmpty()) {
                mediaInfos.forEachIndexed { index, mediaInfo ->
                    when (mediaInfo.type) {
                        1 -> {
                            if (!videoMap.containsKey(mediaInfo.videoPath)) {
                                videoMap[mediaInfo.videoPath] = index
                                selectUrls.add(mediaInfo)
                            }
                        }
                        else -> {
                            if (!imageMap.containsKey(mediaInfo.imagePath)) {
                                imageMap[mediaInfo.imagePath] = index
                                selectUrls.add(mediaInfo)
                            }
                        }
                    }
                }
            }
        }
        // 更新选中媒体
        if (selectUrls.size > 1) {
            // The two sources are merged in list order, so sorting by selectNum restores the order
            // in which items were picked.
            selectUrls.sortBy { mediaInfo -> mediaInfo.selectNum }
        }
    }

    override fun onPageSelect(position: Int, all: List<ImagePreViewInfo>) {
        super.onPageSelect(position, all)
        // Refreshes the badge and counters for the page that just became current.
        onMyPageSelect()
    }


    /**
     * Request code 2 is the trim screen that navigationCrop opens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                // Only the first video longer than 300000L gets the trimmed path, the same item
                // navigationCrop sent; with no data or no photo extra, nothing is updated and
                // cropping does not start.
                data?.getParcelableExtra<Photo>("photo")?.let { cutVideo ->
                    selectUrls.firstOrNull { it.type == 1 && it.duration > 300000L }?.cutPath = cutVideo.imagePath
                    // 进入自动裁剪
                    navigationAutoCrop()
                }
            }

        }
    }

    override fun initCustomView() {
        val chooseContainer = findViewById<RelativeLayout>(R.id.chooseContainer)
        chooseContainer.setOnClickListener { v ->
            HljViewTracker.fireViewClickEvent(v)
            current()?.let {
                // isMax is recomputed here for the current item, so the branch below never reads a
                // stale code left from an earlier click.
                checkCanClick(it) //更新状态
                when (it.isMax) {
                    // 0 means the item may be toggled; an already selected item always gets 0, so
                    // deselecting is never blocked.
                    0 -> {
                        onClickItem()
                    }

                    1 -> {
                        toast("最多选择 $maxSize 张图片")
                    }

                    2 -> {
                        toast("最多选择 $maxVideoSize 个视频")
                    }

                    3 -> {
                        // With maxSize 9 and one video among nine selected items, videoSizeWhenMax
                        // is 1 and the message reads 1 video, 8 images.
                        toast("最多选择 ${it.videoSizeWhenMax} 个视频, ${maxSize - it.videoSizeWhenMax} 张图片")
                    }

                    else -> {
                        toast("")
                    }
                }
            }

        }

        val next = findViewById<TextView>(R.id.next)
        next.setOnClickListener { v ->
            HljViewTracker.fireViewClickEvent(v)
            // Selection changes are only made through the select button; next starts the trim or
            // crop chain with the current selectUrls.
            navigationCrop()
        }

        val toolbar = findViewById<FrameLayout>(R.id.toolbar)
        toolbar.setOnClickListener { v ->
            HljViewTracker.fireViewClickEvent(v)
        }

        val bottom = findViewById<RelativeLayout>(R.id.bottom)
        bottom.setOnClickListener { v ->
            HljViewTracker.fireViewClickEvent(v)
        }
    }

    /**
     *  进入图片 / 视屏裁剪
     */
    private fun navigationCrop() {
        // 存在视频 先裁剪视屏
        selectUrls.firstOrNull { it.type == 1 && it.duration > 300000L }
            ?.let {
                val photo = Photo()
                photo.duration = it.duration
                photo.imagePath = it.imagePath
                // Only one video is trimmed per pass, and its result comes back through
                // onActivityResult with request code 2.
                navigationTo("/video_lib/chosen_video_trim_activity", 2) {
                    withParcelable("photo", photo)
                    withLong("min", 3000L)
                    withLong("max", 300000L)
                    withBoolean("need_toast_tip", true)
                }
            } ?: run {
            // Without a video over the bound, cropping starts at once.
            navigationAutoCrop()
        }
    }

    // 自动裁剪
    private fun navigationAutoCrop() {
        showLoading()
        // step 1： 自动裁剪
        val vRect = Rect()
        val nextV: TextView = findViewById(R.id.next)
        // The next button's on-screen bounds are put into every copy below as its Rect.
        nextV.getGlobalVisibleRect(vRect)
        val autoCropImages =
            selectUrls.map {
                // Fresh copies are built instead of passing the selected items, so isSelect,
                // selectNum, isMax and duration carry over while the id and several other fields
                // are reset.
                ImagePreInfo(
                    0L, it.imagePath, it.videoPath, it.type, vRect, ImagePreviewDefaultType.IN, it.height, it.width,
                    "", false, it.isSelect, it.selectNum, it.isMax, 0, it.duration
                )
            }
                .map { AutoCropImageInfo(it) }.toMutableList()

        // The first callback only hides the loading state; the trailing one gets the cropped list,
        // and every item in that list is cast to AutoCropImageInfo.
        ImageAutoCropHelper.crop(this, autoCropImages, {
            hideLoading()
        }) { list ->
            openPreview(list.map { autoCropImage ->
                (autoCropImage as AutoCropImageInfo).imagePreInfo.apply {
                    // Each result gets the path of its cropped output before the list goes on to
                    // the crop preview.
                    cutPath = autoCropImage.cutPath
                }
            }.toMutableList<ImagePreViewInfo>())
            hideLoading()
            // This screen closes without an animation once the crop preview has been opened.
            finish()
            overridePendingTransition(0, 0)
        }


    }

    private fun openPreview(list: MutableList<ImagePreViewInfo>) {
        ImagePreviewHelper.open(this, list, 0) {
            // overAble is turned off for the crop preview screen.
            setClass(ImagePreviewCropActivity::class.java)
            overAble = false
        }
    }

    // 检查点击按钮
    private fun checkCanClick(mediaInfo: ImagePreInfo) {
        // Example with maxSize 9 and maxVideoSize 1: one video and three images give sizeValue 4,
        // so a new video gets 2; one video and eight images give 9, so a new image or video gets 3
        // with videoSizeWhenMax 1.
        val sizeValue = videoMap.size + imageMap.size
        val videoPath = if (mediaInfo.type == 1) {
            mediaInfo.videoPath
        } else {
            mediaInfo.imagePath
        }
        when (mediaInfo.type == 1) {
            // 视屏 选中或者取消
            true -> {
                if (videoMap.containsKey(videoPath)) {
                    mediaInfo.isMax = 0
                } else { // 当前视屏可以选中

                    // A full video quota is reported as 2 only while the total still has room; at
                    // the total limit, the branch below reports 1 or 3 instead.
                    if (videoMap.size == maxVideoSize && this.maxSize != sizeValue) {
                        //  已经达到视频最大选择数量
                        mediaInfo.isMax = 2
                    } else {
                        if (sizeValue == this.maxSize) {
                            // 已经达到最大选择数量
                            mediaInfo.videoSizeWhenMax = videoMap.size
                            // 1 when no videos are selected, which the click handler reports as
                            // the plain total limit; 3 when videos take part of that total.
                            mediaInfo.isMax = when (videoMap.size) {
                                0 -> 1
                                else -> 3
                            }
                        } else {
                            mediaInfo.isMax = 0
                        }
                    }
                }
            }

            // 照片 选中或者取消
            false -> {
                // For images, the variable videoPath holds the imagePath, matching the key used in
                // imageMap.
                if (imageMap.containsKey(videoPath)) {
                    mediaInfo.isMax = 0
                } else {
                    // 当前图片可以选中

                    if (imageMap.size == this.maxSize) {
                        //  已经达到照片最大选择数量
                        mediaInfo.isMax = 1
                    } else {
                        if (sizeValue == this.maxSize) {
                            // 已经达到最大选择数量
                            mediaInfo.videoSizeWhenMax = videoMap.size
                            mediaInfo.isMax = when (videoMap.size) {
                                0 -> 1
                                else -> 3
                            }
                        } else {
                            mediaInfo.isMax = 0
                        }
                    }
                }
            }

        }
    }

    override fun transformOut() {
        // The flag stops a second back gesture from starting the exit or setting the result twice.
        if (isTransformOut()) {
            return
        }
        setTransformOut(true)
        // The animated exit is used only when the current page's holder is an ImagePreViewVH; any
        // other case falls back to the zoom-out window animation below.
        val vh = getVpOverScroll()?.getOverscrollView()?.findViewHolderForAdapterPosition(currentIndex)
        if (vh is ImagePreViewVH) {
            findViewById<FrameLayout?>(R.id.rootView)?.setBackgroundColor(Color.TRANSPARENT)
            vh.transformOut(SmoothImageView.onTransformListener {
                // The result is set inside the listener, so it is delivered after the shrink
                // animation ends.
                setResult(991, Intent().apply {
                    putExtra("SELECT_LIST", ImagePreConfirmList(selectUrls).toJson())
                })
                finish()
                overridePendingTransition(0, 0)
            })
        } else {

            setResult(991, Intent().apply {
                putExtra("SELECT_LIST", ImagePreConfirmList(selectUrls).toJson())
            })
            finish()
            overridePendingTransition(0, R.anim.module_core_wrap_zoom_out)
        }
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // Both album events close this screen, so it never outlives a change to the media it
        // previews.
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_MODIFY -> {
                finish()
            }

            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT -> {
                finish()
            }

            else -> {}
        }
    }

    override fun isSupportLiveBus() = true

    //    点击事件
    private fun onClickItem() {
        //点击事件
        current()?.let { mediaInfo ->
            val isSelect = !mediaInfo.isSelect
            // The flag is toggled on the shared item object, so the page list and selectUrls see
            // the same state.
            mediaInfo.isSelect = isSelect
            if (isSelect) {
                selectUrls.add(mediaInfo)
            } else {
                selectUrls.remove(mediaInfo)
            }
            // Both maps and every selectNum are rebuilt from selectUrls; with A, B and C picked
            // and B removed, A keeps 1 and C becomes 2.
            videoMap.clear()
            imageMap.clear()
            selectUrls.forEachIndexed { index, mediaInfo ->
                val selectNum = index + 1
                if (mediaInfo.type == 1) {
                    videoMap[mediaInfo.videoPath] = index
                } else {
                    imageMap[mediaInfo.imagePath] = index
                }
                mediaInfo.selectNum = selectNum
            }
        }
        // Runs even when there is no current item, so the counters stay correct.
        onMyPageSelect(true)
    }

    private fun current(): ImagePreInfo? {
        // Returns null when the index is out of range or the page item is not an ImagePreInfo, and
        // callers then do nothing.
        return mediaUrls.getOrNull(currentIndex) as? ImagePreInfo
    }

    @SuppressLint("SetTextI18n")
    private fun onMyPageSelect(comeFromClick: Boolean = false) {
        current()?.let {
            findViewById<TextView>(R.id.count).apply {
                setBackgroundResource(
                    if (it.isSelect) {
                        R.drawable.module_core_wrap_album_select_count
                    } else {
                        R.drawable.module_core_wrap_album_unselect_count
                    }
                )
                // An unselected item shows an empty badge rather than its old number.
                text = if (it.isSelect) {
                    it.selectNum.toString()
                } else {
                    null
                }
            }
            if (comeFromClick) {
                findViewById<TextView>(R.id.count)
                    .zoomIn(duration = 200L)
                    .start()
            }
        }

        val chooseNumber = findViewById<TextView>(R.id.choose_number)
        // The counters are updated even when there is no current item.
        var size = selectUrls.size
        chooseNumber.text = "已选 $size 张"
        val next = findViewById<TextView>(R.id.next)
        // With three selected the label reads 下一步(3); with none it has no count and the button is
        // disabled.
        next.text = "下一步${if (size == 0) "" else "($size)"}"
        next.isEnabled = size > 0
    }

    companion object {
    }

}
