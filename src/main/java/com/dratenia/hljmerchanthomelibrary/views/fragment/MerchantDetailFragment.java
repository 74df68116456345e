/*
 * Shows a merchant's home page: a collapsing header with a tab strip, one RecyclerView fed by
 * MerchantHomeAdapter, and a bottom action bar built from a JSON style or from the static layout.
 * Arguments carry a preloaded MerchantDetail, and the page is only built when its merchant has a
 * positive id; otherwise the empty view shows. loadSubInfo zips works, cases, comments and extra
 * data into one result that setSubInfo spreads over tabs and adapter, and then serves any pending
 * scroll-to request. Filter callbacks refetch by category through per-category caches. Each
 * request is kept in a field so it can be cancelled in onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackMerchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcommonlibrary.views.widgets.DisInterceptNestedScrollView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljcommonviewlibrary.adapters.GroupItemDecoration;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantHomeAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.MerchantHomeDetailHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeInfoLiveViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantProduct;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbum;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbumTab;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;
import com.dratenia.hljmerchanthomelibrary.util.AppointmentUtil;
import com.dratenia.hljmerchanthomelibrary.views.activity.FranchiseeWorkListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.SampleListActivity;
import com.dratenia.hljmerchanthomelibrary.views.widget.ChatBubbleTimer;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.UseCouponDialog;
import com.dratenia.hljnotelibrary.views.activities.MerchantNoteActivity;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.HljTracker;
import com.dratenia.hljtrackerlibrary.TrackerHelper;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.integral.api.IntegralApi;
import com.dratenia.integral.model.OfficialEventInfo;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * Subclasses can add a page section through the protected hooks getExtraDataObb and
 * setExtraDataView. They also see merchantId and adapter. Pull-to-refresh here opens the story
 * screen instead of reloading, which is why refresh(Object...) does nothing.
 */
@SuppressLint("SetTextI18n")
@SuppressWarnings("NonConstantResourceId")
public class MerchantDetailFragment extends RefreshFragment {

    @BindView(2131427583)
    ImageButton btnBack;
    @BindView(2131427853)
    CheckableRelativeLayout collectItemLayout;
    @BindView(2131427924)
    CheckedTextView ctvFollow;
    @BindView(2131427925)
    CheckedTextView ctvFollowBottom;
    @BindView(2131429172)
    TextView msgCount;
    @BindView(2131429175)
    View msgNotice;
    @BindView(2131429127)
    FrameLayout messageItemLayout;
    /**
     * One shared progress indicator, handed to the filter, dress-tab and coupon subscribers so any
     * of those requests shows loading in the same place.
     */
    @BindView(2131429337)
    ProgressBar progressBar;
    /**
     * The four tab labels and their checkable buttons are used by index: 0 info, 1 second, 2
     * third, 3 comment. setTabView fills tabViews and trackerBtnList in that order, and
     * setSelectTabTextSize relies on it.
     */
    @BindView(2131430162)
    TextView tvInfo;
    @BindView(2131427722)
    CheckableLinearLayoutButton cbInfo;
    @BindView(2131430464)
    TextView tvSecondCount;
    @BindView(2131427734)
    CheckableLinearLayoutButton cbSecond;
    @BindView(2131430538)
    TextView tvThirdCount;
    @BindView(2131427738)
    CheckableLinearLayoutButton cbThird;
    @BindView(2131430008)
    TextView tvCommentsCount;
    @BindView(2131427712)
    CheckableLinearLayoutButton cbComment;
    /**
     * The tab strip's alpha also serves as state: setActionBarAlpha sets it to 0 when the app bar
     * is fully expanded, and onTabClick then routes taps to the header's own tabs instead.
     */
    @BindView(2131429709)
    FrameLayout tabLayout;
    @BindView(2131428812)
    RelativeLayout layoutHeader;
    @BindView(2131427487)
    AppBarLayout appbar;
    @BindView(2131429786)
    Toolbar toolbar;
    @BindView(2131427892)
    CoordinatorLayout coordinatorLayout;
    @BindView(2131429405)
    RefreshLayout refreshLayout;
    @BindView(2131428063)
    HljEmptyView emptyView;
    @BindView(2131428475)
    RoundedImageView imgLogo;
    @BindView(2131430261)
    TextView tvMsg;
    @BindView(2131430263)
    TextView tvMsgFrom;
    @BindView(2131427752)
    LinearLayout chatBubbleLayout;
    @BindView(2131429110)
    RecyclerView rcMerchantInfo;
    @BindView(2131428799)
    LinearLayout layoutCall;
    @BindView(2131428800)
    LinearLayout layoutChat;
    @BindView(2131427863)
    LinearLayout commentLayout;
    @BindView(2131427629)
    ImageView btnMessage;
    @BindView(2131427600)
    TintColorListImageView btnCollect;
    @BindView(2131427590)
    Button btnBuy;
    @BindView(2131428310)
    LinearLayout headerLayout;
    @BindView(2131428753)
    RoundedImageView ivTopAvatar;
    @BindView(2131427660)
    ImageButton btnShare;
    @BindView(2131427432)
    RelativeLayout actionHolderLayout;
    @BindView(2131427435)
    RelativeLayout actionLayout;
    @BindView(2131429619)
    FrameLayout shadowView;
    @BindView(2131429628)
    FrameLayout shareBtnLayout;
    @BindView(2131427673)
    LinearLayout buttonLayout;
    @BindView(2131428636)
    ImageView ivCover;
    @BindView(2131428412)
    ImageView imgChat;
    @BindView(2131429704)
    ImageView systemBarLayout;
    @BindView(2131427753)
    RelativeLayout chatClickLayout;
    @BindView(2131429565)
    DisInterceptNestedScrollView scrollView;
    @BindView(2131427550)
    DynamicDispatchTouchView bottomLayout;
    @BindView(2131427496)
    ImageView arrow;
    @BindView(2131429120)
    View merchantStoryLayout;
    @BindView(2131428025)
    FrameLayout dynamicBottomLayout;
    @BindView(2131429048)
    RelativeLayout localBottomLayout;
    /**
     * Taken from merchantDetail in initValues; almost every method after onViewCreated
     * dereferences it without a check, which holds only because the page is built solely when it
     * is non-null with a positive id.
     */
    private MerchantInfo merchant;
    private MerchantDetail merchantDetail;
    /**
     * Read from the "id" argument and used for every API call, while navigation extras use
     * merchant.getId(); the two come from different places.
     */
    protected long merchantId;
    /**
     * Current comment mark filter, 0 until the user picks one; the first comment load and
     * CommentMediasBuildData both read it, and the filter callback skips a pick equal to it.
     */
    private long markId;
    /**
     * Cached marks for wedding-plan cases in test cities; loaded once by the first getCaseObb call
     * and then reused for every later category switch.
     */
    @Nullable
    private List<Mark> planCaseMarks;
    private Unbinder unbinder;
    protected MerchantHomeAdapter adapter;
    /**
     * Per-category caches of filtered results. Only requests with a non-null category id are
     * stored, so the unfiltered first page is always refetched.
     */
    private LongSparseArray<HljHttpMerchantHome<List<Work>>> caseArray;
    private LongSparseArray<HljHttpData<List<MerchantWork>>> workArray;
    private LongSparseArray<HljHttpData<List<StyleAlbum>>> dressArray;
    /**
     * Each subscriber is unsubscribed before it is replaced, so a slow response for an earlier
     * filter or tap cannot overwrite the list after a newer choice.
     */
    private HljHttpSubscriber caseSub, workSub, dressSub, chatDataSub, chatTrigSub, receiveSub, eventSub;
    /**
     * Parts of the comment footer: loadView and endView belong to the pagination footer, and
     * bottomMoreLayout is the button that reveals older comments; pageFooterLayout and
     * bottomMoreLayout are always shown one at a time.
     */
    private View loadView, endView, bottomMoreLayout, pageFooterLayout;
    private Dialog noticeDialog;
    private Subscription subInfoSubscription, commentSubscription, rxSubscription, appointmentSub, followSubscription;
    private LinearLayoutManager layoutManager;
    /**
     * Comment paging state: currentPage is the last page loaded (reset to 1 by each first load)
     * and pageCount the total reported by the server; loadNextPage stops when they meet.
     */
    private int currentPage;
    /**
     * Pixels left to scroll, once the app bar is collapsed, before the chat bubble timer is told
     * via overScrollDelta. startChatBubble sets it; onScrolled counts it down by dy.
     */
    public int scrollStartDelta;
    private ChatBubbleTimer bubbleTimer;
    /**
     * Theme code from the arguments: setTheme maps 1 to 5 to the specific styles and every other
     * value to the red style.
     */
    private int theme;
    private String bottomStyle;
    private String chatSpeech;
    private CouponRecord couponRecord;
    /**
     * Bar colour resolved from the theme; setActionBarAlpha keeps its RGB and scales only its
     * alpha onto the toolbar.
     */
    private int color;
    private NoticeService.BaseNoticeUtil noticeUtil;
    private CommentMediasBuildData buildData;
    private int pageCount;
    /**
     * Last app bar offset, 0 when fully expanded and negative when collapsing; pull-to-refresh is
     * only enabled at 0.
     */
    private int verticalOffset;
    /**
     * Last alpha passed to setActionBarAlpha, used to skip repeat work; it starts at 0, so a first
     * call with 0 changes nothing.
     */
    private float barAlpha;
    private GroupItemDecoration itemDecoration;
    private DynamicFeed dynamicFeed;
    private BaseDynamicViewHolder dynamicViewHolder;


    /**
     * One-shot requests set from outside before data arrives; each scrollTo…Item method clears its
     * flag when it acts, so a later reload does not jump again.
     */
    private boolean scrollToJewelrySeries;
    private boolean scrollToCoupon, scrollToWork, scrollToCase, scrollToSeasonal, scrollToNote,isScrollToComment;
    private List<TextView> tabViews;
    /**
     * Index of the tab the user tapped, or -1; setSelectTabTextSize passes whether the selected
     * tab equals it to the tracker, so tap-driven and scroll-driven selections can be told apart,
     * then resets it.
     */
    private int clickPosition = -1;
    private MerchantHomeDetailHeaderViewHolder merchantHomeDetailHeaderViewHolder;
    /**
     * Dress style tabs, loaded once with the first dress request and then reused; totalDressCount
     * is set from the same response.
     */
    private List<StyleAlbumTab> styleTabs;
    private int totalDressCount;
    /**
     * Category of the dress tab shown last; the dress footer (group type 7) passes it on so the
     * album screen opens on the same category.
     */
    private long dressStyleCategoryId;
    private List<CheckableLinearLayoutButton> trackerBtnList;


    /**
     * Packs the arguments into a Bundle under fixed keys; initValues reads them back by the same
     * keys in onCreate.
     */
    public static MerchantDetailFragment newInstance(
            long merchantId,
            CouponRecord couponRecord,
            MerchantDetail merchantDetail,
            int theme,
            boolean isFullEdition,
            String bottomStyle) {
        Bundle args = new Bundle();
        MerchantDetailFragment fragment = new MerchantDetailFragment();
        args.putLong("id", merchantId);
        args.putParcelable("couponRecord", couponRecord);
        args.putParcelable("merchant_detail", merchantDetail);
        args.putInt("theme", theme);
        args.putBoolean("is_full_edition", isFullEdition);
        args.putString("bottom_style", bottomStyle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * registerRxBusEvent is called both here and in onViewCreated; the guard inside makes the
     * second call a no-op while subscribed, and it resubscribes a recreated view after
     * onDestroyView cancelled the bus subscription.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValues();
        registerRxBusEvent();
    }

    /**
     * Restores state from the arguments and creates the caches. The theme is applied to the
     * activity before the bar colour is read, so the colour attribute resolves against the theme
     * just set.
     */
    private void initValues() {
        tabViews = new ArrayList<>();
        trackerBtnList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            merchantId = bundle.getLong("id");
            couponRecord = bundle.getParcelable("couponRecord");
            merchantDetail = bundle.getParcelable("merchant_detail");
            if (merchantDetail != null) {
                merchant = merchantDetail.getMerchant();
                if (merchantDetail.getBottomData() != null) {
                    // dynamicFeed stays null without bottom data, and setBottomView then falls
                    // back to the static bottom layout.
                    dynamicFeed = new DynamicFeed(merchantDetail.getBottomData());
                }
            }
            theme = bundle.getInt("theme");
            bottomStyle = bundle.getString("bottom_style");
            setTheme();
        }

        // A default of 0 here means a fully transparent colour, so setActionBarAlpha would tint
        // the toolbar with nothing.
        color = ThemeUtil.getAttrColor(getContext(), R.attr.hljColorBarBackground, 0);

        caseArray = new LongSparseArray<>();
        workArray = new LongSparseArray<>();
        dressArray = new LongSparseArray<>();
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_detail___mh, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: setTabView fills the tab lists before initDataTracker tags them and before
     * any tab selection, and setBottomView must run before the merchant check because the bottom
     * bar shows in both branches.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerRxBusEvent();
        setTabView();
        setBottomView();
        // The system bar placeholder only shows for non-customer use; customer use pads the action
        // bar for the status bar instead.
        systemBarLayout.setVisibility(HljMerchantHome.isCustomer() ? View.GONE : View.VISIBLE);
        if (HljMerchantHome.isCustomer()) {
            HljBaseActivity.setActionBarPadding(getContext(), actionHolderLayout, shadowView);
            // The notice service is looked up through ARouter and may be absent, in which case the
            // message badge is left alone.
            NoticeService noticeService = (NoticeService) ARouter.getInstance()
                    .build("/app_service/notice")
                    .navigation(getContext());
            if (noticeService != null) {
                noticeUtil = noticeService.onNoticeInit(getContext(), msgCount, msgNotice);
            }
        }

        // The full page is only built for a real merchant; otherwise the bar is forced opaque and
        // the empty view shows.
        if (merchant != null && merchant.getId() > 0) {
            initView();
            initMerchantInfo();
            loadSubInfo();
            initDataTracker();
            loadOfficialEvent();
        } else {
            progressBar.setVisibility(View.GONE);
            setActionBarAlpha(1);
            emptyView.showEmptyView();
        }

    }

    /**
     * Asks whether an official event applies to this merchant's property. The event item changes
     * the adapter's groups, so the decoration's no-spacing indices are refreshed afterwards.
     */
    private void loadOfficialEvent() {
        eventSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(
                        (SubscriberOnNextListener<OfficialEventInfo>) officialEventInfo -> {
                            adapter.setOfficialEventInfo(officialEventInfo);
                            if (itemDecoration != null) {
                                itemDecoration.setNoSpaceIndexs(adapter.getNoSpaceIndexs());
                            }
                        })
                .build();
        IntegralApi.eventSwitch(merchant.getPropertyId())
                .subscribe(eventSub);
    }

    /**
     * Adds labels and buttons in the fixed tab order 0 to 3 that the index-based tab methods rely
     * on.
     */
    private void setTabView() {
        tabViews.add(tvInfo);
        tabViews.add(tvSecondCount);
        tabViews.add(tvThirdCount);
        tabViews.add(tvCommentsCount);

        trackerBtnList.add(cbInfo);
        trackerBtnList.add(cbSecond);
        trackerBtnList.add(cbThird);
        trackerBtnList.add(cbComment);
    }

    /**
     * Tags the bottom buttons and the four tabs for view tracking; each tab gets its list index as
     * position. A tagging failure is only logged and does not stop page setup.
     */
    private void initDataTracker() {
        try {
            HljVTTagger.buildTagger(layoutChat)
                    .tagName("merchant_home_bottom_message")
                    .hitTag();

            HljVTTagger.buildTagger(layoutCall)
                    .tagName("merchant_home_bottom_call")
                    .hitTag();

            HljVTTagger.buildTagger(commentLayout)
                    .tagName("merchant_home_bottom_comment")
                    .hitTag();

            HljVTTagger.buildTagger(btnBuy)
                    .tagName("merchant_home_bottom_appointment")
                    .hitTag();

            for (int i = 0; i < trackerBtnList.size(); i++) {
                HljVTTagger.buildTagger(trackerBtnList.get(i))
                        .atPosition(i)
                        .tagName("merchant_home_tab_index")
                        .hitTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens to app-wide events for the fragment's life. REFRESH_FOLLOW flips the follow state
     * rather than setting it, so each event toggles once; onFollow here posts REFRESH_COLLECT, not
     * REFRESH_FOLLOW, so the fragment's own follow does not toggle it back.
     */
    private void registerRxBusEvent() {

        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            rxSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case REFRESH_FOLLOW:
                                    if (merchant == null) {
                                        break;
                                    }
                                    merchant.setCollected(!merchant.isCollected());
                                    ctvFollow.setText(merchant.isCollected() ?
                                            R.string.label_followed___cm : R.string.label_follow___cm);
                                    ctvFollowBottom.setText(merchant.isCollected() ?
                                            R.string.label_followed___cm : R.string.label_follow___cm);
                                    collectItemLayout.setChecked(merchant.isCollected());
                                    break;
                                case OPEN_MEMBER_SUCCESS:
                                    if (adapter != null) {
                                        adapter.updateMerchantCoupon();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }


    /**
     * Wires the list, app bar and adapter callbacks. It runs only once merchant and merchantDetail
     * are known non-null, and setSubInfo later fills the adapter it creates.
     */
    private void initView() {
        // For non-customer use the bottom bar is set to dispatch touches itself.
        if (!HljMerchantHome.isCustomer()) {
            bottomLayout.setDispatchTouch(true);
        }
        // Pull-to-refresh does not reload data: it ends the refresh at once and opens the merchant
        // story screen.
        refreshLayout.setRefreshListener(() -> {
            refreshLayout.refreshComplete();
            goMerchantStoryActivity();
        });
        collectItemLayout.setEnabled(HljMerchantHome.isCustomer());
        LiveChannel live = merchantDetail.getLive();
        View merchantInfoView;
        // A live channel with a positive id takes the info slot; otherwise the merchant video item
        // is used.
        if (live != null && live.getId() > 0) {
            merchantInfoView = View.inflate(getContext(), R.layout.merchant_home_info_live_item___mh, null);
            MerchantHomeInfoLiveViewHolder liveViewHolder = new MerchantHomeInfoLiveViewHolder(merchantInfoView);
            liveViewHolder.setView(live);
        } else {
            merchantInfoView = View.inflate(getContext(), R.layout.item_merchant_home_video___mh, null);
            MerchantHomeVideoViewHolder videoViewHolder = new MerchantHomeVideoViewHolder(merchantInfoView, merchant, false);
            videoViewHolder.setView(merchantDetail.getMerchantVideo());
        }
        // The comment footer is inflated once and handed to the adapter; its parts are kept in
        // fields because paging and the comment filter switch between them.
        View footerView = View.inflate(getContext(), R.layout.service_comment_footer_layout___mh, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        bottomMoreLayout = footerView.findViewById(R.id.bottom_more_layout);
        pageFooterLayout = footerView.findViewById(R.id.page_footer_layout);
        loadView.setVisibility(View.INVISIBLE);
        bottomMoreLayout.setOnClickListener(new MerchantDetailFragmentShowOtherCommentsClickListener(this));
        // Cover height is the top inset plus a header height in dp plus the award strip if an
        // award image exists. The inset is the larger of the status bar and 20dp: at density 3
        // with a 72px status bar, 72 + 309 (103dp) = 381px without an award.
        int top = Math.max(CommonUtil.getStatusBarHeight(getContext()), CommonUtil.dp2px(requireContext(),
                20));
        ivCover.getLayoutParams().height = top +
                CommonUtil.dp2px(
                        requireContext(), ShopThemeStyle.isShowUltimateTag(theme) ? 115 : 103) +
                (merchant.getBestBusinessAward() != null &&
                        !CommonUtil.isEmpty(merchant.getBestBusinessAward().getPath()) ?
                        HljMerchantHome.getAwardHeight(getContext()) : 0);
        // While the app bar is not fully collapsed the first visible tab is checked and the bar
        // fades with progress: a range of 600 and offset -150 give alpha 0.25. Once fully
        // collapsed the tab follows the list instead and the bar is opaque.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (appbar == null) {
                return;
            }
            if (Math.abs(verticalOffset) > 0) {
                refreshLayout.refreshComplete();
            }
            // Pull-to-refresh only works at the fully expanded position, so it cannot fire during
            // a partial collapse.
            refreshLayout.setEnabled(verticalOffset == 0);
            MerchantDetailFragment.this.verticalOffset = verticalOffset;
            if (appbar.getTotalScrollRange() > Math.abs(verticalOffset)) {
                if (cbInfo.getVisibility() == View.VISIBLE) {
                    cbInfo.setChecked(true);
                    setSelectTabTextSize(0);
                } else if (cbSecond.getVisibility() == View.VISIBLE) {
                    cbSecond.setChecked(true);
                    setSelectTabTextSize(1);
                } else if (cbThird.getVisibility() == View.VISIBLE) {
                    cbThird.setChecked(true);
                    setSelectTabTextSize(2);
                } else {
                    cbComment.setChecked(true);
                    setSelectTabTextSize(3);
                }
                setActionBarAlpha(-verticalOffset / (float) appbar.getTotalScrollRange());


            } else {
                onScrollTabChange(MerchantDetailFragment.this.rcMerchantInfo);
                setActionBarAlpha(1);
            }
        });

        // Event item holders are destroyed when recycled so their own work stops with them.
        rcMerchantInfo.setRecyclerListener(holder -> {
            if (holder instanceof MerchantHomeEventViewHolder) {
                ((MerchantHomeEventViewHolder) holder).onDestroy();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        rcMerchantInfo.setLayoutManager(layoutManager);
        // No item animator, so items swapped by filters or pages replace each other without
        // animation.
        rcMerchantInfo.setItemAnimator(null);
        adapter = new MerchantHomeAdapter(getContext(), false, getLifecycle());
        adapter.setPropertyId(merchant.getPropertyId());
        adapter.setMerchant(merchantDetail);
        adapter.setTheme(theme);
        adapter.setGroupWork(merchantDetail.getGroupMeal());
        adapter.setQuestion(merchantDetail.getMerchantQuestion(), merchantDetail.getQuestionCount());
        adapter.setMerchantNote(merchantDetail.getNote());
        adapter.setRecommendPosterItems(merchantDetail.getRecommendPosterItems());
        adapter.setId(merchantId);
        // Picking a dress tab cancels the previous dress request and loads the chosen tab's
        // styles, served from dressArray if cached.
        adapter.setOnTabbClickListener((tab, index) -> {
            CommonUtil.unSubscribeSubs(dressSub);
            dressSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setProgressBar(progressBar)
                    .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<StyleAlbum>>>) this::setDressTab)
                    .build();
            getMerchantDressTabObb(index).subscribe(dressSub);
        });
        rcMerchantInfo.setAdapter(adapter);
        // Groups are spaced 12dp apart except at the indices the adapter lists as no-spacing.
        itemDecoration = new GroupItemDecoration(CommonUtil.dp2px(rcMerchantInfo.getContext(),
                12), adapter.getNoSpaceIndexs());
        rcMerchantInfo.addItemDecoration(itemDecoration);
        adapter.setMerchantInfoView(merchantInfoView);
        adapter.setCommentFooterView(footerView);
        if (HljMerchantHome.isCustomer()) {
            setMerchantHomeClickListener();
        }
        // Tab 2 reloads cases and tab 1 reloads works for the picked category; each cancels its
        // previous request first. Wedding dress merchants ignore work filtering here.
        adapter.setOnWorkAndCaseFilterListener((categoryId, tab) -> {
            if (tab == 2) {
                CommonUtil.unSubscribeSubs(caseSub);
                caseSub = HljHttpSubscriber.buildSubscriber(getContext())
                        .setProgressBar(progressBar)
                        .setOnNextListener((SubscriberOnNextListener<HljHttpMerchantHome<List<Work>>>) merchantHome -> adapter.setCases(
                                merchantHome))
                        .build();
                getCaseObb(categoryId).subscribe(caseSub);
            } else if (tab == 1) {
                if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                    return;
                }
                CommonUtil.unSubscribeSubs(workSub);
                workSub = HljHttpSubscriber.buildSubscriber(getContext())
                        .setProgressBar(progressBar)
                        .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<MerchantWork>>>) works -> adapter.setWorks(
                                works))
                        .build();
                getWorkObb(categoryId).subscribe(workSub);
            }
        });
        // Choosing the current mark again does nothing. A new mark is stored, pushed to
        // CommentMediasData, and the list is cleared and reloaded from page 1 with 20 per page.
        adapter.setOnCommentFilterListener((markId, text) -> {
            if (this.markId == markId) {
                return;
            }
            this.markId = markId;
            CommentMediasData.getInstance()
                    .setMarkId(this.markId);
            CommonUtil.unSubscribeSubs(commentSubscription);
            adapter.clearComments();
            commentSubscription = MerchantApi.getServiceCommentsObb(getContext(), merchantId, markId, 1, 20)
                    .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                            .setProgressBar(progressBar)
                            .setDataNullable(true)
                            .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) data -> {
                                // A positive index of the first comment older than six months
                                // means the list is cut there: the "more" button replaces the
                                // paging footer, and scroll paging stays off until the button is
                                // used.
                                if (data != null && data.getFirstSixMonthAgoIndex() > 0) {
                                    pageFooterLayout.setVisibility(View.GONE);
                                    bottomMoreLayout.setVisibility(View.VISIBLE);
                                } else {
                                    pageFooterLayout.setVisibility(View.VISIBLE);
                                    bottomMoreLayout.setVisibility(View.GONE);
                                }
                                adapter.setComments(data);
                                currentPage = 1;
                                pageCount = data == null ? 0 : data.getPageCount();
                            })
                            .build());
        });

        // Footer taps open the full list for a group; the group type picks the screen, and each
        // type passes the merchant id under the key that screen reads. Only customer use reacts.
        adapter.setGroupFooterClickListener(footer -> {
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            int groupType = footer.getGroupType();
            switch (groupType) {
                case 8:
                    if (merchant != null) {
                        ARouter.getInstance()
                                .build("/question_answer_lib/ask_question_list_activity")
                                .withLong("merchant_id", merchant.getId())
                                .navigation(getContext());
                    }
                    break;
                case 6:
                    if (merchant != null) {
                        Intent intent = new Intent(getContext(), MerchantNoteActivity.class);
                        intent.putExtra("id", merchant.getId());
                        startActivity(intent);
                    }
                    break;
                case 4:
                    if (merchant != null) {
                        ARouter.getInstance()
                                .build("/merchant_lib/merchant_work_list_activity")
                                .withLong("id", merchant.getId())
                                .navigation(getContext());
                    }
                    break;
                case 15:
                    if (merchant != null) {
                        int groupIndex = footer.getGroupIndex();
                        MerchantProduct merchantProduct = adapter.getFranchiseeWorkData(groupIndex);
                        Intent intent = new Intent(getContext(), FranchiseeWorkListActivity.class);
                        intent.putExtra("merchant_id", merchant.getId());
                        if (merchantProduct != null) {
                            intent.putExtra("property_id", merchantProduct.getPropertyId());
                            intent.putExtra("kind", merchantProduct.getKind());
                        }
                        startActivity(intent);
                    }
                    break;
                case 16:
                    if (merchant != null) {
                        ARouter.getInstance()
                                .build("/app/merchant_case_list_activity")
                                .withLong("id", merchant.getId())
                                .withLong("propertyId", merchant.getPropertyId())
                                .navigation(getContext());
                    }
                    break;
                // Non-franchisee merchants with property id 6 go to the sample list; everyone else
                // goes to the case list, which gets the property id only in a wedding-plan test
                // city.
                case 5:
                    if (merchant != null && merchant.getId() > 0) {
                        if (!merchant.isFranchisee() && merchant.getPropertyId() == 6) {
                            Intent intent = new Intent(getContext(), SampleListActivity.class);
                            intent.putExtra("merchant_id", merchant.getId());
                            startActivity(intent);
                        } else {
                            Postcard postcard = ARouter.getInstance()
                                    .build("/app/merchant_case_list_activity")
                                    .withLong("id", merchant.getId());
                            if (merchant.getWeddingPlanProps() != null && merchant.getWeddingPlanProps()
                                    .getTestCity()) {
                                postcard.withLong("propertyId", merchant.getPropertyId());
                            }
                            postcard.navigation(getContext());
                        }
                    }
                    break;
                case 7:
                    ARouter.getInstance()
                            .build("/merchant_channel_lib/dress_style_album_activity")
                            .withLong("id", merchant.getId())
                            .withLong("category_id", dressStyleCategoryId)
                            .withBoolean("is_immersion", false)
                            .navigation(getContext());
                    break;
                default:
                    break;
            }
        });


        // Notice, gift and coupon taps from the header items; all do nothing outside customer use.
        adapter.setNoticeClickListener(new NoticeClickListener() {
            @Override
            public void onNoticeClick() {
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // The notice dialog is created once with the merchant's text and reused; a tap
                // while it is showing is ignored.
                if (noticeDialog != null && noticeDialog.isShowing()) {
                    return;
                }
                if (noticeDialog == null) {
                    noticeDialog = DialogUtil.createNoticeDlg(getContext(), merchant.getNoticeStr());
                }
                noticeDialog.show();
            }

            @Override
            public void onGiftClick() {
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                if (merchant == null) {
                    return;
                }
                // Gift reservation needs a logged-in, bound account; the official event's gift url
                // is passed only when the event info says to show the gift.
                if (!AuthUtil.loginBindCheck(getContext())) {
                    return;
                }
                ReservationFragment reservationFragment = ReservationFragment.newInstance(merchant.getId(),
                        merchant.getUserId(),
                        merchant.getShopGift(),
                        adapter.getOfficialEventInfo() != null && adapter.getOfficialEventInfo()
                                .isShowGift() ? adapter.getOfficialEventInfo()
                                .getUrl() : null,
                        13);
                // After a successful reservation the gift is marked as taken and only the gift
                // item is refreshed.
                reservationFragment.setCallback(() -> {
                    merchant.setGetShopGift(true);
                    adapter.refreshShopGift();
                });
                reservationFragment.show(getChildFragmentManager(), "ReservationFragment");
            }

            @Override
            public void onCouponClick(int position, MerchantCoupon coupon) {
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                if (!AuthUtil.loginBindCheck(getContext())) {
                    return;
                }
                // Member-only coupons also need a membership check before the request.
                if (coupon.isMember()) {
                    if (!AuthUtil.isMemberCheck(getContext())) {
                        return;
                    }
                }

                // The previous receive request is cancelled so only the last tapped coupon's
                // result is handled.
                CommonUtil.unSubscribeSubs(receiveSub);
                receiveSub = HljHttpSubscriber.buildSubscriber(getContext())
                        .setOnNextListener((SubscriberOnNextListener<JsonElement>) result -> {
                            coupon.setUsed(true);
                            adapter.notifyDataSetChanged();
                            long userId = 0;
                            if (merchant != null) {
                                userId = merchant.getUserId();
                            }
                            // After receiving, a privilege popup from the "confirm" field wins;
                            // otherwise, if the merchant has a user id, chat with that user opens,
                            // with a toast naming the coupon's properties; otherwise a plain
                            // success toast shows.
                            FollowPrivilege privilege = GsonUtil.getGsonInstance()
                                    .fromJson(CommonUtil.getAsJsonElement(result,
                                            "confirm"),
                                            FollowPrivilege.class);
                            if (privilege != null && privilege.isShowPopup()) {
                                CustomInfoDialogFragment.newInstance(0,
                                        privilege,
                                        merchant.getId())
                                        .show(getChildFragmentManager(), "CustomInfoDialogFragment");
                            } else if (userId > 0) {
                                ARouter.getInstance()
                                        .build("/app/ws_customer_chat_activity")
                                        .withLong("id", userId)
                                        .navigation(getContext());
                                if (!CommonUtil.isCollectionEmpty(coupon.getPropertyNames())) {
                                    ToastUtil.showCouponToast(getContext(), coupon.getPropertyNamesStr());
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "领取成功", 0);
                            }

                        })
                        .setProgressBar(progressBar)
                        .build();
                MerchantApi.receiveCouponObb(String.valueOf(coupon.getId()))
                        .subscribe(receiveSub);
            }
        });
    }

    /**
     * Item, header and empty-comment taps, only wired for customer use. Comments open their detail
     * screen; headers of group types 8 and 6 open the question list and the note screen.
     */
    private void setMerchantHomeClickListener() {
        adapter.setOnItemClickListener((position, object) -> {
            if (object == null) {
                return;
            }
            if (object instanceof ServiceComment) {
                ARouter.getInstance()
                        .build("/merchant_lib/service_comment_detail_activity")
                        .withLong("id", ((ServiceComment) object).getId())
                        .withBoolean("is_from_merchant_home", true)
                        .navigation(getContext());
            }
        });
        adapter.setHeaderClickListener(header -> {
            int groupType = header.getGroupType();
            switch (groupType) {
                case 8:
                    ARouter.getInstance()
                            .build("/question_answer_lib/ask_question_list_activity")
                            .withLong("merchant_id", merchant.getId())
                            .navigation(getContext());
                    break;
                case 6:
                    Intent intent = new Intent(getContext(), MerchantNoteActivity.class);
                    intent.putExtra("id", merchant.getId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
        adapter.setOnCommentEmptyClickListener(this::onComment);
    }


    /**
     * Fades the collapsed bar's controls in as the shadow fades out; 0 means fully expanded and 1
     * fully collapsed. The tab strip is removed at 0. The toolbar keeps the theme colour with
     * scaled alpha: colour alpha 255 at 0.4 gives 102.
     */
    private void setActionBarAlpha(float alpha) {
        if (barAlpha == alpha) {
            return;
        }
        barAlpha = alpha;
        shadowView.setAlpha(1 - alpha);
        btnBack.setAlpha(alpha);
        btnMessage.setAlpha(alpha);
        btnCollect.setAlpha(alpha);
        ctvFollow.setAlpha(alpha);
        btnShare.setAlpha(alpha);
        ivTopAvatar.setAlpha(alpha);
        tabLayout.setAlpha(alpha);
        tabLayout.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color) * alpha);
        toolbar.setBackgroundColor(Color.argb(newAlpha, red, green, blue));
    }


    /**
     * Opens the story screen sliding in from the top; it is reached from pull-to-refresh.
     */
    private void goMerchantStoryActivity() {
        if (merchant != null) {
            Intent intent = new Intent(getContext(), MerchantStoryActivity.class);
            intent.putExtra("id", merchant.getId());
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.activity_anim_default);
            }
        }
    }

    /**
     * Loads everything below the header in one zip. The inner zip builds WorkZip from index
     * properties (franchisee only), works, franchisee products and dress styles. The outer zip
     * adds cases, comments and extra data. Each source turns errors into null, so one failed
     * request leaves a gap instead of failing the page.
     */
    private void loadSubInfo() {
        if (merchant == null) {
            return;
        }
        subInfoSubscription = Observable.zip(Observable.zip(Observable.just(merchant.isFranchisee())
                .concatMap(b -> {
                    if (b) {
                        return MerchantApi.getMerchantIndexProperties(merchantId, 0)
                                .onErrorReturn(throwable -> null);
                    }
                    // Non-franchisee merchants get a null first part, so WorkZip.marks is null for
                    // them.
                    return Observable.just(null);
                }), getWorkObb(null), getFranchiseeMerchantProductObb(), getMerchantDressTabObb(0), WorkZip::new), getCaseObb(
                null)
                        .concatMap(merchantHome -> Observable.just(new CaseZip(merchant.isFranchisee() ? merchantHome.getPropertyList() : merchantHome
                                .getMarks(), merchantHome)))
                        .onErrorReturn(throwable -> null), getCommentZip(), getExtraDataObb(),
                (workZip, caseZip, commentZip, extraDataZip) -> new SubInfoZip(workZip, caseZip, commentZip, extraDataZip))
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setDataNullable(true)
                        .setOnNextListener((SubscriberOnNextListener<SubInfoZip>) this::setSubInfo)
                        .build());
    }

    /**
     * Default extra data is one null item, so the zip still emits; subclasses can return their own
     * request.
     */
    protected Observable<ExtraDataZip> getExtraDataObb() {
        return Observable.just(null);
    }

    /**
     * Tab labels and adapter data are set first, then comments and the default tab. Pending scroll
     * requests run last, because the group offsets they use depend on the content just added.
     */
    private void setSubInfo(SubInfoZip subInfoZip) {
        startChatBubble();
        setExtraDataView(subInfoZip.extraDataZip);
        if (!merchant.isFranchisee()) {
            setOrdinaryMerchant(subInfoZip);
        } else {
            setFranchiseeMerchant(subInfoZip);
        }
        initCommentData(subInfoZip.commentZip);
        setDefaultSelectTab(subInfoZip);
        if (subInfoZip.workZip != null) {
            setDressTab(subInfoZip.workZip.hljStyleAlbum);
        }
        scrollToCouponItem();
        scrollToWorkItem();
        scrollToCaseItem();
        scrollToSeasonalItem();
        scrollToJewelrySeriesItem();
        scrollToNoteItem();
        scrollToCommendItem();
    }

    private void setDressTab(HljHttpData<List<StyleAlbum>> data) {
        if (data != null) {
            adapter.setDressStyle(data.getData());
        }
    }

    /**
     * Sets tab labels and adapter data for a non-franchisee merchant. Works go to the third tab
     * for property 2 and wedding dress, to the second tab with its own label for jewelry, and to
     * the second tab otherwise. With 12 works and property 2, the third tab reads the work label
     * followed by 12.
     */
    private void setOrdinaryMerchant(SubInfoZip subInfoZip) {
        int workCount = 0;
        int caseCount = 0;
        if (subInfoZip.workZip != null && subInfoZip.workZip.hljHttpData != null && !CommonUtil.isCollectionEmpty(subInfoZip.workZip.hljHttpData.getData())) {
            HljHttpData<List<MerchantWork>> works = subInfoZip.workZip.hljHttpData;
            workCount = works.getTotalCount();
            if (workCount > 0) {
                adapter.setWorkMarks(subInfoZip.workZip.marks);
                adapter.setWorks(works);
            }
        }
        StringBuilder string = new StringBuilder();
        if (workCount > 0) {
            if (merchant.getPropertyId() == 2L || BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                cbThird.setVisibility(View.VISIBLE);
                string.append(getString(R.string.label_work___mh));
                string.append(workCount);
                tvThirdCount.setText(string.toString());
            } else if (BaseProperty.isJewelry(merchant.getPropertyId())){
                cbSecond.setVisibility(View.VISIBLE);
                tvSecondCount.setText(String.format("成品%s",workCount));
            } else {
                cbSecond.setVisibility(View.VISIBLE);
                string.append(getString(R.string.label_work___mh));
                string.append(workCount);
                tvSecondCount.setText(string.toString());
            }
        }
        // A positive dress style count, set while the dress tabs loaded inside the zip, overrides
        // the second tab's label.
        if (totalDressCount>0){
            cbSecond.setVisibility(View.VISIBLE);
            tvSecondCount.setText(String.format("款式%s",totalDressCount));
        }
        if (subInfoZip.caseZip != null && subInfoZip.caseZip.hljHttpMerchantHome != null && !CommonUtil.isCollectionEmpty(
                subInfoZip.caseZip.hljHttpMerchantHome.getData())) {
            HljHttpMerchantHome<List<Work>> caseResult = subInfoZip.caseZip.hljHttpMerchantHome;
            // Cases use the overall total from getTotalAll; property 2 shows them on the second
            // tab and all others on the third.
            caseCount = caseResult.getTotalAll();
            if (merchant.getPropertyId() == 2L) {
                cbSecond.setVisibility(View.VISIBLE);
                string.delete(0, string.length());
                string.append("作品");
                string.append(caseCount);
                tvSecondCount.setText(string.toString());
            } else {
                cbThird.setVisibility(View.VISIBLE);
                string.delete(0, string.length());
                string.append("作品");
                string.append(caseCount);
                tvThirdCount.setText(string.toString());
            }

            adapter.setCaseTotalCount(caseCount);
            adapter.setCaseMarks(subInfoZip.caseZip.marks);
            adapter.setCases(subInfoZip.caseZip.hljHttpMerchantHome);
        }
    }

    /**
     * Franchisee merchants show products on the second tab and cases on the third, counting cases
     * by getTotalCount.
     */
    private void setFranchiseeMerchant(SubInfoZip subInfoZip) {
        if (subInfoZip == null) {
            return;
        }
        StringBuilder string = new StringBuilder();
        if (subInfoZip.workZip != null && subInfoZip.workZip.merchantProductList != null) {
            cbSecond.setVisibility(View.VISIBLE);
            HljHttpData<List<MerchantProduct>> merchantProductList = subInfoZip.workZip.merchantProductList;
            string.append(getString(R.string.label_work___mh));
            string.append(merchantProductList.getTotalCount());
            tvSecondCount.setText(string.toString());
            adapter.setFranchiseWorkData(merchantProductList.getData());
        }
        if (subInfoZip.caseZip != null && subInfoZip.caseZip.hljHttpMerchantHome != null && !CommonUtil.isCollectionEmpty(
                subInfoZip.caseZip.hljHttpMerchantHome.getData())) {
            cbThird.setVisibility(View.VISIBLE);
            HljHttpMerchantHome<List<Work>> caseResult = subInfoZip.caseZip.hljHttpMerchantHome;
            string.delete(0, string.length());
            string.append(getString(R.string.label_case___mh));
            string.append(caseResult.getTotalCount());
            tvThirdCount.setText(string.toString());
            adapter.setCaseMarks(subInfoZip.caseZip.marks);
            adapter.setCases(subInfoZip.caseZip.hljHttpMerchantHome);
        }
    }

    /**
     * Only jumps when the merchant has coupons; the app bar is collapsed first so the group lands
     * under the tab strip.
     */
    private void scrollToCouponItem() {
        if (scrollToCoupon && !CommonUtil.isCollectionEmpty(merchant.getCoupons())) {
            scrollToCoupon = false;
            appbar.setExpanded(false);
            int offset = adapter.getGroupOffset(80);
            layoutManager.scrollToPositionWithOffset(offset, 0);
        }
    }

    /**
     * Each scrollTo…Item method maps its section to an adapter group id that differs by merchant
     * type, and skips an offset of 0.
     */
    private void scrollToWorkItem() {
        if (scrollToWork) {
            scrollToWork = false;
            appbar.setExpanded(false);
            int offset = 0;
            if (adapter.isWeddingPlan()) {
                offset = adapter.getGroupOffset(170);
            } else if (adapter.isWeddingDress()) {
                offset = adapter.getGroupOffset(170);
            } else {
                offset = adapter.getGroupOffset(160);
            }
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }
    }

    private void scrollToCaseItem() {
        if (scrollToCase) {
            scrollToCase = false;
            appbar.setExpanded(false);
            int offset = 0;
            if (adapter.isWeddingPlan()) {
                offset = adapter.getGroupOffset(160);
            } else if (adapter.isWeddingDress()) {
                offset = adapter.getGroupOffset(150);
            } else {
                offset = adapter.getGroupOffset(190);
            }
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }
    }

    private void scrollToSeasonalItem() {
        if (scrollToSeasonal) {
            scrollToSeasonal = false;
            appbar.setExpanded(false);
            int offset = 0;
            if (adapter.isWeddingPlan()) {
                offset = adapter.getGroupOffset(150);
            } else if (adapter.isWeddingDress()) {
                offset = adapter.getGroupOffset(150);
            } else {
                offset = adapter.getGroupOffset(150);
            }
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }
    }

    private void scrollToJewelrySeriesItem() {
        if (scrollToJewelrySeries) {
            scrollToJewelrySeries = false;
            appbar.setExpanded(false);
            int offset = adapter.getGroupOffset(160);

            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }
    }

    private void scrollToNoteItem() {
        if (scrollToNote) {
            scrollToNote = false;
            appbar.setExpanded(false);
            int offset = adapter.getGroupOffset(260);
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }
    }

    private void scrollToCommendItem() {
        if (isScrollToComment) {
            isScrollToComment = false;
            appbar.setExpanded(false);
            int offset = adapter.getGroupOffset(280);
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }
    }

    /**
     * The info tab shows only if the merchant has a gift, coupons, a notice or a consult text.
     * Without it, the second tab is preferred when dress styles or cases exist. When the info tab
     * shows but the second tab does not, works check the third tab. When only the third tab is
     * missing, the comment tab is checked.
     */
    private void setDefaultSelectTab(SubInfoZip subInfoZip) {
        if (TextUtils.isEmpty(merchant.getShopGift()) && CommonUtil.isCollectionEmpty(merchant.getCoupons()) &&
                TextUtils.isEmpty(merchant.getNoticeStr()) && TextUtils.isEmpty(merchant.getConsult())) {
            cbInfo.setVisibility(View.GONE);
            cbInfo.setChecked(false);
        } else {
            cbInfo.setVisibility(View.VISIBLE);
            cbInfo.setChecked(true);
            setSelectTabTextSize(0);
        }

        if (cbInfo.getVisibility() == View.GONE) {
            if (subInfoZip.workZip != null && subInfoZip.workZip.hljStyleAlbum != null && !CommonUtil.isCollectionEmpty(
                    subInfoZip.workZip.hljStyleAlbum.getData())) {
                cbSecond.setChecked(true);
                setSelectTabTextSize(1);
            } else if (subInfoZip.caseZip != null && subInfoZip.caseZip.hljHttpMerchantHome != null && !CommonUtil
                    .isCollectionEmpty(subInfoZip.caseZip.hljHttpMerchantHome.getData())) {
                cbSecond.setChecked(true);
                setSelectTabTextSize(1);
            }
        } else if (cbSecond.getVisibility() == View.GONE) {
            if (subInfoZip.workZip != null && subInfoZip.workZip.hljHttpData != null && !CommonUtil.isCollectionEmpty(subInfoZip.workZip.hljHttpData.getData())) {
                cbThird.setChecked(true);
                setSelectTabTextSize(2);
            }
        } else if (cbThird.getVisibility() == View.GONE) {
            cbComment.setVisibility(View.VISIBLE);
            cbComment.setChecked(true);
            setSelectTabTextSize(3);
        }
    }

    /**
     * Loads comment marks and the first 20 comments for the current markId together. Empty marks,
     * empty comments or any error give null, which later renders the empty comment state.
     */
    private Observable<CommentZip> getCommentZip() {
        return Observable.zip(MerchantApi.getServiceCommentMarksObb(merchantId), MerchantApi.getServiceCommentsObb(
                getContext(),
                merchantId,
                markId,
                1,
                20), (marks, commentsData) -> {
            if (CommonUtil.isCollectionEmpty(marks) || commentsData == null || CommonUtil.isCollectionEmpty(commentsData
                    .getData())) {
                return null;
            }
            return new CommentZip(marks, commentsData);
        })
                .onErrorReturn(throwable -> null);
    }

    /**
     * Only franchisee merchants fetch a product list; others get null, and errors also become
     * null.
     */
    private Observable<HljHttpData<List<MerchantProduct>>> getFranchiseeMerchantProductObb() {
        return Observable.just(merchant.isFranchisee())
                .concatMap(b -> {
                    if (!b) {
                        return Observable.just(null);
                    }
                    return MerchantApi.getMerchantProductList(merchantId);
                })
                .onErrorReturn(throwable -> null);
    }


    /**
     * Only property 12 has dress styles. The first call loads the tab list and total count and
     * caches both; later calls reuse them. A selectedIndex outside the tab list throws inside
     * concatMap, and onErrorReturn turns that into null.
     */
    private Observable<HljHttpData<List<StyleAlbum>>> getMerchantDressTabObb(
            int selectedIndex) {
        if (merchant.getPropertyId() != 12L) {
            return Observable.just(null);
        }
        return Observable.just(styleTabs)
                .flatMap(styleAlbumTabs -> {
                    if (styleTabs == null) {
                        return MerchantApi.getStyleTabList(merchantId)
                                .map(response -> {
                                    totalDressCount = response.getTotalNum();
                                    return response.getCategoryDetail();
                                })
                                .doOnNext(styleAlbumTabs1 -> {
                                    styleTabs = styleAlbumTabs1;
                                    adapter.setDressTabs(styleTabs);
                                });
                    }
                    return Observable.just(styleTabs);
                })
                .concatMap(styleAlbumTabs -> {
                    dressStyleCategoryId = styleAlbumTabs.get(selectedIndex)
                            .getId();
                    // Style lists are cached per category, so switching back to a tab does not
                    // refetch.
                    HljHttpData<List<StyleAlbum>> data = dressArray.get(dressStyleCategoryId);
                    if (data == null) {
                        return MerchantApi.getStyleList(merchantId, dressStyleCategoryId)
                                .doOnNext(data1 -> {
                                    if (data1 != null) {
                                        dressArray.put(dressStyleCategoryId, data1);
                                    }
                                });
                    }
                    return Observable.just(data);
                })
                .onErrorReturn(throwable -> null);
    }

    /**
     * Works come from page 1 with 3 items. A null category is never cached, so the unfiltered list
     * is fetched on every call.
     */
    private Observable<HljHttpData<List<MerchantWork>>> getWorkObb(Long categoryId) {
        HljHttpData<List<MerchantWork>> data = null;
        if (categoryId != null) {
            data = workArray.get(categoryId);
        }
        if (data == null) {
            return Observable.just(BaseProperty.isWeddingDress(merchant.getPropertyId()))
                    .flatMap(b -> MerchantApi.getMerchantHomeWorkList(merchantId, categoryId, 1, 3))
                    .onErrorReturn(throwable -> null)
                    .doOnNext(data1 -> {
                        if (data1 != null && categoryId != null) {
                            workArray.put(categoryId, data1);
                        }
                    });
        }
        return Observable.just(data);
    }


    /**
     * Wedding dress merchants have no cases and get null. Wedding-plan merchants in a test city
     * combine cached marks with the plan case list and take the total from the merchant's case
     * count. All others load page 1 of the case list with getCaseCount items.
     */
    private Observable<HljHttpMerchantHome<List<Work>>> getCaseObb(Long categoryId) {
        if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            //婚纱没有案例
            return Observable.just(null);
        }
        HljHttpMerchantHome<List<Work>> result = null;
        if (categoryId != null) {
            result = caseArray.get(categoryId);
        }
        if (result == null) {
            boolean isTestCity = merchant.getWeddingPlanProps() != null && merchant.getWeddingPlanProps()
                    .getTestCity();
            if (BaseProperty.isWeddingPlan(this.merchant.getPropertyId()) && isTestCity) {
                return Observable.zip(planCaseMarks == null ? MerchantApi.getCaseHomeMarkList(merchantId) : Observable
                        .just(planCaseMarks),
                        MerchantApi.getPlanCaseList(merchantId, categoryId),
                        (marks, works) -> {
                            if (planCaseMarks == null) {
                                planCaseMarks = marks;
                            }
                            HljHttpMerchantHome<List<Work>> result1 = new HljHttpMerchantHome<>();
                            result1.setData(works);
                            result1.setMarks(marks);
                            result1.setTotalAll(merchant.getCaseCount());
                            return result1;
                        })
                        .onErrorReturn(throwable -> null)
                        .doOnNext(data1 -> {
                            if (data1 != null && categoryId != null) {
                                caseArray.put(categoryId, data1);
                            }
                        });
            }
            return MerchantApi.getCaseList(merchantId, categoryId, merchant.isFranchisee(), 1, getCaseCount())
                    .onErrorReturn(throwable -> null)
                    .doOnNext(data1 -> {
                        if (data1 != null && categoryId != null) {
                            caseArray.put(categoryId, data1);
                        }
                    });
        }
        return Observable.just(result);
    }

    /**
     * Page size for cases: 6 for wedding-plan merchants, 3 for others.
     */
    private int getCaseCount() {
        return adapter.isWeddingPlan() ? 6 : 3;
    }

    /**
     * Fills the comment group, picks the footer, and resets paging to page 1. With no comments
     * pageCount is 0, so loadNextPage shows the end hint instead of requesting.
     */
    private void initCommentData(CommentZip commentZip) {
        if (commentZip != null) {
            adapter.initComments(commentZip.marks, commentZip.commentsData);
        } else {
            adapter.initComments(null, null);
        }
        if (commentZip != null && commentZip.commentsData.getFirstSixMonthAgoIndex() > 0) {
            pageFooterLayout.setVisibility(View.GONE);
            bottomMoreLayout.setVisibility(View.VISIBLE);
        } else {
            pageFooterLayout.setVisibility(View.VISIBLE);
            bottomMoreLayout.setVisibility(View.GONE);
        }
        currentPage = 1;
        pageCount = commentZip == null ? 0 : commentZip.commentsData.getPageCount();
        // The scroll listener is added here, once comment data exists, so paging cannot run before
        // the first page.
        initPagination();
    }

    /**
     * Paging triggers when scrolling stops near the end: with 40 items and the last visible at 35,
     * 35 >= 35 loads the next page. It waits while a comment request runs or the "more" button
     * shows.
     */
    private void initPagination() {
        rcMerchantInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SwitchIntDef")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!CommonUtil.isUnsubscribed(commentSubscription) || bottomMoreLayout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        if (recyclerView.getAdapter() == null) {
                            return;
                        }
                        if (lastPosition < recyclerView.getAdapter()
                                .getItemCount() - 5) {
                            return;
                        }
                        loadNextPage(currentPage);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (appbar == null) {
                    return;
                }
                // Until the app bar is fully collapsed the app bar listener drives tab selection,
                // so only the info tab is kept checked here.
                if (appbar.getTotalScrollRange() > Math.abs(verticalOffset)) {
                    if (cbInfo.getVisibility() == View.VISIBLE) {
                        cbInfo.setChecked(true);
                    }
                    return;
                }
                // The chat bubble countdown only runs after collapse; once the delta reaches 0 the
                // timer is told once, because the check needs a positive value.
                if (scrollStartDelta > 0 && bubbleTimer != null) {
                    scrollStartDelta -= dy;
                    if (scrollStartDelta <= 0) {
                        bubbleTimer.overScrollDelta();
                    }
                }
                onScrollTabChange(recyclerView);
                if (Math.abs(dy) > 0) {
                    refreshLayout.refreshComplete();
                }
                refreshLayout.setEnabled(MerchantDetailFragment.this.verticalOffset == 0);
            }
        });
    }

    /**
     * Maps the first visible item to its group id and checks the last tab whose start the list has
     * passed. Group ids from 270 up belong to comments; the second and third thresholds come from
     * the adapter and count only if that tab is visible.
     */
    private void onScrollTabChange(RecyclerView recyclerView) {
        int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int groupIndex = adapter.getGroupIndex(position);
        if (groupIndex >= 270) {
            cbComment.setChecked(true);
            setSelectTabTextSize(3);
        } else if (groupIndex >= adapter.getThirdTabIndex() && cbThird.getVisibility() == View.VISIBLE) {
            cbThird.setChecked(true);
            setSelectTabTextSize(2);
        } else if (groupIndex >= adapter.getSecondTabIndex() && cbSecond.getVisibility() == View.VISIBLE) {
            cbSecond.setChecked(true);
            setSelectTabTextSize(1);
        } else if (cbInfo.getVisibility() == View.VISIBLE) {
            cbInfo.setChecked(true);
            setSelectTabTextSize(0);
        }
    }

    /**
     * 选中的标签字号为20，其余为16
     */
    private void setSelectTabTextSize(int position) {
        // Text size is compared in pixels with 16sp, so the tracking event fires only when the tab
        // was not already selected; the flag says whether a tap caused it. A tracking failure is
        // logged and the size change still happens.
        try {
            if (tabViews.get(position)
                    .getTextSize() == CommonUtil.sp2px(tabViews.get(position)
                    .getContext(), 16)) {
                HljViewTracker.fireViewClickEvent(trackerBtnList.get(position), clickPosition == position);
                clickPosition = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i)
                    .setTextSize(i == position ? 20 : 16);
        }
    }

    /**
     * Requests page currentPage + 1 while pages remain: with pageCount 3 and currentPage 1 it
     * loads page 2 and then counts currentPage up to 2. Once all pages are in, the spinner hides
     * and the end hint shows, or stays invisible when currentPage is below 1.
     */
    private void loadNextPage(int currentPage) {
        if (currentPage < pageCount) {
            if (loadView != null) {
                loadView.setVisibility(View.VISIBLE);
            }
            if (endView != null) {
                endView.setVisibility(View.GONE);
            }
            commentSubscription = MerchantApi.getServiceCommentsObb(getContext(), merchantId, markId, currentPage + 1, 20)
                    .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                            .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) data -> {
                                if (data != null && data.getFirstSixMonthAgoIndex() > 0) {
                                    pageFooterLayout.setVisibility(View.GONE);
                                    bottomMoreLayout.setVisibility(View.VISIBLE);
                                } else {
                                    pageFooterLayout.setVisibility(View.VISIBLE);
                                    bottomMoreLayout.setVisibility(View.GONE);
                                }
                                MerchantDetailFragment.this.currentPage++;
                                MerchantDetailFragment.this.pageCount = data == null ? 0 : data.getPageCount();
                                adapter.addComments(data);
                            })
                            .build());
        } else {
            if (loadView != null) {
                loadView.setVisibility(View.GONE);
            }
            if (endView != null) {
                endView.setVisibility(currentPage < 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Applies the activity style for the theme code. Code 2 is dark, so for customer use the
     * status bar icons are switched to light.
     */
    private void setTheme() {
        if (getActivity() != null) {
            switch (theme) {
                case 1:
                    getActivity().setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                    break;
                case 2:
                    getActivity().setTheme(R.style.NoTitleBarTheme_DarkGolden);
                    if (HljMerchantHome.isCustomer()) {
                        SystemUiCompat.setLightStatusBar(getContext(), false);
                    }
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

    /**
     * Tags the chat bubble with the merchant id for view tracking.
     */
    private void initTracker(MerchantInfo merchant) {
        HljVTTagger.buildTagger(chatClickLayout)
                .tagName("free_chat_bubble")
                .dataId(merchant.getId())
                .dataType("Merchant")
                .tag();
    }

    /**
     * Fills the header from the merchant: a comment count of 0 shows the label alone, and follow
     * labels and the follow checkbox match isCollected. Share is hidden for franchisees.
     */
    private void initMerchantInfo() {
        initTracker(merchant);
        layoutHeader.setVisibility(View.VISIBLE);
        tvCommentsCount.setText(getString(R.string.label_comment___mh) + (merchant.getCommentsCount() == 0 ? "" : merchant.getCommentsCount()));
        ctvFollow.setText(merchant.isCollected() ? R.string.label_followed___cm : R.string.label_follow___cm);
        ctvFollowBottom.setText(merchant.isCollected() ? R.string.label_followed___cm : R.string.label_follow___cm);
        collectItemLayout.setChecked(merchant.isCollected());
        shareBtnLayout.setVisibility(merchant.isFranchisee() ? View.GONE : View.VISIBLE);
        startAndStopChatAnim(true);
        initMerchantCommonInfo();
        ImageView bar = new ImageView(getContext());
        bar.setScaleType(ImageView.ScaleType.FIT_XY);
        bar.setBackgroundResource(R.drawable.icon_merchant_home_top_banner___mh);
        // The refresh header banner keeps a 1080:432 shape: a 720px wide screen gives 288px.
        int height = CommonUtil.getDeviceSize(requireContext()).x * 432 / 1080;
        refreshLayout.setRefreshHeader(bar, height);
        // For customer use the first five visits pull the banner down automatically; the visit
        // count is stored in SharedPreferences and stops growing at 5.
        int times = SPUtils.getInt(getContext(), "sp_banner_enter_time", 0);
        if (HljMerchantHome.isCustomer() && times < 5) {
            SPUtils.put(getContext(), "sp_banner_enter_time", times + 1);
            refreshLayout.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            });
        }

        // A coupon record with a positive id opens the use-coupon dialog; when it finishes the
        // activity reports RESULT_OK with its own intent.
        if (couponRecord != null && couponRecord.getId() > 0) {
            if (getContext() == null) {
                return;
            }
            UseCouponDialog dialog = new UseCouponDialog(getContext(), couponRecord);
            dialog.setOnFinishedListener(result -> {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                }
            });
            dialog.show();
        }
    }

    /**
     * Starts or stops the chat icon only if its drawable is an AnimationDrawable; other drawables
     * are left alone.
     */
    private void startAndStopChatAnim(boolean start) {
        if (imgChat != null && imgChat.getDrawable() != null && imgChat.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable chatAnimation = (AnimationDrawable) imgChat.getDrawable();
            if (start) {
                chatAnimation.start();
            } else {
                chatAnimation.stop();
            }

        }
    }

    /**
     * Loads the small 28dp avatar and binds the header. The header view is inflated once into
     * headerLayout and its holder cached in the view tag, so later calls rebind instead of
     * inflating again.
     */
    private void initMerchantCommonInfo() {
        if (getContext() == null) {
            return;
        }
        int width = CommonUtil.dp2px(getContext(), 28);

        Glide.with(this)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(width)
                        .cropPath())
                .apply(new RequestOptions().error(R.mipmap.icon_avatar_primary))
                .into(ivTopAvatar);

        View view = headerLayout.getChildAt(0);
        if (view == null) {
            view = View.inflate(getContext(), R.layout.merchant_detail_header_layout___mh, null);
            headerLayout.addView(view);
        }
        merchantHomeDetailHeaderViewHolder = (MerchantHomeDetailHeaderViewHolder) view.getTag();
        if (merchantHomeDetailHeaderViewHolder == null) {
            merchantHomeDetailHeaderViewHolder = new MerchantHomeDetailHeaderViewHolder(view, false);
            view.setTag(merchantHomeDetailHeaderViewHolder);
        }
        merchantHomeDetailHeaderViewHolder.setView(merchant);
        layoutHeader.postInvalidate();

        // With no contact phones the call button is hidden.
        if (CommonUtil.isCollectionEmpty(merchant.getContactPhones())) {
            layoutCall.setVisibility(View.GONE);
        }

        // A theme without an app bar colour leaves the cover and header backgrounds as the layout
        // defines them.
        int hljColorAppBar = ThemeUtil.getAttrColor(getContext(), R.attr.hljColorAppBar, 0);
        if (hljColorAppBar == 0) {
            return;
        }
        ivCover.setBackgroundColor(hljColorAppBar);
        layoutHeader.setBackgroundColor(hljColorAppBar);
    }

    /**
     * Customer use only. Restarts the 10-second bubble timer and sets the scroll budget to 1300
     * minus the app bar range: a 500px range leaves 800px.
     */
    private void startChatBubble() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        scrollStartDelta = 1300 - appbar.getTotalScrollRange();
        bubbleTimer = new ChatBubbleTimer(10 * 1000, false, MerchantDetailFragment.this::showChatBubble);
        bubbleTimer.start();
    }

    /**
     * The timer calls back here: false hides the bubble; true fetches the merchant's chat
     * greeting. A non-empty greeting is stored for the bubble tap, shown with the merchant logo,
     * and a new 5-second timer starts with the flag set to true.
     */
    private void showChatBubble(boolean b) {
        if (getContext() == null) {
            return;
        }
        if (!b) {
            chatBubbleLayout.setVisibility(View.GONE);
            return;
        }
        chatDataSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<MerchantChatData>) merchantChatData -> {
                    if (!TextUtils.isEmpty(merchantChatData.getHomeSpeech())) {
                        chatSpeech = merchantChatData.getHomeSpeech();
                        bubbleTimer.cancel();
                        bubbleTimer = new ChatBubbleTimer(5 * 1000, true, MerchantDetailFragment.this::showChatBubble);
                        bubbleTimer.start();
                        chatBubbleLayout.setVisibility(View.VISIBLE);
                        Glide.with(getContext())
                                .load(ImagePath.buildPath(merchant.getLogoPath())
                                        .width(CommonUtil.dp2px(getContext(), 38))
                                        .cropPath())
                                .into(imgLogo);
                        tvMsg.setText(merchantChatData.getHomeSpeech());
                    }
                })
                .build();
        MerchantApi.getMerchantChatData(merchant.getId())
                .subscribe(chatDataSub);
    }

    /**
     * Back, message, share, call, chat, comment, reservation and bubble taps all do nothing
     * outside customer use.
     */
    @OnClick(2131427583)
    public void onBackPressed() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if(getActivity()!=null){
            getActivity().onBackPressed();
        }
    }

    @OnClick(2131427629)
    public void onMessage() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        ARouter.getInstance()
                .build("/app/message_home_activity")
                .navigation(getContext());
    }

    @OnClick(2131427660)
    public void onShare() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null || merchant.getShare() == null) {
            return;
        }
        // The handler gets share result messages and records share events.
        ShareDialogUtil.onCommonShare(getContext(), merchant.getShare(), handler);
    }

    /**
     * No phones shows a toast, a single phone dials at once, and several phones open a picker that
     * dials the chosen one.
     */
    @OnClick(2131428799)
    public void onCall() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        final List<String> phones = merchant.getContactPhones();
        if (CommonUtil.isCollectionEmpty(phones)) {
            ToastUtil.showToast(getContext(), null, R.string.msg_no_merchant_number___mh);
        } else if (phones.size() == 1) {
            onCall(phones.get(0));
        } else {
            DialogUtil.createPhoneListDialog(getContext(),
                    phones,
                    (parent, view, position, id) -> onCall((String) parent.getAdapter()
                            .getItem(position)))
                    .show();
        }
    }

    /**
     * Blank numbers are ignored. A "call" event is recorded first, and "real_call" only if callUp
     * returns without throwing; any exception from dialing is swallowed.
     */
    private void onCall(String phone) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone.trim())) {
            new HljTracker.Builder(getContext()).eventableId(merchant.getUserId())
                    .eventableType("Merchant")
                    .screen("chat")
                    .action("call")
                    .build()
                    .add();
            try {
                callUp(Uri.parse("tel:" + phone.trim()));
                new HljTracker.Builder(getContext()).eventableId(merchant.getUserId())
                        .eventableType("Merchant")
                        .screen("chat")
                        .action("real_call")
                        .build()
                        .add();
            } catch (Exception ignored) {
            }
        }
    }

    @OnClick(2131428800)
    public void onChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        // The chat screen gets the merchant's user id plus a track object describing where the
        // chat came from.
        WSTrack wsTrack = new WSTrack("发起咨询页");
        wsTrack.setMerchant(new TrackMerchant(merchant.getId(),
                merchant.getUserId(),
                merchant.getName(),
                merchant.getLogoPath(),
                0));
        ARouter.getInstance()
                .build("/app/ws_customer_chat_activity")
                .withLong("id", merchant.getUserId())
                .withParcelable("ws_track", wsTrack)
                .navigation(getContext());
    }

    @OnClick(2131427863)
    public void onComment() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // Commenting goes through a routed service that may be absent, in which case the tap does
        // nothing.
        MerchantCommentService merchantCommentService = (MerchantCommentService) ARouter.getInstance()
                .build("/merchant_lib_service/merchant_comment_click_service")
                .navigation(getContext());
        if (merchantCommentService != null) {
            merchantCommentService.commentButtonEvent(getContext(), merchant.getId(), getLifecycle());
        }
    }

    @OnClick(2131427590)
    public void onReservation() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // A repeated tap cancels the pending appointment request before starting a new one.
        CommonUtil.unSubscribeSubs(appointmentSub);
        appointmentSub = AppointmentUtil.makeAppointment(getContext(), merchant.getId(), merchant.getUserId(), 1, merchant
                .getId(), null);
    }

    /**
     * Stops the timer, hides the bubble and opens chat. If a greeting was shown and a user is
     * logged in, it also posts the greeting as the chat trigger; the response is ignored.
     */
    @OnClick(2131427753)
    void onChatBubbleClick() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        bubbleTimer.cancel();
        chatBubbleLayout.setVisibility(View.GONE);
        onChat();
        if (TextUtils.isEmpty(chatSpeech)) {
            return;
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user == null) {
            return;
        }
        chatTrigSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                .setOnNextListener(result -> {

                })
                .build();
        ChatApi.postMerchantChatLinkTrigger(user.getId(), merchant.getUserId(), chatSpeech)
                .subscribe(chatTrigSub);
    }

    /**
     * With the tab strip faded out (app bar fully expanded), taps go to the header's own tab
     * handler instead of scrolling the list.
     */
    @OnClick({2131427722, 2131427712, 2131427734, 2131427738})
    void onTabClick(View view) {
        if (tabLayout.getAlpha() == 0) {
            if (merchantHomeDetailHeaderViewHolder != null) {
                merchantHomeDetailHeaderViewHolder.onTabClick();
            }
            return;
        }
        onTabScroll(view);
    }

    /**
     * Tapping an already checked tab does nothing. Info scrolls to group 10 and expands the app
     * bar. The other tabs collapse it and scroll their group 10dp above the top, so the group sits
     * just under the tab strip.
     */
    private void onTabScroll(View view) {
        if (view instanceof CheckableLinearLayoutButton && !((CheckableLinearLayoutButton) view).isChecked()) {
            int position = -1;
            long viewId = view.getId();
            if (viewId == R.id.cb_info) {
                clickPosition = 0;
                position = adapter.getGroupOffset(10);
            } else if (viewId == R.id.cb_second) {
                clickPosition = 1;
                position = adapter.getGroupOffset(adapter.getSecondTabIndex());
            }else if (viewId == R.id.cb_third) {
                clickPosition = 2;
                position = adapter.getGroupOffset(adapter.getThirdTabIndex());
            } else if (viewId == R.id.cb_comment) {
                clickPosition = 3;
                position = adapter.getGroupOffset(270);
            }
            if (position >= 0) {
                rcMerchantInfo.stopScroll();
                int spaceInWith = view.getId() == R.id.cb_info ? 0 : -CommonUtil.dp2px(rcMerchantInfo.getContext(), 10);
                appbar.setExpanded(view.getId() == R.id.cb_info);
                layoutManager.scrollToPositionWithOffset(position, spaceInWith);
            }


        }
    }

    /**
     * Registers the build data with the shared CommentMediasData, so comment media screens opened
     * from here can read the merchant id, mark id and comment list; onDestroyView tears it down.
     */
    @Override
    public void onResume() {
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
        refreshLayout.clearTargetOffsetTopAndBottom();
        if (buildData == null) {
            buildData = new CommentMediasBuildData();
        }
        CommentMediasData.getInstance()
                .setBuildData(buildData);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
        refreshLayout.clearTargetOffsetTopAndBottom();
        super.onPause();
    }


    /**
     * Registers the page with the list video tracker while visible, allowing autoplay on mobile
     * data, and removes it when hidden.
     */
    @Override
    public void onShowScreen() {
        super.onShowScreen();
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(coordinatorLayout);
        ListVideoVisibleTracker.addScrollView(rcMerchantInfo);
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(coordinatorLayout);
        ListVideoVisibleTracker.removeScrollView(rcMerchantInfo);
    }


    /**
     * Stops the timer and animation, cancels every request kept in a field and unbinds the views,
     * so no late callback touches released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        startAndStopChatAnim(false);
        CommonUtil.unSubscribeSubs(followSubscription, chatDataSub, chatTrigSub, subInfoSubscription, commentSubscription, rxSubscription, appointmentSub, receiveSub, caseSub, dressSub, workSub, eventSub);
        if (unbinder != null) {
            unbinder.unbind();
        }
        CommentMediasData.getInstance()
                .onDestroy();
    }

    /**
     * Must be called before the sub-info arrives, because the matching scrollTo…Item methods only
     * run once in setSubInfo.
     */
    public void setScrollToCase(boolean scrollToCase) {
        this.scrollToCase = scrollToCase;
    }

    public void setScrollToSeasonal(boolean scrollToSeasonal) {
        this.scrollToSeasonal = scrollToSeasonal;
    }

    public void setScrollToWork(boolean scrollToWork) {
        this.scrollToWork = scrollToWork;
    }

    public void setScrollToJewelrySeries(boolean scrollToJewelrySeries) {
        this.scrollToJewelrySeries = scrollToJewelrySeries;
    }

    public void setScrollToNote(boolean scrollToNote) {
        this.scrollToNote = scrollToNote;
    }

    /**
     * Wired to the footer's "more" button in initView: reveals the older comments and brings back
     * the paging footer, which lets scroll paging resume.
     */
    void onShowOtherCommentsClick(View view) {
        adapter.showOtherComments();
        bottomMoreLayout.setVisibility(View.GONE);
        pageFooterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Linked from the integral dialog shown after following; opens the user equity screen.
     */
    void onUserEquityInfoClick(View v) {
        ARouter.getInstance()
                .build("/app/user_equity_info_activity")
                .navigation(getContext());
    }

    /**
     * Blocks repeat taps while a request runs. Labels and the collected flag flip before the
     * request, so the response handler reads the new state. A follow shows a privilege popup
     * first, else a score dialog for a positive score, else a toast; an unfollow shows its own
     * toast. Both post REFRESH_COLLECT.
     */
    @OnClick(2131427853)
    void onFollow() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (followSubscription != null && !followSubscription.isUnsubscribed()) {
            return;
        }
        HljHttpSubscriber subscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) o -> {
                    if (merchant.isCollected()) {
                        collectItemLayout.setChecked(true);
                        int score = CommonUtil.getAsInt(o, "score");
                        GradeLevel upgradeLevel = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(o, "upgradeLevel"), GradeLevel.class);
                        FollowPrivilege privilege = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(o, "confirm"), FollowPrivilege.class);
                        if (privilege != null && privilege.isShowPopup()) {
                            CustomInfoDialogFragment.newInstance(1, privilege, merchant.getId())
                                    .show(getChildFragmentManager(), "CustomInfoDialogFragment");
                        } else if (score > 0) {
                            IntegralDialogUtil.createLocationDialog(getContext(),
                                    upgradeLevel,
                                    score,
                                    "关注",
                                    "亲将接收到本店的优惠信息哦～",
                                    new MerchantDetailFragmentUserEquityInfoClickListener(MerchantDetailFragment.this));
                        } else {
                            ToastUtil.showCustomToast(getContext(), R.string.hint_collect_complete2___mh);
                        }
                    } else {
                        collectItemLayout.setChecked(false);
                        ToastUtil.showCustomToast(getContext(), R.string.hint_discollect_complete2___mh);
                    }
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.REFRESH_COLLECT, null));
                })
                .build();
        if (merchant.isCollected()) {
            ctvFollow.setText(R.string.label_follow___cm);
            ctvFollowBottom.setText(R.string.label_follow___cm);
            merchant.setCollected(false);
            followSubscription = CommonApi.deleteMerchantFollow(merchant.getId())
                    .subscribe(subscriber);
        } else {
            ctvFollow.setText(R.string.label_followed___cm);
            ctvFollowBottom.setText(R.string.label_followed___cm);
            merchant.setCollected(true);
            followSubscription = CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(subscriber);
        }
    }

    public void setScrollToComment(boolean isScrollToComment) {
        this.isScrollToComment = isScrollToComment;
    }

    public void setScrollToCoupon(boolean scrollToCoupon) {
        this.scrollToCoupon = scrollToCoupon;
    }

    /**
     * bottomStyle holds a JSON object of styles keyed by name; the feed's "dynamic_style" or
     * "dynamicStyle" value picks one. Debug style mode reads the style from a bundled file
     * instead. Any parse or build error, or a missing style or feed, falls back to the static
     * bottom layout.
     */
    private void setBottomView() {
        bottomLayout.setVisibility(View.VISIBLE);
        JSONObject styleObj = null;
        try {
            if (!CommonUtil.isEmpty(bottomStyle)) {
                styleObj = new JSONObject(bottomStyle);
            }
            if (HljCommon.debug && HljCommon.styleDebug) {
                styleObj = new JSONObject(CommonUtil.readFile("merchant_bottom_style_java.json", getContext()));
            }
        } catch (Exception ignored) {

        }
        if (styleObj != null && dynamicFeed != null) {
            try {
                ArrayList<DynamicAction> actions = new ArrayList<>();
                String style = YogaUtil.getAsString(dynamicFeed.getJsonElement(), "dynamic_style",
                        "dynamicStyle");
                View dynamicView = DynamicView.createView(getContext(),
                        styleObj.optJSONObject(style),
                        dynamicBottomLayout,
                        actions);
                dynamicViewHolder = new BaseDynamicViewHolder(dynamicView, actions);
                if (getActivity() != null) {
                    getActivity().getLifecycle()
                            .addObserver(dynamicViewHolder);
                }
                dynamicViewHolder.setView(dynamicFeed, 0);
                // When the dynamic item asks to refresh, the new feed replaces the stored one and
                // the view rebinds.
                dynamicViewHolder.setOnRefreshItemListener((pos, dynamicFeed) -> {
                    MerchantDetailFragment.this.dynamicFeed = dynamicFeed;
                    dynamicViewHolder.setView(MerchantDetailFragment.this.dynamicFeed, 0);
                });
                localBottomLayout.setVisibility(View.GONE);
                dynamicBottomLayout.setVisibility(View.VISIBLE);
                dynamicBottomLayout.removeAllViews();
                dynamicBottomLayout.addView(dynamicView);
            } catch (Exception ignored) {
                localBottomLayout.setVisibility(View.VISIBLE);
                dynamicBottomLayout.setVisibility(View.GONE);
            }
        } else {
            localBottomLayout.setVisibility(View.VISIBLE);
            dynamicBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh(Object... params) {
    }

    protected void setExtraDataView(ExtraDataZip extraDataZip) {

    }

    /**
     * Result of the outer zip in loadSubInfo; any field may be null when that source failed or had
     * nothing to show.
     */
    private static class SubInfoZip {
        WorkZip workZip;
        CaseZip caseZip;
        CommentZip commentZip;
        ExtraDataZip extraDataZip;

        private SubInfoZip(
                WorkZip workZip,
                CaseZip caseZip,
                CommentZip commentZip,
                ExtraDataZip extraDataZip) {
            this.workZip = workZip;
            this.caseZip = caseZip;
            this.commentZip = commentZip;
            this.extraDataZip = extraDataZip;
        }
    }

    /**
     * Works half of the zip: marks are the franchisee index properties (null for others), plus
     * works, franchisee products and dress styles.
     */
    private static class WorkZip {
        List<Mark> marks;
        HljHttpData<List<MerchantWork>> hljHttpData;
        HljHttpData<List<MerchantProduct>> merchantProductList;
        HljHttpData<List<StyleAlbum>> hljStyleAlbum;//婚纱款式

        WorkZip(
                List<Mark> marks,
                HljHttpData<List<MerchantWork>> hljHttpData,
                HljHttpData<List<MerchantProduct>> merchantProductList,
                HljHttpData<List<StyleAlbum>> hljStyleAlbum) {
            this.marks = marks;
            this.hljHttpData = hljHttpData;
            this.merchantProductList = merchantProductList;
            this.hljStyleAlbum = hljStyleAlbum;
        }
    }


    /**
     * Case list with its filter marks: the property list for franchisees and the case marks for
     * others.
     */
    private static class CaseZip {
        List<Mark> marks;
        HljHttpMerchantHome<List<Work>> hljHttpMerchantHome;

        CaseZip(List<Mark> marks, HljHttpMerchantHome<List<Work>> hljHttpMerchantHome) {
            this.marks = marks;
            this.hljHttpMerchantHome = hljHttpMerchantHome;
        }
    }

    /**
     * Only built when both marks and comments are non-empty, so commentsData is never null inside
     * one.
     */
    private static class CommentZip {
        List<ServiceCommentMark> marks;
        HljHttpCommentsData commentsData;

        private CommentZip(
                List<ServiceCommentMark> marks, HljHttpCommentsData commentsData) {
            this.marks = marks;
            this.commentsData = commentsData;
        }
    }

    /**
     * Marker type for subclass extra data; the protected constructor lets only subclasses and this
     * package create one.
     */
    public static class ExtraDataZip {
        protected ExtraDataZip() {
        }
    }

    /**
     * Records a share event for the share result codes listed and names the channel through
     * HljShare. It returns false, so the message is not marked as handled.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                case 1003:
                case 1005:
                case 1006:
                    if (merchant != null) {
                        TrackerHelper.postShareAction(getContext(), merchant.getId(), "merchant");
                        new HljTracker.Builder(getContext()).eventableId(merchant.getUserId())
                                .eventableType("Merchant")
                                .screen("merchant_detail")
                                .action("share")
                                .additional(HljShare.getShareTypeName(msg.what))
                                .build()
                                .add();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Reads the fragment's fields on every call, so CommentMediasData always sees the current mark
     * filter and comment list; the work id is always 0 and no single comment is given.
     */
    private class CommentMediasBuildData implements CommentMediasData.BuildData {


        @Override
        public long getMerchantId() {
            return merchantId;
        }

        @Override
        public long getWorkId() {
            return 0;
        }

        @Override
        public long getMarkId() {
            return markId;
        }

        @Override
        public List<? extends Comment> getRawList() {
            return adapter.getCommentList();
        }

        @Override
        public Comment getComment() {
            return null;
        }
    }
}
