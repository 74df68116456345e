/*
 * Crops one image to a chosen aspect ratio. Subclasses supply the image path, a starting target
 * size and the bitmap load, and this class sizes a crop frame over a TouchMatrixImageView and
 * returns the cropped result. onCreate sets the order: views are bound, initData and initSource
 * run, then initView wires the ratio buttons. If width and height are already positive, initView
 * also fits the crop frame after the first layout. Each ratio button sets width and height as the
 * target ratio, derives cropHeight from the current cropWidth, and calls resetCropArea. Confirm
 * starts an asynchronous crop on the image view, or reports an empty result when no bitmap is
 * loaded.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.crop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcorewraplibrary.R;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.models.Size;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.views.widgets.TouchMatrixImageView;

import java.io.File;

import rx.Subscription;

public abstract class BaseImageCropActivity extends HljBaseNoBarActivity implements
        TouchMatrixImageView.OnCropListener {
    protected TouchMatrixImageView ivImage;
    protected ConstraintLayout cropAreaView;
    protected ImageView nextBtn;
    protected View bottomShadowView;
    protected ImageView cancelTv;
    protected TextView threeScaleTv;
    private TextView FourScaleTv;
    private TextView ontToOneScaleTv;
    protected TextView originScaleTv;
    protected LinearLayout originLayout;
    protected Subscription initSubscription;
    protected ImageView selectOriginIv;
    protected ImageView selectThreeToFourIv;
    private ImageView selectOneByOneIv;
    private ImageView selectFourToThreeIv;
    protected File currentFile;
    protected Dialog progressDialog;
    protected String imagePath;//图片地址
    protected String pathName = "";//图片地址名字
    /**
     * Together with width, the target aspect in pixels, with width normally the screen width; both
     * are also passed to bitmapConfirmCrop on confirm.
     */
    protected int height;
    protected int width;
    protected int sourceMinWidth;//显示图片时的最小宽度
    protected int sourceMinHeight;//显示图片时的最小高度
    private Subscription cropSubscription;
    /**
     * Inner size of the crop frame, without cropAreaView's padding. Both stay 0 until the image
     * view has been laid out.
     */
    private int cropHeight;
    private int cropWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_image_crop___img);
        setDefaultStatusBarPadding();
        setStatusBarPaddingColor(getResources().getColor(R.color.colorBlack));
        Point point = CommonUtil.getDeviceSize(this);
        // Half the device size in each direction; subclasses use these as the smallest size to
        // request when decoding the image.
        sourceMinWidth = point.x / 2;
        sourceMinHeight = point.y / 2;
        progressDialog = DialogUtil.createProgressDialog(this);
        // Views must be bound before initBaseData, because a subclass's initData already changes
        // originLayout and the scale labels.
        initLayoutViews();
        initBaseData();
        initView();
    }

    private void initLayoutViews() {
        bottomShadowView = findViewById(R.id.shade_bottom);
        cancelTv = (ImageView) findViewById(R.id.close_iv);
        ivImage = findViewById(R.id.iv_image);
        cropAreaView = findViewById(R.id.crop_area_view);
        nextBtn = (ImageView) findViewById(R.id.complete_iv);
        threeScaleTv = (TextView) findViewById(R.id.three_four_scale_tv);
        FourScaleTv = (TextView) findViewById(R.id.four_to_three_scale_tv);
        ontToOneScaleTv = (TextView) findViewById(R.id.one_to_one_scale_tv);
        originScaleTv = (TextView) findViewById(R.id.origin_scale_tv);
        originLayout = findViewById(R.id.origin_layout);
        selectOriginIv = findViewById(R.id.select_origin_iv);
        selectThreeToFourIv = findViewById(R.id.select_three_to_four_iv);
        selectOneByOneIv = findViewById(R.id.select_one_to_one_iv);
        selectFourToThreeIv = findViewById(R.id.select_four_to_three_iv);
    }

    protected void initBaseData() {
        initData();
        initSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initView() {
        ivImage.setOnCropListener(this);
        originLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                changeScaleTvStatus(originScaleTv);
                hideAllSelectScaleIv();
                selectOriginIv.setVisibility(View.VISIBLE);
                //求出原图的缩放比
                Size imageSize = ImageUtil.getImageSizeFromPath(imagePath);
                width = CommonUtil.getDeviceSize(BaseImageCropActivity.this).x;
                height = width * imageSize.getHeight() / imageSize.getWidth();
                cropHeight = cropWidth * (height) / (width);
                // Height available to the frame is the image view's height minus the 118dp bottom
                // bar and the frame's vertical padding. A taller frame is clamped to it, and its
                // width is shrunk to keep the ratio.
                int maxCropHeight = ivImage.getHeight() - CommonUtil.dp2px(BaseImageCropActivity.this,
                        118) - cropAreaView.getPaddingTop() - cropAreaView.getPaddingBottom();
                if (cropHeight > maxCropHeight) {
                    cropHeight = maxCropHeight;
                    cropWidth = Math.round(((float) cropHeight) * width / height);
                }
                resetCropArea();
            }
        });
        findViewById(R.id.three_to_four_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                changeScaleTvStatus(threeScaleTv);
                hideAllSelectScaleIv();
                selectThreeToFourIv.setVisibility(View.VISIBLE);
                // Portrait 3:4, for example 1080 wide gives 1440 high. Unlike the original-ratio
                // button, the derived cropHeight is not clamped to the available height.
                height = 4 * CommonUtil.getDeviceSize(BaseImageCropActivity.this).x / 3;
                width = CommonUtil.getDeviceSize(BaseImageCropActivity.this).x;
                cropHeight = 4 * cropWidth / 3;
                resetCropArea();
            }
        });
        findViewById(R.id.one_to_one_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                changeScaleTvStatus(ontToOneScaleTv);
                hideAllSelectScaleIv();
                selectOneByOneIv.setVisibility(View.VISIBLE);
                // Square: width and height both take the screen width, and the frame becomes
                // cropWidth by cropWidth.
                height = width = CommonUtil.getDeviceSize(BaseImageCropActivity.this).x;
                cropHeight = cropWidth;
                resetCropArea();
            }
        });
        findViewById(R.id.four_to_three_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                changeScaleTvStatus(FourScaleTv);
                hideAllSelectScaleIv();
                selectFourToThreeIv.setVisibility(View.VISIBLE);
                // Landscape 4:3, for example 1080 wide gives 810 high.
                height = 3 * CommonUtil.getDeviceSize(BaseImageCropActivity.this).x / 4;
                width = CommonUtil.getDeviceSize(BaseImageCropActivity.this).x;
                cropHeight = 3 * cropWidth / 4;
                resetCropArea();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                finish();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Ignores confirm while a crop is running (onConfirm shows the dialog) and on
                // rapid repeat taps.
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                if (CommonUtil.isFastClick()) {
                    return;
                }
                onConfirm();
            }
        });
        //布局完成后给cropArea设置初始值
        if (width > 0 && height > 0) {
            // Runs only when initData produced a target size; otherwise no crop area is set on
            // first layout.
            ivImage.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener can fire before the view has a size, so it waits for
                            // positive dimensions, then removes itself so the frame is fitted
                            // once.
                            if (ivImage.getWidth() > 0 && ivImage.getHeight() > 0) {
                                ivImage.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // Starts from the largest box: the image view's width less the
                                // subclass's side space, and its height less the 118dp bar, then
                                // both less the frame's padding.
                                cropWidth = ivImage.getWidth() - getCropViewSpace();
                                cropHeight = ivImage.getHeight() - CommonUtil
                                        .dp2px(BaseImageCropActivity.this, 118); //底部裁剪栏的高度
                                int paddingX = cropAreaView.getPaddingLeft() + cropAreaView
                                        .getPaddingRight();
                                int paddingY = cropAreaView.getPaddingTop() + cropAreaView
                                        .getPaddingBottom();
                                cropHeight -= paddingY;
                                cropWidth -= paddingX;
                                // Cross-multiplied to avoid integer division. A box narrower than
                                // width:height keeps its width; otherwise it keeps its height. For
                                // example, a 1000x1200 box with a 1080x1440 target gives 1,440,000
                                // > 1,296,000, so cropWidth = 1200*1080/1440 = 900.
                                if ((cropWidth * height) < (cropHeight * width)) {
                                    cropHeight = Math.round(((float) cropWidth) * height / width);
                                } else {
                                    cropWidth = Math.round(((float) cropHeight) * width / height);
                                }
                                // The outer size adds the padding back so the frame's inner area
                                // equals the crop size given to the image view.
                                cropAreaView.getLayoutParams().height = cropHeight + paddingY;
                                cropAreaView.getLayoutParams().width = cropWidth + paddingX;
                                ivImage.setCropArea(cropWidth, cropHeight);
                            }
                        }
                    });
        }
        ivImage.setMinimumZoom(true);
    }

    /**
     * Applies the current cropWidth and cropHeight to both the frame view and the image view; each
     * ratio button calls it after recomputing them.
     */
    protected void resetCropArea() {
        // As on the first layout, padding is added back so the content inside the padding matches
        // the crop box.
        cropAreaView.getLayoutParams().height = cropHeight + cropAreaView.getPaddingTop()
                + cropAreaView.getPaddingBottom();
        cropAreaView.getLayoutParams().width = cropWidth + cropAreaView.getPaddingLeft()
                + cropAreaView.getPaddingRight();
        // Needed because the layout params are changed after layout; without it the frame keeps
        // its old size.
        cropAreaView.requestLayout();
        ivImage.resetCropArea(cropWidth, cropHeight);
    }

    /**
     * Grays all four ratio labels, then highlights the given one. Callers pair it with
     * hideAllSelectScaleIv and showing one indicator.
     */
    protected void changeScaleTvStatus(TextView textView) {
        threeScaleTv.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
        FourScaleTv.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
        ontToOneScaleTv.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
        originScaleTv.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    protected void hideAllSelectScaleIv() {
        selectFourToThreeIv.setVisibility(View.GONE);
        selectThreeToFourIv.setVisibility(View.GONE);
        selectOneByOneIv.setVisibility(View.GONE);
        selectOriginIv.setVisibility(View.GONE);
    }

    /**
     * Must set imagePath, width and height; it runs before initSource, and before initView checks
     * width and height.
     */
    protected abstract void initData();

    /**
     * Loads the image at currentFile into ivImage.
     */
    protected abstract void initSource();

    /**
     * Receives the crop result, including the empty-path result from onConfirm when no bitmap is
     * present.
     */
    protected abstract void onCropEditDone(CropImageBean cropImage);

    /**
     * Horizontal space taken from the image view's width before the frame is fitted on first
     * layout.
     */
    protected int getCropViewSpace() {
        return 0;
    }

    /**
     * With a live bitmap it shows the progress dialog and starts the crop, whose result comes back
     * through onBitmapCrop. Otherwise it reports an empty output path straight away.
     */
    private void onConfirm() {
        Bitmap bitmap = ivImage.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            progressDialog.show();
            // Kept so onFinish can cancel a crop still running when the screen closes.
            cropSubscription = ivImage.bitmapConfirmCrop(currentFile,
                    width,
                    height,
                    pathName,
                    progressDialog);
        } else {
            CropImageBean cropImage = new CropImageBean();
            cropImage.setOutPath("");
            cropImage.setHorzitonal(true);
            onCropEditDone(cropImage);
        }
    }

    @Override
    protected void onFinish() {
        CommonUtil.unSubscribeSubs(cropSubscription);
        super.onFinish();
    }

    /**
     * Callback from the image view, registered in initView; it passes the result on to the
     * subclass.
     */
    @Override
    public void onBitmapCrop(CropImageBean cropImageBean) {
        onCropEditDone(cropImageBean);
    }

}
