/*
 * A FrameLayout that shows a cover image over a ListVideoPlayer, with a play button, a volume
 * ("wave") icon and a seek bar. setViewData stores the paths, loads the sized cover with Glide and
 * installs a player state listener. From then on, each new player state decides which of the
 * cover, button, icon and seek bar are visible. Playback, volume and progress all go through the
 * MediaManager singleton, so the volume choice is shared by every view that uses it. While
 * playing, progress is read every 500 ms by UpdateTimeHandler. When this view is registered as a
 * lifecycle observer, ON_DESTROY cancels the pending cover-hiding timer.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.player.listvideo.cache.ProxyVideoCacheManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DynamicVideoView extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.img_bg)
    ImageView imgBg;
    @BindView(R2.id.img_start)
    ImageView imgStart;
    @BindView(R2.id.iv_wave)
    AnimationImageView ivWave;
    @BindView(R2.id.fl_wave)
    FrameLayout flWave;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.wave_shadow_view)
    View waveShadowView;

    private Context mContext;
    /**
     * Starts at -2, which none of the switch cases handle, so the first state the player reports
     * always passes the duplicate check in the state listener.
     */
    private int mCurrentState = -2;
    /**
     * Read only inside setViewData, so it must be set before that call to affect the cover
     * request. If the setter is never called it stays 0.
     */
    private int imageWidth;//加载封面图片的限制宽高
    private int imageHeight;
    private String coverPath;//封面图片地址
    private String videoPath;//视频地址
    private String routerPath;//视频路由
    /**
     * When true, tapping the cover and calling startPlayVideo both skip the mobile-data
     * confirmation dialog.
     */
    private boolean is4GPlay;//4g网络是否默认播放
    private boolean isDisableCache;//取消缓存
    private boolean isHidePlay;//隐藏播放按钮
    private boolean isHideSeekBar;//不显示进度条
    private boolean isHideWave;//隐藏喇叭
    private boolean isRepeat;//循环播放

    /**
     * Replaced in setHideSeekBar, because each handler keeps its own copy of the hide flag taken
     * when it is built.
     */
    private UpdateTimeHandler handler;

    /**
     * One-shot 200 ms timer that hides the cover after playback starts. It is kept so a second
     * timer is not started while one is pending, and so onDestroy can cancel it.
     */
    private Subscription timerSub;

    public DynamicVideoView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.setWillNotDraw(false);
        this.mContext = context;
        // Looping is on by default here, which makes state 4 restart playback. setRepeat also
        // passes the value on to the player.
        isRepeat = true;
        View root = inflate(context, R.layout.dynamic_video_item, this);
        // inflate with this view as the parent returns this view, so binding root fills this
        // view's @BindView fields and @OnClick methods.
        ButterKnife.bind(root);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Built while isHideSeekBar is still false. Hiding the seek bar later needs a new handler.
        handler = new UpdateTimeHandler(seekBar, isHideSeekBar);
        // A tap anywhere outside the bound child views opens routerPath. onImgBgClicked also
        // reaches this through performClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                routeAction(routerPath);
            }
        });
    }

    public void setViewData(String coverPath, String videoPath,
                            String routerPath) {
        // If both paths are empty, nothing changes and the previous paths and listener stay as
        // they were.
        if (CommonUtil.isEmpty(coverPath) && CommonUtil.isEmpty(videoPath)) {
            return;
        }
        this.coverPath = coverPath;
        this.videoPath = videoPath;
        this.routerPath = routerPath;
        // Makes the icon and the shared player volume match the global volume state before
        // anything plays.
        changeWaveIcon();
        // 加载封面图片
        if (!TextUtils.isEmpty(coverPath)) {
            // The cover URL is built with the width and height limits given earlier through
            // setImageWidth and setImageHeight.
            String finalPath = ImagePath.buildPath(coverPath)
                    .width(imageWidth)
                    .height(imageHeight)
                    .path();

            Glide.with(mContext)
                    .load(finalPath)
                    .into(imgBg);
        }
        waveShadowView.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
        ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
        imgStart.setVisibility(isHidePlay ? View.GONE : View.VISIBLE);
        // With no video, only the cover is shown. The player and seek bar are hidden and no state
        // listener is installed.
        if (CommonUtil.isEmpty(videoPath)) {
            videoPlayer.setVisibility(GONE);
            imgBg.setVisibility(VISIBLE);
            seekBar.setVisibility(GONE);
        } else {
            videoPlayer.setVisibility(VISIBLE);
            // Sets the source first, then replaces any earlier listener, so only the latest
            // setViewData call reacts to player states.
            setVideo();
            videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                @Override
                public void OnStateChange(int state) {
                    // A repeated state is ignored, so the outside listener and the visibility
                    // changes run once per actual change.
                    if (mCurrentState == state) {
                        return;
                    }
                    mCurrentState = state;
                    if (DynamicVideoView.this.onStateChangeListener != null) {
                        DynamicVideoView.this.onStateChangeListener.OnStateChange(mCurrentState);
                    }
                    changeWaveIcon();
                    // 根据播放器状态切换封面、播放按钮、喇叭和进度条的显示
                    switch (state) {
                        // States -1 and 0 bring back the cover and the play button (unless it is
                        // hidden) and hide the icon and seek bar. Removing handler messages stops
                        // progress updates.
                        case -1:
                        case 0:
                            imgBg.setVisibility(VISIBLE);
                            imgStart.setVisibility(isHidePlay ? View.GONE : View.VISIBLE);
                            ivWave.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            handler.removeCallbacksAndMessages(null);
                            break;
                        // State 3 hides the cover and play button and stops progress ticks, but
                        // leaves the seek bar as it was.
                        case 3:
                            handler.removeCallbacksAndMessages(null);
                            imgBg.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                            break;
                        // State 1 resets the bar to 0 and shows it unless hidden. Progress ticking
                        // only starts once state 2 arrives.
                        case 1:
                            handler.removeCallbacksAndMessages(null);
                            imgStart.setVisibility(View.GONE);
                            ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                            seekBar.setVisibility(isHideSeekBar ? View.GONE : View.VISIBLE);
                            seekBar.setProgress(0);
                            break;
                        case 2:
                            // Draws the current progress and posts the first 500 ms tick that
                            // UpdateTimeHandler keeps repeating.
                            updatePlayTimeAndProgress();
                            // The cover is hidden after a 200 ms delay rather than at once. Only
                            // one timer is started while an earlier one is still pending.
                            if (imgBg.getVisibility() == VISIBLE) {
                                if (timerSub == null || timerSub.isUnsubscribed()) {
                                    timerSub = Observable.timer(200, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    // The field may already have been cleared by
                                                    // unbinding when the timer fires.
                                                    if (imgBg != null) {
                                                        imgBg.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                }
                            }
                            imgStart.setVisibility(View.GONE);
                            ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                            break;
                        case 4:
                            // With looping on, state 4 resets the bar and restarts playback.
                            // updateSource first points an .mp4 video at the cache proxy. With
                            // looping off, the view returns to the cover as in states -1 and 0.
                            if (isRepeat) {
                                handler.removeCallbacksAndMessages(null);
                                imgBg.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                                seekBar.setVisibility(isHideSeekBar ? View.GONE : View.VISIBLE);
                                seekBar.setProgress(0);
                                updateSource();
                                videoPlayer.startVideo();
                            } else {
                                imgBg.setVisibility(VISIBLE);
                                imgStart.setVisibility(isHidePlay ? View.GONE : View.VISIBLE);
                                ivWave.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                handler.removeCallbacksAndMessages(null);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Optional listener that receives each distinct player state after the duplicate check. It may
     * be null.
     */
    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {
        void OnStateChange(int state);
    }

    /**
     * mp4视频且未取消缓存时，更新为缓存代理地址
     */
    private void updateSource() {
        if (CommonUtil.isEmpty(videoPath)) {
            return;
        }
        // Only paths ending in ".mp4" are switched to the proxy here; for example "a.m3u8" is left
        // unchanged. setVideo proxies any path unless caching is disabled.
        if (videoPath.endsWith(".mp4") && !isDisableCache) {
            String proxyUrl = ProxyVideoCacheManager.getProxyUrl(getContext(), videoPath);
            videoPlayer.updateSource(Uri.parse(proxyUrl));
        }
    }

    /**
     * 带缓存的视频地址设置
     */
    private void setVideo() {
        if (CommonUtil.isEmpty(videoPath)) {
            return;
        }
        if (!isDisableCache) {
            String proxyUrl = ProxyVideoCacheManager.getProxyUrl(getContext(), videoPath);
            // The direct URL is passed as the origin source alongside the proxy URL the player
            // actually loads.
            videoPlayer.setOriginSource(Uri.parse(videoPath));
            videoPlayer.setSource(Uri.parse(proxyUrl));
        } else {
            videoPlayer.setSource(Uri.parse(videoPath));
        }
    }

    public void setIs4GPlay(boolean is4GPlay) {
        this.is4GPlay = is4GPlay;
        // Also stored locally, because onImgBgClicked and startPlayVideo check it before asking
        // for confirmation.
        videoPlayer.setIs4GPlay(is4GPlay);
    }

    public void setDisableCache(boolean disableCache) {
        // Takes effect only at the next setVideo call, from setViewData or a confirmed dialog, and
        // at the next state-4 restart.
        isDisableCache = disableCache;
    }

    public void setHidePlay(boolean hidePlay) {
        isHidePlay = hidePlay;
        // Setting false does not show the button now; the next setViewData call or state change
        // does that.
        if (isHidePlay) {
            imgStart.setVisibility(GONE);
        }
    }

    public void setHideSeekBar(boolean hideSeekBar) {
        isHideSeekBar = hideSeekBar;
        // Hiding also stops pending ticks and swaps in a handler that keeps the bar hidden when it
        // updates.
        if (isHideSeekBar) {
            seekBar.setVisibility(GONE);
            handler.removeCallbacksAndMessages(null);
            handler = new UpdateTimeHandler(seekBar, isHideSeekBar);
        }
    }

    public void setHideWave(boolean hideWave) {
        isHideWave = hideWave;
        if (isHideWave) {
            ivWave.setVisibility(GONE);
        }
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
        videoPlayer.setRepeat(repeat);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * 根据音量开关选择喇叭的图标
     */
    private void changeWaveIcon() {
        // A hidden icon also skips applying the volume.
        if (isHideWave) {
            return;
        }
        // A shared volume state of 0 means the closed icon and minimum volume; any other value
        // means the open icon and maximum volume.
        if (MediaManager.INSTANCE().getCurrentVolState() == 0) {
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE().setVolumeMin();
        } else {
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE().setVolumeMax();
        }
    }

    @OnClick(R2.id.img_start)
    public void onImgStartClicked() {
        videoPlayer.startVideo();
        imgStart.setVisibility(GONE);
    }

    @OnClick(R2.id.img_bg)
    public void onImgBgClicked() {
        // If the play button is hidden or mobile-data playback is allowed, a cover tap acts as a
        // tap on the whole view and routes to routerPath. Otherwise playback starts on Wi-Fi or in
        // state 2, and in any other case the confirmation dialog is shown.
        if (isHidePlay || is4GPlay) {
            performClick();
        } else if (CommonUtil.isWifi(mContext) || mCurrentState == 2) {
            videoPlayer.startVideo();
        } else {
            showDialog(null);
        }
    }

    @OnClick(R2.id.fl_wave)
    public void onFlWaveClicked() {
        // Toggles the global volume state in MediaManager, so other views that later call
        // changeWaveIcon follow the new choice.
        if (isHideWave) {
            return;
        }
        if (MediaManager.INSTANCE().getCurrentVolState() == 0) {
            MediaManager.INSTANCE().setCurrentVolState(1);
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE().setVolumeMax();
        } else {
            MediaManager.INSTANCE().setCurrentVolState(0);
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE().setVolumeMin();
        }
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Maps percent to a position: a duration of 60000 with progress 25 gives 60000
                    // * 25 / 100 = 15000. Playback then resumes and ticking restarts.
                    int percent = seekBar.getProgress();
                    int pos = MediaManager.INSTANCE()
                            .getDuration() * percent / 100;
                    MediaManager.INSTANCE()
                            .seekTo(pos);
                    MediaManager.INSTANCE().start();
                    updatePlayTimeAndProgress();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The shared player stays paused while the thumb is dragged;
                    // onStopTrackingTouch seeks and resumes it.
                    MediaManager.INSTANCE().pause();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
            };

    public void updatePlayTimeAndProgress() {
        // Shows the bar again unless it is configured hidden, since earlier states may have set it
        // GONE.
        if (seekBar.getVisibility() == GONE) {
            seekBar.setVisibility(isHideSeekBar ? GONE : VISIBLE);
        }
        int position = MediaManager.INSTANCE().getCurrentPosition();
        long duration = MediaManager.INSTANCE().getDuration();
        // A zero duration returns before dividing and posts no tick, so updates stop until the
        // next state 2.
        if (duration == 0L) {
            return;
        }
        // For example, position 30000 of duration 120000 gives 30000 * 100 / 120000 = 25.
        long percent = position * 100 / duration;
        seekBar.setProgress((int) percent);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Confirming resets progress, rebuilds the source with setVideo, hides the given start view if
     * there is one, and starts playback. Cancelling only records the click.
     */
    private void showDialog(View targetView) {
        DialogUtil.createDoubleButtonDialog(mContext,
                "",
                "确定要使用流量播放吗",
                "确认",
                "取消",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        seekBar.setProgress(0);
                        setVideo();
                        if (targetView!=null){
                            targetView.setVisibility(GONE);
                        }
                        videoPlayer.startVideo();
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                    }
                })
                .show();
    }

    /**
     * 手动点击播放
     *
     * @param startView 点击的开始播放按钮
     */
    public void startPlayVideo(View startView) {
        // Does nothing when there is no player or no video path.
        if (videoPlayer == null || CommonUtil.isEmpty(videoPath)) {
            return;
        }
        // Starts at once on Wi-Fi, in state 2, or when mobile-data playback is allowed; otherwise
        // the start view stays visible until the dialog is confirmed.
        if (CommonUtil.isWifi(mContext)
                || mCurrentState == 2
                || is4GPlay) {
            if (startView != null) {
                startView.setVisibility(View.GONE);
            }
            videoPlayer.startVideo();
        } else {
            showDialog(startView);
        }
    }

    /**
     * Repeats the progress calculation of updatePlayTimeAndProgress and reposts message 1 every
     * 500 ms. It stops when callbacks are removed, the duration is 0, or the seek bar has been
     * garbage collected. The weak reference keeps queued messages from holding the seek bar in
     * memory.
     */
    private static class UpdateTimeHandler extends Handler {
        private WeakReference<SeekBar> seekBarWeakReference;
        /**
         * A copy taken at construction. Changing the view's flag later needs a new handler.
         */
        private boolean isHideSeekBar;

        UpdateTimeHandler(SeekBar seekBar, boolean isHideSeekBar) {
            this.seekBarWeakReference = new WeakReference<>(seekBar);
            this.isHideSeekBar = isHideSeekBar;
       }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                SeekBar seekBar = seekBarWeakReference.get();
                if (seekBar == null) {
                    return;
                }
                if (seekBar.getVisibility() == GONE) {
                    seekBar.setVisibility(isHideSeekBar ? GONE : VISIBLE);
                }
                int position = MediaManager.INSTANCE().getCurrentPosition();
                long duration = MediaManager.INSTANCE().getDuration();
                if (duration == 0L) {
                    return;
                }
                long percent = position * 100 / duration;
                seekBar.setProgress((int) percent);
                sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    private void routeAction(String route) {
        // An empty route does nothing. Otherwise ARouter navigates by the parsed URI using this
        // view's context.
        if (!TextUtils.isEmpty(route)) {
            ARouter.getInstance()
                    .build(Uri.parse(route))
                    .navigation(mContext);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels only the cover-hiding timer. It has no effect on the player or on pending
        // handler ticks.
        CommonUtil.unSubscribeSubs(timerSub);
    }
}
