/*
 * Shows a wedding planner's profile header above a paged list of their cases. onCreate binds the
 * views, then initValue reads the ids and sizes the header image, initView sets up the list,
 * footer and pull-to-refresh, and initLoad requests page 1. A successful first page fills the
 * header through setTopPlanner, sets the adapter data, and starts initPagination, which appends
 * later pages as the list is scrolled. The app bar's collapse offset is stored for the refresh
 * gate and drives the toolbar's fade from clear to opaque. Both request subscriptions are
 * cancelled in onFinish.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.WeddingPlannerCaseAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlannerData;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingMerchant;
import com.makeramen.rounded.RoundedImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/merchant_lib/wedding_planner_activity")
public class WeddingPlannerActivity extends HljBaseNoBarActivity implements AppBarLayout
        .OnOffsetChangedListener {


    @BindView(R2.id.action_layout)
    LinearLayout actionLayout;
    /**
     * Also set by the ARouter injector, although initValue overwrites it from the intent.
     */
    @Autowired(name = "plannerId")
    long plannerId;
    @Autowired(name = "propertyId")
    int propertyId;
    @BindView(R2.id.appBar)
    AppBarLayout appBar;
    @BindView(R2.id.btn_message)
    ImageView btnMessage;
    @BindView(R2.id.cardView)
    CardView cardView;
    @BindView(R2.id.cl_merchant)
    ConstraintLayout clMerchant;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.fl_close)
    FrameLayout flClose;
    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R2.id.img_bg)
    ImageView imgBg;
    @BindView(R2.id.img_close)
    ImageButton imgClose;
    @BindView(R2.id.iv_merchant)
    RoundedImageView ivMerchant;
    @BindView(R2.id.iv_star)
    ImageView ivStar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_enter)
    TextView tvEnter;
    @BindView(R2.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_motto)
    TextView tvMotto;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title1)
    TextView tvTitle1;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R2.id.msg_count)
    TextView msgCount;
    @BindView(R2.id.msg_notice)
    View msgNotice;
    @BindView(R2.id.message_item_layout)
    FrameLayout messageItemLayout;
    private WeddingPlannerCaseAdapter adapter;
    private View loadView;
    private View endView;
    /**
     * Last alpha applied to the bar, starting at 0, so repeated equal offsets cause no view
     * updates.
     */
    private float barAlpha;
    /**
     * Zero means the app bar is fully expanded; collapsing makes it negative.
     */
    private int appBarOffset;
    /**
     * Screen width in pixels, used both as the header image's side and as the scroll distance over
     * which the bar fades in.
     */
    private int width;
    /**
     * Once set by a pull, later first-page loads hide the full-screen progress bar and show only
     * the pull indicator.
     */
    private boolean isRefresh;
    private TopPlanner topPlanner;
    private NoticeService.BaseNoticeUtil noticeUtil;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSubscriber;
    private TopWeddingMerchant merchant;
    private int logoSize;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra directly so tracking does not depend on initValue having run.
        plannerId = getIntent().getLongExtra("plannerId", 0);
        return new VTMetaData(plannerId, "Merchant_Person");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_planner___mh);
        SystemUiCompat.setLightStatusBar(this, false);
        // Views must be bound before initValue, which resizes imgBg and passes msgCount and
        // msgNotice to the notice service.
        ButterKnife.bind(this);
        initValue();
        initView();
        initLoad();

    }


    private void initValue() {
        if (getIntent() != null) {
            plannerId = getIntent().getLongExtra("plannerId", 0);
            // With no propertyId extra this defaults to 2, unlike the injector, which keeps the
            // field value.
            propertyId = getIntent().getIntExtra("propertyId", 2);
        }
        NoticeService noticeService = (NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation();
        // When no notice service is routed, noticeUtil stays null and the onResume and onPause
        // hooks skip it.
        if (noticeService != null) {
            noticeUtil = noticeService.onNoticeInit(this, msgCount, msgNotice);
        }
        width = CommonUtil.getDeviceSize(this).x;
        // Makes the header image a square as wide as the screen.
        imgBg.getLayoutParams().width = width;
        imgBg.getLayoutParams().height = width;
        logoSize = CommonUtil.dp2px(this, 50);
    }

    private void initView() {
        setActionBarPadding(actionLayout);
        View footView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        // The loading hint starts hidden; the pager controls loadView and endView once pagination
        // is built.
        loadView.setVisibility(View.INVISIBLE);
        adapter = new WeddingPlannerCaseAdapter(this);
        adapter.setFooterView(footView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        appBar.addOnOffsetChangedListener(this);
        refreshLayout.setOnReadyForPullStartListener(new PullToRefreshLayout
                .OnReadyForPullStartListener() {
            @Override
            public boolean isReadyForPullStart() {
                // A pull can start only when the app bar is fully expanded, so pulling down while
                // collapsed scrolls the app bar instead of refreshing.
                return appBarOffset == 0;
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>
                () {
            @Override
            public void onRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                isRefresh = true;
                initLoad();
            }
        });
    }


    private void initLoad() {
        // Skips the request while an earlier first-page load is still subscribed, so a pull during
        // the first load starts no second request.
        if (!CommonUtil.isUnsubscribed(initSub)) {
            return;
        }
        // Always asks for page 1; later pages come from initPagination.
        Observable<TopPlannerData> observable = MerchantApi.getTopPlannerObb(plannerId,
                propertyId,
                1);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(isRefresh ? null : progressBar)
                .setPullToRefreshBase(refreshLayout)
                .setEmptyView(emptyView)
                .setOnNextListener(new SubscriberOnNextListener<TopPlannerData>() {
                    @Override
                    public void onNext(TopPlannerData topPlannerData) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        setTopPlanner(topPlannerData.getTopPlanner());
                        adapter.setData(topPlannerData.getData());
                        // Pagination is rebuilt after every successful first-page load, using the
                        // page count from that response.
                        initPagination(topPlannerData.getPageCount());

                    }
                })
                .setContentView(recyclerView)
                .build();
        observable.subscribe(initSub);
    }

    /**
     * 婚礼策划师信息
     */
    private void setTopPlanner(TopPlanner topPlanner) {
        // A null planner leaves the header and the earlier merchant unchanged and skips the
        // tracker setup.
        if (topPlanner == null) {
            return;
        }
        this.topPlanner = topPlanner;
        //背景
        if (topPlanner.getHeadPhoto() != null) {
            Glide.with(this)
                    .load(ImagePath.buildPath(topPlanner.getHeadPhoto()
                            .getImagePath())
                            .width(width)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(imgBg);
        }
        tvName.setText(topPlanner.getName());
        // The tag row is shown only when there is at least one tag, so an empty list leaves no
        // blank row.
        if (!CommonUtil.isCollectionEmpty(topPlanner.getTag())) {
            CommonViewValueUtil.setMarksView2(this,
                    flowLayout,
                    topPlanner.getTag(),
                    R.layout.top_wedding_planner_case_tag___mh);
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        tvMotto.setText("座右铭:" + topPlanner.getMotto());
        if (topPlanner.getMerchant() != null) {
            // Kept in a field so initTracker can use the merchant id.
            merchant = topPlanner.getMerchant();
            //商家logo
            Glide.with(this)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .into(ivMerchant);
            tvNick.setText(" ·" + topPlanner.getTitle());
            tvMerchantName.setText(merchant.getName());
            // Score and good-review count are shown together or hidden together, depending on
            // whether statistics exist.
            if (merchant.getCommentStatistics() != null) {
                tvScore.setVisibility(View.VISIBLE);
                tvGoodCount.setVisibility(View.VISIBLE);
                //评分
                tvScore.setText(merchant.getCommentStatistics()
                        .getScore() + "分");
                tvGoodCount.setText(merchant.getCommentStatistics()
                        .getTotalGoodCount() + "条好评");
            } else {
                tvScore.setVisibility(View.GONE);
                tvGoodCount.setVisibility(View.GONE);
            }
        }

        // Runs after the merchant is set, so the merchant item is tagged with its id, or with 0
        // when the planner has no merchant.
        initTracker();
    }

    private void initPagination(int pageCount) {
        // Cancels the previous pager first so a refresh does not leave two pagers appending pages
        // to the same list.
        CommonUtil.unSubscribeSubs(pageSubscriber);
        Observable<TopPlannerData> observable = PaginationTool.buildPagingObservable(
                recyclerView,
                pageCount,
                page -> MerchantApi.getTopPlannerObb(plannerId, propertyId, page))
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<TopPlannerData>) data -> {
                    // Later pages are appended to the list and never replace it.
                    adapter.addTopWeddingStarCaseList(data.getData());
                })
                .build();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSubscriber);
    }

    @OnClick(R2.id.img_close)
    public void onBackClicked() {
        super.onBackPressed();
    }

    @OnClick(R2.id.tv_enter)
    public void onViewClicked() {
        // The enter button does nothing until a planner with a merchant has been loaded.
        if (topPlanner != null && topPlanner.getMerchant() != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", topPlanner.getMerchant()
                            .getId())
                    .withTransition(R.anim.slide_in_right,
                            R.anim.activity_anim_default)
                    .navigation(this);
        }
    }


    private void initTracker() {
        HljVTTagger.buildTagger(tvEnter)
                .tagName("merchant_btn")
                .hitTag();
        HljVTTagger.buildTagger(clMerchant)
                .tagName("merchant_item")
                .dataId(merchant != null ? merchant.getId() : 0)
                .dataType("Merchant")
                .addDataExtra("cpm_source", "merchant_person_merchant_pos")
                .tag();
    }

    @OnClick(R2.id.btn_message)
    public void onMsgClicked() {
        //跳转到消息页面
        ARouter.getInstance()
                .build("/app/message_home_activity")
                .navigation(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
    }


    @Override
    protected void onFinish() {
        super.onFinish();
        // Stops both the first-page and paging requests so their callbacks do not reach the
        // finished activity.
        CommonUtil.unSubscribeSubs(initSub, pageSubscriber);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Stored for the pull-to-refresh gate in initView.
        appBarOffset = offset;
        // Alpha grows with the collapse distance as a share of the screen width: with width 1080,
        // an offset of -540 gives 0.5. Once the distance reaches the width, the bar is fully
        // opaque.
        if (width > Math.abs(offset)) {
            setActionBarAlpha((float) Math.abs(offset) / width);
        } else {
            setActionBarAlpha(1f);
        }
    }

    private void setActionBarAlpha(float alpha) {
        // Returns early on an unchanged alpha, so an offset of 0 at start leaves the views in
        // their default state.
        if (barAlpha == alpha) {
            return;
        }
        barAlpha = alpha;
        imgClose.setAlpha(alpha);
        tvTitle1.setAlpha(alpha);
        btnMessage.setAlpha(alpha);
        // The toolbar color is worked out from the alpha and opaque white by
        // CommonUtil.getFractionColor.
        toolbar.setBackgroundColor(CommonUtil.getFractionColor(alpha, 0xFFFFFFFF));
        // The status bar switches to light mode only when the bar is fully opaque; any lower alpha
        // keeps it off, as set in onCreate.
        SystemUiCompat.setLightStatusBar(this, alpha == 1f);
    }
}
