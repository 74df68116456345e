/*
 * Shows coupons for either the MV product or the electronic invitation product, chosen by the type
 * field: coupons the user owns in one list, purchasable team coupons in another, and a membership
 * footer for non-members. onCreate reads extras and builds the adapters and decorations. initLoad
 * then zips a member-info request with a coupon-list request, so one subscriber fills both lists
 * from a single combined result. Buying a team coupon starts a payment through PayConfig. A
 * successful payment, or an open-member event on the RxBus, calls initLoad again to refresh, and
 * onFinish releases the subscriptions.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.ixtefen.hljmvlibrary.HljMv;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.adapters.MvOrderCouponAdapter;
import com.ixtefen.hljmvlibrary.adapters.MvTeamCouponAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.event.RefreshCouponStatusEvent;
import com.ixtefen.hljmvlibrary.models.MvCouponBean;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.models.coupon.MemberInfo;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.modules.services.PayTypesService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

@Route(path = "/mv_lib/mv_coupon_list_activity",
        extras = 1)
public class MvCouponListActivity extends HljBaseNoBarActivity implements MvOrderCouponAdapter
        .OnUseItemClickListener, MvTeamCouponAdapter.OnItemBuyClickListener {

    /**
     * initValues also reads this from the intent, defaulting to 0. Any value other than 0 takes
     * the invitation branches in initLoad, goPayOrder and the footer click, while onUseClick acts
     * only on 0 and 1.
     */
    @Autowired
    int type; //0 是MV 1 是电子请帖
    /**
     * Forwarded as the "params" extra to WeddingMvListVideoActivity from onUseClick; when it is
     * null the extra is left out.
     */
    @Autowired
    WeddingSiteMvParams mParams;

    @BindView(R2.id.action_bar_layout)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.scrollView)
    ScrollView mScrollView;
    @BindView(R2.id.shop_rv)
    RecyclerView mShopRv;
    @BindView(R2.id.use_rv)
    RecyclerView mUseRv;

    private MvOrderCouponAdapter mvOrderCouponAdapter;
    private MvTeamCouponAdapter mvTeamCouponAdapter;
    /**
     * Latest loaded lists. onUseClick and onBuy index into them by adapter position and return
     * early while they are null or empty.
     */
    private List<MvCouponBean.OrdersBean> orders;
    private List<MvCouponBean.TeamsBean> teams;
    private View footerView;
    private FooterViewHolder footerViewHolder;
    /**
     * Reused across reloads: initLoad builds a new subscriber only when none exists or the
     * previous one is unsubscribed.
     */
    private HljHttpSubscriber zipSub;
    private Subscription openMemberSub;
    /**
     * Help page URL from a coupon response. A later response with an empty URL keeps the earlier
     * one, and the help button does nothing while it is empty.
     */
    private String webUrl;
    /**
     * 37dp converted to pixels in initValues; used as a negative bottom offset so consecutive
     * coupon items overlap by this amount.
     */
    private int offsetPadding;
    /**
     * Created on the first purchase and reused for later ones; onFinish unsubscribes it.
     */
    private RxBusSubscriber paySubscriber;
    private PayTypesService payTypesService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_coupon_list_layout);
        setSwipeBackEnable(false);
        // Binding must come before setActionBarPadding and initViews, which use the bound views.
        ButterKnife.bind(this);
        setActionBarPadding(mActionBarLayout);
        initValues();
        // initViews must run before initLoad because the load callback uses the adapters and
        // footer holder created there.
        initViews();
        initLoad();
        registerRxEvent();
    }

    private void initLoad() {
        if (zipSub == null || zipSub.isUnsubscribed()) {
            zipSub = HljHttpSubscriber.buildSubscriber(this)
                    .setContentView(mScrollView)
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                        @Override
                        public void onNext(ResultZip resultZip) {
                            // A null coupon bean means the coupon request failed, because its
                            // errors are mapped to null below; only the empty view is shown then.
                            if (resultZip.mvCouponBean != null) {
                                orders = resultZip.mvCouponBean.getOrders();
                                if (!CommonUtil.isEmpty(resultZip.mvCouponBean.getHelpUrl())) {
                                    webUrl = resultZip.mvCouponBean.getHelpUrl();
                                }
                                // Owned coupons decide the empty view: with no orders it shows
                                // even when purchasable teams follow.
                                if (!CommonUtil.isCollectionEmpty(orders)) {
                                    mvOrderCouponAdapter.setOdersList(orders);
                                    mUseRv.setAdapter(mvOrderCouponAdapter);
                                } else {
                                    emptyView.showEmptyView();
                                }
                                teams = resultZip.mvCouponBean.getTeams();
                                // The team adapter is attached only when the team list has items.
                                if (!CommonUtil.isCollectionEmpty(teams)) {
                                    mvTeamCouponAdapter.setTeamList(teams);
                                    mShopRv.setAdapter(mvTeamCouponAdapter);
                                }
                            } else {
                                emptyView.showEmptyView();
                            }
                            // The footer appears only when member info arrived and reports
                            // isMember 0. Member info is null when the stored user is already a
                            // member (the request is skipped) or when the request failed, and both
                            // cases remove the footer.
                            if (resultZip.memberInfo != null && resultZip.memberInfo.getIsMember() == 0) {
                                mvTeamCouponAdapter.setFooterView(footerView);
                                footerViewHolder.setViewData(resultZip.memberInfo);
                            } else {
                                mvTeamCouponAdapter.setFooterView(null);
                            }
                        }
                    })
                    .build();
        }
        // The locally stored user decides whether member info is requested at all; with no
        // logged-in user isMember stays false and the request is made.
        CustomerUser customerUser = (CustomerUser) UserSession.getInstance()
                .getUser(this);
        boolean isMember = false;
        if (customerUser != null) {
            isMember = customerUser.isMember();
        }
        // zip pairs one item from each source. Each source maps its error to null, so one failed
        // request does not fail the whole load. Example: the member request fails and the coupon
        // request succeeds, giving ResultZip(null, bean), so the coupons show and the footer is
        // removed.
        Observable.zip((isMember ? Observable.just((MemberInfo) null) : MvApi
                        .getMemeberInfo(0, 0)
                        .onErrorReturn(new Func1<Throwable, MemberInfo>() {
                            @Override
                            public MemberInfo call(Throwable throwable) {
                                return null;
                            }
                        })),
                type == 0 ? MvApi.getMvCouponList()
                        .onErrorReturn(new Func1<Throwable, MvCouponBean>() {
                            @Override
                            public MvCouponBean call(Throwable throwable) {
                                return null;
                            }
                        }) : MvApi.getCardCouponList()
                        .onErrorReturn(new Func1<Throwable, MvCouponBean>() {
                            @Override
                            public MvCouponBean call(Throwable throwable) {
                                return null;
                            }
                        }),
                new Func2<MemberInfo, MvCouponBean, ResultZip>() {
                    public ResultZip call(MemberInfo memberInfo, MvCouponBean mvCouponBean) {
                        return new ResultZip(memberInfo, mvCouponBean);
                    }
                })
                .subscribe(zipSub);
    }

    /**
     * Carries the two zipped results to the subscriber; either field may be null when its request
     * failed or was skipped.
     */
    public class ResultZip {
        private MemberInfo memberInfo;
        private MvCouponBean mvCouponBean;

        public ResultZip(MemberInfo memberInfo, MvCouponBean mvCouponBean) {
            this.memberInfo = memberInfo;
            this.mvCouponBean = mvCouponBean;
        }
    }

    private void initViews() {
        // The footer is inflated without a parent, so RecyclerView layout params are set
        // explicitly to make it span the full width.
        footerView = View.inflate(this, R.layout.team_coupon_foot_view_layout, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        footerViewHolder = new FooterViewHolder(footerView);
        // Both lists refuse vertical scrolling and have nested scrolling turned off, so the
        // enclosing ScrollView handles all scrolling.
        mShopRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mUseRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mShopRv.setNestedScrollingEnabled(false);
        mShopRv.setHasFixedSize(true);
        mShopRv.setFocusable(false);
        mUseRv.setNestedScrollingEnabled(false);
        mUseRv.setHasFixedSize(true);
        mUseRv.setFocusable(false);
        mvTeamCouponAdapter = new MvTeamCouponAdapter(this);
        mvOrderCouponAdapter = new MvOrderCouponAdapter(this);
        mvTeamCouponAdapter.setOnItemBuyClickListener(this);
        mvOrderCouponAdapter.setOnUseItemClickListener(this);
        mUseRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets a bottom offset of minus offsetPadding, pulling
                // the next item up over it. For example, with 3 items, positions 0 and 1 get
                // -offsetPadding and position 2 keeps 0.
                if (parent.getChildPosition(view) != mvOrderCouponAdapter.getItemCount() - 1) {
                    outRect.bottom = -(offsetPadding);
                }
            }
        });
        mShopRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) != mvTeamCouponAdapter.getItemCount() - 1) {
                    outRect.bottom = -(offsetPadding);
                }
            }
        });
    }

    private void initValues() {
        if (getIntent() != null) {
            // Reads the same extras as route injection, except that a missing type falls back to 0
            // rather than to the field's current value.
            type = getIntent().getIntExtra("type", 0);
            mParams = getIntent().getParcelableExtra("params");
        }
        offsetPadding = CommonUtil.dp2px(this, 37);
    }

    @Override
    public void onBuy(int position) {
        // Ignores buy clicks that arrive before any teams have loaded.
        if (CommonUtil.isCollectionEmpty(teams)) {
            return;
        }
        goPayOrder(teams.get(position)
                .getId(), teams.get(position)
                .getPrice());
    }

    private void registerRxEvent() {
        // Registers only while no live subscription exists. An OPEN_MEMBER_SUCCESS event reloads
        // both lists, so the member footer can go away.
        if (openMemberSub == null || openMemberSub.isUnsubscribed()) {
            openMemberSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case OPEN_MEMBER_SUCCESS: // 开通会员成功
                                    initLoad();
                                    break;
                            }
                        }
                    });
        }
    }

    private void goPayOrder(long teamId, double price) {
        //支付
        JSONObject params = new JSONObject();
        try {
            params.put("teamId", teamId);
        } catch (JSONException e) {
        }
        if (paySubscriber == null) {
            paySubscriber = new RxBusSubscriber<PayRxEvent>() {
                @Override
                protected void onEvent(PayRxEvent payRxEvent) {
                    switch (payRxEvent.getType()) {
                        // After a successful payment the lists reload, and a
                        // RefreshCouponStatusEvent("success") is posted for other listeners.
                        case PAY_SUCCESS:
                            initLoad();
                            RxBus.getDefault()
                                    .post(new RefreshCouponStatusEvent("success"));
                            break;
                    }
                }
            };
        }
        // The payment endpoint depends on type: MV coupon purchase for 0 and invitation coupon
        // purchase otherwise, both under the current host.
        String requestUrl = type == 0 ? (HljHttp.getHOST() + "hms/couponCenter/appApi/coupon/pay/mv") : (HljHttp.getHOST() + "hms/eInvitation/appApi/coupon/pay");
        PayConfig.Builder builder = new PayConfig.Builder(this);
        payTypesService = (PayTypesService) ARouter.getInstance()
                .build("/app_service/pay_type_pay_agent")
                .navigation(this);
        // Without the pay-type service no payment starts and the click has no visible effect.
        if (payTypesService == null) {
            return;
        }
        builder.payAgents(payTypesService.payTypes(this), HljMv.getPayAgents());
        // Non-positive prices are sent as 0. For example, -5.0 becomes 0.0, while 19.9 passes
        // through unchanged.
        builder.params(params)
                .path(requestUrl)
                .price(price > 0.0f ? price : 0.0f)
                .subscriber(paySubscriber)
                .build()
                .pay();

    }

    @Override
    protected void onFinish() {
        // Releases the event, load and payment subscriptions together before the base class
        // finishes.
        CommonUtil.unSubscribeSubs(openMemberSub, zipSub, paySubscriber);
        super.onFinish();
    }

    @OnClick(R2.id.back_btn)
    void backClick() {
        onBackPressed();
    }

    @OnClick(R2.id.help_btn)
    void helpBtnClick() {
        // The help button stays inert until a load has supplied a non-empty help URL.
        if (!CommonUtil.isEmpty(webUrl)) {
            HljWeb.startWebView(this, webUrl);
        }
    }

    @Override
    public void onUseClick(int position) {
        if (CommonUtil.isCollectionEmpty(orders)) {
            return;
        }
        // Whether the tapped owned coupon can be used picks the destination. Types 0 and 1 send
        // the usable and unusable cases to the MV video list and the card screens in opposite
        // ways, and any other type does nothing.
        boolean isUse = orders.get(position)
                .isCanUse();
        switch (type) {
            case 0:
                if (isUse) {
                    Intent intent = new Intent(this, WeddingMvListVideoActivity.class);
                    if (mParams != null) {
                        intent.putExtra("params", mParams);
                    }
                    startActivity(intent);
                } else {
                    // Customers open the customer card main screen with arg_index 0; everyone else
                    // opens the card theme screen with a slide-in transition.
                    if (HljCard.isCustomer(this)) {
                        ARouter.getInstance()
                                .build("/card_lib/customer_card_main_activity")
                                .withInt("arg_index", 0)
                                .navigation(this);
                    } else {
                        ARouter.getInstance()
                                .build("/card_base_lib/card_theme_activity")
                                .withTransition(com.dratenia.hljcardlibrary.R.anim.slide_in_right,
                                        com.dratenia.hljcardlibrary.R.anim.activity_anim_default)
                                .navigation(this);
                    }
                }
                break;
            case 1:
                if (isUse) {
                    if (HljCard.isCustomer(this)) {
                        ARouter.getInstance()
                                .build("/card_lib/customer_card_main_activity")
                                .withInt("arg_index", 0)
                                .withTransition(com.dratenia.hljcardlibrary.R.anim.slide_in_right,
                                        com.dratenia.hljcardlibrary.R.anim.activity_anim_default)
                                .navigation(this);
                    } else {
                        ARouter.getInstance()
                                .build("/card_base_lib/card_theme_activity")
                                .withTransition(com.dratenia.hljcardlibrary.R.anim.slide_in_right,
                                        com.dratenia.hljcardlibrary.R.anim.activity_anim_default)
                                .navigation(this);
                    }
                } else {
                    Intent intent = new Intent(this, WeddingMvListVideoActivity.class);
                    if (mParams != null) {
                        intent.putExtra("params", mParams);
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Holds the membership promotion footer. It is an inner class so its click handler can read
     * type and navigate from the activity.
     */
    class FooterViewHolder {
        @BindView(R2.id.price_tv)
        TextView priceTv;
        @BindView(R2.id.des_tv)
        TextView descTv;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The whole footer is clickable: it records a tracking click, then opens the member
            // screen with arg_source 6 for type 0 and 5 for any other type.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    ARouter.getInstance()
                            .build("/app/open_member_activity")
                            .withInt("arg_source", type == 0 ? 6 : 5)
                            .navigation(MvCouponListActivity.this);
                }
            });
        }

        /**
         * Formats the price with formatDouble2String inside the wedding_mv_money string.
         * memberInfo must be non-null, which initLoad checks before calling this.
         */
        public void setViewData(MemberInfo memberInfo) {
            priceTv.setText(MvCouponListActivity.this.getString(R.string
                    .wedding_mv_money, CommonUtil.formatDouble2String(memberInfo.getPrice())));
            descTv.setText(memberInfo.getSpecialOffers());
        }
    }
}
