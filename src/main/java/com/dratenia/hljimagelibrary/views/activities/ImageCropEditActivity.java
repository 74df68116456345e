/*
 * Loads the picture at "source_path" into a TouchMatrixImageView and, once the view has been laid
 * out, sizes a crop frame to the requested output ratio. On confirm the view crops the picture
 * while a progress dialog shows. The result arrives in onBitmapCrop as a CropImageBean, whose
 * output path is returned as "output_path" with RESULT_OK. The crop subscription is kept so that a
 * new confirm or finishing the activity unsubscribes the earlier work.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.views.widgets.TouchMatrixImageView;

import java.io.File;

import rx.Subscription;

/**
 * Crops the picture "source_path" to the shape output_width x output_height: the user moves and
 * pinches it under the frame; the cropped file goes back as "output_path".
 */
@Route(path = "/image_lib/image_crop_edit_activity")
public class ImageCropEditActivity extends HljBaseNoBarActivity implements TouchMatrixImageView
        .OnCropListener {

    private TouchMatrixImageView ivImage;
    private String sourcePath;
    private int outputWidth;
    private int outputHeight;
    private Dialog progressDialog;
    private Subscription cropSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop_edit___img);
        sourcePath = getIntent().getStringExtra("source_path");
        // Zero in either size, including a missing extra, makes resetCropArea use a square frame.
        outputWidth = getIntent().getIntExtra("output_width", 0);
        outputHeight = getIntent().getIntExtra("output_height", 0);
        ivImage = findViewById(R.id.iv_image);
        ivImage.setMinimumZoom(true);
        ivImage.setOnCropListener(this);
        progressDialog = DialogUtil.createProgressDialog(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onBackPressed();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onConfirm();
        });
        // With no source path the view keeps no bitmap, and onConfirm then does nothing.
        if (sourcePath != null) {
            // Half the maximum texture size is passed as both the width and the height bound for
            // decoding.
            Bitmap bitmap = ImageUtil.getImageFromPath(getContentResolver(),
                    sourcePath,
                    ImageUtil.getMaximumTextureSize() / 2,
                    ImageUtil.getMaximumTextureSize() / 2,
                    Bitmap.Config.ARGB_8888);
            ivImage.setImageBitmap(bitmap);
        }
        // Posted so the view's width and height are known; in onCreate it has not been laid out
        // and both are zero.
        ivImage.post(this::resetCropArea);
    }

    /**
     * The frame: the view's width less 20dp a side, at the output's shape (square without one).
     */
    private void resetCropArea() {
        int cropWidth = ivImage.getWidth() - CommonUtil.dp2px(this, 40);
        // Multiplies before dividing to keep integer precision. For example, with a 1080px view,
        // 40dp of 120px and an output of 300x400, this gives 960 by 1280.
        int cropHeight = outputWidth > 0 && outputHeight > 0 ? cropWidth * outputHeight /
                outputWidth : cropWidth;
        // If the frame is taller than the view, both sides shrink in proportion. With the example
        // above and a view 1000 tall, the frame becomes 750 by 1000.
        if (cropHeight > ivImage.getHeight() && cropHeight > 0) {
            cropWidth = cropWidth * ivImage.getHeight() / cropHeight;
            cropHeight = ivImage.getHeight();
        }
        ivImage.setCropArea(cropWidth, cropHeight);
    }

    private void onConfirm() {
        // A dialog that is already showing means a crop is under way, so repeated taps are
        // ignored.
        if (ivImage.getBitmap() == null || progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
        // Drops any earlier crop before starting a new one.
        CommonUtil.unSubscribeSubs(cropSubscription);
        cropSubscription = ivImage.bitmapConfirmCrop(new File(sourcePath),
                outputWidth,
                outputHeight,
                String.valueOf(System.currentTimeMillis()),
                progressDialog);
    }

    @Override
    public void onBitmapCrop(CropImageBean cropImageBean) {
        Intent intent = getIntent();
        // The caller reads the cropped file's path from this extra.
        intent.putExtra("output_path", cropImageBean.getOutPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onFinish() {
        // Stops a crop still in progress so it cannot deliver to a closed screen.
        CommonUtil.unSubscribeSubs(cropSubscription);
        super.onFinish();
    }
}
