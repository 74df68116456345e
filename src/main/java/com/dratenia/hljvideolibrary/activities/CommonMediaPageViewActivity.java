/*
 * Extends the media pager with delete, replace and return behavior driven by intent extras.
 * onCreate reads flags and limits, then shows delete when allowed. With "can_change" set, a bottom
 * button opens the media chooser for the current page, and the chooser's result replaces that
 * page's item. Deleting the last item leaves the screen. On back, the current list, or null when
 * it is empty, is put into the intent as "medias" with RESULT_OK, so the caller always gets the
 * edited list back.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.modules.router.ImageLibRouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljvideolibrary.R;

import java.util.ArrayList;

@Route(path = "/video_lib/common_media_page_view_activity")
public class CommonMediaPageViewActivity extends MediaPageViewActivity {
    /**
     * Gates the change button; when false, mTvChange is never created and getMedia never touches
     * it.
     */
    private boolean canChange;
    private long mMaxLimitDuring;
    private long mMinLimitDuring;

    private long mLimitSize;
    private TextView mTvChange;
    private boolean mNeedCrop;
    private int mFilterImageWidth;
    private int mFilterImageHeight;
    private int mCropImageWidth;
    private int mCropImageHeight;
    private long minCropTime;
    private long maxCropTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        canChange = getIntent().getBooleanExtra("can_change", false);
        boolean canDelete = getIntent().getBooleanExtra("can_delete", false);
        // These limit extras default to 0 when absent, while the crop window defaults to 1000 and
        // 6000.
        mMaxLimitDuring = getIntent().getLongExtra("max_limit_during", 0);
        mMinLimitDuring = getIntent().getLongExtra("min_limit_during", 0);
        mLimitSize = getIntent().getLongExtra("limit_size", 0);
        mNeedCrop = getIntent().getBooleanExtra("need_crop", false);
        mFilterImageWidth = getIntent().getIntExtra("filter_width", 0);
        mFilterImageHeight = getIntent().getIntExtra("filter_height", 0);
        mCropImageWidth = getIntent().getIntExtra("crop_width", 0);
        mCropImageHeight = getIntent().getIntExtra("crop_height", 0);
        minCropTime =  getIntent().getLongExtra("min_crop", 1000);
        maxCropTime =  getIntent().getLongExtra("max_crop", 1000 * 6);
        // The extras are read before super.onCreate, so any of these overrides that the base class
        // calls while creating already see the values.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        if (canDelete) {
            showDelete();
        }
        SystemUiCompat.setLightStatusBar(this, false);
    }

    @Override
    protected void onDelete() {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return;
        }
        // Removes the item on the current page. For example, with three items on page 1, that item
        // is removed and the count shown becomes 2.
        medias.remove(mViewPager.getCurrentItem());
        // When the list becomes empty, the screen exits through onBackPressed, which returns null
        // for "medias".
        if (medias.isEmpty()) {
            onBackPressed();
        } else {
            setMediaCount(CommonUtil.getCollectionSize(medias));
        }
    }

    @Override
    public PageMediaModel getMedia(int position) {
        if (!canChange) {
            return super.getMedia(position);
        }
        // The button label follows the media shown: "更换视频" (change video) for videos and "更换照片"
        // (change photo) otherwise.
        if (medias.get(position).isVideo()) {
            mTvChange.setText("更换视频");
        } else {
            mTvChange.setText("更换照片");
        }
        return super.getMedia(position);
    }

    @Override
    public void initBottomView(FrameLayout bottomViewHolder) {
        if (!canChange) {
            return;
        }
        // The holder is set to 60 dp high, and the button inside it is 88 by 28 dp and centered.
        bottomViewHolder.getLayoutParams().height = CommonUtil.dp2px(this, 60);
        bottomViewHolder.setBackgroundResource(R.drawable.sp_alpha_30_black);

        mTvChange = new TextView(this);
        mTvChange.setGravity(Gravity.CENTER);
        mTvChange.setText("更换照片");
        mTvChange.setTextColor(Color.WHITE);
        mTvChange.setTextSize(14);
        mTvChange.setBackgroundResource(R.drawable.sp_r4_stroke_white);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2px(this, 88),
                CommonUtil.dp2px(this, 28));
        params.gravity = Gravity.CENTER;
        mTvChange.setLayoutParams(params);

        bottomViewHolder.addView(mTvChange);
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onChangeMedia();
            }
        });
    }

    protected void onChangeMedia() {
        // Asks for one item. The mode argument is 0 when the current item's type is 1 and 1
        // otherwise, and the crop, size and duration limits are passed through from the extras.
        ImageLibRouter.startMediaChooserActivity(this,
                1,
                medias.get(position)
                        .getType() == 1 ? 0 : 1,
                mNeedCrop,
                mLimitSize,
                mFilterImageWidth,
                mFilterImageHeight,
                mCropImageWidth,
                mCropImageHeight,
                mMinLimitDuring,
                mMaxLimitDuring,
                minCropTime,
                maxCropTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 769 and data is used; an empty selection
        // leaves the list unchanged.
        if (requestCode == 769 && resultCode == RESULT_OK && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("selectedMedias");
            if (!CommonUtil.isCollectionEmpty(photos)) {
                Photo photo = photos.get(0);
                BaseMedia media = new BaseMedia(photo);
                if(media.isVideo()){
                    // For a video, the chosen photo's original path is also set as the video's
                    // cover path.
                    media.getVideo().setCoverPath(photo.getOriginalPath());
                }
                // Replaces the item at the current position and refreshes the adapter so the page
                // redraws.
                medias.set(position, media);
                mViewPager.getAdapter()
                        .notifyDataSetChanged();
            }
        }
    }

    @Nullable
    @Override
    protected String getMediaUrl(int position) {
        // Only images yield a download URL; other types show a toast and return null.
        BaseMedia media = medias.get(position);
        if (media.isImage()) {
            return media.getImage()
                    .getImagePath();
        } else {
            ToastUtil.showToast(this, "该媒体类型不支持下载", 0);
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (CommonUtil.isCollectionEmpty(medias)) {
            getIntent().putParcelableArrayListExtra("medias", null);
        } else {
            // A new list built from the current medias goes into the intent, so the result holds
            // the edited items.
            ArrayList<BaseMedia> medias = new ArrayList<>(this.medias);
            getIntent().putParcelableArrayListExtra("medias", medias);
        }
        // RESULT_OK is set on every back press, even when nothing changed.
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }
}
