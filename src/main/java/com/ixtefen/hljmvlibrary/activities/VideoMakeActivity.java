/*
 * Drives a screen for filling in a scene-based video template. It loads make info for the mould
 * and movie ids, lists the scenes horizontally, and shows the selected scene's elements in a
 * four-column grid with its break-up images in a slider. Picked images arrive as a
 * SelectPhotoEvent on RxBus, are uploaded per element code, and are written back by
 * setAndRefreshData; text edits return through onConfirmText. The preview button checks upload
 * counts, then either commits the draft or, for paid templates, runs a fast update that leads to
 * coupon, payment, export, download or wallpaper dialogs. scenesBeanList shares its scene objects
 * with mvVideoMakeBean and both adapters, and mJson is a JSON snapshot used to detect unsaved
 * edits.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.HljMv;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.VideoLiveWallpaper;
import com.ixtefen.hljmvlibrary.adapters.MvClipFlowAdapter;
import com.ixtefen.hljmvlibrary.adapters.MvElementAdapter;
import com.ixtefen.hljmvlibrary.adapters.MvTemplateAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.event.RefreshMvProductionEvent;
import com.ixtefen.hljmvlibrary.event.RxMvMusicEvent;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.ixtefen.hljmvlibrary.fragments.MvCardMusicListFragment;
import com.ixtefen.hljmvlibrary.fragments.MvImageChooseFragment;
import com.ixtefen.hljmvlibrary.fragments.MvInputFragment;
import com.ixtefen.hljmvlibrary.fragments.PayCouponDialogFragment;
import com.ixtefen.hljmvlibrary.models.ChoosePriceListener;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.ixtefen.hljmvlibrary.models.MvTextElementBean;
import com.ixtefen.hljmvlibrary.models.MvVideoMakeBean;
import com.dratenia.hljvideocardlibrary.models.MvVideoStatusBean;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.modules.services.PayTypesService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.download.HljDownloadApi;
import com.dratenia.hljhttplibrary.download.HljDownloadListener;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;
import com.dratenia.hljhttplibrary.utils.HljFileUploadBuilder;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.MvDataSingleHelp;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.slider.library.CountClipSlerLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Registered under this router path. The activity is itself the listener for element text taps,
 * upload taps, scene selection and text-position changes, so MvElementAdapter, MvTemplateAdapter
 * and MvInputFragment call straight back into the methods below.
 */
@Route(path = "/mv_lib/video_make_activity", extras = 1)
public class VideoMakeActivity extends HljBaseNoBarActivity implements MvElementAdapter
        .OnTextClickListener, MvElementAdapter.OnUploadClickListener, MvTemplateAdapter
        .OnTemplateCheckedListener, MvInputFragment.OnChangeTextElmentPositionListener {

    /**
     * Read from the intent in initValues, defaulting to 0 when absent, and sent with movieId to
     * getMvMakeInfo. A successful fast update in postUpload overwrites both ids with the ones the
     * server returns, so later export, payment, coupon and bargain calls use the server's ids
     * rather than the launch values.
     */
    long mouldId;
    long movieId;
    /**
     * Every field annotated with BindView is filled by ButterKnife.bind in onCreate, so none of
     * these views may be used before that call; initViews and setData both rely on it having run.
     */
    @BindView(R2.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R2.id.mTemplateRv)
    RecyclerView mTemplateRv;
    @BindView(R2.id.music_shadow_iv)
    ImageView musicShadowIv;
    @BindView(R2.id.mChooseMusicLayout)
    LinearLayout mChooseMusicLayout;
    @BindView(R2.id.mElementRv)
    RecyclerView mElementRv;
    @BindView(R2.id.mBackIv)
    ImageButton mBackIv;
    @BindView(R2.id.mActionBarLayout)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.mPreviewBtn)
    Button mPreviewBtn;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.bgIv)
    ImageView mBgIv;
    @BindView(R2.id.startIv)
    ImageView mStartIv;
    @BindView(R2.id.videoPlayer)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.videoClickLayout)
    LinearLayout videoClickLayout;
    @BindView(R2.id.videoPlayerLayout)
    RelativeLayout videoPlayerLayout;
    @BindView(R2.id.sliderLayout)
    CountClipSlerLayout sliderLayout;
    /**
     * Optional parameters from the launching intent. When non-null, a finished export or payment
     * posts a WEDDING_SITE_MV_EXPORT RxEvent instead of opening a list screen, and goPayOrder adds
     * its appId and extra to the payment body.
     */
    WeddingSiteMvParams mWeddingSiteMvParams;
    /**
     * Null until the first load succeeds, which is why the preview, play and back handlers check
     * it first. Its scene list holds the same scene objects as scenesBeanList, so edits made
     * through either list change the other.
     */
    private MvVideoMakeBean mvVideoMakeBean;
    /**
     * Serialized copy of mvVideoMakeBean, taken at the end of setData and again after each fast
     * update. onBackPressed and the preview paths serialize the bean afresh and compare the result
     * with this copy to decide whether anything was edited.
     */
    private String mJson = "";

    private Dialog mBackDialog;
    /**
     * Each request subscriber is kept in a field so the next run of the same request can
     * unsubscribe the previous one before rebuilding it, and so onFinish can cancel all of them at
     * once.
     */
    private HljHttpSubscriber zipSub, commentSub, updateFastSub, exportSubscriber, userCouponSub;
    /**
     * rxSubscription and rxMusicSubcription listen on RxBus for picked photos and chosen music;
     * copySubscription is the wallpaper file copy. All three are cancelled in onFinish.
     */
    private Subscription rxSubscription, copySubscription, rxMusicSubcription;
    private MvImageChooseFragment mvImageChooseFragment;

    private MvCardMusicListFragment mvCardMusicListFragment;
    private HljHorizontalProgressDialog progressDialog;
    private MvTemplateAdapter mvTemplateAdapter;
    /**
     * Created once in initViews and handed to MvTemplateAdapter. setData clears and refills this
     * list instead of replacing it, so the adapter keeps rendering the same instance.
     */
    private List<MvVideoMakeBean.ScenesBean> scenesBeanList;
    private MvElementAdapter mvElementAdapter;
    /**
     * Maps an element code to its running upload. Starting a new upload for a code first
     * unsubscribes the one stored under that code, and clearCache unsubscribes every stored value
     * when the screen finishes.
     */
    private Map<String, Subscription> uploadSubscriptions; //正在上传的任务
    /**
     * Recounted in previewVideo as the number of type-1 elements across all scenes. It is the
     * denominator in updateProgress.
     */
    private int mTotalPicCount;//素材总数
    /**
     * Reset in previewVideo to the number of changed elements whose status is 0, then incremented
     * by every upload onNext. updateProgress divides it by mTotalPicCount.
     */
    private int mUploadSuccessCount;//上传成功的素材
    /**
     * Index of the scene currently shown in the grid. Upload and photo callbacks compare their
     * scene index with it and refresh mvElementAdapter only when that scene is on screen.
     */
    private int currentScenPosition;//当前列表页展示的列表
    //判断素材是否支持视频的布尔值
    private boolean currentTempSupportVideo;
    private Dialog mConfirmDialog;
    private Subscription downloadSubscription; //视频下载任务
    private Dialog mPreviewDialog;//预览观看弹出框
    /**
     * Both values are written by the ChoosePriceListener passed to the preview dialog. goPayOrder
     * sends them, and the bargain button passes the pay mode to PowerBargainActivity.
     */
    private double currentPrice;//当前商品价格
    private int currentPayMode; //当前支付方式
    private PayTypesService payTypesService;
    /**
     * Created lazily the first time goPayOrder runs and reused afterwards. onFinish unsubscribes
     * it with the other subscribers.
     */
    private RxBusSubscriber paySubscriber;//支付回调
    String des;

    private Dialog mDownloadDialog;
    /**
     * Set in setData from the layout type: 1 clears it, 2 sets it, and any other value leaves it
     * unchanged. When true, the player is marked vertical and the slider uses the portrait sizes,
     * margins and page overlap.
     */
    private boolean isDouYin;//抖音版本

    private MvClipFlowAdapter flowAdapter;//滑动图片列表适配器
    /**
     * Images of the scene whose slider is showing. It is replaced by that scene's break-up images
     * in setData and in templateCheck, and it feeds a new MvClipFlowAdapter each time.
     */
    private List<String> mBreakUpImageList = new ArrayList<>(); //每个场景切片列表
    /**
     * Copied from the loaded bean and passed to every MvClipFlowAdapter and to the image chooser
     * arguments.
     */
    private int layoutType;
    private int imageHeight;
    private int imageWidth;
    /**
     * Fraction applied to the largest element width and height before they are handed to the image
     * chooser. For example, 1000 × 0.8 is sent as 800.
     */
    private double limProgress;
    /**
     * Set once a fast update returns a preview. After that, an unchanged back press opens the MV
     * list screen instead of simply going back.
     */
    private boolean isClickExport;//是否已提交导出


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must run before any view use, and initViews creates
        // scenesBeanList and the adapters that setData fills. initValues reads the ids that
        // initLoad sends and that initTracker tags, and registerRxBusEvent starts listening for
        // picked photos and chosen music.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_make_mv);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        setActionBarPadding(mActionBarLayout);
        initViews();
        initValues();
        initLoad();
        registerRxBusEvent();
        initTracker();
    }

    private void initTracker() {
        // Tags the music button with the mould id for view tracking. Any exception is printed and
        // swallowed, so a tracking failure does not stop the screen from opening.
        try {
            HljVTTagger.buildTagger(mChooseMusicLayout)
                    .tagName("weddingmv_change_music")
                    .dataId(mouldId)
                    .dataType("Video")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initValues() {
        if (getIntent() == null) {
            return;
        }
        // Missing extras fall back to 0 for the ids and null for the params and description.
        // uploadSubscriptions is created only here, after the null-intent check.
        movieId = getIntent().getLongExtra("arg_movie_id", 0);
        mouldId = getIntent().getLongExtra("arg_mould_id", 0);
        mWeddingSiteMvParams = getIntent().getParcelableExtra("arg_mv_params");
        des = getIntent().getStringExtra("arg_des");
        uploadSubscriptions = new HashMap<>();
    }

    private void initLoad() {
        // Cancels an earlier load before starting a new one. The subscriber drives the progress
        // bar, empty view and content layout, and only non-null data reaches setData.
        CommonUtil.unSubscribeSubs(zipSub);
        zipSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(contentLayout)
                .setOnNextListener(new SubscriberOnNextListener<MvVideoMakeBean>() {
                    @Override
                    public void onNext(MvVideoMakeBean data) {
                        if (data != null) {
                            setData(data);
                        }
                    }
                })
                .build();
        MvApi.getMvMakeInfo(mouldId, movieId)
                .subscribe(zipSub);
    }


    private void setData(MvVideoMakeBean mvVideoMakeBean) {
        // Both guards return before any view or field is touched, so a response without scenes
        // leaves the screen showing only what the subscriber's empty and content views do.
        if (mvVideoMakeBean == null) {
            return;
        }
        if (mvVideoMakeBean.getScenes() == null) {
            return;
        }
        limProgress = mvVideoMakeBean.getLimProgress();

        videoClickLayout.setVisibility(View.VISIBLE);
        // The same button reads "Export" when the template is paid and "Preview" otherwise.
        // previewVideo handles both cases, and postUpload branches on isPay to decide between a
        // fast update and a plain commit.
        if (mvVideoMakeBean.isPay()) {
            mPreviewBtn.setText("导出");
        } else {
            mPreviewBtn.setText("预览");
        }

        layoutType = mvVideoMakeBean.getLayoutType();
        if (mvVideoMakeBean.getLayoutType() == 1) {
            isDouYin = false;
        } else if (mvVideoMakeBean.getLayoutType() == 2) {
            isDouYin = true;
        }
        //设置封面图大小以及展示静态图
        int videoPlayerWidth;
        int videoPlayerHeight;
        if (!isDouYin) {
            // Landscape sizing: screen width minus 20dp, with height at a 179:320 ratio. On a 1080
            // px screen at density 3, 1080 − 60 = 1020 wide and 1020 × 179 / 320 = 570 high after
            // integer division.
            int width = CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 20);
            videoPlayerWidth = width;
            videoPlayerHeight = width * 179 / 320;
            videoPlayer.setmVertical(false);
        } else {
            // Portrait sizing: 84% of the screen width, rounded, with height at a 560:315 ratio.
            // On a 1080 px screen, round(907.2) = 907 wide and 907 × 560 / 315 = 1612 high.
            videoPlayerWidth = Math.round(CommonUtil.getDeviceSize(this).x * 0.84f);
            videoPlayerHeight = videoPlayerWidth * 560 / 315;
            videoPlayer.setmVertical(true);
        }


        // The player and the cover image get the same size so the cover sits exactly over the
        // player while the video is not playing.
        videoPlayer.getLayoutParams().width = videoPlayerWidth;
        videoPlayer.getLayoutParams().height = videoPlayerHeight;
        mBgIv.getLayoutParams().width = videoPlayerWidth;
        mBgIv.getLayoutParams().height = videoPlayerHeight;
        // The cover is requested already cropped to the player size, and only when the template
        // has a mould image.
        if (!CommonUtil.isEmpty(mvVideoMakeBean.getMouldImage())) {
            Glide.with(this)
                    .load(ImagePath.buildPath(mvVideoMakeBean.getMouldImage())
                            .width(videoPlayerWidth)
                            .height(videoPlayerHeight)
                            .cropPath())
                    .into(mBgIv);
        }



        // The music switch controls both the music button and its shadow, and the same flag tells
        // the template adapter whether to show its music button.
        if (mvVideoMakeBean.isMusicSwitch()) {
            mChooseMusicLayout.setVisibility(View.VISIBLE);
            musicShadowIv.setVisibility(View.VISIBLE);
        } else {
            mChooseMusicLayout.setVisibility(View.GONE);
            musicShadowIv.setVisibility(View.GONE);
        }
        //替换用户上传的切片列表
        scenesBeanList.clear();
        scenesBeanList.addAll(mvVideoMakeBean.getScenes());
        if (!CommonUtil.isCollectionEmpty(scenesBeanList)) {
            // For each scene, the first type-1 element is found. If it already has content, that
            // content becomes the scene's user upload picture. The loop breaks at that first
            // type-1 element whether or not it has content, so later image elements are never used
            // for the thumbnail.
            for (int i = 0; i < scenesBeanList.size(); i++) {

                if (CommonUtil.isCollectionEmpty(scenesBeanList.get(i)
                        .getElements())) {
                    continue;
                }
                for (int j = 0; j < scenesBeanList.get(i)
                        .getElements()
                        .size(); j++) {
                    if (scenesBeanList.get(i)
                            .getElements()
                            .get(j) != null && scenesBeanList.get(i)
                            .getElements()
                            .get(j)
                            .getElementType() == 1) {

                        if (!CommonUtil.isEmpty(scenesBeanList.get(i)
                                .getElements()
                                .get(j)
                                .getContent())) {
                            scenesBeanList.get(i)
                                    .setUserUploadPicUrl(scenesBeanList.get(i)
                                            .getElements()
                                            .get(j)
                                            .getContent());
                        }
                        break;
                    }
                }
            }
        }

        if (!CommonUtil.isCollectionEmpty(scenesBeanList)) {
            // The first scene drives the initial slider and grid. Its elements whose break-up
            // image index is 0 are highlighted, matching the slider's first page.
            mBreakUpImageList = scenesBeanList.get(0)
                    .getBreakUpImages();
            if (scenesBeanList.get(0) != null && !CommonUtil.isCollectionEmpty(scenesBeanList.get(0)
                    .getElements())) {
                for (int j = 0; j < scenesBeanList.get(0)
                        .getElements()
                        .size(); j++) {
                    if (scenesBeanList.get(0)
                            .getElements()
                            .get(j)
                            .getBreakUpimageIndex() == 0) {
                        scenesBeanList.get(0)
                                .getElements()
                                .get(j)
                                .setHighLight(true);
                    } else {
                        scenesBeanList.get(0)
                                .getElements()
                                .get(j)
                                .setHighLight(false);
                    }
                }
            }
            // Keeps every break-up page alive off screen. When a scene has no break-up images, 30
            // pages are kept instead.
            sliderLayout.getmViewPager()
                    .setOffscreenPageLimit(mBreakUpImageList.size() > 0 ? mBreakUpImageList.size() : 30);
            // Auto cycling is off, so pages change only by swiping or by setCurrentItem calls from
            // element taps, text focus and the chooser.
            sliderLayout.stopAutoCycle();
            sliderLayout.setCanAutoCycle(false);
            flowAdapter = new MvClipFlowAdapter(this, mBreakUpImageList, layoutType);
            sliderLayout.setPagerAdapter(flowAdapter);
            flowAdapter.setSliderLayout(sliderLayout);
            sliderLayout.getmViewPager()
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // On each page change, elements of the current scene whose break-up
                            // index equals the new page are highlighted and all others are
                            // cleared. It uses currentScenPosition, so it follows whichever scene
                            // templateCheck last selected.
                            if (CommonUtil.isCollectionEmpty(scenesBeanList)) {
                                return;
                            }
                            if (scenesBeanList.get(currentScenPosition) == null) {
                                return;
                            }
                            if (CommonUtil.isCollectionEmpty(scenesBeanList.get(currentScenPosition)
                                    .getElements())) {
                                return;
                            }
                            for (int i = 0; i < scenesBeanList.get(currentScenPosition)
                                    .getElements()
                                    .size(); i++) {
                                if (scenesBeanList.get(currentScenPosition)
                                        .getElements()
                                        .get(i) != null && scenesBeanList.get(currentScenPosition)
                                        .getElements()
                                        .get(i)
                                        .getBreakUpimageIndex() == position) {
                                    scenesBeanList.get(currentScenPosition)
                                            .getElements()
                                            .get(i)
                                            .setHighLight(true);
                                } else {
                                    scenesBeanList.get(currentScenPosition)
                                            .getElements()
                                            .get(i)
                                            .setHighLight(false);
                                }
                            }
                            mvElementAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

            // Scene 0 is marked checked to match currentScenPosition's initial value of 0. The
            // slider and play-button margins are then set per layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
            scenesBeanList.get(0)
                    .setCheck(true);
            RelativeLayout.LayoutParams videoClickLayoutParams = (RelativeLayout.LayoutParams) videoClickLayout.getLayoutParams();
            if (isDouYin) {
                // Portrait slider: full screen width, with height computed as round(0.45w) × 300 /
                // 169. At 1080 px that is 486 × 300 / 169 = 862. The negative page margin of
                // round(0.38 × 1080) = 410 px makes neighbouring pages overlap the centre one.
                videoClickLayoutParams.setMargins(0, 0, 0, CommonUtil.dp2px(this, 14));
                layoutParams.setMargins(0, CommonUtil.dp2px(this, -48), 0, CommonUtil.dp2px(this, 12));

                imageWidth = CommonUtil.getDeviceSize(this).x;
                imageHeight = Math.round(CommonUtil.getDeviceSize(this).x * 0.45f) * 300 / 169;


                sliderLayout.getmViewPager()
                        .setPageMargin(-Math.round(CommonUtil.getDeviceSize(this).x * 0.38f));

            } else {
                // Landscape slider: full screen width at a 180:375 ratio, so 1080 px gives 1080 ×
                // 180 / 375 = 518 high. A small negative page margin of 11dp lets adjacent pages
                // slightly overlap.
                videoClickLayoutParams.setMargins(0, 0, 0, CommonUtil.dp2px(this, 6));
                layoutParams.setMargins(0, CommonUtil.dp2px(this, 12), 0, CommonUtil.dp2px(this, 20));
                sliderLayout.getmViewPager()
                        .setPageMargin(CommonUtil.dp2px(this, -11));
                int width = CommonUtil.getDeviceSize(this).x;
                imageWidth = width;
                imageHeight = width * 180 / 375;
            }
            videoClickLayout.setLayoutParams(videoClickLayoutParams);
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            sliderLayout.setLayoutParams(layoutParams);
            // The grid starts on scene 0's elements, in line with the checked scene and the
            // slider.
            mvElementAdapter.setElementList(scenesBeanList.get(0)
                    .getElements());
        }


        // The snapshot is taken after the thumbnail, check and highlight changes above, so those
        // setup edits count as unchanged and only later user edits make the back press ask to
        // save.
        this.mvVideoMakeBean = mvVideoMakeBean;
        mJson = GsonUtil.getGsonInstance()
                .toJson(this.mvVideoMakeBean);
        mvTemplateAdapter.setHasMusicBtn(mvVideoMakeBean.isMusicSwitch());
        mvTemplateAdapter.notifyDataSetChanged();

    }

    private void initViews() {

        // The scene list is horizontal and the element grid has four columns. ListItemDecoration's
        // spacing assumes that four-column count. The activity registers itself for template
        // checks, uploads and text taps.
        scenesBeanList = new ArrayList<>();
        mvTemplateAdapter = new MvTemplateAdapter(this, scenesBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTemplateRv.setLayoutManager(linearLayoutManager);
        mTemplateRv.setAdapter(mvTemplateAdapter);
        mvTemplateAdapter.setOnTemplateCheckedListener(this);
        mvElementAdapter = new MvElementAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mElementRv.setLayoutManager(manager);
        ListItemDecoration decoration = new ListItemDecoration(this);
        mElementRv.addItemDecoration(decoration);
        mElementRv.setAdapter(mvElementAdapter);
        mvElementAdapter.setOnUploadClickListener(this);
        mvElementAdapter.setOnTextClickListener(this);
    }

    @OnClick(R2.id.mBackIv)
    void launchBack() {
        // Routes the toolbar back button through onBackPressed, so it applies the same overlay,
        // panel and unsaved-edit checks as the system back key.
        onBackPressed();
    }

    /**
     * 显示播放控制栏
     */
    @OnClick(R2.id.videoPlayer)
    void videoClick() {
        videoPlayer.showController();
    }

    /**
     * 播放视频
     */
    @OnClick(R2.id.startIv)
    void startPlayVideo() {
        // Playing needs a loaded bean with a movie URL. Any music preview in the music panel is
        // stopped before the video starts.
        if (mvVideoMakeBean == null || CommonUtil.isEmpty(mvVideoMakeBean.getMovie())) {
            return;
        }
        if (mvCardMusicListFragment != null) {
            mvCardMusicListFragment.stopPlaying();
        }
        videoPlayer.startVideo();
    }

    /**
     * 播放视频
     */
    @OnClick(R2.id.videoClickLayout)
    void startPreviewVideo() {
        // Opens the player overlay on the bean's movie URL with controls enabled, then wires state
        // changes to the cover image and start icon before starting playback.
        if (mvVideoMakeBean == null || CommonUtil.isEmpty(mvVideoMakeBean.getMovie())) {
            return;
        }
        videoPlayerLayout.setVisibility(View.VISIBLE);
        videoPlayer.setSource(Uri.parse(mvVideoMakeBean.getMovie()));
        videoPlayer.setHasController(true);
        videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(int state) {
                // Each player state value only toggles the cover and start icon. States -1 and 0
                // show them; 1 and 2 set the media volume to maximum and hide them; 3 hides them;
                // 4 leaves full screen and shows them again.
                switch (state) {
                    case -1:
                    case 0:
                        ListVideoPlayerManager.showController();
                        mBgIv.setVisibility(View.VISIBLE);
                        mStartIv.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        ListVideoPlayerManager.showController();
                        mBgIv.setVisibility(View.GONE);
                        mStartIv.setVisibility(View.GONE);
                        break;
                    case 2:
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        ListVideoPlayerManager.showController();
                        mBgIv.setVisibility(View.GONE);
                        mStartIv.setVisibility(View.GONE);
                        break;
                    case 3:
                        ListVideoPlayerManager.showController();
                        mBgIv.setVisibility(View.GONE);
                        mStartIv.setVisibility(View.GONE);
                        break;
                    case 4:
                        videoPlayer.exitFullScreen();
                        mBgIv.setVisibility(View.VISIBLE);
                        mStartIv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        if (mvCardMusicListFragment != null) {
            mvCardMusicListFragment.stopPlaying();
        }
        videoPlayer.startVideo();
        videoPlayer.showController();
    }

    /**
     * 关闭视频
     */
    @OnClick(R2.id.videoPlayerLayout)
    void dismissVideo() {
        // Hides the overlay and releases every list video player, which stops playback. onPause
        // reuses this method.
        videoPlayerLayout.setVisibility(View.GONE);
        ListVideoPlayerManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops video playback and, if the music panel is visible, its music
        // preview.
        dismissVideo();
        if (mvCardMusicListFragment != null && !mvCardMusicListFragment.isHidden()) {
            mvCardMusicListFragment.stopPlaying();
        }

    }

    public void showBackDialog() {
        // The dialog is built once and reused, and a second call while it is showing does nothing.
        // "Save and exit" commits the draft, and "Exit directly" finishes without saving.
        if (mBackDialog != null && mBackDialog.isShowing()) {
            return;
        }
        if (mBackDialog == null) {
            mBackDialog = DialogUtil.createDoubleButtonDialog(this,
                    "您编辑的内容还未提交是否选择离开",
                    "保存并退出",
                    "直接退出",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HljViewTracker.fireViewClickEvent(view);
                            // With isBack true, postUpload skips the fast-update path even for
                            // paid templates, commits with preview set to false, and then opens
                            // the MV list screen.
                            postUpload(true);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HljViewTracker.fireViewClickEvent(view);
                            mBackDialog.dismiss();
                            finish();
                        }
                    });
            // Greys out the dialog's cancel button. This runs only when the dialog is first built,
            // because later calls reuse the same dialog.
            TextView btnCancel = mBackDialog.findViewById(com.dratenia.hljcommonlibrary.R.id.btn_cancel);
            btnCancel.setTextColor(getResources().getColor(com.dratenia.hljcommonlibrary.R.color.colorGray));
        }
        mBackDialog.show();
    }

    @Override
    protected void onFinish() {
        // Every request, RxBus listener, download, copy and payment subscriber is cancelled before
        // clearCache stops the pending uploads and deletes the working folder.
        CommonUtil.unSubscribeSubs(zipSub,
                commentSub,
                rxSubscription,
                updateFastSub,
                downloadSubscription,
                copySubscription,
                paySubscriber,
                exportSubscriber,
                rxMusicSubcription,
                userCouponSub);
        clearCache();
        super.onFinish();
    }

    private class ResultZip {
        /**
         * Carries the three maxima that getMaxSizeJump computes in parallel: element limit width,
         * limit height and video length in seconds.
         */
        int width;
        int height;
        int videoSecond;

        public ResultZip(int width, int height, int videoSecond) {
            this.width = width;
            this.height = height;
            this.videoSecond = videoSecond;
        }
    }


    public class ListItemDecoration extends RecyclerView.ItemDecoration {
        private int top;
        private int bottom;
        private int left;
        private int right;

        /**
         * Each side starts at 4dp. getItemOffsets halves the inner sides so that two neighbouring
         * half gaps add up to the same width as the outer edge.
         */
        public ListItemDecoration(Context context) {
            this.top = CommonUtil.dp2px(context, 4);
            this.bottom = CommonUtil.dp2px(context, 4);
            this.left = CommonUtil.dp2px(context, 4);
            this.right = CommonUtil.dp2px(context, 4);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column is position mod 4. Column 0 gets a full left and half right gap, column 3 a
            // half left and full right gap, and the middle columns half on both sides. Only the
            // first row gets a top gap, three times 4dp. Position 5 is a middle column in row 1,
            // so it gets half gaps and top 0.
            if (position % 4 == 0) {
                outRect.left = left;
                outRect.right = right / 2;
            } else if ((position + 1) % 4 == 0) {
                outRect.left = left / 2;
                outRect.right = right;
            } else {
                outRect.left = left / 2;
                outRect.right = right / 2;
            }
            if (parent.getChildAdapterPosition(view) / 4 == 0) {
                outRect.top = top * 3;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = bottom;
        }
    }

    @OnClick(R2.id.mPreviewBtn)
    void previewVideo() {
        // Ignores rapid repeat taps and does nothing until data with scenes has loaded. The
        // counters are reset before every recount because updateProgress calls this method again
        // when uploads finish.
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (mvVideoMakeBean == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(mvVideoMakeBean.getScenes())) {
            return;
        }
        int toUploadCount = 0;
        int firstUploadPosition = 0;
        int uploadFailPosition = 0;
        int uploadFailCount = 0;
        mTotalPicCount = 0;
        mUploadSuccessCount = 0;
        int uploadingCount = 0;
        boolean hasUploadComplete = true;
        // Scenes and elements are walked from last to first, so firstUploadPosition and
        // uploadFailPosition end on the lowest matching scene index. With scenes 1 and 3
        // incomplete, toUploadCount is 2 and the jump goes to scene 1.
        for (int i = mvVideoMakeBean.getScenes()
                .size() - 1; i >= 0; i--) {

            // A scene counts as incomplete when its completion count differs from its total count.
            if (mvVideoMakeBean.getScenes()
                    .get(i)
                    .getCompletionCount() != mvVideoMakeBean.getScenes()
                    .get(i)
                    .getAllCount()) {
                hasUploadComplete = false;
                firstUploadPosition = i;
                toUploadCount++;
            }
            if (CommonUtil.isCollectionEmpty(mvVideoMakeBean.getScenes()
                    .get(i)
                    .getElements())) {
                continue;
            }

            for (int j = mvVideoMakeBean.getScenes()
                    .get(i)
                    .getElements()
                    .size() - 1; j >= 0; j--) {
                ElementsBean currentElement = mvVideoMakeBean.getScenes()
                        .get(i)
                        .getElements()
                        .get(j);
                // Element status follows the upload callbacks: 1 is set when an upload starts, 2
                // on an upload error, and 0 on success. A status-0 element counts as uploaded only
                // if it was changed in this session.
                if (currentElement.getStatus() == 2) {
                    uploadFailPosition = i;
                    uploadFailCount++;
                } else if (currentElement.getStatus() == 1) {
                    uploadingCount++;
                } else if (currentElement.getStatus() == 0) {
                    if (currentElement.isChanged()) {
                        mUploadSuccessCount++;
                    }
                }
                // The total counts every type-1 element, whether or not the user touched it.
                if (currentElement.getElementType() == 1) {
                    mTotalPicCount++;
                }

            }
        }
        // When every scene is complete, any failure shows a toast and jumps to the first failed
        // scene. Uploads still running open the progress dialog, which reruns this method at 100%.
        // Otherwise the draft is submitted through postUpload.
        if (hasUploadComplete) {
            if (uploadFailCount > 0) {
                ToastUtil.showToast(this, "图片上传失败", 0);
                templateCheck(uploadFailPosition);
                mTemplateRv.scrollToPosition(uploadFailPosition);
            } else {
                if (uploadingCount > 0) {
                    showUploadProgressDialog();
                    updateProgress();
                } else {
                    postUpload(false);
                }
            }
        } else {
            // The incomplete-scene dialog is rebuilt on each tap but not stacked. Its confirm
            // button selects and scrolls to the first incomplete scene.
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                return;
            }
            int finalUnUploadIndex = firstUploadPosition;
            mConfirmDialog = DialogUtil.createSingleButtonDialog(this,
                    "还有" + toUploadCount + "个片段未上传图片",
                    "确认",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HljViewTracker.fireViewClickEvent(view);
                            templateCheck(finalUnUploadIndex);
                            mTemplateRv.scrollToPosition(finalUnUploadIndex);
                            mConfirmDialog.dismiss();
                        }
                    });
            mConfirmDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers: the video overlay first, then the image chooser, then the
        // music panel. Only after those does the screen itself react.
        if (videoPlayerLayout.getVisibility() == View.VISIBLE) {
            videoPlayerLayout.setVisibility(View.GONE);
            // A player reporting mode 1001 leaves full screen before all players are released.
            if (ListVideoPlayerManager.getCurrentVideo() != null && ListVideoPlayerManager.getCurrentVideo()
                    .getCurrentMode() == 1001) {
                ListVideoPlayerManager.getCurrentVideo()
                        .exitFullScreen();
            }
            ListVideoPlayerManager.releaseAllVideos();
            return;
        }
        if (mvImageChooseFragment != null && !mvImageChooseFragment.isHidden()) {
            hideImageChooseFragment();
            return;
        }
        if (mvCardMusicListFragment != null && !mvCardMusicListFragment.isHidden()) {
            hideMusicChooseFragment();
            return;
        }
        if (mvVideoMakeBean == null) {
            super.onBackPressed();
            return;
        }
        // A JSON mismatch with the snapshot means unsaved edits, so the save dialog appears.
        // Without edits, an exported draft finishes and opens the MV list, with tab 0 in the
        // merchant app and tab 1 plus the params otherwise.
        String json = GsonUtil.getGsonInstance()
                .toJson(mvVideoMakeBean);
        if (!mJson.equals(json)) {
            showBackDialog();
        } else {
            if (isClickExport) {
                finish();
                if (CommonUtil.isMerchantApp()) {
                    ARouter.getInstance()
                            .build("/mv_lib/merchant_wedding_mv_list_video_activity")
                            .withInt("arg_mv_index", 0)
                            .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                            .navigation(this);
                } else {
                    ARouter.getInstance()
                            .build("/mv_lib/wedding_mv_list_video_activity")
                            .withInt("arg_mv_index", 1)
                            .withParcelable("params", mWeddingSiteMvParams)
                            .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                            .navigation(this);

                }
            } else {
                super.onBackPressed();
            }
        }
    }

    private void postUpload(boolean isBack) {
        //快速成片
        if (mvVideoMakeBean != null && !isBack && mvVideoMakeBean.isPay()) {
            mvVideoMakeBean.setPreview(null);
            CommonUtil.unSubscribeSubs(updateFastSub);
            updateFastSub = HljHttpSubscriber.buildSubscriber(this)
                    .setDataNullable(true)
                    .setProgressBar(progressBar)
                    .setOnNextListener(new SubscriberOnNextListener<MvPreviewBean>() {
                        @Override
                        public void onNext(final MvPreviewBean mvPreviewBean) {
                            if (mvPreviewBean == null) {
                                return;
                            }
                            // A returned preview marks the draft as exported, tells listeners to
                            // refresh their MV production lists, and adopts the server's ids. It
                            // then re-serializes the bean, so isChange reports whether the bean
                            // differs from the previous snapshot before the snapshot is replaced.
                            isClickExport = true;
                            RxBus.getDefault()
                                    .post(new RefreshMvProductionEvent("refresh"));
                            movieId = mvPreviewBean.getMovieId();
                            mouldId = mvPreviewBean.getMouldId();
                            mvVideoMakeBean.setMouldId(mouldId);
                            mvVideoMakeBean.setMovieId(movieId);
                            String json = GsonUtil.getGsonInstance()
                                    .toJson(mvVideoMakeBean);
                            final boolean isChange = !mJson.equals(json);
                            mJson = json;
                            if (mPreviewDialog != null && mPreviewDialog.isShowing()) {
                                return;
                            }
                            // Payment is still needed when the pay status is 0 or no uses remain,
                            // unless the preview reports isFeed. The merchant app then spends a
                            // monthly coupon, and other apps show the pay-coupon dialog fragment;
                            // either way the preview dialog is skipped.
                            if ((mvPreviewBean.getPayStatus() == 0 || mvPreviewBean.getResidualCount() == 0) && !mvPreviewBean.isFeed()) {
                                if (CommonUtil.isMerchantApp()) {
                                    // With no coupons left, only a notice is shown. Otherwise the
                                    // confirm text shows the count after this use, so 3 coupons
                                    // reads as 2 left, and confirming calls useCoupon with the new
                                    // movie id.
                                    if (mvPreviewBean.getCouponCount() <= 0) {
                                        DialogUtil.createSingleButtonDialog(VideoMakeActivity.this,
                                                "本月视MV制作券已用完，无法发布",
                                                "确定",
                                                null)
                                                .show();
                                    } else {
                                        DialogUtil.createDoubleButtonDialog(VideoMakeActivity.this,
                                                "您确定发布MV吗？",
                                                "将扣除1个MV制作券，扣除后您本月还有" + (mvPreviewBean.getCouponCount() - 1) + "个制作券",
                                                "确定",
                                                "取消",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        HljViewTracker.fireViewClickEvent(view);
                                                        useCoupon(movieId);
                                                    }
                                                },
                                                null)
                                                .show();
                                    }
                                } else {
                                    PayCouponDialogFragment.newInstance(mvPreviewBean, mWeddingSiteMvParams)
                                            .show(getSupportFragmentManager(), "LiveShopDialogFragment");
                                }
                                return;
                            }
                            // The preview dialog's first button opens the bargain screen with the
                            // movie id and the pay mode last chosen through the price listener.
                            mPreviewDialog = com.ixtefen.hljmvlibrary.utils.DialogUtil.createPreviewDialog(mouldId,
                                    isChange,
                                    VideoMakeActivity.this,
                                    mvPreviewBean,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HljViewTracker.fireViewClickEvent(v);
                                            Intent intent = new Intent();
                                            intent.putExtra("arg_movie_id", movieId);
                                            intent.putExtra("arg_pay_mode", currentPayMode);
                                            intent.setClass(VideoMakeActivity.this, PowerBargainActivity.class);
                                            startActivity(intent);
                                            mPreviewDialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            HljViewTracker.fireViewClickEvent(view);
                                            // The main button first pays if payment is still
                                            // required. Next, it exports when the bean changed or
                                            // no low-resolution path exists. Without a URL it does
                                            // nothing; otherwise it opens the download dialog.
                                            if (mvPreviewBean.getPayStatus() == 0 || mvPreviewBean.getResidualCount() == 0) {
                                                goPayOrder();
                                                return;
                                            }

                                            if (isChange || TextUtils.isEmpty(mvPreviewBean.getMuLowPath())) {
                                                postExport();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(mvPreviewBean.getUrl())) {
                                                return;
                                            }

                                            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                                                return;
                                            }
                                            // The download dialog offers three actions: copy the
                                            // download path, save the video, or set it as a live
                                            // wallpaper. The wallpaper action is shown according
                                            // to the preview's isWallpaper flag.
                                            mDownloadDialog = com.ixtefen.hljmvlibrary.utils.DialogUtil.createDownLoadDialog(mvPreviewBean.getMouldId(),
                                                    VideoMakeActivity.this,
                                                    mvPreviewBean.getDownloadPath(),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            HljViewTracker.fireViewClickEvent(view);
                                                            copy(mvPreviewBean.getDownloadPath(), VideoMakeActivity.this);
                                                            mDownloadDialog.dismiss();
                                                        }
                                                    },
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            HljViewTracker.fireViewClickEvent(view);
                                                            if (TextUtils.isEmpty(mvPreviewBean.getUrl())) {
                                                                return;
                                                            }
                                                            // The target file is named from the URL inside the
                                                            // DCIM camera folder, the same path downLoadRequest
                                                            // writes to. An existing file is reported by its
                                                            // path and not downloaded again.
                                                            File file = new File(FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                                                                    mvPreviewBean.getUrl())
                                                                    .getAbsolutePath());
                                                            if (!file.exists()) {

                                                                downLoadRequest(mvPreviewBean.getUrl(), false);
                                                            } else {

                                                                ToastUtil.showToast(VideoMakeActivity.this,
                                                                        "文件已存在:" + file.getAbsolutePath(),
                                                                        0);
                                                            }
                                                            mDownloadDialog.dismiss();
                                                        }
                                                    },
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            HljViewTracker.fireViewClickEvent(view);
                                                            if (TextUtils.isEmpty(mvPreviewBean.getUrl())) {
                                                                return;
                                                            }
                                                            File file = new File(FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                                                                    mvPreviewBean.getUrl())
                                                                    .getAbsolutePath());
                                                            // A missing file is downloaded with the wallpaper
                                                            // flag, so the copy step runs after the download. An
                                                            // existing file clears the current wallpaper and is
                                                            // copied straight to hlj_wallpaper; the copy then
                                                            // opens the live-wallpaper picker.
                                                            if (!file.exists()) {
                                                                downLoadRequest(mvPreviewBean.getUrl(), mvPreviewBean.isWallpaper());
                                                            } else {
                                                                try {
                                                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(VideoMakeActivity.this);
                                                                    wallpaperManager.clear();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                copyFile(file.getAbsolutePath(),
                                                                        new File(FileUtil.getDCIMCameraDir(),
                                                                                "hlj_wallpaper").getAbsolutePath());
                                                            }
                                                            mDownloadDialog.dismiss();
                                                        }
                                                    },
                                                    mvPreviewBean.isWallpaper());
                                            mDownloadDialog.show();

                                        }
                                    },
                                    new ChoosePriceListener() {
                                        @Override
                                        public void currentPrice(double currentPrice, int payMode) {
                                            VideoMakeActivity.this.currentPrice = currentPrice;
                                            currentPayMode = payMode;
                                        }
                                    });
                            mPreviewDialog.show();
                        }
                    })
                    .build();
            MvApi.updateByFast(mvVideoMakeBean, des)
                    .subscribe(updateFastSub);
            return;
        }
        if (isBack && mvVideoMakeBean != null) {
            // Leaving through the save dialog submits the draft with preview set to false.
            mvVideoMakeBean.setPreview(false);
        }
        CommonUtil.unSubscribeSubs(commentSub);
        commentSub = HljHttpSubscriber.buildSubscriber(this)
                .setDataNullable(true)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult<Long>>() {
                    @Override
                    public void onNext(HljHttpResult<Long> result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getStatus() == null) {
                            return;
                        }
                        // A retCode of 0 means the commit succeeded, and the data holds the new
                        // movie id. Leaving opens the MV list screen; otherwise the preview screen
                        // opens with isChange, the new id and the params.
                        if (result.getStatus()
                                .getRetCode() == 0) {
                            long moldId = result.getData();
                            if (isBack) {
                                finish();
                                Intent intent;
                                if (CommonUtil.isMerchantApp()) {
                                    intent = new Intent(VideoMakeActivity.this, MerchantWeddingMvListVideoActivity.class);
                                    intent.putExtra("arg_mv_index", 0);
                                } else {
                                    intent = new Intent(VideoMakeActivity.this, WeddingMvListVideoActivity.class);
                                    intent.putExtra("params", mWeddingSiteMvParams);
                                    intent.putExtra("arg_mv_index", 1);
                                }
                                startActivity(intent);
                                return;
                            }
                            finish();
                            String json = GsonUtil.getGsonInstance()
                                    .toJson(mvVideoMakeBean);
                            // mJson is not refreshed on this path, so isChange compares against
                            // the snapshot from setData or the last fast update.
                            final boolean isChange = !mJson.equals(json);
                            Intent intent = new Intent();
                            intent.putExtra("arg_is_change", isChange);
                            intent.putExtra("arg_movie_id", moldId);
                            intent.putExtra("arg_mv_params", mWeddingSiteMvParams);
                            intent.setClass(VideoMakeActivity.this, MvVideoPreviewActivity.class);
                            startActivity(intent);
                        } else {
                            // A non-zero retCode shows the server's message and keeps the user on
                            // this screen.
                            ToastUtil.showToast(VideoMakeActivity.this, result.getStatus()
                                    .getMsg(), 0);
                        }
                    }
                })
                .build();
        MvApi.commitMv(mvVideoMakeBean, des)
                .subscribe(commentSub);
    }

    private void useCoupon(long movieId) {
        // Spends a merchant coupon for the movie. The remaining request arguments are passed as
        // zero or null. On success the screen finishes and opens the merchant MV list on tab 0
        // with no transition animation.
        CommonUtil.unSubscribeSubs(userCouponSub);
        userCouponSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getStatus() == null) {
                            return;
                        }
                        if (result.getStatus()
                                .getRetCode() == 0) {
                            finish();
                            Intent intent = new Intent(VideoMakeActivity.this, MerchantWeddingMvListVideoActivity.class);
                            intent.putExtra("arg_mv_index", 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        } else {
                            ToastUtil.showToast(VideoMakeActivity.this, result.getStatus()
                                    .getMsg(), 0);
                        }
                    }
                })
                .build();
        MvApi.useCoupon(movieId, 0L, 0, null)
                .subscribe(userCouponSub);
    }

    private void clearCache() {
        // Stops every upload still stored by element code, then deletes the mv folder under the
        // app's private files directory.
        if (uploadSubscriptions.size() > 0) {
            for (Subscription subscription : uploadSubscriptions.values()) {
                if (subscription != null) {
                    CommonUtil.unSubscribeSubs(subscription);
                }
            }
        }
        com.dratenia.hljcommonlibrary.utils.FileUtil.deleteFolder(getFilesDir() + "/mv");
    }

    @Override
    public void templateCheck(int position) {
        // currentScenPosition is updated before the empty-list check, so it changes even when
        // there is nothing to show. Exactly one scene ends up checked.
        currentScenPosition = position;
        if (CommonUtil.isCollectionEmpty(scenesBeanList)) {
            return;
        }
        for (int i = 0; i < scenesBeanList.size(); i++) {
            if (i == position) {
                scenesBeanList.get(i)
                        .setCheck(true);
            } else {
                scenesBeanList.get(i)
                        .setCheck(false);
            }
        }
        // The video flag is recomputed from the chosen scene: true if any of its elements supports
        // video.
        currentTempSupportVideo = false;
        for (ElementsBean elementsBean : scenesBeanList.get(currentScenPosition)
                .getElements()) {
            if (elementsBean.isSupportVideo()) {
                currentTempSupportVideo = true;
                break;
            }
        }
        mvTemplateAdapter.notifyDataSetChanged();

        // The slider gets a new adapter only when the scene has break-up images. Otherwise the
        // previous scene's slider stays in place.
        if (!CommonUtil.isCollectionEmpty(scenesBeanList.get(position)
                .getBreakUpImages())) {
            mBreakUpImageList = scenesBeanList.get(position)
                    .getBreakUpImages();
            flowAdapter = new MvClipFlowAdapter(this, mBreakUpImageList, layoutType);
            sliderLayout.setPagerAdapter(flowAdapter);
            flowAdapter.setSliderLayout(sliderLayout);
        }
        if (scenesBeanList.get(position) != null && !CommonUtil.isCollectionEmpty(scenesBeanList.get(position)
                .getElements())) {
            // Elements on break-up page 0 are highlighted to match a freshly created slider, which
            // starts on its first page.
            for (int j = 0; j < scenesBeanList.get(position)
                    .getElements()
                    .size(); j++) {
                if (scenesBeanList.get(position)
                        .getElements()
                        .get(j) != null && scenesBeanList.get(position)
                        .getElements()
                        .get(j)
                        .getBreakUpimageIndex() == 0) {
                    scenesBeanList.get(position)
                            .getElements()
                            .get(j)
                            .setHighLight(true);
                } else {
                    scenesBeanList.get(position)
                            .getElements()
                            .get(j)
                            .setHighLight(false);
                }
            }
        }
        // The grid scrolls to the top and is given the scene position along with its elements, so
        // the adapter can report which scene a later tap belongs to.
        mElementRv.scrollToPosition(0);
        //该属性值用于处理  单个任务 本地展示
        mvElementAdapter.setScenPosition(position);
        mvElementAdapter.setElementList(scenesBeanList.get(position)
                .getElements());
        mvElementAdapter.notifyDataSetChanged();

    }

    @OnClick(R2.id.mChooseMusicLayout)
    void chooseMusic() {
        // Only one bottom panel is shown at a time, so the image chooser is hidden first. The
        // music panel gets the mould id and the bean's current music so it can mark the current
        // choice.
        hideImageChooseFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Any existing music fragment is removed and a new one is added on top. The top buttons
        // stay disabled until it is dismissed.
        mvCardMusicListFragment = (MvCardMusicListFragment) fragmentManager.findFragmentByTag("mv_music_choose_fragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, 0);
        if (mvCardMusicListFragment != null) {
            transaction.remove(mvCardMusicListFragment);
        }
        mvCardMusicListFragment = MvCardMusicListFragment.newInstance(0L, mouldId, mvVideoMakeBean.getMusic());
        transaction.add(R.id.container_layout, mvCardMusicListFragment, "mv_music_choose_fragment");
        mvCardMusicListFragment.setOnMusicFragmentDismiss(new MvCardMusicListFragment.OnMusicFragmentDismissListener() {
            @Override
            public void onMusicFragmentDismiss() {
                hideMusicChooseFragment();
            }
        });
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved. The back and preview buttons are disabled until the panel is dismissed.
        transaction.commitAllowingStateLoss();
        changeTopBtnClickable(false);
    }


    @Override
    public void uploadClick(int position, int scenPos) {
        // Taps on an element that is still uploading, with status 1, are ignored. The scene id, as
        // text, becomes the chooser's path name.
        ElementsBean currentElementBean = scenesBeanList.get(scenPos)
                .getElements()
                .get(position);
        if (currentElementBean.getStatus() == 1) {
            return;
        }
        String pathName = "" + scenesBeanList.get(scenPos)
                .getSceneId();
        //未上传过的素材跳转到选择图片界面
        if (!currentElementBean.isChanged()) {
            getMaxSizeJump(position, scenPos, pathName, false);
        } else {
            if (currentElementBean.getStatus() == 2 && !currentElementBean.isSecondFail()) {
                startSecondUploadSubscriber(scenPos, position);
            } else {
                getMaxSizeJump(position, scenPos, pathName, true);
            }
        }
    }

    private void changeTopBtnClickable(boolean clickable) {
        // Disables or enables both toolbar buttons and swaps their look to match. Opening a panel
        // passes false, and hiding a panel passes true.
        mBackIv.setEnabled(clickable);
        mPreviewBtn.setEnabled(clickable);
        if (clickable) {
            mPreviewBtn.setBackground(getResources().getDrawable(R.drawable.sp_r16_gradient_primary));
            mPreviewBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            mBackIv.setColorFilter(0xFFFFFFFF);
        } else {
            mPreviewBtn.setBackground(getResources().getDrawable(R.drawable.sp_r16_black3));
            mBackIv.setColorFilter(getResources().getColor(R.color.colorGray));
            mPreviewBtn.setTextColor(getResources().getColor(R.color.colorGray2));
        }
    }

    private void getMaxSizeJump(final int position, final int scenPos, final String pathName, boolean isSingleChoose) {
        // chooseList holds either the tapped element alone or every type-1 element of the scene,
        // and the video flag is set if any of them supports video. The slider pages vertically
        // only in single-choose mode.
        currentTempSupportVideo = false;
        List<ElementsBean> elementsBeans = scenesBeanList.get(scenPos)
                .getElements();
        final List<ElementsBean> chooseList = new ArrayList<>();
        if (isSingleChoose) {
            chooseList.add(elementsBeans.get(position));
        } else {
            for (ElementsBean elementsBean : elementsBeans) {
                if (elementsBean.getElementType() == 1) {
                    chooseList.add(elementsBean);
                }
            }
        }
        for (ElementsBean elementsBean : chooseList) {
            if (elementsBean.isSupportVideo()) {
                currentTempSupportVideo = true;
                break;
            }
        }
        sliderLayout.getmViewPager()
                .setIsVertical(isSingleChoose);
        // The three maxima are computed on an io thread over all elements of the scene, not just
        // the chosen ones. sorted().last() yields the largest value, and the results are zipped
        // into one ResultZip on the main thread.
        Observable.zip(Observable.from(elementsBeans)
                        .map(new Func1<ElementsBean, Integer>() {
                            @Override
                            public Integer call(ElementsBean elementsBean) {
                                return elementsBean.getLimWidth();
                            }
                        })
                        .sorted()
                        .last()
                        .onErrorReturn(new Func1<Throwable, Integer>() {
                            @Override
                            public Integer call(Throwable throwable) {
                                return 0;
                            }
                        })
                , Observable.from(elementsBeans)
                        .map(new Func1<ElementsBean, Integer>() {
                            @Override
                            public Integer call(ElementsBean elementsBean) {
                                return elementsBean.getLimHeight();
                            }
                        })
                        .sorted()
                        .last()
                        .onErrorReturn(new Func1<Throwable, Integer>() {
                            @Override
                            public Integer call(Throwable throwable) {
                                return 0;
                            }
                        })
                , Observable.from(elementsBeans)
                        .map(new Func1<ElementsBean, Integer>() {
                            @Override
                            public Integer call(ElementsBean elementsBean) {
                                return elementsBean.getVideoSecond();
                            }
                        })
                        .sorted()
                        .last()
                        .onErrorReturn(new Func1<Throwable, Integer>() {
                            @Override
                            public Integer call(Throwable throwable) {
                                return 0;
                            }
                        }), new Func3<Integer, Integer, Integer, ResultZip>() {
                    @Override
                    public ResultZip call(Integer maxWidth, Integer maxHeight, Integer maxVideoSecond) {
                        return new ResultZip(maxWidth, maxHeight, maxVideoSecond);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultZip>() {
                    @Override
                    public void call(ResultZip limits) {
                        Bundle args = new Bundle();
                        if (scenesBeanList.get(scenPos) != null && !CommonUtil.isCollectionEmpty(scenesBeanList.get(scenPos)
                                .getBreakUpImages())) {
                            args.putStringArrayList("arg_pic_list",
                                    (ArrayList) scenesBeanList.get(scenPos)
                                            .getBreakUpImages());
                        }
                        args.putString("pathName", pathName);
                        args.putInt("arg_layout_type", layoutType);
                        // The pixel limits are the maxima scaled by limProgress and truncated to
                        // int. maxSecond is converted from seconds to milliseconds, so 15 becomes
                        // 15000.
                        args.putInt("width", (int) (limits.width * limProgress));
                        args.putInt("height", (int) (limits.height * limProgress));
                        args.putBoolean("supportVideo", currentTempSupportVideo);
                        args.putInt("maxSecond", limits.videoSecond * 1000);
                        args.putInt("position", position);
                        args.putLong("arg_mould_id", mouldId);
                        args.putInt("scenPos", scenPos);
                        args.putBoolean("limitSize", true);
                        if (isSingleChoose) {
                            args.putBoolean("singleChoose", true);
                        }
                        args.putParcelableArrayList("elements", (ArrayList<? extends Parcelable>) chooseList);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The music panel is hidden and the shared index list in MvDataSingleHelp
                        // is emptied before a fresh chooser is added, replacing any earlier one
                        // with the same tag.
                        hideMusicChooseFragment();
                        //使用选择时，先清除之前的拷贝数据
                        MvDataSingleHelp.getInstance()
                                .getIndexList()
                                .clear();
                        mvImageChooseFragment = (MvImageChooseFragment) fragmentManager.findFragmentByTag(
                                "mv_image_choose_fragment");
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, 0);
                        if (mvImageChooseFragment != null) {
                            transaction.remove(mvImageChooseFragment);
                        }
                        // A fresh fragment is added each time. An existing one with the same tag
                        // is removed.
                        mvImageChooseFragment = new MvImageChooseFragment();
                        mvImageChooseFragment.setArguments(args);
                        transaction.add(R.id.container_layout, mvImageChooseFragment, "mv_image_choose_fragment");
                        mvImageChooseFragment.setOnFragmentDismissListener(new MvImageChooseFragment.OnFragmentDismissListener() {
                            @Override
                            public void onFragmentDismiss() {
                                hideImageChooseFragment();
                            }

                            @Override
                            public void onBreakUpimageIndex(int breakUpimageIndex, int scenPosition) {
                                changePicPosition(breakUpimageIndex, scenPosition);
                            }
                        });
                        transaction.commitAllowingStateLoss();
                        changeTopBtnClickable(false);
                        // The slider jumps to the first chosen element's break-up page when that
                        // page exists in the current adapter.
                        int breakUpimageIndex = chooseList.get(0)
                                .getBreakUpimageIndex();
                        if (flowAdapter != null && breakUpimageIndex < flowAdapter.getCount()) {
                            sliderLayout.setCurrentItem(breakUpimageIndex);
                        }
                    }
                });
    }

    private void changePicPosition(int breakUpimageIndex, int scenPosition) {
        // Moves the slider to the given page only when it is inside the adapter's count. The
        // chooser calls this as the user moves between elements.
        if (flowAdapter != null && breakUpimageIndex < flowAdapter.getCount()) {
            sliderLayout.setCurrentItem(breakUpimageIndex);
        }
    }

    private void hideImageChooseFragment() {
        // Only a visible chooser is hidden. Hiding it empties the shared index list and re-enables
        // the toolbar buttons, and the slider returns to horizontal paging either way.
        if (mvImageChooseFragment != null && !mvImageChooseFragment.isHidden()) {
            MvDataSingleHelp.getInstance()
                    .getIndexList()
                    .clear();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.slide_out_to_bottom);
            transaction.hide(mvImageChooseFragment);
            transaction.commitAllowingStateLoss();
            changeTopBtnClickable(true);
        }
        sliderLayout.getmViewPager()
                .setIsVertical(false);
    }

    private void hideMusicChooseFragment() {
        // Hides the music panel with the slide-out animation and re-enables the toolbar buttons,
        // but only when the panel is showing.
        if (mvCardMusicListFragment != null && !mvCardMusicListFragment.isHidden()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.slide_out_to_bottom);
            transaction.hide(mvCardMusicListFragment);
            transaction.commitAllowingStateLoss();
            changeTopBtnClickable(true);
        }
    }

    private void startSecondUploadSubscriber(final int scenPos, final int position) {

        final List<ElementsBean> chooseList = new ArrayList<>();
        // Re-uploads the file already stored in the element's output path. The upload source is
        // mvfactoryvideo for video elements and mvfactory otherwise.
        Subscription subscription = new HljFileUploadBuilder(new File(scenesBeanList.get(scenPos)
                .getElements()
                .get(position)
                .getOutPath())).from(scenesBeanList.get(scenPos)
                .getElements()
                .get(position)
                .isVideo() ? "mvfactoryvideo" : "mvfactory")
                .threadPool(true)
                .build()
                .subscribe(new Subscriber<HljUploadResult>() {
                    @Override
                    public void onStart() {
                        // onStart marks the element changed and uploading, refreshes the grid if
                        // its scene is on screen, and records the element as the only entry of
                        // chooseList. The later callbacks address it at index 0.
                        scenesBeanList.get(scenPos)
                                .getElements()
                                .get(position)
                                .setChanged(true);
                        scenesBeanList.get(scenPos)
                                .getElements()
                                .get(position)
                                .setStatus(1);
                        if (currentScenPosition == scenPos) {
                            mvElementAdapter.setElementList(scenesBeanList.get(scenPos)
                                    .getElements());
                        }
                        chooseList.add(scenesBeanList.get(scenPos)
                                .getElements()
                                .get(position));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed retry passes isSecondAction, so the element is flagged
                        // secondFail and the next tap reopens the chooser instead of retrying.
                        // While the progress dialog is up, the dialog closes and the failed scene
                        // is shown.
                        setAndRefreshData(scenPos, chooseList, 0, "", 2, true);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            ToastUtil.showToast(VideoMakeActivity.this, "图片上传失败", 0);
                            templateCheck(scenPos);
                            mTemplateRv.scrollToPosition(scenPos);
                        }
                    }

                    @Override
                    public void onNext(HljUploadResult hljUploadResult) {
                        Log.d("===hljUploadResult===", "===hljUploadResult===" + hljUploadResult.getUrl());
                        // A successful retry adds to the success count, stores the returned URL as
                        // content with status 0, and advances the progress dialog.
                        mUploadSuccessCount++;
                        setAndRefreshData(scenPos, chooseList, 0, hljUploadResult.getUrl(), 0, true);
                        updateProgress();

                    }
                });
        // Subscriber.onStart runs inside subscribe before the upload begins, so chooseList already
        // holds the element here. Any earlier upload for the same code is cancelled and replaced.
        if (uploadSubscriptions.get(chooseList.get(0)
                .getCode()) != null) {
            CommonUtil.unSubscribeSubs(uploadSubscriptions.get(chooseList.get(0)
                    .getCode()));
        }
        uploadSubscriptions.put(chooseList.get(0)
                .getCode(), subscription);
    }

    @Override
    public void onTextClick(int position, int scenPosition) {
        if (scenesBeanList.get(scenPosition) == null) {
            return;
        }
        if (scenesBeanList.get(scenPosition)
                .getElements() == null) {
            return;
        }
        if (scenesBeanList.get(scenPosition)
                .getElements()
                .get(position) == null) {
            return;
        }

        // The slider first moves to the tapped element's break-up page, when that page exists.
        int breakUpimageIndex = scenesBeanList.get(scenPosition)
                .getElements()
                .get(position)
                .getBreakUpimageIndex();
        if (flowAdapter != null && breakUpimageIndex < flowAdapter.getCount()) {
            sliderLayout.setCurrentItem(breakUpimageIndex);
        }

        int startPosition = 0;
        ArrayList<MvTextElementBean> textElementBeans = new ArrayList<>();
        List<ElementsBean> elementsBeans = scenesBeanList.get(scenPosition)
                .getElements();
        if (CommonUtil.isCollectionEmpty(elementsBeans)) {
            return;
        }
        // Every type-2 element of the scene is copied into an MvTextElementBean that carries its
        // content, template content, word size, code, break-up page and scene index for the input
        // fragment.
        for (int j = 0; j < elementsBeans.size(); j++) {
            if (elementsBeans.get(j)
                    .getElementType() == 2) {
                int wordSize = elementsBeans.get(j)
                        .getWordSize();
                String content = elementsBeans.get(j)
                        .getContent();
                String templateContent = elementsBeans.get(j)
                        .getTemplateContent();
                String code = elementsBeans.get(j)
                        .getCode();
                int breakUpIndex = elementsBeans.get(j)
                        .getBreakUpimageIndex();
                MvTextElementBean currentBean = new MvTextElementBean();
                currentBean.setContent(content);
                currentBean.setCode(code);
                currentBean.setBreakUpIndex(breakUpIndex);
                currentBean.setTemplateContent(templateContent);
                currentBean.setWordSize(wordSize);
                currentBean.setScenPosition(scenPosition);
                textElementBeans.add(currentBean);
            }
        }
        // The start position is the tapped element's place among the text elements, matched by
        // code, and stays 0 if there is no match. For elements [image, text A, image, text B],
        // tapping text B gives 1.
        if (!CommonUtil.isCollectionEmpty(textElementBeans)) {
            String code = scenesBeanList.get(scenPosition)
                    .getElements()
                    .get(position)
                    .getCode();
            if (!CommonUtil.isEmpty(code)) {
                for (int i = 0; i < textElementBeans.size(); i++) {
                    if (textElementBeans.get(i)
                            .getCode()
                            .equals(code)) {
                        startPosition = i;
                        break;
                    }
                }
            }
        }
        // The input fragment opens as a dialog. Its position changes come back through
        // onChangeTextElementPosition, and confirmed text comes back through onConfirmText.
        MvInputFragment mvInputFragment = MvInputFragment.newInstance(startPosition, scenPosition, textElementBeans);
        mvInputFragment.setOnChangeTextElmentPositionListener(this);
        mvInputFragment.show(getSupportFragmentManager(), "MvInputFragment");
    }

    public void onConfirmText(ArrayList<MvTextElementBean> textElementBeans, int position, int scenPosition) {
        if (CommonUtil.isCollectionEmpty(scenesBeanList)) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(textElementBeans)) {
            return;
        }
        if (scenesBeanList.get(scenPosition) == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(scenesBeanList.get(scenPosition)
                .getElements())) {
            return;
        }

        // Edited text is copied back onto the scene's elements by matching code, so element order
        // in the two lists does not matter. The grid and the bean's scenes are then refreshed.
        for (int j = 0; j < scenesBeanList.get(scenPosition)
                .getElements()
                .size(); j++) {
            for (int i = 0; i < textElementBeans.size(); i++) {
                if (textElementBeans.get(i) != null && scenesBeanList.get(scenPosition)
                        .getElements()
                        .get(j) != null && textElementBeans.get(i)
                        .getCode()
                        .equals(scenesBeanList.get(scenPosition)
                                .getElements()
                                .get(j)
                                .getCode())) {
                    scenesBeanList.get(scenPosition)
                            .getElements()
                            .get(j)
                            .setContent(textElementBeans.get(i)
                                    .getContent());
                }
            }
        }
        mvElementAdapter.setElementList(scenesBeanList.get(scenPosition)
                .getElements());
        mvVideoMakeBean.setScenes(scenesBeanList);
    }

    private void registerRxBusEvent() {
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            // Registered only when no live subscription exists, so repeated calls do not add
            // duplicate listeners.
            rxSubscription = RxBus.getDefault()
                    .toObservable(SelectPhotoEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<SelectPhotoEvent>() {
                        @Override
                        protected void onEvent(SelectPhotoEvent selectPhotoEvent) {
                            if (selectPhotoEvent == null) {
                                return;
                            }
                            if (CommonUtil.isCollectionEmpty(selectPhotoEvent.getElements())) {
                                return;
                            }
                            final List<ElementsBean> selectedBeanList = selectPhotoEvent.getElements();
                            // The scene is taken from the first selected code found in any scene,
                            // and falls back to 0 if none match.
                            final int scenPosition = getCurrentScenPosition(selectedBeanList);
                            List<ElementsBean> currentBeanList = scenesBeanList.get(scenPosition)
                                    .getElements();

                            // Each type-1 element whose code matches a selection takes that
                            // selection's output path and video flag. Selections without an output
                            // path leave the element unchanged.
                            for (int i = 0; i < currentBeanList.size(); i++) {
                                // 判断类型为 图片视频类型的
                                if (currentBeanList.get(i)
                                        .getElementType() == 1) {
                                    for (int j = 0; j < selectedBeanList.size(); j++) {
                                        if (currentBeanList.get(i)
                                                .getCode()
                                                .equals(selectedBeanList.get(j)
                                                        .getCode()) && !TextUtils.isEmpty(
                                                selectedBeanList.get(j)
                                                        .getOutPath())) {
                                            currentBeanList.get(i)
                                                    .setOutPath(selectedBeanList.get(j)
                                                            .getOutPath());
                                            currentBeanList.get(i)
                                                    .setVideo(selectedBeanList.get(j)
                                                            .isVideo());
                                        }
                                    }
                                }

                            }
                            scenesBeanList.get(scenPosition)
                                    .setElements(currentBeanList);

                            if (currentScenPosition == scenPosition) {
                                mvElementAdapter.setElementList(scenesBeanList.get(scenPosition)
                                        .getElements());
                            }
                            // One upload starts for each selected element, using the video source
                            // for videos. finalIndex lets the callbacks find their own selection.
                            for (int i = 0; i < selectedBeanList.size(); i++) {
                                final int finalIndex = i;
                                String from = "mvfactory";
                                if (selectedBeanList.get(i)
                                        .isVideo()) {
                                    from = "mvfactoryvideo";
                                }
                                Subscription subscription = new HljFileUploadBuilder(new File(selectedBeanList.get(i)
                                        .getOutPath())).from(from)
                                        .threadPool(true)
                                        .build()
                                        .subscribe(new Subscriber<HljUploadResult>() {
                                            @Override
                                            public void onStart() {
                                                // onStart marks the matching element as uploading
                                                // and changed. completeCount counts every type-1
                                                // element of the scene whatever its state, so the
                                                // scene's completion count equals its image element
                                                // total once any upload starts.
                                                int completeCount = 0;
                                                for (int k = 0; k < scenesBeanList.get(scenPosition)
                                                        .getElements()
                                                        .size(); k++) {
                                                    if (scenesBeanList.get(scenPosition)
                                                            .getElements()
                                                            .get(k)
                                                            .getCode()
                                                            .equals(selectedBeanList.get(finalIndex)
                                                                    .getCode())) {
                                                        scenesBeanList.get(scenPosition)
                                                                .getElements()
                                                                .get(k)
                                                                .setStatus(1);
                                                        scenesBeanList.get(scenPosition)
                                                                .getElements()
                                                                .get(k)
                                                                .setChanged(true);
                                                    }
                                                    if (scenesBeanList.get(scenPosition)
                                                            .getElements()
                                                            .get(k)
                                                            .getElementType() == 1) {
                                                        completeCount++;
                                                    }
                                                }
                                                scenesBeanList.get(scenPosition)
                                                        .setCompletionCount(completeCount);
                                                mvVideoMakeBean.setScenes(scenesBeanList);
                                                mvTemplateAdapter.notifyDataSetChanged();
                                                if (currentScenPosition == scenPosition) {
                                                    mvElementAdapter.setElementList(scenesBeanList.get(scenPosition)
                                                            .getElements());
                                                }
                                            }

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failure sets status 2 without the second-action
                                                // flag, which leaves secondFail unset so one retry
                                                // from the grid is still possible.
                                                setAndRefreshData(scenPosition,
                                                        selectedBeanList,
                                                        finalIndex,
                                                        "",
                                                        2,
                                                        false);
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    ToastUtil.showToast(VideoMakeActivity.this, "图片上传失败", 0);
                                                    templateCheck(scenPosition);
                                                    mTemplateRv.scrollToPosition(scenPosition);
                                                }
                                            }

                                            @Override
                                            public void onNext(HljUploadResult hljUploadResult) {
                                                // A success stores the returned URL as the element's
                                                // content with status 0, adds to the success count,
                                                // and advances the progress dialog if one is open.
                                                mUploadSuccessCount++;
                                                setAndRefreshData(scenPosition,
                                                        selectedBeanList,
                                                        finalIndex,
                                                        hljUploadResult.getUrl(),
                                                        0,
                                                        false);
                                                updateProgress();
                                            }
                                        });
                                // A previous upload for the same code is cancelled, so choosing
                                // again for an element replaces its pending upload.
                                if (uploadSubscriptions.get(selectedBeanList.get(i)
                                        .getCode()) != null) {
                                    CommonUtil.unSubscribeSubs(uploadSubscriptions.get(selectedBeanList.get(i)
                                            .getCode()));
                                }
                                uploadSubscriptions.put(selectedBeanList.get(i)
                                        .getCode(), subscription);

                            }
                        }
                    });
        }

        if (rxMusicSubcription == null || rxMusicSubcription.isUnsubscribed()) {
            // A chosen music path, when not empty, is written onto the bean. That changes its
            // JSON, so leaving afterwards asks to save.
            rxMusicSubcription = RxBus.getDefault()
                    .toObservable(RxMvMusicEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxMvMusicEvent>() {
                        @Override
                        protected void onEvent(RxMvMusicEvent rxMvMusicEvent) {
                            if (rxMvMusicEvent == null) {
                                return;
                            }
                            if (CommonUtil.isEmpty(rxMvMusicEvent.getCurrentMusicPath())) {
                                return;
                            }
                            mvVideoMakeBean.setMusic(rxMvMusicEvent.getCurrentMusicPath());
                        }
                    });
        }

    }

    private void updateProgress() {
        // Does nothing until the upload dialog exists. Progress is successes × 100 / total in
        // integer math: 3 of 4 gives 75, and 2 of 3 gives 66. At 100 the dialog closes and
        // previewVideo runs again to submit.
        if (progressDialog != null) {
            int progress = mUploadSuccessCount * 100 / mTotalPicCount;
            progressDialog.setTransBytes(mUploadSuccessCount);
            progressDialog.setContentLength(mTotalPicCount);
            progressDialog.setProgress(progress);
            progressDialog.onProgressChanged();
            if (progressDialog.getProgress() >= 100) {
                progressDialog.dismiss();
                previewVideo();
            }
        }
    }

    //上传结果返回后更新数据
    private void setAndRefreshData(int scenPosition,
                                   List<ElementsBean> selectedBeanList,
                                   int finalIndex,
                                   String outPath,
                                   int status,
                                   boolean isSecondAction) {
        // Applies one upload result to the matching element by code. The content is replaced only
        // on status 0 with a non-empty URL, the status and changed flag are always written, and a
        // failed retry is flagged. The scene's completion count and thumbnail are then recomputed.
        int completeCount = 0;
        String userUploadUrl = "";
        for (int k = 0; k < scenesBeanList.get(scenPosition)
                .getElements()
                .size(); k++) {
            if (scenesBeanList.get(scenPosition)
                    .getElements()
                    .get(k)
                    .getCode()
                    .equals(selectedBeanList.get(finalIndex)
                            .getCode())) {
                if (!TextUtils.isEmpty(outPath) && status == 0) {
                    scenesBeanList.get(scenPosition)
                            .getElements()
                            .get(k)
                            .setContent(outPath);
                }
                if (status == 2 && isSecondAction) {
                    scenesBeanList.get(scenPosition)
                            .getElements()
                            .get(k)
                            .setSecondFail(true);
                }
                scenesBeanList.get(scenPosition)
                        .getElements()
                        .get(k)
                        .setChanged(true);
                scenesBeanList.get(scenPosition)
                        .getElements()
                        .get(k)
                        .setStatus(status);
                if (currentScenPosition == scenPosition) {
                    mvElementAdapter.setElementList(scenesBeanList.get(scenPosition)
                            .getElements());
                }

            }
            // The completion count here includes only changed type-1 elements, so untouched images
            // are not counted.
            if (scenesBeanList.get(scenPosition)
                    .getElements()
                    .get(k)
                    .isChanged() && scenesBeanList.get(scenPosition)
                    .getElements()
                    .get(k)
                    .getElementType() == 1) {
                completeCount++;
            }
        }
        // As in setData, the first type-1 element alone decides the thumbnail. Its show content is
        // used only if its content is non-empty, and the old thumbnail is kept otherwise.
        if (!CommonUtil.isCollectionEmpty(scenesBeanList.get(scenPosition)
                .getElements())) {
            for (int k = 0; k < scenesBeanList.get(scenPosition)
                    .getElements()
                    .size(); k++) {
                if (scenesBeanList.get(scenPosition)
                        .getElements()
                        .get(k)
                        .getElementType() == 1) {
                    if (!CommonUtil.isEmpty(scenesBeanList.get(scenPosition)
                            .getElements()
                            .get(k)
                            .getContent())) {
                        userUploadUrl = scenesBeanList.get(scenPosition)
                                .getElements()
                                .get(k)
                                .getShowContent();
                    }
                    break;
                }
            }
        }
        if (!CommonUtil.isEmpty(userUploadUrl)) {
            scenesBeanList.get(scenPosition)
                    .setUserUploadPicUrl(userUploadUrl);
        }
        // The new count and the scenes are written back to the bean, and the scene list is redrawn
        // so the completion badges update.
        scenesBeanList.get(scenPosition)
                .setCompletionCount(completeCount);
        mvVideoMakeBean.setScenes(scenesBeanList);
        mvTemplateAdapter.notifyDataSetChanged();
    }

    private int getCurrentScenPosition(List<ElementsBean> list) {
        // Searches selections in order and, for each one, every scene. It returns the scene index
        // of the first code match, or 0 when no code matches. For codes [x, y] with y in scene 2
        // and x absent, it returns 2.
        int position = 0;
        for (int k = 0; k < list.size(); k++) {
            String elementCode = list.get(k)
                    .getCode();
            for (int i = 0; i < scenesBeanList.size(); i++) {

                List<ElementsBean> elementsBeanList = scenesBeanList.get(i)
                        .getElements();
                for (int j = 0; j < elementsBeanList.size(); j++) {
                    String currentElementCode = elementsBeanList.get(j)
                            .getCode();
                    if (currentElementCode.equals(elementCode)) {
                        position = i;
                        return position;
                    }

                }
            }
        }
        return position;
    }


    @Override
    public void onChangeTextElementPosition(int position) {
        // Follows the input fragment's focus onto the matching break-up page, as long as that page
        // exists.
        if (flowAdapter != null && position < flowAdapter.getCount()) {
            sliderLayout.setCurrentItem(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showUploadProgressDialog() {
        // A showing dialog is reused. A new one gets a total count of 1 and the uploading title,
        // and it shows the upload view when online or the network-error view otherwise.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogUtil.createUploadDialog(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.show();
        progressDialog.setTotalCount(1);
        progressDialog.setTitle("图片上传中...");
        if (CommonUtil.isNetworkConnected(this)) {
            progressDialog.showUploadView();
        } else {
            progressDialog.showNetworkErrorView();
        }
    }


    private void postExport() {
        // Requests export of the current movie id. The response finishes the screen, then either
        // posts the export RxEvent when params exist or opens the merchant or user MV list.
        CommonUtil.unSubscribeSubs(exportSubscriber);
        exportSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<MvVideoStatusBean>() {
                    @Override
                    public void onNext(MvVideoStatusBean data) {
                        finish();
                        if (mWeddingSiteMvParams != null) {
                            RxBus.getDefault()
                                    .post(new RxEvent(RxEvent.RxEventType.WEDDING_SITE_MV_EXPORT, null));
                        } else {
                            Intent intent;
                            if (CommonUtil.isMerchantApp()) {
                                intent = new Intent(VideoMakeActivity.this, MerchantWeddingMvListVideoActivity.class);
                                intent.putExtra("arg_mv_index", 0);
                            } else {
                                intent = new Intent(VideoMakeActivity.this, WeddingMvListVideoActivity.class);
                                intent.putExtra("params", mWeddingSiteMvParams);
                                intent.putExtra("arg_mv_index", 1);
                            }
                            startActivity(intent);
                        }
                    }
                })
                .build();
        MvApi.postVideoExport(movieId)
                .subscribe(exportSubscriber);
    }


    private void goPayOrder() {
        // The payment body carries the movie id and the chosen pay mode, plus appId and extra when
        // params exist. JSON errors are ignored, and the body is posted to the movie pay path on
        // the HTTP host.
        JSONObject json = new JSONObject();
        try {
            json.put("movieId", movieId);
            json.put("payMode", currentPayMode);
            if (mWeddingSiteMvParams != null) {
                json.put("appId", mWeddingSiteMvParams.getAppId());
                json.put("extra", mWeddingSiteMvParams.getExtra());
            }
        } catch (JSONException ignored) {
        }
        String path = HljHttp.getHOST() + "mvfactory/appApi/movie/pay";
        if (paySubscriber == null) {
            paySubscriber = new RxBusSubscriber<PayRxEvent>() {
                @Override
                protected void onEvent(PayRxEvent payRxEvent) {
                    // Only PAY_SUCCESS is acted on. It finishes the screen and posts the export
                    // event, or opens the user MV list on tab 1.
                    switch (payRxEvent.getType()) {
                        case PAY_SUCCESS:
                            finish();
                            if (mWeddingSiteMvParams != null) {
                                RxBus.getDefault()
                                        .post(new RxEvent(RxEvent.RxEventType.WEDDING_SITE_MV_EXPORT, null));
                            } else {
                                Intent intent = new Intent(VideoMakeActivity.this, WeddingMvListVideoActivity.class);
                                intent.putExtra("params", mWeddingSiteMvParams);
                                intent.putExtra("arg_mv_index", 1);
                                startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                }

            };
        }
        PayConfig.Builder builder = new PayConfig.Builder(this);
        // Pay types come from a router service. When that service is not available, no payment
        // starts.
        this.payTypesService = ((PayTypesService) ARouter.getInstance()
                .build("/app_service/pay_type_pay_agent")
                .navigation(this));
        if (payTypesService == null) {
            return;
        }
        builder.payAgents(payTypesService.payTypes(this), HljMv.getPayAgents());
        // A price that is not positive is sent as 0, so paying before the dialog has reported a
        // price sends 0.
        builder.params(json)
                .path(path)
                .price(currentPrice > 0 ? currentPrice : 0)
                .subscriber(paySubscriber)
                .build()
                .pay();
    }

    private void downLoadRequest(String downPath, boolean wallPaper) {
        // 显示进度对话框
        showDownLoadProgressDialog(wallPaper);
        CommonUtil.unSubscribeSubs(downloadSubscription);
        downloadSubscription = new HljDownloadApi(downPath, new HljDownloadListener() {
            //下载进度
            @Override
            public void onProgress(long currentRead, long contentLength, boolean done) {
                if (progressDialog != null) {
                    Log.d("==contentLength==", contentLength + "");
                    progressDialog.setContentLength(contentLength);
                    progressDialog.setTransBytes(currentRead);
                }
            }
        }).download(downPath,
                FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                        downPath)
                        .getAbsolutePath())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File tempFile) {
                        // A media-scan broadcast makes the saved video visible in the gallery. For
                        // wallpaper requests, the current wallpaper is cleared and the file is
                        // copied for the live wallpaper.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(tempFile);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        ToastUtil.showToast(VideoMakeActivity.this, "保存成功:" + tempFile.getAbsolutePath(), 0);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (wallPaper) {
                            try {
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(VideoMakeActivity.this);
                                wallpaperManager.clear();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            copyFile(tempFile.getAbsolutePath(),
                                    new File(FileUtil.getDCIMCameraDir(), "hlj_wallpaper").getAbsolutePath());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showToast(VideoMakeActivity.this, "下载失败", 0);
                    }
                });
    }

    public void copyFile(final String oldPath, final String newPath) {
        // Copies on an io thread through a fixed-size buffer. true is emitted only when the source
        // exists and the copy finishes; a missing source or an exception completes without a
        // value, so the wallpaper picker opens only after a real copy.
        progressBar.setVisibility(View.VISIBLE);
        CommonUtil.unSubscribeSubs(copySubscription);
        copySubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    int bytesum = 0;
                    int byteread;
                    File oldFile = new File(oldPath);
                    if (oldFile.exists()) { //文件存在时
                        try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                             FileOutputStream fs = new FileOutputStream(newPath)) {
                            byte[] buffer = new byte[1444];
                            while ((byteread = inStream.read(buffer)) != -1) {
                                bytesum += byteread; //字节数 文件大小
                                System.out.println(bytesum);
                                fs.write(buffer, 0, byteread);
                            }
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    System.out.println("复制单个文件操作出错");
                    e.printStackTrace();
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        progressBar.setVisibility(View.GONE);
                        setToWallPaper(VideoMakeActivity.this);
                    }
                });
    }

    private void setToWallPaper(Context context) {

        // Opens the system live-wallpaper change screen with VideoLiveWallpaper preselected as the
        // component.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoLiveWallpaper.class));

        context.startActivity(intent);
    }

    public static void copy(String text, Context context) {
        // Puts the trimmed text on the clipboard and confirms with a toast. Being static, it needs
        // the caller's context.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
        ToastUtil.showToast(context, "复制成功", 0);
    }

    private void showDownLoadProgressDialog(boolean wallPaper) {
        // A showing dialog is reused. Dismissing the dialog cancels the download, and the title
        // names either wallpaper generation or video download.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogUtil.createUploadDialog(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CommonUtil.unSubscribeSubs(downloadSubscription);
            }
        });
        progressDialog.show();
        progressDialog.setTotalCount(1);
        if (wallPaper) {
            progressDialog.setTitle("动态壁纸生成中...");
        } else {
            progressDialog.setTitle("视频下载中...");
        }

        if (CommonUtil.isNetworkConnected(this)) {
            progressDialog.showUploadView();
        } else {
            progressDialog.showNetworkErrorView();
        }
    }

}
