/*
 * Steps the user through one picture or video per image slot of a card, loading each source for
 * cropping and showing a thumbnail of the card page that holds the current slot. initData reads
 * the slot list, the card pages and the picture paths from the intent, and initView sets up the
 * counter, buttons and thumbnail. initSource loads the file at currentPos off the main thread.
 * onCropEditDone stores each crop result under currentPos and either advances to the next photo
 * or, once every photo has one, copies the outputs into the slots, posts a SelectPhotoEvent on
 * RxBus and opens the card web screen.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.ImageHole;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.dratenia.hljcardlibrary.utils.CardBatchBitmapUtils;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.models.CropImageBean;
import com.dratenia.hljimagelibrary.models.ImageUploadEvent;
import com.dratenia.hljimagelibrary.models.Size;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.views.activities.VideoCardImageChooserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BatchCardImageEditActivity extends BaseMvImageEditActivity implements View
        .OnClickListener {
    /**
     * Pixel size of the page thumbnail, chosen in initView from layoutType.
     */
    private int templateWidth;
    private int templateHeight;
    private boolean showTemplateIv;//是否显示模版图
    /**
     * One entry per image slot, indexed by currentPos in step with photos; crop outputs are
     * written back into these entries before they are posted.
     */
    private List<ElementsBean> elements;
    private List<CardPage> mCardPages = new ArrayList<>();
    private List<String> picList = new ArrayList<>();
    /**
     * Page whose template contains the current slot's image hole; setTemplateBitmap compares
     * against it to drop renders that finish after the page has changed.
     */
    private CardPage currentPage = null;

    @Override
    protected void initData() {
        // Each extra is read only when present, so the list fields keep their initial values when
        // an extra is absent; elements has no initial list and is set only here.
        if (getIntent().getParcelableArrayListExtra("elements") != null) {
            elements = getIntent().getParcelableArrayListExtra("elements");
        }
        if (getIntent().getParcelableArrayListExtra("pages") != null) {
            mCardPages = getIntent().getParcelableArrayListExtra("pages");
        }
        if (getIntent().getStringArrayListExtra("pics") != null) {
            picList = getIntent().getStringArrayListExtra("pics");
        }
        // layoutType defaults to 1, which initView treats as a landscape thumbnail; any other
        // value gives a portrait one.
        layoutType = getIntent().getIntExtra("layout_type", 1);
        showTemplateIv = getIntent().getBooleanExtra("show_template", true);
    }

    @Override
    protected int getCropViewSpace() {
        // Landscape slots get no extra crop-view space and all others get 54dp; for example a
        // 800x600 limit gives 0, while 600x800 or a square 600x600 gives 54dp.
        return elements.get(currentPos)
                .getLimWidth() > elements.get(currentPos)
                .getLimHeight() ? 0 : CommonUtil.dp2px(this, 54);
    }

    @Override
    protected void initView() {
        super.initView();
        mTipTv.setVisibility(View.GONE);
        // Layout type 1 gives a 120x67dp thumbnail, other types swap the two sides to 67x120dp.
        if (layoutType == 1) {
            templateWidth = CommonUtil.dp2px(this, 120);
            templateHeight = CommonUtil.dp2px(this, 67);
        }
        else {
            templateWidth = CommonUtil.dp2px(this, 67);
            templateHeight = CommonUtil.dp2px(this, 120);
        }
        templateIv.getLayoutParams().width = templateWidth;
        templateIv.getLayoutParams().height = templateHeight;
        templateIv.setVisibility(showTemplateIv ? View.VISIBLE : View.GONE);
        // The thumbnail starts on the first page; initSource later switches it to the page
        // matching the current slot.
        if (!CommonUtil.isCollectionEmpty(mCardPages)) {
            currentPage = mCardPages.get(0);
            setTemplateBitmap(templateIv);
        }
        // The counter is hidden for zero or one slot, otherwise it starts at "1/n".
        if (CommonUtil.getCollectionSize(elements) <= 1) {
            countTv.setVisibility(View.GONE);
        }
        else {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText("1/" + elements.size());
        }
        imageLayout.setOnClickListener(this);
        templateIv.setOnClickListener(this);
        cancelTv.setVisibility(View.VISIBLE);
        // With a single slot the next button finishes at once, so it gets the finish label and
        // primary colour and the previous button is hidden.
        if (elements.size() == 1) {
            nextBtn.setText("完成");
            previewBtn.setVisibility(View.GONE);
            nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        else {
            nextBtn.setText("下一张");
            nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
    }

    @Override
    protected void onCropEditDone(CropImageBean bean) {
        // The result is keyed by currentPos, so cropping the same position again replaces its
        // entry and the map size counts distinct finished positions.
        uploadEventMap.put(currentPos, new ImageUploadEvent("", bean.getOutPath(), scenPos, bean
                .isHorzitonal()));
        // All photos are done when the map holds one entry per photo; until then the else branch
        // moves on to the next photo.
        if (uploadEventMap.size() == photos.size()) {
            for (Map.Entry<Integer, ImageUploadEvent> entry : uploadEventMap.entrySet()) {//编辑裁剪过的图
                elements.get(entry.getKey())
                        .setOutPath(entry.getValue()
                                .getOutPath());
                // A slot is marked as video only when its output path ends in ".mp4".
                if (entry.getValue()
                        .getOutPath()
                        .endsWith(".mp4")) {
                    elements.get(entry.getKey())
                            .setVideo(true);
                }
                else {
                    elements.get(entry.getKey())
                            .setVideo(false);
                }
                elements.get(entry.getKey())
                        .setChanged(true);
            }
            // The event carries the updated slots plus the pages, so subscribers get both in one
            // post.
            SelectPhotoEvent event = new SelectPhotoEvent(elements, scenPos);
            event.setCardPages(mCardPages);
            RxBus.getDefault()
                    .post(event);
            // Merchant builds go through the router, others start CardWebActivity directly; both
            // forward the "card" extra this screen received.
            if (HljCard.isMerchant()) {
                ARouter.getInstance()
                        .build("/card_lib/merchant_card_web_activity")
                        .withParcelable("card", getIntent().getParcelableExtra("card"))
                        .navigation(this);
            }
            else {
                startActivity(new Intent(this, CardWebActivity.class).putExtra("card",
                        (Parcelable) getIntent().getParcelableExtra("card")));

            }
        }
        else {
            // The old picture is hidden before currentPos advances so it does not stay visible
            // while the next file loads.
            ivImage.setVisibility(View.GONE);
            currentPos++;
            initSource(new File(photos.get(currentPos)
                    .getImagePath()), photos.get(currentPos)
                    .isVideo());
            resetCropArea();
        }
    }

    /**
     * Renders currentPage into the given view on an io thread and sets it on the main thread; does
     * nothing when the thumbnail is switched off.
     */
    private void setTemplateBitmap(final ImageView imageView) {
        if (!showTemplateIv) {
            return;
        }
        // Clearing first keeps the previous page from showing while the new one renders.
        imageView.setImageBitmap(null);
        if (currentPage != null) {
            // The page is captured so the result can be matched against currentPage when it
            // arrives.
            final CardPage page = currentPage;
            Observable.just(page)
                    .map(new Func1<CardPage, Bitmap>() {
                        @Override
                        public Bitmap call(CardPage cardPage) {
                            return CardBatchBitmapUtils.getBatchBitmap(
                                    BatchCardImageEditActivity.this,
                                    cardPage);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap frontBitmap) {
                            // A null bitmap, or a render for a page that is no longer current,
                            // leaves the view blank.
                            if (frontBitmap != null && page == currentPage) {
                                imageView.setImageBitmap(frontBitmap);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onChange() {
        // Opens the chooser in single-choice replace mode for the current slot; video is allowed
        // only if that slot supports it, and the pick comes back with request code 1.
        Intent intent = new Intent(this, VideoCardImageChooserActivity.class);
        intent.putExtra("width", filtWidth);
        intent.putExtra("height", filtHeight);
        intent.putExtra("position", position);
        intent.putExtra("change", true);
        intent.putExtra("supportVideo", elements.get(currentPos)
                .isSupportVideo());
        intent.putExtra("maxSecond", maxSecond);
        intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) elements);
        intent.putExtra("scenPos", scenPos);
        intent.putExtra("limitSize", true);
        intent.putExtra("singleChoose", true);
        intent.putExtra("result", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initSource(final File file, final boolean isVideo) {
        // A call made while a previous load is still running is ignored.
        if (initSubscription != null && !initSubscription.isUnsubscribed()) {
            return;
        }
        if (!CommonUtil.isCollectionEmpty(elements) && elements.get(currentPos) != null
                && elements.get(currentPos)
                .isSupportVideo()) {
            // Slots that accept video show their allowed length in seconds on the change button.
            changeBtn.setText("更换照片/视频" + elements.get(currentPos)
                    .getVideoSecond() + "秒");
        }
        else {
            changeBtn.setText("更换照片");
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomShadowView.getLayoutParams();
        // For video the trim view is shown, the bottom shadow is raised by 50dp and the trim limit
        // is the slot's seconds times 1000, e.g. 15s gives 15000.
        if (isVideo) {
            mVideoTrimView.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, CommonUtil.dp2px(this, 50));
            mVideoTrimView.setDestinationPath(FileUtil.getAlbumDir(this)
                    .getPath() + "/");
            mVideoTrimView.initWithParams(Uri.fromFile(file), elements.get(currentPos)
                    .getVideoSecond() * 1000);
        }
        else {
            mVideoTrimView.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
        }
        bottomShadowView.setLayoutParams(layoutParams);
        // Reset for each source; only the video branch of the loader can set it again.
        isWidthFill = false;
        if (countTv != null) {
            countTv.setText((currentPos + 1) + "/" + elements.size());
        }
        if (currentPos < elements.size() && templateIv != null) {
            // A slot is matched to its page by combining its hole id and page id, compared with
            // the same combination for each hole of each page; the first match wins and no match
            // keeps the previous page.
            long id = NumberFormatUtil.joint(elements.get(currentPos)
                    .getImageHoleId(), elements.get(currentPos)
                    .getPageId());
            pageLoop:
            for (CardPage cardPage : mCardPages) {
                for (ImageHole imageHole : cardPage.getTemplate()
                        .getImageHoles()) {
                    long joint = NumberFormatUtil.joint(imageHole.getId(), cardPage.getId());
                    if (joint == id) {
                        currentPage = cardPage;
                        break pageLoop;
                    }
                }
            }
            if (currentPage != null) {
                setTemplateBitmap(templateIv);
            }
        }
        if (previewBtn != null) {
            // Going back is possible only after the first slot.
            if (currentPos > 0) {
                previewBtn.setVisibility(View.VISIBLE);
            }
            else {
                previewBtn.setVisibility(View.GONE);
            }
        }
        if (nextBtn != null) {
            // The last slot shows the finish label, earlier slots the next label.
            if (currentPos == elements.size() - 1) {
                nextBtn.setText("完成");
                nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            else {
                nextBtn.setText("下一张");
                nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
        // The slot's size limits and the combined id used as pathName are set before the file
        // check, so they change even when the file is missing.
        width = elements.get(currentPos)
                .getLimWidth();
        height = elements.get(currentPos)
                .getLimHeight();
        pathName = "" + NumberFormatUtil.joint(elements.get(currentPos)
                        .getImageHoleId(),
                elements.get(currentPos)
                        .getPageId());
        // A missing file shows a toast and returns before initSubscription is set, so nothing is
        // loaded and a later call is not blocked.
        if (!file.exists()) {
            ToastUtil.showToast(this, "图片已损坏", 0);
            return;
        }
        currentFile = file;
        initSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Size size = ImageUtil.getImageSizeFromPath(file.getAbsolutePath());
                    // Each limit is at least the minimum source size, so small slots still load a
                    // usable picture.
                    int limWidth = Math.max(width, sourceMinWidth);
                    int limHeight = Math.max(height, sourceMinHeight);
                    if (isVideo) {
                        int videoWidth = mVideoTrimView.holder.videoView.getVideoWidth();
                        int videoHeight = mVideoTrimView.holder.videoView.getVideoHeight();
                        // Cross-multiplying compares aspect ratios without division: the flag is
                        // set when the video is taller relative to its width than the slot.
                        if (videoHeight * limWidth > videoWidth * limHeight) {
                            isWidthFill = true;
                        }
                    }
                    // Only one side is bounded: a relatively taller image is bounded by width,
                    // otherwise by height. Example: limit 600x400 and image 1000x2000 give
                    // 2000*600 > 1000*400, so the height becomes original and the width is capped
                    // at 600. A zero size leaves both limits in place.
                    if (size.getHeight() > 0 && size.getWidth() > 0) {
                        if (size.getHeight() * limWidth > size.getWidth() * limHeight) {
                            limHeight = Target.SIZE_ORIGINAL;
                        }
                        else {
                            limWidth = Target.SIZE_ORIGINAL;
                        }
                    }
                    // The memory cache is skipped, decoding is ARGB_8888, and hardware bitmaps are
                    // not allowed, so the result is a software bitmap.
                    RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .disallowHardwareConfig()
                            .centerInside();
                    // The blocking get runs on the io thread chosen below, not on the main thread.
                    Bitmap bitmap = Glide.with(BatchCardImageEditActivity.this)
                            .asBitmap()
                            .load(file)
                            .apply(requestOptions)
                            .submit(limWidth, limHeight)
                            .get();
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                catch (ExecutionException e) {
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
                                // For video the decoded frame is not shown, since the trim view
                                // displays the clip; for images it goes into ivImage.
                                if (isVideo) {
                                    mVideoTrimView.setVisibility(View.VISIBLE);
                                }
                                else {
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
        // Tapping the thumbnail opens the enlarged overlay and renders the current page into it;
        // tapping the overlay closes it.
        if (v == templateIv) {
            imageLayout.setVisibility(View.VISIBLE);
            setTemplateBitmap(bgIv);
        }
        else if (v == imageLayout) {
            imageLayout.setVisibility(View.GONE);
        }
    }
}
