/*
 * Shows a trim screen for the video passed in as the "photo" extra, then chains to
 * VideoTrimCoverActivity and returns the edited photo to the caller. initValues reads the photo,
 * rebuilds uri from its path and reads the limits; setTvCurrentVideoLengthText stores the total
 * length and turns the length label into a button that opens the media chooser. onTrimDone points
 * the photo at the trimmed file and starts the cover screen. onActivityResult either finishes with
 * the photo or loads a newly chosen video.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.modules.router.ImageLibRouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljvideolibrary.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 通用视频截取页面
 */
@Route(path = "/video_lib/common_video_trim_activity")
public class CommonVideoTrimActivity extends BaseVideoTrimActivity {
    private Photo photo;
    private long duration;
    private long mLimitVideoSize; //选取视频时,视频的文件大小限制
    private long mMaxLimitDuring; //能选择的视频的最长时间
    private long mMinLimitDuring; //能选择的视频的最短时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // maxCropDuration is split into whole minutes and leftover seconds to pick the hint
        // wording: 90000 gives 1 and 30 ("1分30秒"), 60000 gives 1 and 0 ("1分钟"), and 15000 gives 0
        // and 15 ("15秒").
        int maxMinute = (int) (maxCropDuration / 60000);
        int maxSecond = (int) (maxCropDuration % 60000 / 1000);
        if (maxMinute > 0) {
            if (maxSecond > 0) {
                videoTrimView.setSeekHintText("最长可选取" + maxMinute + "分" + maxSecond + "秒，拖动进行调整");
            } else {
                videoTrimView.setSeekHintText("最长可选取" + maxMinute + "分钟，拖动进行调整");
            }
        } else {
            videoTrimView.setSeekHintText("最长可选取" + maxSecond + "秒，拖动进行调整");
        }
    }

    @Override
    protected void initValues(){
        super.initValues();
        photo = getIntent().getParcelableExtra("photo");
        uri = Uri.fromFile(new File(photo.getImagePath()));
        // The size limit is only forwarded to the media chooser when the user taps the
        // change-video button.
        mLimitVideoSize = getIntent().getLongExtra("limit_size", 0);
        // Both limits come as long extras (MediaChooserActivity). A missing extra gives 0.
        mMaxLimitDuring = getIntent().getLongExtra("max_limit_during", 0);
        mMinLimitDuring = getIntent().getLongExtra("min_limit_during", 0);
    }

    @Override
    protected void setTvCurrentVideoLengthText(
            TextView tvCurrentVideoLength, float totalVideoLength){
        // The float is truncated (15234.7 becomes 15234) and kept so onTrimDone can put it on the
        // photo.
        duration = (long) totalVideoLength;

        tvCurrentVideoLength.getLayoutParams().width = CommonUtil.dp2px(this, 88);
        tvCurrentVideoLength.getLayoutParams().height = CommonUtil.dp2px(this, 28);

        tvCurrentVideoLength.setText("更换视频");
        tvCurrentVideoLength.setTextColor(Color.WHITE);
        tvCurrentVideoLength.setGravity(Gravity.CENTER);
        tvCurrentVideoLength.setBackgroundResource(R.drawable.sp_r4_half_stroke_white);
        tvCurrentVideoLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                HljViewTracker.fireViewClickEvent(view);
                // Forwards the size limit, both duration limits and the crop bounds, so a
                // replacement video is checked the same way; its result arrives in the chooser
                // branch of onActivityResult.
                ImageLibRouter.startMediaChooserActivity(CommonVideoTrimActivity.this,
                        1,
                        1,
                        false,
                        mLimitVideoSize,
                        0,
                        0,
                        0,
                        0,
                        mMinLimitDuring,
                        mMaxLimitDuring,
                        minCropDuration,
                        maxCropDuration);
            }
        });
    }

    @Override
    protected void onPause(){
        super.onPause();
        videoTrimView.pauseVideo();
    }

    @Override
    protected void onTrimDone(Uri uri){
        // After this the photo's image path is the trimmed file; request code 2 ties the cover
        // screen's result to the first branch of onActivityResult.
        photo.setImagePath(uri.getPath());
        photo.setDuration(duration);
        Intent intent = new Intent(this,
                VideoTrimCoverActivity.class);
        intent.putExtra("photo", photo);
        startActivityForResult(intent,
                2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("cover_path");
            // A missing cover path leaves the page open rather than returning an incomplete photo.
            if (path == null) {
                return;
            }
            // The original path field is reused to carry the chosen cover path back to the caller.
            photo.setOriginalPath(path);
            // The launching intent is reused, so the caller gets its own extras back with "photo"
            // replaced by a one-element list.
            Intent intent = getIntent();
            ArrayList<Photo> medias = new ArrayList<>();
            medias.add(photo);
            intent.putParcelableArrayListExtra("photo", medias);
            setResult(RESULT_OK, intent);
            finish();

        } else if (requestCode == 769 && resultCode
                == RESULT_OK
                && data != null) {
            // Only the first selected item is used, and the trim view is re-initialised with the
            // same crop bounds; a cancelled chooser matches neither this branch nor the last, so
            // the current video stays loaded.
            ArrayList<Photo> medias = data.getParcelableArrayListExtra("selectedMedias");
            if (!CommonUtil.isCollectionEmpty(medias)) {
                photo = medias.get(0);
                uri = Uri.fromFile(new File(photo.getImagePath()));
                videoTrimView.initWithParams(uri, minCropDuration, maxCropDuration);
            }
        } else if (requestCode != 769) {
            // Any other result apart from the media chooser's, including a cancelled cover screen,
            // closes this page.
            finish();
        }
    }
}
