/*
 * Plays one video inside a list row, with a rounded cover sized the same way as the panorama rows.
 * setViewData points the player at the video, registers this holder as its state listener and
 * loads the cover. After that, the player's state changes decide what is visible. States -1 and 0
 * show the cover and the play marker. States 1 and 2 hide both and lower the volume. State 3 shows
 * only the marker, and state 4 starts the video again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.base_models.BaseVideo
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager
import kotlinx.android.synthetic.main.hotel_detail_video_item___mh.view.*

class HotelDetailVideoViewHolder(itemView: View) :
    BaseViewHolder<BaseVideo>(itemView),
    ListVideoPlayer.OnStateChangeListener {

    private var width = (getDeviceWidth() - getDp(40)) / 2
    private var height = (width * 126 / 168.0f).toInt()

    constructor(parent: ViewGroup) : this(
        parent.createItemView(R.layout.hotel_detail_video_item___mh)
    )

    override fun setViewData(
        mContext: Context,
        item: BaseVideo?,
        position: Int,
        viewType: Int
    ) {
        item ?: return
        val videoPlayer = itemView.videoPlayer
        // The source and the listener are set again on every bind, so a recycled holder follows
        // the item it now shows.
        videoPlayer.setSource(Uri.parse(item.videoPath))
        videoPlayer.setOnStateChangeListener(this)
        videoPlayer.coverView.loadImage(
            item.coverPath,
            width = width,
            height = height,
            radius = 10
        )
    }

    override fun OnStateChange(state: Int) {
        val videoPlayer = itemView.videoPlayer
        val ivPlayTag = itemView.ivPlayTag
        when (state) {
            -1, 0 -> {
                videoPlayer.coverView.toVisible()
                ivPlayTag.toVisible()
            }
            1, 2 -> {
                // The volume is lowered through the MediaManager instance rather than through this
                // row's player.
                MediaManager.INSTANCE().setVolumeMin()
                videoPlayer.coverView.toGone()
                ivPlayTag.toGone()
            }
            3 -> {
                videoPlayer.coverView.toGone()
                ivPlayTag.toVisible()
            }
            4 -> {
                // State 4 calls startVideo on the same player, so the row plays again without a
                // tap.
                videoPlayer.startVideo()
            }
        }
    }
}
