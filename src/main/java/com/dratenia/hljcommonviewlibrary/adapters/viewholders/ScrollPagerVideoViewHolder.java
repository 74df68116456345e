/*
 * Binds a BaseVideo into a list cell that plays it inline in a ListVideoPlayer, with a cover
 * image, a play icon and an optional SeekBar. Instances come only from Builder, which runs the
 * private constructor (view binding, tap handling, lifecycle registration) and then copies its
 * settings in. setViewData picks the scale type, loads the cover and gives the video path to the
 * player, with this holder as its state listener. OnStateChange then sets icon and cover
 * visibility, the shared MediaManager volume and a 500 ms progress poll, and passes each state on
 * to an outside listener. Activity pause, resume and destroy events pause playback, resume it or
 * stop the poll.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 列表播放视频
 */

public class ScrollPagerVideoViewHolder extends BaseViewHolder<BaseVideo> implements
        LifecycleObserver, ListVideoPlayer.OnStateChangeListener {


    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;

    /**
     * Not bound by ButterKnife; the constructor takes it from the player after binding, so it is
     * the player's own cover view.
     */
    ImageView ivCover;
    private Context mContext;
    /**
     * Progress poll started by updateProgress; every state change, every new poll and activity
     * destroy unsubscribe it.
     */
    private Subscription updateProgressSub;
    private OnItemClickListener onItemClickListener;
    private ListVideoPlayer.OnStateChangeListener onStateChangeListener;
    /**
     * When false, the SeekBar is hidden and no progress poll is ever created.
     */
    private boolean showVideoSeekBar;
    /**
     * Picks max or min volume on MediaManager each time the player reaches state 1 or 2.
     */
    private boolean playVideoVolume;
    /**
     * Pixel size of the cover, used for the scale-type choice and for the cover request; both stay
     * 0 if Builder never set them.
     */
    private int coverWidth;
    private int coverHeight;

    private ScrollPagerVideoViewHolder(View view) {
        super(view);
        this.mContext = view.getContext();
        // Binding must come before getCoverView here and before build calls setShowVideoSeekBar,
        // which touches seekBar.
        ButterKnife.bind(this, view);
        ivCover = videoPlayer.getCoverView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                BaseVideo video = getItem();
                if (video == null) {
                    return;
                }
                // In states 1 and 2 a tap goes to the item click listener; in every other state it
                // starts playback.
                int state = videoPlayer.getCurrentState();
                if (state == 1 || state == 2) {
                    OnItemClickListener onItemClickListener =
                            ScrollPagerVideoViewHolder.this.onItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getItemPosition(), video);
                    }
                } else {
                    // Off Wi-Fi, unless ListVideoVisibleTracker.is4GPlay() is true, playback waits
                    // for a tap on the dialog's button; otherwise it starts at once.
                    if (!VideoUtil.isWifiConnected(v.getContext()) && !ListVideoVisibleTracker
                            .is4GPlay()) {
                        ListVideoVisibleTracker.show4GDialog(v.getContext(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HljViewTracker.fireViewClickEvent(v);
                                        videoPlayer.startVideo();
                                    }
                                });
                    } else {
                        videoPlayer.startVideo();
                    }
                }
            }
        });

        registerLifecycle();
    }


    /**
     * Observes only when the context is a FragmentActivity; for any other context no lifecycle
     * event reaches onPause, onResume or onDestroy through this registration.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    protected void setViewData(Context mContext, BaseVideo video, int position, int viewType) {
        if (video == null) {
            return;
        }
        // Tall covers fit whole, others are cropped: with width 300 the limit is round(400) = 400,
        // so height 400 gives FIT_CENTER and 399 gives CENTER_CROP. With both sizes 0 the test is
        // 0 >= 0, so FIT_CENTER.
        if (coverHeight >= Math.round(coverWidth * 4f / 3f)) {
            videoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
        } else {
            videoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
        }
        // Reset to visible on each bind because states 2 and 3 hide it and the cell view can be
        // reused.
        ivCover.setVisibility(View.VISIBLE);
        // The URL asks for a crop at the cover size and the decode is overridden to the same size;
        // the empty-image mipmap shows while loading and on failure.
        Glide.with(mContext)
                .load(ImagePath.buildPath(video.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // Player states come back to OnStateChange, which updates this cell before forwarding to
        // the outside listener.
        videoPlayer.setOnStateChangeListener(this);
        videoPlayer.setSource(Uri.parse(video.getVideoPath()));

    }

    @Override
    public void OnStateChange(int playState) {
        // Any state change first stops the progress poll; only state 2 starts it again, so polling
        // runs only while the player reports that state.
        CommonUtil.unSubscribeSubs(updateProgressSub);
        switch (playState) {
            // States -1 and 0 show both the play icon and the cover.
            case -1:
            case 0:
                ivPlay.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.VISIBLE);
                break;
            // State 1 hides the icon but keeps the cover, and applies the volume setting.
            case 1:
                ivPlay.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                setVideoVolume();
                break;
            // State 2 hides both, applies the volume again and starts the progress poll.
            case 2:
                ivPlay.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                setVideoVolume();
                updateProgress();
                break;
            // State 3 shows the icon over the video, with the cover hidden.
            case 3:
                ivPlay.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
                break;
            // State 4 starts playback again through the player.
            case 4:
                videoPlayer.startVideo();
                break;
            default:
                break;
        }
        // Forwarded after local handling, for every state including ones not listed above.
        if (onStateChangeListener != null) {
            onStateChangeListener.OnStateChange(playState);
        }
    }

    /**
     * Volume is set on the MediaManager singleton, so it is shared state outside this holder.
     */
    private void setVideoVolume() {
        if (playVideoVolume) {
            MediaManager.INSTANCE()
                    .setVolumeMax();
        } else {
            MediaManager.INSTANCE()
                    .setVolumeMin();
        }
    }

    private void updateProgress() {
        if (!showVideoSeekBar) {
            return;
        }
        CommonUtil.unSubscribeSubs(updateProgressSub);
        // Ticks at 0 ms and then every 500 ms, delivered on the main thread so the SeekBar can be
        // touched; ticks that arrive without demand are dropped.
        updateProgressSub = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        long total = MediaManager.INSTANCE()
                                .getDuration();
                        // A duration of 0 is skipped to avoid dividing by zero.
                        if (total == 0) {
                            return;
                        }
                        // Progress is a 0 to 100 percentage of the duration, e.g. 30000 of 120000
                        // gives 30000 * 100 / 120000 = 25.
                        long current = MediaManager.INSTANCE()
                                .getCurrentPosition() * 100 / total;
                        seekBar.setProgress((int) current);
                        // Asks for one more tick after each update.
                        request(1);
                    }
                });
    }

    private void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    private void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    /**
     * Needs seekBar bound, so it can only run after the constructor.
     */
    private void setShowVideoSeekBar(boolean showVideoSeekBar) {
        this.showVideoSeekBar = showVideoSeekBar;
        seekBar.setVisibility(showVideoSeekBar ? View.VISIBLE : View.GONE);
    }

    private void setPlayVideoVolume(boolean playVideoVolume) {
        this.playVideoVolume = playVideoVolume;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnStateChangeListener(ListVideoPlayer.OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Stops the progress poll when the activity is destroyed; the player itself is not released
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(updateProgressSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Pauses only a video that is playing.
        if (videoPlayer.isPlaying()) {
            videoPlayer.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Resumes only a paused video and only on Wi-Fi; off Wi-Fi the video stays paused after
        // the activity resumes.
        if (videoPlayer.isPause() && CommonUtil.isWifi(mContext)) {
            videoPlayer.onPlaying();
        }
    }

    /**
     * Collects settings for one holder; unset values stay 0, false or null. Each build call
     * creates a fresh holder, so one Builder can make several.
     */
    public static class Builder {

        private View convertView;
        private int coverWidth;
        private int coverHeight;
        private boolean showVideoSeekBar;
        private boolean playVideoVolume;
        private OnItemClickListener onItemClickListener;
        private ListVideoPlayer.OnStateChangeListener onStateChangeListener;

        public Builder setConvertView(View convertView) {
            this.convertView = convertView;
            return this;
        }

        public Builder setCoverWidth(int coverWidth) {
            this.coverWidth = coverWidth;
            return this;
        }

        public Builder setCoverHeight(int coverHeight) {
            this.coverHeight = coverHeight;
            return this;
        }

        public Builder setShowVideoSeekBar(boolean showVideoSeekBar) {
            this.showVideoSeekBar = showVideoSeekBar;
            return this;
        }

        public Builder setPlayVideoVolume(boolean playVideoVolume) {
            this.playVideoVolume = playVideoVolume;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setOnStateChangeListener(ListVideoPlayer.OnStateChangeListener onStateChangeListener) {
            this.onStateChangeListener = onStateChangeListener;
            return this;
        }

        /**
         * Construction binds the views and registers the lifecycle observer before the settings
         * are applied; setShowVideoSeekBar depends on that order.
         */
        public ScrollPagerVideoViewHolder build() {
            ScrollPagerVideoViewHolder scrollPagerVideoViewHolder =
                    new ScrollPagerVideoViewHolder(convertView);
            scrollPagerVideoViewHolder.setCoverWidth(coverWidth);
            scrollPagerVideoViewHolder.setCoverHeight(coverHeight);
            scrollPagerVideoViewHolder.setShowVideoSeekBar(showVideoSeekBar);
            scrollPagerVideoViewHolder.setPlayVideoVolume(playVideoVolume);
            scrollPagerVideoViewHolder.setOnItemClickListener(onItemClickListener);
            scrollPagerVideoViewHolder.setOnStateChangeListener(onStateChangeListener);
            return scrollPagerVideoViewHolder;
        }
    }
}
