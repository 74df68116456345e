/*
 * Plays a video with a horizontal strip of thumbnails beneath it, then cuts and crops a clip that
 * starts at the first fully visible thumbnail. initWithParams must run first: it starts the player
 * and builds the timeline, whose layout manager and interval later drive seeking, looping and the
 * trim start. Once the player is prepared, a handler runnable polls every 100 ms and keeps
 * playback inside the span of visible thumbnails, and scrolling seeks to the new start.
 * startCropVideo hands the clip, crop rectangle and output size to EpEditor and delivers the
 * output file Uri to the trim subscriber on the main thread. Encoding progress goes to the
 * trim-time listener.
 */
package com.dratenia.hljvideolibrary.view;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class HljCropVideoTrimView extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, CropScalableVideoView.IVideoSizeListener {

    private Context mContext;
    private Uri mUri;
    public TrimViewHolder holder;
    private int thumbSize;
    private long totalVideoMs;
    /**
     * Player duration in ms, read in onPrepared and 0 until then.
     */
    private long mDuration;
    private LinearLayoutManager layoutManager;
    /**
     * Thumbnail count for the whole video, at eight thumbnails per clip length.
     */
    private long numThumbs;
    /**
     * Milliseconds per thumbnail multiplied by 1000, so an item's start in ms is index * interval
     * / 1000.
     */
    private long interval;
    private Handler mHandler;
    private Subscriber<Uri> trimSubscriber;
    private long trimStart;
    private long trimEnd;
    /**
     * Length in ms of the clip that is cut. It stays 5000 unless initWithParams receives a
     * positive duration.
     */
    private long mCropTimeLength = 5000;
    private TimelineAdapter adapter;
    private OnTrimTimeListener mOnTrimTimeListener;
    private String mFinalPath;
    private ScalableType mScalableType = ScalableType.FIT_CENTER;
    private boolean muted = false;
    private CropScalableVideoView.IVideoSizeListener mIVideoSizeListener;

    public void setIVideoSizeListener(CropScalableVideoView.IVideoSizeListener listener) {
        this.mIVideoSizeListener = listener;
    }

    /**
     * Returns 0 while there is no holder. getVideoHeight does the same and getCropLeftX returns
     * null.
     */
    public int getVideoWidth() {
        return holder != null ? holder.videoView.videoWidth : 0;
    }

    public CropOriginCoordXY getCropLeftX() {
        return holder != null ? holder.videoView.getCropLeftX() : null;
    }

    public int getVideoHeight() {
        return holder != null ? holder.videoView.videoHeight : 0;
    }

    public interface OnTrimTimeListener {
        void onTrimTime(float percent);
    }

    public HljCropVideoTrimView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HljCropVideoTrimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HljCropVideoTrimView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initValues();
        initViews();
    }

    public void setOnTrimTimeListener(OnTrimTimeListener onTrimTimeListener) {
        this.mOnTrimTimeListener = onTrimTimeListener;
    }

    // Loops playback inside the part of the timeline that is fully visible
    private final Runnable mUpdateCounters = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null && holder != null && holder.videoView != null && holder.videoView
                    .mMediaPlayer != null) {
                int currentMs = holder.videoView.mMediaPlayer.getCurrentPosition();
                int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // Item positions are turned into ms. With interval 631000, item 3 starts at 3 *
                // 631000 / 1000 = 1893 ms. The end time is capped at the video length.
                long firstTime = (firstItem * interval / 1000);
                long lastTime = (lastItem * interval / 1000);
                lastTime = lastTime > totalVideoMs ? totalVideoMs : lastTime;
                // Once playback reaches the last fully visible thumbnail's time, it jumps back to
                // the first one, so only the visible span loops.
                if (currentMs >= lastTime) {
                    holder.videoView.seekTo((int) firstTime);
                }

                // If the player is missing, the outer check skips reposting and the loop ends
                // until onPrepared posts it again. After removeCallBack nulls the handler, this
                // check stops the current run from rescheduling.
                if (mHandler != null) {
                    mHandler.postDelayed(this, 100);
                }
            }
        }
    };

    public void initWithParams(Uri uri, long videoDuration) {
        this.mUri = uri;
        // A duration of zero or less keeps the current clip length.
        if (videoDuration > 0) {
            mCropTimeLength = videoDuration;
        }
        try {
            holder.videoView.setDataSource(mContext, uri);
            // This view is passed as the prepared listener, so playback and the polling loop start
            // in onPrepared, not here.
            holder.videoView.prepare(this);
            holder.videoView.setOnCompletionListener(this);
            holder.videoView.setOnErrorListener(this);
        } catch (IOException e) {
            // An IOException is only printed, and the timeline is built regardless.
            e.printStackTrace();
        }
        holder.videoView.requestFocus();

        setTimeLineSeeker();
    }

    private void initValues() {
        // The screen width minus 2 × 24 dp is split into eight. At 1080 px and density 3 that
        // gives (1080 - 144) / 8 = 117 px per thumbnail.
        thumbSize = (CommonUtil.getDeviceSize(mContext).x - 2 * CommonUtil.dp2px(mContext, 24)) /
                8;
    }

    private void initViews() {
        inflate(mContext, R.layout.hlj_crop_video_trim_view, this);
        holder = new TrimViewHolder(getRootView());
        holder.videoView.setIVideoSizeListener(this);
        // The seek strip and seek bar are made as tall as one thumbnail.
        holder.seekLayout.getLayoutParams().height = thumbSize;
        holder.seekView.getLayoutParams().height = thumbSize;

    }

    private void setTimeLineSeeker() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), mUri);
            // Falls back to 0 if the source cannot be read or the file has no duration metadata,
            // because parseLong is given null.
            totalVideoMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            e.printStackTrace();
            totalVideoMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        BigDecimal totalDecimal = new BigDecimal(String.valueOf(totalVideoMs));
        BigDecimal cropDecimal = new BigDecimal(String.valueOf(mCropTimeLength));
        // The video length is measured in clip lengths, times eight. For a 12000 ms video and a
        // 5000 ms clip: 2.4 * 8 = 19.2, truncated to 19.
        numThumbs = Math.max(1, (long) (totalDecimal.divide(cropDecimal, 4, BigDecimal.ROUND_HALF_UP)
                .doubleValue() * 8));
        BigDecimal thumbDecimal = new BigDecimal(String.valueOf(numThumbs));
        // Ms per thumbnail, rounded down; 12000 / 19 = 631. numThumbs is at least 1, so a video
        // shorter than clip length / 8 gets a single thumbnail.
        interval = (long) totalDecimal.divide(thumbDecimal, 4, BigDecimal.ROUND_DOWN).doubleValue();
        // The value is scaled by 1000 here, and every reader divides by 1000 again.
        interval = interval * 1000;

        initRecycler();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL,
                false);
        holder.timeLineRecycler.setLayoutManager(layoutManager);
        adapter = new TimelineAdapter(mContext,
                thumbSize,
                mUri,
                numThumbs,
                interval,
                true);
        holder.timeLineRecycler.setAdapter(adapter);
        holder.timeLineRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll state change seeks to the start of the first fully visible
                // thumbnail.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                long time = (position * interval / 1000);
                holder.videoView.seekTo((int) time);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        holder.videoView.setScalableType(mScalableType);
        holder.maskLayout.setVisibility(View.GONE);
        holder.videoView.setVisibility(View.VISIBLE);
        // The mute flag is read only here, so setMuted must be called before preparation finishes
        // to take effect.
        if (muted) {
            holder.videoView.setVolume(0, 0);
        }
        mDuration = holder.videoView.getDuration();
        holder.videoView.start();
        // The handler is created lazily, so a later prepare after removeCallBack restarts the
        // loop.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.post(mUpdateCounters);
    }

    public void setDestinationPath(String path) {
        this.mFinalPath = path;
    }

    private void setDefaultDestinationPath() {
        // The default ends with a separator, so the file name can be appended directly.
        this.mFinalPath = Environment.getExternalStorageDirectory()
                .getPath() + File.separator;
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

    public void startCropVideo(int width, int height) {

        if (TextUtils.isEmpty(mFinalPath)) {
            setDefaultDestinationPath();
        }

        // Uses the same index-to-ms formula as the loop. layoutManager exists only after
        // initWithParams, so that call must come first.
        trimStart = layoutManager.findFirstCompletelyVisibleItemPosition() * interval / 1000;
        trimEnd = trimStart + mCropTimeLength;
        if (trimEnd >= mDuration) {
            trimEnd = mDuration - 10;
        }
        // The file is named from the current local time, to the second, in a fixed US-locale
        // pattern.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String date = mSimpleDateFormat.format(new Date());
        String fileName = "TRIM_" + date + ".mp4";
        // The directory and file name are joined with no separator added, so a path given to
        // setDestinationPath needs a trailing one.
        String trimFinalPath = mFinalPath + fileName;
        String srcPath = mUri.getPath();
        // No subscribe scheduler is set, so this body runs on the calling thread. observeOn moves
        // delivery to the subscriber onto the main thread.
        Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(final Subscriber<? super Uri> subscriber) {
                CropOriginCoordXY cropOriginCoordXY = getCropLeftX();
                EpVideo epVideo = new EpVideo(srcPath);
                // Start and length are converted from ms to seconds. For example, 1893 ms becomes
                // 1.893 and 5000 becomes 5.0.
                epVideo.clip(trimStart / 1000f, mCropTimeLength / 1000f);
                // The crop size and origin come from the video view's current crop.
                epVideo.crop(cropOriginCoordXY.getCropWidth(),
                        cropOriginCoordXY.getCropHeight(),
                        cropOriginCoordXY.getOriginX(),
                        cropOriginCoordXY.getOriginY());
                EpEditor.OutputOption outputOption = new EpEditor.OutputOption(trimFinalPath);
                outputOption.setWidth(width);
                outputOption.setHeight(height);
                EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        // The preview loop is stopped before the output Uri is emitted.
                        removeCallBack();
                        subscriber.onNext(Uri.fromFile(new File(trimFinalPath)));
                    }

                    @Override
                    public void onFailure() {
                        subscriber.onError(new Exception("转码失败"));
                    }

                    @Override
                    public void onProgress(float progress) {
                        if (mOnTrimTimeListener != null) {
                            // Only progress values up to 1 reach the listener, and they are passed
                            // as absolute values.
                            if (progress <= 1) {
                                mOnTrimTimeListener.onTrimTime(Math.abs(progress));
                            }
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(trimSubscriber);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the video ends, playback restarts from the first fully visible thumbnail.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        long time = (position * interval / 1000);
        holder.videoView.start();
        holder.videoView.seekTo((int) time);
    }

    @Override
    protected void onDetachedFromWindow() {
        CommonUtil.unSubscribeSubs(trimSubscriber);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call
        // onCompletion, which restarts playback.
        return false;
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class. The annotations use
     * R2 ids, while that class looks views up by R ids.
     */
    public static class TrimViewHolder {
        @BindView(R2.id.video_layout)
        RelativeLayout videoLayout;
        @BindView(R2.id.video_view)
        public CropScalableVideoView videoView;
        @BindView(R2.id.mask_top)
        View maskTop;
        @BindView(R2.id.mask_left)
        View maskLeft;
        @BindView(R2.id.mask_right)
        View maskRight;
        @BindView(R2.id.mask_bottom)
        View maskBottom;
        @BindView(R2.id.mask_layout)
        RelativeLayout maskLayout;
        @BindView(R2.id.recycler_view)
        RecyclerView timeLineRecycler;
        @BindView(R2.id.seek_layout)
        RelativeLayout seekLayout;
        @BindView(R2.id.seek_bar)
        View seekView;

        TrimViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Forwards the crop size to the video view, and does nothing without a holder.
     */
    public void setCropArea(int width, int height) {
        if (holder != null) {
            holder.videoView.setCropArea(width, height);
        }
    }

    @Override
    public void onVideoSize(int width, int height) {
        if (mIVideoSizeListener != null) {
            mIVideoSizeListener.onVideoSize(width, height);
        }
    }

    /**
     * Also runs when a crop succeeds. Nulling the handler means a run already underway sees no
     * handler and does not repost.
     */
    public void removeCallBack() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateCounters);
            mHandler = null;
        }
    }
}
