/*
 * Walks the user through each card slot of a video card template in turn, showing a photo or video
 * crop/trim view for the current slot beside a thumbnail of the slot's template background.
 * initData reads the slots (elements) and background URLs from the intent, initView sizes and
 * fills the thumbnail, then initSource loads each slot's source file off the main thread.
 * onCropEditDone stores each finished crop by slot position and moves on until every photo is
 * done. It then writes the outputs back into the elements, posts them on RxBus as a
 * SelectPhotoEvent and closes. onChange opens the chooser to replace the current slot's media, and
 * tapping the thumbnail shows a full-size background preview.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.models.ImageUploadEvent;
import com.dratenia.hljimagelibrary.models.Size;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.views.activities.VideoCardImageChooserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/card_base_lib/video_card_image_edit_activity")
public class VideoCardImageEditActivity extends BaseMvImageEditActivity implements View
        .OnClickListener {
    /**
     * One entry per slot, indexed by currentPos; each supplies the crop limits, code, video
     * support and video length for its slot.
     */
    private List<ElementsBean> elements;
    /**
     * Background image URLs, indexed by each element's breakUpimageIndex; it starts empty so the
     * size and bounds checks below still work when no "pics" extra is passed.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Used only in single-choose mode, where the counter shows this value plus one.
     */
    private int breakUpimageIndex;
    private long themeId;
    private boolean isSingleChoose;
    /**
     * The background URL most recently loaded into the thumbnail; onClick reloads it at full size
     * for the preview overlay.
     */
    private String currentBgPicUrl;
    /**
     * Thumbnail size in pixels, set in initView from layoutType.
     */
    private int templateWidth;
    private int templateHeight;

    /**
     * Reads the theme id straight from the intent, so the value does not depend on whether
     * initData has run yet.
     */
    @Override
    public VTMetaData pageTrackData() {
        themeId = getIntent().getLongExtra("arg_theme_id", 0);
        Map<String, Object> map = null;
        // JSONObject.put declares a checked JSONException, hence the try; on failure the map is
        // still passed on.
        try {
            map = new HashMap<>();
            JSONObject extJson = new JSONObject();
            extJson.put("is_mvcard", 1);
            map.put("ext", extJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(themeId, "Card", map);
    }

    @Override
    protected void initData() {
        // Each list is replaced only when its extra is present, so an absent extra leaves elements
        // null and picList empty.
        if (getIntent().getParcelableArrayListExtra("elements") != null) {
            elements = getIntent().getParcelableArrayListExtra("elements");
        }
        if (getIntent().getStringArrayListExtra("pics") != null) {
            picList = getIntent().getStringArrayListExtra("pics");
        }
        breakUpimageIndex = getIntent().getIntExtra("breakUpimageIndex", 0);
        isSingleChoose = getIntent().getBooleanExtra("singleChoose", false);
        layoutType = getIntent().getIntExtra("layout_type", 1);
        themeId = getIntent().getLongExtra("arg_theme_id", 0);

    }

    /**
     * Current slot with a limit wider than tall gets no extra crop space; any other shape gets
     * 54dp, e.g. limits 1280x720 give 0 and 720x1280 give 54dp.
     */
    @Override
    protected int getCropViewSpace() {
        return elements.get(currentPos)
                .getLimWidth() > (elements.get(currentPos)
                .getLimHeight()) ? 0 : CommonUtil.dp2px(this, 54);
    }

    @Override
    protected void initView() {
        super.initView();
        // layout type 1 is the landscape template
        if (layoutType == 1) {
            // 120x67dp is about 16:9; the portrait branch swaps the sides to 67x120dp.
            templateWidth = CommonUtil.dp2px(this, 120);
            templateHeight = CommonUtil.dp2px(this, 67);
        } else {
            templateWidth = CommonUtil.dp2px(this, 67);
            templateHeight = CommonUtil.dp2px(this, 120);
        }

        templateIv.getLayoutParams().width = templateWidth;
        templateIv.getLayoutParams().height = templateHeight;

        // The thumbnail is filled only when both the URL list and the slot list are non-empty.
        if (!CommonUtil.isCollectionEmpty(picList)&&!CommonUtil.isCollectionEmpty(elements)) {
            if (isSingleChoose) {
                if (!CommonUtil.isCollectionEmpty(picList) && !CommonUtil.isEmpty(picList.get(0))) {
                    Glide.with(this)
                            .load(ImagePath.buildPath(picList.get(0))
                                    .height(templateHeight)
                                    .width(templateWidth)
                                    .cropPath())
                            .into(templateIv);
                    currentBgPicUrl = picList.get(0);
                }
            } else {

                if (elements.get(0) != null) {
                    // In multi-slot mode the first slot's breakUpimageIndex chooses the URL, e.g.
                    // index 2 with three URLs loads picList.get(2); an out-of-range index leaves
                    // the thumbnail empty.
                    int index = elements.get(0)
                            .getBreakUpimageIndex();
                    if (index >= 0 && index < picList.size() && !CommonUtil.isEmpty(picList.get(index))) {
                        Glide.with(this)
                                .load(ImagePath.buildPath(picList.get(index))
                                        .height(templateHeight)
                                        .width(templateWidth)
                                        .cropPath())
                                .into(templateIv);
                        currentBgPicUrl = picList.get(index);
                    }
                }
            }
        }
        // Single-choose mode shows the slot's own index; multi-slot mode starts at "1/N" and
        // initSource updates it per slot.
        if (isSingleChoose) {
            if (!CommonUtil.isCollectionEmpty(elements)) {
                if (elements.get(0) != null) {
                    countTv.setText(elements.get(0)
                            .getIndex() + "");
                }
            }
        } else {
            countTv.setText("1/" + elements.size());
        }
        imageLayout.setOnClickListener(this);
        templateIv.setOnClickListener(this);
        // With a single slot the next button reads as finish and the preview button becomes
        // cancel, which just backs out.
        if (elements.size() == 1) {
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





    @Override
    protected void onCropEditDone(CropImageBean bean) {
        // Results are keyed by slot position, so editing the same slot again replaces its entry
        // instead of adding one.
        uploadEventMap.put(currentPos,
                new ImageUploadEvent("", bean.getOutPath(), scenPos, bean.isHorzitonal()));
        // All slots count as done only when there is one stored result per photo, e.g. with three
        // photos the first two results advance the slot and the third triggers the write-back.
        if (uploadEventMap.size() == photos.size()) {
            for (Map.Entry<Integer, ImageUploadEvent> item : uploadEventMap.entrySet()) {
                elements.get(item.getKey())
                        .setOutPath(item.getValue()
                                .getOutPath());
                // Output paths ending in ".mp4" mark the slot as video; any other output is
                // treated as an image, and every written slot is flagged changed.
                if (item.getValue()
                        .getOutPath()
                        .endsWith(".mp4")) {
                    elements.get(item.getKey())
                            .setVideo(true);
                } else {
                    elements.get(item.getKey())
                            .setVideo(false);
                }
                elements.get(item.getKey())
                        .setChanged(true);
            }
            // The whole element list goes out with scenPos so the listener can tell which scene
            // the edits belong to, and only then does the activity close.
            RxBus.getDefault()
                    .post(new SelectPhotoEvent(elements, scenPos));
            onBackPressed();
        } else {

            // The previous slot's image is hidden before the next slot's source loads, so the old
            // bitmap does not stay on screen while decoding.
            ivImage.setVisibility(View.GONE);
            currentPos++;
            initSource(new File(photos.get(currentPos)
                    .getImagePath()), photos.get(currentPos)
                    .isVideo());
            resetCropArea();
        }

    }

    @Override
    protected void onChange() {
        // The chooser is opened in single-choose change mode with request code 1, passing the
        // current slot's video support and the full element list.
        Intent intent = new Intent(this, VideoCardImageChooserActivity.class);
        intent.putExtra("width", filtWidth);
        intent.putExtra("arg_theme_id", themeId);
        intent.putExtra("height", filtHeight);
        intent.putExtra("position", position);
        intent.putExtra("change", true);
        intent.putExtra("supportVideo", elements.get(currentPos)
                .isSupportVideo());
        intent.putExtra("maxSecond", maxSecond);
        // putParcelableArrayListExtra needs an ArrayList; the list read in initData comes from
        // getParcelableArrayListExtra, which returns one.
        intent.putParcelableArrayListExtra("elements", (ArrayList<ElementsBean>) elements);
        intent.putExtra("scenPos", scenPos);
        intent.putExtra("limitSize", true);
        intent.putExtra("singleChoose", true);
        intent.putExtra("result", true);
        startActivityForResult(intent, 1);
    }


    @Override
    protected void initSource(final File file, final boolean isVideo) {
        // A call made while an earlier decode is still running is dropped, so quick repeated calls
        // cannot start two loads at once.
        if (initSubscription != null && !initSubscription.isUnsubscribed()) {
            return;
        }
        // The change button names the video length in seconds only when the current slot supports
        // video.
        if (CommonUtil.isCollectionEmpty(elements) || elements.get(currentPos) == null || !elements
                .get(currentPos)
                .isSupportVideo()) {
            changeBtn.setText("更换照片");
        } else {
            changeBtn.setText(
                    "更换照片/视频" + elements.get(currentPos)
                            .getVideoSecond() + "秒");
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomShadowView
                .getLayoutParams();
        // Video sources show the trim view and lift the bottom shadow by 50dp; the trim limit is
        // the slot's seconds times 1000, e.g. 15 seconds becomes 15000.
        if (isVideo) {
            mVideoTrimView.setVisibility(View.VISIBLE);
            mTipTv.setVisibility(View.GONE);
            lp.setMargins(0, 0, 0, CommonUtil.dp2px(this, 50));
            mVideoTrimView.setDestinationPath(FileUtil.getAlbumDir(this)
                    .getPath() + "/");
            mVideoTrimView.initWithParams(Uri.fromFile(file),
                    elements.get(currentPos)
                            .getVideoSecond() * 1000);
        } else {
            mVideoTrimView.setVisibility(View.GONE);
            lp.setMargins(0, 0, 0, 0);
            mTipTv.setVisibility(View.VISIBLE);
        }

        bottomShadowView.setLayoutParams(lp);
        // Reset for each source; only the video branch of the background task can set it again.
        isWidthFill = false;
        if (countTv != null) {
            if (isSingleChoose) {
                countTv.setText((breakUpimageIndex + 1) + "");
            } else {
                countTv.setText((currentPos + 1) + "/" + elements.size());
            }
        }
        // The thumbnail follows the current slot's breakUpimageIndex, and the bounds check skips
        // slots whose index has no URL.
        if (currentPos < elements.size()) {
            if (templateIv != null) {
                int index = elements.get(currentPos)
                        .getBreakUpimageIndex();
                if (index >= 0 && index < picList.size()) {
                    String picUrl = picList.get(index);
                    currentBgPicUrl = picUrl;
                    if (!CommonUtil.isEmpty(picUrl)) {
                        Glide.with(this)
                                .load(ImagePath.buildPath(picUrl)
                                        .height(templateHeight)
                                        .width(templateWidth)
                                        .cropPath())
                                .into(templateIv);
                    }
                }
            }
        }
        // With a single slot the preview button stays as cancel; with several it is hidden on the
        // first slot, since there is nothing before it.
        if (previewBtn != null) {
            if (elements.size() == 1) {
                previewBtn.setVisibility(View.VISIBLE);
                previewBtn.setText("取消");
                previewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        onBackPressed();
                    }
                });
            } else {
                if (currentPos > 0) {
                    previewBtn.setVisibility(View.VISIBLE);
                } else {
                    previewBtn.setVisibility(View.GONE);
                }
            }
        }
        if (nextBtn != null) {
            // The last slot shows the finish label in the primary color; earlier slots show next
            // in white.
            if (currentPos == elements.size() - 1) {
                nextBtn.setText("完成");
                nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                nextBtn.setText("下一张");
                nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }

        // The current slot's limits set the decode size below, and its code is kept in pathName.
        width = elements.get(currentPos)
                .getLimWidth();
        height = elements.get(currentPos)
                .getLimHeight();
        pathName = elements.get(currentPos)
                .getCode();

        // A missing file shows a toast and returns before initSubscription is set, so a later call
        // is not blocked.
        if (!file.exists()) {
            ToastUtil.showToast(this, "图片已损坏", 0);
            return;
        }
        this.currentFile = file;
        // Decoding runs on the io scheduler and the result is delivered on the main thread, with a
        // progress dialog shown meanwhile.
        initSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Size size = ImageUtil.getImageSizeFromPath(file.getAbsolutePath());
                    // The target size never drops below the source minimums.
                    int w = Math.max(width, sourceMinWidth);
                    int h = Math.max(height, sourceMinHeight);
                    if (isVideo) {
                        int vw = mVideoTrimView.holder.videoView.getVideoWidth();
                        int vh = mVideoTrimView.holder.videoView.getVideoHeight();
                        // Aspect ratios are compared by cross-multiplying: a 1080x2400 video
                        // against a 720x1280 target gives 2400*720=1728000 > 1080*1280=1382400, so
                        // the video is taller than the target and isWidthFill is set.
                        if (vh * w > vw * h) {
                            isWidthFill = true;
                        }
                    }
                    // keep the limiting side, let the other one follow the aspect ratio
                    if (size.getHeight() > 0 && size.getWidth() > 0) {
                        // A 3000x4000 image against a 720x1280 target gives 4000*720=2880000, not
                        // above 3000*1280=3840000, so the width is released and the height of 1280
                        // bounds the decode.
                        if (size.getHeight() * w > size.getWidth() * h) {
                            h = Target.SIZE_ORIGINAL;
                        } else {
                            w = Target.SIZE_ORIGINAL;
                        }
                    }

                    // Hardware bitmaps are disallowed and ARGB_8888 is preferred so the bitmap
                    // keeps software-readable pixels; the blocking get() is acceptable because
                    // this runs on the io thread.
                    Bitmap bitmap = Glide.with(VideoCardImageEditActivity.this)
                            .asBitmap()
                            .load(file)
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .disallowHardwareConfig()
                                    .centerInside())
                            .submit(w, h)
                            .get();
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Both failures reach the subscriber's onError rather than ending the stream
                    // without a result.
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
                                // For video the decoded bitmap is not shown, since the trim view
                                // displays the clip; only image sources put the bitmap in ivImage.
                                if (isVideo) {
                                    mVideoTrimView.setVisibility(View.VISIBLE);
                                } else {
                                    mVideoTrimView.setVisibility(View.GONE);
                                    ivImage.setVisibility(View.VISIBLE);
                                    ivImage.setImageBitmap(bitmap);
                                }
                            }
                        })
                        .build());
    }

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        // Tapping the thumbnail opens the overlay with the current background at full preview
        // size, and tapping the overlay hides it again.
        if (v == templateIv) {
            if (!CommonUtil.isEmpty(currentBgPicUrl)) {
                imageLayout.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(ImagePath.buildPath(currentBgPicUrl)
                                .height(bgImageHeight)
                                .width(bgImageWidth)
                                .cropPath())
                        .into(bgIv);
            }
        } else if (v == imageLayout) {
            imageLayout.setVisibility(View.GONE);
        }
    }
}
