/*
 * Shows one feedback image as a square tile sized so that three fit across the screen, and reports
 * taps by position through the callback given to setItemClickListener. In reply mode the third
 * tile also shows a "+N" count of the extra images. The tile size is fixed when the holder is
 * built, from the device width and isReply.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljkefulibrary.R
import com.dratenia.hljkefulibrary.models.FeedBackReplyImage

class FeedBackMediaViewHolder(
    itemView: View,
    private val isReply: Boolean
) : BaseViewHolder<FeedBackReplyImage>(itemView) {

    var moreTv: TextView = itemView.findViewById(R.id.more_tv)
        private set
    private lateinit var mListener: (Int) -> Unit
    private var ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    /**
     * Subtracts the reply or non-reply spacing and divides by three columns; for example, a 1080
     * px wide screen at density 3 in reply mode gives (1080 - 234) / 3 = 282 px.
     */
    private val imageSize = (getDeviceWidth() - if (isReply) 78.dp else 46.dp) / 3

    init {
        ivCover.apply {
            widthAndHeight(imageSize, imageSize)
        }.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            mListener.invoke(itemPosition)
        }
    }

    /**
     * 设置监听
     */
    fun setItemClickListener(listener: (Int) -> Unit) {
        this.mListener = listener
    }

    override fun setViewData(
        mContext: Context,
        feedBackReplyImage: FeedBackReplyImage,
        position: Int,
        viewType: Int
    ) {
        val image = feedBackReplyImage.image
        ivCover.loadImage(image.imagePath, radius = 8, width = imageSize, height = imageSize)
        // Only position 2 in reply mode shows the overflow label; with size 5 it reads +2.
        visibleOrGone(isReply && position == 2 && feedBackReplyImage.size > 3, moreTv) {
            moreTv.text = "+${feedBackReplyImage.size - 3}"
        }
    }
}
