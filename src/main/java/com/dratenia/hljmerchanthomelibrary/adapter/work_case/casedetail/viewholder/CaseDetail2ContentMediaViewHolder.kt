/*
 * Shows one content media of a case as a full-width cover image whose height follows the media's
 * proportions, and reports taps through an optional callback.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dratenia.ext_master.deviceWidth
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljmerchanthomelibrary.R

class CaseDetail2ContentMediaViewHolder(itemView: View) : BaseViewHolder<BaseMedia>(itemView) {

    /**
     * The secondary constructor body runs after the property initializer and the init block, so
     * the callback it stores is not reset to null; the click listener reads the field only at tap
     * time.
     */
    constructor(parent: ViewGroup, onItemClick: ((Int) -> Unit)?) : this(
            parent.createItemView(R.layout.module_case_detail2_content_media_cell)
    ) {
        this.onItemClick = onItemClick
    }

    private var onItemClick: ((Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onItemClick?.invoke(itemPosition)
        }
    }

    override fun setViewData(
            mContext: Context,
            item: BaseMedia?,
            position: Int,
            viewType: Int
    ) {
        // A null media leaves the recycled cell as it was.
        item?.let {
            val ivCover = itemView.findViewById<ImageView>(R.id.ivCover)

            // full device width, height kept in the media's aspect ratio
            val height = if (it.width > 0) deviceWidth * it.height / it.width else deviceWidth

            // Worked example: on a 1080-pixel-wide device, an 800 by 600 media gets 1080 * 600 /
            // 800 = 810. A width of 0 or less skips the division and falls back to a square of
            // device width. The result is written into the cover's layout params.
            val params = ivCover.layoutParams
            params.height = height
            ivCover.layoutParams = params

            // The same size is passed to loadImage so the request matches the view's dimensions.
            ivCover.loadImage(it.coverPath, width = deviceWidth, height = height)
        }
    }
}
