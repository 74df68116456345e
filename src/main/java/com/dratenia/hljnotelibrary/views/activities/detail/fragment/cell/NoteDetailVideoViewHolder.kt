/*
 * Binds a Video item into a list row that holds a ListVideoPlayer, its cover image, a play icon
 * and a wave icon that toggles sound, and starts playback as soon as data is set. The mute toggle
 * and the wave icon both read and write currentVolState on the MediaManager singleton, so every
 * row shares one volume setting. setViewData registers the holder as the player's state listener
 * before starting the video. OnStateChange then switches the cover and play icon visibility per
 * state and reapplies the shared volume. Row clicks report the adapter position through the
 * optional click callback.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.Video
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.DetailUtil
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager

class NoteDetailVideoViewHolder(view: View, click: ((position: Int) -> Unit)?) : BaseViewHolder<Video>(view),
    ListVideoPlayer.OnStateChangeListener {
    /**
     * Last state passed to OnStateChange, kept so that repeated callbacks with the same state are
     * ignored.
     */
    private var currentState: Int

    constructor(viewGroup: ViewGroup, click: ((position: Int) -> Unit)?) : this(
        ViewExt.createItemView(viewGroup, R.layout.note_detail_video___note),
        click
    )

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // When click is null, a row tap only fires the tracking event.
            click?.invoke(itemPosition)
        }
        // -200 means no player state has been received yet
        currentState = -200
        itemView.findViewById<AnimationImageView>(R.id.iv_wave).setOnClickListener(View.OnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Flips the shared flag: 0 becomes 1 with the open icon and max volume, and any other
            // value becomes 0 with the closed icon and min volume; other rows pick up the change
            // the next time they call changeWaveIcon.
            if (MediaManager.INSTANCE().currentVolState == 0) {
                MediaManager.INSTANCE().currentVolState = 1
                itemView.findViewById<AnimationImageView>(R.id.iv_wave).setImageResource(R.drawable
                    .icon_wave_s_open)
                MediaManager.INSTANCE().setVolumeMax()
            } else {
                MediaManager.INSTANCE().currentVolState = 0
                itemView.findViewById<AnimationImageView>(R.id.iv_wave).setImageResource(R.drawable
                    .icon_wave_s_closed)
                MediaManager.INSTANCE().setVolumeMin()
            }
        })
    }

    override fun setViewData(context: Context, item: Video?, position: Int, viewType: Int) {
        // A null item returns early, so the row keeps whatever it showed from its previous
        // binding.
        item ?: return

        val videoView = itemView.findViewById<ListVideoPlayer>(R.id.video_player)
        val videoCoverView = videoView.coverView
        val width = deviceWidth
        // Width is the full device width and height comes from DetailUtil, and both cover and
        // player get the same size so the cover lies exactly over the video.
        val height = DetailUtil.getHeight(item)
        itemView.findViewById<ListVideoPlayer>(R.id.video_player).setScaleType(ListVideoPlayer.ScaleType
                .CENTER_CROP)

        videoCoverView.widthAndHeight(width, height)
        videoView.widthAndHeight(width, height)

        videoCoverView.loadImage(item.coverPath, width = width, height = height)
        // Brings the icon and the player volume in line with the shared flag before playback
        // begins.
        changeWaveIcon()
        itemView.findViewById<ListVideoPlayer>(R.id.video_player).setSource(Uri.parse(item.videoPath))
        // The listener is attached before startVideo so the first state change already reaches
        // OnStateChange.
        itemView.findViewById<ListVideoPlayer>(R.id.video_player).setOnStateChangeListener(this)
        itemView.findViewById<ListVideoPlayer>(R.id.video_player).startVideo()
    }

    private fun changeWaveIcon() {
        // Unlike the click handler, this only reapplies the current flag and never changes it.
        if (MediaManager.INSTANCE().currentVolState == 0) {
            itemView.findViewById<AnimationImageView>(R.id.iv_wave).setImageResource(R.drawable.icon_wave_s_closed)
            MediaManager.INSTANCE().setVolumeMin()
        } else {
            itemView.findViewById<AnimationImageView>(R.id.iv_wave).setImageResource(R.drawable.icon_wave_s_open)
            MediaManager.INSTANCE().setVolumeMax()
        }
    }

    override fun OnStateChange(state: Int) {
        // Returning on an unchanged state keeps the visibility and volume calls from running again
        // for duplicate callbacks.
        if (this.currentState == state) {
            return
        }
        this.currentState = state
        val playIcon = itemView.findViewById<ImageView>(R.id.iv_play)
        val coverView = itemView.findViewById<ListVideoPlayer>(R.id.video_player).coverView
        // Shows or hides the play icon and the cover for each player state
        when (state) {
            -1, 0 -> {
                visible(playIcon, coverView)
            }
            1 -> {
                visible(coverView)
                gone(playIcon)
                changeWaveIcon()
            }
            2 -> {
                gone(playIcon, coverView)
                changeWaveIcon()
            }
            3 -> {
                visible(playIcon)
                gone(coverView)
            }
            // State 4 calls startVideo again on the same player and source.
            4 -> itemView.findViewById<ListVideoPlayer>(R.id.video_player).startVideo()
        }
    }
}
