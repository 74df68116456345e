/*
 * Loads a hotel's cover image and cover video from HotelApi and lets the user replace the image or
 * pick, replace or delete the video. On save it uploads any local media and posts the updated
 * info. initLoad fetches a HotelCover, and setEditHotelCover stores its coverInfo, then fills the
 * review banner, the image and the video thumbnail. Picker callbacks change coverInfo in place.
 * onSubmit builds the medias list and uploads it with HorizontalMediaListUploader, then copies the
 * uploaded paths back into coverInfo. onSaveInfo then posts it, finishes the screen and broadcasts
 * HOTEL_TOP_COVER on RxBus. onFinish cancels the load, save and upload subscriptions.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcomponentlibrary.widgets.input.fragment.ErrExampleDialogFragment;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HorizontalMediaListUploader;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.views.activities.MediaChooserActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCover;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCoverInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.dratenia.hljvideolibrary.activities.CommonMediaPageViewActivity;
import com.dratenia.image_master.ImagePath;
import com.dratenia.utils_master.activity.ActivityResult;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import rx.internal.util.SubscriptionList;

@Route(path = "/merchant_lib/hotel_edit_cover_activity")
public class HotelEditCoverActivity extends HljBaseActivity {


    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R2.id.ll_empty_video)
    LinearLayout llEmptyVideo;
    @BindView(R2.id.iv_video)
    RoundedImageView ivVideo;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.hlj_empty_view)
    HljEmptyView hljEmptyView;
    @BindView(R2.id.cover_layout)
    ConstraintLayout coverLayout;
    @BindView(R2.id.middle_line)
    View middleLine;
    private int screenWidth;
    /**
     * Thumbnail width shared by the image and video views: 172/375 of the screen width, in integer
     * math.
     */
    private int width;
    private int imageHeight; //图片
    private int videoHeight;// 视频的高度
    /**
     * Null until the first load succeeds, which is why the click handlers check it first. It is
     * edited in place by the pickers and sent as the body of the save request.
     */
    private HotelCoverInfo coverInfo;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber saveSub;
    /**
     * Rebuilt on every submit, and read by getProgressDialog for the total count and by the upload
     * finished listener.
     */
    private List<BaseMedia> medias;
    /**
     * Kept so the uploads can be cleared on resubmit, on dialog dismiss and in onFinish.
     */
    private SubscriptionList uploadSubs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_edit_cover___mh);
        ButterKnife.bind(this);
        hideDividerView();
        // Must be set before initView, which derives every view size from it.
        screenWidth = CommonUtil.getDeviceSize(this).x;

        initView();
        initLoad();
        initError();

    }

    private void initView() {
        medias = new ArrayList<>();
        // Example: a 1080 px wide screen gives 1080 * 172 / 375 = 495, truncated from 495.36.
        width = screenWidth * 172 / 375;
        // With width 495: 495 * 760 / 1080 = 348.
        imageHeight = width * 760 / 1080;
        // With width 495: 495 * 9 / 16 = 278, truncated from 278.4.
        videoHeight = width * 9 / 16;
        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = imageHeight;

        ivVideo.getLayoutParams().width = width;
        ivVideo.getLayoutParams().height = videoHeight;


    }

    private void initError() {
        // Tapping the network error view reruns the whole load.
        hljEmptyView.setNetworkErrorClickListener(this::initLoad);
    }

    private void initLoad() {
        // Cancels any earlier load so a retry does not deliver two results.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(hljEmptyView)
                .setProgressBar(progressBar)
                .setContentView(contentLayout)
                .setOnNextListener((SubscriberOnNextListener<HotelCover>) this::setEditHotelCover)
                .build();
        HotelApi.getHotelCoverV2()
                .subscribe(initSub);
    }


    private void setEditHotelCover(HotelCover cover) {
        // coverInfo must be assigned before loadCoverPath and setVideoCover read it.
        coverInfo = cover.getCoverInfo();
        setTopReviewStatus(cover);
        loadCoverPath();
        setVideoCover();

    }

    @OnClick(R2.id.tv_error_demo)
    public void onErrorDemoClick() {
        ErrExampleDialogFragment fragment = ErrExampleDialogFragment.newInstance("https://images" +
                ".example/FjldYE-xk0nZ12LJyMFZmTJUlXJD");
        fragment.show(getSupportFragmentManager(), "ErrExampleDialogFragment");
    }

    private void loadCoverPath() {
        // With an empty image path, ivCover keeps its current visibility and content.
        if (!CommonUtil.isEmpty(coverInfo.getImagePath())) {
            // The image is requested at the thumbnail's own size through the cropped path.
            Glide.with(this)
                    .load(ImagePath.buildPath(coverInfo.getImagePath())
                            .width(width)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivCover);
            ivCover.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.iv_cover)
    public void onEditCoverClick() {
        previewImage();
    }

    private void previewImage() {
        // There is nothing to preview before the load succeeds or when no image path exists.
        if (coverInfo == null || CommonUtil.isEmpty(coverInfo.getImagePath())) {
            return;
        }

        ArrayList<BaseMedia> medias = new ArrayList<>();
        BaseMedia media = new BaseMedia();
        // In this class, type 1 marks an image and type 2 marks a video.
        media.setType(1);
        BaseImage image = new BaseImage();
        image.setImagePath(coverInfo.getImagePath());
        media.setImage(image);
        medias.add(media);
        Intent intent = new Intent(this, CommonMediaPageViewActivity.class);
        intent.putParcelableArrayListExtra("medias", medias);
        intent.putExtra("can_delete", false);
        intent.putExtra("can_change", true);
        intent.putExtra("need_crop", true);
        intent.putExtra("filter_width", 1080);
        intent.putExtra("filter_height", 720);
        // 15 * 1048576 = 15,728,640 bytes.
        intent.putExtra("limit_size", 15 * 1048576);
        new ActivityResult(this).startForResult(intent, 319,
                (requestCode, resultCode, data) -> {
                    // A cancelled viewer or missing data leaves the cover unchanged.
                    if (data == null || resultCode != RESULT_OK) {
                        return;
                    }
                    ArrayList<BaseMedia> result = data.getParcelableArrayListExtra("medias");
                    if (CommonUtil.isCollectionEmpty(result)) {
                        return;
                    }
                    // Only the first returned media is used. Its cover path becomes the image
                    // path, which stays local until onSubmit uploads it.
                    coverInfo.setImagePath(result.get(0)
                            .getCoverPath());
                    loadCoverPath();
                });
    }


    @OnClick(R2.id.tv_save)
    public void onSubmit() {
        if (coverInfo == null) {
            return;
        }

        // A retry from the progress dialog calls onSubmit again, so uploads left from the last
        // attempt are cleared first.
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        // The list is rebuilt from scratch, and the cover image always goes first at index 0,
        // which the finished listener relies on.
        medias.clear();
        BaseImage i = new BaseImage();
        i.setImagePath(coverInfo.getImagePath());
        BaseMedia media = new BaseMedia();
        media.setImage(i);
        media.setType(1);

        medias.add(media);
        // Only a non-empty path that is not an http URL is added, so a video already stored on the
        // server is not uploaded again.
        if (!CommonUtil.isHttpUrl(coverInfo.getVideoPath()) && !CommonUtil.isEmpty(coverInfo.getVideoPath())) {
            PreviewVideo video = new PreviewVideo(new BaseVideo());
            video.setVideoPath(coverInfo.getVideoPath());
            BaseMedia videoMedia = new BaseMedia();
            videoMedia.setVideo(video);
            videoMedia.setType(2);
            medias.add(videoMedia);
        }

        // The same check applies to the video cover. It is added after the video, so any image
        // past index 0 is read back as the video cover.
        if (!CommonUtil.isHttpUrl(coverInfo.getVideoCoverPath()) && !CommonUtil.isEmpty(coverInfo.getVideoCoverPath())) {

            BaseImage coverInfoImage = new BaseImage();
            coverInfoImage.setImagePath(coverInfo.getVideoCoverPath());
            BaseMedia videoCoverMedia = new BaseMedia();
            videoCoverMedia.setImage(coverInfoImage);
            videoCoverMedia.setType(1);
            medias.add(videoCoverMedia);

        }
        // A fresh list for each run, tracked by the dialog's dismiss listener and by onFinish.
        uploadSubs = new SubscriptionList();
        HorizontalMediaListUploader uploader = new HorizontalMediaListUploader.Builder(this)
                .medias(medias)
                .videoFrom("MerchantNormalMaterial")
                .progressDialog(getProgressDialog(this))
                .uploadSubscriptions(uploadSubs)
                .onFinishedListener(result -> {
                    // Results are copied back by position and type. For example, with [image,
                    // video, video cover], index 0 sets imagePath and the photo size, index 1 sets
                    // the persistent id and origin, and index 2 sets videoCoverPath.
                    for (int i1 = 0; i1 < medias.size(); i1++) {
                        BaseMedia baseMedia = medias.get(i1);
                        if (baseMedia.getType() == 2) {
                            PreviewVideo video = (PreviewVideo) baseMedia.getVideo();
                            coverInfo.setPersistentId(video.getPersistentId());
                            coverInfo.setOrigin(video.getOriginPath());
                            continue;
                        } else if (baseMedia.getType() == 1) {
                            if (i1 == 0) {
                                BaseImage baseImage = baseMedia.getImage();

                                if (baseImage != null) {
                                    coverInfo.setImagePath(baseImage.getImagePath());
                                    BaseImage photo = coverInfo.getPhoto();
                                    // The size is written into the object returned by getPhoto, so
                                    // that must be non-null here.
                                    photo.setWidth(baseImage.getWidth());
                                    photo.setHeight(baseImage.getHeight());
                                }
                            } else {
                                BaseImage baseImage = baseMedia.getImage();
                                if (baseImage != null) {
                                    coverInfo.setVideoCoverPath(baseImage.getImagePath());
                                }
                            }
                        }
                    }
                    // The save starts only after the upload finishes, so the request carries the
                    // uploaded paths.
                    onSaveInfo();
                })
                .build();
        uploader.startUpload();
    }


    /**
     * Shows the dialog at once. Confirm reruns the whole submit when online and shows a toast
     * otherwise; dismissing it cancels the uploads.
     */
    private HljHorizontalProgressDialog getProgressDialog(Context context) {
        HljHorizontalProgressDialog progressDialog = DialogUtil.createUploadDialog(this);
        progressDialog.show();
        progressDialog.setOnConfirmClickListener(() -> {
            if (CommonUtil.isNetworkConnected(context)) {
                onSubmit();
            } else {
                ToastUtil.showToast(context, "网络异常，请检查网络！", 0);
            }
        });
        progressDialog.setOnDismissListener((dialog1) -> CommonUtil.unSubscribeSubs(uploadSubs));
        if (CommonUtil.isNetworkConnected(this)) {
            progressDialog.showUploadView();
        } else {
            progressDialog.showNetworkErrorView();
        }
        progressDialog.setTitle("上传中...");
        // medias is already filled when the builder calls this. For example, the image plus a new
        // video and its cover gives 3.
        progressDialog.setTotalCount(medias.size());

        return progressDialog;
    }

    /**
     * Switches between the thumbnail with its play icon and the empty placeholder. INVISIBLE keeps
     * ivVideo's space in the layout.
     */
    private void setVideoCover() {
        if (coverInfo == null) {
            return;
        }
        if (!CommonUtil.isEmpty(coverInfo.getVideoCoverPath())) {
            Glide.with(this)
                    .load(ImagePath.buildPath(coverInfo.getVideoCoverPath())
                            .width(width)
                            .height(videoHeight)
                            .cropPath())
                    .into(ivVideo);
            ivVideo.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            llEmptyVideo.setVisibility(View.GONE);
        } else {
            ivVideo.setVisibility(View.INVISIBLE);
            ivPlay.setVisibility(View.GONE);
            llEmptyVideo.setVisibility(View.VISIBLE);
        }
    }

    // 最短5秒，最长3分钟
    private void selectMedia() {

        // Opens the chooser for one item: at least 5000 ms long, with crop bounds from 5000 ms to
        // 3 * 60 * 1000 = 180000 ms.
        Intent intent = new Intent(this, MediaChooserActivity.class);
        intent.putExtra("media_type", 1);
        intent.putExtra("limit", 1);
        intent.putExtra("min_limit_during", 5000L);
        intent.putExtra("min_crop", (long) 5000);
        intent.putExtra("max_crop", 3 * 60 * 1000L);
        intent.putExtra("need_crop", true);

        new ActivityResult(this).startForResult(intent, 310, new ActivityResult.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }

                ArrayList<Photo> photos = data.getParcelableArrayListExtra("selectedMedias");
                if (CommonUtil.isCollectionEmpty(photos)) {
                    return;
                }
                ArrayList<BaseMedia> medias = new ArrayList<>();
                // For a video, the original file path is set as its cover path, which
                // setChooseResult then copies into videoCoverPath.
                for (Photo p : photos) {
                    BaseMedia baseMedia = new BaseMedia(p);
                    if (baseMedia.isVideo()) {
                        baseMedia.getVideo()
                                .setCoverPath(p.getOriginalPath());
                    }
                    medias.add(baseMedia);
                }
                // The chooser limit is 1, so setChooseResult only needs the first entry.
                setChooseResult(medias);
            }

        });
    }


    @OnClick({R2.id.ll_empty_video, R2.id.iv_video})
    public void onEdieVideoClick() {
        if (coverInfo == null) {
            return;
        }

        // With no video yet, the chooser opens; otherwise the viewer opens and can delete or
        // replace the video.
        if (CommonUtil.isEmpty(coverInfo.getVideoPath())) {
            selectMedia();
        } else {

            ArrayList<BaseMedia> medias = new ArrayList<>();
            BaseMedia media = new BaseMedia();
            media.setType(2);
            BaseVideo video = new BaseVideo();
            video.setVideoPath(coverInfo.getVideoPath());
            video.setCoverPath(coverInfo.getVideoCoverPath());
            media.setVideo(video);
            medias.add(media);
            Intent intent = new Intent(this, CommonMediaPageViewActivity.class);
            intent.putParcelableArrayListExtra("medias", medias);
            intent.putExtra("can_delete", true);
            intent.putExtra("can_change", true);
            intent.putExtra("limit", 1);
            intent.putExtra("need_crop", true);
            intent.putExtra("min_limit_during", 5000L);
            intent.putExtra("min_crop", (long) 5000);
            intent.putExtra("max_crop", 3 * 60 * 1000L);
            new ActivityResult(this).startForResult(intent, 311,
                    (requestCode, resultCode, data) -> {

                        // Null data is ignored, and so is any result code other than OK below.
                        if (data == null) {
                            return;
                        }

                        if (resultCode == RESULT_OK) {
                            ArrayList<BaseMedia> result = data.getParcelableArrayListExtra("medias");
                            // When the viewer returns a list equal to the one sent, nothing was
                            // changed.
                            if (medias.equals(result)) {
                                return;
                            }
                            // An empty list after a delete reaches setChooseResult, which clears
                            // the video info.
                            setChooseResult(result);
                        }
                    });
        }
    }


    /**
     * Callers reach this only once coverInfo is loaded. An empty result clears the video fields,
     * and otherwise the first item's video must be non-null; either way the thumbnail is
     * refreshed.
     */
    private void setChooseResult(ArrayList<BaseMedia> result) {
        if (CommonUtil.isCollectionEmpty(result)) {
            coverInfo.clearVideoInfo();
            setVideoCover();

        } else {
            BaseMedia baseMedia = result.get(0);
            BaseVideo video = baseMedia.getVideo();

            coverInfo.setVideoCoverPath(video.getCoverPath());
            coverInfo.setVideoPath(video.getVideoPath());
            setVideoCover();

        }
    }

    /**
     * Maps the server status to a ReviewHelper code: 2 becomes 0 with fixed pending text, 3
     * becomes 3 with the reason after a prefix, and any other status becomes -1 with the server's
     * reason.
     */
    private void setTopReviewStatus(HotelCover cover) {
        int status = cover.getStatus();
        String reason = cover.getReason();
        int pendingResult = -1;

        if (status == 2) {
            reason = " 审核中，审核通过你将收到通知";
            pendingResult = 0;
        } else if (status == 3) {
            reason = "审核未通过原因：" + reason;
            pendingResult = 3;
        }
        ReviewHelper.setViewText(pendingResult, reason, tvStatus);

        // Runs after ReviewHelper has set the banner's visibility, so the spacer appears only when
        // the banner is hidden.
        if (tvStatus.getVisibility() == View.VISIBLE) {
            topSpace.setVisibility(View.GONE);
        } else {
            topSpace.setVisibility(View.VISIBLE);
        }
    }


    public void onSaveInfo() {
        if (coverInfo == null) {
            return;
        }

        // Cancels any save still in flight before starting another.
        CommonUtil.unSubscribeSubs(saveSub);

        saveSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) data -> {
                    // Closes the editor, then posts HOTEL_TOP_COVER with a null payload for
                    // listeners elsewhere.
                    finish();
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.HOTEL_TOP_COVER,
                                    null));
                })
                .build();
        HotelApi.postChaneHotelCover(coverInfo)
                .subscribe(saveSub);

    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the load, save and upload subscriptions together.
        CommonUtil.unSubscribeSubs(initSub, saveSub, uploadSubs);
    }
}
