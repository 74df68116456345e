/*
 * Hosts the merchant's shop-decoration editor: a pull-to-refresh list whose layout, decorations
 * and adapter come from subclasses, under a toolbar for picking a theme colour. On creation it
 * reads the signed-in merchant and builds the adapter, then binds views, wires an over-draw
 * decoration onto the list, triggers the first load and subscribes to bus events. Bus events map
 * onto targeted reloads (merchant detail, works, cases, notes, chat data), each of which cancels
 * its previous request and hands the result to an overridable callback. Loaded detail and chat
 * data are cached in fields that the upgrade hint counts against, and every subscription and the
 * data observer are released in onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HljProUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawItemDecoration;
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.editlayer.OverViewTouchListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNoteMark;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.mc.GroupEmcee;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HljHttpMerchantNotesData;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeCommentZip;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.ShopDecorationToolbar;
import com.dratenia.hljquestionanswer.models.QARxEvent;
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Abstract base for the decoration screens; subclasses supply the list's layout manager, group
 * decoration and adapter, and override the empty refresh and callback hooks to render data.
 */
public abstract class BaseShopDecorationFragment extends RefreshFragment implements PullToRefreshBase
        .OnRefreshListener<RecyclerView>, ShopDecorationToolbar.OnEditThemeListener {
    @BindView(R2.id.rv_merchant_info)
    protected PullToRefreshVerticalRecyclerView rvMerchantInfo;
    @BindView(R2.id.empty_view)
    protected HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    protected ProgressBar progressBar;
    /**
     * Content container whose background is re-read from the theme whenever the theme changes.
     */
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.toolbar)
    protected ShopDecorationToolbar toolbar;
    /**
     * Banner shown to non-ultimate merchants when some content they set up fails its permission
     * check; hidden until merchant detail has loaded.
     */
    @BindView(R2.id.ll_ultimate_hint)
    protected LinearLayout llUltimateHint;
    @BindView(R2.id.tv_ultimate_hint_count)
    protected TextView tvUltimateHintCount;
    @BindView(R2.id.tv_ultimate_link)
    TextView tvUltimateLink;
    /**
     * Released in onDestroyView; the views above are only valid between onCreateView and then.
     */
    Unbinder unbinder;
    /**
     * Cached by getChatDataObb on each successful load; a failed load leaves the previous value in
     * place.
     */
    protected MerchantChatData merchantChatData;
    /**
     * Set together with merchantDetail by getMerchantDetailObb; both stay null until the first
     * detail response arrives.
     */
    protected MerchantInfo merchant;
    /**
     * Replaced whenever a MerchantUser is posted on the bus; stays null if the session user is not
     * a merchant.
     */
    protected MerchantUser merchantUser;
    protected MerchantDetail merchantDetail;

    //网络具柄
    private HljHttpSubscriber refreshMerchantSub;
    private HljHttpSubscriber refreshWorksSub;
    private HljHttpSubscriber refreshCasesSub;
    private HljHttpSubscriber refreshNotesSub;
    private HljHttpSubscriber refreshEasyChatSub;
    //订阅集合
    private Subscription rxBusUserSub;
    private Subscription rxBusQASub;
    protected Subscription rxBusEventSub;

    /**
     * Zero unless the session user is a MerchantUser; every MerchantApi call below uses it.
     */
    protected long merchantId;
    /**
     * Built once in onCreate, so it outlives the fragment's views and is re-attached to the list
     * on theme changes.
     */
    private GroupRecyclerAdapter<BaseViewHolder> adapter;
    private OverDrawItemDecoration overDrawItemDecoration;
    /**
     * Kept so the same observer can be unregistered in onDestroyView; nulled afterwards so it is
     * not removed twice.
     */
    private RecyclerView.AdapterDataObserver overDrawObserver;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the default theme (0 falls through to the red style) before onCreateView
        // inflates, so attribute lookups during inflation resolve against a known theme.
        setTheme(0);
        initValues();
    }

    /**
     * Runs in onCreate, before any view exists; initAdapter is therefore called exactly once per
     * fragment instance.
     */
    private void initValues() {
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user instanceof MerchantUser) {
            merchantUser = ((MerchantUser) user);
            merchantId = merchantUser.getMerchantId();
        }
        adapter = initAdapter();
    }

    /**
     * Maps a theme code to an activity style: 1 white-golden, 2 dark-golden, 3 green, 4 blue, 5
     * pink, 6 grace-golden, and any other value, including 0, red. For example ShopThemeStyle
     * whose getTheme() gives 3 yields the green style. Returns quietly when the fragment is
     * detached.
     */
    protected void setTheme(int theme) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (theme) {
            case 1:
                activity.setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                break;
            case 2:
                activity.setTheme(R.style.NoTitleBarTheme_DarkGolden);
                break;
            case 3:
                activity.setTheme(R.style.NoTitleBarTheme_Green);
                break;
            case 4:
                activity.setTheme(R.style.NoTitleBarTheme_Blue);
                break;
            case 5:
                activity.setTheme(R.style.NoTitleBarTheme_Pink);
                break;
            case 6:
                activity.setTheme(R.style.NoTitleBarTheme_GraceGolden);
                break;
            default:
                activity.setTheme(R.style.NoTitleBarTheme_Red);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Layout comes from getResource(), so subclasses can swap it as long as it keeps every id
        // bound above.
        View view = inflater.inflate(getResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected int getResource() {
        return R.layout.fragment_base_shop_decoration___mh;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be set up before onRefresh(null) starts a load, because callbacks render into
        // them; bus listeners are registered last, after the first load has been requested.
        initViews();
        initTracker();
        onRefresh(null);
        registerRxBusUser();
        registerRxBusQA();
        registerRxBusEvent();
    }

    private void initTracker() {
        HljVTTagger.tagViewParentName(rvMerchantInfo, "shop_decorate");
    }

    /**
     * Precondition: merchantUser must already be set, and initAdapter must have returned an
     * adapter that also implements OverDrawRecyclerAdapter, or the cast below throws
     * ClassCastException.
     */
    protected void initViews() {
        setToolbarTitle(merchantUser);
        tvUltimateLink.setText("了解" + getProName());
        toolbar.setCurrentThemeStyle(ShopThemeStyle.DEFAULT);
        toolbar.setOnEditThemeListener(this);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // Tapping the network-error view reruns the same initial load as onActivityCreated.
        emptyView.setNetworkErrorClickListener(() -> onRefresh(null));
        rvMerchantInfo.setOnRefreshListener(this);
        RecyclerView recyclerView = rvMerchantInfo.getRefreshableView();
        recyclerView.setLayoutManager(initLayoutManager());
        // With no item animator, dataset and item changes redraw in place instead of cross-fading,
        // which keeps the over-draw layer aligned with the items beneath it.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(initGroupItemDecoration(getContext()));
        // Each MerchantHomeEventViewHolder gets its onDestroy call when the list recycles it;
        // other holder types are left alone.
        recyclerView.setRecyclerListener(holder -> {
            if (holder instanceof MerchantHomeEventViewHolder) {
                MerchantHomeEventViewHolder eventViewHolder = (MerchantHomeEventViewHolder) holder;
                eventViewHolder.onDestroy();
            }
        });
        // The decoration reads from the adapter, and the touch listener below is given the same
        // decoration so taps on the drawn layer reach it.
        overDrawItemDecoration = new OverDrawItemDecoration(((OverDrawRecyclerAdapter) adapter));
        recyclerView.addItemDecoration(overDrawItemDecoration);
        recyclerView.addOnItemTouchListener(new OverViewTouchListener(recyclerView,
                overDrawItemDecoration));
        // Only full-dataset notifications (onChanged) invalidate the over-draw views; item-range
        // notifications do not reach this observer override.
        overDrawObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                overDrawItemDecoration.invalidateViews();
            }
        };
        adapter.registerAdapterDataObserver(overDrawObserver);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A group account titles the page as a team page, a single four-role property as a personal
     * page, and anything else as shop decoration.
     */
    protected void setToolbarTitle(MerchantUser merchantUser) {
        if (merchantUser.isFourRoleGroup()) {
            toolbar.setTitle("团队主页");
        } else if (BaseProperty.isFourRole(merchantUser.getPropertyId())) {
            toolbar.setTitle("个人主页");
        } else {
            toolbar.setTitle("店铺装修");
        }
    }

    /**
     * Picking the already-active style does nothing. A non-default style whose permission check
     * fails still gets applied after the dialog is shown, so the merchant sees a preview of the
     * theme.
     */
    @Override
    public void onEditTheme(ShopThemeStyle style) {
        if (style == toolbar.getCurrentThemeStyle()) {
            return;
        }
        if (style != ShopThemeStyle.DEFAULT && !MerchantRamPolicyUtil.availableOf(1L)) {
            String serviceString = "主题色为" + getProName() + "专属功能，如需将该模块展示给用户，请尽快开通" + getProName();
            DialogUtil.createSingleButtonDialog(getContext(), serviceString, null, null)
                    .show();
        }
        refreshThemeView(style);
    }

    /**
     * Product name shown in the hint, the link text and dialogs, as returned by HljProUtil for
     * this context.
     */
    protected String getProName() {
        return HljProUtil.getProTipName(getContext());
    }

    /**
     * Also called by subclasses directly, hence the repeated style comparison. The activity theme
     * and adapter are reset only on a real change, while the theme panel and the hint count are
     * refreshed every time.
     */
    protected void refreshThemeView(ShopThemeStyle style) {
        if (style != toolbar.getCurrentThemeStyle()) {
            toolbar.setCurrentThemeStyle(style);
            setTheme(style.getTheme());
            resetAdapter();
        }
        toolbar.showThemeView();
        refreshUltimateHintView();
    }

    /**
     * The background colour is re-read after setTheme so it follows the new style. Detaching the
     * layout manager and setting the adapter again makes the list drop its current item views and
     * bind them afresh under the new theme, and initLayoutManager is called again each time, so
     * subclasses must return a new manager from it.
     */
    private void resetAdapter() {
        rlContent.setBackgroundColor(ThemeUtil.getAttrColor(getContext(),
                R.attr.hljColorBackground,
                0));
        if (overDrawItemDecoration != null) {
            overDrawItemDecoration.invalidateViews();
        }
        rvMerchantInfo.getRefreshableView()
                .setLayoutManager(null);
        rvMerchantInfo.getRefreshableView()
                .setLayoutManager(initLayoutManager());
        rvMerchantInfo.getRefreshableView()
                .setAdapter(adapter);
    }

    /**
     * Counts the configured items that fail their permission check and shows that count in the
     * banner. For example, a non-default theme plus a non-empty coupon list whose check fails
     * gives count 2; with everything passing the count is 0 and the banner is hidden. The theme
     * entry counts whenever the style is non-default, since onEditTheme applies the style even
     * when its check fails.
     */
    protected void refreshUltimateHintView() {
        if (merchantDetail == null || merchant == null) {
            llUltimateHint.setVisibility(View.GONE);
            return;
        }
        if (merchantUser.isUltimate()) {
            llUltimateHint.setVisibility(View.GONE);
            return;
        }
        int count = 0;
        if (toolbar.getCurrentThemeStyle() != ShopThemeStyle.DEFAULT) {
            count++;
        }
        if (!CommonUtil.isCollectionEmpty(merchantDetail.getRecommendPosterItems())) {
            if (!MerchantRamPolicyUtil.availableOf(2L)) {
                count++;
            }
        }
        if (!CommonUtil.isCollectionEmpty(merchant.getCoupons())) {
            if (!MerchantRamPolicyUtil.availableOf(11L)) {
                count++;
            }
        }
        if (!TextUtils.isEmpty(merchant.getShopGift())) {
            if (!MerchantRamPolicyUtil.availableOf(7L)) {
                count++;
            }
        }
        if (!TextUtils.isEmpty(merchant.getConsult())) {
            if (!MerchantRamPolicyUtil.availableOf(8L)) {
                count++;
            }
        }
        // Chat data can still be null when its request failed or has not run, unlike merchant and
        // detail, which are checked above.
        if (merchantChatData != null && !TextUtils.isEmpty(merchantChatData.getHomeSpeech())) {
            if (!MerchantRamPolicyUtil.availableOf(12L)) {
                count++;
            }
        }
        if (count > 0) {
            llUltimateHint.setVisibility(View.VISIBLE);
            String serviceString = getProName();
            // The product name is passed twice because the format string takes it in two places
            // after the count.
            tvUltimateHintCount.setText(getString(R.string.hint_merchant_ultimate_know_about_tip,
                    count,
                    serviceString,
                    serviceString));
        } else {
            llUltimateHint.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_ultimate_link)
    void onClickUltimateLink() {
        // Resolves the config service by router path; when it cannot be resolved the click does
        // nothing.
        ApolloConfigService configService = (ApolloConfigService) ARouter.getInstance()
                .build("/app_service/apollo_config")
                .navigation(getContext());
        if (configService != null) {
            HljWeb.startWebView(getContext(), configService.getActivityFlagshipUrl(getContext()));
        }
    }

    /**
     * The null-or-unsubscribed guard keeps at most one live subscription even if this is called
     * again after the view is recreated. A posted user only replaces the field; nothing is
     * reloaded or retitled.
     */
    private void registerRxBusUser() {
        if (rxBusUserSub == null || rxBusUserSub.isUnsubscribed()) {
            rxBusUserSub = RxBus.getDefault()
                    .toObservable(MerchantUser.class)
                    .subscribe(merchantUser -> this.merchantUser = merchantUser);
        }
    }

    /**
     * A successful question reply reloads merchant info; other QA event types are ignored.
     */
    private void registerRxBusQA() {
        if (rxBusQASub == null || rxBusQASub.isUnsubscribed()) {
            rxBusQASub = RxBus.getDefault()
                    .toObservable(QARxEvent.class)
                    .subscribe(qaRxEvent -> {
                        switch (qaRxEvent.getType()) {
                            case QUESTION_REPLY_SUCCESS:
                                refreshMerchantInfo();
                                break;
                        }
                    });
        }
    }

    /**
     * Routes each shop-edit event to the narrowest reload that covers it; event types not listed
     * here are ignored.
     */
    protected void registerRxBusEvent() {
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case EDIT_SHOP_TOP_COVER:
                                case EDIT_SHOP_NOTICE:
                                case CREATE_COUPON_SUCCESS:
                                case EDIT_SHOP_INTRO:
                                case OPEN_PRIVILEGE_SUCCESS:
                                case CLOSE_PRIVILEGE_SUCCESS:
                                case EDIT_SHOP_NOTICE_DELETE:
                                case ACTIVE_SHOP_COUPON:
                                case EDIT_SHOP_RECOMMEND_WINDOW:
                                case MERCHANT_VIDEO_SET_COVER:
                                case MERCHANT_EVENT_REFRESH:
                                case EDIT_TOP_VIDEO:
                                    refreshMerchantInfo();
                                    break;
                                // Sets the cached user's pro value to 2 locally before a full
                                // reload through onRefresh(null), so the hint and subclasses see
                                // the new state without waiting for a user refresh.
                                case OPEN_ULTIMATE_SUCCESS:
                                    merchantUser.setPro(2);
                                    onRefresh(null);
                                    break;
                                case EDIT_SHOP_WORK:
                                    refreshWorks();
                                    break;
                                case EDIT_SHOP_CASE:
                                    refreshCases();
                                    break;
                                case CREATE_NOTE_SUCCESS:
                                case DELETE_NOTE_SUCCESS:
                                    refreshNotes();
                                    break;
                                case EDIT_SHOP_CHAT:
                                    refreshEasyChatData();
                                    break;
                                case EDIT_SHOP_THEME:
                                    // The event object must be a boxed Integer theme code; any
                                    // other type makes the (int) cast throw. The event then goes
                                    // through onEditTheme like a toolbar pick, including the early
                                    // return for the current style.
                                    ShopThemeStyle style = ShopThemeStyle.getShopThemeStyle((int)
                                            rxEvent.getObject());
                                    onEditTheme(style);
                                    break;
                                case EDIT_MEMBER:
                                    // The event object must be a list of members, and an ArrayList
                                    // in particular, because refreshMemberList casts it again.
                                    List<McPersonalMerchant> list = (List<McPersonalMerchant>)
                                            rxEvent.getObject();
                                    refreshMemberList(list);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Empty hook; subclasses render chat data here. The value can be null when the chat request
     * failed.
     */
    protected void onRefreshEasyChatCallback(MerchantChatData merchantChatData) {

    }

    /**
     * Empty hook for the notes result; refreshNotes replaces a null result with an empty wrapper
     * before calling it.
     */
    protected void onRefreshNotesCallback(HljHttpMerchantNotesData hljHttpResultZip) {
    }

    protected void onRefreshCasesCallback(HljHttpMerchantHome<List<Work>> hljHttpResultZip) {

    }

    protected void onRefreshWorksCallback(HljHttpData<List<MerchantWork>> works) {
    }

    /**
     * Empty hook; by the time it runs, merchantDetail and merchant already hold the fresh detail.
     * The check status itself may be null when its request failed.
     */
    protected void onRefreshMerchantInfoCallback(MerchantHomeCheckStatus checkStatus) {
    }

    protected void onRefreshMemberListCallback(GroupEmcee groupEmcee) {
    }

    /**
     * 刷新商家信息
     */
    protected void refreshMerchantInfo() {
        // Cancelling the previous request first means only the latest merchant reload reaches the
        // callback.
        CommonUtil.unSubscribeSubs(refreshMerchantSub);
        refreshMerchantSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<MerchantHomeCheckStatus>() {
                    @Override
                    public void onNext(MerchantHomeCheckStatus checkStatus) {
                        onRefreshMerchantInfoCallback(checkStatus);
                    }
                })
                .build();
        // zip waits for both responses. The detail side updates the cached fields through
        // doOnNext, and only the check status is passed on. An error from the detail request ends
        // the zip without calling onNext, while a failed status request arrives as null.
        Observable.zip(getMerchantDetailObb(),
                getCheckStatusObb(),
                new Func2<MerchantDetail, MerchantHomeCheckStatus, MerchantHomeCheckStatus>() {
                    @Override
                    public MerchantHomeCheckStatus call(MerchantDetail merchantDetail,
                            MerchantHomeCheckStatus merchantHomeCheckStatus) {
                        return merchantHomeCheckStatus;
                    }
                })
                .subscribe(refreshMerchantSub);
    }

    /**
     * 刷新婚品作品
     */
    private void refreshWorks() {
        // Replaces any in-flight works request so overlapping edits cannot deliver results out of
        // order.
        CommonUtil.unSubscribeSubs(refreshWorksSub);
        refreshWorksSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MerchantWork>> works) {
                        // getWorksObb turns errors into null, and setDataNullable lets that null
                        // through; it is replaced with an empty wrapper so the callback never sees
                        // null.
                        if (works == null) {
                            works = new HljHttpData<>();
                        }
                        onRefreshWorksCallback(works);
                    }
                })
                .setDataNullable(true)
                .build();
        getWorksObb().subscribe(refreshWorksSub);
    }

    /**
     * 刷新案例
     */
    private void refreshCases() {
        CommonUtil.unSubscribeSubs(refreshCasesSub);
        refreshCasesSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantHome<List<Work>>>() {
                    @Override
                    public void onNext(HljHttpMerchantHome<List<Work>> hljHttpResultZip) {
                        // Nulls become an empty wrapper; unlike works, getCasesObb has no
                        // onErrorReturn, so a failed request ends the stream instead of emitting
                        // null.
                        if (hljHttpResultZip == null) {
                            hljHttpResultZip = new HljHttpMerchantHome<>();
                        }
                        onRefreshCasesCallback(hljHttpResultZip);
                    }
                })
                .setDataNullable(true)
                .build();
        getCasesObb().subscribe(refreshCasesSub);
    }

    /**
     * 刷新动态
     */
    protected void refreshNotes() {
        // Notes have their own request only for four-role properties. Before merchant has loaded,
        // or for other properties, the whole merchant info is reloaded instead.
        if (merchant != null && BaseProperty.isFourRole(merchant.getPropertyId())) {
            CommonUtil.unSubscribeSubs(refreshNotesSub);
            refreshNotesSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantNotesData>() {
                        @Override
                        public void onNext(HljHttpMerchantNotesData hljHttpMerchantNotesData) {
                            if (hljHttpMerchantNotesData == null) {
                                hljHttpMerchantNotesData = new HljHttpMerchantNotesData();
                            }
                            onRefreshNotesCallback(hljHttpMerchantNotesData);
                        }
                    })
                    .setDataNullable(true)
                    .build();
            getNotesObb().subscribe(refreshNotesSub);
        } else {
            refreshMerchantInfo();
        }
    }

    /**
     * 刷新留言板数据
     */
    protected void refreshEasyChatData() {
        // The chat result reaches the callback as is, null included, since no empty wrapper is
        // substituted here.
        CommonUtil.unSubscribeSubs(refreshEasyChatSub);
        refreshEasyChatSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<MerchantChatData>() {
                    @Override
                    public void onNext(MerchantChatData merchantChatData) {
                        onRefreshEasyChatCallback(merchantChatData);
                    }
                })
                .setDataNullable(true)
                .build();
        getChatDataObb().subscribe(refreshEasyChatSub);
    }

    /**
     * 刷新多人团队成员列表
     */
    private void refreshMemberList(List<McPersonalMerchant> list) {
        // Updates the loaded group emcee in place instead of refetching; the total count is set to
        // the list size. Nothing happens when detail or its group emcee is not loaded yet.
        if (merchantDetail != null && merchantDetail.getGroupEmcee() != null) {
            merchantDetail.getGroupEmcee()
                    .setList((ArrayList<McPersonalMerchant>) list);
            merchantDetail.getGroupEmcee()
                    .setTotalCount(CommonUtil.getCollectionSize(list));
            onRefreshMemberListCallback(merchantDetail.getGroupEmcee());
        }
    }

    /**
     * Unwraps the HTTP result and caches both the detail and its merchant as a side effect. These
     * fields are written only when a subscriber runs this chain, as refreshMerchantInfo does.
     */
    protected Observable<MerchantDetail> getMerchantDetailObb() {
        return MerchantApi.getMerchantDetail(merchantId, true)
                .map(HljHttpResult::getData)
                .doOnNext(new Action1<MerchantDetail>() {
                    @Override
                    public void call(MerchantDetail merchantDetail) {
                        BaseShopDecorationFragment.this.merchantDetail = merchantDetail;
                        BaseShopDecorationFragment.this.merchant = merchantDetail.getMerchant();
                    }
                });
    }

    /**
     * Always fetches page 1 with getWorkPerPage() items; errors become a single null emission.
     */
    protected Observable<HljHttpData<List<MerchantWork>>> getWorksObb() {
        return MerchantApi.getMerchantHomeWorkList(merchantId,
                null,
                1,
                getWorkPerPage())
                .onErrorReturn(throwable -> null);
    }

    protected Observable<HljHttpMerchantHome<List<Work>>> getCasesObb() {
        return MerchantApi.getCaseList(merchantId, null, false, 1, getCasePrePage());
    }

    /**
     * Requests one comment from page 1 and wraps the response; errors become null.
     */
    protected Observable<MerchantHomeCommentZip> getCommentZip() {
        return MerchantApi.getServiceCommentsObb(getContext(), merchantId, 0L, 1, 1)
                .map(MerchantHomeCommentZip::new)
                .onErrorReturn(throwable -> null);
    }


    protected Observable<HljHttpMerchantNotesData> getNotesObb() {
        return MerchantApi.getMerchantNotesObb(merchantId, 0L, 1, getNotePerPage())
                .onErrorReturn(throwable -> null);
    }

    /**
     * Returns null, not an empty list, when there are no videos. Otherwise it builds two marks: id
     * 0 with the total count and id 3 with the video count; for example total 12 and 4 videos give
     * "所有动态12" and "视频4".
     */
    protected List<MerchantNoteMark> getNoteMarks(HljHttpMerchantNotesData hljHttpMerchantNotesData) {
        List<MerchantNoteMark> noteMarks = null;
        if (hljHttpMerchantNotesData.getVideoCount() == 0) {
            return noteMarks;
        }
        noteMarks = new ArrayList<>();
        noteMarks.add(new MerchantNoteMark(0,
                String.format("所有动态%s", hljHttpMerchantNotesData.getTotalCount())));
        noteMarks.add(new MerchantNoteMark(3,
                String.format("视频%s", hljHttpMerchantNotesData.getVideoCount())));
        return noteMarks;
    }

    /**
     * Caches the chat data only on success; on error the stream emits null and the previous cached
     * value stays.
     */
    protected Observable<MerchantChatData> getChatDataObb() {
        return MerchantApi.getMerchantChatData(merchantId)
                .doOnNext(new Action1<MerchantChatData>() {
                    @Override
                    public void call(MerchantChatData merchantChatData) {
                        BaseShopDecorationFragment.this.merchantChatData = merchantChatData;
                    }
                })
                .onErrorReturn(throwable -> null);
    }

    /**
     * Errors become null so a failed status request cannot break the zip in refreshMerchantInfo.
     */
    protected Observable<MerchantHomeCheckStatus> getCheckStatusObb() {
        return MerchantApi.getMerchantHomeCheckStatus()
                .onErrorReturn(throwable -> null);
    }
    /**
     * Empty RefreshFragment override; reloads here go through onRefresh and the targeted refresh
     * methods instead.
     */
    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bus and HTTP subscription is cancelled here; the bus guards see them as
        // unsubscribed, so onActivityCreated registers fresh ones if the view is created again.
        CommonUtil.unSubscribeSubs(rxBusUserSub,
                rxBusQASub,
                rxBusEventSub,
                refreshMerchantSub,
                refreshWorksSub,
                refreshCasesSub,
                refreshNotesSub,
                refreshEasyChatSub);
        // The adapter outlives the view, so the observer must be removed or it would keep
        // invalidating the decoration of a destroyed list.
        if (overDrawObserver != null) {
            adapter.unregisterAdapterDataObserver(overDrawObserver);
            overDrawObserver = null;
        }
        unbinder.unbind();
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    /**
     * Page sizes for the first page of notes, cases and works; subclasses override these to
     * request more or fewer items.
     */
    protected int getNotePerPage() {
        return 20;
    }

    protected int getCasePrePage() {
        return 20;
    }

    protected int getWorkPerPage() {
        return 20;
    }

    /**
     * Empty default; also called with a null view for the first load, from the error view and
     * after an upgrade, so overrides must accept null.
     */
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    /**
     * Called at setup and again on every theme change.
     */
    protected abstract RecyclerView.LayoutManager initLayoutManager();

    protected abstract RecyclerView.ItemDecoration initGroupItemDecoration(Context context);

    /**
     * Called once from onCreate; the result must also implement OverDrawRecyclerAdapter.
     */
    protected abstract GroupRecyclerAdapter<BaseViewHolder> initAdapter();
}
