/*
 * Shows one diary book as a single scrolling list. It first loads the book and its diary list
 * together, then the first page of replies, and then pages in further replies as the list scrolls.
 * The activity is the listener for the adapter, its photo rows, header, catalog fragment and reply
 * bar, so praise, collect, follow, quote-reply and photo taps all land here and update the shared
 * book, replies and photos state. A collapsing app bar fades the toolbar in as the cover scrolls
 * away, and a locked drawer holds a catalog used to jump to a diary. Bus events for new replies
 * and follow changes trigger refetches, and onFinish cancels all subscriptions.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PostCollectBody;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBookDiaryList;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.AnimUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.views.ReportActivity;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailPhotoViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiaryguidebaselibrary.view.widget.DiaryGuideReplyView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.DiaryBookDetailAdapter;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookHeaderViewHolder;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljdiarylibrary.impl.DiaryReplyListServiceImpl;
import com.dratenia.hljdiarylibrary.view.fragment.AddDiaryBookCoverFragment;
import com.dratenia.hljdiarylibrary.view.fragment.DiaryBookCatalogFragment;
import com.dratenia.hljdiarylibrary.view.fragment.DiaryBookSettingFragment;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.views.activities.PicsPageViewActivity;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Routed by path. The id extra arrives both through ARouter injection and by reading the intent
 * directly. Implementing every callback interface here means all actions on the page, from list
 * rows to the bottom reply bar, run on this one instance and share its fields.
 */
@Route(path = "/diary_lib/diary_book_detail_activity")
public class DiaryBookDetailActivity extends HljBaseNoBarActivity
        implements DiaryAndGuideListDetailPhotoViewHolder.OnPhotoPraiseListener, DiaryAndGuideListDetailPhotoViewHolder
        .OnQuoteReplyListener, OnContentItemMediaClickListener, DiaryGuideReplyView
        .DiaryReplyViewClickListener, DiaryBookHeaderViewHolder.OnUserCollectClickListener, DiaryReplyListServiceImpl
        .onReplyPraiseListener, DiaryBookCatalogFragment.OnCatalogClickListener {
    /**
     * Book id from the launching intent, 0 when absent. Once the book loads it is overwritten with
     * the id the server returns, and every later request (replies, likes, reports, reply screens)
     * reads the current value.
     */
    @Autowired(name = "id")
    long diaryBookId;
    /**
     * Reply-list click service shared with the adapter. It starts with the intent id and gets the
     * author id and the server id in setDiaryBookInfo.
     */
    private DiaryReplyListServiceImpl impl;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.ll_go_main)
    LinearLayout llGoMain;
    @BindView(R2.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R2.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    /**
     * Either the more-menu layout or the setting and cover layouts are shown, chosen by whether
     * the signed-in user owns the book.
     */
    @BindView(R2.id.ll_more_menu_layout)
    FrameLayout moreMenuBtnLayout;
    @BindView(R2.id.ll_setting_layout)
    FrameLayout settingBtnLayout;

    @BindView(R2.id.ll_cover_layout)
    FrameLayout coverBtnLayout;

    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.view_action_bar_line)
    View actionBarLine;
    @BindView(R2.id.btn_share)
    ImageView btnShare;
    @BindView(R2.id.btn_more_menu)
    ImageButton btnMoreMenu;

    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.diary_book_recycler)
    RecyclerView diaryBookRecycler;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.action_bar_layout)
    RelativeLayout actionLayout;
    @BindView(R2.id.diary_guide_reply_view)
    DiaryGuideReplyView diaryGuideReplyView;
    @BindView(R2.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R2.id.fl_category)
    FrameLayout flCategory;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.fl_fragment)
    FrameLayout flFragment;
    @BindView(R2.id.iv_catalog)
    ImageView ivCatalog;
    @BindView(R2.id.iv_return_last_watch)
    ImageView ivReturnLastWatch;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_cover_btn)
    ImageView coverBtn;
    @BindView(R2.id.iv_setting_btn)
    ImageView btnSetting;
    /**
     * Placeholder cover. Both branches of setDiaryBookCover hide it.
     */
    @BindView(R2.id.default_cover)
    FrameLayout defaultCover;

    /**
     * Shadow over the cover. Its alpha runs opposite to the toolbar controls in setActionBarAlpha.
     */
    @BindView(R2.id.view_shadow)
    FrameLayout shadowView;

    private LinearLayoutManager manager;
    /**
     * Cover size in pixels: full screen width at a 16:9 ratio. Both values are set once in
     * initWidget and reused for the cover image request.
     */
    private int coverWidth, coverHeight;
    private Dialog moreSettingDlg;
    /**
     * Stages come from the last book load. They feed the adapter and the catalog.
     */
    private List<DiaryStage> stages;
    private User user;
    /**
     * All subscriber fields are cancelled together in onFinish. pageSub, praiseSub, quotePraiseSub
     * and both follow subscribers are also cancelled before being rebuilt.
     */
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber praiseSub;
    private HljHttpSubscriber collectSub;
    /**
     * Holds only the first reply page, replaced on each first-page fetch. onMessage uses it just
     * to test whether any replies exist.
     */
    private List<DiaryGuideReply> replies;
    private List<DiaryDetail> refinedDiaries;
    private DiaryBook book;
    private DiaryBookDetailAdapter detailAdapter;
    private HljHttpSubscriber repliesSub;
    /**
     * Children of the shared footer. loadView is shown while a page loads and endView when no
     * pages remain; both go to the paging tool.
     */
    private View endView;
    private View loadView;
    private Subscription rxSub;
    /**
     * Flat list of every photo item across the book, in diary order. setDiaryBookCategory rebuilds
     * it, and the whole list is passed to the photo viewer.
     */
    private ArrayList<Photo> photos;
    /**
     * Card the adapter places in the list after load. Tapping it opens diary creation.
     */
    private View eventView;
    private HljHttpSubscriber replyPraiseSub;
    private HljHttpSubscriber quotePraiseSub;
    /**
     * First visible position saved by onMessage before it jumps to the replies, and restored by
     * the return button.
     */
    private int lastWatchPosition;
    private HljHttpSubscriber followUserSub;
    private HljHttpSubscriber followUserActionSub;
    /**
     * Combined book and diary-list request. A REFRESH_FOLLOW event starts a new one.
     */
    private Subscription infoSubscription;

    /**
     * Reads the id straight from the intent, 0 when missing, so its result does not depend on
     * initValues having run first.
     */
    @Override
    public VTMetaData pageTrackData() {
        diaryBookId = getIntent().getLongExtra("id", 0);
        return new VTMetaData(diaryBookId, "DiaryBook");
    }

    /**
     * Order matters here. Views must be bound before initWidget touches them, the adapter built in
     * initValues must exist before initWidget attaches it, and the tracker tags btnShare with the
     * id read in initValues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_book_detail___diary);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        initValues();
        initWidget();
        initLoad();
        initTracker();
        registerRxBus();
    }

    // Instance state is deliberately not saved
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Sets up what does not depend on the book: the current user, the shared footer, the
     * create-diary card and the adapter, with this activity as each of its listeners.
     */
    private void initValues() {
        diaryBookId = getIntent().getLongExtra("id", 0);
        user = UserSession.getInstance()
                .getUser(this);

        photos = new ArrayList<>();
        // The footer layout is inflated once. Its loading child starts invisible until paging
        // shows it.
        View view = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = view.findViewById(R.id.no_more_hint);
        loadView = view.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);

        eventView = View.inflate(this, R.layout.diary_book_create_event, null);
        ImageView cardBg = eventView.findViewById(R.id.img_card_view_bg);
        // Card width is the screen width less 26dp, and its height keeps a 686:272 ratio. For
        // example, 1080px at density 3 gives 1080-78=1002, and 1002*272/686 = 397 after integer
        // division.
        int width = CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 26);
        cardBg.getLayoutParams().width = width;
        cardBg.getLayoutParams().height = width * 272 / 686;
        eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Nothing starts unless the login-bind check passes.
                if (AuthUtil.loginBindCheck(DiaryBookDetailActivity.this)) {
                    Intent intent = new Intent(DiaryBookDetailActivity.this, CreateDiaryActivity.class);
                    startActivity(intent);
                }
            }
        });


        detailAdapter = new DiaryBookDetailAdapter();
        detailAdapter.setFooterView(view);
        // The service is created with the id from the intent. setDiaryBookInfo later updates it
        // through setUserId and setEntityId.
        impl = new DiaryReplyListServiceImpl(this, this, R.id.fl_fragment, diaryBookId, -1L, this);
        detailAdapter.setClickService(impl);
        detailAdapter.setOnQuoteReplyListener(this);
        detailAdapter.setOnPhotoPraiseListener(this);
        detailAdapter.setOnUserCollectClickListener(this);
        detailAdapter.setOnContentItemMediaClickListener(this);

    }

    private void initWidget() {
        setSupportActionBar(toolbar);
        setActionBarPadding(actionLayout, shadowView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The drawer starts locked closed, so it cannot be swiped open. The catalog button opens
        // it in code, and the drawer listener below unlocks it only while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The catalog button stays hidden until setDiaryBookCategory finds at least one stage.
        ivCatalog.setVisibility(View.GONE);
        manager = new LinearLayoutManager(this);
        diaryGuideReplyView.setOnDiaryReplyListener(this);
        diaryBookRecycler.addItemDecoration(new SpacesItemDecoration());
        ((SimpleItemAnimator) diaryBookRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        diaryBookRecycler.setLayoutManager(manager);
        diaryBookRecycler.setAdapter(detailAdapter);
        // The offset is 0 when fully expanded and goes negative while collapsing. With a range of
        // 300, an offset of -150 gives alpha 0.5; at -300 or beyond, the else branch pins alpha at
        // 1.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (appbar.getTotalScrollRange() > Math.abs(offset)) {
                    setActionBarAlpha((float) -offset / appbar.getTotalScrollRange());
                } else {
                    setActionBarAlpha(1);
                }
            }
        });
        coverWidth = CommonUtil.getDeviceSize(this).x;
        // coverWidth*9 is divided by 16 as ints before Math.round. So 1080 gives 9720/16 = 607,
        // not 607.5 rounded up.
        coverHeight = Math.round(coverWidth * 9 / 16);
        ivCover.getLayoutParams().height = coverHeight;
        defaultCover.getLayoutParams().height = coverHeight;
        // Unlocking on open lets the user swipe the open drawer closed. Closing relocks it, so a
        // swipe cannot open it again.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initTracker() {
        HljVTTagger.buildTagger(btnShare)
                .tagName("btn_share")
                .dataType("DiaryBook")
                .dataId(diaryBookId)
                .hitTag();
    }

    /**
     * Shows the author's avatar with either a follow button or a link to the author's home,
     * depending on the author's following flag. The whole block is hidden when there is no author
     * or when the viewer is the author. It is rerun after each follow toggle.
     */
    private void setActionAvatarLayout() {
        if (book == null || book.getUser() == null) {
            llAvatar.setVisibility(View.GONE);
            return;
        }
        DiaryGuideAuthor author = book.getUser();
        int profileWidth = CommonUtil.dp2px(this, 32);
        Glide.with(this)
                .load(ImagePath.buildPath(author.getAvatar())
                        .width(profileWidth)
                        .height(profileWidth)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(imgAvatar);
        // The session user is re-read here, not taken from the user field captured in onCreate, so
        // the test uses the session as it is when this runs.
        User user = UserSession.getInstance()
                .getUser(this);
        if (user != null && user.getId() == author.getId()) { //如果是自己，不显示关注
            llAvatar.setVisibility(View.GONE);
        } else {
            llAvatar.setVisibility(View.VISIBLE);
            if (author.isFollowing()) {
                llGoMain.setVisibility(View.VISIBLE);
                tvAddFollow.setVisibility(View.GONE);
            } else {
                llGoMain.setVisibility(View.GONE);
                tvAddFollow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * As alpha goes from 0 to 1, the toolbar controls fade in and the cover shadow fades out. The
     * toolbar background is white with alpha 255*alpha, so 0.5 gives 127. barAlpha starts at 0f,
     * so a first call with 0 returns without touching any view.
     */
    private void setActionBarAlpha(float alpha) {
        if (barAlpha == alpha) {
            return;
        }
        barAlpha = alpha;
        shadowView.setAlpha(1 - alpha);
        btnBack.setAlpha(alpha);
        btnMoreMenu.setAlpha(alpha);
        btnShare.setAlpha(alpha);
        actionBarLine.setAlpha(alpha);
        llAvatar.setAlpha(alpha);
        btnSetting.setAlpha(alpha);
        coverBtn.setAlpha(alpha);
        toolbar.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
    }

    /**
     * Last alpha applied. A repeated value skips all view updates.
     */
    private float barAlpha;

    /**
     * Zip pairs the book with its diary list, so onNext runs only after both requests have
     * emitted. The subscriber switches between the progress bar, the empty view and the reply bar
     * as content. Replies are requested only from onNext, so they use the id the server returned.
     */
    private void initLoad() {
        infoSubscription = Observable.zip(DiaryApi.getDiaryBookObb(diaryBookId), DiaryApi
                .getDiaryListObb(diaryBookId), new Func2<DiaryBook, DiaryBookDiaryList, DiaryBookZip>() {
            @Override
            public DiaryBookZip call(DiaryBook diaryBook, DiaryBookDiaryList diaryBookDiaryList) {
                return new DiaryBookZip(diaryBook, diaryBookDiaryList);
            }
        })
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressBar(progressBar)
                        .setEmptyView(emptyView)
                        .setContentView(diaryGuideReplyView)
                        .setOnNextListener(new SubscriberOnNextListener<DiaryBookZip>() {
                            @Override
                            public void onNext(DiaryBookZip diaryBookZip) {
                                book = diaryBookZip.diaryBook;
                                refinedDiaries = diaryBookZip.refinedDiaries;
                                stages = diaryBookZip.diaryStages;
                                if (book != null) {
                                    // Logged-out visitors, books without an author and other users
                                    // get the more menu. The owner gets the setting and cover
                                    // buttons instead.
                                    if (user == null || book.getUser() == null || user.getId() != book.getUser()
                                            .getId()) {
                                        moreMenuBtnLayout.setVisibility(View.VISIBLE);
                                        coverBtnLayout.setVisibility(View.GONE);
                                        settingBtnLayout.setVisibility(View.GONE);
                                    } else {
                                        settingBtnLayout.setVisibility(View.VISIBLE);
                                        coverBtnLayout.setVisibility(View.VISIBLE);
                                        moreMenuBtnLayout.setVisibility(View.GONE);
                                    }
                                    // Every later request uses the id the server reports.
                                    diaryBookId = book.getId();
                                }
                                // The adapter gets the book, refined diaries and stages first.
                                // Replies follow from a separate request.
                                detailAdapter.setDiaryBook(book, refinedDiaries, stages);
                                detailAdapter.setEventView(eventView);
                                setDiaryBookInfo(book);
                                setDiaryBookCategory(stages);
                                getDiaryBookReplies();
                            }
                        })
                        .build());
    }

    /**
     * Fetches page 1 of the replies. If a replies request is still running, the call does nothing.
     * On success it sets up paging with the returned page count and hands the first page to the
     * adapter.
     */
    private void getDiaryBookReplies() {
        if (repliesSub == null || repliesSub.isUnsubscribed()) {
            repliesSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryGuideReply>>>() {
                        @Override
                        public void onNext(HljHttpData<List<DiaryGuideReply>> listHljHttpData) {
                            // Paging is rebuilt on each first-page load, so the page count comes
                            // from the latest response.
                            initPagination(listHljHttpData.getPageCount());
                            replies = listHljHttpData.getData();
                            detailAdapter.setDiaryBookReply(replies);
                        }
                    })
                    .build();
            DiaryAndGuideApi.getDiaryBookReplyList(diaryBookId, 1)
                    .subscribe(repliesSub);
        }
    }

    /**
     * Cancels any earlier paging subscription, then builds an observable that the paging tool
     * drives from the list's scrolling, calling onNextPage for each further page up to pageCount.
     * Requests run on the io scheduler and results arrive on the main thread.
     */
    private void initPagination(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryGuideReply>> data) {
                        // A null page is skipped. A non-null page's list goes straight to the
                        // adapter.
                        if (data != null) {
                            detailAdapter.setDiaryBookReply(data.getData());
                        }
                    }
                })
                .build();
        Observable<HljHttpData<List<DiaryGuideReply>>> ob = PaginationTool.buildPagingObservable(
                diaryBookRecycler,
                pageCount,
                new PagingListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public Observable<HljHttpData<List<DiaryGuideReply>>> onNextPage(int page) {
                        return DiaryAndGuideApi.getDiaryBookReplyList(diaryBookId, page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable();
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * Without a cover path, the image, shadow and placeholder are all hidden. With one, the image
     * is loaded cropped to the 16:9 cover size and the shadow is shown.
     */
    private void setDiaryBookCover(DiaryBook diaryBook) {
        if (diaryBook == null || CommonUtil.isEmpty(diaryBook.getCoverPath())) {
            ivCover.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            defaultCover.setVisibility(View.GONE);
            return;
        }
        ivCover.setVisibility(View.VISIBLE);
        defaultCover.setVisibility(View.GONE);
        shadowView.setVisibility(View.VISIBLE);
        Glide.with(ivCover)
                .load(ImagePath.buildPath(diaryBook.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .into(ivCover);
    }

    /**
     * Pushes book data into the toolbar avatar block, the reply service, the reply bar and the
     * cover. A null book is ignored, leaving the earlier UI as it was.
     */
    private void setDiaryBookInfo(DiaryBook book) {
        if (book == null) {
            return;
        }
        setActionAvatarLayout();

        // -1 is passed when the book has no author.
        impl.setUserId(book.getUser() == null ? -1 : book.getUser()
                .getId());
        impl.setEntityId(diaryBookId);
        diaryGuideReplyView.setMessageCount(book.getPostCount());
        diaryGuideReplyView.setPraiseCount(book.getUpCount());
        diaryGuideReplyView.setCollect(book.isFollowed());
        diaryGuideReplyView.setPraise(book.isPraised());
        User user = UserSession.getInstance()
                .getUser(this);
        // Runs after initLoad has made its own visibility choice, using a freshly read session
        // user. It hides the more menu for the owner.
        if (null != user && book.getUser() != null && user.getId() == book.getUser()
                .getId()) {
            moreMenuBtnLayout.setVisibility(View.GONE);
        } else {
            moreMenuBtnLayout.setVisibility(View.VISIBLE);
        }
        setDiaryBookCover(book);
    }


    /**
     * Flattens the diaries of all stages in stage order, collects their photo items into photos,
     * and adds a catalog fragment built from the flattened diaries to the drawer. With no stages,
     * or with stages that hold no diaries, photos ends empty and no catalog is added.
     */
    private void setDiaryBookCategory(List<DiaryStage> diaryStages) {
        photos.clear();
        if (CommonUtil.isCollectionEmpty(diaryStages)) {
            return;
        }
        // The catalog button shows as soon as stages exist, even if none of them hold diaries.
        ivCatalog.setVisibility(View.VISIBLE);
        ArrayList<DiaryDetail> diaryDetails = new ArrayList<>();
        for (DiaryStage diaryStageDB : diaryStages) {
            diaryDetails.addAll(diaryStageDB.getDiaryList());
        }
        if (CommonUtil.isCollectionEmpty(diaryDetails)) {
            return;
        }
        for (DiaryDetail detail : diaryDetails) {
            for (ContentItem item : detail.getContents()) {
                // type 3 items carry a photo
                if (item.getType() == 3) {
                    Photo photo = (Photo) item.getContent();
                    // photos is refilled on each load. It collects the book's photo items in
                    // display order, so an index into it matches the viewer's page order.
                    photos.add(photo);
                }
            }
        }
        // Adds the catalog fragment into the drawer container and commits at once.
        FragmentTransaction ta = getSupportFragmentManager().beginTransaction();
        ta.add(R.id.fl_category, DiaryBookCatalogFragment.newInstance(diaryDetails));
        ta.commit();
    }

    /**
     * Opens the reply screen for the whole book after a login-bind check. The button argument is
     * not read, which is why onMessage can pass null.
     */
    @Override
    public void onReply(Button btnReply) {
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("entity_type", "DiaryBook");
        intent.putExtra("entity_id", diaryBookId);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * With no first-page replies, this behaves as a reply tap. Otherwise, if the reply section
     * starts below the last visible row, it saves the first visible row, shows the return button,
     * collapses the app bar and puts the reply section at the top. For example, a reply position
     * of 12 with row 7 last visible triggers the jump; with row 14 last visible nothing happens.
     */
    @Override
    public void onMessage(ImageView button, TextView textView, TextView textView1) {
        if (CommonUtil.isCollectionEmpty(replies)) {
            onReply(null);
            return;
        }
        int replyPosition = detailAdapter.getReplyPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        if (lastPosition < replyPosition) {
            lastWatchPosition = manager.findFirstVisibleItemPosition();
            ivReturnLastWatch.setVisibility(View.VISIBLE);
            drawerLayout.closeDrawer(GravityCompat.START);
            appbar.setExpanded(false);
            manager.scrollToPositionWithOffset(replyPosition, 0);
        }
    }

    /**
     * Flips the followed flag and the reply-bar state before sending the request. The success
     * toast reads the flipped flag. The error listener picks its failure toast from that same
     * flag, then flips both back.
     */
    @Override
    public void onCollect(ImageView button, TextView textView) {
        if (book == null) {
            return;
        }

        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        if (book.isFollowed()) {
            book.setFollowed(false);
            diaryGuideReplyView.setCollect(false);
        } else {
            book.setFollowed(true);
            diaryGuideReplyView.setCollect(true);
        }
        // The request body carries the book's own id and a fixed followable type.
        PostCollectBody collectBody = new PostCollectBody();
        collectBody.setId(book.getId());
        collectBody.setFollowableType("DiaryBook");
        collectSub = HljHttpSubscriber.buildSubscriber(this)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showCustomToast(DiaryBookDetailActivity.this, book.isFollowed() ? R
                                .string.msg_success_to_collect___cm : R.string
                                .msg_success_to_un_collect___cm);
                    }
                })
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object o) {
                        ToastUtil.showCustomToast(DiaryBookDetailActivity.this,
                                book.isFollowed() ? R.string.msg_fail_to_collect___cm : R.string
                                        .msg_fail_to_cancel_collect___cm);
                        if (book.isFollowed()) {
                            book.setFollowed(false);
                            diaryGuideReplyView.setCollect(false);
                        } else {
                            book.setFollowed(true);
                            diaryGuideReplyView.setCollect(true);
                        }
                    }
                })
                .build();
        CommonApi.postCollectObb(collectBody, !book.isFollowed())
                .subscribe(collectSub);
    }

    /**
     * The count moves by one against the current flag: 5 likes with praised true become 4 with
     * praised false. Count and flag change right after the request is sent. praiseSub has no
     * listeners, so the response does not alter them.
     */
    @Override
    public void onPraise(ImageView button, TextView textView) {
        if (book == null) {
            return;
        }

        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        CommonUtil.unSubscribeSubs(praiseSub);
        praiseSub = HljHttpSubscriber.buildSubscriber(this)
                .build();
        Map<String, Object> likeMap = new HashMap<>();
        likeMap.put("id", diaryBookId);
        likeMap.put("type", 10);
        likeMap.put("entity_type", "DiaryBook");
        int praiseCount = book.getUpCount();
        if (book.isPraised()) {
            praiseCount -= 1;
        } else {
            praiseCount += 1;
        }
        DiaryAndGuideApi.like(likeMap)
                .subscribe(praiseSub);
        book.setUpCount(praiseCount);
        book.setPraised(!book.isPraised());
        diaryGuideReplyView.setPraiseCount(praiseCount);
        diaryGuideReplyView.setPraise(book.isPraised());
    }

    /**
     * Opens the author's home page by route, passing the author id.
     */
    @OnClick(R2.id.ll_go_main)
    void onGoMain() {
        if (book == null || book.getUser() == null) {
            return;
        }
        ARouter.getInstance()
                .build("/app/user_home_activity")
                .withLong("id", book.getUser()
                        .getId())
                .navigation(this);
    }

    /**
     * Calls the follow-or-unfollow endpoint for the author. The following flag flips only after
     * success, then the toolbar block and the header row at position 0 are redrawn.
     */
    @OnClick(R2.id.tv_add_follow)
    void onAddFollow() {
        if ((book == null || book.getUser() == null)) {
            return;
        }
        // Any pending follow request is cancelled first, even if the login check then fails.
        CommonUtil.unSubscribeSubs(followUserActionSub);
        final DiaryGuideAuthor author = book.getUser();
        if (AuthUtil.loginBindCheck(this)) {
            followUserActionSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast(DiaryBookDetailActivity.this, "关注成功！", 0);
                            author.setFollowing(!author.isFollowing());
                            setActionAvatarLayout();
                            detailAdapter.notifyItemChanged(0);
                        }
                    })
                    .build();
            CommonApi.followOrUnfollowUserObb(book.getUser()
                    .getId())
                    .subscribe(followUserActionSub);

        }
    }


    /**
     * Also bound to the toolbar back button. An open drawer is closed first instead of leaving the
     * page.
     */
    @OnClick(R2.id.btn_back)
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R2.id.btn_share)
    public void onShare() {
        if (book != null && book.getShareInfo() != null) {
            ShareDialogUtil.onCommonShare(DiaryBookDetailActivity.this, book.getShareInfo());
        }
    }

    /**
     * The bottom menu is built on first use and reused afterwards. The LinkedHashMap keeps entries
     * in insertion order. Its one entry closes the menu and, after a login-bind check, opens the
     * report screen for this book with a slide-in transition.
     */
    @OnClick(R2.id.btn_more_menu)
    public void onMoreMenu() {

        if (book == null) {
            return;
        }

        if (moreSettingDlg == null) {
            LinkedHashMap<String, View.OnClickListener> settingMap = new LinkedHashMap<>();

            settingMap.put("举报", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    moreSettingDlg.cancel();
                    if (!AuthUtil.loginBindCheck(DiaryBookDetailActivity.this)) {
                        return;
                    }
                    Intent intent = new Intent(DiaryBookDetailActivity.this, ReportActivity.class);
                    intent.putExtra("id", diaryBookId);
                    intent.putExtra("kind", "diary_book");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim
                            .activity_anim_default);
                }
            });
            moreSettingDlg = DialogUtil.createBottomMenuDialog(DiaryBookDetailActivity.this, settingMap, null);
        }
        moreSettingDlg.show();
    }

    /**
     * Header follow button. It does the same toggle as onAddFollow, but the author comes from the
     * book argument, and success updates the tapped button's text and the toolbar block. The
     * position argument is not read.
     */
    @Override
    public void onUserCollectClick(int position, DiaryBook book, final Button
            btnCollect) {
        if (book == null || book.getUser() == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(followUserSub);
        final DiaryGuideAuthor author = book.getUser();
        if (AuthUtil.loginBindCheck(this)) {
            followUserSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            author.setFollowing(!author.isFollowing());
                            btnCollect.setText(author.isFollowing() ? R.string
                                    .label_followed___cm : R.string.label_follow___cm);
                            ToastUtil.showToast(DiaryBookDetailActivity.this, "关注成功！", 0);
                            setActionAvatarLayout();
                        }
                    })
                    .build();
            CommonApi.followOrUnfollowUserObb(book.getUser()
                    .getId())
                    .subscribe(followUserSub);
        }
    }

    /**
     * Cancels every request and the bus subscription, so their callbacks no longer reach this
     * page's views after it finishes.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(infoSubscription, praiseSub, collectSub, followUserSub,
                pageSub, repliesSub, rxSub, replyPraiseSub, quotePraiseSub, followUserActionSub);
    }

    /**
     * Only DiaryDetail items move the list; anything else just closes the drawer. The app bar
     * collapses so the chosen diary lands at the top of the list.
     */
    @Override
    public void onCatalogItemClick(Object item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (item instanceof DiaryDetail) {
            appbar.setExpanded(false);
            int position = detailAdapter.getDiaryPosition((DiaryDetail) item);
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Adds only bottom space below each row, at one of three sizes (16, 20 or 28dp). The size is
     * picked from the pair of this row's view type and the next row's.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int smallSpace, middleSpace, largerSpace;

        public SpacesItemDecoration() {
            smallSpace = CommonUtil.dp2px(DiaryBookDetailActivity.this, 16);
            middleSpace = CommonUtil.dp2px(DiaryBookDetailActivity.this, 20);
            largerSpace = CommonUtil.dp2px(DiaryBookDetailActivity.this, 28);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The next row's type is read at adapter position + 1. So type 10 followed by 11 gets
            // 16dp, while type 10 followed by 20 gets 20dp.
            int pos = parent.getChildAdapterPosition(view);
            int viewType = detailAdapter.getItemViewType(pos);
            int nextViewType = detailAdapter.getItemViewType(pos + 1);
            int bottom = getBottomSpace(viewType, nextViewType);
            outRect.set(0, 0, 0, bottom);
        }

        // Bottom spacing depends on the current and the following item view type
        private int getBottomSpace(int viewType, int nextViewType) {
            int bottom = 0;
            // A view type without a case here, such as 12 or 21, gets no bottom space.
            switch (viewType) {
                case 10:
                    switch (nextViewType) {
                        case 11:
                        case 12:
                        case 13:
                            bottom = smallSpace;
                            break;
                        default:
                            bottom = middleSpace;
                            break;
                    }
                    break;
                case 11:
                    bottom = smallSpace;
                    break;
                case 13:
                    bottom = 0;
                    break;
                case 14:
                case 15:
                case 16:
                    // Two consecutive type 14 rows sit flush, with no gap.
                    switch (nextViewType) {
                        case 12:
                        case 13:
                            bottom = largerSpace;
                            break;
                        case 14:
                            bottom = 0;
                            break;
                        case 15:
                        case 18:
                        case 19:
                            bottom = middleSpace;
                            break;
                        default:
                            bottom = smallSpace;
                            break;
                    }
                    break;
                case 17:
                    switch (nextViewType) {
                        case 12:
                        case 13:
                            bottom = largerSpace;
                            break;
                        case 14:
                        case 15:
                        case 18:
                            bottom = middleSpace;
                            break;
                        default:
                            bottom = smallSpace;
                            break;
                    }
                    break;
                // Consecutive type 18 rows also sit flush. Type 18 before 12 or 13 gets the 28dp
                // gap.
                case 18:
                    if (nextViewType == 12 || nextViewType == 13) {
                        bottom = largerSpace;
                    } else if (nextViewType == 18) {
                        bottom = 0;
                    } else {
                        bottom = smallSpace;
                    }
                    break;
                case 19:
                case 22:
                    if (nextViewType == 12 || nextViewType == 13) {
                        bottom = largerSpace;
                    } else {
                        bottom = smallSpace;
                    }
                    break;
                case 20:
                    bottom = middleSpace;
                    break;
                default:
                    break;
            }
            return bottom;
        }
    }

    /**
     * Opens the cover editor with the current id and path. On a new path, the header image is
     * reloaded and the whole list is redrawn. The listener is set right after show, on the same
     * fragment instance.
     */
    @OnClick(R2.id.iv_cover_btn)
    void onCover() {
        if (book == null) {
            return;
        }
        AddDiaryBookCoverFragment fragment = AddDiaryBookCoverFragment.newInstance(book.getId(), book.getCoverPath());
        fragment.show(getSupportFragmentManager(), "AddDiaryBookCoverFragment");
        fragment.setOnEditCoverListener(new AddDiaryBookCoverFragment.OnEditCoverListener() {
            @Override
            public void onEditCover(String coverPath) {
                book.setCoverPath(coverPath);
                setDiaryBookCover(book);
                detailAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The edited book replaces the field, so later actions read it. Only the list is redrawn here;
     * the toolbar block and the reply bar keep their earlier values.
     */
    @OnClick(R2.id.iv_setting_btn)
    void onSetting() {
        if (book == null) {
            return;
        }
        DiaryBookSettingFragment fragment = DiaryBookSettingFragment.newInstance(book);
        fragment.show(getSupportFragmentManager(), "DiaryBookSettingFragment");
        fragment.setOnEditEditDiaryBookListener(new DiaryBookSettingFragment.OnEditEditDiaryBookListener() {
            @Override
            public void onEditEditDiaryBook(DiaryBook diaryBook) {
                book = diaryBook;
                detailAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R2.id.iv_catalog)
    public void onShowCatalog() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Jumps back to the row saved by onMessage and hides the button until the next jump.
     */
    @OnClick(R2.id.iv_return_last_watch)
    public void onReturnLastWatch() {
        ivReturnLastWatch.setVisibility(View.GONE);
        drawerLayout.closeDrawer(GravityCompat.START);
        appbar.setExpanded(false);
        manager.scrollToPositionWithOffset(lastWatchPosition, 0);
    }

    /**
     * Opens the photo viewer with every photo of the book and the index of the tapped one. indexOf
     * compares by equals and yields -1 when the photo is absent. Taps are ignored while the list
     * is empty.
     */
    @Override
    public void onMediaClick(int position, ContentItem contentItem) {
        if (CommonUtil.isCollectionEmpty(photos)) {
            return;
        }
        Photo photo = (Photo) contentItem.getContent();
        int index = photos.indexOf(photo);
        Intent intent = new Intent(this, PicsPageViewActivity.class);
        intent.putExtra("photos", photos);
        intent.putExtra("position", index);
        startActivity(intent);
    }

    /**
     * The login check runs before the null checks. The reply screen gets the book's entity type
     * and id plus the quoted item, its id and a fixed reply type, with no transition animation.
     */
    @Override
    public void onQuoteReply(int position, ContentItem contentItem) {
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        if (contentItem == null || book == null) {
            return;
        }
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("entity_type", "DiaryBook");
        intent.putExtra("entity_id", diaryBookId);
        intent.putExtra("content_id", contentItem.getId());
        intent.putExtra("content_photo_item", contentItem);
        intent.putExtra("reply_type", "default_reply_type");
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Toggles a like on one photo item. On any response, the ±1 hint and the animations play. The
     * item's count and flag are committed, and the row redrawn, only when the status code is 0.
     */
    @Override
    public void onPhotoPraise(int position, final ContentItem contentItem, final ImageView imgPraise,
                              final TextView tvPraiseCount) {
        CommonUtil.unSubscribeSubs(quotePraiseSub);
        quotePraiseSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult hljHttpResult) {
                        int praiseCount = contentItem.getLikesCount();
                        String countStr;
                        String toastMsg;
                        if (!contentItem.isPraised()) {
                            countStr = "+1";
                            praiseCount += 1;
                            toastMsg = "点赞成功";
                        } else {
                            countStr = "-1";
                            praiseCount -= 1;
                            toastMsg = "取消点赞成功";
                            // Unliking never takes the count below zero: 0 stays 0.
                            if (praiseCount <= 0) {
                                praiseCount = 0;
                            }
                        }
                        tvPraiseCount.setText(countStr);
                        AnimUtil.pulseAnimate(imgPraise);
                        AnimUtil.zoomInUpAnimate(tvPraiseCount);
                        if (hljHttpResult.getStatus() != null && hljHttpResult.getStatus()
                                .getRetCode() == 0) {
                            contentItem.setLikesCount(praiseCount);
                            contentItem.setPraised(!contentItem.isPraised());
                            detailAdapter.notifyItemChanged(position);
                        } else {
                            // The server's message is preferred. The local toast text is used when
                            // no status came back.
                            Toast.makeText(DiaryBookDetailActivity.this, hljHttpResult != null && hljHttpResult
                                    .getStatus() != null ? hljHttpResult
                                    .getStatus()
                                    .getMsg() : toastMsg, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                })
                .build();
        Map<String, Object> likeMap = new HashMap<>();
        likeMap.put("id", contentItem.getId());
        // The request is keyed by the content item's id, with a fixed type and entity type
        // different from the book-level like in onPraise.
        likeMap.put("type", 13);
        likeMap.put("entity_type", "MixContent");
        DiaryAndGuideApi.like(likeMap)
                .subscribe(quotePraiseSub);
    }

    /**
     * Shows the points dialog only for a positive score. Its button routes to the equity page.
     */
    private void getIntegral(int integral, GradeLevel gradeLevel) {
        if (integral > 0) {
            IntegralDialogUtil.createLocationDialog(this, gradeLevel, integral, "回复", new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    ARouter.getInstance()
                            .build("/app/user_equity_info_activity")
                            .navigation(DiaryBookDetailActivity.this);
                }
            });
        }
    }


    /**
     * Subscribes once and delivers events on the main thread. A new reply shows any points earned,
     * bumps the book's post count and refetches the first reply page. A follow refresh reloads the
     * whole page through initLoad.
     */
    private void registerRxBus() {
        // Returns early if a live subscription already exists, so repeated calls do not stack
        // handlers.
        if (rxSub != null && !rxSub.isUnsubscribed()) { return; }
        rxSub = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent rxEvent) {
                        switch (rxEvent.getType()) {
                            case REFRESH_DIARY_REPLY:
                                Object obj = rxEvent.getObject();
                                if (obj instanceof BaseReplyWrapper) {
                                    BaseReplyWrapper replyAnswer = (BaseReplyWrapper) obj;
                                    getIntegral(replyAnswer.getScore(), replyAnswer.getGradeLevel());
                                }
                                if (book != null) {
                                    book.setPostCount(book.getPostCount() + 1);
                                    // Does nothing if a replies request is still running, because
                                    // of the guard in getDiaryBookReplies.
                                    getDiaryBookReplies();
                                }
                                // The keyboard is hidden on every reply refresh, even before the
                                // book has loaded.
                                hideKeyboard(null);
                                break;
                            case REFRESH_FOLLOW:
                                initLoad();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Carries the two zipped responses as one value. A null diary list leaves the stages and
     * refined diaries null, and both are then passed on as they are to the adapter and to
     * setDiaryBookCategory.
     */
    private class DiaryBookZip {
        private DiaryBook diaryBook;
        private List<DiaryStage> diaryStages;
        private List<DiaryDetail> refinedDiaries;

        public DiaryBookZip(DiaryBook diaryBook, DiaryBookDiaryList diaryList) {
            this.diaryBook = diaryBook;
            if (diaryList != null) {
                this.refinedDiaries = diaryList.getRefinedDiaries();
                this.diaryStages = diaryList.getStages();
            }
        }
    }
}
