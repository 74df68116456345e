/*
 * Shows a hotel merchant's shop page in edit mode, as a collapsing header above a vertical list of
 * grouped sections with a tab bar. Each refresh sends four requests at once and zips them into a
 * ResultZip. setDataZip stores the chat and extra hotel data, shows or hides the promo image, and
 * calls refreshThemeView. refreshThemeView rebuilds the header and indicator and feeds the adapter
 * from the base-class merchantDetail. Tabs and list are kept in step both ways: a tab tap scrolls
 * to a group, and scrolling maps the first visible group back to a tab. RxBus events trigger a
 * full reload, a chat reload or a theme switch.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelMerchantAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.GoodExample;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelOtherDataModel;
import com.dratenia.hljmerchanthomelibrary.views.fragment.base.BaseShopDecorationFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelDetailGroupItemDecortion;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMerchantDetailHeaderView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMerchantIndicatorView;
import com.dratenia.image_master.ImagePath;
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil;

import rx.Observable;

public class HotelShopDecorationFragment extends BaseShopDecorationFragment implements HotelMerchantIndicatorView
        .OnBarTabChangeListener {
    private HotelMerchantAdapter adapter;

    private AppBarLayout appBar;
    private FrameLayout hotelHeaderView;
    private HotelMerchantIndicatorView indicatorView;
    private PullToRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private HotelDetailGroupItemDecortion groupItemDecoration;
    private HljHttpSubscriber refreshSub;
    private ImageView ivGood;

    /**
     * Last vertical offset reported by the app bar; 0 means fully expanded, and only then may a
     * pull-to-refresh start.
     */
    private int appBarOffset;
    /**
     * Promo image height in pixels, computed once from the screen width and reused when the image
     * is loaded.
     */
    private int goodExampleHeight;
    /**
     * Results of the latest refresh, kept so that later theme or hint refreshes can read them
     * without a new request.
     */
    private MerchantChatData merchantChatData;
    private HotelOtherDataModel otherDataModel;


    @Override
    protected int getResource() {
        return R.layout.fragment_hotel_shop_decoration___mh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHotelView(view);
    }

    private void initHotelView(View view) {
        // The inner list never pulls; pull-to-refresh is handled by the outer refreshLayout
        // instead.
        rvMerchantInfo.setMode(PullToRefreshBase.Mode.DISABLED);
        indicatorView = view.findViewById(R.id.indicator_view);
        hotelHeaderView = view.findViewById(R.id.header_view);
        ivGood = view.findViewById(R.id.iv_good);
        // Keeps a 164:375 height-to-width ratio, e.g. a 1080 px wide screen gives 1080 * 164 / 375
        // = 472 px after integer division.
        goodExampleHeight = CommonUtil.getDeviceSize(getContext()).x * 164 / 375;
        ivGood.getLayoutParams().height = goodExampleHeight;
        appBar = view.findViewById(R.id.app_bar);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // onRefresh ignores its argument, so passing the inner list here is harmless.
        refreshLayout.setOnRefreshListener(base -> onRefresh(rvMerchantInfo));

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> appBarOffset = offset);
        // Without this check, pulling down while the app bar is partly collapsed would start a
        // refresh instead of expanding the bar.
        refreshLayout.setOnReadyForPullStartListener(() -> appBarOffset == 0);

        indicatorView.setEdit(true);
        indicatorView.setOnBarTabChangeListener(this);
        rvMerchantInfo.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Every scroll step re-evaluates which tab should be highlighted.
                        onScrollTabChange();
                    }
                });
        // Default handler; setDataZip replaces it with the route from the loaded promo image.
        ivGood.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/app/edit_shop_excellent_sample_activity")
                    .navigation(getContext());
        });
        rvMerchantInfo.getRefreshableView()
                .setRecyclerListener(holder -> {
                    if (holder instanceof MerchantHomeEventViewHolder) {
                        MerchantHomeEventViewHolder viewHolder = (MerchantHomeEventViewHolder)
                                holder;
                        viewHolder.onDestroy();
                    }
                });
    }

    @Override
    protected void setTheme(int themeStyle) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (themeStyle) {
            case 1://  白金
                activity.setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                break;
            case 2: // 黑金
                activity.setTheme(R.style.NoTitleBarTheme_DarkGolden);
                break;
            default: // 紅色
                activity.setTheme(R.style.NoTitleBarTheme_Red);
                break;
        }
    }

    @Override
    public GroupRecyclerAdapter<BaseViewHolder> initAdapter() {
        // The adapter is built once and reused; the edit flag is reapplied on every call.
        if (adapter == null) {
            adapter = new HotelMerchantAdapter(getContext());
        }
        adapter.setEdit(true);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }
        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration initGroupItemDecoration(Context context) {
        if (groupItemDecoration == null) {
            groupItemDecoration = new HotelDetailGroupItemDecortion(getContext());
        }
        return groupItemDecoration;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Drops any request still in flight so that only the newest result reaches setDataZip.
        CommonUtil.unSubscribeSubs(refreshSub);
        // The progress bar is left out during a pull refresh, so only one loading indicator shows.
        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<ResultZip>) this::setDataZip)
                .setEmptyView(emptyView)
                .setContentView(refreshLayout)
                .setPullToRefreshBase(refreshLayout)
                .setProgressBar(refreshLayout.isRefreshing() ? null : progressBar)
                .build();
        getZipObb().subscribe(refreshSub);
    }

    private Observable<ResultZip> getZipObb() {
        // zip emits once all four sources have emitted. The two sources with onErrorReturn yield
        // null on failure instead of failing the whole refresh.
        return Observable.zip(getMerchantDetailObb(),
                getHotelOtherData(),
                getChatDataObb(),
                getGoodObb(),
                (detail, model, data, example) -> {
                    return new ResultZip(detail, model, data, example);
                });
    }

    private Observable<HotelOtherDataModel> getHotelOtherData() {
        return HotelApi.getHotelOtherDataObb(merchantId, true)
                .onErrorReturn(e -> null);
    }

    public Observable<GoodExample> getGoodObb() {
        // Only the first background image is used. An empty list makes get(0) throw, and
        // onErrorReturn turns that into null, which hides the image.
        return MerchantApi.getGoodBackgroundImagesObb()
                .map(backgroundImages -> backgroundImages.get(0))
                .onErrorReturn(e -> null);
    }

    @Override
    protected void refreshUltimateHintView() {
        if (merchantDetail == null) {
            llUltimateHint.setVisibility(View.GONE);
            return;
        }
        if (merchantUser.isUltimate()) {
            llUltimateHint.setVisibility(View.GONE);
            return;
        }
        HotelMerchant hotel = merchantDetail.getHotel();
        MerchantHotel item = hotel.getHotel();
        // Any theme other than the default counts as one feature.
        int count = toolbar.getCurrentThemeStyle() != ShopThemeStyle.DEFAULT ? 1 : 0;
        if (!CommonUtil.isCollectionEmpty(hotel.getCoupons()) && !MerchantRamPolicyUtil
                .availableOf(11L)) {
            count += 1;
        }
        if (!TextUtils.isEmpty(item.getReachGift()) && !MerchantRamPolicyUtil.availableOf
                (7L)) {
            count += 1;
        }
        if (hotel.getMerchantEvent() != null && !MerchantRamPolicyUtil.availableOf
                (19L)) {
            count += 1;
        }
        if (!CommonUtil.isCollectionEmpty(item.getPreferentialMarks()) && !MerchantRamPolicyUtil
                .availableOf(10L)) {
            count += 1;
        }
        if (item.getWorkCount() > 0) {
            count += 1;
        }
        if (!CommonUtil.isCollectionEmpty(hotel.getOneStopServiceItems())) {
            count += 1;
        }
        if (!CommonUtil.isEmpty(item.getMoreOrderDis()) && !MerchantRamPolicyUtil
                .availableOf(27L)) {
            count++;
        }
        // Chat data is null until the first refresh delivers it.
        if (merchantChatData != null && !TextUtils.isEmpty(merchantChatData.getHomeSpeech()) &&
                !MerchantRamPolicyUtil.availableOf(12L)) {
            count += 1;
        }

        if (count > 0) {
            llUltimateHint.setVisibility(View.VISIBLE);
            String proName = getProName();
            // The count goes into the string once and proName twice.
            tvUltimateHintCount.setText(getString(R.string.hint_merchant_ultimate_know_about_tip,
                    count,
                    proName,
                    proName));
        } else {
            llUltimateHint.setVisibility(View.GONE);
        }

    }

    /**
     * Carries one result from each zipped request. otherDataModel and goodExample are null when
     * their requests fail.
     */
    class ResultZip {
        MerchantDetail merchantDetail;
        HotelOtherDataModel otherDataModel;
        MerchantChatData merchantChatData;
        GoodExample goodExample;

        public ResultZip(MerchantDetail merchantDetail,
                         HotelOtherDataModel otherDataModel,
                         MerchantChatData merchantChatData,
                         GoodExample goodExample) {
            this.merchantDetail = merchantDetail;
            this.otherDataModel = otherDataModel;
            this.merchantChatData = merchantChatData;
            this.goodExample = goodExample;
        }
    }


    /**
     * merchantDetail is not read from the zip here; refreshThemeView uses the base-class field.
     */
    private void setDataZip(ResultZip zip) {
        merchantChatData = zip.merchantChatData;
        otherDataModel = zip.otherDataModel;

        adapter.setMerchantChatData(merchantChatData);
        // Chat and extra data must be stored first, because refreshThemeView passes otherDataModel
        // to the adapter and the hint count reads merchantChatData.
        refreshThemeView(ShopThemeStyle.getShopThemeStyle(merchantDetail.getTheme()));

        GoodExample goodExample = zip.goodExample;
        if (goodExample != null) {
            ivGood.setVisibility(View.VISIBLE);

            // The image is cropped to the full screen width and the precomputed height.
            Glide.with(getContext())
                    .load(ImagePath.buildPath(goodExample.getImagePath())
                            .width(CommonUtil.getDeviceSize(getContext()).x)
                            .height(goodExampleHeight)
                            .cropPath())
                    .into(ivGood);

            // Replaces the default handler from initHotelView. An empty route only fires the
            // tracking event, and any exception from parsing or navigating is caught and printed.
            ivGood.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                String route = goodExample.getRoute();
                if (!CommonUtil.isEmpty(route)) {
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(route))
                                .navigation(getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ivGood.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshThemeView(ShopThemeStyle styleId) {
        super.refreshThemeView(styleId);
        // The old header is removed first so repeated refreshes do not stack headers. With no
        // merchantDetail the container is left empty.
        hotelHeaderView.removeAllViews();
        // The hint count is recomputed before the header is rebuilt, so the hint reflects the
        // latest theme and chat data.
        refreshUltimateHintView();
        View headView = View.inflate(getContext(), R.layout.hotel_shop_header_layout___mh, null);
        HotelMerchantDetailHeaderView headerView = headView.findViewById(R.id.header_view);
        headerView.setEdit(true);
        if (merchantDetail == null) {
            return;
        }
        headerView.setHeaderView(merchantDetail.getHotel());
        hotelHeaderView.addView(headView);
        // Tab colours are reset before the indicator is rebuilt from the hotel data.
        indicatorView.resetTabTextColor();
        HotelMerchant hotelMerchant = merchantDetail.getHotel();
        indicatorView.setIndicatorView(hotelMerchant);
        adapter.setCheckStatus(hotelMerchant.getMerchantDecoration());
        adapter.setMerchant(hotelMerchant);
        adapter.setOtherDataModel(otherDataModel);
    }

    @Override
    public void onBarTabChange(long type) {
        int index = -1;
        if (type == 0) {
            index = adapter.getGroupOffset(1);
        } else if (type == 1) {
            index = adapter.getGroupOffset(2);
        } else if (type == 2) {
            index = adapter.getGroupOffset(3);
        } else if (type == 3) {
            index = adapter.getGroupOffset(4);
        } else if (type == 4) {
            index = adapter.getGroupOffset(8);
        } else if (type == 5) {
            index = adapter.getGroupOffset(10);
        } else if (type == 6) {
            index = adapter.getGroupOffset(16);
        }
        if (index >= 0) {
            // Stops any fling so it does not override the jump, and collapses the app bar so the
            // target section is not hidden under it.
            rvMerchantInfo.getRefreshableView()
                    .stopScroll();
            appBar.setExpanded(false);
            // Every tab except the first is placed 12 dp above the list top.
            layoutManager.scrollToPositionWithOffset(index,
                    (indicatorView != null && type != indicatorView.getFirstType())
                                 ? -CommonUtil.dp2px(getContext(), 12)
                                 : 0);
        }
    }

    /**
     * Does the reverse of onBarTabChange using thresholds on the first visible group. Example:
     * group 9 is at least 8 but below 10, so tab 4 is highlighted; groups below 2 map to tab 0.
     */
    private void onScrollTabChange() {
        RecyclerView recyclerView = rvMerchantInfo.getRefreshableView();
        if (recyclerView == null) {
            return;
        }

        int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int groupIndex = adapter.getGroupIndex(position);
        if (groupIndex >= 16) {
            indicatorView.setCurrentIndex(6);
        } else if (groupIndex >= 10) {
            indicatorView.setCurrentIndex(5);
        } else if (groupIndex >= 8) {
            indicatorView.setCurrentIndex(4);
        } else if (groupIndex >= 4) {
            indicatorView.setCurrentIndex(3);
        } else if (groupIndex >= 3) {
            indicatorView.setCurrentIndex(2);
        } else if (groupIndex >= 2) {
            indicatorView.setCurrentIndex(1);
        } else {
            indicatorView.setCurrentIndex(0);
        }
    }

    @Override
    protected void onRefreshEasyChatCallback(MerchantChatData merchantChatData) {
        adapter.setMerchantChatData(merchantChatData);
        refreshUltimateHintView();
    }

    @Override
    protected void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so repeated calls do not register
        // duplicate listeners.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case HOTEL_TOP_COVER:
                                case HOTEL_MENU:
                                case HOTEL_HALL:
                                case HOTEL_DEALS:
                                case HOTEL_FEATURE_PRIVILEGE:
                                case MERCHANT_EVENT_REFRESH:
                                case CREATE_COUPON_SUCCESS:
                                case ACTIVE_SHOP_COUPON:
                                case CREATE_NOTE_SUCCESS:
                                case DELETE_NOTE_SUCCESS:
                                    // Each of these content changes reloads all four requests.
                                    onRefresh(null);
                                    break;
                                case OPEN_ULTIMATE_SUCCESS:
                                    // The merchant user's pro level is set to 2 before the reload,
                                    // so the refreshed hint reads the updated user.
                                    merchantUser.setPro(2);
                                    onRefresh(null);
                                    break;
                                case EDIT_SHOP_CHAT: {
                                    refreshEasyChatData();
                                    break;
                                }
                                case EDIT_SHOP_THEME: {
                                    // The event object must be an Integer theme id; anything else
                                    // fails the cast.
                                    onEditTheme(ShopThemeStyle.getShopThemeStyle((Integer)
                                            rxEvent.getObject()));
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending refresh so its result is not applied to destroyed views.
        CommonUtil.unSubscribeSubs(refreshSub);
    }
}
