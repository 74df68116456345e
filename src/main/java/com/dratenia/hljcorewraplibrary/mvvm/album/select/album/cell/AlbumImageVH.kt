/*
 * Grid cell for one local image or video in the album picker, sized as a square of the given side
 * length. Tapping the count badge area toggles selection, unless the item's isMax state reports a
 * limit, in which case a toast names it. Tapping anywhere else asks for a preview. Binding loads
 * the thumbnail, draws the selection number or an empty badge, and shows the selection mask, the
 * video duration and a limit mask. A one-time zoom on the badge runs only when the item is flagged
 * isCurrent and the adapter map turns on showScreen.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.select.album.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hlj_animation.default_.zoomIn
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.album.model.LocalMediaWrap
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatTime

class AlbumImageVH : AlphaBaseViewHolder<LocalMediaWrap> {
    constructor(itemView: View) : super(itemView)

    /**
     * Inflates the item layout and wires both click targets; maxSize and maxVideoSize are used
     * only in toast text.
     */
    constructor(
        parent: ViewGroup,
        length: Int,
        maxSize: Int,
        maxVideoSize: Int,
        onItemClick: ((item: LocalMediaWrap, position: Int) -> Unit)?,
        onItemPreview: ((item: LocalMediaWrap, position: Int) -> Unit)?
    ) : this(parent.createItemView(R.layout.module_core_wrap_select_ablum_image)) {
        itemView.widthAndHeight(length, length)
        itemView.findViewById<View>(R.id.countWrap)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    HljViewTracker.fireViewClickEvent(v)
                    // The mixed limit is checked first; for example, maxSize 9 with
                    // videoSizeWhenMax 2 reads as 2 videos and 7 images.
                    if (item.isMax == 3) {
                        toast(
                            "最多选择 ${item.videoSizeWhenMax} 个视频, ${maxSize - item.videoSizeWhenMax} 张图片"
                        )
                        return
                    }
                    when (item.isMax) {
                        2 -> {
                            toast("最多选择 $maxVideoSize 个视频")
                            return
                        }
                        1 -> {
                            toast("最多选择 $maxSize 张图片")
                            return
                        }
                        0 -> {
                            // Uses isSelect from before the click, so an item that was not yet
                            // selected shows its mask at once, ahead of any rebind.
                            visibleOrGone(!item.isSelect, itemView.findViewById<TextView>(R.id.select_mantle))
                            onItemClick?.invoke(item, itemPosition)
                        }
                        else -> toast("")
                    }
                }
            })
        // Taps on the count area are taken by its own listener; every other tap on the cell goes
        // to preview.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                HljViewTracker.fireViewClickEvent(v)
                onItemPreview?.invoke(item, itemPosition)
            }
        })
    }

    override fun setViewData(
        context: Context,
        item: LocalMediaWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        // A null item binds nothing.
        item ?: return
        itemView.findViewById<ImageView>(R.id.image)
                .loadImage(item.media.realPath)
        // A missing or non-Boolean showScreen entry counts as false, which turns the zoom off.
        val showScreen = map["showScreen"] as? Boolean ?: false
        if (item.isSelect) {
            itemView.findViewById<TextView>(R.id.count)
                    .setBackgroundResource(R.drawable.module_core_wrap_album_select_count)
            itemView.findViewById<TextView>(R.id.count).text =
                    item.selectNum.toString()
            visible(itemView.findViewById<TextView>(R.id.select_mantle))
            // isCurrent is cleared after the zoom so it plays once, not on every rebind; if
            // showScreen is false the flag stays set for a later bind.
            if (item.isCurrent && showScreen) {
                itemView.findViewById<TextView>(R.id.count)
                        .zoomIn(duration = 200)
                        .start()
                item.isCurrent = false
            }
        } else {
            itemView.findViewById<TextView>(R.id.count)
                    .setBackgroundResource(R.drawable.module_core_wrap_album_unselect_count)
            // Clears any number left over from the item this recycled view showed before.
            itemView.findViewById<TextView>(R.id.count)
                    .text = null
            if (item.isCurrent && showScreen) {
                itemView.findViewById<TextView>(R.id.count)
                        .zoomIn(duration = 200)
                        .start()
                item.isCurrent = false
            }
            gone(itemView.findViewById<TextView>(R.id.select_mantle))
        }
        // The duration label and its shadow appear only for videos; duration is divided by 1000
        // before formatting, so 65000 becomes 65.
        visibleOrGone(
                item.media.isVideo,
                itemView.findViewById<View>(R.id.duration),
                itemView.findViewById<View>(R.id.shadow)
        ) {
            itemView.findViewById<TextView>(R.id.duration)
                    .text = (item.media.duration / 1000).formatTime()
        }
        // The limit mask covers the cell whenever isMax is any value other than 0.
        visibleOrGone(item.isMax != 0, itemView.findViewById<View>(R.id.mantle))
    }
}
