/*
 * Wraps a ListVideoPlayer with a cover image, a play button, a volume (wave) toggle and a seek
 * bar, and keeps their visibility in step with the state codes the player reports. setVideoPath
 * stores the path and picks a direct or cache-proxied source through setVideo. It then installs a
 * listener whose switch on each new state shows or hides the overlays and starts or stops progress
 * polling. Polling runs in UpdateTimeHandler, which reads the shared MediaManager every 500 ms and
 * moves the seek bar, and dragging the bar seeks that same MediaManager. Image size must be set
 * before setCoverPath, while the hide flags are read again each time a state arrives.
 */
package com.dratenia.hljdynamiclibrary.yoga.view;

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

public class YogaVideoView extends FrameLayout implements LifecycleObserver {

    /**
     * Context given at construction, used for image loading, the network check, the dialog and
     * routing.
     */
    private Context mContext;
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
    @BindView(R2.id.wave_shadow_view)
    View waveShadowView;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    /**
     * Path last passed to setVideoPath; setVideo and updateSource both return without doing
     * anything when it is empty.
     */
    private String videoPath;
    /**
     * Pending 200 ms timer that hides the cover after a state-2 report; it is cancelled in
     * onDestroy.
     */
    private Subscription timerSub;
    private boolean isHidePlay; // 隐藏播放按钮
    private boolean is4GPlay; // 4g环境下播放
    private boolean isRepeat; // 循环播放
    private String routerPath; // 点击默认路由（点击view）
    private boolean isHideSeekBar; // 隐藏进度条
    private boolean isDisableCache;
    /**
     * 隐藏音量控制
     */
    private boolean isHideWave;
    /**
     * Last state reported by the player. Repeats of the same code are dropped, and onImgBgClicked
     * compares it against 2 to decide whether to skip the data-usage dialog.
     */
    private int mCurrentState;
    /**
     * Polls progress into seekBar; it is replaced whenever setHideSeekBar(true) is called so that
     * it carries the new flag.
     */
    private UpdateTimeHandler handler;
    /**
     * 图片宽度
     */
    private int imageWidth;
    /**
     * 图片高度
     */
    private int imageHeight;
    /**
     * Receives each distinct player state before this view updates its overlays.
     */
    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {
        void OnStateChange(int state);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public YogaVideoView(@NonNull Context context) {
        this(context, null);
    }

    public YogaVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YogaVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initializers, including onSeekBarChangeListener, have already run when the constructor
     * reaches this call, so the listener attached below is non-null. isRepeat defaults to true,
     * and the three setHide calls at the end start the view with the play button, wave icon and
     * seek bar hidden until a caller turns them back on.
     */
    private void init(Context context) {
        setWillNotDraw(false);
        this.mContext = context;
        isRepeat = true;

        View view = inflate(context, R.layout.dynamic_video_item, this);
        // Binding must come first, because seekBar, imgStart and ivWave are only filled by it.
        ButterKnife.bind(view);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Built while isHideSeekBar is still false; setHideSeekBar(true) a few lines down swaps in
        // a handler built with true.
        handler = new UpdateTimeHandler(seekBar, isHideSeekBar);
        // A tap anywhere on the view, or a forwarded performClick from onImgBgClicked, opens
        // routerPath when it is non-empty.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                routeAction(routerPath);
            }
        });
        setHidePlay(true);
        setHideWave(true);
        setHideSeekBar(true);
    }

    /**
     * Cover size comes from imageWidth and imageHeight as they stand at this call, so
     * setImageWidth and setImageHeight must be called first to affect this request.
     */
    public void setCoverPath(String imagePath) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(imagePath)
                        .width(imageWidth)
                        .height(imageHeight)
                        .path())
                .into(imgBg);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;

        // With no video, only the cover and (unless hidden) the play button are shown, and no
        // source or state listener is set up.
        if (CommonUtil.isEmpty(videoPath)) {
            imgBg.setVisibility(View.VISIBLE);
            imgStart.setVisibility(isHidePlay ? View.GONE : View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            ivWave.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            return;
        }
        videoPlayer.setVisibility(View.VISIBLE);
        ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
        waveShadowView.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
        setVideo();
        videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(int state) {
                // The player may report the same state more than once; only changes reach the
                // outer listener and the overlay switch.
                if (mCurrentState == state) {
                    return;
                }
                mCurrentState = state;
                if (onStateChangeListener != null) {
                    onStateChangeListener.OnStateChange(state);
                }

                // Reapplies the stored volume state on every change so that the wave icon and the
                // actual volume agree.
                changeWaveIcon();
                // state codes as reported by ListVideoPlayer
                switch (state) {
                    // Codes 0 and -1 are handled identically: cover and play button come back,
                    // wave and seek bar are hidden, and polling stops.
                    case 0:
                        imgBg.setVisibility(VISIBLE);
                        imgStart.setVisibility(isHidePlay ? View.GONE : View.VISIBLE);
                        ivWave.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case -1:
                        imgBg.setVisibility(VISIBLE);
                        imgStart.setVisibility(isHidePlay ? View.GONE : View.VISIBLE);
                        ivWave.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        handler.removeCallbacksAndMessages(null);
                        break;
                    // State 1 stops any old polling and resets the bar to 0. The cover stays up
                    // until state 3 or the state-2 timer hides it.
                    case 1:
                        handler.removeCallbacksAndMessages(null);
                        imgStart.setVisibility(View.GONE);
                        ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                        seekBar.setVisibility(isHideSeekBar ? View.GONE : View.VISIBLE);
                        seekBar.setProgress(0);
                        break;
                    case 3:
                        handler.removeCallbacksAndMessages(null);
                        imgBg.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                        break;
                    case 2:
                        // Starts the 500 ms polling loop, which keeps rescheduling itself from
                        // here on.
                        updatePlayTimeAndProgress();
                        // The cover hides 200 ms after state 2 rather than at once. A new timer
                        // starts only while the cover is still shown and no earlier timer is
                        // pending, so repeated reports don't stack timers.
                        if (imgBg.getVisibility() == VISIBLE && (timerSub == null || timerSub
                                .isUnsubscribed())) {
                            timerSub = Observable.timer(200, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            // Guards against imgBg having been cleared by unbind
                                            // before the timer fires.
                                            if (imgBg != null) {
                                                imgBg.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                        imgStart.setVisibility(View.GONE);
                        ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                        break;
                    case 4:
                        // With isRepeat on, state 4 refreshes the source and starts again from 0
                        // without showing the cover; otherwise it falls back to the same layout as
                        // state 0.
                        if (isRepeat) {
                            handler.removeCallbacksAndMessages(null);
                            imgBg.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            ivWave.setVisibility(isHideWave ? View.GONE : View.VISIBLE);
                            seekBar.setVisibility(isHideSeekBar ? View.GONE : View.VISIBLE);
                            seekBar.setProgress(0);
                            // updateSource only swaps the source for .mp4 paths with cache
                            // enabled; any other path restarts on the source already set.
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

    public void setRouterPath(String data) {
        this.routerPath = data;
    }

    private void updateSource() {
        if (CommonUtil.isEmpty(videoPath)) {
            return;
        }
        if (videoPath.endsWith(".mp4") && !isDisableCache) {
            videoPlayer.updateSource(Uri.parse(ProxyVideoCacheManager.getProxyUrl(getContext(),
                    videoPath)));
        }
    }

    /**
     * With cache on, the player gets the proxy URL as its source and the raw path as its origin;
     * with cache off it gets only the raw path. The dialog's confirm button calls this again
     * before starting.
     */
    private void setVideo() {
        if (CommonUtil.isEmpty(videoPath)) {
            return;
        }
        if (!isDisableCache) {
            String url = ProxyVideoCacheManager.getProxyUrl(getContext(), videoPath);
            videoPlayer.setOriginSource(Uri.parse(videoPath));
            videoPlayer.setSource(Uri.parse(url));
        } else {
            videoPlayer.setSource(Uri.parse(videoPath));
        }
    }

    /**
     * Besides going to the player, this flag makes onImgBgClicked treat a cover tap as a plain
     * view click instead of starting playback or asking about data use.
     */
    public void setIs4GPlay(boolean is4GPlay) {
        this.is4GPlay = is4GPlay;
        videoPlayer.setIs4GPlay(is4GPlay);
    }

    /**
     * Read only by setVideo and updateSource, so it takes effect on the next setVideoPath or
     * repeat restart.
     */
    public void setDisableCache(boolean disableCache) {
        isDisableCache = disableCache;
    }

    /**
     * Only hiding acts at once; passing false just lets later state changes show the button again.
     */
    public void setHidePlay(boolean hidePlay) {
        isHidePlay = hidePlay;
        if (isHidePlay) {
            imgStart.setVisibility(View.GONE);
        }
    }

    public void setHideSeekBar(boolean hideSeekBar) {
        isHideSeekBar = hideSeekBar;
        // Passing false leaves the current handler and bar untouched; the bar then appears on the
        // next state 1, state 4 restart or progress update.
        if (isHideSeekBar) {
            seekBar.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
            // The handler copies the flag by value, so it must be rebuilt to see true.
            handler = new UpdateTimeHandler(seekBar, isHideSeekBar);
        }
    }

    public void setHideWave(boolean hideWave) {
        isHideWave = hideWave;
        if (isHideWave) {
            ivWave.setVisibility(View.GONE);
        }
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
        videoPlayer.setRepeat(isRepeat);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Volume state 0 shows the closed icon and forces minimum volume; any other value shows the
     * open icon and forces maximum.
     */
    private void changeWaveIcon() {
        if (isHideWave) {
            return;
        }
        int vol = MediaManager.INSTANCE()
                .getCurrentVolState();
        if (vol == 0) {
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE()
                    .setVolumeMin();
        } else {
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE()
                    .setVolumeMax();
        }
    }


    @OnClick(R2.id.img_bg)
    public void onImgBgClicked() {
        // When the play button is hidden or mobile-data play is allowed, a cover tap acts as a tap
        // on the whole view and routes instead of playing.
        if (isHidePlay || is4GPlay) {
            performClick();
        } else {
            // Off wifi and not in state 2, the user is asked before playing. null is passed, so
            // the dialog hides no extra view.
            if (!CommonUtil.isWifi(mContext) && mCurrentState != 2) {
                showDialog(null);
            } else {
                videoPlayer.startVideo();
            }
        }
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Playback is paused for the whole drag and resumed in onStopTrackingTouch.
            MediaManager.INSTANCE()
                    .pause();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The bar runs 0 to 100, so progress 25 of a 60000 ms duration seeks to 60000 * 25 /
            // 100 = 15000 ms. This is int arithmetic, with the multiply done before the divide.
            int seekProgress = seekBar.getProgress();
            int currentMove = MediaManager.INSTANCE()
                    .getDuration() * seekProgress / 100;
            MediaManager.INSTANCE()
                    .seekTo(currentMove);
            MediaManager.INSTANCE()
                    .start();
            // Restarts polling at once so the bar follows the new position.
            updatePlayTimeAndProgress();

        }
    };

    public void updatePlayTimeAndProgress() {

        // Shown again unless hidden, because states 0, -1 or a non-repeating 4 may have set it
        // GONE.
        if (seekBar.getVisibility() == View.GONE) {
            seekBar.setVisibility(isHideSeekBar ? View.GONE : View.VISIBLE);
        }
        int currentPosition = MediaManager.INSTANCE()
                .getCurrentPosition();
        long duration = MediaManager.INSTANCE()
                .getDuration();

        // A zero duration returns before dividing and schedules nothing, which ends the polling
        // loop.
        if (duration == 0) {
            return;
        }
        // duration is a long, so the product is computed as a long: 15000 ms of 60000 gives
        // 1500000 / 60000 = 25.
        int currentProgress = (int) (currentPosition * 100 / duration);
        seekBar.setProgress(currentProgress);
        // Each call queues one UPDATE_ONLINE_FLOW message, and the handler then reposts itself
        // every 500 ms.
        handler.sendEmptyMessageDelayed(UpdateTimeHandler.UPDATE_ONLINE_FLOW, 500);
    }

    /**
     * 非wifi环境提示
     */
    private void showDialog(final View view) {
        // Confirm resets the bar, rebuilds the source and starts playback; cancel only records the
        // click.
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
                        if (view != null) {
                            view.setVisibility(View.GONE);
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

    @OnClick(R2.id.fl_wave)
    public void onFlWaveClicked() {
        if (isHideWave) {
            return;
        }
        // Toggles the volume state kept in MediaManager: 0 becomes 1 with maximum volume and the
        // open icon, and any other value becomes 0 with minimum volume and the closed icon.
        int vol = MediaManager.INSTANCE()
                .getCurrentVolState();
        if (vol == 0) {
            MediaManager.INSTANCE()
                    .setCurrentVolState(1);
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE()
                    .setVolumeMax();
        } else {
            MediaManager.INSTANCE()
                    .setCurrentVolState(0);
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE()
                    .setVolumeMin();
        }
    }

    /**
     * An empty or null route does nothing; otherwise the string is parsed as a URI and handed to
     * ARouter with this view's context.
     */
    private void routeAction(String routePath) {
        if (!TextUtils.isEmpty(routePath)) {
            ARouter.getInstance()
                    .build(Uri.parse(routePath))
                    .navigation(mContext);
        }
    }

    /**
     * Static, and holding the seek bar only through a WeakReference, so queued messages don't keep
     * this view reachable. Once the bar is collected, the loop stops.
     */
    private static class UpdateTimeHandler extends Handler {
        private boolean isHideSeekBar;
        static final int UPDATE_ONLINE_FLOW = 1;
        private WeakReference<SeekBar> seekBarWeakReference;

        UpdateTimeHandler(SeekBar seekBar, boolean isHideSeekBar) {
            seekBarWeakReference = new WeakReference<>(seekBar);
            this.isHideSeekBar = isHideSeekBar;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Uses the same progress math as updatePlayTimeAndProgress. It reposts every 500 ms
            // until duration is 0, the bar has been collected, or removeCallbacksAndMessages
            // clears the queue.
            if (msg.what == UPDATE_ONLINE_FLOW) {
                SeekBar seekBar = seekBarWeakReference.get();
                if (seekBar == null) {
                    return;
                }
                if (seekBar.getVisibility() == View.GONE) {
                    seekBar.setVisibility(isHideSeekBar ? View.GONE : View.VISIBLE);
                }
                int currentPosition = MediaManager.INSTANCE()
                        .getCurrentPosition();
                long duration = MediaManager.INSTANCE()
                        .getDuration();
                if (duration == 0) {
                    return;
                }
                int currentProgress = (int) (currentPosition * 100 / duration);
                seekBar.setProgress(currentProgress);
                sendEmptyMessageDelayed(UPDATE_ONLINE_FLOW, 500);
            }
        }
    }

    /**
     * The cover timer is cancelled and pending handler messages are cleared here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs only if a caller adds this view to a Lifecycle as an observer; nothing in this
        // class registers it.
        CommonUtil.unSubscribeSubs(timerSub);
        handler.removeCallbacksAndMessages(null);
    }
}
