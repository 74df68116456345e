/*
 * Reuses the video trim screen to pick one frame of a local video as a cover image and return it
 * to the caller. onSeeking records the left edge of the trim range. On confirm, onSaveLocal grabs
 * the frame at that time with Glide on an IO thread, writes it as a PNG, and finishes with
 * RESULT_OK and the file path in the "cover_path" extra of the launch intent. A cancel prompt asks
 * before discarding, and onFinish unsubscribes any save still in progress.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/video_lib/video_trim_cover_activity")
public class VideoTrimCoverActivity extends BaseVideoTrimActivity {

    /**
     * The running save. onSaveLocal starts a new one only when CommonUtil.isUnsubscribed reports
     * this one as unsubscribed, and onFinish unsubscribes it.
     */
    private Subscription saveSubscription;
    /**
     * Left edge from the last onSeeking call, in milliseconds; stays 0 until the user drags.
     */
    private float startPositionInMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Switches the inherited trim screen into cover-picking mode and hides the video length
        // label.
        videoTrimView.setSeekHintText("拖拽截取封面");
        tvTitle.setText("截取封面");
        videoTrimView.initCoverView();
        tvCurrentVideoLength.setVisibility(View.GONE);
    }

    @Override
    protected void initValues() {
        super.initValues();
        // photo is used without a null check, so the launcher must pass a "photo" extra whose
        // image path is the video file; the file uri is built from that path.
        Photo photo = getIntent().getParcelableExtra("photo");
        uri = Uri.fromFile(new File(photo.getImagePath()));
        videoTrimView.setMspf(1000);
    }


    @Override
    public void onCancel() {
        // Only the second button ("是的") leaves the screen; the first has no listener.
        DialogUtil.createDoubleButtonDialog(this,
                "是否放弃视频封面编辑",
                "继续编辑",
                "是的",
                null,
                v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onBackPressed();
                })
                .show();
    }

    @Override
    public void onConfirmTrim() {
        onSaveLocal();
    }

    public void onSaveLocal() {
        if (CommonUtil.isUnsubscribed(saveSubscription)) {
            // The cast applies before the multiply, so fractional milliseconds are dropped and the
            // value is in microseconds, as Glide's frame() expects: 1234.7 ms becomes 1234000.
            saveSubscription = Observable.just((long) startPositionInMs * 1000)
                    .concatMap(startPosition -> {
                        try {
                            // submit().get() blocks, which is why the chain subscribes on
                            // Schedulers.io(). The first attempt asks for the closest frame. On
                            // failure it retries with the closest sync frame, and only a second
                            // failure ends the chain with that error.
                            return Observable.just(Glide.with(this)
                                    .asBitmap()
                                    .load(uri)
                                    .apply(new RequestOptions().set(VideoBitmapDecoder.FRAME_OPTION,
                                            MediaMetadataRetriever.OPTION_CLOSEST)
                                            .frame(startPosition))
                                    .submit()
                                    .get());
                        } catch (InterruptedException | ExecutionException e) {
                            try {
                                return Observable.just(Glide.with(this)
                                        .asBitmap()
                                        .load(uri)
                                        .apply(new RequestOptions().set(VideoBitmapDecoder.FRAME_OPTION,
                                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                                                .frame(startPosition))
                                        .submit()
                                        .get());
                            } catch (InterruptedException | ExecutionException e1) {
                                e1.printStackTrace();
                                return Observable.error(e1);
                            }
                        }

                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .concatMap(bitmap -> Observable.create(subscriber -> FileUtil.saveImageToLocalFile(this,
                            bitmap,
                            FileUtil.createImagePngFile(),
                            path -> {
                                if (TextUtils.isEmpty(path)) {
                                    subscriber.onError(new Throwable("封面保存失败"));

                                } else {
                                    subscriber.onNext(path);
                                    subscriber.onCompleted();
                                }
                            },
                            false)))
                    .subscribe(HljHttpSubscriber.buildSubscriber(this)
                            .setProgressDialog(this)
                            .setOnNextListener((SubscriberOnNextListener<String>) path -> {
                                // The launch intent is reused as the result, so its extras,
                                // including "photo", go back alongside "cover_path".
                                Intent intent = getIntent();
                                intent.putExtra("cover_path",
                                        path);
                                setResult(RESULT_OK, intent);
                                onBackPressed();
                            })
                            .build());
        }

    }

    @Override
    public void onSeeking(float left, float right, float seekTo) {
        // Only the left edge matters for a cover; right and seekTo are ignored.
        startPositionInMs = left;
    }


    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(saveSubscription);
    }
}
