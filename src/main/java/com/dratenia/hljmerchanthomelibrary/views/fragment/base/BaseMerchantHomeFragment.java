/*
 * Abstract base fragment for a merchant home page: it reads a merchant detail, a coupon record and
 * a bottom style from its arguments, applies a theme, and gives subclasses shared loading and
 * filtering. onActivityCreated runs initViews, then the subclass's initLoad, then subscribes to
 * the event bus. Each filter listener (cases, comments, dress products, notes) cancels its
 * previous subscriber, requests page 1 through a protected observable builder, and passes the
 * result to an empty hook for subclasses to override. The list observables turn errors into null,
 * cases are cached per mark id, and each arriving comments page updates the paging state and
 * footer. The held subscriptions are released in onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.base;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.modules.services.ReservationService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.MerchantHomeDressTabViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantNoteHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.jewelry.JewelryApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeDressProductZip;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HljHttpMerchantNotesData;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeCommentZip;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.ReceiveCouponResponse;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.views.fragment.ReservationFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.UseCouponDialog;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the view holders' filter and click listener interfaces so they can route events here;
 * subclasses supply the recycler view, refresh layout, progress bar and initial load.
 */
public abstract class BaseMerchantHomeFragment extends RefreshFragment implements
        ServiceCommentMarksViewHolder.OnCommentFilterListener,
        MerchantHomeDressTabViewHolder.OnDressProductFilterListener,
        IndividualMerchantNoteHeaderViewHolder.OnMerchantNoteFilterListener,
        MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener,
        NoticeClickListener,
        OnWorkAndCaseFilterListener, RefreshLayout.OnRefreshScrollChangedListener {

    /**
     * Taken from merchantDetail in onCreate and left null when there are no arguments or no
     * merchant_detail. Builders such as getWorksObb and getCasesObb call merchant.getId()
     * directly, so they need onCreate to have found a detail.
     */
    protected MerchantInfo merchant;
    protected MerchantDetail merchantDetail;
    /**
     * Theme code from the merchant detail. setTheme maps it to a style, and isDarkGolden compares
     * it with 2.
     */
    private int currentTheme;
    /**
     * Shown as a use-coupon dialog from initViews, and only when its id is non-zero.
     */
    private CouponRecord couponRecord;
    /**
     * Read from the arguments and left to subclasses to interpret.
     */
    protected String bottomStyle;

    private Subscription rxBusEventSub; // rxBus 事件订阅者

    private HljHttpSubscriber receiveCouponSub; // 领取优惠券

    private HljHttpSubscriber filterCasesSub; // 案例筛选

    private HljHttpSubscriber filterNotesSub; // 经验筛选

    private HljHttpSubscriber filterDressProductsSub; // 成品礼服筛选

    protected HljHttpSubscriber loadCommentsSub; // 点评筛选加载
    private HljHttpSubscriber deleteCommentSub; //删除点评

    /**
     * Case pages cached by mark id and created lazily in getCasesObb. Only non-null mark ids are
     * stored, so the unfiltered list is always fetched. The key is the mark id alone, so a cached
     * entry is returned whatever page is asked for.
     */
    private LongSparseArray<HljHttpMerchantHome<List<Work>>> casesArray;

    /**
     * Current comment filter, set by onCommentFilter. loadMoreComments reuses it so later pages
     * keep the same filter.
     */
    protected long commentMarkId;
    private long commentUniqueFlag = System.currentTimeMillis();
    /**
     * commentPageCount and commentPage are set in getCommentsObb's doOnNext. Both start at 0, so
     * loadMoreComments asks nothing until a first page has arrived. For example, after page 1 with
     * a page count of 3 it asks page 2; after page 3, 3 >= 3 stops it. A null response sets the
     * count to 0, which also stops it.
     */
    private int commentPageCount;
    private int commentPage;
    /**
     * Both footer views stay null until initCommentFooterView runs; until then
     * onCommentFooterUIChanged changes nothing.
     */
    private View commentPageFooterView;
    private View commentBottomMoreView;

    /**
     * These scroll-to flags are only stored and exposed through the getters and setters below.
     */
    private boolean isScrollToCase;
    private boolean isScrollToComment;
    private boolean isScrollToWork;
    private boolean isScrollToCoupon;
    private boolean isScrollToNote;
    private HljHttpSubscriber loadMoreJewelrySeriesSub;
    /**
     * Starts at 1, so the first "more" click asks page 2. It advances only when a non-null page
     * arrives.
     */
    private int jewelrySeriesPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantDetail = getArguments().getParcelable("merchant_detail");
            // Without a detail the method returns before any theme is applied, and merchant,
            // couponRecord and bottomStyle stay unset.
            if (merchantDetail == null) {
                return;
            }
            merchant = merchantDetail.getMerchant();
            currentTheme = merchantDetail.getTheme();
            // The theme is applied to the host activity here, before initViews builds the refresh
            // header.
            setTheme(currentTheme);
            couponRecord = getArguments().getParcelable("coupon_record");
            bottomStyle = getArguments().getString("bottom_style");
        }
    }

    /**
     * Codes 1 to 5 each pick their own style; any other value, 0 included, falls to the red
     * default. Nothing happens while the fragment has no activity.
     */
    protected void setTheme(int currentTheme) {
        if (getActivity() != null) {
            switch (currentTheme) {
                case 1:
                    getActivity().setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                    break;
                case 2:
                    getActivity().setTheme(R.style.NoTitleBarTheme_DarkGolden);
                    break;
                case 3:
                    getActivity().setTheme(R.style.NoTitleBarTheme_Green);
                    break;
                case 4:
                    getActivity().setTheme(R.style.NoTitleBarTheme_Blue);
                    break;
                case 5:
                    getActivity().setTheme(R.style.NoTitleBarTheme_Pink);
                    break;
                default:
                    getActivity().setTheme(R.style.NoTitleBarTheme_Red);
                    break;
            }
        }
    }

    protected boolean isDarkGolden() {
        return currentTheme == 2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initLoad();
        registerRxBusEvent();
    }

    /**
     * 初始化ui控件
     */
    protected void initViews() {
        setRefreshHeader(getRefreshLayout());
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // the list ends above the page's bottom bar
            recyclerView.setClipToPadding(false);
            // The bottom padding comes from getBottomSpace, which is 0 unless overridden. Because
            // clipToPadding is off, items still scroll through the padded area instead of being
            // cut at it.
            recyclerView.setPadding(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    getBottomSpace());
        }
        showUseCouponDialog(couponRecord);
    }

    /**
     * Returns null by default, so initViews skips the padding unless a subclass supplies its list.
     */
    protected RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * The room left free under the list.
     */
    protected int getBottomSpace() {
        return 0;
    }

    protected void setRefreshHeader(RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // A banner image is used as the pull-down header. Completing the pull opens the merchant
        // story page, and the refresh is ended at once so the header retracts.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(R.drawable.icon_merchant_home_top_banner___mh);
        Point p = CommonUtil.getDeviceSize(getContext());
        refreshLayout.setOnRefreshScrollChangedListener(this);
        // The header height is screen width × 432 / 1080, computed in integer arithmetic. A width
        // of 1080 gives 432; a width of 720 gives 311040 / 1080 = 288.
        refreshLayout.setRefreshHeader(imageView, Math.round(p.x * 432 / 1080));
        refreshLayout.setRefreshListener(() -> {
            refreshLayout.refreshComplete();
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_story_activity")
                    .withLong("id", merchant.getId())
                    .navigation(getContext());
        });
        // Only for customers and only when the subclass reports isRefreshable. The counter lives
        // in shared preferences. A stored 4 becomes 5 and triggers a pull; on the next entry 5 is
        // not below 5, so the automatic pull happens on the first five entries only.
        if (HljMerchantHome.isCustomer() && isRefreshable()) {
            // 前几次进入时自动下拉展示顶部 Banner
            int bannerEnterTime = SPUtils.getInt(getContext(), "sp_banner_enter_time", 0);
            if (bannerEnterTime < 5) {
                bannerEnterTime++;
                SPUtils.put(getContext(), "sp_banner_enter_time", bannerEnterTime);
                // Posted to the layout's queue so the pull runs after the current setup has
                // finished.
                refreshLayout.post(refreshLayout::autoRefresh);
            }
        }
    }

    /**
     * 加载初始数据
     */
    protected abstract void initLoad();

    /**
     * 显示使用优惠券提示对话框
     */
    private void showUseCouponDialog(CouponRecord couponRecord) {
        // Without a context no dialog is built.
        if (getContext() == null) {
            return;
        }
        if (couponRecord != null && couponRecord.getId() != 0) {
            UseCouponDialog dialog = new UseCouponDialog(getContext(), couponRecord);
            // When the dialog finishes, the activity returns RESULT_OK with its own launch intent,
            // unless it is already finishing.
            dialog.setOnFinishedListener(object -> {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                }
            });
            dialog.show();
        }
    }

    /**
     * 注册rxBus事件
     */
    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription. onDestroyView unsubscribes, so a
        // view that is created again gets a fresh subscription instead of a duplicate.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent o) {
                            o.getObject();
                            // Only OPEN_MEMBER_SUCCESS is handled, and it goes to the
                            // onOpenMemberCallback hook; every other event type is ignored.
                            switch (o.getType()) {
                                case OPEN_MEMBER_SUCCESS:
                                    onOpenMemberCallback();
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Banner(Notice & Gift) 预约相关
    ///////////////////////////////////////////////////////////////////////////

    protected abstract boolean isRefreshable();

    /**
     * 下拉滚动距离变化回调
     *
     * @param offset
     */
    @Override
    public void onRefreshScrollChanged(int offset) {

    }

    @Override
    public void onNoticeClick() {
        // Only the customer side reacts; otherwise the click does nothing.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        if (merchant != null) {
            // Shows the merchant's notice string in a dialog, and only when a merchant was loaded.
            DialogUtil.createNoticeDlg(getContext(), merchant.getNoticeStr())
                    .show();
        }
    }

    @Override
    public void onGiftClick() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        if (merchant == null) {
            return;
        }

        // The reservation sheet opens only when loginBindCheck returns true.
        if (AuthUtil.loginBindCheck(getContext())) {
            ReservationFragment fragment = ReservationFragment.newInstance(merchant.getId(),
                    merchant.getUserId(),
                    merchant.getShopGift(),
                    null,
                    13);
            fragment.setCallback(new ReservationService.ReservationCallback() {
                @Override
                public void onCallback() {
                    // The gift flag is set on the shared merchant before the subclass hook runs,
                    // so anything the hook redraws already sees it as received.
                    merchant.setGetShopGift(true);
                    onReservationCallback();
                }
            });
            fragment.show(getChildFragmentManager(), "ReservationFragment");
        }
    }

    /**
     * Empty hook, called after a gift reservation succeeds.
     */
    protected void onReservationCallback() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Coupon 优惠券相关
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCouponClick(final int position, final MerchantCoupon coupon) {
        // The gates run in order: customer side, then login, then a membership check that applies
        // only to member coupons.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        if (coupon.isMember()) {
            if (!AuthUtil.isMemberCheck(getContext())) {
                return;
            }
        }

        // Cancels any receive request still running, so only the latest click's response is
        // handled.
        CommonUtil.unSubscribeSubs(receiveCouponSub);
        receiveCouponSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // The raw JSON is parsed here. A null result is passed on, and
                        // onReceiveCouponCallback treats it like a response without a popup.
                        ReceiveCouponResponse response = GsonUtil.getGsonInstance()
                                .fromJson(jsonElement,
                                        ReceiveCouponResponse.class);
                        onReceiveCouponCallback(response, coupon);
                    }
                })
                .setProgressDialog(getContext())
                .build();
        // This request has no onErrorReturn, so failures go to the subscriber's own error
        // handling.
        MerchantApi.receiveCouponObb(String.valueOf(coupon.getId()))
                .subscribe(receiveCouponSub);
    }

    /**
     * 领取优惠券成功回调
     */
    protected void onReceiveCouponCallback(ReceiveCouponResponse response, MerchantCoupon coupon) {
        // The coupon is marked as used before any branch, so it shows as received whether or not
        // the popup appears.
        coupon.setUsed(true);

        // With no popup: if the merchant has a positive user id, an optional scope toast is shown
        // and the chat with that user opens; otherwise a plain "received" toast is shown.
        // Otherwise the privilege dialog is shown.
        if (response == null || !response.isShowPrivilegePopup()) {
            if (merchant.getUserId() > 0) {
                if (!TextUtils.isEmpty(coupon.getReceiveCouponScopeToast())) {
                    ToastUtil.showCouponToast(getContext(), coupon.getReceiveCouponScopeToast());
                }
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id", merchant.getUserId())
                        .navigation(getContext());
            } else {
                ToastUtil.showToast(getContext(), "领取成功", 0);
            }
            return;
        }
        CustomInfoDialogFragment.newInstance(0,
                response.getPrivilege(),
                merchant.getId())
                .show(getChildFragmentManager(), "CustomInfoDialogFragment");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Work 作品相关
    ///////////////////////////////////////////////////////////////////////////

    protected int getWorkPerPage() {
        // Page size for works; subclasses may override it.
        return 20;
    }

    /**
     * A null label means the list is not filtered by label.
     */
    protected Observable<HljHttpData<List<MerchantWork>>> getWorksObb(int page) {
        return getWorksObb(null, page);
    }

    protected Observable<HljHttpData<List<MerchantWork>>> getWorksObb(Long labelId, int page) {
        // Errors become a null item, so callers and any zip built on this observable get null
        // instead of an error.
        return MerchantApi.getMerchantHomeWorkList(merchant.getId(),
                labelId,
                page,
                getWorkPerPage())
                .onErrorReturn(throwable -> null);
    }

    //////////////////////////////////////////////////////////////
    // 案例相关
    //////////////////////////////////////////////////////////////

    protected int getCasePrePage() {
        // Page size for cases, used only on a cache miss.
        return 20;
    }

    protected Observable<HljHttpMerchantHome<List<Work>>> getCasesObb(int page) {
        return getCasesObb(null, page);
    }

    protected Observable<HljHttpMerchantHome<List<Work>>> getCasesObb(final Long markId,
            final int page) {
        // The cache is created on first use. For example, mark 7 is fetched once and stored, and a
        // second call with 7 returns it through Observable.just with no request. A null mark
        // always goes to the network.
        if (casesArray == null) {
            casesArray = new LongSparseArray<>();
        }
        HljHttpMerchantHome<List<Work>> caseData = null;
        if (markId != null) {
            caseData = casesArray.get(markId);
        }
        if (caseData != null) {
            return Observable.just(caseData);
        }
        return MerchantApi.getCaseList(merchant.getId(),
                markId,
                false,
                page,
                getCasePrePage())
                .onErrorReturn(throwable -> null)
                .doOnNext(new Action1<HljHttpMerchantHome<List<Work>>>() {
                    @Override
                    public void call(HljHttpMerchantHome<List<Work>> listHljHttpData) {
                        // Only non-null results with a mark id are cached, so a failed request is
                        // retried next time.
                        if (listHljHttpData != null) {
                            if (markId != null) {
                                casesArray.put(markId, listHljHttpData);
                            }
                        }
                    }
                });
    }

    // 作品、案例筛选事件回调
    @Override
    public void onWorkAndCaseFilter(long markId, int workAndCaseType) {
        // Only type 2 is routed to the case filter; other types are ignored in this base class.
        if (workAndCaseType == 2) {
            onCaseFilter(markId);
        }

    }

    /**
     * 案例筛选事件
     *
     * @param markId 筛选类型
     */
    private void onCaseFilter(final long markId) {
        // Cancels the previous case filter so a slower earlier response cannot overwrite a newer
        // one.
        CommonUtil.unSubscribeSubs(filterCasesSub);
        filterCasesSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantHome<List<Work>>>() {
                    @Override
                    public void onNext(HljHttpMerchantHome<List<Work>> response) {
                        // setDataNullable lets null reach onNext, where it is replaced by an empty
                        // object, so the hook never receives null.
                        onFilterCasesCallback(markId, response == null
                                ? new HljHttpMerchantHome<>()
                                : response);
                    }
                })
                .setDataNullable(true)
                .setProgressBar(getProgressBar())
                .build();
        // Always page 1; a cached mark answers at once without the progress round trip.
        getCasesObb(markId, 1).subscribe(filterCasesSub);
    }

    /**
     * Empty hook that receives filtered cases, never null.
     */
    protected void onFilterCasesCallback(long markId, HljHttpMerchantHome<List<Work>> response) {

    }

    /**
     * Shown by the filter subscribers while their request runs.
     */
    protected abstract View getProgressBar();

    protected abstract RefreshLayout getRefreshLayout();

    ///////////////////////////////////////////////////////////////////////////
    // Comment 点评相关
    ///////////////////////////////////////////////////////////////////////////

    protected int getCommentPerPage() {
        // Page size for comments; loadMoreComments pages by it.
        return 20;
    }

    protected Observable<MerchantHomeCommentZip> getCommentZipObb(int page) {
        // Uses mark id 0 as the default filter.
        return getCommentZipObb(0, page);
    }

    protected Observable<MerchantHomeCommentZip> getCommentZipObb(long markId, int page) {
        // Waits for both the comments page and the marks. Each turns errors into null, so the zip
        // still emits, and the comments side's doOnNext updates the paging state on this path too.
        return Observable.zip(getCommentsObb(markId, page),
                getCommentMarksObb(),
                MerchantHomeCommentZip::new);
    }

    protected Observable<HljHttpCommentsData> getCommentsObb(long markId, int page) {

        return MerchantApi.getServiceCommentsObb(getContext(),
                merchant.getId(),
                markId,
                page,
                getCommentPerPage())
                .onErrorReturn(throwable -> null)
                .doOnNext(hljHttpCommentsData -> {
                    // A side effect of every comments page on any path, filter, first load or
                    // load-more: it records the page, the page count and the footer state. A null
                    // response sets the count to 0.
                    commentPage = page;
                    commentPageCount = hljHttpCommentsData != null ? hljHttpCommentsData
                            .getPageCount() : 0;
                    onCommentFooterUIChanged(hljHttpCommentsData);
                });
    }

    protected Observable<List<ServiceCommentMark>> getCommentMarksObb() {
        // Errors become null, so a failed marks request still lets the comment zip emit.
        return MerchantApi.getServiceCommentMarksObb(merchant.getId())
                .onErrorReturn(throwable -> null);
    }

    /**
     * The comment list's footer: the paging footer, or the "earlier comments" row that calls
     * onMoreClick (which of the two shows follows each comments page).
     */
    protected View initCommentFooterView(View.OnClickListener onMoreClick) {
        // Stores both footer views for onCommentFooterUIChanged. The state at creation stays until
        // the next comments page arrives.
        View footer = View.inflate(getContext(), R.layout.service_comment_footer_layout___mh, null);
        commentPageFooterView = footer.findViewById(R.id.page_footer_layout);
        commentBottomMoreView = footer.findViewById(R.id.bottom_more_layout);
        commentBottomMoreView.setOnClickListener(v -> {
            // A click swaps the "earlier comments" row for the paging footer before calling the
            // caller's action.
            commentBottomMoreView.setVisibility(View.GONE);
            commentPageFooterView.setVisibility(View.VISIBLE);
            onMoreClick.onClick(v);
        });
        // The loading indicator starts hidden.
        footer.findViewById(R.id.loading)
                .setVisibility(View.INVISIBLE);
        return footer;
    }

    /**
     * Loads the next page of comments under the current filter mark, one request at a time, and
     * hands it to onLoaded; past the last page nothing is asked.
     */
    protected void loadMoreComments(Action1<HljHttpCommentsData> onLoaded) {
        // Returns past the last page or while a comments request is still running (the subscriber
        // is not yet unsubscribed). This shares loadCommentsSub with onCommentFilter, so the two
        // never run at once.
        if (commentPage >= commentPageCount || !CommonUtil.isUnsubscribed(loadCommentsSub)) {
            return;
        }
        // No progress bar is attached, and null data is passed to onLoaded, which must accept it.
        loadCommentsSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) onLoaded::call)
                .setDataNullable(true)
                .build();
        // Uses the stored filter and the next page; doOnNext in getCommentsObb then advances
        // commentPage.
        getCommentsObb(commentMarkId, commentPage + 1).subscribe(loadCommentsSub);
    }

    protected int getJewelrySeriesPerPage() {
        return 20;
    }

    /**
     * The page counter advances only on non-null data, so a failed request asks the same page
     * again on the next click.
     */
    protected Observable<HljHttpData<List<MultiJewelrySeries>>> getJewelrySeriesObb(int page) {
        return JewelryApi.getMultiSeriesListObb(merchant.getId(), page, getJewelrySeriesPerPage())
                .onErrorReturn(throwable -> null)
                .doOnNext(data -> {
                    if (data != null) {
                        jewelrySeriesPage = page;
                    }
                });
    }

    /**
     * The jewelry series footer: its "more" button loads the next page of series into onLoaded and
     * hides once the last page is in.
     */
    protected View initJewelrySeriesFooterView(
            Action1<HljHttpData<List<MultiJewelrySeries>>> onLoaded) {
        View footer = View.inflate(getContext(),
                R.layout.item_merchant_home_jewelry_series_footer___mh,
                null);
        View loadingView = footer.findViewById(R.id.fl_loading);
        View loadMoreView = footer.findViewById(R.id.cl_load_more);
        loadMoreView.setOnClickListener(v -> {
            // Clicks are ignored while a load is running.
            if (!CommonUtil.isUnsubscribed(loadMoreJewelrySeriesSub)) {
                return;
            }
            // The button hides during the load while loadingView serves as the progress bar.
            loadMoreView.setVisibility(View.GONE);
            loadMoreJewelrySeriesSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<MultiJewelrySeries>>>) data -> {
                        // jewelrySeriesPage is already updated by doOnNext before this runs. With
                        // a page count of 3, loading page 3 hides the button for good. A null
                        // response shows it again so the user can retry.
                        loadMoreView.setVisibility(data != null && jewelrySeriesPage >= data
                                .getPageCount() ? View.GONE : View.VISIBLE);
                        if (data != null) {
                            onLoaded.call(data);
                        }
                    })
                    .setDataNullable(true)
                    .setProgressBar(loadingView)
                    .build();
            // Asks the page after the last one that arrived.
            getJewelrySeriesObb(jewelrySeriesPage + 1).subscribe(loadMoreJewelrySeriesSub);
        });
        return footer;
    }

    protected Observable<MerchantHomeDressProductZip> getDressProductZipObb(int page) {
        // Zips the first dress product page, always category 0, with the dress tab list. Both turn
        // errors into null, so the wrapper may hold null parts.
        return Observable.zip(getDressProductsObb(0, page),
                MerchantApi.getMerchantHomeDressTabList(merchant.getId())
                        .onErrorReturn(throwable -> null),
                MerchantHomeDressProductZip::new);
    }

    private void onCommentFooterUIChanged(HljHttpCommentsData response) {
        if (commentPageFooterView != null && commentBottomMoreView != null) {
            // A comments page with getFirstSixMonthAgoIndex above 0 shows the "earlier comments"
            // row. A null page or an index of 0 or less shows the paging footer.
            if (response != null && response.getFirstSixMonthAgoIndex() > 0) {
                commentPageFooterView.setVisibility(View.GONE);
                commentBottomMoreView.setVisibility(View.VISIBLE);
            } else {
                commentPageFooterView.setVisibility(View.VISIBLE);
                commentBottomMoreView.setVisibility(View.GONE);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点评为空时的点击事件
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onComment() {
        // Requires a merchant and login. A user who has already commented gets a toast instead of
        // the comment page.
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (merchant.isUserCommented()) {
            ToastUtil.showToast(getContext(), "您已经评论过该商家了哦，去评价一下其他你了解的商家吧", 0);
            return;
        }
        ARouter.getInstance()
                .build("/merchant_lib/comment_service_activity")
                .withLong("merchant_Id", merchant.getId())
                .navigation(getContext());
    }

    // 筛选事件回调
    @Override
    public void onCommentFilter(long markId, String flag) {
        // The mark is stored before the request so that load-more keeps the filter. Unsubscribing
        // here also cancels any load-more in flight, since both share this field.
        commentMarkId = markId;
        CommonUtil.unSubscribeSubs(loadCommentsSub);
        loadCommentsSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpCommentsData>() {
                    @Override
                    public void onNext(HljHttpCommentsData data) {
                        onFilterCommentsCallback(data);
                    }
                })
                .setDataNullable(true)
                .setProgressBar(getProgressBar())
                .build();
        // Page 1 resets commentPage through doOnNext, so paging restarts under the new filter.
        getCommentsObb(markId, 1).subscribe(loadCommentsSub);
    }

    /**
     * Empty hook that receives the filtered comments page; it may be null.
     */
    protected void onFilterCommentsCallback(HljHttpCommentsData response) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 成品礼服(筛选相关) Listener & Callback
    ///////////////////////////////////////////////////////////////////////////

    protected int getDressProductPerPage() {
        // Page size for dress products.
        return 20;
    }

    protected Observable<HljHttpData<List<DressProduct>>> getDressProductsObb(long categoryId,
            int page) {
        // Only the category id, page and page size vary here; the two other filter arguments are
        // always null.
        return MerchantApi.getMerchantHomeDressList(merchant.getId(),
                categoryId,
                null,
                null,
                page,
                getDressProductPerPage())
                .onErrorReturn(throwable -> null);
    }

    @Override
    public void onDressProductFilter(DressProductCategory category, int type) {
        CommonUtil.unSubscribeSubs(filterDressProductsSub);
        filterDressProductsSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DressProduct>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DressProduct>> response) {
                        // Null from an error is replaced by an empty HljHttpData, so the hook
                        // never receives null.
                        onFilterDressProductsCallback(response == null
                                ? new HljHttpData<>()
                                : response);
                    }
                })
                .setDataNullable(true)
                .setProgressBar(getProgressBar())
                .build();
        // The category must be non-null, since its id is read directly; the type argument is not
        // used.
        getDressProductsObb(category.getId(), 1).subscribe(filterDressProductsSub);
    }

    /**
     * Empty hook that receives filtered dress products, never null.
     */
    protected void onFilterDressProductsCallback(HljHttpData<List<DressProduct>> response) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 商家经验(筛选相关) Listener & Callback
    ///////////////////////////////////////////////////////////////////////////

    protected int getNotePerPage() {
        // Page size for merchant notes.
        return 20;
    }

    protected Observable<HljHttpMerchantNotesData> getNotesObb(int page) {
        // Category 0 is the default used for the first load.
        return getNotesObb(0, page);
    }

    protected Observable<HljHttpMerchantNotesData> getNotesObb(long categoryId, int page) {
        // Errors become null; onMerchantNoteFilter replaces null with an empty object.
        return MerchantApi.getMerchantNotesObb(merchant.getId(), categoryId, page, getNotePerPage())
                .onErrorReturn(throwable -> null);
    }

    @Override
    public void onMerchantNoteFilter(final long categoryId) {
        CommonUtil.unSubscribeSubs(filterNotesSub);
        filterNotesSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantNotesData>() {
                    @Override
                    public void onNext(HljHttpMerchantNotesData response) {
                        // The category id is passed back along with the data so the subclass knows
                        // which filter the result belongs to.
                        onFilterNotesCallback(categoryId, response == null
                                ? new HljHttpMerchantNotesData()
                                : response);
                    }
                })
                .setDataNullable(true)
                .setProgressBar(getProgressBar())
                .build();
        getNotesObb(categoryId, 1).subscribe(filterNotesSub);
    }

    /**
     * Empty hook that receives filtered notes, never null.
     */
    protected void onFilterNotesCallback(long categoryId, HljHttpMerchantNotesData response) {

    }

    /**
     * Empty hook, called when the event bus reports OPEN_MEMBER_SUCCESS.
     */
    protected void onOpenMemberCallback() {

    }

    public boolean isScrollToComment() {
        return isScrollToComment;
    }

    public void setScrollToComment(boolean scrollToComment) {
        isScrollToComment = scrollToComment;
    }

    public boolean isScrollToCase() {
        return isScrollToCase;
    }

    public void setScrollToCase(boolean scrollToCase) {
        isScrollToCase = scrollToCase;
    }

    public boolean isScrollToWork() {
        return isScrollToWork;
    }

    public void setScrollToWork(boolean scrollToWork) {
        isScrollToWork = scrollToWork;
    }

    public boolean isScrollToCoupon() {
        return isScrollToCoupon;
    }

    public void setScrollToCoupon(boolean scrollToCoupon) {
        isScrollToCoupon = scrollToCoupon;
    }

    public boolean isScrollToNote() {
        return isScrollToNote;
    }

    public void setScrollToNote(boolean scrollToNote) {
        isScrollToNote = scrollToNote;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bus subscription together with every request subscriber, so no callback
        // reaches a destroyed view. The bus check in registerRxBusEvent then subscribes again if
        // the view is rebuilt.
        CommonUtil.unSubscribeSubs(rxBusEventSub,
                receiveCouponSub,
                filterCasesSub,
                filterNotesSub,
                filterDressProductsSub,
                loadCommentsSub,
                deleteCommentSub,
                loadMoreJewelrySeriesSub);
    }

    /**
     * Required by RefreshFragment; it does nothing here.
     */
    @Override
    public void refresh(Object... data) {
    }

}
