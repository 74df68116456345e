/*
 * Renders one case media item as either a still image or an inline video with a volume toggle and
 * a progress bar. setViewData picks the branch by the item's type and sizes the image and player
 * to a width fixed in the constructor. It then reacts to player state callbacks by swapping the
 * cover, start icon, wave icon and seek bar. Progress runs through UpdateTimeHandler, which polls
 * the shared MediaManager every 500 ms once updatePlayTimeAndProgress starts it, and stops when a
 * non-playing state clears its messages. The volume state lives in MediaManager, so it is shared
 * across holders and reapplied on every bind and state change.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 案例大图展示
 */
public class CaseBigPhotoViewHolder extends BaseViewHolder<CaseMedia> {
    @BindView(R2.id.video_player)
    ListVideoPlayer mVideoPlayer;
    @BindView(R2.id.iv_bg)
    ImageView mBgIv;
    @BindView(R2.id.iv_start)
    ImageView mStartIv;
    @BindView(R2.id.wave_shadow_view)
    View waveShadowView;
    @BindView(R2.id.iv_wave)
    AnimationImageView mWaveIv;
    @BindView(R2.id.fl_wave)
    FrameLayout flWave;
    @BindView(R2.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R2.id.rl_video)
    RelativeLayout rlVideo;
    /**
     * Holds the seek bar only weakly; its queued progress messages are cancelled through
     * removeCallbacksAndMessages(null) in the player's stopping states.
     */
    private UpdateTimeHandler handler;
    /**
     * Content width in pixels, computed once per holder and reused for every bound item's layout
     * params and image request sizes.
     */
    private int width;
    /**
     * Receives whole-item clicks; it must be supplied through setOnBigPhotoDetailListener before
     * the item can be clicked, as the click handler calls it directly.
     */
    private OnBigPhotoDetailListener onBigPhotoDetailListener;

    @BindView(R2.id.bottom_space)
    View bottomSpace;

    public CaseBigPhotoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_big_photo___mh, parent, false));
    }

    private CaseBigPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // Screen width less 32dp. For example, on a 1080-pixel screen where 32dp comes to 96
        // pixels, this gives 984. The three containers get this width once here, since it does not
        // depend on the bound item.
        width = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(context, 32);
        mBgIv.getLayoutParams().width = width;
        rlVideo.getLayoutParams().width = width;
        mVideoPlayer.getLayoutParams().width = width;
        handler = new UpdateTimeHandler(mSeekBar);
        // Tapping the wave area flips the shared state between 0 (closed icon, minimum volume) and
        // 1 (open icon, maximum volume); because the state sits in the MediaManager singleton, the
        // choice carries over to other video items.
        flWave.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (MediaManager.INSTANCE()
                    .getCurrentVolState() == 0) {
                MediaManager.INSTANCE()
                        .setCurrentVolState(1);
                mWaveIv.setImageResource(R.drawable.icon_wave_s_open);
                MediaManager.INSTANCE()
                        .setVolumeMax();
            } else {
                MediaManager.INSTANCE()
                        .setCurrentVolState(0);
                mWaveIv.setImageResource(R.drawable.icon_wave_s_closed);
                MediaManager.INSTANCE()
                        .setVolumeMin();
            }
        });
    }

    @Override
    protected void setViewData(Context context, CaseMedia data, int position, int viewType) {
        // A null item returns at once, leaving the views and listeners exactly as the previous
        // bind set them.
        if (data == null) {
            return;
        }
        // Type 1 is drawn as a picture: Glide requests the cover at the holder width, allows a
        // height of twice the maximum texture size with centerInside, and passes width and 0 to
        // OriginalImageScaleListener.
        if (data.getType() == 1) {//照片
            int height = ImageUtil.getMaximumTextureSize() * 2;
            Glide.with(context)
                    .load(ImagePath.buildPath(data.getCoverPath())
                            .width(width)
                            .path())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .override(width, height)
                            .centerInside())
                    .listener(new OriginalImageScaleListener(mBgIv, width, 0))
                    .into(mBgIv);
            // Every video control is hidden so that a holder recycled from a video item shows only
            // the image.
            mBgIv.setVisibility(View.VISIBLE);
            mStartIv.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.GONE);
            mWaveIv.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            waveShadowView.setVisibility(View.GONE);
        } else {
            //视频类型
            BaseVideo video = data.getVideo();
            // The icon and volume are synced to the shared state before the video checks, so they
            // match it even when the item has no video path.
            changeWaveIcon();
            if (video != null && !TextUtils.isEmpty(video.getCoverPath())) {//图片不为空
                int height = 0;
                // Height follows the video's aspect ratio at the fixed width: a 1920x1080 video at
                // width 984 gives 984*1080/1920 = 553 with integer division; when either dimension
                // is 0 it falls back to 4:3, giving 738.
                if (video.getHeight() == 0 || video.getWidth() == 0) {
                    height = (width * 3) / 4;
                } else {
                    height = width * video.getHeight() / video.getWidth();
                }
                // Cover and player get the same height so the cover fills the video area while it
                // stands in for the video.
                mBgIv.getLayoutParams().height = height;
                mVideoPlayer.getLayoutParams().height = height;
                Glide.with(context)
                        .load(ImagePath.buildPath(video.getCoverPath())
                                .width(width)
                                .height(height)
                                .path())
                        .into(mBgIv);
            }
            if (video != null && !TextUtils.isEmpty(video.getVideoPath())) {
                mVideoPlayer.setVisibility(View.VISIBLE);
                mWaveIv.setVisibility(View.VISIBLE);
                waveShadowView.setVisibility(View.VISIBLE);
                // The source is set only while a network is connected; otherwise the player is
                // made visible without a new source.
                if (CommonUtil.isNetworkConnected(context)) {
                    mVideoPlayer.setSource(Uri.parse(video.getVideoPath()));
                }
                // A new listener replaces the old one on each bind, so callbacks update this
                // holder's views; each callback first reapplies the wave icon, and states outside
                // the cases below change nothing else.
                mVideoPlayer.setOnStateChangeListener(playState -> {
                    changeWaveIcon();
                    switch (playState) {
                        // States -1, 0 and 4 bring back the cover and start icon, hide the wave
                        // icon and seek bar, and stop progress polling.
                        case -1:
                        case 0:
                        case 4:
                            mBgIv.setVisibility(View.VISIBLE);
                            mStartIv.setVisibility(View.VISIBLE);
                            mWaveIv.setVisibility(View.GONE);
                            mSeekBar.setVisibility(View.GONE);
                            handler.removeCallbacksAndMessages(null);
                            break;
                        // State 1 hides the cover, shows the seek bar reset to 0 and cancels any
                        // polling left from earlier.
                        case 1:
                            mBgIv.setVisibility(View.GONE);
                            mStartIv.setVisibility(View.GONE);
                            mSeekBar.setVisibility(View.VISIBLE);
                            mSeekBar.setProgress(0);
                            mWaveIv.setVisibility(View.VISIBLE);
                            handler.removeCallbacksAndMessages(null);
                            break;
                        // State 2 starts the 500 ms polling loop through
                        // updatePlayTimeAndProgress, which also forces the seek bar visible.
                        case 2:
                            updatePlayTimeAndProgress();
                            mBgIv.setVisibility(View.GONE);
                            mStartIv.setVisibility(View.GONE);
                            mWaveIv.setVisibility(View.VISIBLE);
                            break;
                        // State 3 stops polling but keeps the cover hidden and the wave icon
                        // shown.
                        case 3:
                            handler.removeCallbacksAndMessages(null);
                            mBgIv.setVisibility(View.GONE);
                            mStartIv.setVisibility(View.GONE);
                            mWaveIv.setVisibility(View.VISIBLE);
                            break;
                    }
                });
            } else {
                // Without a video path only the cover and start icon remain visible.
                mBgIv.setVisibility(View.VISIBLE);
                mStartIv.setVisibility(View.VISIBLE);
                mVideoPlayer.setVisibility(View.GONE);
                mWaveIv.setVisibility(View.GONE);
                mSeekBar.setVisibility(View.GONE);
            }
        }
        // Tracking extras carry the item's own cover path, not the video's, and only when it is
        // non-empty; otherwise the map stays empty.
        HashMap<String, Object> params = new HashMap<>();
        String path = data.getCoverPath();
        if (!CommonUtil.isEmpty(path)) {
            params.put("path", path);
        }
        HljVTTagger.buildTagger(itemView)
                .dataType("Photo")
                .tagName("example_middle_photo")
                .addChildDataExtra(params)
                .tag();
        // The listener is reset on each bind to capture this bind's position and data; the tracker
        // event fires before the callback.
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            onBigPhotoDetailListener.onBigPhotoClick(position, data);
        });
    }

    /**
     * 改变播放声音的图标，静音或者不静音
     */
    private void changeWaveIcon() {
        // State 0 maps to the closed icon and minimum volume, any other value to the open icon and
        // maximum volume; the volume itself is changed, not just the icon.
        if (MediaManager.INSTANCE()
                .getCurrentVolState() == 0) {
            mWaveIv.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE()
                    .setVolumeMin();
        } else {
            mWaveIv.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE()
                    .setVolumeMax();
        }
    }

    public void setOnBigPhotoDetailListener(OnBigPhotoDetailListener onBigPhotoDetailListener) {
        this.onBigPhotoDetailListener = onBigPhotoDetailListener;
    }

    /**
     * 开启更新播放页面视频播放进度条
     */
    public void updatePlayTimeAndProgress() {
        // Forces the bar visible in case state 2 arrives without a preceding state 1.
        if (mSeekBar.getVisibility() == View.GONE) {
            mSeekBar.setVisibility(View.VISIBLE);
        }
        int position = MediaManager.INSTANCE()
                .getCurrentPosition();
        long duration = MediaManager.INSTANCE()
                .getDuration();
        // A zero duration returns before dividing and before scheduling, so polling only starts
        // from a later call that finds a known duration.
        if (duration == 0) {
            return;
        }
        // Progress is a percentage: position 30000 with duration 120000 gives 25. The next tick is
        // posted as what 1 after 500 ms for UpdateTimeHandler to handle.
        long progress = position * 100 / duration;
        mSeekBar.setProgress((int) progress);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * 更新播放和进度seekBar Handler
     */
    private static class UpdateTimeHandler extends Handler {
        /**
         * A weak reference lets the seek bar be collected while messages are still queued; a null
         * from get() ends the loop.
         */
        private WeakReference<SeekBar> seekBarWeakReference;

        UpdateTimeHandler(SeekBar seekBar) {
            this.seekBarWeakReference = new WeakReference<>(seekBar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled: each pass repeats the progress calculation and reposts
            // itself, so the loop runs every 500 ms until removeCallbacksAndMessages(null), a
            // collected seek bar or a zero duration ends it.
            if (msg.what == 1) {
                SeekBar seekBar = seekBarWeakReference.get();
                if (seekBar == null) {
                    return;
                }
                if (seekBar.getVisibility() == View.GONE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                int position = MediaManager.INSTANCE()
                        .getCurrentPosition();
                long duration = MediaManager.INSTANCE()
                        .getDuration();
                if (duration == 0) {
                    return;
                }
                long progress = position * 100 / duration;
                seekBar.setProgress((int) progress);
                sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    /**
     * Maps the flag to VISIBLE or GONE; the null check skips the call when the field holds no
     * view.
     */
    public void showBottomSpace(boolean isShow) {
        if (bottomSpace != null) {
            bottomSpace.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Callback for a click on the whole item, with the position captured at bind time and the
     * bound media.
     */
    public interface OnBigPhotoDetailListener {
        void onBigPhotoClick(int position, CaseMedia data);
    }
}
