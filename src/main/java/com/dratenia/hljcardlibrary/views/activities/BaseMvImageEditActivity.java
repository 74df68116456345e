/*
 * Abstract base screen for stepping through a list of photos and videos passed in the intent,
 * where the user fits each item into a fixed-ratio crop box and then confirms it. onCreate binds
 * the views, reads the intent extras, lets the subclass run initData and initSource, and then
 * wires the buttons and sizes the crop box once the image view has been laid out. On confirm, an
 * image is cropped by TouchMatrixImageView and comes back through onBitmapCrop, while a video is
 * trimmed by HljCropVideoTrimView and comes back through trimSub; both paths end in the abstract
 * onCropEditDone. The width and height fields are never assigned here, so the crop box is only set
 * up when initData or initSource gives them positive values before initView runs.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.models.ImageUploadEvent;
import com.dratenia.hljimagelibrary.views.widgets.TouchMatrixImageView;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.scalablevideo.CropScalableVideoView;
import com.dratenia.hljvideolibrary.view.HljCropVideoTrimView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as the crop listener for the image view (onBitmapCrop) and the trim-progress listener for
 * the video view (onTrimTime).
 */
public abstract class BaseMvImageEditActivity extends HljBaseNoBarActivity
        implements TouchMatrixImageView.OnCropListener, HljCropVideoTrimView.OnTrimTimeListener {
    protected ImageView bgIv;
    protected TextView cancelTv;

    protected TextView countTv;
    protected RelativeLayout imageLayout;

    protected ImageView templateIv;
    protected RelativeLayout cropAreaView;
    protected TouchMatrixImageView ivImage;
    protected HljCropVideoTrimView mVideoTrimView;
    protected TextView mTipTv;
    protected Button changeBtn;
    protected Button nextBtn;
    protected Button previewBtn;
    /**
     * Items to edit, filled from the "photo" extra and indexed by currentPos; a single-item pick
     * result can replace one entry.
     */
    protected ArrayList<Photo> photos;
    protected int position;

    /**
     * Target aspect ratio of the crop output; crop sizing and the video crop only happen when both
     * are greater than zero.
     */
    protected int width;
    protected int height;
    protected int count;
    protected int bgImageWidth;
    protected int bgImageHeight;
    /**
     * Index into photos of the item being edited; the preview button only moves it downward and
     * never goes below 0.
     */
    protected int currentPos;
    protected int scenPos;
    protected String pathName;
    protected View bottomShadowView;
    /**
     * Request code that onActivityResult checks before it accepts a replacement item.
     */
    protected final int CHANGE_FILE_REQUEST = 1;
    /**
     * Crop box size in pixels, recomputed by the layout listener and by resetCropArea, and reused
     * for the video view once its video size is known.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Kept so that onFinish can unsubscribe a bitmap crop that is still running.
     */
    private Subscription cropSubscription;
    protected Subscription initSubscription;
    protected boolean isWidthFill;
    protected int filtWidth;
    protected int filtHeight;
    protected int sourceMinWidth;
    protected int sourceMinHeight;
    protected File currentFile;
    /**
     * Subscriber for the current video trim; trim() replaces it on every call.
     */
    protected Subscriber<Uri> trimSub;
    protected int maxSecond;
    protected boolean isLimitSize;
    protected int layoutType;

    protected Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_batch_image_crop_edit___img);
        setDefaultStatusBarPadding();
        setStatusBarPaddingColor(getResources().getColor(R.color.colorBlack));

        Point screen = CommonUtil.getDeviceSize(this);
        // Half the screen in each direction, for example 540x960 on a 1080x1920 device.
        sourceMinWidth = screen.x / 2;
        sourceMinHeight = screen.y / 2;
        progressDialog = DialogUtil.createProgressDialog(this);
        // Views are bound first so the subclass's initData and initSource can use them;
        // initBaseData runs before initView so values it sets, such as layoutType, width and
        // height, are ready when initView reads them.
        initLayoutViews();
        initBaseData();
        initView();
    }

    private void initLayoutViews() {
        bottomShadowView = findViewById(R.id.shade_bottom);
        bgIv = (ImageView) findViewById(R.id.bg_iv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        templateIv = (ImageView) findViewById(R.id.template_iv);
        countTv = (TextView) findViewById(R.id.count_tv);
        ivImage = (TouchMatrixImageView) findViewById(R.id.iv_image);
        mVideoTrimView = (HljCropVideoTrimView) findViewById(R.id.video_trim_view);
        mTipTv = (TextView) findViewById(R.id.tip_tv);
        cropAreaView = (RelativeLayout) findViewById(R.id.crop_area_view);
        changeBtn = (Button) findViewById(R.id.btn_change_image);
        nextBtn = (Button) findViewById(R.id.btn_confirm);
        previewBtn = (Button) findViewById(R.id.btn_preview);
    }

    protected void initBaseData() {
        // The "photo" extra is required, because count and initSource both dereference the list
        // without a null check.
        position = getIntent().getIntExtra("position", 0);
        scenPos = getIntent().getIntExtra("scenPos", 0);
        photos = getIntent().getParcelableArrayListExtra("photo");
        filtWidth = getIntent().getIntExtra("width", 0);
        filtHeight = getIntent().getIntExtra("height", 0);
        isLimitSize = getIntent().getBooleanExtra("limitSize", false);
        maxSecond = getIntent().getIntExtra("maxSecond", 0);
        count = photos.size();
        initData();
        // Loads the item at currentPos only after initData has had a chance to change it.
        initSource(new File(photos.get(currentPos)
                .getImagePath()), photos.get(currentPos)
                .isVideo());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void initView() {
        ivImage.setOnCropListener(this);
        // Layout 1 uses a 320:179 frame with 20dp of total side margin; any other value uses
        // 315:560 with 60dp. For example, a 1080px-wide screen at density 3 gives 1080-60=1020
        // wide and 1020*179/320=570 high, with integer division.
        if (layoutType == 1) {
            bgImageWidth = CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 20);
            bgImageHeight = bgImageWidth * 179 / 320;
            bgIv.getLayoutParams().width = bgImageWidth;
            bgIv.getLayoutParams().height = bgImageHeight;
        } else {
            bgImageWidth = CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 60);
            bgImageHeight = bgImageWidth * 560 / 315;
            bgIv.getLayoutParams().width = bgImageWidth;
            bgIv.getLayoutParams().height = bgImageHeight;
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                finish();
            }
        });
        previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Moves back only while an earlier entry exists and is non-null; the image view is
                // hidden before the reload and the crop box is recomputed for the new item.
                if (currentPos - 1 >= 0 && photos.get(currentPos - 1) != null) {
                    ivImage.setVisibility(View.GONE);
                    currentPos--;
                    initSource(new File(photos.get(currentPos)
                            .getImagePath()), photos.get(currentPos)
                            .isVideo());
                    resetCropArea();
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Ignores taps while the crop progress dialog is open or when taps come too
                // quickly, so a crop is not started twice.
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                if (CommonUtil.isFastClick()) {
                    return;
                }
                onConfirm();
            }
        });
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onChange();
            }
        });
        // Without a positive target ratio, no crop box is sized and the video view gets no crop or
        // trim listeners.
        if (width > 0 && height > 0) {
            ivImage.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Global layout can fire before the view is measured, so this waits
                            // for a non-zero size and then removes itself so the sizing runs once.
                            if (ivImage.getWidth() > 0 && ivImage.getHeight() > 0) {
                                ivImage.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // Reserves getCropViewSpace() pixels horizontally and 88dp
                                // vertically, then removes the crop area's own padding to get the
                                // inner box.
                                cropWidth = ivImage.getWidth() - getCropViewSpace();
                                cropHeight = ivImage.getHeight() - CommonUtil.dp2px(
                                        BaseMvImageEditActivity.this,
                                        88);
                                int cropHorizontalPadding = cropAreaView.getPaddingLeft()
                                        + cropAreaView.getPaddingRight();
                                int cropVerticalPadding = cropAreaView.getPaddingTop()
                                        + cropAreaView.getPaddingBottom();
                                cropHeight = cropHeight - cropVerticalPadding;
                                cropWidth = cropWidth - cropHorizontalPadding;
                                // Compares cross products to fit the width:height ratio inside the
                                // available box without dividing. For example, a 1000x1200 box
                                // with a 16:9 target gives 9000 < 19200, so cropHeight =
                                // round(1000*9/16) = 563.
                                if (cropWidth * height < cropHeight * width) {
                                    cropHeight =
                                            Math.round((float) cropWidth * height / width);
                                } else {
                                    cropWidth = Math.round((float) cropHeight * width / height);
                                }
                                // Adds the padding back so that the inner area of cropAreaView
                                // matches the crop size exactly.
                                cropAreaView.getLayoutParams().height =
                                        cropHeight + cropVerticalPadding;
                                cropAreaView.getLayoutParams().width =
                                        cropWidth + cropHorizontalPadding;
                                ivImage.setCropArea(cropWidth, cropHeight);
                            }
                        }
                    });

            // The preview plays muted; once the video reports a real size it gets the same crop
            // box that the layout listener computed.
            mVideoTrimView.setMuted(true);
            mVideoTrimView
                    .setIVideoSizeListener(new CropScalableVideoView.IVideoSizeListener() {
                        @Override
                        public void onVideoSize(int vw, int vh) {
                            if (vw > 0 && vh > 0) {
                                mVideoTrimView.setCropArea(cropWidth, cropHeight);
                            }
                        }
                    });
            mVideoTrimView.setOnTrimTimeListener(this);
        }
        ivImage.setMinimumZoom(true);
        mTipTv.setText("可通过手势缩放和移动调整图片");
    }

    /**
     * Uses the same sizing as the layout listener, for use after switching items; it does nothing
     * if the image view has not been measured yet.
     */
    protected void resetCropArea() {
        if (ivImage.getWidth() > 0 && ivImage.getHeight() > 0) {
            cropWidth = ivImage.getWidth() - getCropViewSpace();
            cropHeight = ivImage.getHeight() - CommonUtil.dp2px(this, 88);
            int cropHorizontalPadding = cropAreaView.getPaddingLeft() + cropAreaView
                    .getPaddingRight();
            int cropVerticalPadding = cropAreaView.getPaddingTop() + cropAreaView.getPaddingBottom();
            cropHeight = cropHeight - cropVerticalPadding;
            cropWidth = cropWidth - cropHorizontalPadding;
            if (cropWidth * height < cropHeight * width) {
                cropHeight = Math.round((float) cropWidth * height / width);
            } else {
                cropWidth = Math.round((float) cropHeight * width / height);
            }
            cropAreaView.getLayoutParams().height = cropHeight + cropVerticalPadding;
            cropAreaView.getLayoutParams().width = cropWidth + cropHorizontalPadding;
            ivImage.setCropArea(cropWidth, cropHeight);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result containing exactly one item replaces the current entry; an empty result
        // returns before super.onActivityResult, and results with several items are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHANGE_FILE_REQUEST:
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("photo");
                    if (CommonUtil.isCollectionEmpty(photos)) {
                        return;
                    }
                    int realSize = CommonUtil.getCollectionSize(photos);
                    if (realSize == 1) {
                        this.photos.set(currentPos, photos.get(0));
                        if (!CommonUtil.isCollectionEmpty(photos)) {
                            onImageResult(photos.get(0));
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hook for loading a replacement file; by default it only reloads through initSource, and
     * subclasses may override it.
     */
    protected void resetFile(File file, boolean isVideo) {
        initSource(file, isVideo);
    }

    protected void onImageResult(Photo photo) {
        resetFile(new File(photo.getImagePath()), photo.isVideo());
    }

    /**
     * Called from initBaseData after the extras are read and before the first initSource.
     */
    protected abstract void initData();

    /**
     * Invoked by the change button.
     */
    protected abstract void onChange();

    /**
     * Receives every final result: a cropped image, a trimmed video, or an empty-path bean when
     * there is no bitmap.
     */
    protected abstract void onCropEditDone(CropImageBean cropBean);

    /**
     * Loads the given file as the current item; it is called at start, on preview, and on
     * replacement.
     */
    protected abstract void initSource(File file, boolean isVideo);

    /**
     * Progress dialog for video trimming, created by showDownLoadProgressDialog and dismissed by
     * each trimSub callback.
     */
    private HljHorizontalProgressDialog transDialog;

    protected void trim() {

        // Unsubscribes any earlier trim so that only the newest subscriber delivers a result.
        if (trimSub != null) {
            trimSub.unsubscribe();
            trimSub = null;
        }
        trimSub = new Subscriber<Uri>() {

            @Override
            public void onCompleted() {
                if (transDialog != null) {
                    transDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(BaseMvImageEditActivity.this, e.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                if (transDialog != null) {
                    transDialog.dismiss();
                }
            }

            @Override
            public void onNext(Uri uri) {
                if (transDialog != null) {
                    transDialog.dismiss();
                }
                // A null Uri only closes the dialog; otherwise the trimmed file's path is sent on
                // with the horizontal flag set to false.
                if (uri != null) {
                    CropImageBean bean = new CropImageBean();
                    bean.setOutPath(uri.getPath());
                    bean.setHorzitonal(false);
                    onCropEditDone(bean);
                }
            }
        };
        mVideoTrimView.setTrimSubscriber(trimSub);
        // Uses the same target ratio as the crop box; the progress dialog opens after the trim
        // starts.
        mVideoTrimView.startCropVideo(width, height);
        showDownLoadProgressDialog();
    }

    private void onConfirm() {
        boolean isVideo = false;
        // Falls back to the image path when the list is empty or the current entry is null.
        if (!CommonUtil.isCollectionEmpty(photos) && photos.get(currentPos) != null) {
            isVideo = photos.get(currentPos)
                    .isVideo();
        }
        if (isVideo) {
            trim();
        } else {
            Bitmap bitmap = ivImage.getBitmap();
            // With no usable bitmap, nothing is cropped and a bean with an empty path and the
            // horizontal flag set to true is delivered immediately.
            if (bitmap == null || bitmap.isRecycled()) {
                mVideoTrimView.removeCallBack();
                CropImageBean bean = new CropImageBean();
                bean.setOutPath("");
                bean.setHorzitonal(true);
                onCropEditDone(bean);
                return;
            }
            // The dialog is passed to the crop call, and the result comes back asynchronously
            // through onBitmapCrop.
            progressDialog.show();
            cropSubscription = ivImage.bitmapConfirmCrop(currentFile,
                    width,
                    height,
                    pathName,
                    progressDialog);

        }
    }

    private void showDownLoadProgressDialog() {
        // Reuses a dialog that is already showing instead of stacking a second one.
        if (transDialog != null && transDialog.isShowing()) {
            return;
        }
        transDialog = DialogUtil.createUploadDialog(this);
        transDialog.show();
        transDialog.setTotalCount(1);
        transDialog.setProgress(0);
        transDialog.setTitle("视频裁剪中...");
        // Chooses the progress view or the network-error view depending on connectivity at the
        // moment the dialog opens.
        if (CommonUtil.isNetworkConnected(this)) {
            transDialog.showUploadView();
        } else {
            transDialog.showNetworkErrorView();
        }
    }

    @Override
    protected void onFinish() {
        // Stops the video view's callbacks and cancels the bitmap crop and the subclass's init
        // work so that none of them reports after the screen closes.
        if (mVideoTrimView != null) {
            mVideoTrimView.removeCallBack();
        }
        CommonUtil.unSubscribeSubs(cropSubscription, initSubscription);
        super.onFinish();
    }

    protected Map<Integer, ImageUploadEvent> uploadEventMap = new HashMap<>();

    @Override
    public void onTrimTime(final float progress) {

        // Posts to the UI thread because the callback thread is not guaranteed, and treats
        // progress as a fraction of a content length of 100, so 0.42 shows as 42.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != transDialog) {
                    transDialog.setContentLength(100);
                    transDialog.setTransBytes((long) (progress * 100));
                }
            }
        });
    }

    @Override
    public void onBitmapCrop(CropImageBean cropBean) {
        // Stops the video view's callbacks before handing the cropped image to the subclass.
        mVideoTrimView.removeCallBack();
        onCropEditDone(cropBean);
    }

    /**
     * Horizontal pixels kept free beside the crop box; the default is none, and subclasses can
     * override it to narrow the box.
     */
    protected int getCropViewSpace() {
        return 0;
    }
}
