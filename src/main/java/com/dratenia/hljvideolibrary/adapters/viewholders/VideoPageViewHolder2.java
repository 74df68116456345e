/*
 * Shows one video page item: sizes a cover image and a list video player to the screen width, maps
 * player state callbacks to a five-value UI status, and polls the shared MediaManager every 500 ms
 * to keep a percentage seek bar and time labels current. The UI status decides whether the cover,
 * the play or pause icon and the bottom controls are visible. Each player state change cancels the
 * current polling subscription first, and only playing states restart it. Seek bar drags pause and
 * resume playback through the same MediaManager singleton. The holder registers on the hosting
 * FragmentActivity lifecycle so polling is cancelled on destroy, and an optional listener receives
 * every UI status change.
 */
package com.dratenia.hljvideolibrary.adapters.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One instance acts as the seek bar, lifecycle and player state listener, so all three callback
 * paths share the fields below.
 */
public class VideoPageViewHolder2 extends BaseViewHolder<PageMediaModel>
        implements SeekBar.OnSeekBarChangeListener, LifecycleObserver,
        ListVideoPlayer.OnStateChangeListener {

    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play_tag)
    ImageView ivPlayTag;
    @BindView(R2.id.tv_current_duration)
    TextView tvCurrentDuration;
    @BindView(R2.id.progress_seek_bar)
    SeekBar progressSeekBar;
    @BindView(R2.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R2.id.cl_bottom_controller)
    ConstraintLayout clBottomController;

    /**
     * Screen width in pixels, read once at construction; it is both the cover request width and
     * the base for scaling the player height.
     */
    private int width;
    /**
     * Handle to the 500 ms progress poll; it is cancelled before each restart, on every state
     * change, on seek start and on destroy, so at most one poll runs.
     */
    private Subscription updateProgressSub;
    /**
     * Last status passed to setCurrentUiStatus; onClickVideo reads it to toggle between 1 and 2.
     */
    private int currentUiStatus;
    private OnPlayerUiChangeListener onPlayerUiChangeListener;

    public VideoPageViewHolder2(View itemView) {
        super(itemView);
        // Views must be bound before the listener and scale type calls below use them.
        ButterKnife.bind(this, itemView);
        width = CommonUtil.getDeviceSize(getContext())
                .x;
        progressSeekBar.setOnSeekBarChangeListener(this);
        videoPlayer.setOnStateChangeListener(this);
        videoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
        registerLifecycle();
    }

    private void registerLifecycle() {
        // Registration happens only when the context is a FragmentActivity; other contexts get no
        // ON_DESTROY cleanup from here.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(VideoPageViewHolder2.this);
        }

    }

    @Override
    protected void setViewData(
            Context context, PageMediaModel data, int position, int viewType) {
        if (data == null) {
            return;
        }
        int height = 0;
        // Height keeps the media aspect ratio at screen width, e.g. 1920x1080 media on a 1080 px
        // wide screen gives 1080*1080/1920 = 607 px; missing dimensions, or a result rounding to
        // 0, fall back to 300 dp.
        if (data.getWidth() > 0 && data.getHeight() > 0) {
            height = data.getHeight() * this.width / data.getWidth();
        }
        if (height == 0) {
            height = CommonUtil.dp2px(context, 300);
        }
        // The cover is requested at the same width and height as the player box, so the fetched
        // image matches it.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getImagePath())
                        .width(width)
                        .height(height)
                        .path())
                .into(ivCover);
        videoPlayer.getLayoutParams().height = height;
        // Each setViewData call points the player at this item's video path.
        videoPlayer.setSource(Uri.parse(data.getVideoPath()));
    }

    @Override
    public void OnStateChange(int state) {
        // Cancelling first means every non-playing state stops the progress poll; playing states
        // restart it below.
        CommonUtil.unSubscribeSubs(updateProgressSub);
        // UI status: 0 initial, 1 playing, 2 playing with controls shown, 3 paused, 4 error
        switch (state) {
            case -1:
                setCurrentUiStatus(4);
                break;
            case 0:
                setCurrentUiStatus(0);
                break;
            case 1:
            case 2:
                setCurrentUiStatus(1);
                // Volume is forced to maximum each time playback enters a playing state.
                MediaManager.INSTANCE()
                        .setVolumeMax();
                updateProgress();
                break;
            case 3:
                setCurrentUiStatus(3);
                break;
            case 4:
                // finished: restart from the beginning
                progressSeekBar.setProgress(0);
                videoPlayer.startVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Applies one status to the views, then notifies the listener even if the status is unchanged.
     * Statuses 0 and 4 show the cover and play icon, 1 hides every overlay, 2 shows the pause icon
     * and bottom controls, and 3 shows the play icon without the cover. Unknown values only update
     * the field and notify.
     */
    private void setCurrentUiStatus(int currentUiStatus) {
        this.currentUiStatus = currentUiStatus;
        switch (currentUiStatus) {
            case 0:
            case 4:
                ivCover.setVisibility(View.VISIBLE);
                ivPlayTag.setVisibility(View.VISIBLE);
                ivPlayTag.setImageResource(R.mipmap.icon_video_play_round_trans_black_100_100___cm);
                clBottomController.setVisibility(View.GONE);
                break;
            case 1:
                ivCover.setVisibility(View.GONE);
                ivPlayTag.setVisibility(View.GONE);
                clBottomController.setVisibility(View.GONE);
                break;
            case 2:
                ivCover.setVisibility(View.GONE);
                ivPlayTag.setVisibility(View.VISIBLE);
                ivPlayTag.setImageResource(R.mipmap.icon_video_pause_round_trans_black_120_120___cm);
                clBottomController.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivCover.setVisibility(View.GONE);
                ivPlayTag.setVisibility(View.VISIBLE);
                ivPlayTag.setImageResource(R.mipmap.icon_video_play_round_trans_black_100_100___cm);
                clBottomController.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (onPlayerUiChangeListener != null) {
            onPlayerUiChangeListener.onPlayerUiChange(currentUiStatus);
        }
    }

    /**
     * Left empty because the seek bar value is read only when dragging stops.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The poll is stopped during a drag so it cannot overwrite the thumb position the user is
        // moving.
        CommonUtil.unSubscribeSubs(updateProgressSub);
        MediaManager.INSTANCE()
                .pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Progress is a percentage, e.g. 40 on a 90000 ms video seeks to 36000 ms.
        int newPosition = MediaManager.INSTANCE()
                .getDuration() * progress / 100;
        // Playback always resumes after a seek, because onStartTrackingTouch paused it.
        MediaManager.INSTANCE()
                .seekTo(newPosition);
        MediaManager.INSTANCE()
                .start();
        updateProgress();
    }

    private void updateProgress() {
        CommonUtil.unSubscribeSubs(updateProgressSub);
        // interval(0, 500) emits at once and then every 500 ms; dropped backpressure discards
        // ticks not yet consumed, and updates run on the main thread because they touch views.
        updateProgressSub = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        long totalDuration = MediaManager.INSTANCE()
                                .getDuration();
                        // Zero duration means no media length is known yet; returning early also
                        // avoids dividing by zero.
                        if (totalDuration == 0) {
                            return;
                        }
                        int newPosition = MediaManager.INSTANCE()
                                .getCurrentPosition();
                        // Position 45000 ms of a 90000 ms video gives 45.
                        int progress = (int) (newPosition * 100 / totalDuration);
                        progressSeekBar.setProgress(progress);
                        tvCurrentDuration.setText(VideoUtil.formatTime(newPosition));
                        tvTotalDuration.setText(VideoUtil.formatTime(totalDuration));
                        request(1);
                    }
                });
    }

    @OnClick(R2.id.cl_video)
    void onClickVideo() {
        // Taps on the video area only toggle controls while playing; in statuses 0, 3 and 4 the
        // switch below does nothing.
        if (!videoPlayer.isPlaying()) {
            return;
        }
        // toggle the controls while playing
        switch (currentUiStatus) {
            case 1:
                setCurrentUiStatus(2);
                break;
            case 2:
                setCurrentUiStatus(1);
                break;
            default:
                break;
        }
    }

    @OnClick(R2.id.iv_play_tag)
    void onClickPlayTag() {
        if (videoPlayer.isPlaying()) {
            videoPlayer.onPause();
        } else {
            // Starting without Wi-Fi asks for confirmation unless
            // ListVideoVisibleTracker.is4GPlay() returns true; pausing never asks.
            if (!ListVideoVisibleTracker.is4GPlay() && !VideoUtil.isWifiConnected(getContext())) {
                ListVideoVisibleTracker.show4GDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click tracking fires for the view handed to this listener before
                        // playback starts.
                        HljViewTracker.fireViewClickEvent(v);
                        videoPlayer.startVideo();
                    }
                });
            } else {
                videoPlayer.startVideo();
            }
        }
    }

    public void setOnPlayerUiChangeListener(OnPlayerUiChangeListener onPlayerUiChangeListener) {
        this.onPlayerUiChangeListener = onPlayerUiChangeListener;
    }

    /**
     * Receives each status value after the views have been updated for it.
     */
    public interface OnPlayerUiChangeListener {
        void onPlayerUiChange(int uiStatus);
    }

    /**
     * Called by the lifecycle only if registerLifecycle added this holder as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(updateProgressSub);
    }
}
