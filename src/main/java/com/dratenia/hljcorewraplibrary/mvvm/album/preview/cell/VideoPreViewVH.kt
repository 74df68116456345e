/*
 * Binds one video page of the preview pager to a list video player. Each bind shows the play
 * button, sets the player's source and display options, and installs a state listener. The
 * listener shows or hides the play button according to the player's state codes. Tapping play
 * first fires a click-tracking event and then starts the video.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview.cell

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.album.model.VideoPreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager
import kotlinx.android.synthetic.main.module_core_wrap_video_preview_item.view.*

class VideoPreViewVH(itemView: View) : AlphaBaseViewHolder<VideoPreInfoWrap>(itemView) {
    constructor(parent: ViewGroup) : this(
        ViewExt.createItemView(parent, R.layout.module_core_wrap_video_preview_item)
    )

    override fun setViewData(
        context: Context,
        item: VideoPreInfoWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        if (item == null) return
        val preViewInfo = item.imagePreInfo
        itemView.apply {
            visible(play)
            // The source is set only when videoPath is non-empty. The cut path is preferred
            // whenever it is non-empty; with an empty cutPath, the video path itself is played. If
            // videoPath is empty, no source is set, even when cutPath has a value.
            if (!TextUtils.isEmpty(preViewInfo.videoPath)) {
                video_player.setSource(
                    Uri.parse(
                        if (preViewInfo.cutPath.isNotEmpty()) preViewInfo.cutPath
                        else
                            preViewInfo.videoPath
                    )
                )
            }
            video_player?.let {
                it.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER)
                it.setHasController(true)
                it.setSeekBarThumb(true)
                it.setOnStateChangeListener(object :
                    ListVideoPlayer.OnStateChangeListener {
                    override fun OnStateChange(state: Int) {
                        // Codes -1 and 0 bring back the play button. Any code not listed here is
                        // ignored. Every listed code hides the shared controller.
                        when (state) {
                            -1, 0 -> {
                                visible(play)
                                ListVideoPlayerManager.hideController()
                            }
                            // While the player is in codes 1 or 2, the play button is gone and the
                            // shared media manager's volume is raised to its maximum.
                            1, 2 -> {
                                gone(play)
                                MediaManager.INSTANCE().setVolumeMax()
                                ListVideoPlayerManager.hideController()
                            }
                            // Code 4 shows the play button and then calls startVideo again on the
                            // same player.
                            4 -> {
                                visible(play)
                                ListVideoPlayerManager.hideController()
                                it.startVideo()
                            }
                            else -> {}
                        }
                    }

                })
            }
            // The click is reported to the view tracker before playback starts.
            play.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                video_player?.startVideo()
            }
        }
        // As on image pages, the tracking tag is attached only when the tag name is non-empty.
        val source = item.tagName
        if (!TextUtils.isEmpty(source)) {
            itemView.rl_video?.track(source)
        }
    }
}
