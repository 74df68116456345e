/*
 * Lets the user write a new diary or edit an existing one. It loads the diary when an id is given,
 * together with the stage list and one banner poster, shows the content items in a RecyclerView
 * through CreateDiaryAdapter, and saves or publishes through DiaryApi. Saving runs in a fixed
 * order: checkDiaryData validates and counts photos, upLoadPhotos uploads only the local photos
 * behind a progress dialog, and saveOrPublishDiary then sends the request. The adapter reports the
 * focused EditText and photo item back through listener callbacks, which the emoji panel and the
 * image chooser results then act on. Unsaved changes are found by comparing a Gson snapshot of
 * diaryDetail, taken after each load or save, with a fresh one on back press.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.CreateDiaryAdapter;
import com.dratenia.hljdiarylibrary.adapter.viewholder.BaseAddDiaryItemViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CreateDiaryTitleViewHolder;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljdiarylibrary.util.ScanDialogHelper;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljemojilibrary.adapters.EmojiPagerAdapter;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HorizontalPhotoListUploadUtil;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.views.activities.ImageChooserActivity;
import com.slider.library.Indicators.CirclePageIndicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.internal.util.SubscriptionList;

/**
 * Reachable under this router path. The four id extras are read both by the router injector and
 * again in initValue.
 */
@Route(path = "/diary_lib/create_diary_activity", extras = 1)
public class CreateDiaryActivity extends HljBaseNoBarActivity implements
        OnContentItemMediaClickListener, CreateDiaryAdapter.OnScrollFocusListener,
        BaseAddDiaryItemViewHolder.OnFocusEditListener, CreateDiaryTitleViewHolder
                .OnFocusTitleEditListener,
        EmojiPagerAdapter.OnFaceItemClickListener {

    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Id of the diary being edited; 0 selects the new-diary branch of initLoad. Before each
     * preview or save it is overwritten from diaryDetail, so it follows the server's id once a
     * save has returned one.
     */
    @Autowired(name = "diary_id", required = true)
    long id;
    /**
     * Selected stage id. Before preview, save and the change check it is refreshed from whichever
     * DiaryStage has isSelect set. After loading, it is used to preselect the matching stage.
     */
    @Autowired(name = "stage_id", required = true)
    long stageId;
    /**
     * Not used on this screen except to be passed, with markId, to DiaryApi.saveOrUpdateDiaryObb.
     */
    @Autowired(name = "community_activity_id", required = true)
    long communityActivityId;
    @Autowired(name = "mark_id", required = true)
    long markId;
    private ContentItem addPhotoItem;            // 保存当前焦点正在添加图片的Item
    private ContentItem editPhotoItem;            // 保存当前焦点正在替换图片的Item
    /**
     * Target of notifyItemChanged when a replacement photo comes back with request code 3.
     */
    private int editPhotoPosition;    // 保存当前焦点正在替换图片在集合中的位置
    /**
     * Copied from diaryDetail in checkDiaryData and in preview. saveOrPublishDiary sends this
     * copy, not the detail's live title.
     */
    private String title;
    /**
     * The adapter holds this same list object through setDiaryStages, so the loaders clear and
     * refill it instead of assigning a new list.
     */
    private List<DiaryStage> diaryStages;
    private City city;
    /**
     * Also handed to the adapter. It is replaced by the server's copy after a load or a successful
     * save, and each time it is given to the adapter again.
     */
    private DiaryDetail diaryDetail;

    public InputMethodManager imm;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.bottom_line_layout)
    View bottomLineLayout;
    @BindView(R2.id.btn_add_photo)
    TextView btnAddPhoto;
    @BindView(R2.id.btn_publish)
    Button btnPublish;
    @BindView(R2.id.btn_add_emoji)
    ImageButton btnAddEmoji;
    @BindView(R2.id.btn_back)
    TextView btnBack;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.tv_preview)
    TextView tvPreview;
    @BindView(R2.id.tv_add_emoji)
    TextView tvAddEmoji;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R2.id.action_holder_layout)
    RelativeLayout actionHolderLayout;
    @BindView(R2.id.root_view)
    View rootView;
    @BindView(R2.id.immLayout)
    RelativeLayout immLayout;
    @BindView(R2.id.faceLayout)
    LinearLayout faceLayout;
    @BindView(R2.id.facePager)
    ViewPager facePager;
    @BindView(R2.id.flowIndicator)
    CirclePageIndicator flowIndicator;
    @BindView(R2.id.tv_scan)
    TextView tvScan;

    @BindView(R2.id.diary_edit_poster_view)
    RelativeLayout diaryEditPosterView;
    @BindView(R2.id.img_close)
    ImageView imgClose;

    @BindView(R2.id.img_diary_edit_poster)
    ImageView imgDiaryEditPoster;

    @BindView(R2.id.menu_layout)
    FrameLayout menuLayout;

    /**
     * Set by both the content and the title focus callbacks. Emoji input and photo insertion act
     * on it, and emoji clicks are ignored while it is null.
     */
    private EditText etContent;  // 保存当前焦点文字输入框
    /**
     * Y of the last ACTION_DOWN on the list. It is compared on ACTION_UP to tell a vertical drag
     * of more than 150 pixels from a tap.
     */
    private float oldY = 0f;
    /**
     * Set by the root layout listener when the root's height falls below 80% of the window's
     * height.
     */
    private boolean isShowImm;
    private boolean isShowEmoji;
    /**
     * True only while a poster with a path is loaded and has not been closed. show/hidePosterView
     * honour it, so toggling the keyboard does not bring back a closed banner.
     */
    private boolean isShowPoster;
    /**
     * Mode of the current request, chosen in checkDiaryData and read again when the save response
     * arrives.
     */
    private boolean isPublish;
    /**
     * Set when the scan click needs a save first. The save-success handler then opens the scan
     * dialog and clears the flag.
     */
    private boolean isShowScan;

    /**
     * Replaced on each upload attempt. Dismissing the progress dialog unsubscribes whatever list
     * is current.
     */
    private SubscriptionList uploadSubs;
    private HljHttpSubscriber saveOrPublishSub, initSub;
    private Subscription rxBusSub;

    private HljHorizontalProgressDialog progressDialog;
    private CreateDiaryAdapter adapter;
    private ArrayList<Photo> localPhotos;
    /**
     * Number of type-3 items in the last checked content, whether local or remote. The progress
     * dialog counts one extra step for the diary request.
     */
    private int totalCount;

    /**
     * Baseline that isModifyDiary compares against. It is rewritten only by updateJson, after a
     * load or a successful save.
     */
    private String oldJsonString;
    private ScanDialogHelper scanDialogHelper;
    /**
     * The scan entry is shown only when this is non-empty, and ScanDialogHelper receives it.
     */
    private String editDiaryUrl;

    /**
     * The order matters. Views are bound before initValue touches tvScan. initValue creates the
     * adapter and reads the city before initView attaches the adapter and initLoad requests the
     * banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_bride_diary);
        ButterKnife.bind(this);
        setActionBarPadding(actionHolderLayout);
        setSwipeBackEnable(false);
        initValue();
        initView();
        initWidget();
        initLoad();
        registerRxBus();
    }

    /**
     * Rereads the four extras with 0 as the default, so a missing extra ends up as 0 whatever the
     * router injector left.
     */
    private void initValue() {
        if (getIntent() != null) {
            id = getIntent().getLongExtra("diary_id", 0);
            stageId = getIntent().getLongExtra("stage_id", 0);
            communityActivityId = getIntent().getLongExtra("community_activity_id", 0);
            markId = getIntent().getLongExtra("mark_id", 0);
        }
        editDiaryUrl = "diary.example";
        // Hides the scan entry when there is no URL to hand to the scan dialog.
        tvScan.setVisibility(CommonUtil.isEmpty(editDiaryUrl) ? View.GONE : View.VISIBLE);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Supplies the city id for the banner requests in initLoad.
        city = LocationSession.getInstance()
                .getCity(this);
        diaryDetail = new DiaryDetail();
        diaryStages = new ArrayList<>();
        localPhotos = new ArrayList<>();

        // The activity receives the focus, title-focus, media-click and scroll callbacks. The
        // adapter gets the same diaryDetail and stage list objects that this activity later
        // mutates.
        adapter = new CreateDiaryAdapter(this);
        adapter.setOnFocusEditListener(this);
        adapter.setOnFocusTitleEditListener(this);
        adapter.setOnContentItemMediaClickListener(this);
        adapter.setOnScrollFocusListener(this);
        adapter.setDiaryDetail(diaryDetail);
        adapter.setDiaryStages(diaryStages);
    }

    /**
     * Change animations are turned off so that notifyItemChanged after a photo replacement redraws
     * the row in place instead of cross-fading it.
     */
    private void initView() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Each emoji cell is one seventh of the screen width minus 20dp, and the pager is three cells
     * tall plus 20dp. For example, a 1110px-wide screen where 20dp is 60px gives (1110 - 60) / 7 =
     * 150 per cell and a pager of 150 * 3 + 60 = 510px.
     */
    private void initWidget() {
        int screenW = Math.round((CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 20)) /
                7);
        facePager.getLayoutParams().height = Math.round(screenW * 3 + CommonUtil.dp2px(this, 20));
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(this, screenW, this);
        facePager.setAdapter(adapter);
        // Page tags are the face map's keys, in that map's iteration order.
        adapter.setTags(new ArrayList<>(EmojiUtil.getFaceMap(this)
                .keySet()));
        flowIndicator.setViewPager(facePager);

        // Keyboard detection. The check runs only when the root's bottom changes between two
        // non-zero values, and then the root's height divided by the decor view's height decides.
        // For example, a 1400px root in a 2000px window gives 0.7, which is below 0.8, so the
        // keyboard counts as shown.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft, int oldTop, int oldRight, int oldBottom) {
                //判断软键盘是否显示
                if (bottom != 0 && oldBottom != 0 && bottom != oldBottom) {
                    int screenHeight = getWindow().getDecorView()
                            .getHeight();
                    double rate = (double) (bottom - top) / screenHeight;
                    isShowImm = rate < 0.8;
                    // While the keyboard is up, the emoji menu is hidden, the toolbar strip is
                    // shown above the keyboard and the poster is hidden.
                    if (isShowImm) {
                        menuLayout.setVisibility(View.GONE);
                        btnAddEmoji.setImageResource(R.mipmap.icon_face_gray);
                        tvAddEmoji.setVisibility(View.VISIBLE);
                        immLayout.setVisibility(View.VISIBLE);
                        bottomLineLayout.setVisibility(View.VISIBLE);
                        bottomLayout.requestLayout();
                        hidePosterView();
                    } else {
                        // Keyboard closed. If the emoji button asked for the panel, the panel
                        // takes the keyboard's place. Otherwise the toolbar strip hides and the
                        // poster returns if it is still open.
                        if (isShowEmoji) {
                            menuLayout.setVisibility(View.VISIBLE);
                            btnAddEmoji.setImageResource(R.mipmap.icon_keyboard_round_gray);
                            tvAddEmoji.setVisibility(View.GONE);
                            immLayout.setVisibility(View.VISIBLE);
                            bottomLineLayout.setVisibility(View.VISIBLE);
                            hidePosterView();
                        } else {
                            immLayout.setVisibility(View.GONE);
                            bottomLineLayout.setVisibility(View.GONE);
                            showPosterView();
                        }
                        bottomLayout.requestLayout();
                    }
                }
            }
        });

        // Tapping outside the editors closes both the keyboard and the emoji panel.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                hideBottomView();
            }
        });

        // Returning false keeps normal list scrolling. Only a vertical move of more than 150
        // pixels between down and up closes the keyboard or emoji panel.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://点击松开时
                        if (Math.abs(event.getY() - oldY) > 150.0) {
                            hideBottomView();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        oldY = event.getY();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing while an earlier load is still subscribed. With a diary id it zips the detail,
     * stages and banner requests; without one it zips only stages and banner. The banner request
     * turns any error into null so a failed banner does not fail the zip. The detail and stage
     * requests have no such fallback, so their errors reach initSub.
     */
    private void initLoad() {

        if (initSub == null || initSub.isUnsubscribed()) {
            if (id != 0) {
                Observable<DiaryDetail> diaryDetailObb = DiaryApi.getEditiaryDetail(id);
                Observable<List<DiaryStage>> stageObb = DiaryApi.getStagesObb();
                Observable<PosterData> posterObb = CommonApi.getBanner(this,
                        1046L,
                        city.getCid())
                        .onErrorReturn(new Func1<Throwable, PosterData>() {
                            @Override
                            public PosterData call(Throwable throwable) {
                                return null;
                            }
                        });

                Observable observable = Observable.zip(diaryDetailObb,
                        stageObb,
                        posterObb,
                        new Func3<DiaryDetail, List<DiaryStage>, PosterData, ResultZip>() {
                            @Override
                            public ResultZip call(
                                    DiaryDetail diaryDetail,
                                    List<DiaryStage> diaryStages,
                                    PosterData posterCMSData) {
                                ResultZip resultZip = new ResultZip();
                                resultZip.diaryDetail = diaryDetail;
                                resultZip.diaryStages = diaryStages;
                                // posters stays null when the banner request failed. Otherwise it
                                // holds the posters taken from the floors under this key.
                                resultZip.posters = posterCMSData == null ? null : PosterUtil.getPosterList(posterCMSData.getFloors(),
                                        "BRIDE_DIARY_EDIT_BANNER",
                                        false);
                                return resultZip;
                            }

                        });
                initSub = HljHttpSubscriber.buildSubscriber(this)
                        .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                            @Override
                            public void onNext(ResultZip resultZip) {

                                diaryDetail = resultZip.diaryDetail;
                                // The stage stored on the server replaces any stage_id passed in
                                // the intent.
                                stageId = diaryDetail.getStageId();
                                adapter.setDiaryDetail(diaryDetail);
                                adapter.setContentItems(diaryDetail.getContents());
                                // The snapshot is taken before the stage list is filled. On a
                                // first load updateJson finds no selected stage and keeps the
                                // detail's own stageId.
                                updateJson();
                                if (resultZip.diaryStages != null) {
                                    diaryStages.clear();
                                    diaryStages.addAll(resultZip.diaryStages);
                                    // Marks only the first stage whose id matches. If none
                                    // matches, no stage is preselected.
                                    for (DiaryStage stage : diaryStages) {
                                        if (stage.getId() == stageId) {
                                            stage.setSelect(true);
                                            break;
                                        }
                                    }
                                }
                                setPosterView(resultZip.posters);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setProgressBar(progressBar)
                        .setContentView(recyclerView)
                        .build();
                observable.subscribe(initSub);
            } else {

                Observable<List<DiaryStage>> stageObb = DiaryApi.getStagesObb();
                Observable<PosterData> posterObb = CommonApi.getBanner(this,
                        1046L,
                        city.getCid())
                        .onErrorReturn(new Func1<Throwable, PosterData>() {
                            @Override
                            public PosterData call(Throwable throwable) {
                                return null;
                            }
                        });
                initSub = HljHttpSubscriber.buildSubscriber(this)
                        .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                            @Override
                            public void onNext(ResultZip resultZip) {

                                if (resultZip.diaryStages != null) {
                                    diaryStages.clear();
                                    diaryStages.addAll(resultZip.diaryStages);
                                    for (DiaryStage stage : diaryStages) {
                                        if (stage.getId() == stageId) {
                                            stage.setSelect(true);
                                            break;
                                        }
                                    }
                                }
                                // For a new diary the baseline snapshot is taken after the adapter
                                // is given no content items and after the stage preselection.
                                // isModifyDiary therefore reports changes against this empty
                                // starting state.
                                adapter.setContentItems(null);
                                updateJson();
                                setPosterView(resultZip.posters);
                                adapter.notifyDataSetChanged();

                            }
                        })
                        .setProgressBar(progressBar)
                        .setContentView(recyclerView)
                        .build();
                Observable observable = Observable.zip(stageObb,
                        posterObb,
                        new Func2<List<DiaryStage>, PosterData, ResultZip>() {
                            @Override
                            public ResultZip call(
                                    List<DiaryStage> diaryStages,
                                    PosterData posterCMSData) {
                                ResultZip resultZip = new ResultZip();
                                resultZip.posters = posterCMSData == null ? null : PosterUtil.getPosterList(posterCMSData.getFloors(),
                                        "BRIDE_DIARY_EDIT_BANNER",
                                        false);
                                resultZip.diaryStages = diaryStages;
                                return resultZip;
                            }
                        });
                observable.subscribe(initSub);
            }
        }
    }

    /**
     * Shows only the first poster. The image height is 50/375 of the screen width; for example, a
     * 1080px-wide screen gives 1080 * 50 / 375 = 144px.
     */
    private void setPosterView(final List<Poster> posters) {

        if (CommonUtil.isCollectionEmpty(posters)) {
            diaryEditPosterView.setVisibility(View.GONE);
            isShowPoster = false;
            return;
        }
        ViewGroup.LayoutParams layoutParams = imgDiaryEditPoster.getLayoutParams();
        layoutParams.height = CommonUtil.getDeviceSize(this).x * 50 / 375;

        // The view is made visible first and hidden again below when the first poster has no path.
        // Glide still loads whatever path is given.
        diaryEditPosterView.setVisibility(View.VISIBLE);
        final Poster poster = posters.get(0);
        if (CommonUtil.isEmpty(poster.getPath())) {
            diaryEditPosterView.setVisibility(View.GONE);
            isShowPoster = false;
        } else {
            isShowPoster = true;
        }
        Glide.with(this)
                .load(poster.getPath())
                .into(imgDiaryEditPoster);

        // Closing clears isShowPoster, so later keyboard changes leave the banner hidden until
        // setPosterView runs again.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                isShowPoster = false;
                diaryEditPosterView.setVisibility(View.GONE);
            }
        });

        imgDiaryEditPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The jump service is looked up by router path on each click. If none is found,
                // the click does nothing more.
                BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(CreateDiaryActivity.this);
                if (service != null) {
                    service.bannerJump(CreateDiaryActivity.this, poster, null);
                }
            }
        });
    }

    /**
     * Lets the adapter bring a focused row into view.
     */
    @Override
    public void onScrollFocus(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Request 1 (add photos, up to 9) wraps each chosen photo in a type-3 item and lets the
     * adapter insert them relative to addPhotoItem and the focused EditText. Request 3 (replace,
     * limit 1) puts the first chosen photo into editPhotoItem, resets that item's id to 0 and
     * redraws only its row. Cancelled results and null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:

                    List<Photo> photos = data.getParcelableArrayListExtra("selectedPhotos");
                    List<ContentItem> contentItems = new ArrayList<>();
                    if (!CommonUtil.isCollectionEmpty(photos)) {
                        for (int i = 0; i < photos.size(); i++) {
                            Photo photo = photos.get(i);
                            ContentItem contentItem = new ContentItem();
                            contentItem.setType(3);
                            contentItem.setPhoto(photo);
                            contentItems.add(contentItem);
                        }
                        adapter.addPhotoItems(addPhotoItem, contentItems, etContent);

                    }
                    break;
                case 3:
                    List<Photo> photos1 = data.getParcelableArrayListExtra("selectedPhotos");
                    if (!CommonUtil.isCollectionEmpty(photos1) && editPhotoItem != null) {
                        Photo photo = photos1.get(0);
                        editPhotoItem.setId(0);
                        editPhotoItem.setPhoto(photo);
                        adapter.notifyItemChanged(editPhotoPosition);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a bottom menu whose LinkedHashMap keeps insertion order. The first entry appears only
     * for type-3 items and opens the chooser with limit 1 under request code 3, remembering the
     * item and position. The second entry, present for every item, deletes it through the adapter.
     */
    @Override
    public void onMediaClick(final int position, final ContentItem item) {
        if (item == null) {
            return;
        }
        LinkedHashMap<String, View.OnClickListener> menuMap = new LinkedHashMap<>();
        if (item.getType() == 3) {
            menuMap.put("替换", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    editPhotoItem = item;
                    editPhotoPosition = position;
                    Intent intent = new Intent(CreateDiaryActivity.this, ImageChooserActivity.class);
                    intent.putExtra("limit", 1);
                    startActivityForResult(intent, 3);

                }
            });
        }

        menuMap.put("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                adapter.deleteMedia(item);
            }
        });
        Dialog dialog = DialogUtil.createBottomMenuDialog(this, menuMap, null);
        dialog.show();
    }

    /**
     * A back press first closes the keyboard or emoji panel. Otherwise the screen leaves directly
     * unless isModifyDiary finds a difference. In that case a dialog asks: the first button only
     * records the click and stays, the second leaves.
     */
    @Override
    public void onBackPressed() {
        if (isShowImm || isShowEmoji) {
            hideBottomView();
            return;
        }
        if (!isModifyDiary()) {
            super.onBackPressed();
        } else {
            DialogUtil.createDoubleButtonDialog(this, "日记尚未保存，是否继续编辑?", "是", "直接退出", new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            CreateDiaryActivity.super.onBackPressed();
                        }
                    })
                    .show();
        }

    }


    @OnClick(R2.id.btn_back)
    public void onBtnBackClicked() {
        onBackPressed();
    }

    /**
     * Opens a preview without saving. It copies id, title and the selected stage, and writes all
     * the adapter's items into diaryDetail. Emptiness is checked on the filtered list, so a diary
     * with a title and at least one non-empty item opens DiaryDetailActivity with isPreview set.
     */
    @OnClick(R2.id.tv_preview)
    public void onTvPreviewClicked() {
        id = diaryDetail.getId();
        title = diaryDetail.getTitle();
        String stageTitle = null;
        for (DiaryStage stage : diaryStages) {
            if (stage.isSelect()) {
                stageId = stage.getId();
                stageTitle = stage.getTitle();
                break;
            }
        }
        diaryDetail.setContents(adapter.getContentItems());
        if (CommonUtil.isEmpty(title)) {
            ToastUtil.showToast(this, "请填写标题", 0);
            return;
        }
        if (CommonUtil.isCollectionEmpty(getNoEmptyItems())) {
            ToastUtil.showToast(this, "请填写正文", 0);
            return;
        }

        // When the detail has no author, or an author with id 0, a display author is built from
        // the logged-in user. If nobody is logged in, the user stays unset.
        if (diaryDetail.getUser() == null || diaryDetail.getUser()
                .getId() == 0) {
            CustomerUser customerUser = (CustomerUser) UserSession.getInstance()
                    .getUser(this);
            if (customerUser != null) {
                DiaryGuideAuthor author = new DiaryGuideAuthor();
                author.setName(customerUser.getNick());
                author.setAvatar(customerUser.getAvatar());
                author.setSpecialty(customerUser.getSpecialty());
                author.setMember(customerUser.getMember());
                author.setWeddingDay(customerUser.getWeddingDay());
                author.setIsPending(customerUser.getIsPending());
                author.setGender(customerUser.getGender());
                diaryDetail.setUser(author);
            }
        }

        diaryDetail.setStageId(stageId);
        diaryDetail.setStageTitle(stageTitle);

        Intent intent = new Intent(this, DiaryDetailActivity.class);
        intent.putExtra("diary_detail", diaryDetail);
        intent.putExtra("isPreview", true);
        startActivity(intent);

    }

    /**
     * With no title yet, the scan dialog opens at once and nothing is saved. Otherwise the diary
     * is saved as a draft first, and isShowScan makes the save-success handler open the dialog.
     */
    @OnClick(R2.id.tv_scan)
    public void onTvScanClicked() {
        isShowScan = true;
        if (diaryDetail == null || CommonUtil.isEmpty(diaryDetail.getTitle())) {
            isShowScan = false;
            onShowScanDialog();
        } else {
            checkDiaryData(false);
        }

    }

    @OnClick(R2.id.tv_save)
    public void onTvSaveClicked() {
        checkDiaryData(false);
    }

    @OnClick(R2.id.btn_publish)
    public void onBtnPublishClicked() {
        checkDiaryData(true);
    }

    /**
     * The helper is created on first use and reused afterwards.
     */
    private void onShowScanDialog() {
        if (CommonUtil.isEmpty(editDiaryUrl)) {
            return;
        }
        if (scanDialogHelper == null) {
            scanDialogHelper = new ScanDialogHelper(this, progressBar, editDiaryUrl);
        }
        scanDialogHelper.getThirdBind();
    }

    /**
     * Sets isPublish, copies id, title and the selected stage, and counts photos through
     * initLocalPhotos before any validation. A missing title stops both modes. Publishing also
     * needs at least one non-empty item. With no photos it asks first: "upload" returns to editing
     * and refreshes the last content view after 100 ms, while "publish anyway" continues to the
     * upload. A draft save goes straight to upload.
     */
    private void checkDiaryData(boolean isPublish) {
        this.isPublish = isPublish;
        List<ContentItem> items = getNoEmptyItems();
        id = diaryDetail.getId();
        title = diaryDetail.getTitle();
        for (DiaryStage stage : diaryStages) {
            if (stage.isSelect()) {
                stageId = stage.getId();
                break;
            }
        }
        diaryDetail.setStageId(stageId);
        initLocalPhotos(items);
        if (CommonUtil.isEmpty(title)) {
            ToastUtil.showToast(this, "请填写标题", 0);
            return;
        }
        if (isPublish) {
            if (CommonUtil.isEmpty(title)) {
                ToastUtil.showToast(this, "请填写标题", 0);
            } else if (CommonUtil.isCollectionEmpty(items)) {
                ToastUtil.showToast(this, "请填写正文", 0);
            } else if (totalCount == 0) {
                DialogUtil.createDoubleButtonDialog(this,
                        "申请精选日记，至少需要1张图，是否上传?",
                        "上传",
                        "直接发布",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HljViewTracker.fireViewClickEvent(view);
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.refreshLastContentView();
                                    }
                                }, 100L);

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HljViewTracker.fireViewClickEvent(view);
                                upLoadPhotos();
                            }
                        }

                ).show();
            } else {
                upLoadPhotos();
            }
        } else {
            upLoadPhotos();
        }

    }

    /**
     * Returns true when the current state serializes differently from oldJsonString. As a side
     * effect it writes the selected stage and the adapter's items into diaryDetail and updates
     * stageId. It returns false when diaryDetail is null.
     */
    private boolean isModifyDiary() {
        if (!CommonUtil.isCollectionEmpty(diaryStages)) {
            for (DiaryStage stage : diaryStages) {
                if (stage.isSelect()) {
                    stageId = stage.getId();
                    break;
                }
            }
        }
        if (diaryDetail != null) {
            diaryDetail.setStageId(stageId);
            diaryDetail.setContents(adapter.getContentItems());
            String jsonString = GsonUtil.getGsonInstance()
                    .toJson(diaryDetail);
            return !TextUtils.equals(oldJsonString, jsonString);
        }
        return false;
    }

    /**
     * Records the baseline for isModifyDiary. It serializes the same fields in the same way as
     * isModifyDiary, so an untouched diary compares equal.
     */
    private void updateJson() {
        for (DiaryStage stage : diaryStages) {
            if (stage.isSelect()) {
                stageId = stage.getId();
                break;
            }
        }
        diaryDetail.setStageId(stageId);
        diaryDetail.setContents(adapter.getContentItems());
        oldJsonString = GsonUtil.getGsonInstance()
                .toJson(diaryDetail);
    }

    /**
     * Toggles the emoji panel. With the keyboard up, the flag is set before hiding the keyboard so
     * the layout listener swaps in the panel. With the panel already up, the flag is cleared and
     * the keyboard is toggled back on; the layout listener then hides the panel.
     */
    @OnClick({
            R2.id.btn_add_emoji, R2.id
            .tv_add_emoji
    })
    public void onBtnAddEmojiClicked() {
        if (isShowImm) {
            isShowEmoji = true;
            hideKeyboard(null);
        } else {
            if (!isShowEmoji) {
                isShowEmoji = true;
                menuLayout.setVisibility(View.VISIBLE);
                btnAddEmoji.setImageResource(R.mipmap.icon_keyboard_round_gray);
                tvAddEmoji.setVisibility(View.GONE);
            } else {
                isShowEmoji = false;
                showKeyboard();
            }
        }
    }


    /**
     * Closes the keyboard and emoji panel, then lets the user pick up to 9 photos under request
     * code 1.
     */
    @OnClick(R2.id.btn_add_photo)
    public void onBtnAddPhotoClicked() {
        hideBottomView();
        Intent intent = new Intent(this, ImageChooserActivity.class);
        intent.putExtra("limit", 9);
        startActivityForResult(intent, 1);
    }

    /**
     * Same effect as tapping the root view.
     */
    @OnClick(2131428960)
    public void onEditCompleteClicked() {
        hideBottomView();
    }

    //表情点击回调
    @Override
    public void onFaceItemClickListener(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        // The adapter item is the face tag. The tag "delete" is handed to
        // EmojiUtil.deleteTextOrImage. Any other tag is inserted at the cursor, or replaces the
        // selected range when there is one.
        if(etContent == null){
            return;
        }
        String s = (String) parent.getAdapter()
                .getItem(position);
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("delete")) {
                EmojiUtil.deleteTextOrImage(etContent);
            } else {
                StringBuilder sb = new StringBuilder(s);
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                if (start == end) {
                    etContent.getText()
                            .insert(start, sb);
                } else {
                    etContent.getText()
                            .replace(start, end, sb);
                }
            }
        }
    }


    /**
     * Copies the adapter's items and drops each one that is neither type 3 nor type 20 and has
     * empty text. i is decremented after a removal so the element that shifts into that slot is
     * still checked. For example, [text "a", text "", type 3] becomes [text "a", type 3].
     */
    private List<ContentItem> getNoEmptyItems() {
        List<ContentItem> items = new ArrayList<>();
        items.clear();
        items.addAll(adapter.getContentItems());
        for (int i = 0; i < items.size(); i++) {
            ContentItem item = items.get(i);
            if (item.getType() != 3 && (item.getType() != 20 && CommonUtil.isEmpty(item.getContentStr()))) {
                items.remove(item);
                i--;
            }
        }
        return items;
    }


    /**
     * Remembers the editor and the item that new photos are attached to. It opens the keyboard
     * only when neither the keyboard nor the emoji panel is showing, because the call toggles the
     * keyboard.
     */
    @Override
    public void onFocusEdit(
            int position,
            ContentItem addPhotoItem,
            final EditText
                    etContent) {
        this.etContent = etContent;
        this.addPhotoItem = addPhotoItem;
        if (!isShowImm && !isShowEmoji) {
            showKeyboard();
        }

    }

    /**
     * Only the target editor changes; addPhotoItem keeps the last content item that had focus.
     */
    @Override
    public void onFocusTitleEdit(int position, final EditText etContent) {
        this.etContent = etContent;
    }

    /**
     * Toggles, rather than forces, the keyboard for the focused view's window, so callers check
     * isShowImm first. It does nothing when no view has focus.
     */
    private void showKeyboard() {
        if (getCurrentFocus() != null) {
            imm.toggleSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the banner only when it is currently meant to be shown.
     */
    private void hidePosterView() {
        if (isShowPoster) {
            diaryEditPosterView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the banner only when it is loaded and has not been closed.
     */
    private void showPosterView() {
        if (isShowPoster) {
            diaryEditPosterView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The keyboard's own views are reset by the layout listener once the keyboard hides, while the
     * emoji panel's views are reset directly here.
     */
    private void hideBottomView() {
        if (isShowImm) {
            hideKeyboard(null);
        }
        if (isShowEmoji) {
            isShowEmoji = false;
            menuLayout.setVisibility(View.GONE);
            btnAddEmoji.setImageResource(R.mipmap.icon_face_gray);
            tvAddEmoji.setVisibility(View.VISIBLE);
            immLayout.setVisibility(View.GONE);
            bottomLineLayout.setVisibility(View.GONE);
            showPosterView();
        }
    }

    private void initLocalPhotos(List<ContentItem> items) {
        totalCount = 0;
        localPhotos.clear();
        for (ContentItem item : items) {
            if (item.getType() == 3) {
                Photo photo = (Photo) item.getContent();
                totalCount++;
                if (!TextUtils.isEmpty(photo.getImagePath()) && !photo.getImagePath()
                        .startsWith("http://") && !photo
                        .getImagePath()
                        .startsWith("https://")) {
                    localPhotos.add(photo);
                }
            }
        }
    }

    /**
     * Drops the previous attempt's subscriptions and starts a fresh list. The dialog is created
     * once: dismissing it cancels the current uploads, and its confirm button retries the whole
     * upload when online. Progress has totalCount + 1 steps, the extra one for the diary request,
     * and starts at the number of remote photos. For example, 3 photos with 1 local give 4 steps
     * starting at 2.
     */
    private void upLoadPhotos() {
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        if (progressDialog == null) {
            progressDialog = DialogUtil.createUploadDialog(this);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    CommonUtil.unSubscribeSubs(uploadSubs);
                }
            });
            progressDialog.setOnConfirmClickListener(new HljHorizontalProgressDialog
                    .OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    if (CommonUtil.isNetworkConnected(CreateDiaryActivity.this)) {
                        upLoadPhotos();
                    } else {
                        ToastUtil.showToast(CreateDiaryActivity.this, "网络异常，请检查网络！", 0);
                    }
                }
            });
        }
        progressDialog.setTotalCount(totalCount + 1);
        progressDialog.setTitle("日记保存中...");
        progressDialog.show();
        progressDialog.setUploadPosition(totalCount - localPhotos.size());
        if (CommonUtil.isNetworkConnected(this)) {
            progressDialog.showUploadView();
        } else {
            progressDialog.showNetworkErrorView();
        }

        // When the uploader reports completion, saveOrPublishDiary builds the request from a
        // freshly filtered item list.
        HorizontalPhotoListUploadUtil photoListUploadUtil = new HorizontalPhotoListUploadUtil(this,
                localPhotos,
                progressDialog,
                uploadSubs,
                new OnFinishedListener() {
                    @Override
                    public void onFinished(Object... objects) {
                        saveOrPublishDiary();
                    }
                }

        );
        photoListUploadUtil.startUpload();

    }

    /**
     * Ignored while a save request is still in flight. It sends the stageId, title and id copied
     * in checkDiaryData. On success it posts CREATE_DIARY_SUCCESS; a publish then opens
     * CreateDiaryLastStepActivity and finishes. Any error only dismisses the progress dialog.
     */
    private void saveOrPublishDiary() {
        if (saveOrPublishSub == null || saveOrPublishSub.isUnsubscribed()) {
            saveOrPublishSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<DiaryDetail>() {
                        @Override
                        public void onNext(DiaryDetail diaryDetail) {
                            progressDialog.dismiss();
                            RxBus.getDefault()
                                    .post(new RxEvent(RxEvent.RxEventType.CREATE_DIARY_SUCCESS, null));
                            if (isPublish) {
                                Intent intent = new Intent(CreateDiaryActivity.this,
                                        CreateDiaryLastStepActivity.class);
                                intent.putExtra("diary_id", diaryDetail.getId());
                                intent.putExtra("diary_detail", diaryDetail);
                                startActivity(intent);
                                finish();
                            } else {
                                // A draft save adopts the server's detail and resets the baseline,
                                // so leaving right after saving asks nothing. The next
                                // checkDiaryData also picks up the id the server returned.
                                CreateDiaryActivity.this.diaryDetail = diaryDetail;
                                adapter.setDiaryDetail(diaryDetail);
                                adapter.setContentItems(diaryDetail.getContents());
                                updateJson();
                                ToastUtil.showToast(CreateDiaryActivity.this, "保存成功", 0);
                                if (isShowScan) {
                                    isShowScan = false;
                                    onShowScanDialog();
                                }
                            }
                        }
                    })
                    .setOnErrorListener(new SubscriberOnErrorListener() {
                        @Override
                        public void onError(Object o) {
                            progressDialog.dismiss();
                        }
                    })
                    .build();
            Observable<DiaryDetail> combineObb =
                    DiaryApi.saveOrUpdateDiaryObb(stageId,
                            title,
                            id,
                            isPublish,
                            getNoEmptyItems(),
                            communityActivityId,
                            markId);
            combineObb.subscribe(saveOrPublishSub);
        }
    }

    /**
     * Delivered on the main thread. A successful publish from the preview screen finishes this
     * editor too, and other event types are ignored.
     */
    private void registerRxBus() {
        rxBusSub = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent event) {
                        if (event == null) {
                            return;
                        }
                        switch (event.getType()) {
                            case PREVIEW_PUBLISH_DIARY_SUCCESS:
                                finish();
                                break;
                        }
                    }
                });
    }


    /**
     * Cancels the upload, save, load and event-bus subscriptions and releases the scan helper.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(uploadSubs, saveOrPublishSub, initSub, rxBusSub);
        if (scanDialogHelper != null) {
            scanDialogHelper.onFinish();
        }
    }

    /**
     * Holds the zipped load results. posters is null when the banner failed, and diaryDetail stays
     * unset on the new-diary path.
     */
    private class ResultZip {
        DiaryDetail diaryDetail;
        List<DiaryStage> diaryStages;
        List<Poster> posters;
    }

}
