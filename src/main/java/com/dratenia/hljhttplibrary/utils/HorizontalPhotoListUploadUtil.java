/*
 * Uploads a list of photos in sequence while a horizontal progress dialog shows transfer bytes and
 * the item position. uploadPhoto(index) handles one photo, and when its upload completes it calls
 * itself with the next index. Photos with an empty path or an http URL are skipped. Each result's
 * URL and size are written back into the Photo, and the finish listener receives the same list
 * when the end is reached. Upload subscriptions are added to the caller's SubscriptionList.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljhttplibrary.entities.HljUploadListener;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;

/**
 * 用水平进度弹窗展示，批量早上图片
 */
public class HorizontalPhotoListUploadUtil {

    private Context context;
    private ArrayList<Photo> photos;
    private HljHorizontalProgressDialog progressDialog;
    private SubscriptionList uploadSubscriptions;
    private OnFinishedListener onFinishedListener;
    /**
     * Passed to the upload builder's host(); null when the five-argument constructor is used.
     */
    private String bastHost;

    public HorizontalPhotoListUploadUtil(
            Context context,
            ArrayList<Photo> photos,
            HljHorizontalProgressDialog progressDialog,
            SubscriptionList uploadSubscriptions,
            OnFinishedListener onFinishedListener) {
        // Delegates with a null host.
        this(context, null, photos, progressDialog, uploadSubscriptions, onFinishedListener);
    }

    public HorizontalPhotoListUploadUtil(
            Context context,
            String bastHost,
            ArrayList<Photo> photos,
            HljHorizontalProgressDialog progressDialog,
            SubscriptionList uploadSubscriptions,
            OnFinishedListener onFinishedListener) {
        this.context = context;
        this.bastHost = bastHost;
        this.photos = photos;
        this.progressDialog = progressDialog;
        this.uploadSubscriptions = uploadSubscriptions;
        this.onFinishedListener = onFinishedListener;
    }

    public void startUpload() {
        uploadPhoto(0);
    }

    /**
     * Everything runs only while the dialog is showing; a closed or missing dialog ends the chain
     * without calling the finish listener.
     */
    private void uploadPhoto(final int index) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Unlike the media uploader, reaching the end does not dismiss the dialog; the
            // listener gets the list with its updated paths.
            if (index >= photos.size()) {
                onFinishedListener.onFinished(photos);
                return;
            }
            final Photo photo = photos.get(index);
            // Only a non-empty local path is uploaded; empty paths and http URLs fall to the skip
            // branch.
            if (!TextUtils.isEmpty(photo.getImagePath()) && !CommonUtil.isHttpUrl(photo.getImagePath())) {
                Subscription uploadSubs = new HljFileUploadBuilder(new File(photo.getImagePath()))
                        .progressListener(new HljUploadListener() {
                            @Override
                            public void transferred(long enqueuedTransBytes) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.setTransBytes(enqueuedTransBytes);
                                }
                            }

                            @Override
                            public void setContentLength(long mContentLength) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.setContentLength(mContentLength);
                                }
                            }
                        })
                        .compress(context)
                        .host(bastHost)
                        .build()
                        .subscribe(new Subscriber<HljUploadResult>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted() {
                                // The dialog's item index moves only after a real upload; skipped
                                // photos don't advance it.
                                if (progressDialog != null) {
                                    progressDialog.setCurrentIndex(index + 1);
                                }
                                uploadPhoto(index + 1);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error closes the dialog, and the chain stops at this photo.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(final HljUploadResult hljUploadResult) {
                                // onNext comes before onCompleted, so the photo holds the uploaded
                                // URL and size before the next one starts.
                                photo.setImagePath(hljUploadResult.getUrl());
                                photo.setWidth(hljUploadResult.getWidth());
                                photo.setHeight(hljUploadResult.getHeight());
                            }
                        });
                uploadSubscriptions.add(uploadSubs);
            } else {
                uploadPhoto(index + 1);
            }
        }
    }
}
