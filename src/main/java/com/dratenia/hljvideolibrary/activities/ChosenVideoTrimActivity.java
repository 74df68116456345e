/*
 * Reads a chosen video's Photo and trims it through the base screen. It then sends the same Photo
 * back, with its path moved to the cut file and its duration set to the chosen length.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;

import java.io.File;

/**
 * Trims an already chosen video ("photo") and returns it, pointing at the trimmed file, under
 * "photo".
 */
@Route(path = "/video_lib/chosen_video_trim_activity")
public class ChosenVideoTrimActivity extends BaseVideoTrimActivity {

    private Photo photo;
    private long duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whole seconds, truncated: a 15500 ms maximum shows as 15.
        int maxSecond = (int) (maxCropDuration / 1000);
        videoTrimView.setSeekHintText("最长可选取" + maxSecond + "秒，拖动进行调整");
        // The toast shows only when the extra asks for it and the video is longer than the
        // maximum.
        if (getIntent().getBooleanExtra("need_toast_tip", false) && videoTrimView
                .getTotalVideoMs() > maxCropDuration) {
            ToastUtil.showToast(this, "视频最长可选取" + maxSecond + "秒", 0);
        }
    }

    @Override
    protected void initValues() {
        super.initValues();
        photo = getIntent().getParcelableExtra("photo");
        // The photo extra must be present; its path becomes the file Uri the base cuts from.
        uri = Uri.fromFile(new File(photo.getImagePath()));
    }

    @Override
    public void onSeeking(float trimStartValue, float trimEndValue, float seekingValue) {
        super.onSeeking(trimStartValue, trimEndValue, seekingValue);
        // Kept in ms on each drag, so onTrimDone reports the last chosen length with the fraction
        // dropped.
        duration = (long) (trimEndValue - trimStartValue);
    }

    @Override
    protected void onTrimDone(Uri uri) {
        photo.setImagePath(uri.getPath());
        photo.setDuration(duration);
        Intent intent = getIntent();
        intent.putExtra("photo", photo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
