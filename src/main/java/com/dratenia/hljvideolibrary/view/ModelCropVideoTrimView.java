/*
 * A FrameLayout that shows a crop video view over a horizontal thumbnail strip and a seek area,
 * and keeps playback looping inside a crop window. When its MediaPlayer callbacks run, onPrepared
 * reads the duration, applies the scale type and muting, starts playback and starts a 100ms
 * Handler loop. Both that loop and onCompletion take the window start from the first fully visible
 * thumbnail position times interval / 1000, and the window lasts mCropTimeLength. Video size
 * events are forwarded to an outside listener, and crop settings pass through to the video view.
 * Detaching unsubscribes the trim subscriber and stops the loop.
 */
package com.dratenia.hljvideolibrary.view;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.R2;
import com.dratenia.hljvideolibrary.models.CropOriginCoordXY;
import com.dratenia.hljvideolibrary.scalablevideo.CropScalableVideoView;
import com.dratenia.hljvideolibrary.scalablevideo.ScalableType;

import rx.Subscriber;

public class ModelCropVideoTrimView extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        CropScalableVideoView.IVideoSizeListener {

    private Context mContext;
    private OnTrimTimeListener mOnTrimTimeListener;
    private CropScalableVideoView.IVideoSizeListener mIVideoSizeListener;

    private int thumbSize;//缩略图大小
    private long totalVideoMs;//总时长
    private long interval;//间隔
    private long mCropTimeLength = 5 * 1000L;//裁剪时长
    private ScalableType mScalableType = ScalableType.FIT_CENTER;
    private boolean muted = false;
    private String mFinalPath;
    private Subscriber<Uri> trimSubscriber;
    /**
     * Set in initViews during construction. The getters below return 0 or null only when it is
     * absent.
     */
    public TrimViewHolder holder;
    private LinearLayoutManager layoutManager;
    /**
     * Duration of the prepared video in ms. It is copied into totalVideoMs, which caps the end of
     * the crop window.
     */
    private long mDuration;

    public ModelCropVideoTrimView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ModelCropVideoTrimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModelCropVideoTrimView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setIVideoSizeListener(CropScalableVideoView.IVideoSizeListener mIVideoSizeListener) {
        this.mIVideoSizeListener = mIVideoSizeListener;
    }

    private void init(Context context) {
        this.mContext = context;
        // initValues must run before initViews, because initViews sizes the seek area from
        // thumbSize.
        initValues();
        initViews();
    }

    public void setOnTrimTimeListener(OnTrimTimeListener listener) {
        this.mOnTrimTimeListener = listener;
    }

    public int getVideoWidth(){
        // Returns the size the video view last recorded, or 0 when there is no holder.
        if (holder!=null){
           return holder.videoView.videoWidth;
        }
        return 0;
    }

    public int getVideoHeight(){
        if (holder!=null){
            return holder.videoView.videoHeight;
        }
        return 0;
    }

    private void initValues() {
        Point point = CommonUtil.getDeviceSize(mContext);
        // Eight thumbnails fill the width left between two 24dp margins. At 1080px wide and
        // density 3, 24dp is 72px, so (1080 - 144) / 8 = 117px, with integer division truncating.
        thumbSize = (point.x - CommonUtil.dp2px(mContext, 24) * 2) / 8;
    }

    private void initViews() {
        inflate(mContext, R.layout.model_crop_video_trim_view, this);
        // getRootView() walks up the parents. During construction there is no parent, so it
        // returns this layout, which holds the inflated views.
        holder = new TrimViewHolder(getRootView());
        // Size changes from the video view reach onVideoSize and are passed on from there.
        holder.videoView.setIVideoSizeListener(this);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);
        // The seek area and seek bar take the thumbnail height so they match the strip.
        holder.seekLayout.getLayoutParams().height = thumbSize;
        holder.seekView.getLayoutParams().height = thumbSize;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts from the first fully visible thumbnail, scaled by interval / 1000. A position
        // of -1 gives a negative start.
        long startTime = layoutManager.findFirstCompletelyVisibleItemPosition() * interval / 1000;
        holder.videoView.start();
        holder.videoView.seekTo((int) startTime);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        holder.videoView.setScalableType(mScalableType);
        holder.videoView.setVisibility(View.VISIBLE);
        if (muted) {//播放视频静音
            holder.videoView.setVolume(0f, 0f);
        }
        mDuration = holder.videoView.getDuration();
        totalVideoMs = mDuration;
        holder.videoView.start();
        // The Handler is created on the first prepare and is bound to the looper of the thread
        // running onPrepared.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // This starts the 100ms loop that keeps playback inside the crop window. Any earlier loop
        // is removed first, so a second prepare does not add a second loop.
        mHandler.removeCallbacks(mUpdateCounters);
        mHandler.post(mUpdateCounters);
    }

    public void setDestinationPath(final String finalPath) {
        this.mFinalPath = finalPath;
    }

    public void setTrimSubscriber(Subscriber<Uri> trimSubscriber) {
        this.trimSubscriber = trimSubscriber;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setScalableType(ScalableType scalableType) {
        this.mScalableType = scalableType;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The subscriber is unsubscribed and the loop is removed so no callback touches the view
        // after it leaves the window.
        CommonUtil.unSubscribeSubs(trimSubscriber);
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateCounters);
        }
        super.onDetachedFromWindow();
    }

    private Handler mHandler;//控制裁剪区间内循环播放

    /**
     * Each run compares the player position with the crop window and posts itself again 100ms
     * later.
     */
    private final Runnable mUpdateCounters = new Runnable() {
        @Override
        public void run() {
            // An early return skips the repost, so the loop ends once the handler, holder or
            // player is gone.
            if (mHandler == null || holder == null) {
                return;
            }
            TrimViewHolder dataMap = holder;
            CropScalableVideoView videoView = dataMap.videoView;
            if (videoView == null || videoView.mMediaPlayer == null) {
                return;
            }
            int pos = videoView.mMediaPlayer.getCurrentPosition();
            // The position is multiplied before dividing, in long because interval is long. For
            // example, position 2 and interval 500000 give 2 * 500000 / 1000 = 1000ms.
            long startTime =
                    layoutManager.findFirstCompletelyVisibleItemPosition() * interval / 1000;
            long endTime = startTime + mCropTimeLength;
            // The end is capped at the total length so a window near the end of the video still
            // ends. totalVideoMs is set from the duration in onPrepared.
            endTime = endTime > totalVideoMs ? totalVideoMs : endTime;
            // Once playback reaches the window end it jumps back to the window start, which makes
            // the window loop.
            if (pos >= endTime) {
                videoView.seekTo((int) startTime);
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 100);
            }
        }
    };

    public void setCropArea(int minRadius, int croppedWidth) {
        // Passes the crop settings to the video view, or does nothing when there is no holder.
        if (holder != null) {
            holder.videoView.setCropArea(minRadius, croppedWidth);
        }
    }

    @Override
    public void onVideoSize(int width, int height) {
        // Forwards the size only when an outside listener is set.
        if (mIVideoSizeListener != null) {
            mIVideoSizeListener.onVideoSize(width, height);
        }
    }

    public CropOriginCoordXY getCropLeftX(){
        if (holder != null) {
            return holder.videoView.getCropLeftX();
        }
        return null;
    }

    public interface OnTrimTimeListener {

    }

    public int getCropBottomSize(){
       // Thumbnail height plus 48dp. At density 3 with 117px thumbnails this gives 117 + 144 =
       // 261px.
       return thumbSize+ CommonUtil.dp2px(getContext(),48);
    }

    /**
     * The generated ViewBinding fills these fields from the view passed to the constructor.
     */
    public static class TrimViewHolder {

        @BindView(R2.id.video_view)
        public CropScalableVideoView videoView;
        @BindView(R2.id.tv_limit_time)
        TextView tvLimitTime;
        @BindView(R2.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R2.id.seek_layout)
        RelativeLayout seekLayout;
        @BindView(R2.id.seek_bar)
        View seekView;

        TrimViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
