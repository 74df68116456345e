/*
 * Opens a media preview screen. A builder lambda configures the launch, and its className picks
 * the activity class. The media list is held in the shared medias list, exposed through getMedias,
 * instead of being sent in the Intent. Builder options go into the Intent as extras. The finished
 * screen's result code is routed to the builder callbacks. Each open call overwrites medias, and
 * clearMedias empties it.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreviewBuilder
import com.dratenia.utils_master.activity.ActivityResult

/**
 * @Description: 预览中间件
 */
object ImagePreviewHelper {

    private val medias = mutableListOf<ImagePreViewInfo>()

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    fun open(
        from: Fragment, data: MutableList<ImagePreViewInfo>,
        position: Int, init: ImagePreviewBuilder.() -> Unit,
    ) = open(from.requireActivity(), data, position, init)

    fun open(
        from: FragmentActivity,
        data: MutableList<ImagePreViewInfo>,
        position: Int,
        init: ImagePreviewBuilder.() -> Unit,
    ) {
        val intent = Intent()
        val builder = ImagePreviewBuilder()
        init.invoke(builder)
        // With no className set, the plain ImagePreviewActivity is launched.
        if (builder.className == null) {
            intent.setClass(from, ImagePreviewActivity::class.java)
        } else {
            intent.setClass(from, builder.className!!)
        }
        // For the crop screen, the first type 1 item is moved to the front of the caller's own
        // list. For example, types [0,0,1,0] give dataIndex 2 and become [1,0,0,0]. An index of 0
        // (already first) or -1 (no video) leaves the list as it is. position is not adjusted
        // after the move.
        if (builder.className == ImagePreviewCropActivity::class.java) {//打开裁剪页
            val dataIndex =
                data.indexOfFirst { it.type == 1 }//找到第一个视频元素
            if (dataIndex > 0) {//需要置顶
                val dataItem = data[dataIndex]
                data.remove(dataItem)
                data.add(0, dataItem)
            }
        }
        // The copy is taken after any reordering, so medias matches the order the crop screen
        // sees.
        medias.clear()
        medias.addAll(data)
        intent.putExtra("position", position)
        intent.putExtra("show_back", builder.showBack)
        intent.putExtra("show_number", builder.showNumber)
        intent.putExtra("over_able", builder.overAble)
        intent.putExtra("start_text", builder.startText)
        intent.putExtra("end_text", builder.endText)
        intent.putExtra("over_text_color", builder.overTextColor)
        intent.putExtra("over_image_tint", builder.overImageTint)
        intent.putExtra("ext", builder.ext)
        intent.putExtra("isModify", builder.isModify)
        intent.putExtra("tag_name", builder.tagName)
        // Launched with request code 999. Result codes 998 and 997 both read last_index, which
        // defaults to -1. Any other code, including cancel, goes to customerOut. Callbacks left
        // null are skipped.
        ActivityResult(from).startForResult(
            intent, 999
        ) { requestCode, resultCode, resultData ->
            when (resultCode) {
                998 -> builder.lastIndex?.invoke(
                    resultData.getIntExtra("last_index", -1)
                )

                997 -> builder.overLoad?.invoke(
                    resultData.getIntExtra("last_index", -1)
                )

                else -> builder.customerOut?.invoke(resultCode, resultData)
            }
        }
        // The zoom-in transition is used only when the item at position in the reordered list is a
        // video. An index past the end falls back to no animation.
        if (position < data.size && data[position].type == 1) {//视频放大转场
            from.overridePendingTransition(R.anim.module_core_wrap_zoom_in, 0)
        } else {
            from.overridePendingTransition(0, 0)
        }
    }

    //获取预览列表
    fun getMedias(): List<ImagePreViewInfo> = medias

    //清理缓存
    fun clearMedias() {
        medias.clear()
    }

}
