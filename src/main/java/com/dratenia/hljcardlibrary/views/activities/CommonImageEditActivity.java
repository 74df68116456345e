/*
 * Lets the user crop a list of photos one after another and hands the edited list back to the
 * caller. initView sets the buttons for a single photo or several. initSource decodes the current
 * photo on an IO thread, sized from its crop box, and shows it on the main thread. onCropEditDone
 * stores each crop under currentPos in uploadEventMap and moves on to the next photo. Once every
 * position has an entry, it copies the output paths into photos and finishes with RESULT_OK. The
 * methods share state through currentPos, photos, uploadEventMap and initSubscription.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.models.ImageUploadEvent;
import com.dratenia.hljimagelibrary.models.Size;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/card_base_lib/common_image_edit_activity")
public class CommonImageEditActivity extends BaseMvImageEditActivity {

    /**
     * Function: 初始化数据、布局样式
     *
     */
    @Override
    protected void initData() {
        // Falls back to layout type 1 when the caller passed no "layout_type" extra.
        layoutType = getIntent().getIntExtra("layout_type", 1);
        isLimitSize = true;
    }


    @Override
    protected int getCropViewSpace() {
        // A crop wider than it is tall gets no space; a taller or square one gets 54dp. For
        // example, a 300x300 crop is not wider, so it gets 54dp.
        return photos.get(currentPos)
                .getCropWidth() > photos.get(currentPos)
                .getCropHeight() ? 0 : CommonUtil.dp2px(this, 54);
    }

    /**
     * Function: 根据照片数量确定单张还是多张照片
     *
     */
    @Override
    protected void initView() {
        super.initView();
        // The tip and change button start hidden, and the counter starts at the first photo, e.g.
        // "1/3".
        mTipTv.setVisibility(View.GONE);
        changeBtn.setVisibility(View.GONE);
        countTv.setText("1/" + photos.size());
        // With one photo there is no "next": the main button reads done and the preview button
        // becomes a cancel that goes back. Several photos start on "next" in white.
        if (photos.size() == 1) {
            nextBtn.setText("完成");
            previewBtn.setText("取消");
            previewBtn.setVisibility(View.VISIBLE);
            previewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    onBackPressed();
                }
            });
            nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            nextBtn.setText("下一张");
            nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
    }

    /**
     * Function: 裁剪完成的时候进行的操作
     *
     * @param bean 裁剪后的相关实体信息
     */
    @Override
    protected void onCropEditDone(CropImageBean bean) {
        // Keyed by position, so cropping the same position again overwrites its entry instead of
        // adding one. The map size therefore counts distinct finished positions.
        uploadEventMap.put(currentPos,
                new ImageUploadEvent("",
                        bean.getOutPath(),
                        scenPos,
                        bean.isHorzitonal()));
        photos.get(currentPos)
                .setWidth(bean.getWidth());
        photos.get(currentPos)
                .setHeight(bean.getHeight());
        // Example with 3 photos: after crops at 0 and 1 the size is 2, so position 2 is loaded.
        // After the crop at 2 the size is 3, so the list is returned.
        if (uploadEventMap.size() == photos.size()) {
            for (Map.Entry<Integer, ImageUploadEvent> entry : uploadEventMap.entrySet()) {
                photos.get(entry.getKey())
                        .setImagePath(entry.getValue()
                                .getOutPath());
            }
            // The updated photos list travels back on the launching intent under "photo".
            getIntent().putParcelableArrayListExtra("photo", photos);
            setResult(RESULT_OK, getIntent());
            finish();

        } else {
            // The old image stays hidden until the next bitmap arrives in onNext.
            ivImage.setVisibility(View.GONE);
            currentPos = currentPos + 1;
            initSource(new File(photos.get(currentPos)
                    .getImagePath()), photos.get(currentPos)
                    .isVideo());
            // Runs after initSource has already set the new photo's crop width and height, because
            // those are set before the async load starts.
            resetCropArea();
        }
    }

    /**
     * Function: 初始化裁剪的图片
     *
     * @param file 图片文件
     */
    @Override
    protected void initSource(final File file, final boolean isVideo) {
        // While an earlier load subscription is still active the call is ignored, so only one
        // decode runs at a time.
        if (initSubscription != null && !initSubscription.isUnsubscribed()) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomShadowView.getLayoutParams();
        mVideoTrimView.setVisibility(View.GONE);
        layoutParams.setMargins(0, 0, 0, 0);
        mTipTv.setVisibility(View.VISIBLE);
        bottomShadowView.setLayoutParams(layoutParams);
        // Cleared for every source and set again below only for a video that is taller than the
        // crop box.
        isWidthFill = false;
        if (countTv != null) {
            countTv.setText((currentPos + 1) + "/" + photos.size());
        }
        if (previewBtn != null) {
            // One photo gets the cancel button. For several photos, the button is hidden on the
            // first and shown on later ones.
            if (photos.size() == 1) {
                previewBtn.setVisibility(View.VISIBLE);
                previewBtn.setText("取消");
                previewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        onBackPressed();
                    }
                });

            } else if (currentPos > 0) {
                previewBtn.setVisibility(View.VISIBLE);
            } else {
                previewBtn.setVisibility(View.GONE);
            }

        }
        if (nextBtn != null) {
            // Only the last position shows done in the primary colour.
            if (currentPos == photos.size() - 1) {
                nextBtn.setText("完成");
                nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                nextBtn.setText("下一张");
                nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
        // Set before the file check, so they follow currentPos even when the file turns out to be
        // missing.
        width = photos.get(currentPos)
                .getCropWidth();
        height = photos.get(currentPos)
                .getCropHeight();
        pathName = photos.get(currentPos)
                .getId() + "";
        // A missing file shows a "damaged image" toast and loads nothing; currentFile keeps the
        // previous file.
        if (!file.exists()) {
            ToastUtil.showToast(this, "图片已损坏", 0);
            return;
        }
        currentFile = file;
        initSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Size sizes = ImageUtil.getImageSizeFromPath(file.getAbsolutePath());
                    // Bounds are at least the source minimums, so a small crop box never shrinks
                    // the decode below them.
                    int limitWidth = Math.max(width, sourceMinWidth);
                    int limitHeight = Math.max(height, sourceMinHeight);
                    if (isVideo) {
                        // These locals shadow the fields; the comparison checks aspect ratios by
                        // cross-multiplying, without division.
                        int width = mVideoTrimView.holder.videoView.getVideoWidth();
                        int height = mVideoTrimView.holder.videoView.getVideoHeight();
                        if (height * limitWidth > width * limitHeight) {
                            isWidthFill = true;
                        }
                    }
                    // The side that is longer relative to the bounds is left at SIZE_ORIGINAL so
                    // only the other side constrains the decode. Example: a 1000x2000 image with
                    // 500x500 bounds gives 2000*500 > 1000*500, so the height is freed and the
                    // width alone limits it. An unknown size of 0 keeps both bounds.
                    if (sizes.getHeight() > 0 && sizes.getWidth() > 0) {
                        if (sizes.getHeight() * limitWidth > sizes.getWidth() * limitHeight) {
                            limitHeight = Target.SIZE_ORIGINAL;
                        } else {
                            limitWidth = Target.SIZE_ORIGINAL;
                        }
                    }
                    // Blocks on the IO thread until Glide has decoded a software ARGB_8888 bitmap,
                    // skipping the memory cache.
                    Bitmap bitmap = Glide.with(CommonImageEditActivity.this)
                            .asBitmap()
                            .load(file)
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .disallowHardwareConfig()
                                    .centerInside())
                            .submit(limitWidth, limitHeight)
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
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressDialog(DialogUtil.createProgressDialog(this))
                        .setOnNextListener(new SubscriberOnNextListener<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                // Made visible again here, after onCropEditDone hid it.
                                ivImage.setVisibility(View.VISIBLE);
                                ivImage.setImageBitmap(bitmap);
                            }
                        })
                        .build());
    }

    /**
     * Function: 设定ChangeButton点击时的操作
     *
     */
    @Override
    protected void onChange() {

    }
}
