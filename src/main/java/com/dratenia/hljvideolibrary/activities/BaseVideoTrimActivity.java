/*
 * Builds the trim screen, then lets subclasses supply the source and the range bounds through
 * initValues before the trim view starts on them. Dragging the handles reports through onSeeking,
 * which keeps the chosen length shown in seconds. Confirm reads the trim view's start and end and
 * cuts that span with EpEditor on an IO thread. It then hands the new file's Uri to onTrimDone on
 * the main thread. At most one cut subscription is kept, and it is dropped when the screen
 * finishes.
 */
package com.dratenia.hljvideolibrary.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.interfaces.HljVideoTrimListener;
import com.dratenia.hljvideolibrary.view.HljVideoTrimView;

import java.io.File;
import java.util.Locale;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Trim screen: the video of uri between two handles, min / max extras (ms) bounding the part;
 * confirm cuts that part into a new file and hands it to onTrimDone, cancel leaves.
 */
public abstract class BaseVideoTrimActivity extends HljBaseNoBarActivity implements
        HljVideoTrimListener {

    protected Uri uri;
    protected long minCropDuration;
    protected long maxCropDuration;
    protected HljVideoTrimView videoTrimView;
    protected TextView tvTitle;
    protected TextView tvCurrentVideoLength;
    /**
     * Holds the cut in progress; onConfirmTrim checks it to refuse a second cut, and onFinish
     * drops it.
     */
    private Subscription trimSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim___video);
        videoTrimView = findViewById(R.id.video_trim_view);
        tvTitle = findViewById(R.id.tv_title);
        tvCurrentVideoLength = findViewById(R.id.tv_current_video_length);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onCancel();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onConfirmTrim();
        });
        // Must run after the views are found and before initWithParams, which reads uri,
        // minCropDuration and maxCropDuration; a subclass that doesn't set uri here leaves it
        // null.
        initValues();
        videoTrimView.setVideoTrimListener(this);
        videoTrimView.initWithParams(uri, minCropDuration, maxCropDuration);
    }

    protected void initValues() {
        // Both bounds are in milliseconds and default to 0 when the extra is absent.
        minCropDuration = getIntent().getLongExtra("min", 0);
        maxCropDuration = getIntent().getLongExtra("max", 0);
    }

    /**
     * Shows the length (ms) of the part chosen.
     */
    protected void setTvCurrentVideoLengthText(TextView tvCurrentVideoLength, float totalVideoLength) {
        // Milliseconds are shown as seconds with one decimal, e.g. 4500 gives 4.5.
        tvCurrentVideoLength.setText(String.format(Locale.getDefault(),
                "已选取%.1f秒",
                totalVideoLength / 1000));
    }

    @Override
    public void onSeeking(float trimStartValue, float trimEndValue, float seekingValue) {
        // The shown length is the gap between the handles, e.g. handles at 1200 and 6200 show 5.0
        // seconds; seekingValue is not used.
        setTvCurrentVideoLengthText(tvCurrentVideoLength, trimEndValue - trimStartValue);
    }

    public void onCancel() {
        onBackPressed();
    }

    /**
     * Cuts the chosen part into a new file in the album folder, then onTrimDone.
     */
    public void onConfirmTrim() {
        // A tap while the earlier cut's subscription is still live is ignored, so one cut runs at
        // a time.
        if (!CommonUtil.isUnsubscribed(trimSubscription)) {
            return;
        }
        long start = videoTrimView.getTrimStart();
        long end = videoTrimView.getTrimEnd();
        // The name carries the current time in ms, so each confirm writes a new file beside
        // earlier ones.
        File out = new File(FileUtil.getAlbumDir(this), "TRIM_" + System.currentTimeMillis() + ".mp4");
        // EpVideo is given a filesystem path, so uri is expected to be a file Uri.
        String srcPath = uri.getPath();
        // The block runs on an IO thread through subscribeOn, and observeOn brings the result back
        // to the main thread, so onTrimDone may touch views.
        trimSubscription = Observable.create((Observable.OnSubscribe<Uri>) subscriber -> {
            EpVideo epVideo = new EpVideo(srcPath);
            // clip takes a start and a length in seconds: handles at 2500 and 7500 ms give
            // clip(2.5, 5.0).
            epVideo.clip(start / 1000f, (end - start) / 1000f);
            EpEditor.exec(epVideo, new EpEditor.OutputOption(out.getPath()), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // The result is the new file, not the source; when the cut fails, onFailure
                    // sends an error to the subscriber instead.
                    subscriber.onNext(Uri.fromFile(out));
                    subscriber.onCompleted();
                }

                @Override
                public void onFailure() {
                    subscriber.onError(new Exception("视频截取失败"));
                }

                @Override
                public void onProgress(float progress) {
                }
            });
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressDialog(this)
                        .setOnNextListener((SubscriberOnNextListener<Uri>) this::onTrimDone)
                        .build());
    }

    /**
     * Hook for subclasses; it receives the trimmed file's Uri on the main thread and does nothing
     * here.
     */
    protected void onTrimDone(Uri uri) {
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Dropping the subscription keeps a cut that ends later from delivering to onTrimDone on a
        // finishing screen.
        CommonUtil.unSubscribeSubs(trimSubscription);
    }
}
