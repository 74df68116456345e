/*
 * Opens a merchant's home by fetching the merchant detail and a bottom-bar style together, then
 * placing one home fragment chosen by the merchant's kind. loadMerchantDetail zips the two
 * requests and stores the style in bottomStyle before the result reaches the subscriber. The
 * subscriber then calls createHomeFragment, which reads bottomStyle and passes the intent's
 * "int_scroll_to_*" flags to the chosen fragment through isScrollTo and the setScrollTo overloads.
 * Only the plain home also shows the activity's own navigation bar, which shares one tab handler
 * with the fragment.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdynamiclibrary.api.DynamicApi;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnTabSelectedListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.fragment.MerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.highend.TopWeddingMerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding.TopWeddingMerchantHome2Fragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.WeddingDressPhotoMerchantHomeFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.homev2.MerchantHomeV2Fragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelMerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.individual.IndividualMerchantHomeFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.jewelry.JewelryMerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.homev2.MerchantHomeV2MainNavigationBar;

import rx.Observable;

/**
 * The merchant home (/merchant_lib/merchant_detail_activity): loads the merchant's home data by id
 * and shows the home fragment that fits the merchant's kind. Route extras: "id" and the
 * "int_scroll_to_*" flags (1 scrolls the home to that section).
 */
public class MerchantDetailActivity extends HljBaseNoBarActivity {

    private ProgressBar progressBar;
    private HljEmptyView emptyView;
    /**
     * The single pending load; it is replaced on each load and cancelled in onDestroy.
     */
    private HljHttpSubscriber<HljHttpResult<MerchantDetail>> loadSub;
    /**
     * Merchant id from the intent, 0 when absent; it is also passed on to the jewelry and themed
     * homes.
     */
    private long id;
    /**
     * Style text set in the zip step just before each fragment is built; null when the style
     * request failed or returned nothing.
     */
    private String bottomStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail___mh);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        id = getIntent().getLongExtra("id", 0);
        // After recreation the fragment manager restores the fragment placed in fragment_content,
        // so the load runs only on a fresh start.
        if (savedInstanceState == null) {
            loadMerchantDetail();
        }
    }

    private void loadMerchantDetail() {
        // Cancels a load that is still running, so two results can't both replace the fragment.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpResult<MerchantDetail>>) result -> {
                    MerchantDetail detail = result.getData();
                    // A missing detail, or a merchant id of 0 or less, counts as no merchant: the
                    // empty view is shown and no fragment is placed.
                    if (detail == null || detail.getMerchantId() <= 0) {
                        emptyView.showEmptyView();
                        return;
                    }
                    // commitAllowingStateLoss lets the swap go through when the response arrives
                    // after the activity has saved its state, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, createHomeFragment(detail))
                            .commitAllowingStateLoss();
                })
                .build();
        // The homes' bottom bar style comes with the detail; without it a home opens with none.
        Observable.zip(MerchantApi.getMerchantDetail(id, false),
                DynamicApi.getCompressStyleV2("merchant_bottom_style_java")
                        .onErrorReturn(e -> null),
                (result, style) -> {
                    // zip calls this only after both responses are in and before the subscriber's
                    // onNext, so createHomeFragment always sees the style of the same load. A
                    // non-null style is passed on as its toString text.
                    bottomStyle = style == null ? null : style.toString();
                    return result;
                })
                .subscribe(loadSub);
    }

    /**
     * Hotels get the hotel home, top wedding plan and dress-photo merchants
     * (isTopWeddingAndTopPhoto) the newer top-wedding home, other top wedding merchants the
     * top-wedding home, the four single roles and their teams the individual home, jewelry shops
     * the jewelry home, dress-photo shops in the improved-home test the dress-photo home, shops
     * with a decoration theme the themed home, and the rest the plain home.
     */
    private Fragment createHomeFragment(MerchantDetail detail) {
        // The branches are tried in order and the first match wins. For example, a hotel whose
        // detail has no hotel object skips the first branch and falls to the later ones, and a
        // merchant that passes both isTopWeddingAndTopPhoto and isTopWedding gets the newer home.
        MerchantInfo merchant = detail.getMerchant();
        long propertyId = merchant.getPropertyId();
        if (BaseProperty.isHotel(propertyId) && detail.getHotel() != null) {
            return HotelMerchantDetailFragment.newInstance(detail.getHotel(),
                    null,
                    detail.getTheme(),
                    detail.getBottomData(),
                    bottomStyle);
        } else if (merchant.isTopWeddingAndTopPhoto()) {
            TopWeddingMerchantHome2Fragment topWeddingFragment = TopWeddingMerchantHome2Fragment
                    .newInstance(detail, detail.getTheme(), bottomStyle, null);
            // setScrollTo is overloaded for three fragment types, and Java picks the overload from
            // the argument's declared type at compile time.
            setScrollTo(topWeddingFragment);
            return topWeddingFragment;
        } else if (merchant.isTopWedding()) {
            TopWeddingMerchantDetailFragment topWeddingFragment = TopWeddingMerchantDetailFragment
                    .newInstance(detail, null, bottomStyle);
            // This home gets only the work, note and comment flags, set one by one here instead of
            // through setScrollTo.
            topWeddingFragment.setScrollToWork(isScrollTo("int_scroll_to_work"));
            topWeddingFragment.setScrollToNote(isScrollTo("int_scroll_to_note"));
            topWeddingFragment.setScrollToComment(isScrollTo("int_scroll_to_comment"));
            return topWeddingFragment;
        } else if (merchant.isFourRoleGroup() || BaseProperty.isFourRole(propertyId)) {
            IndividualMerchantHomeFragment individualFragment = IndividualMerchantHomeFragment
                    .newInstance(detail, null, bottomStyle);
            setScrollTo(individualFragment);
            return individualFragment;
        } else if (propertyId == BaseServerMerchant.PROPERTY_JEWELRY) {
            JewelryMerchantDetailFragment jewelryFragment = JewelryMerchantDetailFragment
                    .newInstance(id, null, detail, detail.getTheme(), true, bottomStyle);
            // The jewelry home takes the series flag on top of the shared flags from setScrollTo.
            jewelryFragment.setScrollToJewelrySeries(isScrollTo("int_scroll_to_jewelry_series"));
            setScrollTo(jewelryFragment);
            return jewelryFragment;
        } else if (BaseProperty.isWeddingDressPhoto(propertyId) && detail.isDressPhotoImproveTest()) {
            WeddingDressPhotoMerchantHomeFragment dressPhotoFragment =
                    WeddingDressPhotoMerchantHomeFragment.newInstance(detail,
                    detail.getTheme(),
                    bottomStyle,
                    null);
            setScrollTo(dressPhotoFragment);
            return dressPhotoFragment;
        } else if (detail.getTheme() > 0) {
            MerchantDetailFragment detailFragment = MerchantDetailFragment.newInstance(id,
                    null,
                    detail,
                    detail.getTheme(),
                    true,
                    bottomStyle);
            setScrollTo(detailFragment);
            return detailFragment;
        }
        MerchantHomeV2Fragment homeV2Fragment = MerchantHomeV2Fragment.newInstance(detail, null);
        // 全部套餐 (tab 1) opens the merchant's work list, the 商家动态 footer and 动态 (tab 2) its
        // notes, 首页 (tab 0) nothing; the footers and the bottom bar share it.
        OnTabSelectedListener onTabSelectedListener = tab -> {
            // Any tab above 1 opens the notes page, and a tab of 0 or below does nothing.
            if (tab > 0) {
                (tab == 1 ? ARouter.getInstance()
                        .build("/merchant_lib/merchant_work_list_activity")
                        .withLong("id", merchant.getId()) : ARouter.getInstance()
                        .build("/note_lib/hotel_note_activity")
                        .withLong("merchant_id", merchant.getId())
                        .withLong("merchant_user_id", merchant.getUserId())
                        .withString("merchant_name", merchant.getName())
                        .withString("logo_path", merchant.getLogoPath())).navigation(this);
            }
        };
        homeV2Fragment.setOnTabSelectedListener(onTabSelectedListener);
        // The navigation bar is made visible and filled only on this path. It calls the same
        // handler as the fragment, so a tab opens the same page from either one.
        MerchantHomeV2MainNavigationBar navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.setMerchantDetail(detail);
        navigationBar.setOnTabSelectedListener(onTabSelectedListener);
        setScrollTo(homeV2Fragment);
        return homeV2Fragment;
    }

    private boolean isScrollTo(String key) {
        // Any positive int counts as set, so 1 and 2 both scroll; a missing extra, or one stored
        // under another type, reads as 0.
        return getIntent().getIntExtra(key, 0) > 0;
    }

    /**
     * Used for MerchantDetailFragment homes; unlike the two overloads below, it also passes the
     * seasonal flag.
     */
    private void setScrollTo(MerchantDetailFragment fragment) {
        fragment.setScrollToWork(isScrollTo("int_scroll_to_work"));
        fragment.setScrollToCase(isScrollTo("int_scroll_to_case"));
        fragment.setScrollToSeasonal(isScrollTo("int_scroll_to_seasonal"));
        fragment.setScrollToNote(isScrollTo("int_scroll_to_note"));
        fragment.setScrollToComment(isScrollTo("int_scroll_to_comment"));
        fragment.setScrollToCoupon(isScrollTo("int_scroll_to_coupon"));
    }

    /**
     * Passes the same five flags to fragments typed as the BaseMerchantHomeFragment of the
     * fragment.base package.
     */
    private void setScrollTo(
            com.dratenia.hljmerchanthomelibrary.views.fragment.base.BaseMerchantHomeFragment fragment) {
        fragment.setScrollToWork(isScrollTo("int_scroll_to_work"));
        fragment.setScrollToCase(isScrollTo("int_scroll_to_case"));
        fragment.setScrollToNote(isScrollTo("int_scroll_to_note"));
        fragment.setScrollToComment(isScrollTo("int_scroll_to_comment"));
        fragment.setScrollToCoupon(isScrollTo("int_scroll_to_coupon"));
    }

    /**
     * Passes the same five flags to fragments typed as the generic BaseMerchantHomeFragment of the
     * home.common package; the wildcard accepts any type argument.
     */
    private void setScrollTo(
            com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseMerchantHomeFragment<?> fragment) {
        fragment.setScrollToWork(isScrollTo("int_scroll_to_work"));
        fragment.setScrollToCase(isScrollTo("int_scroll_to_case"));
        fragment.setScrollToNote(isScrollTo("int_scroll_to_note"));
        fragment.setScrollToComment(isScrollTo("int_scroll_to_comment"));
        fragment.setScrollToCoupon(isScrollTo("int_scroll_to_coupon"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late response from building and committing a fragment into a
        // destroyed activity.
        CommonUtil.unSubscribeSubs(loadSub);
    }
}
