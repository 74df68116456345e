/*
 * Shows a single image from the Intent's "path" extra in a zoomable PhotoView, with a back button
 * and an optional scrolling caption from "description". The image URL is built for 1.5 times the
 * screen width and 2.5 times its height and loaded by Glide with fitCenter. Dragging the image
 * vertically inside FingerDropOutGroup fades the top action bar and the caption.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.PageImageRequestListener;

import uk.co.senab.photoview.FingerDropOutGroup;
import uk.co.senab.photoview.PhotoView;

public class SingleImageActivity extends HljBaseNoBarActivity
        implements FingerDropOutGroup.onAlphaChangedListener {

    private PhotoView pvImage;
    private TextView tvDescription;
    private ImageView mBackIv;
    private LinearLayout mActionLayout;
    private View progressBar;
    private FingerDropOutGroup fingerDropOutGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_image___img);

        mActionLayout = (LinearLayout) findViewById(R.id.action_holder_layout);
        mBackIv = (ImageView) findViewById(R.id.btn_back);

        setSwipeBackEnable(false);
        setActionBarPadding(mActionLayout);

        Point deviceSize = CommonUtil.getDeviceSize(this);
        // The math is done on ints before rounding: a 1080 by 1920 screen gives a 1620 by 4800
        // request.
        int width = Math.round(deviceSize.x * 3 / 2);
        int height = Math.round(deviceSize.y * 5 / 2);

        pvImage = (PhotoView) findViewById(R.id.pv_image);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        fingerDropOutGroup = (FingerDropOutGroup) findViewById(R.id.finger_drop_out_group);
        // Registering this activity routes drag callbacks to onTranslationYChanged, which drives
        // the fade.
        fingerDropOutGroup.setOnAlphaChangeListener(this);
        progressBar = findViewById(R.id.progress_bar);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onBackPressed();
            }
        });

        String description = getIntent().getStringExtra("description");
        String path = getIntent().getStringExtra("path");

        // A null or empty description hides the caption; otherwise the caption can scroll, so long
        // text stays readable.
        if (TextUtils.isEmpty(description)) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
            tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        Glide.with(this)
                .load(ImagePath.buildPath(path)
                        .width(width)
                        .height(height)
                        .path())
                .apply(new RequestOptions().fitCenter()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .listener(new PageImageRequestListener(pvImage, progressBar))
                .into(pvImage);
    }

    @Override
    public void onTranslationYChanged(float translationY) {
        float alpha = 1 - Math.abs(translationY / 220);
        if (alpha > 1) {
            alpha = 1;
        } else if (alpha < 0) {
            alpha = 0;
        }
        mActionLayout.setAlpha(alpha);
        tvDescription.setAlpha(alpha);
    }

    @Override
    public void onAlphaChanged(float alpha) {

    }
}
