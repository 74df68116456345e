/*
 * A preview screen where the user edits picked photos and videos before confirming them. Picking a
 * page records its type in currentType and relabels the crop button to match. Tapping that button
 * opens a photo cropper, or a video trim or cover screen started with request code 2 or 8. Each
 * edit writes its result into the current ImagePreInfo and replaces that entry in observableList
 * at currentIndex. Confirming turns mediaUrls into BaseMedia objects, posts them on LiveEventBus
 * as a select or modify event depending on isModify, and finishes.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hljcommonlibrary.base_models.BaseImage
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.base_models.BaseVideo
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ExtraVm
import com.dratenia.hljcorewraplibrary.mvvm.album.crop.ImageCropHelper
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.model.VideoPreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Description: 预览裁剪页
 */
class ImagePreviewCropActivity : AbstractImagePreviewActivity<ExtraVm>() {

    companion object

    /**
     * Type of the page last passed to onPageSelect, where 0 means photo and 1 means video; it
     * decides which editor the crop title opens. Until a page is selected it stays 0, so the photo
     * branch is used.
     */
    private var currentType: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.module_core_wrap_preview_choose_crop_activity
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
     * Keeps currentType in step with the visible page and relabels the crop button. For example, a
     * type 1 item with isModify true gets the cover title and icon_crop_cut_page, while any
     * non-video item gets the size-crop title and icon_crop_cut.
     */
    override fun onPageSelect(position: Int, all: List<ImagePreViewInfo>) {
        super.onPageSelect(position, all)
        currentType = all[position].type
        if (currentType == 1) {
            findViewById<TextView>(R.id.tvCropTitle).text =
                if (isModify) "截取封面" else "裁剪时长"
            findViewById<ImageView>(R.id.cut_icon_iv).setImageResource(
                if (isModify) {
                    R.mipmap.icon_crop_cut_page
                } else {
                    R.mipmap.icon_crop_cut
                }
            )
        } else {
            findViewById<TextView>(R.id.tvCropTitle).text = "裁剪尺寸"
            findViewById<ImageView>(R.id.cut_icon_iv).setImageResource(R.mipmap.icon_crop_cut)
        }
    }

    override fun initCustomView() {
        // The next button is the only path to onConfirm, which publishes the edits and closes the
        // screen.
        findViewById<TextView>(R.id.next).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onConfirm()
        }
        findViewById<TextView>(R.id.tvCropTitle).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            when (currentType) {
                0 -> {// 照片
                    // When current() is null (index out of range or an item that is not an
                    // ImagePreInfo), the tap does nothing.
                    current()?.let { info ->
                        ImageCropHelper.open(
                            this, info.imagePath
                        ) {
                            // The crop result goes into cutPath, leaving imagePath as the
                            // original. The slot at currentIndex is then replaced with a new
                            // wrapper built from the updated info.
                            info.cutPath = it
                            observableList[currentIndex] = ImagePreInfoWrap(info, getTagName())
                        }
                    }
                }

                1 -> {// 视频
                    current()?.let { info ->
                        val photo = Photo().apply {
                            this.imagePath = info.videoPath
                        }
                        // Request codes 8 and 2 must match the branches in onActivityResult, which
                        // read cover_path and photo respectively.
                        if (isModify) {
                            navigationTo("/video_lib/video_trim_cover_activity", 8) {
                                withParcelable("photo", photo)
                            }
                        } else {
                            navigationTo("/video_lib/chosen_video_trim_activity", 2) {
                                withParcelable("photo", photo)
                                // Trim bounds are in milliseconds, 3000 to 300000, which is 3 s to
                                // 300 s.
                                withLong("min", (3 * 1000).toLong())
                                withLong("max", (300 * 1000).toLong())
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results with no data Intent, leave the media untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                2 -> {//修改视频时长
                    // The trimmed video path comes back as photo.imagePath and is stored in
                    // cutPath, so videoPath keeps the source. onConfirm prefers cutPath when it is
                    // non-empty.
                    val photo = data.getParcelableExtra<Photo>("photo")
                    current()?.let {
                        //修改时长
                        photo?.let { photo ->
                            it.cutPath = photo.imagePath
                            observableList[currentIndex] = VideoPreInfoWrap(it, getTagName())
                        }
                    }
                }
                8 -> {
                    // The new cover replaces imagePath, which onConfirm sends as the video's
                    // coverPath. A missing or empty cover_path changes nothing.
                    val coverPath = data.getStringExtra("cover_path")
                    current()?.let {
                        //修改封面图
                        if (!coverPath.isNullOrEmpty()) {
                            it.imagePath = coverPath
                            observableList[currentIndex] = VideoPreInfoWrap(it, getTagName())
                        }
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Each item maps by type. An item of type 1 becomes a BaseMedia of type 2 holding a video, and
     * any other item becomes type 1 holding an image. Paths fall back when cutPath is empty. For
     * example, a photo with cutPath "" and imagePath "a.jpg" gets imagePath and originPath both
     * set to "a.jpg".
     */
    private fun onConfirm() {
        val datas = arrayListOf<BaseMedia>()
        mediaUrls.forEach {
            if (it.type == 1) {
                val vm = BaseMedia().apply {
                    type = 2
                    video = BaseVideo().apply {
                        videoPath = if (it.cutPath.isEmpty()) it.videoPath else it.cutPath
                        coverPath = it.imagePath
                    }
                }
                datas.add(vm)
            } else {
                val info = BaseMedia().apply {
                    type = 1
                    image = BaseImage().apply {
                        imagePath = if (it.cutPath.isEmpty()) it.imagePath else it.cutPath
                        originPath = it.imagePath
                        width = it.width
                        height = it.height
                    }
                }
                datas.add(info)
            }
        }
        // A single event carries the whole list. Its type depends only on isModify.
        LiveEventBus.get(LiveBusEvent::class.java).post(
            LiveBusEvent(
                if (isModify) {
                    LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_MODIFY
                } else {
                    LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT
                }, datas
            )
        )
        finish()
    }


    /**
     * Returns null both for an out-of-range currentIndex (getOrNull) and for an item that fails
     * the as? cast to ImagePreInfo. Every caller therefore guards with let.
     */
    private fun current() = mediaUrls.getOrNull(currentIndex) as? ImagePreInfo

}
