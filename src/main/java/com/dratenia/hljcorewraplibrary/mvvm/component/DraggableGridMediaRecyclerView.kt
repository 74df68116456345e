/*
 * Specializes the draggable media grid so that adding media opens the picker with the remaining
 * quota, and tapping an item opens a crop-capable preview of all items. Both quotas come from the
 * current medias list: at most one video and nine items in total. On a tap, each media becomes
 * preview info whose previewBounds is the clicked cover's screen rectangle. The drag listener set
 * in initViews only logs moves.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonviewlibrary.widgets.recyclerview.DraggableGridRecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewCropActivity
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewHelper
import com.dratenia.hljcorewraplibrary.mvvm.album.select.ChooseMediaHelper

class DraggableGridMediaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    DraggableGridRecyclerView(context, attrs, defStyleAttr) {

    override fun selectPhotoOrVideo() {
        // Video slots left are one minus the videos already present, so this is 0 once one video
        // is there.
        val videoSize = 1 - medias.count { it.isVideo() }
        // Total slots left out of nine; e.g. 4 medias including 1 video give videoSize 0 and
        // allSize 5.
        val photoSize = 9 - medias.size

        (context as FragmentActivity).let {
            ChooseMediaHelper.open(
                it,
                videoSize = videoSize,
                allSize = photoSize,
                minVideoDuration = 3000L
            )
        }
    }

    override fun onMediaClick(media: BaseMedia, position: Int) {
        // Stays empty if the clicked item's view or its cover isn't laid out.
        val rect = Rect()
        layoutManager?.findViewByPosition(position)?.apply {
            val ivCover = findViewById<ImageView>(R.id.iv_cover)
            ivCover?.getGlobalVisibleRect(rect)// 获取封面在屏幕上的位置用于图片预览的过渡动画
        }
        (context as FragmentActivity).let {
            // Every entry gets the same rect, the clicked item's bounds. Videos become type 1 with
            // their video path, and images type 0 with their image path as cutPath. imagePath is
            // always the result of getWrapCoverPath.
            val data = medias.map { media ->
                 ImagePreInfo(
                     imagePath = getWrapCoverPath(media).orEmpty(),
                     videoPath = if (media.isVideo() && media.video != null) media.video.videoPath else "",
                     type = if (media.isVideo()) 1 else 0,
                     width = media.width,
                     height = media.height,
                     duration = media.video?.duration ?: 0L,
                     cutPath = if (media.isVideo()) "" else media.image.imagePath,
                     previewBounds = rect
                ) as ImagePreViewInfo
            }.toMutableList()
            // The preview starts at the clicked position and runs in ImagePreviewCropActivity.
            ImagePreviewHelper.open(it, data, position) {
                setClass(ImagePreviewCropActivity::class.java)
                overAble = false
                isModify = true
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Only position changes and drag finish are logged; start and distance updates do nothing.
        dragDropManager.setOnItemDragEventListener(object : RecyclerViewDragDropManager.OnItemDragEventListener {
            override fun onItemDragPositionChanged(fromPosition: Int, toPosition: Int) {
                Log.d("onItemDragChanged", "fromPosition=${fromPosition}/toPosition=${toPosition}")
            }

            override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
                Log.d("onItemDragFinished", "fromPosition=${fromPosition}/toPosition=${toPosition}")
            }

            override fun onItemDragStarted(position: Int) {
            }

            override fun onItemDragMoveDistanceUpdated(offsetX: Int, offsetY: Int) {

            }

        })
    }

    /**
     * Images use originPath, and any other media uses its video coverPath.
     */
    fun getWrapCoverPath(media: BaseMedia): String? =
        if (media.isImage()) media.image.originPath else media.video.coverPath

}
