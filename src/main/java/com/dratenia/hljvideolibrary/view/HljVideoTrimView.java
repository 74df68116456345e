/*
 * initWithParams reads the video length, builds the thumbnail strip and seek bar in setUpTimeLine,
 * loads the video and starts a 100 ms loop that jumps back to the trim start once playback passes
 * the end. Handle percentages become milliseconds as the strip's scroll offset plus a share of
 * windowMs, so both handle drags and strip scrolling go through onRangeChanged, which seeks the
 * video and reports start, end and seek point. initCoverView switches to one paused frame and
 * rebuilds the strip with a fixed thumbnail step.
 */
package com.dratenia.hljvideolibrary.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.interfaces.HljOnRangeSeekBarListener;
import com.dratenia.hljvideolibrary.interfaces.HljVideoTrimListener;

/**
 * Trims a video between two handles over its thumbnail strip, at least minCropDuration and at
 * most maxCropDuration long (ms), while the video loops over the chosen part; in cover mode
 * (initCoverView) one handle picks a frame. The strip shows one screen ("window") at a time and
 * scrolls for longer videos; each handle move goes to the HljVideoTrimListener in ms.
 */
public class HljVideoTrimView extends FrameLayout implements HljOnRangeSeekBarListener {

    private static final int THUMBS_PER_WINDOW = 10;

    private VideoView videoView;
    private TextView tvSeekHint;
    private RecyclerView timeLineRecycler;
    private HljRangeSeekBarView rangeSeekBar;
    private HljVideoTrimListener trimListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private long totalVideoMs;
    private long minCropDuration;
    private long maxCropDuration;
    /**
     * Length of video that one strip screen spans; the seek bar's 0 to 100 covers exactly this.
     */
    private long windowMs;
    /**
     * Video milliseconds per thumbnail; fixedMspf, when above zero, replaces the derived value.
     */
    private long mspf;
    private long fixedMspf;
    private boolean coverMode;
    private int thumbSize;
    /**
     * Pixels the strip has scrolled since it was last built, summed from scroll deltas.
     */
    private int scrolledX;

    // Keeps playback inside the chosen part
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Cover mode is left alone because its video stays on one frame.
            if (!coverMode && videoView.isPlaying() && videoView.getCurrentPosition() >=
                    getTrimEnd()) {
                videoView.seekTo((int) getTrimStart());
            }
            // Reposts itself every 100 ms until the view detaches.
            handler.postDelayed(this, 100);
        }
    };

    public HljVideoTrimView(@NonNull Context context) {
        this(context, null);
    }

    public HljVideoTrimView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.hlj_video_trim_view___video, this);
        videoView = findViewById(R.id.video_view);
        tvSeekHint = findViewById(R.id.tv_seek_hint);
        timeLineRecycler = findViewById(R.id.recycler_view);
        rangeSeekBar = findViewById(R.id.range_seek_bar);
        rangeSeekBar.addOnRangeSeekBarListener(this);
        timeLineRecycler.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        timeLineRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling shifts the time under both handles, so the range is recomputed and
                // reported as if the start handle had moved.
                scrolledX += dx;
                onRangeChanged(-1);
            }
        });
        videoView.setOnPreparedListener(mp -> {
            if (coverMode) {
                videoView.seekTo((int) getTrimStart());
            } else {
                videoView.seekTo((int) getTrimStart());
                videoView.start();
            }
        });
    }

    public void setVideoTrimListener(HljVideoTrimListener trimListener) {
        this.trimListener = trimListener;
    }

    public void setSeekHintText(String text) {
        tvSeekHint.setText(text);
    }

    /**
     * Milliseconds of video per thumbnail; by default a window holds ten.
     */
    public void setMspf(int mspf) {
        this.fixedMspf = mspf;
    }

    public void initWithParams(Uri uri, long minCropDuration, long maxCropDuration) {
        this.uri = uri;
        this.minCropDuration = minCropDuration;
        this.maxCropDuration = maxCropDuration;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_DURATION);
            // A missing or unparsable duration leaves the length at 0, which the strip arithmetic
            // below tolerates.
            totalVideoMs = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            totalVideoMs = 0;
        } finally {
            try {
                // Errors from release are ignored so the setup below still runs.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        setUpTimeLine();
        videoView.setVideoURI(uri);
        // Removing before posting keeps repeated calls from stacking several loops.
        handler.removeCallbacks(loopRunnable);
        handler.post(loopRunnable);
    }

    /**
     * One handle picks a frame; the video stands still on it.
     */
    public void initCoverView() {
        coverMode = true;
        videoView.pause();
        setUpTimeLine();
    }

    private void setUpTimeLine() {
        if (coverMode) {
            // Cover mode uses a fixed step, 1000 ms by default, and a window of ten thumbnails, or
            // the whole video if that is shorter.
            mspf = fixedMspf > 0 ? fixedMspf : 1000;
            windowMs = Math.min(totalVideoMs, THUMBS_PER_WINDOW * mspf);
        } else {
            // Trim mode makes the window the longest allowed cut, or the whole video when no
            // maximum is set, split into ten thumbnails; a 60000 ms video with a 15000 ms maximum
            // gives window 15000 and mspf 1500.
            long max = maxCropDuration > 0 ? maxCropDuration : totalVideoMs;
            windowMs = Math.min(totalVideoMs, max);
            mspf = fixedMspf > 0 ? fixedMspf : Math.max(1, windowMs / THUMBS_PER_WINDOW);
        }
        // Strip width is the screen width minus 24dp on each side.
        int stripWidth = CommonUtil.getDeviceSize(getContext()).x - 2 * CommonUtil.dp2px(
                getContext(),
                24);
        // Thumbnail width chosen so one window fills the strip; a 936 px strip with mspf 1500 and
        // window 15000 gives 93 px, and an empty window falls back to a tenth of the strip.
        thumbSize = windowMs <= 0 ? stripWidth / THUMBS_PER_WINDOW : (int) (stripWidth * mspf /
                windowMs);
        // Rounded up so a final partial step still gets a thumbnail: 60000 ms at 1500 gives 40,
        // 61000 gives 41.
        long numThumbs = mspf <= 0 ? 0 : (totalVideoMs + mspf - 1) / mspf;
        // The new adapter starts unscrolled, so the offset restarts at zero.
        scrolledX = 0;
        timeLineRecycler.setAdapter(new TimelineAdapter(getContext(),
                Math.max(1, thumbSize),
                uri,
                numThumbs,
                mspf * 1000,
                true));
        if (coverMode) {
            rangeSeekBar.setSingleThumb(true);
        } else {
            float window = Math.max(1, windowMs);
            // The minimum cut becomes a share of the window, so 3000 ms of 15000 gives 20 percent;
            // the maximum gap is the full bar because the window already equals the longest cut,
            // and max(1) avoids dividing by zero.
            rangeSeekBar.setGaps(Math.min(100, minCropDuration * 100f / window), 100);
        }
        onRangeChanged(-1);
    }

    /**
     * Where the strip's left edge stands in the video (ms).
     */
    private long getScrolledMs() {
        // Example: 186 px scrolled with 93 px thumbnails of 1500 ms each gives 3000 ms.
        return thumbSize <= 0 ? 0 : (long) scrolledX * mspf / thumbSize;
    }

    private long valueToMs(float value) {
        // Capped at the video length; 3000 ms scrolled, a 15000 ms window and value 50 give 10500.
        return Math.min(totalVideoMs, getScrolledMs() + (long) (windowMs * value / 100));
    }

    public long getTrimStart() {
        return valueToMs(rangeSeekBar.getThumbValue(HljRangeSeekBarView.THUMB_LEFT));
    }

    public long getTrimEnd() {
        return valueToMs(rangeSeekBar.getThumbValue(HljRangeSeekBarView.THUMB_RIGHT));
    }

    public long getTotalVideoMs() {
        return totalVideoMs;
    }

    public void pauseVideo() {
        videoView.pause();
    }

    private void onRangeChanged(int index) {
        long start = getTrimStart();
        long end = getTrimEnd();
        // Dragging the end handle previews the end frame; anything else, including scrolling with
        // index -1, previews the start.
        long seekTo = index == HljRangeSeekBarView.THUMB_RIGHT ? end : start;
        videoView.seekTo((int) seekTo);
        if (trimListener != null) {
            trimListener.onSeeking(start, end, seekTo);
        }
    }

    @Override
    public void onCreate(HljRangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeek(HljRangeSeekBarView rangeSeekBarView, int index, float value) {
        onRangeChanged(index);
    }

    @Override
    public void onSeekStart(HljRangeSeekBarView rangeSeekBarView, int index, float value) {
        // Playback stops during a drag so the seeks show still frames; onSeekStop restarts it.
        if (!coverMode) {
            videoView.pause();
        }
    }

    @Override
    public void onSeekStop(HljRangeSeekBarView rangeSeekBarView, int index, float value) {
        // Reports the final range once more, then in trim mode plays from the new start.
        onRangeChanged(index);
        if (!coverMode) {
            videoView.seekTo((int) getTrimStart());
            videoView.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler no longer runs it after the view is detached.
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }
}
