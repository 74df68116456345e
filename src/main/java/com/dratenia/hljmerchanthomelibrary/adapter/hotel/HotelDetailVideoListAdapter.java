/*
 * Feeds a paged view with one page per video, each showing a cropped cover image and, when the
 * video has a path, an inline player. getView builds or reuses a page and its holder, loads the
 * cover, gives the player its source and a state listener that swaps between the cover and start
 * icon and the controller, and sets a click handler. Clicks go through onItemClick, which pauses
 * the current player or starts playback, asking first on a non-wifi connection unless mobile play
 * is already allowed. As a lifecycle observer it pauses the shared media player on pause and
 * releases it on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;

import java.util.List;

public class HotelDetailVideoListAdapter extends RecyclingPagerAdapter implements LifecycleObserver {

    private Context context;
    private LayoutInflater inflater;
    private int width;
    private int height;
    private List<BaseVideo> videoList;

    /**
     * The width and height size the cover crop requests, and the height also fixes each page's
     * video frame height.
     */
    public HotelDetailVideoListAdapter(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored as given, not copied; notifyDataSetChanged makes the pager ask again for
     * the count and the pages.
     */
    public void setVideoList(List<BaseVideo> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(videoList);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // The position must be below getCount, and videoList is read directly here with no null
        // check.
        BaseVideo video = videoList.get(position);
        // The holder is built and sized only on first inflation. Its video field is updated on each
        // bind with a non-null item.
        if (view == null) {
            view = inflater.inflate(R.layout.hotel_detail_video_list_item___mh, null);
            ViewHolder holder = new ViewHolder(video, view);
            // The video frame takes the adapter's height, which keeps the page as tall as the
            // cover crop; requestLayout applies the changed params.
            holder.videoView.getLayoutParams().height = height;
            holder.videoView.requestLayout();
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // For a null item the holder keeps the cover, source and video it had from its last bind.
        if (video != null) {
            holder.video = video;
            String videoPath = video.getVideoPath();
            setCover(holder, video.getCoverPath());
            // Items with an empty path get only a cover, because setVideo is skipped and the
            // player is given no new source.
            if (!TextUtils.isEmpty(videoPath)) {
                setVideo(holder, videoPath);
            }
        }
        // A new listener is attached on every bind. It reads the holder from the view tag at click
        // time, so a recycled page acts on its current video, and any exception while handling the
        // click is printed and swallowed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                try {
                    final ViewHolder holder = (ViewHolder) v.getTag();
                    onItemClick(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    private void onItemClick(final ViewHolder holder) {
        // Only a non-null video with an empty path is ignored; a holder whose video is null still
        // goes on to playback.
        if (holder.video != null && TextUtils.isEmpty(holder.video.getVideoPath())) {
            return;
        }
        int playState = holder.videoPlayer.getCurrentState();
        // The check is by reference against the manager's current player, and it decides between
        // toggling this player and starting it.
        if (holder.videoPlayer == ListVideoPlayerManager.getCurrentVideo()) {
            // state 2: currently playing, so toggle pause
            if (playState == 2) {
                ListVideoPlayerManager.onPlayPause();
            } else {
                // On a connection without wifi, playback waits for the confirm click in the dialog
                // unless is4GPlay already returns true; the branch for a player that is not
                // current repeats the same check.
                if (!ListVideoVisibleTracker.is4GPlay() && !VideoUtil.isWifiConnected(holder.videoPlayer.getContext())) {
                    ListVideoVisibleTracker.show4GDialog(holder.videoPlayer.getContext(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HljViewTracker.fireViewClickEvent(v);
                                    ListVideoPlayerManager.playVideoView(holder.videoPlayer);
                                }
                            });
                } else {
                    ListVideoPlayerManager.playVideoView(holder.videoPlayer);
                }
            }
        } else {
            if (!ListVideoVisibleTracker.is4GPlay() && !VideoUtil.isWifiConnected(holder.videoPlayer.getContext())) {
                ListVideoVisibleTracker.show4GDialog(holder.videoPlayer.getContext(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                ListVideoPlayerManager.playVideoView(holder.videoPlayer);
                            }
                        });
            } else {
                ListVideoPlayerManager.playVideoView(holder.videoPlayer);
            }
        }
    }

    /**
     * The source is parsed from the path string. The listener captures this holder, so state
     * changes only touch this page's cover and start icon.
     */
    private void setVideo(final ViewHolder holder, String videoPath) {
        holder.videoPlayer.setHasController(true);
        holder.videoPlayer.setSource(Uri.parse(videoPath));
        holder.videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(int playerState) {
                // States -1 and 0 bring back the cover and start icon and hide the manager's
                // controller. States 1 and 2 hide both and show the controller, and 1 also sets
                // the volume to maximum. State 4 shows the cover again and seeks the shared media
                // to 0. Any other value changes nothing.
                switch (playerState) {
                    case -1:
                    case 0:
                        holder.imgStart.setVisibility(View.VISIBLE);
                        holder.imgCover.setVisibility(View.VISIBLE);
                        ListVideoPlayerManager.hideController();
                        break;
                    case 1:
                        holder.imgStart.setVisibility(View.GONE);
                        holder.imgCover.setVisibility(View.GONE);
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        ListVideoPlayerManager.showController();
                        break;
                    case 2:
                        holder.videoPlayer.showController();
                        holder.imgStart.setVisibility(View.GONE);
                        holder.imgCover.setVisibility(View.GONE);
                        ListVideoPlayerManager.showController();
                        break;
                    case 4:
                        holder.imgCover.setVisibility(View.VISIBLE);
                        holder.imgStart.setVisibility(View.VISIBLE);
                        MediaManager.INSTANCE()
                                .seekTo(0);
                        ListVideoPlayerManager.showController();
                        break;
                }
            }
        });
    }

    /**
     * The cover URL is cropped to the adapter's width and height, and the placeholder shows while
     * Glide loads it.
     */
    private void setCover(ViewHolder holder, String coverPath) {
        Glide.with(holder.imgCover)
                .load(ImagePath.buildPath(coverPath)
                        .width(width)
                        .height(height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(holder.imgCover);
    }


    /**
     * This only runs if the adapter was added as an observer of a lifecycle. It pauses the single
     * MediaManager instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        MediaManager.INSTANCE()
                .pause();
    }

    /**
     * Releases the single MediaManager instance when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        MediaManager.INSTANCE()
                .release();
    }

    /**
     * Views bound by ButterKnife, plus the video most recently bound to the holder.
     */
    class ViewHolder {

        @BindView(R.id.video_player)
        ListVideoPlayer videoPlayer;
        @BindView(R.id.img_cover)
        ImageView     imgCover;
        @BindView(R.id.img_start)
        ImageView     imgStart;
        @BindView(R.id.video_view)
        FrameLayout   videoView;
        /**
         * This is set when the holder is built and again on each bind with a non-null item;
         * onItemClick reads it to skip videos that have no path.
         */
        public BaseVideo video;

        public ViewHolder(BaseVideo video, View view) {
            // bind fills the four annotated fields from the item view, so it must run before
            // getView touches videoView.
            ButterKnife.bind(this, view);
            this.video = video;
        }
    }
}
