/*
 * Crop screen reached by route for a single image whose path arrives in the arg_image_path extra.
 * initData picks the starting ratio from the image's own proportions. initSource decodes the file
 * off the main thread with Glide and shows it in the image view. The cropped file's path goes back
 * to the caller as the cropSuccess extra with RESULT_OK.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.models.Size;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/core_wrap_lib/common_single_image_crop_activity")
public class CommonSingleImageCropActivity extends BaseImageCropActivity {
    @Override
    protected void initData() {
        imagePath = getIntent().getStringExtra("arg_image_path");
        // An empty path leaves width and height at 0, so no crop area is set at layout, and
        // initSource shows a toast.
        if (CommonUtil.isEmpty(imagePath)) {
            return;
        }
        int screenWidth = CommonUtil.getDeviceSize(this).x;
        width = screenWidth;
        Size sourceSize = ImageUtil.getImageSizeFromPath(imagePath);
        double ratio = 0;
        if (sourceSize.getWidth() > 0 && sourceSize.getHeight() > 0) {
            // Ratio stays 0 when either dimension is unknown, which falls to the 3:4 branch below.
            ratio = NumberFormatUtil.div(sourceSize.getWidth(), sourceSize.getHeight(), 2);
        }
        // Images between 3:4 and roughly 4:3 offer and start with their own ratio. For example,
        // 2000x1800 gives about 1.11, so height = 1080*1800/2000 = 972 on a 1080px screen. Any
        // other image hides that option and starts at 3:4, height 1440.
        if (ratio >= 0.75 && ratio <= 1.33) {
            originLayout.setVisibility(View.VISIBLE);
            height = width * sourceSize.getHeight() / sourceSize.getWidth();
            changeScaleTvStatus(originScaleTv);
            hideAllSelectScaleIv();
            selectOriginIv.setVisibility(View.VISIBLE);
        } else {
            originLayout.setVisibility(View.GONE);
            height = width * 4 / 3;
            changeScaleTvStatus(threeScaleTv);
            hideAllSelectScaleIv();
            selectThreeToFourIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getCropViewSpace() {
        // Landscape targets use the full width; square and portrait targets leave 32dp beside the
        // crop frame.
        return width > height ? 0 : CommonUtil.dp2px(this, 32);
    }

    @Override
    protected void onCropEditDone(CropImageBean cropImage) {
        Intent intent = getIntent();
        // Empty when onConfirm found no bitmap to crop.
        intent.putExtra("cropSuccess", cropImage.getOutPath());
        setResult(Activity.RESULT_OK, intent);
        // Closes the screen, carrying the result just set back to the caller.
        onBackPressed();
    }


    @Override
    protected void initSource() {
        // Skips starting a second load while one is still running.
        if (initSubscription != null && !initSubscription.isUnsubscribed()) {
            return;
        }
        if (CommonUtil.isEmpty(imagePath)) {
            ToastUtil.showToast(this, "图片已损坏", 0);
            return;
        }
        final File file = new File(imagePath);
        if (!file.exists()) {
            ToastUtil.showToast(this, "图片已损坏", 0);
            return;
        }
        currentFile = file;
        initSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Size size = ImageUtil.getImageSizeFromPath(file.getAbsolutePath());
                    // Asks for at least half the screen in each direction, then frees one side. An
                    // image taller in proportion than w:h keeps its original height and width
                    // bounds the decode; otherwise width is freed. For example, 1000x3000 with
                    // w=1080, h=1440: 3000*1080 > 1000*1440, so h becomes SIZE_ORIGINAL.
                    int w = Math.max(width, sourceMinWidth);
                    int h = Math.max(height, sourceMinHeight);
                    if (size.getHeight() > 0 && size.getWidth() > 0) {
                        if (size.getHeight() * w > size.getWidth() * h) {
                            h = Target.SIZE_ORIGINAL;
                        } else {
                            w = Target.SIZE_ORIGINAL;
                        }
                    }
                    // Blocking get() runs on the io scheduler. Both caches are skipped, and
                    // disallowHardwareConfig keeps a software bitmap whose pixels can be read.
                    Bitmap bitmap = Glide.with(CommonSingleImageCropActivity.this)
                            .asBitmap()
                            .load(file)
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .disallowHardwareConfig()
                                    .centerInside())
                            .submit(w, h)
                            .get();
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HljHttpSubscriber.buildSubscriber(CommonSingleImageCropActivity.this)
                        .setProgressDialog(DialogUtil.createProgressDialog(this))
                        .setOnNextListener(new SubscriberOnNextListener<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                // Runs on the main thread; the image view is made visible only
                                // once the bitmap has arrived.
                                ivImage.setVisibility(View.VISIBLE);
                                ivImage.setImageBitmap(bitmap);
                            }
                        })
                        .build());
    }
}
