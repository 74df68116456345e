/*
 * Uploads the photos strictly in sequence. uploadPhoto(i) starts photo i's upload, and that
 * upload's onCompleted calls uploadPhoto(i + 1), until the index passes the end. The listener then
 * gets the same list, with local paths replaced by URLs. The progress dialog doubles as the stop
 * switch and is checked before each step.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljRoundProgressDialog;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;

/**
 * Uploads a list of photos one after the other while a round progress dialog shows; each photo
 * takes the uploaded URL and size, and the listener gets the list once all are up. Closing the
 * dialog stops the chain.
 */
public class PhotoListUploadUtil {

    private Context context;
    private ArrayList<Photo> photos;
    private HljRoundProgressDialog progressDialog;
    private SubscriptionList uploadSubscriptions;
    private OnFinishedListener onFinishedListener;

    public PhotoListUploadUtil(
            Context context,
            ArrayList<Photo> photos,
            HljRoundProgressDialog progressDialog,
            SubscriptionList uploadSubscriptions,
            OnFinishedListener onFinishedListener) {
        this.context = context;
        this.photos = photos;
        this.progressDialog = progressDialog;
        this.uploadSubscriptions = uploadSubscriptions;
        this.onFinishedListener = onFinishedListener;
    }

    public void startUpload() {
        uploadPhoto(0);
    }

    private void uploadPhoto(final int index) {
        // A dismissed dialog ends the chain here; with no dialog given, this check never stops it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            return;
        }
        // Also reached at once for an empty list, which is handed straight back to the listener.
        if (index >= photos.size()) {
            onFinishedListener.onFinished(photos);
            return;
        }
        final Photo photo = photos.get(index);
        // Photos with no path or an http path are treated as already online and skipped. For
        // example, [url, local, ""] uploads only the middle one.
        if (TextUtils.isEmpty(photo.getImagePath()) || CommonUtil.isHttpUrl(photo.getImagePath())) {
            uploadPhoto(index + 1);
            return;
        }
        Subscription uploadSubs = new HljFileUploadBuilder(new File(photo.getImagePath())).compress(
                context)
                .build()
                .subscribe(new Subscriber<HljUploadResult>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext has written the result into the photo, so the next
                        // step starts with this one finished.
                        uploadPhoto(index + 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed upload closes the dialog and does not advance, so the listener
                        // is never called for this list.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(HljUploadResult result) {
                        photo.setImagePath(result.getUrl());
                        photo.setWidth(result.getWidth());
                        photo.setHeight(result.getHeight());
                    }
                });
        // Each upload goes into the caller's list, so the caller can cancel a running upload by
        // unsubscribing it.
        if (uploadSubscriptions != null) {
            uploadSubscriptions.add(uploadSubs);
        }
    }
}
