/*
 * Shows one diary through a DiaryDetailAdapter that this activity feeds: header author bar,
 * content items, replies, recommended diaries and a floating merchant card. A diary handed in
 * through the intent is shown locally with a publish button. An id alone starts a zipped load of
 * the detail, first reply page, recommendations, style catalog and mentions, and recommendation
 * paging begins after it. Adapter callbacks, the bottom bar and RxBus events change the shared
 * diaryDetail and reply count, then recalculate row types before notifying. Publishing uploads
 * local photos, saves the diary and moves to the final creation step.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.EquityInfo;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PostCollectBody;
import com.dratenia.hljcommonlibrary.models.PreviewMedia;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDynamic;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.models.communitythreads.ViewScanScore;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.modules.services.ProductSkuDialogService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.AnimUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.DiaryAndThreadProductViewHolder;
import com.dratenia.hljcommonviewlibrary.views.ReportActivity;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailPhotoViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiaryguidebaselibrary.view.widget.DiaryDetailBottomBar;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.DiaryDetailAdapter;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryMentionViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryPackUpViewHolder;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljdiarylibrary.impl.DiaryDetailReplyListServiceImpl;
import com.dratenia.hljdiarylibrary.util.BottomPosterUtil;
import com.dratenia.hljdiarylibrary.view.fragment.DiaryMentionsDialogFragment;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.api.DynamicApi;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HorizontalPhotoListUploadUtil;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder;
import com.dratenia.hljsharelibrary.models.ShareAction;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

/**
 * Opened through ARouter at this path. The id extra names the diary to load. A diary_detail extra,
 * when present, is shown as is, with no network load.
 */
@Route(path = "/diary_lib/diary_detail_activity")
public class DiaryDetailActivity extends HljBaseNoBarActivity
        implements DiaryAndThreadProductViewHolder.OnButtonClickListener,
        DiaryAndGuideListDetailPhotoViewHolder.OnPhotoPraiseListener,
        DiaryAndGuideListDetailPhotoViewHolder.OnQuoteReplyListener,
        OnContentItemMediaClickListener,
        DiaryDetailAdapter.OnUpdatePackUpListener, DiaryMentionViewHolder.MentionItemClickListener,
        DiaryPackUpViewHolder.OnPackUpListener {
    @BindView(R2.id.actionLayout)
    LinearLayout  actionLayout;
    @BindView(R2.id.btnShare)
    ImageButton   btnShare;
    @BindView(R2.id.btnBack)
    ImageButton   btnBack;
    @BindView(R2.id.btnScrollTop)
    ImageButton   btnScrollTop;
    @BindView(R2.id.avatarView)
    CommonAvatarView  avatarView;
    @BindView(R2.id.tvUserName)
    TextView      tvUserName;
    @BindView(R2.id.tvLevel)
    TextView      tvLevel;
    @BindView(R2.id.tvWeddingDate)
    TextView      tvWeddingDate;
    @BindView(R2.id.tvAddFollow)
    TextView      tvAddFollow;
    @BindView(R2.id.llGoMain)
    LinearLayout llGoMain;
    @BindView(R2.id.progressBar)
    ProgressBar   progressBar;
    /**
     * Pull-to-refresh wrapper. The actual RecyclerView comes from getRefreshableView, and every
     * list call in this class goes through that method.
     */
    @BindView(R2.id.recyclerView)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.emptyView)
    HljEmptyView              emptyView;
    /**
     * Bottom bar with praise, comment, collect and mentions controls. Its clicks arrive in
     * DiaryReplyViewImpl, and it stays hidden while previewing.
     */
    @BindView(R2.id.diary_guide_reply_view)
    DiaryDetailBottomBar      diaryGuideReplyView;
    @BindView(R2.id.info_content)
    FrameLayout               infoContent;
    /**
     * Its id is handed to DiaryDetailReplyListServiceImpl as the container for that service's
     * fragments.
     */
    @BindView(R2.id.fl_fragment)
    FrameLayout               flFragment;
    /**
     * Floating merchant card at the top. addTopMerchantDynamicView fills it, and the scroll
     * listener shows or hides it.
     */
    @BindView(R2.id.fl_top_merchant)
    RelativeLayout            flTopMerchant;
    @BindView(R2.id.rl_container)
    RelativeLayout            rlContainer;
    @BindView(R2.id.btn_publish)
    Button                    btnPublish;
    /**
     * Pack-up button; a click folds the content through OnPackUp(true).
     */
    @BindView(R2.id.btn_pack_up)
    ImageView                 btnPackUp;
    /**
     * Host layout given to BottomPosterUtil.
     */
    @BindView(R2.id.bottom_poster_layout)
    RelativeLayout            bottomPosterLayout;
    @BindView(R2.id.ll_right)
    LinearLayout              llRight;

    /**
     * Diary id. initValue reads it from the "id" extra (0 when absent). It is then passed to the
     * reply service and to every per-diary request.
     */
    @Autowired(name = "id")
    long                      diaryId;
    /**
     * Current diary. It is null until a passed-in detail or the first load arrives. After that,
     * the header, bottom bar, adapter and click handlers all share it, and the handlers change its
     * counts and flags in place.
     */
    private DiaryDetail       diaryDetail;
    /**
     * True when the activity is launched with isPreview. It keeps the bottom bar hidden, stops
     * REFRESH_FOLLOW from reloading, and is also passed to the adapter.
     */
    private boolean           isPreview;
    /**
     * Dynamic style catalog from the zipped load. addTopMerchantDynamicView looks up the top
     * card's style in it.
     */
    private JsonElement       jsonElement;
    /**
     * Shared list footer. Its loading and no-more children are handed to the pager, which toggles
     * them.
     */
    private View              footerView;
    private View              endView;
    private View              loadView;
    private LinearLayoutManager       manager;
    /**
     * One subscriber per request kind. onFinish cancels all of them; some are also cancelled
     * before reuse, while others block a second request while one is in flight.
     */
    private HljHttpSubscriber         loadSub;
    private HljHttpSubscriber         pageSub;
    private HljHttpSubscriber         praiseSub;
    private HljHttpSubscriber publishSub;
    private HljHttpSubscriber         collectSub;
    private HljHttpSubscriber         querySub;
    private HljHttpSubscriber         quotePraiseSub;
    private HljHttpSubscriber         followUserActionSub;
    private Subscription              rxSub;
    /**
     * Reply list service for this diary. Its author id stays -1 until setDiaryDetail supplies the
     * diary's user id. The bottom bar's comment button delegates to it.
     */
    private DiaryDetailReplyListServiceImpl             impl;
    private DiaryReplyViewImpl        diaryReplyViewClickImpl;
    private HljHorizontalProgressDialog progressDialog;
    private DiaryDetailAdapter        detailAdapter;
    /**
     * Furthest reading progress reached, as a fraction from 0 to 1 kept to four decimals.
     * setReadOver only ever raises it.
     */
    private float                     readOver;
    private HljHttpData<List<DiaryGuideReply>> replyListData;
    /**
     * Whether the content is folded. The pack-up callbacks set it, and while it is true the
     * browsing score request is not sent.
     */
    private boolean mIsFold;
    /**
     * Reply total taken from the first reply page, then raised by one for each new reply event.
     */
    private int   totalReplyCount;
    /**
     * Upload subscriptions of the current publish attempt. Each attempt replaces them, and
     * dismissing the progress dialog cancels them.
     */
    private SubscriptionList uploadSubs;
    /**
     * Number of photo items (type 3) in the diary, counted by initLocalPhotos.
     */
    private int              totalCount;
    /**
     * Photos whose path is set and is not an http or https URL. These are the ones handed to the
     * upload helper.
     */
    private ArrayList<Photo> localPhotos;
    /**
     * Feeds built from the diary's dynamic data. The top one uses the fixed style and action for
     * the floating card; the other uses the regular style and action for the adapter. Both objects
     * are reused across reloads.
     */
    private DynamicFeed                          topDynamicMerchant;
    private DynamicFeed                          dynamicMerchant;
    private BaseDynamicViewHolder                dynamicViewHolder;
    private ProductSkuDialogService              productSkuDialogService;
    /**
     * Set once the score request returns, so later scrolls send no more requests.
     */
    private boolean isScoreAdded;
    private BottomPosterUtil bottomPosterUtil;
    /**
     * Images and videos of the content, in content order, for the media pager.
     */
    private List<BaseMedia> previewMedias;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the id straight from the intent, 0 when missing, and tags the page view with data
        // type Diary.
        long diaryId = getIntent().getLongExtra("id", 0);
        return new VTMetaData(diaryId, "Diary");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail___diary);
        ButterKnife.bind(this);
        // Order matters. initValue builds the adapter that initWidget attaches; initLoad then
        // fills it or starts the load; the tracker needs the id read by initValue.
        initValue();
        initWidget();
        initLoad();
        initTracker();
        initBottomPoster();
        registerRxBus();
    }

    private void initValue() {
        // Only the id, the optional prebuilt detail and the preview flag come from the intent.
        if (getIntent() != null) {
            diaryId = getIntent().getLongExtra("id", 0);
            diaryDetail = getIntent().getParcelableExtra("diary_detail");
            isPreview = getIntent().getBooleanExtra("isPreview", false);
        }
        previewMedias=new ArrayList<>();
        // The footer is inflated once, and its two children are kept so paging can toggle the
        // loading view and the end hint. The loading view starts invisible.
        footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);
        diaryReplyViewClickImpl = new DiaryReplyViewImpl();
        // The reply service needs the id read above, so it must be created after the intent is
        // parsed.
        impl = new DiaryDetailReplyListServiceImpl(this,
                this,
                R.id.fl_fragment,
                diaryId,
                null);
        // No author is known yet; setDiaryDetail later replaces -1 with the diary's user id.
        impl.setAuthorId(-1);
        // The adapter takes the preview flag. This activity then serves as every listener the
        // adapter exposes: pack-up, quote reply, photo praise, product button, mention and media
        // clicks.
        detailAdapter = new DiaryDetailAdapter(this, impl, isPreview);
        detailAdapter.setFooterView(footerView);
        detailAdapter.setOnPackUpListener(this);
        detailAdapter.setOnQuoteReplyListener(this);
        detailAdapter.setOnPhotoPraiseListener(this);
        detailAdapter.setOnUpdatePackUpListener(this);
        detailAdapter.setOnButtonClickListener(this);
        detailAdapter.setMentionClickListener(this);
        detailAdapter.setOnContentItemMediaClickListener(this);
    }

    private void initWidget() {
        setActionBarPadding(actionLayout);
        // Bottom bar clicks go to the inner DiaryReplyViewImpl, which works on the shared
        // diaryDetail.
        diaryGuideReplyView.setOnDiaryReplyListener(diaryReplyViewClickImpl);
        manager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView()
                .setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorWhite));
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .setAdapter(detailAdapter);

        ((SimpleItemAnimator)recyclerView.getRefreshableView().getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull-to-refresh is disabled, so the wrapper only hosts the list. With change animations
        // off on the line above, notifyDataSetChanged redraws rows without the change cross-fade.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Adds bottom spacing only, chosen from each row's type and the next row's type.
        recyclerView.getRefreshableView()
                .addItemDecoration(new SpacesItemDecoration());
        recyclerView.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Watches the row at adapter position 1. The floating card is toggled only
                        // when that row is laid out and the diary carries dynamic data.
                        View first = manager.findViewByPosition(1);
                        if (first != null && diaryDetail.getDiaryDynamic() != null && diaryDetail
                                .getDiaryDynamic()
                                .getJsonElement() != null) {
                            // The card appears once the row's top is at or above 65 dp (48 + 1 +
                            // 16) minus its height. Example: a 200 px row with 65 dp at 195 px
                            // gives -5 px, so the card shows once that row's bottom is within 195
                            // px of the list top.
                            if (first.getTop() <= CommonUtil.dp2px(DiaryDetailActivity.this, 48 +
                                    1 + 16) - first.getHeight()) {
                                flTopMerchant.setVisibility(View.VISIBLE);
                            } else {
                                flTopMerchant.setVisibility(View.GONE);
                            }
                        }
                        // Every scroll may raise the reading progress.
                        updateReadOver();
                        int position = manager.findFirstVisibleItemPosition();
                        // When a row of type 133 becomes the first visible row and the content is
                        // not folded, the browsing score is requested; addScoreRequest makes sure
                        // it is sent only once.
                        if (detailAdapter.getItemViewType(position) == 133) {
                            if (!mIsFold) {
                                addScoreRequest();
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

    }

    private void addScoreRequest() {
        // Once a score reply has come back, scrolling never asks again.
        if (isScoreAdded) {
            return;
        }
        // While a request is in flight, the existing subscriber blocks a second one.
        if (null == querySub || querySub.isUnsubscribed()) {
            querySub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<ViewScanScore>() {
                        @Override
                        public void onNext(ViewScanScore viewScanScore) {
                            // Marked before any check, so even an empty reply stops further
                            // requests.
                            isScoreAdded = true;
                            if (viewScanScore == null) {
                                return;
                            }
                            // A toast appears only when status is 1 and the score is positive. For
                            // example, score 5 shows the label followed by 5.
                            if (viewScanScore.getStatus() == 1 && viewScanScore.getScore() > 0) {
                                ToastUtil.showToast(DiaryDetailActivity.this,
                                        "浏览积分+" + viewScanScore.getScore(),
                                        0);
                            }
                        }
                    })
                    .build();
            CommonApi.postScoreScan()
                    .subscribe(querySub);
        }
    }

    private void initLoad() {
        // A detail handed in through the intent is shown locally. There is no network load, share
        // is hidden and the publish button is shown.
        if (diaryDetail != null) {
            //清空空文字内容
            if (!CommonUtil.isCollectionEmpty(diaryDetail.getContents())) {
                for (int i = 0; i < diaryDetail.getContents()
                        .size(); i++) {
                    ContentItem contentItem = diaryDetail.getContents()
                            .get(i);
                    // Items of type 3 and 20 hold a photo or a video, so only the other items are
                    // checked for empty text.
                    if (contentItem.getType() != 3 && contentItem
                            .getType() != 20) {
                        if (CommonUtil.isEmpty(contentItem.getContentStr())) {
                            diaryDetail.getContents()
                                    .remove(contentItem);
                            // Stepping back keeps the index on the item that slid into this slot
                            // after the removal. For example, with empty items at 0 and 1,
                            // removing the first moves the second to 0, and it is then checked
                            // rather than skipped.
                            i--;
                        }
                    }
                }
            }
            // The bottom bar starts hidden in both branches. setDiaryReplyView shows it later
            // unless previewing.
            diaryGuideReplyView.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnPublish.setVisibility(View.VISIBLE);
            setDiaryDetail(diaryDetail);
            // Row types are derived from the data just set, so they must be recalculated before
            // notifying.
            detailAdapter.calculateItemType();
            detailAdapter.notifyDataSetChanged();
        } else {
            btnShare.setVisibility(View.VISIBLE);
            btnPublish.setVisibility(View.GONE);
            diaryGuideReplyView.setVisibility(View.GONE);
            // With only an id, every part of the screen comes from the network.
            getDiaryDetail();
        }
    }

    private void initTracker() {
        // Tags the share button with this diary's id for view tracking; the pack-up button is
        // tagged by name only.
        HljVTTagger.buildTagger(btnShare)
                .tagName("btn_share")
                .dataType("Diary")
                .dataId(diaryId)
                .hitTag();
        HljVTTagger.buildTagger(btnPackUp)
                .tagName("pack_up_btn")
                .hitTag();
    }

    private void initBottomPoster() {
        // The poster helper is resumed right after creation and destroyed in onFinish.
        bottomPosterUtil = new BottomPosterUtil(this, bottomPosterLayout);
        bottomPosterUtil.onResume();
    }

    private void getDiaryDetail() {
        // This subscriber drives the progress bar, content view and empty view of the load. onNext
        // runs only once all five zipped requests have emitted.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .setOnNextListener(new SubscriberOnNextListener<DiaryDetailResultZip>() {
                    @Override
                    public void onNext(DiaryDetailResultZip data) {
                        // setDiaryDetail must run first, because it builds topDynamicMerchant,
                        // which addTopMerchantDynamicView reads below.
                        setDiaryDetail(data.detail);
                        setReplyList(data.replyList);
                        // Without recommendations the page count stays 0 for the pager.
                        int pageCount = 0;
                        if (data.diaryList != null) {
                            detailAdapter.setRecommendDiaryList(data.diaryList.getData());
                            pageCount = data.diaryList.getPageCount();
                        }
                        if (data.jsonElement != null) {
                            detailAdapter.setDynamicStyle(data.jsonElement);
                            jsonElement = data.jsonElement;
                            addTopMerchantDynamicView();
                        }
                        // Mentions are only handed to the adapter when the list is non-empty.
                        if (!CommonUtil.isCollectionEmpty(data.mentions)) {
                            detailAdapter.setDiaryMentions(data.mentions);
                        }
                        // Row types are rebuilt after all lists are set, so one notify covers the
                        // detail, replies, recommendations and mentions.
                        detailAdapter.calculateItemType();
                        detailAdapter.notifyDataSetChanged();
                        // Paging starts only after the first recommendation page is in the
                        // adapter, and is rebuilt on every reload.
                        initPagination(pageCount);
                    }
                })
                .build();

        // The detail and the first reply page are required: if either fails, the whole zip fails.
        // The other three fall back to null on error, so their fields may be null in onNext.
        Observable.zip(DiaryApi.getDiaryDetail(diaryId),
                DiaryAndGuideApi.getDiaryReplyList(diaryId, 1),
                DiaryAndGuideApi.getRelatedRecDiaryList(diaryId, 1)
                        .onErrorReturn(new Func1<Throwable, HljHttpData<List<DiaryDetail>>>() {
                            @Override
                            public HljHttpData<List<DiaryDetail>> call(Throwable throwable) {
                                return null;
                            }
                        }),
                DynamicApi.getCompressStyleV2("diary_dynamic_style")
                        .onErrorReturn(new Func1<Throwable, JsonElement>() {
                            @Override
                            public JsonElement call(Throwable throwable) {
                                return null;
                            }
                        }),
                DiaryAndGuideApi.getDiaryMentions(diaryId, 0)
                        .onErrorReturn(new Func1<Throwable, List<DiaryMentionItem>>() {
                            @Override
                            public List<DiaryMentionItem> call(Throwable throwable) {
                                return null;
                            }
                        }),
                new Func5<DiaryDetail, HljHttpData<List<DiaryGuideReply>>, HljHttpData<List<DiaryDetail>>, JsonElement,
                        List<DiaryMentionItem>, Object>() {
                    @Override
                    public Object call(DiaryDetail diaryDetail,
                            HljHttpData<List<DiaryGuideReply>> data1,
                            HljHttpData<List<DiaryDetail>> data2,
                            JsonElement element,
                            List<DiaryMentionItem> diaryMentionItems) {
                        DiaryDetailResultZip data = new DiaryDetailResultZip();
                        data.detail = diaryDetail;
                        data.replyList = data1;
                        data.diaryList = data2;
                        data.jsonElement = element;
                        data.mentions = diaryMentionItems;
                        return data;
                    }
                })
                .subscribe(loadSub);
    }

    /**
     * 刷新快照数据
     */
    public void setDiaryDynamic(DiaryDynamic dynamicInfo) {
        // A diary without dynamic data leaves both feeds as they were, including null before any
        // dynamic has been seen.
        if (dynamicInfo == null) {
            return;
        }
        if (topDynamicMerchant == null) {
            topDynamicMerchant = new DynamicFeed();
        }
        // The top feed uses the fixed style and action. Both feeds wrap the same data element in a
        // dynamic_style, dynamic_action and data object.
        topDynamicMerchant.setType(dynamicInfo.getFixedDynamicStyle());
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("dynamic_style", dynamicInfo.getFixedDynamicStyle());
            jsonObject.addProperty("dynamic_action", dynamicInfo.getFixedDynamicAction());
            jsonObject.add("data", dynamicInfo.getJsonElement());
        } catch (Exception e) {
        }
        topDynamicMerchant.setJsonElement(jsonObject);
        if (dynamicMerchant == null) {
            dynamicMerchant = new DynamicFeed();
        }
        // The regular feed takes the non-fixed style and action; its object is rebuilt on each
        // call.
        dynamicMerchant.setType(dynamicInfo.getDynamicStyle());
        JsonObject jsonObject1 = new JsonObject();
        try {
            jsonObject1.addProperty("dynamic_style", dynamicInfo.getDynamicStyle());
            jsonObject1.addProperty("dynamic_action", dynamicInfo.getDynamicAction());
            jsonObject1.add("data", dynamicInfo.getJsonElement());
        } catch (Exception e) {
        }
        dynamicMerchant.setJsonElement(jsonObject1);
        // Only the regular feed goes to the adapter. The top feed is rendered by
        // addTopMerchantDynamicView.
        detailAdapter.setMerchantDynamic(dynamicMerchant);
    }

    /**
     * 添加顶部动态演示信息
     */
    private void addTopMerchantDynamicView() {
        // Clears the old card so a reload does not stack views.
        flTopMerchant.removeAllViews();

        try {
            // The catalog is parsed into org.json form for DynamicView. The top feed's
            // dynamic_style string is then used as a key into that catalog to pick the style
            // object.
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(jsonElement.toString())) {
                jsonObject = new JSONObject(jsonElement.toString());
            }
            // createView fills this list with the view's actions, and the view holder then
            // receives them.
            ArrayList<DynamicAction> actions = new ArrayList<>();
            //  创建dynamicView对象，有效的dySytle可以创建view
            View view = DynamicView.createView(this,
                    jsonObject.optJSONObject(CommonUtil.getAsString((JsonElement) topDynamicMerchant
                            .getJsonElement(),
                            "dynamic_style")),
                    flTopMerchant,
                    actions);
            // The previous holder is destroyed and detached from the lifecycle before it is
            // replaced.
            if (dynamicViewHolder != null) {
                dynamicViewHolder.onDestroy();
                getLifecycle().removeObserver(dynamicViewHolder);
            }
            dynamicViewHolder = new BaseDynamicViewHolder(view, actions);
            dynamicViewHolder.setView(topDynamicMerchant);
            // Lets the view holder follow the activity lifecycle. Each reload replaces the
            // previous observer.
            getLifecycle().addObserver(dynamicViewHolder);
            flTopMerchant.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerRxBus() {
        // Subscribes only once; the subscription lives until onFinish cancels it.
        if (rxSub == null || rxSub.isUnsubscribed()) {
            rxSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                // New replies are merged locally without a reload.
                                case REFRESH_DIARY_REPLY:
                                    insertReplyFirst(rxEvent.getObject());
                                    break;
                                // Diary changes reload everything. This activity posts
                                // PREVIEW_PUBLISH_DIARY_SUCCESS itself in saveOrPublishDiary, just
                                // before finishing.
                                case PREVIEW_PUBLISH_DIARY_SUCCESS:
                                case CREATE_DIARY_SUCCESS:
                                case DIARY_ADD_EXTRA_SUCCESS:
                                    getDiaryDetail();
                                    break;
                                // A follow change reloads the diary so the header reflects it,
                                // unless previewing.
                                case REFRESH_FOLLOW:
                                    refreshFollow();
                                    break;
                            }
                        }
                    });
        }
    }

    private void refreshFollow() {
        if (!isPreview) {
            getDiaryDetail();
        }
    }

    private void getIntegral(int score, GradeLevel gradeLevel) {
        // Reply points show a dialog only when positive; its link opens the user equity page.
        if (score > 0) {
            IntegralDialogUtil.createLocationDialog(this,
                    gradeLevel,
                    score,
                    "回复",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            ARouter.getInstance()
                                    .build("/app/user_equity_info_activity")
                                    .navigation(DiaryDetailActivity.this);
                        }
                    });
        }
    }

    private void insertReplyFirst(Object object) {
        // Events carrying anything other than a BaseReplyWrapper are ignored.
        if (!(object instanceof BaseReplyWrapper)) {
            return;
        }
        BaseReplyWrapper replyWrapper = (BaseReplyWrapper) object;
        getIntegral(replyWrapper.getScore(), replyWrapper.getGradeLevel());
        // Nested replies only raise the total. A top-level reply is also put first in the
        // adapter's list and raises the post count on the bottom bar. Other types only get the
        // point dialog.
        switch (replyWrapper.getType()) {
            case "reply_reply":
            case "reply_reply_reply":
                totalReplyCount += 1;
                detailAdapter.setTotalReplyCount(totalReplyCount);
                detailAdapter.notifyDataSetChanged();
                break;
            case "default_reply_type":
                DiaryGuideReply reply = replyWrapper.getDiaryGuideReply();
                List<DiaryGuideReply> replies = detailAdapter.getReplyList();
                if (replies == null) {
                    replies = new ArrayList<>();
                    detailAdapter.setReplyList(replies);
                }
                // Adds to the adapter's own list; when the adapter had none, a new list is given
                // to it first.
                replies.add(0, reply);
                // For example, a post count of 4 becomes 5 and the total rises by one. Row types
                // are recalculated because a new reply can add rows.
                diaryDetail.setPostCount(diaryDetail.getPostCount() + 1);
                diaryGuideReplyView.setCommentCount(diaryDetail.getPostCount());
                detailAdapter.calculateItemType();
                totalReplyCount += 1;
                detailAdapter.setTotalReplyCount(totalReplyCount);
                detailAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Rebuilds the media list for the preview pager from image (3) and video (20) items. The list
     * is cleared first, so calling this again does not add duplicates. A null detail throws at
     * getContents before the null checks below.
     */
    private void setDiaryDetail(DiaryDetail diaryDetail) {
        // Stored first, because the helpers called below read the field rather than the argument.
        this.diaryDetail = diaryDetail;
        previewMedias.clear();
        PreviewMedia previewMedia;
        for (ContentItem contentItem : diaryDetail.getContents()) {
            switch (contentItem.getType()) {
                case 3:
                    previewMedia = new PreviewMedia();
                    // The content item's id is kept so onMediaClick can find the tapped item in
                    // this list.
                    previewMedia.setId(contentItem.getId());
                    previewMedia.setImage(new BaseImage((Photo) contentItem.getContent()));
                    // In the pager, type 1 marks an image and type 2 a video.
                    previewMedia.setType(1);
                    previewMedias.add(previewMedia);
                    break;
                case 20:
                    previewMedia = new PreviewMedia();
                    previewMedia.setId(contentItem.getId());
                    previewMedia.setVideo((BaseVideo) contentItem.getContent());
                    previewMedia.setType(2);
                    previewMedias.add(previewMedia);
                    break;
            }
        }
        // Gives the reply service the diary's author id, -1 when there is no detail.
        impl.setAuthorId(this.diaryDetail == null ?
                -1 :
                this.diaryDetail.getUserId());
        if (diaryDetail != null) {
            setDiaryDynamic(diaryDetail.getDiaryDynamic());
        }
        // Adapter lists, bottom bar and header are refreshed in that order from the stored detail.
        setAdapterData();
        setDiaryReplyView();
        setActionLayout();
    }

    private void setAdapterData() {
        if (diaryDetail != null) {
            // Entities are sorted by type into three lists, skipping null entities and unknown
            // types. When there are no entities, all three stay null and the adapter receives null
            // lists.
            List<DiaryEntity> entities = diaryDetail.getEntities();
            List<Merchant> merchants = null;
            List<ShopProduct> products = null;
            List<DynamicFeed> feeds = null;
            if (!CommonUtil.isCollectionEmpty(entities)) {
                merchants = new ArrayList<>();
                products = new ArrayList<>();
                feeds = new ArrayList<>();
                for (DiaryEntity entity : entities) {
                    switch (entity.getEntityType()) {
                        case "Merchant":
                            if (entity.getEntity() != null) {
                                merchants.add((Merchant) entity.getEntity());
                            }
                            break;
                        case "FlexMerchant":
                            if (entity.getEntity() != null) {
                                // A flexible merchant is wrapped in the same dynamic_style,
                                // dynamic_action and data object as the diary's own dynamic feeds.
                                DynamicFeed merchant = new DynamicFeed();
                                JsonElement jsonElement = (JsonElement) entity.getEntity();
                                try {
                                    merchant.setType(entity.getDynamicStyle());
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("dynamic_style",
                                            entity.getDynamicStyle());
                                    jsonObject.addProperty("dynamic_action",
                                            entity.getDynamicAction());
                                    jsonObject.add("data", jsonElement);
                                    merchant.setJsonElement(jsonObject);
                                } catch (Exception e) {
                                    e.getStackTrace();
                                }
                                feeds.add(merchant);
                            }
                            break;
                        case "ShopProduct":
                            if (entity.getEntity() != null) {
                                products.add((ShopProduct) entity.getEntity());
                            }
                            break;
                    }
                }
            }

            detailAdapter.setDynamicFeedList(feeds);
            detailAdapter.setMerchantList(merchants);
            detailAdapter.setProductList(products);
            // The detail goes to the adapter after its feed, merchant and product lists.
            detailAdapter.setDiaryDetail(diaryDetail);
        }
    }

    private void setActionLayout() {
        // Without an author the header is left as it was.
        if (diaryDetail == null || diaryDetail.getUser() == null) {
            return;
        }
        final DiaryGuideAuthor author = diaryDetail.getUser();
        avatarView.setViewData(author.getAvatar(), author.getVerifiedLevel(),author.getMember());
        tvUserName.setText(author.getName());
        // The level label shows only for level ids above 2. For example, id 3 shows its code,
        // while id 2 hides the label.
        if (author.getGrowth() != null && author.getGrowth()
                .getLevel() != null && author
                .getGrowth()
                .getLevel()
                .getId() > 2) {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(author.getGrowth().getLevel().getCode());
        } else {
            tvLevel.setVisibility(View.GONE);
        }

        String weeding = HljTimeUtils.getWeddingDate(author.getWeddingDay(),
                author.getIsPending(),
                author.isMale());
        // Falls back to a fixed label when the date helper returns an empty string.
        tvWeddingDate.setText(TextUtils.isEmpty(weeding) ? "婚期未填" : weeding);
        User user = UserSession.getInstance()
                .getUser(this);
        // For the user's own diary there is no follow button, only the home link. For another
        // user's diary, the follow button shows while not following and the home link once
        // following.
        if (user != null && user.getId() == author.getId()) {
            tvAddFollow.setVisibility(View.GONE);
            llGoMain.setVisibility(View.VISIBLE);
        } else {
            tvAddFollow.setText(author.isFollowing() ?
                    R.string.label_followed___cm : R.string.label_follow1___cm);
            if (author.isFollowing()){
                llGoMain.setVisibility(View.VISIBLE);
                tvAddFollow.setVisibility(View.GONE);
            }else {
                llGoMain.setVisibility(View.GONE);
                tvAddFollow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDiaryReplyView() {
        // The bar is never shown while previewing, though its counts are still filled in.
        if (!isPreview) {
            diaryGuideReplyView.setVisibility(View.VISIBLE);
            diaryGuideReplyView.initTracker();
        }

        if (diaryDetail != null) {
            // Praise count, comment count, praised, collected and has-mentions flags all come from
            // the stored detail.
            diaryGuideReplyView.setPraiseCount(this.diaryDetail.getUpCount());
            diaryGuideReplyView.setCommentCount(this.diaryDetail.getPostCount());
            diaryGuideReplyView.setPraise(this.diaryDetail.isPraised());
            diaryGuideReplyView.setCollect(this.diaryDetail.isFollowed());
            diaryGuideReplyView.setHaveMentions(this.diaryDetail.isMention());
        }
    }

    private void setReplyList(HljHttpData<List<DiaryGuideReply>> data) {
        // A null page keeps the adapter's current replies and total.
        replyListData = data;
        if (data != null) {
            detailAdapter.setReplyList(data.getData());
            totalReplyCount = data.getTotalCount();
            detailAdapter.setTotalReplyCount(totalReplyCount);
        }
    }

    private void initPagination(int pageCount) {
        // Cancels the previous pager's subscription before building a new one on the same list.
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryDetail>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryDetail>> data) {
                        if (data != null) {
                            detailAdapter.addRecommendDiaryList(data.getData());
                        }
                    }
                })
                .build();
        // PaginationTool is bound to the list with pageCount and asks onNextPage for each page
        // number; each page that arrives is appended to the adapter's recommendations, and the
        // footer's load and end views are handed to it.
        PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<DiaryDetail>>>() {
                    @Override
                    public Observable<HljHttpData<List<DiaryDetail>>> onNextPage(int page) {
                        return DiaryAndGuideApi.getRelatedRecDiaryList(diaryId, page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the reply fragment, found by its tag, and only leaves the activity
        // when no such fragment exists.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("reply_detail_fragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Avatar, name, wedding date and the home link all open the author's home page.
     */
    @OnClick({R2.id.llGoMain, R2.id.avatarView, R2.id.tvUserName, R2.id.tvWeddingDate})
    void onGoMain() {
        if (diaryDetail == null) {
            return;
        }
        if (diaryDetail.getUser() == null) {
            return;
        }
        ARouter.getInstance()
                .build("/app/user_home_activity")
                .withLong("id", diaryDetail.getUser()
                        .getId())
                .navigation(DiaryDetailActivity.this);
    }

    @OnClick(R2.id.tvAddFollow)
    void onAddFollow() {
        if (diaryDetail == null) {
            return;
        }
        if (diaryDetail.getUser() == null) {
            return;
        }
        // A second tap cancels the pending follow request.
        CommonUtil.unSubscribeSubs(followUserActionSub);
        final DiaryGuideAuthor author = diaryDetail.getUser();
        // Requires a logged-in, bound account; otherwise nothing is sent.
        if (AuthUtil.loginBindCheck(this)) {
            followUserActionSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast(DiaryDetailActivity.this, "关注成功！", 0);
                            // On success the local follow flag is flipped and the header is
                            // redrawn, which swaps between the follow button and the home link.
                            author.setFollowing(!author.isFollowing());
                            setActionLayout();
                        }
                    })
                    .build();
            CommonApi.followOrUnfollowUserObb(diaryDetail.getUser()
                    .getId())
                    .subscribe(followUserActionSub);
        }
    }

    @OnClick(R2.id.btnBack)
    void onBack() {
        onBackPressed();
    }


    @OnClick(R2.id.btnShare)
    void onShare() {
        // Requires share info. A locked diary of the current user gets the plain share sheet.
        // Otherwise the diary sheet adds Edit for the owner or Report for others.
        if (diaryDetail != null && diaryDetail.getShareInfo() != null) {
            if (isMyDiary() && isDisableEdit()) {
                ShareDialogUtil.onCommonShare(this, diaryDetail.getShareInfo());
            } else {
                ShareDialogUtil.onDiaryDetailShare(this,
                        diaryDetail.getShareInfo(),
                        new ShareActionViewHolder.OnShareClickListener() {
                            @Override
                            public void onShare(View v, ShareAction action) {
                                switch (action) {
                                    case Edit:
                                        // Edit opens the diary editor with this diary's id.
                                        Intent intent = new Intent(DiaryDetailActivity.this,
                                                CreateDiaryActivity.class);
                                        intent.putExtra("diary_id", diaryDetail.getId());
                                        startActivity(intent);
                                        break;
                                    case REPORT:
                                        // Report opens the report screen with the diary id and
                                        // kind "diary".
                                        Intent i = new Intent(DiaryDetailActivity.this,
                                                ReportActivity.class);
                                        i.putExtra("id", diaryDetail.getId());
                                        i.putExtra("kind", "diary");
                                        DiaryDetailActivity.this.startActivity(i);
                                        break;
                                }
                            }
                        },
                        isMyDiary() ?
                                ShareAction.Edit :
                                ShareAction.REPORT);
            }
        }
    }

    private boolean isMyDiary() {
        // Compares the diary's user id with the session user; returns false when either is
        // missing.
        if (diaryDetail == null) {
            return false;
        }
        long id = diaryDetail.getUserId();
        User user = UserSession.getInstance()
                .getUser(this);
        return user != null && user.getId() == id;
    }

    private boolean isDisableEdit() {
        // A locked diary counts as not editable; returns false while no detail is loaded.
        if (diaryDetail == null) {
            return false;
        }
        return diaryDetail.isLock();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels every request and the RxBus subscription, including uploads still running.
        CommonUtil.unSubscribeSubs(loadSub,
                pageSub,
                rxSub,
                praiseSub,
                collectSub,
                uploadSubs,
                publishSub,
                quotePraiseSub,
                followUserActionSub,
                querySub);
        if (productSkuDialogService != null) {
            productSkuDialogService.destroy();
        }
        if (bottomPosterUtil != null) {
            bottomPosterUtil.onDestroy();
        }
    }

    @Override
    public void onMediaClick(int position, ContentItem contentItem) {
        // With no images or videos there is nothing to page through.
        if (CommonUtil.isCollectionEmpty(previewMedias)) {
            return;
        }
        int current=0;
        // Finds the tapped item by id, falling back to 0. For example, with media ids 11, 12 and
        // 13, tapping item 13 opens the pager at 2.
        for (int i=0,size=previewMedias.size();i<size;i++) {
            if (((PreviewMedia) previewMedias.get(i))
                    .getId() == contentItem.getId()) {
                current=i;
                break;
            }
        }
        // previewMedias is created as an ArrayList in initValue, so the cast holds.
        ARouter.getInstance()
                .build("/video_lib/media_page_view_activity")
                .withInt("position", current)
                .withParcelableArrayList("medias",
                        (ArrayList<? extends Parcelable>) previewMedias)
                .navigation(this);
    }

    @Override
    public void onQuoteReply(int position, ContentItem contentItem) {
        // A null item opens nothing.
        if (contentItem == null) {
            return;
        }
        // Opens the reply screen for this one content item of the diary, with no transition
        // animation.
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("entity_type", "Diary");
        intent.putExtra("entity_id", diaryId);
        intent.putExtra("content_id", contentItem.getId());
        intent.putExtra("content_photo_item", contentItem);
        DiaryDetailActivity.this.startActivity(intent);
        DiaryDetailActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public void onPhotoPraise(int position,
            final ContentItem contentItem,
            final ImageView imageView,
            final TextView tvPraise) {
        // Cancels a pending photo praise request before sending a new one.
        CommonUtil.unSubscribeSubs(quotePraiseSub);
        quotePraiseSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult data) {
                        // The new count comes from the pre-tap state: a praised item goes down,
                        // floored at 0, and others go up. For example, 3 liked becomes 2, and 0
                        // liked stays 0.
                        int like = contentItem.getLikesCount();
                        String toastMsg = "点赞成功";
                        String praiseContent = "+1";
                        if (!contentItem.isPraised()) {
                            like = like + 1;
                        } else {
                            like = like - 1;
                            if (like <= 0) {
                                like = 0;
                            }
                            toastMsg = "取消点赞成功";
                            praiseContent = "-1";
                        }
                        // The +1 or -1 animation plays before the result is checked.
                        tvPraise.setText(praiseContent);
                        AnimUtil.pulseAnimate(imageView);
                        AnimUtil.zoomInUpAnimate(tvPraise);
                        // Only return code 0 applies the new count and flips the praised flag.
                        // Otherwise the server message is shown, or the local toast text when
                        // there is no status.
                        if (data.getStatus() != null && data.getStatus()
                                .getRetCode() == 0) {
                            contentItem.setLikesCount(like);
                            contentItem.setPraised(!contentItem.isPraised());
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(DiaryDetailActivity.this,
                                    data == null || data.getStatus() == null ?
                                            toastMsg :
                                            data.getStatus()
                                                    .getMsg(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                })
                .build();

        // The same like endpoint is used for the whole diary in onPraise, with different type and
        // entity values.
        Map<String, Object> params = new HashMap<>();
        params.put("id", contentItem.getId());
        params.put("type", 13);
        params.put("entity_type", "MixContent");

        DiaryAndGuideApi.like(params)
                .subscribe(quotePraiseSub);
    }

    @Override
    public void OnPackUp(boolean isfold) {
        // Stores the fold state on the detail, then recalculates rows. Folding also scrolls back
        // to the top.
        mIsFold = isfold;
        diaryDetail.setFold(mIsFold);
        OnUpdatePackUp(isfold);
        detailAdapter.calculateItemType();
        detailAdapter.notifyDataSetChanged();
        if (isfold) {
            recyclerView.getRefreshableView()
                    .scrollToPosition(0);
        }
    }

    @Override
    public void OnUpdatePackUp(boolean isfold) {
        // Keeps mIsFold in step with the adapter's fold state; the button ends up hidden either
        // way.
        if (isfold) {
            mIsFold = true;
            btnPackUp.setVisibility(View.GONE);
        } else {
            mIsFold = false;
            btnPackUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onButtonClick(ShopProduct shopProduct) {
        // The SKU dialog service is looked up through ARouter once, reused, and destroyed in
        // onFinish.
        if (productSkuDialogService == null) {
            productSkuDialogService =
                    (ProductSkuDialogService) ARouter.getInstance()
                            .build("/diary_lib_service/product_sku_dialog")
                            .navigation();
        }
        productSkuDialogService.show(this,
                getSupportFragmentManager(),
                shopProduct,
                shopProduct.getCoverPath());
    }

    @Override
    public void onClickProduct(DiaryMentionItem item) {
        // Builds a minimal product from the mention, with only its id and cover image, for the SKU
        // dialog.
        ShopProduct shopProduct = new ShopProduct();
        shopProduct.setId(item.getProductId());
        shopProduct.setCoverImage(new Photo(item.getImage()));
        onButtonClick(shopProduct);
    }

    @OnClick(R2.id.btn_publish)
    void onPublish() {
        checkDiaryData();
    }

    @OnClick(R2.id.btn_pack_up)
    void onBtnPackUp() {
        OnPackUp(true);
    }

    private void checkDiaryData() {
        // Nothing can be published without contents.
        if (diaryDetail == null || CommonUtil.isCollectionEmpty(diaryDetail.getContents())) {
            return;
        }
        initLocalPhotos();
        // With no photos at all, a dialog offers two paths: one listener leaves through
        // onBackPressed, the other goes on to upLoadPhotos. With at least one photo the upload
        // starts directly.
        if (totalCount == 0) {
            DialogUtil.createDoubleButtonDialog(this,
                    "申请精选日记，至少需要1张图，是否上传?",
                    "上传",
                    "直接发布",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            onBackPressed();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            upLoadPhotos();
                        }
                    })
                    .show();
            return;
        }
        upLoadPhotos();
    }

    private void initLocalPhotos() {
        // Counts every photo item but keeps only those whose path is set and is not an http or
        // https URL. For example, three photos with one already online give totalCount 3 and two
        // local photos.
        totalCount = 0;
        if (localPhotos != null) {
            localPhotos.clear();
        } else {
            localPhotos = new ArrayList<>();
        }
        for (ContentItem item : diaryDetail.getContents()) {
            if (item.getType() == 3) {
                // Type 3 items are cast to Photo, so their content must hold one.
                Photo photo = (Photo) item.getContent();
                totalCount++;
                if (!TextUtils.isEmpty(photo.getImagePath()) && !photo.getImagePath()
                        .startsWith("http://") && !photo.getImagePath()
                        .startsWith("https://")) {
                    localPhotos.add(photo);
                }
            }
        }
    }

    private void upLoadPhotos() {
        // Clearing the old list unsubscribes any uploads from a previous attempt.
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        // The dialog is built once. Dismissing it cancels the current uploads, and its confirm
        // button retries when the network is up.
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
                    if (CommonUtil.isNetworkConnected(DiaryDetailActivity.this)) {
                        upLoadPhotos();
                    } else {
                        ToastUtil.showToast(DiaryDetailActivity.this, "网络异常，请检查网络！", 0);
                    }
                }
            });
        }
        // The total is one more than the photo count, and the start position counts photos already
        // online. For example, three photos with two local give total 4, starting at 1.
        progressDialog.setTotalCount(totalCount + 1);
        progressDialog.setTitle("日记保存中...");
        progressDialog.show();
        progressDialog.setUploadPosition(totalCount - localPhotos.size());
        // Without network the dialog shows its error view, but the upload helper below is still
        // started.
        if (CommonUtil.isNetworkConnected(this)) {
            progressDialog.showUploadView();
        } else {
            progressDialog.showNetworkErrorView();
        }
        // When the helper reports it has finished, the diary is saved and published.
        new HorizontalPhotoListUploadUtil(DiaryDetailActivity.this,
                localPhotos,
                progressDialog,
                uploadSubs,
                new OnFinishedListener() {
                    @Override
                    public void onFinished(Object... objects) {
                        saveOrPublishDiary();
                    }
                }).startUpload();
    }

    private void saveOrPublishDiary() {
        // A second call while a save is in flight is ignored.
        if (publishSub == null || publishSub.isUnsubscribed()) {
            publishSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<DiaryDetail>() {
                        @Override
                        public void onNext(DiaryDetail result) {
                            // On success it closes the dialog, announces the publish on RxBus,
                            // opens the final creation step with the saved diary, and closes this
                            // screen.
                            progressDialog.dismiss();
                            RxBus.getDefault()
                                    .post(new RxEvent(RxEvent.RxEventType.PREVIEW_PUBLISH_DIARY_SUCCESS, null));
                            Intent intent = new Intent(DiaryDetailActivity.this,
                                    CreateDiaryLastStepActivity.class);
                            intent.putExtra("diary_id", result.getId());
                            intent.putExtra("diary_detail", result);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setOnErrorListener(new SubscriberOnErrorListener() {
                        @Override
                        public void onError(Object e) {
                            // On failure only the dialog closes, and the screen stays open for
                            // another attempt.
                            progressDialog.dismiss();
                        }
                    })
                    .build();
            // Sends the local diary's stage, title, id, contents and community activity.
            DiaryApi.saveOrUpdateDiaryObb(diaryDetail.getStageId(),
                    diaryDetail.getTitle(),
                    diaryDetail.getId(),
                    true,
                    diaryDetail.getContents(),
                    diaryDetail.getCommunityActivityId())
                    .subscribe(publishSub);
        }
    }

    @Override
    protected void onPause() {
        // Records progress at the current position before the screen goes to the background.
        updateReadOver();
        super.onPause();
    }

    private void updateReadOver() {
        float readOver = 0;
        if (manager != null && detailAdapter != null) {
            // Progress is the last visible row minus one, divided by the last content row
            // position. For example, last visible 6 with content ending at 10 gives 5 / 10 = 0.5.
            // With no content position above 0 it stays 0.
            int position = manager.findLastVisibleItemPosition() - 1;
            if (detailAdapter.getDiaryContentLastPosition() > 0) {
                readOver = 1.0f * position / detailAdapter.getDiaryContentLastPosition();
            }
        }
        setReadOver(readOver);
    }

    private void setReadOver(float readOver) {
        // Only larger values are kept, so scrolling back never lowers the progress.
        if (readOver <= this.readOver) {
            return;
        }
        // Values past the ends are clamped; for example 1.3 is stored as 1.
        if (readOver < 0) {
            readOver = 0;
        } else if (readOver > 1) {
            readOver = 1;
        }
        // Rounds to four decimals; for example 0.123456 becomes 1235 / 10000 = 0.1235.
        this.readOver = Math.round(readOver * 10000.0f) * 1.0f / 10000.0f;
    }

    /**
     * Handles the bottom bar's buttons, working on the shared diaryDetail.
     */
    class DiaryReplyViewImpl implements DiaryDetailBottomBar.DiaryReplyViewClickListener {

        @Override
        public void onComment(CheckedTextView v) {
            // Comment delegates to the reply service as an item click with no item, at position 0.
            impl.onItemClick(null, 0);
        }

        @Override
        public void onCollect(CheckedTextView v) {
            if (diaryDetail == null) {
                return;
            }
            // Collecting requires a logged-in, bound account.
            if (AuthUtil.loginBindCheck(DiaryDetailActivity.this)) {
                // The flag and the bar flip before the request is sent.
                if (diaryDetail.isFollowed()) {
                    diaryDetail.setFollowed(false);
                    diaryGuideReplyView.setCollect(false);
                } else {
                    diaryDetail.setFollowed(true);
                    diaryGuideReplyView.setCollect(true);
                }
                PostCollectBody postCollectBody = new PostCollectBody();

                postCollectBody.setId(diaryDetail.getId());
                postCollectBody.setFollowableType("Diary");
                // A second tap cancels the pending collect request.
                CommonUtil.unSubscribeSubs(collectSub);
                collectSub = HljHttpSubscriber.buildSubscriber(DiaryDetailActivity.this)
                        .setDataNullable(true)
                        .setOnNextListener(new SubscriberOnNextListener<EquityInfo>() {
                            @Override
                            public void onNext(EquityInfo equityInfo) {
                                // The toast follows the state flipped above. A collect that earns
                                // points shows the point dialog instead of the toast.
                                if (diaryDetail.isFollowed()) {
                                    diaryDetail.setFollowed(true);
                                    if (equityInfo != null && equityInfo.getScore() > 0) {
                                        IntegralDialogUtil.createLocationDialog(DiaryDetailActivity
                                                        .this,
                                                equityInfo.getUpgradeLevel(),
                                                equityInfo.getScore(),
                                                "收藏",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        HljViewTracker.fireViewClickEvent(v);
                                                        ARouter.getInstance()
                                                                .build("/app/user_equity_info_activity")
                                                                .navigation(DiaryDetailActivity.this);
                                                    }
                                                });
                                    } else {
                                        ToastUtil.showCustomToast(DiaryDetailActivity.this,
                                                R.string.msg_success_to_collect___cm);
                                    }
                                } else {
                                    ToastUtil.showCustomToast(DiaryDetailActivity.this,
                                            R.string.msg_success_to_un_collect___cm);
                                }
                            }
                        })
                        .build();

                // The second argument is the negation of the new state, so it is true when the
                // diary was collected before this tap.
                CommonApi.postCollectObb(postCollectBody, !diaryDetail.isFollowed())
                        .subscribe(collectSub);
            }

        }

        @Override
        public void onPraise(CheckedTextView v) {
            if (diaryDetail == null) {
                return;
            }
            // A second tap cancels the pending praise request.
            CommonUtil.unSubscribeSubs(praiseSub);
            praiseSub = HljHttpSubscriber.buildSubscriber(DiaryDetailActivity.this)
                    .build();

            Map<String, Object> params = new HashMap<>();
            params.put("id", diaryDetail.getId());
            params.put("type", 9);
            params.put("entity_type", "Diary");
            // The count is derived from the pre-tap state. For example, 5 praised becomes 4 and 5
            // unpraised becomes 6, and a drop never goes below 0.
            int praiseCount = diaryDetail.getUpCount();
            if (diaryDetail.isPraised()) {
                praiseCount--;
                if (praiseCount <= 0) {
                    praiseCount = 0;
                }
            } else {
                praiseCount++;
            }
            // The request has no result handler; the flag and count change right away whatever its
            // outcome.
            DiaryAndGuideApi.like(params)
                    .subscribe(praiseSub);
            diaryDetail.setUpCount(praiseCount);
            diaryGuideReplyView.setPraiseCount(praiseCount);
            diaryDetail.setPraised(!diaryDetail.isPraised());
            diaryGuideReplyView.setPraise(diaryDetail.isPraised());

        }

        @Override
        public void onShowMentions() {
            // Opens the mentions dialog for this diary under the tag "mentions".
            DiaryMentionsDialogFragment.newInstance(diaryId)
                    .show(getSupportFragmentManager(), "mentions");
        }
    }

    /**
     * Sizes are 16, 20 and 28 dp, converted once when the decoration is created.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int smallSpace = CommonUtil.dp2px(DiaryDetailActivity.this, 16);
        private int middleSpace = CommonUtil.dp2px(DiaryDetailActivity.this, 20);
        private int largerSpace = CommonUtil.dp2px(DiaryDetailActivity.this, 28);

        @Override
        public void getItemOffsets(Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            // The last row sees a next type of 0.
            int currentPosition = parent.getChildAdapterPosition(view);
            int currentItemViewType = detailAdapter.getItemViewType(currentPosition);
            int nextItemViewType = 0;
            int nextPosition = currentPosition + 1;
            if (nextPosition < detailAdapter.getItemCount()) {
                nextItemViewType = detailAdapter.getItemViewType(nextPosition);
            }
            outRect.set(0,
                    0,
                    0,
                    getBottomSpace(currentItemViewType, nextItemViewType));
        }

        // bottom spacing depends on the current item type and the one that follows
        private int getBottomSpace(int itemViewType, int nextItemViewType) {
            // For example, a type 3 row followed by a type 121 row gets 28 dp minus 4 dp, i.e. 24
            // dp. A type 120 row followed by 128 or 122 gets no gap.
            switch (itemViewType) {
                case 1:
                case 2:
                    if (nextItemViewType == 0 || nextItemViewType == 1 || nextItemViewType == 123 || nextItemViewType == 124) {
                        return middleSpace;
                    } else if (nextItemViewType == 121 || nextItemViewType == 130 || nextItemViewType == 131) {
                        return largerSpace;
                    }
                    return smallSpace;
                case 3:
                case 20:
                    if (nextItemViewType == 130 || nextItemViewType == 131) {
                        return largerSpace;
                    } else if (nextItemViewType == 0 || nextItemViewType == 1 || nextItemViewType == 123) {
                        return middleSpace - CommonUtil.dp2px(DiaryDetailActivity.this, 4);
                    } else if (nextItemViewType == 121) {
                        return largerSpace - CommonUtil.dp2px(DiaryDetailActivity.this, 4);
                    }
                    return smallSpace - CommonUtil.dp2px(DiaryDetailActivity.this, 4);
                case 132:
                case 135:
                    return smallSpace;
                case 120:
                    if (nextItemViewType == 1) {
                        return middleSpace;
                    } else if (nextItemViewType == 128 || nextItemViewType == 122) {
                        return 0;
                    } else if (nextItemViewType == 121 || nextItemViewType == 130 || nextItemViewType == 131) {
                        return largerSpace;
                    }
                    return smallSpace;
                case 121:
                case 122:
                    return middleSpace;
                case 123:
                    if (nextItemViewType == 123) {
                        return 0;
                    } else if (nextItemViewType == 121 || nextItemViewType == 130 || nextItemViewType == 131) {
                        return largerSpace;
                    }
                    return smallSpace;
                case 124:
                    if (nextItemViewType == 121) {
                        return largerSpace;
                    }
                    return smallSpace;
                default:
                    // Types 4 to 11 follow the same next-type rules as types 1 and 2, except that
                    // a following 124 gets the small gap. Any other type gets no gap.
                    if (itemViewType > 3 && itemViewType <= 11) {
                        if (nextItemViewType == 0 || nextItemViewType == 1 || nextItemViewType == 123) {
                            return middleSpace;
                        } else if (nextItemViewType == 121 || nextItemViewType == 130 || nextItemViewType == 131) {
                            return largerSpace;
                        }
                        return smallSpace;
                    }
                    return 0;
            }
        }
    }

    /**
     * Holder for the five zipped results, filled by the Func5 in getDiaryDetail and read in
     * onNext.
     */
    class DiaryDetailResultZip extends HljHttpResultZip {
        @HljRZField
        DiaryDetail detail;
        @HljRZField
        HljHttpData<List<DiaryGuideReply>> replyList;
        @HljRZField
        HljHttpData<List<DiaryDetail>> diaryList;
        @HljRZField
        JsonElement jsonElement;
        @HljRZField
        List<DiaryMentionItem> mentions;
    }
}
