/*
 * Media picker reached through the router path on the class and configured entirely by intent
 * extras read in onCreate: media type, minimum width and height, maximum size, duration bounds,
 * and crop or trim settings. The inherited chooser drives this subclass through callbacks:
 * filterPhoto decides whether an item meets the limits, onSelectedCountChange updates the bottom
 * buttons, and onPreview opens either a video page or the photo pager, whose result comes back
 * under request code 102. Confirming returns the selection on the launching intent. When cropping
 * is requested, it first detours through an edit or trim screen whose result arrives under request
 * code 2 and is returned the same way.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.dratenia.hljimagelibrary.utils.StaticImageList;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/image_lib/media_chooser_activity")
public class MediaChooserActivity extends BaseMediaChooserActivity {

    @Override
    public boolean isGifSupport() {
        return false;
    }

    @Override
    public List<Photo> getExtraMedias() {
        return null;
    }

    /**
     * Mode 0 makes the photo pager's count_enable extra false, since onPreview compares this value
     * with 1.
     */
    @Override
    public int getSelectedMode() {
        return 0;
    }

    @Override
    public boolean isTakeAble() {
        return false;
    }

    private int mMediaType;
    private int mFilterImageWidth;
    private int mFilterImageHeight;
    private long mLimitSize;
    private boolean mNeedCrop;

    protected View actionView;
    protected Button btnChooseOk;
    protected View bottomView;
    private TextView tvTitle;
    private CheckableLinearLayout clTitle;
    private Button btnPreview;
    private int mCropImageWidth;
    private int mCropImageHeight;
    private long maxCropTime;
    private long minCropTime;
    private long mMinLimitDuring;
    private long mMaxLimitDuring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so these fields already hold their values if the
        // base setup calls overridden methods such as getMediaType or filterPhoto; a zero for a
        // size, dimension or duration means that limit is off.
        mMaxLimitDuring = getIntent().getLongExtra("max_limit_during", 0);
        mMinLimitDuring = getIntent().getLongExtra("min_limit_during", 0);
        mMediaType = getIntent().getIntExtra("media_type", 0);
        mLimitSize = getIntent().getLongExtra("limit_size", 0);
        mNeedCrop = getIntent().getBooleanExtra("need_crop", false);
        mFilterImageWidth = getIntent().getIntExtra("filter_width", 0);
        mFilterImageHeight = getIntent().getIntExtra("filter_height", 0);
        mCropImageWidth = getIntent().getIntExtra("crop_width", 0);
        mCropImageHeight = getIntent().getIntExtra("crop_height", 0);
        // Trim bounds default to 1000 and 6000 and are forwarded unchanged as the trim screen's
        // min and max.
        minCropTime = getIntent().getLongExtra("min_crop", 1000);
        maxCropTime = getIntent().getLongExtra("max_crop", 6000);

        super.onCreate(savedInstanceState);

        // tvTitle is assigned in initActionBarView, so this relies on super.onCreate having
        // inflated the action bar; type 0 titles the page as photos, 1 as videos, and anything
        // else as files.
        if (mMediaType == 0) {
            tvTitle.setText(R.string.label_all_photos___img);
        } else if (mMediaType == 1) {
            tvTitle.setText(R.string.label_all_videos___img);
        } else {
            tvTitle.setText(R.string.label_all_files___img);
        }
    }


    @Override
    public void initActionBarView(ViewGroup parent) {
        actionView = View.inflate(this, R.layout.image_chooser_action_bar___img, parent);
        tvTitle = (TextView) actionView.findViewById(R.id.tv_title);
        clTitle = (CheckableLinearLayout) actionView.findViewById(R.id.cl_title);
        actionView.findViewById(R.id.btn_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        onBackPressed();
                    }
                });
        // The title's checked state mirrors the gallery list: checking shows it, unchecking hides
        // it, and onGalleryShowChange pushes the list's state back into the title.
        clTitle.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(View buttonView, boolean isChecked) {
                if (isChecked) {
                    showGalleryList();
                } else {
                    hindGalleryList();
                }
            }
        });

        setStatusBarPaddingColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    @Override
    public void initBottomBarView(ViewGroup parent) {
        bottomView = View.inflate(this, R.layout.image_chooser_bottom___img, parent);
        btnPreview = (Button) bottomView.findViewById(R.id.btn_preview);
        btnChooseOk = (Button) bottomView.findViewById(R.id.btn_choose_ok);
        // Starts at zero selected; with a limit of 9 it reads 0/9, and without a limit just 0.
        btnChooseOk.setText(getString(R.string.btn_next___img,
                limit > 0 ? ("0/" + limit) : "0"));
        btnChooseOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onChooseOk(adapter.getSelectedPhotos());
            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                List<Photo> photos = adapter.getSelectedPhotos();
                // Nothing is previewed when nothing is selected; otherwise the selection serves as
                // both the page list and the selected list, opening on its first item.
                if (CommonUtil.isCollectionEmpty(photos)) {
                    return;
                }
                onPreview(photos, photos, photos.get(0));
            }
        });
    }

    @Override
    public void onGalleryChange(Gallery gallery) {
        tvTitle.setText(gallery.getName());
    }

    @Override
    public void onSelectedCountChange(int selectedCount) {
        // Example: with limit 9, selecting 3 shows 3/9 and enables confirm, while selecting 10
        // shows 10/9 and disables it; with limit 0, any count above zero enables it.
        btnChooseOk.setText(getString(
                R.string.btn_next___img,
                limit > 0 ? (selectedCount + "/" + limit) : String.valueOf(selectedCount)));
        btnChooseOk.setEnabled(selectedCount > 0 && (limit <= 0 || selectedCount <= limit));
        btnPreview.setEnabled(selectedCount > 0);
    }

    @Override
    public void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo) {
        // A video is previewed alone through the media page, regardless of the other photos passed
        // in.
        if(photo.isVideo()){
            ArrayList<BaseMedia> s = new ArrayList<>();
            s.add(new BaseMedia(photo));
            onPreview(s);
        }else {
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<String> selectedPaths = new ArrayList<>();
            for (Photo p : photos) {
                paths.add(p.getImagePath());
            }
            if (selectedPhotos != null) {
                for (Photo p : selectedPhotos) {
                    selectedPaths.add(p.getImagePath());
                }
            }
            Intent intent = new Intent(this, ChoosePhotoPageActivity.class);
            // The path lists travel through the shared StaticImageList singleton rather than the
            // intent; position is the tapped photo's index in paths, which is -1 when its path is
            // absent.
            StaticImageList.INSTANCE.setImagePaths(paths);
            StaticImageList.INSTANCE.setSelectedPaths(selectedPaths);
            intent.putExtra("limit", limit);
            intent.putExtra("position", paths.indexOf(photo.getImagePath()));
            intent.putExtra("count_enable", getSelectedMode() == 1);
            // Request code 102 is matched in onActivityResult, which hands the returned data to
            // onSelectedPathsChanged.
            startActivityForResult(intent, 102);
            overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_default);
        }
    }

    private void onPreview(ArrayList<BaseMedia> media){
        ARouter.getInstance()
                .build("/video_lib/common_media_page_view_activity")
                .withParcelableArrayList("medias", media)
                .navigation(this);
    }

    @Override
    public void onTakePhotoClick() {
        onImageForCamera();
    }

    @Override
    public int getMediaType() {
        return mMediaType;
    }

    @Override
    public void onGalleryShowChange(boolean isShow) {
        clTitle.setChecked(isShow);
    }

    @Override
    public void onChooseOk(ArrayList<Photo> selectedMedias) {
        // With cropping, the result is sent later from onActivityResult under request code 2;
        // otherwise the selection goes back on the launching intent and onBackPressed closes the
        // page.
        if(this.mNeedCrop){
            startCrop(selectedMedias);
        }else {
            Intent intent = getIntent();
            intent.putParcelableArrayListExtra("selectedMedias", selectedMedias);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    protected Boolean filterPhoto(Photo p) {
        // Returns true only when the item passes every active limit; for instance, with filter
        // width 800, a 640-wide item is rejected. Width, height and size checks apply to every
        // item, while duration bounds apply only to videos.
        if(mFilterImageWidth > 0 && p.getWidth() < mFilterImageWidth){
            return false;
        }
        if(mFilterImageHeight > 0 && p.getHeight() < mFilterImageHeight){
            return false;
        }
        if(mLimitSize > 0 && p.getMediaSize() > mLimitSize){
            return false;
        }
        if(!p.isVideo()){
            return true;
        }
        if(mMinLimitDuring > 0 && p.getDuration() < mMinLimitDuring){
            return false;
        }
        if(mMaxLimitDuring > 0 && p.getDuration() > mMaxLimitDuring){
            return false;
        }
        return true;
    }

    @Override
    protected void showFilterToast() {
        // The toast appears only if at least one limit is active, with wording for images, videos
        // or files chosen by media type.
        if(mFilterImageWidth > 0 || mFilterImageHeight > 0 || mLimitSize > 0 || mMinLimitDuring > 0|| mMaxLimitDuring > 0) {
            if(mMediaType==0) {
                ToastUtil.showToast(this, "已过滤掉不符合要求的图片", 0);
            }else if(mMediaType==1){
                ToastUtil.showToast(this, "已过滤掉不符合要求的视频", 0);
            }else {
                ToastUtil.showToast(this, "已过滤掉不符合要求的文件", 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or carry no data are ignored, leaving the chooser open.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 102:
                    onSelectedPathsChanged(data);
                    break;
                case 2:
                    // Code 2 is the edit or trim screen started by startCrop; its photo list
                    // replaces the selection as the returned selectedMedias.
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("photo");
                    Intent intent = getIntent();
                    intent.putParcelableArrayListExtra("selectedMedias", photos);
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }
    }

    private void startCrop(ArrayList<Photo> medias) {
        // Reads the first item, so it needs a non-empty list, which the confirm button's enabled
        // rule ensures for clicks. When that item is a video, only it is trimmed, with the size
        // and duration limits forwarded.
        if(medias.get(0).isVideo()){
            ARouter.getInstance()
                    .build("/video_lib/common_video_trim_activity")
                    .withParcelable("photo", medias.get(0))
                    .withLong("max", maxCropTime)
                    .withLong("min", minCropTime)
                    .withLong("limit_size", mLimitSize)
                    .withLong("min_limit_during", mMinLimitDuring)
                    .withLong("max_limit_during", mMaxLimitDuring)
                    .navigation(this, 2);
        }else {
            for(Photo p : medias){
                // Explicit crop sizes win, otherwise the filter minimums are used: crop_width 0
                // with filter_width 800 gives a crop width of 800, and both at 0 gives 0.
                if(mCropImageWidth>0) {
                    p.setCropWidth(mCropImageWidth);
                }else {
                    p.setCropWidth(mFilterImageWidth);
                }
                if(mCropImageHeight>0) {
                    p.setCropHeight(mCropImageHeight);
                }else {
                    p.setCropHeight(mFilterImageHeight);
                }
            }
            ARouter.getInstance()
                    .build("/card_base_lib/common_image_edit_activity")
                    .withParcelableArrayList("photo", medias)
                    .navigation(this, 2);
        }
    }
}
