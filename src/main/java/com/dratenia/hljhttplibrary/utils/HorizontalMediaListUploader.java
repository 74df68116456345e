/*
 * Uploads a list of images and videos one after another while a horizontal progress dialog shows
 * byte progress and the item position. upload(index) drives the process: it checks the dialog,
 * picks the image or video path for the item, and each finished upload calls upload(index + 1), so
 * only one transfer runs at a time. Items whose path is already an http URL are skipped. Each
 * upload result is written back into the media object itself, so the list handed to the finish
 * listener holds the uploaded URLs. Every subscription goes into the caller's SubscriptionList.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljhttplibrary.entities.HljUploadListener;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;

import java.io.File;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;

/**
 * 用水平进度弹窗展示，批量早上多媒体上传
 */

public class HorizontalMediaListUploader {

    private Context context;
    private List<BaseMedia> medias;
    private HljHorizontalProgressDialog progressDialog;
    /**
     * Owned by the caller; each upload subscription is added here, so unsubscribing the list ends
     * any transfer still running.
     */
    private SubscriptionList uploadSubscriptions;
    private OnFinishedListener onFinishedListener;
    private String tokenPath;
    private String imageFrom;
    private String videoFrom;
    /**
     * When true the dialog stays open after the last item; the finish listener is called either
     * way.
     */
    private boolean isNoAutoDismiss;

    private HorizontalMediaListUploader(Builder builder) {
        this.context = builder.context;
        this.medias = builder.medias;
        this.tokenPath = builder.tokenPath;
        this.imageFrom = builder.imageFrom;
        this.videoFrom = builder.videoFrom;
        this.isNoAutoDismiss = builder.isNoAutoDismiss;
        this.progressDialog = builder.progressDialog;
        if (progressDialog != null) {
            // Items already at an http URL count as done, so the starting position skips past
            // them: with a builder position of 0 and two of five items already remote, the dialog
            // starts at 2.
            progressDialog.setUploadPosition(builder.uploadPosition + getUploadedCount(medias));
        }
        this.uploadSubscriptions = builder.uploadSubscriptions;
        this.onFinishedListener = builder.onFinishedListener;
    }

    public void startUpload() {
        upload(0);
    }

    /**
     * Recursive step over the list, where index is the item to handle next. It is reached from
     * startUpload, from the skip of an already remote item, or from an upload's onCompleted.
     */
    private void upload(final int index) {
        // A missing or closed dialog ends the chain, so closing the dialog halts further uploads
        // and the finish listener is not called.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        // Past the last item the batch is done; an empty list gets here on the first call.
        if (index >= medias.size()) {
            if (!isNoAutoDismiss) {
                progressDialog.dismiss();
            }
            onFinishedListener.onFinished(medias);
            return;
        }
        BaseMedia media = medias.get(index);
        // Type 1 is handled as an image; any other type is treated as a video and cast to
        // PreviewVideo, so it must hold one.
        if (media.getType() == 1) {
            uploadImage(media.getImage(), index);
        } else {
            uploadVideo((PreviewVideo) media.getVideo(), index);
        }
    }

    private void uploadImage(final BaseImage image, final int index) {
        // Already remote, so there is nothing to send. currentIndex is not advanced here; the
        // starting position set in the constructor accounts for these items.
        if (CommonUtil.isHttpUrl(image.getImagePath())) {
            upload(index + 1);
            return;
        }
        Subscription uploadSubs = new HljFileUploadBuilder(new File(image.getImagePath()))
                .progressListener(new HljUploadListener() {
                    @Override
                    public void transferred(final long transBytes) {
                        // Progress callbacks can arrive after the dialog has closed, so they only
                        // update it while it is showing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setTransBytes(transBytes);
                        }
                    }

                    @Override
                    public void setContentLength(final long contentLength) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setContentLength(contentLength);
                        }
                    }
                })
                .compress(context)
                .from(imageFrom)
                .build()
                .subscribe(new Subscriber<HljUploadResult>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        // RxJava delivers onNext before onCompleted, so the image already holds
                        // its new path when the next item starts.
                        if (progressDialog != null) {
                            progressDialog.setCurrentIndex(index + 1);
                        }
                        upload(index + 1);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // An error closes the dialog and does not go on to the next item.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(final HljUploadResult result) {
                        // Replaces the local path with the uploaded URL and stores the width and
                        // height that the upload reported.
                        image.setImagePath(result.getUrl());
                        image.setWidth(result.getWidth());
                        image.setHeight(result.getHeight());
                    }
                });
        uploadSubscriptions.add(uploadSubs);
    }

    private void uploadVideo(final PreviewVideo video, final int index) {
        // Same skip rule as for images, applied to the video path.
        if (CommonUtil.isHttpUrl(video.getVideoPath())) {
            upload(index + 1);
            return;
        }
        // Videos are sent with tokenPath and a source tag, which is videoFrom when non-empty and
        // otherwise the video's own from value; unlike images, no compress step is configured.
        Subscription uploadSubs = new HljFileUploadBuilder(new File(video.getVideoPath()))
                .progressListener(new HljUploadListener() {
                    @Override
                    public void transferred(final long transBytes) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setTransBytes(transBytes);
                        }
                    }

                    @Override
                    public void setContentLength(final long contentLength) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setContentLength(contentLength);
                        }
                    }
                })
                .tokenPath(tokenPath)
                .from(!TextUtils.isEmpty(videoFrom) ? videoFrom : video.getFrom())
                .build()
                .subscribe(new Subscriber<HljUploadResult>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null) {
                            progressDialog.setCurrentIndex(index + 1);
                        }
                        upload(index + 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(HljUploadResult hljUploadResult) {
                        // originPath and videoPath both become the uploaded URL, and the cover
                        // path is that URL with a fixed query suffix appended, so no separate
                        // cover upload is made.
                        video.setOriginPath(hljUploadResult.getUrl());
                        video.setPersistentId(hljUploadResult.getPersistentId());
                        video.setVideoPath(hljUploadResult.getUrl());
                        video.setCoverPath(hljUploadResult.getUrl() +
                                "?vframe/jpg/offset/0/rotate/auto");
                    }
                });
        uploadSubscriptions.add(uploadSubs);
    }

    /**
     * Counts the items whose file is already at an http URL. Only types 1 and 2 are checked, and
     * other types add nothing; a null or empty list gives 0.
     */
    private int getUploadedCount(List<BaseMedia> medias) {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return 0;
        }
        int count = 0;
        for (BaseMedia media : medias) {
            switch (media.getType()) {
                case 1:
                    count += CommonUtil.isHttpUrl(media.getImage()
                            .getImagePath()) ? 1 : 0;
                    break;
                case 2:
                    count += CommonUtil.isHttpUrl(((PreviewVideo) media.getVideo())
                            .getVideoPath()) ? 1 : 0;
                    break;
            }
        }
        return count;
    }

    /**
     * Collects the settings for the uploader; build() copies them into a new instance. Once a
     * showing dialog is set, medias, uploadSubscriptions and onFinishedListener are used without
     * null checks, so set them before startUpload.
     */
    public static class Builder {

        private Context context;
        private List<BaseMedia> medias;
        private HljHorizontalProgressDialog progressDialog;
        private SubscriptionList uploadSubscriptions;
        private OnFinishedListener onFinishedListener;
        private String tokenPath;
        private String imageFrom;
        private String videoFrom;
        private boolean isNoAutoDismiss;
        private int uploadPosition;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder medias(List<BaseMedia> medias) {
            this.medias = medias;
            return this;
        }

        public Builder videoFrom(String videoFrom) {
            this.videoFrom = videoFrom;
            return this;
        }

        /**
         * The dialog must already be showing when startUpload runs, or nothing is uploaded.
         */
        public Builder progressDialog(HljHorizontalProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            return this;
        }

        public Builder uploadSubscriptions(SubscriptionList uploadSubscriptions) {
            this.uploadSubscriptions = uploadSubscriptions;
            return this;
        }

        public Builder onFinishedListener(OnFinishedListener finishedListener) {
            this.onFinishedListener = finishedListener;
            return this;
        }

        public HorizontalMediaListUploader build() {
            return new HorizontalMediaListUploader(this);
        }
    }
}
