/*
 * Shows one note photo sized from the device width and loads it at exactly the size it sets on the
 * cover view. The first position fills the width with center crop and a height from
 * DetailUtil.getHeight; later photos use fit center and their real height, shrinking both sides
 * proportionally when that height exceeds DetailUtil.getMaxHeight. A click forwards itemPosition
 * to the optional click callback.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.DetailUtil

/**
 * 笔记图片
 */
class NoteDetailImageViewHolder(view: View, val click: ((position: Int) -> Unit)?) :
     BaseViewHolder<Photo>(view) {

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            click?.invoke(itemPosition)
        }
    }

    constructor(viewGroup: ViewGroup, click: ((position: Int) -> Unit)?) : this(
        viewGroup.createItemView(
            R.layout.note_detail_image___note
        ), click
    )

    override fun setViewData(content: Context, item: Photo?, position: Int, viewType: Int) {
        item?.let {
            var width: Int
            var height: Int
            val scaleType: ImageView.ScaleType
            // Example: device width 1080, real height 2400 and max height 1600 give width 1600 *
            // 1080 / 2400 = 720 and height 1600; integer division truncates any remainder.
            if (position == 0) {
                width = getDeviceWidth()
                scaleType = ImageView.ScaleType.CENTER_CROP
                height = DetailUtil.getHeight(it)
            } else {
                scaleType = ImageView.ScaleType.FIT_CENTER
                height = DetailUtil.getRealHeight(it)
                val maxHeight = DetailUtil.getMaxHeight()
                if (height > maxHeight) {
                    width = maxHeight * getDeviceWidth() / height
                    height = maxHeight
                } else width = getDeviceWidth()
            }
            // The view size is set before loading so the layout and the requested image dimensions
            // match.
            itemView.findViewById<ImageView>(R.id.iv_cover).widthAndHeight(width, height)
            itemView.findViewById<ImageView>(R.id.iv_cover).loadImage(
                it.imagePath,
                width = width,
                height = height,
                scaleType = scaleType
            )
        }
    }
}
