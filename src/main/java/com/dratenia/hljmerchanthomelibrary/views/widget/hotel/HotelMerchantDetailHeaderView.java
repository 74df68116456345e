/*
 * Builds the header of a hotel merchant detail screen: a swipeable media pager with a tab
 * indicator, a merchant info block, a first-activity block and a one-stop service strip, all
 * filled from one HotelMerchant passed to setHeaderView. The constructor inflates the layout,
 * binds views through ButterKnife and configures the pager once. setHeaderView then stores the
 * merchant that the click handlers read later, so handlers that check it do nothing before that
 * call. The edit flag is read inside setHeaderView, so setEdit must run first for the mask
 * overlays, the info holder rebuild and the empty service placeholder to take effect.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollViewPager;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.utils.HljProUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelPagerMediasAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantActivityViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelDecoration;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.model.hotel.OneStopService;
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

/**
 * Frame layout that also registers itself as a lifecycle observer of its hosting FragmentActivity.
 * Customer-only actions return early whenever CommonUtil.isCustomer() is false.
 */
public class HotelMerchantDetailHeaderView extends FrameLayout implements LifecycleObserver {

    /**
     * Taken from the OverScrollViewPager in initView rather than bound directly, so it is null
     * until initView has run.
     */
    private ViewPager viewPager;
    private HotelPagerMediasAdapter pageAdapter;
    /**
     * Null until setHeaderView runs; the pager item click, VR, hall and photo handlers check it
     * before navigating.
     */
    private HotelMerchant merchant;
    private OnExpandListener onExpandListener;
    /**
     * Read by setHeaderView, setWeddingHallView and setMerchantInfo at the moment they run, so
     * changing it later does not redraw the header.
     */
    private boolean isEdit;
    @BindView(R2.id.head_info)
    FrameLayout headerInfo;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.scroll_view_pager)
    OverScrollViewPager scrollViewPager;
    @BindView(R2.id.system_bar_layout)
    ImageView systemBarLayout;
    @BindView(R2.id.tool_bar)
    HotelMerchantDetailToolbar toolBar;
    @BindView(R2.id.iv_arrow_down)
    View ivArrowDown;
    @BindView(R2.id.bottom_space_view)
    View bottomSpaceView;

    @BindView(R2.id.activity_info)
    FrameLayout activityInfo;

    @BindView(R2.id.ll_vr_tag)
    LinearLayout llVrTag;
    @BindView(R2.id.fl_hotel_service)
    FlowLayout flHotelService;
    @BindView(R2.id.flow_empty)
    View flowEmpty;
    @BindView(R2.id.wedding_hall_layout)
    View weddingHallLayout;
    @BindView(R2.id.iv_step_cover)
    RoundedImageView ivStepCover;
    @BindView(R2.id.fl_cover)
    DecorationMaskView coverMaskView;
    @BindView(R2.id.fl_info)
    DecorationMaskView infoMaskView;
    @BindView(R2.id.fl_feature)
    DecorationMaskView featureMaskView;
    @BindView(R2.id.fl_hall)
    DecorationMaskView hallMaskView;

    public HotelMerchantDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HotelMerchantDetailHeaderView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelMerchantDetailHeaderView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a FragmentActivity context exposes a lifecycle here; any other context skips the
        // registration.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        // Inflation must come before bind because ButterKnife looks the bound ids up among this
        // view's children, and initView uses those bound fields.
        View.inflate(context, R.layout.hotel_merchant_detail_head_view_layout___mh, this);
        ButterKnife.bind(this);
        initView();
        // Tags the expand arrow with an extra data field for view tracking, and tags the VR button
        // as a hit tag.
        HljVTTagger.buildTagger(ivArrowDown)
                .tagName("show_more")
                .addChildDataExtra("comment", "商家信息")
                .tag();
        HljVTTagger.buildTagger(llVrTag)
                .tagName("vr_call_btn")
                .hitTag();

    }

    private void initView() {
        // All paging calls go to the inner ViewPager; the wrapper only adds the overscroll hint
        // and the load gesture.
        viewPager = scrollViewPager.getOverscrollView();
        scrollViewPager.setBackgroundColor(ThemeUtil.getAttrColor(getContext(), R.attr
                .hljColorBackground, 0));
        scrollViewPager.setHintTextColor(ThemeUtil.getAttrColor(getContext(), R.attr
                .hljColorContent1, 0));
        scrollViewPager.setImageTintColor(ThemeUtil.getAttrColor(getContext(), R.attr
                .hljColorContent2, 0));
        // Overscrolling past the last page is enabled only for customers; releasing it fires
        // onPhotoInfoClick through the load listener.
        scrollViewPager.setOverable(CommonUtil.isCustomer());
        scrollViewPager.setHintStringStart("滑动查看相册");
        scrollViewPager.setHintStringEnd("释放查看相册");
        scrollViewPager.setArrowImageResId(R.mipmap.icon_arrow_left_round_gray);
        scrollViewPager.setOnLoadListener(this::onPhotoInfoClick);

        coverMaskView.setViewGravity(false);
        infoMaskView.setViewGravity(false);
        featureMaskView.setViewGravity(false);
        hallMaskView.setViewGravity(true);
        indicator.setTabViewId(R.layout.hotel_tab_view___mh);
        // Pager and indicator are kept in step both ways: a page change moves the tab, and a tab
        // change moves the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        indicator.setOnTabChangeListener(viewPager::setCurrentItem);
        pageAdapter = new HotelPagerMediasAdapter();
        // The position argument is ignored; the item is re-read from the pager's current page, and
        // the handler returns when no merchant has been set yet.
        pageAdapter.setOnItemClickListener((position, data) -> {
            if (merchant == null) {
                return;
            }
            int pos = viewPager.getCurrentItem();
            BaseMedia baseMedia = pageAdapter.getItem(pos);
            // A type 4 item that carries a panorama opens the panorama detail route with the
            // panorama id and the merchant id; a type 4 item without one, and every other type,
            // falls back to the photo page.
            if (baseMedia.getType() == 4) {
                BasePanorama basePanorama = baseMedia.getPanorama();
                if (basePanorama == null) {
                    onPhotoInfoClick();
                    return;
                }
                // 查看酒店 vr
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_panorama_detail_activity")
                        .withLong("id", basePanorama.getId())
                        .withLong("merchant_id", merchant.getId())
                        .navigation(getContext());
            } else {
                onPhotoInfoClick();
            }
        });
        // Pages fill the screen width at a 375:264 ratio. For a 1080 px wide screen, 1080 * 264 =
        // 285120, and 285120 / 375 = 760 px. Multiplying before dividing keeps the integer
        // division from losing precision.
        Point point = CommonUtil.getDeviceSize(getContext());
        int height = point.x * 264 / 375;
        pageAdapter.setCoverWidth(point.x);
        pageAdapter.setCoverHeight(height);
        viewPager.setAdapter(pageAdapter);

    }

    /**
     * Customer only. The loop keeps scanning past type 4 items with a null panorama and stops at
     * the first non-null one. If no such item exists it still navigates with id 0. An empty media
     * list means nothing happens.
     */
    @OnClick(R2.id.ll_vr_tag)
    public void onVRCLick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }

        List<BaseMedia> baseMedias = merchant.getTopMedias();
        if (!CommonUtil.isCollectionEmpty(baseMedias)) {
            BasePanorama basePanorama = null;
            for (BaseMedia baseMedia : baseMedias) {
                if (baseMedia.getType() == 4) {
                    basePanorama = baseMedia.getPanorama();
                    if (basePanorama != null) {
                        break;
                    }
                }
            }
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_panorama_detail_activity")
                    .withLong("id", basePanorama == null ? 0 : basePanorama.getId())
                    .withLong("merchant_id", merchant.getId())
                    .navigation(getContext());
        }
    }

    /**
     * Both bars are made visible whatever value is passed.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        systemBarLayout.setVisibility(View.VISIBLE);
        toolBar.setVisibility(View.VISIBLE);
    }

    /**
     * The merchant must be non-null and return a non-null hotel, because both are dereferenced
     * without checks. The merchant is stored before the section setters run so that click handlers
     * see it.
     */
    public void setHeaderView(HotelMerchant merchant) {
        this.merchant = merchant;
        setViewPager(merchant);
        setMerchantInfo(merchant);
        setMerchantActivity(merchant);
        setWeddingHallView(merchant);
        // The expand arrow is hidden only when there is no description, no preferential marks and
        // at most one activity, which activityInfo already shows; bottomSpaceView then fills its
        // place.
        if (TextUtils.isEmpty(merchant.getDes()) && CommonUtil.isCollectionEmpty(merchant.getHotel()
                .getPreferentialMarksDesc()) && CommonUtil.getCollectionSize(merchant
                .getHotelActivityList()) <= 1) {
            ivArrowDown.setVisibility(View.GONE);
            bottomSpaceView.setVisibility(View.VISIBLE);
        } else {
            ivArrowDown.setVisibility(View.VISIBLE);
            bottomSpaceView.setVisibility(View.GONE);
        }
        // Each source field uses its own codes, so each switch maps them separately, and unknown
        // codes become -1. For example, a top-media verify status of 2 gives cover status 0, and a
        // decoration status of 1 gives info status 3.
        if (isEdit) {
            // Map each verify status to the review status shown by the mask views
            HotelDecoration decoration = merchant.getMerchantDecoration();
            int coverStatus;
            switch (decoration.getTopMediaVerifyStatus()) {
                case 0:
                    coverStatus = -1;
                    break;
                case 1:
                    coverStatus = 1;
                    break;
                case 2:
                    coverStatus = 0;
                    break;
                case 3:
                    coverStatus = 3;
                    break;
                default:
                    coverStatus = -1;
                    break;
            }
            // Every mask except the hall mask passes false as the second argument.
            coverMaskView.setReviewStatus(coverStatus, false);
            int infoStatus;
            switch (decoration.getStatus()) {
                case 0:
                    infoStatus = 0;
                    break;
                case 1:
                    infoStatus = 3;
                    break;
                case 2:
                    infoStatus = 1;
                    break;
                default:
                    infoStatus = -1;
                    break;
            }
            infoMaskView.setReviewStatus(infoStatus, false);
            int featureStatus;
            switch (decoration.getHotelFeaturesVerifyStatus()) {
                case 1:
                    featureStatus = 1;
                    break;
                case 3:
                    featureStatus = 0;
                    break;
                case 4:
                    featureStatus = 3;
                    break;
                default:
                    featureStatus = -1;
                    break;
            }
            featureMaskView.setReviewStatus(featureStatus, false);
            int oneStopStatus;
            switch (merchant.getOneStopServiceStatus()) {
                case 1:
                    oneStopStatus = 0;
                    break;
                case 2:
                    oneStopStatus = 3;
                    break;
                case 3:
                    oneStopStatus = 1;
                    break;
                default:
                    oneStopStatus = -1;
                    break;
            }
            hallMaskView.setReviewStatus(oneStopStatus, true);

        }
    }

    public View getWeddingHallLayout() {
        return weddingHallLayout;
    }

    /**
     * All three views are reset to GONE first, so a refresh with a merchant that is not a wedding
     * hall hides content left over from an earlier call.
     */
    private void setWeddingHallView(HotelMerchant merchant) {
        flHotelService.setVisibility(View.GONE);
        flowEmpty.setVisibility(View.GONE);
        weddingHallLayout.setVisibility(View.GONE);
        if (merchant.isHotelWeddingHall()) {
            List<OneStopService> services = merchant.getOneStopServiceItems();
            if (!CommonUtil.isCollectionEmpty(services)) {
                weddingHallLayout.setVisibility(View.VISIBLE);
                flHotelService.setVisibility(View.VISIBLE);
                setHallFlowLayout(services);
                // The background depends on the service count: 3 services use the low image and 4
                // use the high one. A theme that resolves to 0 leaves the current image unchanged.
                if (CommonUtil.getCollectionSize(services) <= 3) {
                    int currentBgRes = ThemeUtil.getAttrResourceId(getContext(),
                            R.attr.hljHotelHallServiceBgLow,
                            R.mipmap.icon_one_step_service_default_low___mh);
                    if (currentBgRes != 0) {
                        ivStepCover.setImageResource(currentBgRes);
                    }
                } else {
                    int currentBgRes = ThemeUtil.getAttrResourceId(getContext(),
                            R.attr.hljHotelHallServiceBgHigh,
                            R.mipmap.icon_one_step_service_default_high___mh);
                    if (currentBgRes != 0) {
                        ivStepCover.setImageResource(currentBgRes);
                    }
                }
            } else if (isEdit) {
                weddingHallLayout.setVisibility(View.VISIBLE);
                flowEmpty.setVisibility(View.VISIBLE);
                int currentBgRes = ThemeUtil.getAttrResourceId(getContext(),
                        R.attr.hljHotelHallServiceBgLow,
                        R.mipmap.icon_one_step_service_default_low___mh);
                if (currentBgRes != 0) {
                    ivStepCover.setImageResource(currentBgRes);
                }
            }
        }
    }

    /**
     * Reuses existing child views instead of rebuilding the strip. With 5 children and 3 services,
     * children 3 and 4 are removed and 0 to 2 are rebound. With 2 children and 4 services, 0 and 1
     * are rebound and two more are inflated.
     */
    private void setHallFlowLayout(List<OneStopService> services) {
        if (CommonUtil.isCollectionEmpty(services)) {
            flHotelService.removeAllViews();
            flHotelService.setVisibility(View.GONE);
            return;
        } else {
            flHotelService.setVisibility(View.VISIBLE);
        }
        // The count is captured before the removal below, but getChildAt is only reached for
        // indexes below serviceCount, and those children all still exist.
        int viewCount = flHotelService.getChildCount();
        int serviceCount = services.size();
        if (viewCount > serviceCount) {
            // 移除多余view
            flHotelService.removeViews(serviceCount, viewCount - serviceCount);
        }

        for (int i = 0; i < serviceCount; i++) {
            View itemView = null;
            if (viewCount > i) {
                itemView = flHotelService.getChildAt(i);
            }
            if (itemView == null) {
                // Inflating with a parent attaches the new item and returns the parent, so the new
                // item is fetched as the last child.
                View.inflate(getContext(), R.layout.hotel_hall_service_layout___mh, flHotelService);
                itemView = flHotelService.getChildAt(flHotelService.getChildCount() - 1);
            }
            itemView.setVisibility(View.VISIBLE);
            TextView tvService = itemView.findViewById(R.id.tv_service);
            ImageView ivService = itemView.findViewById(R.id.iv_service);
            OneStopService service = services.get(i);
            tvService.setText(service.getName());
            ivService.setImageResource(service.getResourceId(getContext()));
        }
    }

    /**
     * Customer only. The dynamic string is parsed as a route Uri, and any exception from parsing
     * or routing is caught and printed so the click does not crash.
     */
    @OnClick(R2.id.wedding_hall_layout)
    public void onWeddingHallClick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        String oneStopServiceDynamic = merchant.getOneStopServiceDynamic();
        if (!CommonUtil.isEmpty(oneStopServiceDynamic)) {
            try {
                ARouter.getInstance()
                        .build(Uri.parse(oneStopServiceDynamic))
                        .navigation(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setViewPager(HotelMerchant merchant) {
        List<BaseMedia> baseMedias = merchant.getTopMedias();
        // The VR tag follows getVrCount, independently of whether any type 4 media is present.
        llVrTag.setVisibility(merchant.getVrCount() > 0 ? View.VISIBLE : View.GONE);
        if (CommonUtil.isCollectionEmpty(baseMedias)) {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            pageAdapter.setTitles(merchant.getMediaTitles());
            pageAdapter.setMedias(baseMedias);
            indicator.setPagerAdapter(pageAdapter);
            // The tab indicator is shown only when there is more than one media item.
            indicator.setVisibility(CommonUtil.getCollectionSize(baseMedias) > 1 ? View
                    .VISIBLE : View.GONE);
            // Setting the offscreen limit to the media count keeps every page alive, so swiping
            // never recreates a page.
            viewPager.setOffscreenPageLimit(CommonUtil.getCollectionSize(baseMedias));
        }

    }

    /**
     * Mark id of the photo page to open for the current pager item type.
     */
    private long getCurrentMarkId() {
        // The type is read from the adapter at the pager's current page: 1 gives 3, 2 gives 2, 4
        // gives 1, and any other type gives 3.
        int pos = viewPager.getCurrentItem();
        int type = pageAdapter.getItemViewType(pos);
        switch (type) {
            case 1:
                return 3;
            case 2:
                return 2;
            case 4:
                return 1;
            default:
                return 3;

        }
    }

    private void setMerchantInfo(HotelMerchant merchant) {
        // The holder is cached in the tag only outside edit mode. In edit mode the tag stays null,
        // so each call clears the container and builds a fresh holder.
        HotelMerchantInfoViewHolder holder = (HotelMerchantInfoViewHolder) headerInfo.getTag();
        if (holder == null) {
            holder = new HotelMerchantInfoViewHolder(headerInfo);
            if (isEdit) {
                headerInfo.removeAllViews();
            }
            headerInfo.addView(holder.itemView);
            if (!isEdit) {
                headerInfo.setTag(holder);
            }
        }
        holder.setEdit(isEdit);
        holder.setView(merchant);
        ConstraintLayout clFeature = holder.getClFeature();
        // A bottom of 0 means the block has not been laid out yet. Posting the resize defers
        // requestLayout until the current layout pass finishes.
        clFeature.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,
                oldRight, oldBottom) -> {
            if (bottom == 0) {
                return;
            }
            clFeature.post(() -> {
                // The feature mask is 2 dp shorter than the feature block; at density 3, a 200 px
                // block gives a 194 px mask.
                featureMaskView.getLayoutParams().height = (bottom - top) - CommonUtil.dp2px(
                        getContext(), 2);
                featureMaskView.requestLayout();
            });
        });
        ConstraintLayout clInfo = holder.getInfoLayout();
        clInfo.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,
                oldRight, oldBottom) -> {
            if (bottom == 0) {
                return;
            }
            clInfo.post(() -> {
                // The info mask is 4 dp taller than the info block, unlike the feature mask, which
                // is made shorter.
                infoMaskView.getLayoutParams().height = (bottom - top) + CommonUtil.dp2px
                        (getContext(), 4);
                infoMaskView.requestLayout();
            });
        });
    }

    /**
     * Only has an effect once a holder is cached in the tag, which happens only outside edit mode
     * and after setHeaderView.
     */
    public void setFollowView(HotelMerchant merchant) {
        if (headerInfo == null) {
            return;
        }
        Object tag = headerInfo.getTag();
        if (tag instanceof HotelMerchantInfoViewHolder) {
            ((HotelMerchantInfoViewHolder) tag).setFollowView(merchant);
        }
    }

    /**
     * Only the first activity in the list is shown; the holder is created once and cached in the
     * container's tag.
     */
    private void setMerchantActivity(HotelMerchant merchant) {
        if (!CommonUtil.isCollectionEmpty(merchant.getHotelActivityList())) {
            activityInfo.setVisibility(View.VISIBLE);
            HotelMerchantActivityViewHolder holder = (HotelMerchantActivityViewHolder)
                    activityInfo.getTag();
            if (holder == null) {
                holder = new HotelMerchantActivityViewHolder(activityInfo);
                activityInfo.setTag(holder);
                activityInfo.addView(holder.itemView);
            }
            holder.setView(merchant.getHotelActivityList()
                    .get(0));
        } else {
            activityInfo.setVisibility(View.GONE);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The cover, info and feature mask clicks do not check isCustomer or merchant, unlike the
     * customer-side handlers.
     */
    @OnClick(R2.id.fl_cover)
    public void onCoverClick() {
        ARouter.getInstance()
                .build("/merchant_lib/hotel_edit_cover_activity")
                .navigation(getContext());
    }

    /**
     * Customer only; with no listener set, the click does nothing.
     */
    @OnClick(R2.id.iv_arrow_down)
    public void onArrowDownClick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (onExpandListener != null) {
            onExpandListener.onExpandClick();
        }
    }

    @OnClick(R2.id.fl_info)
    public void onInfoMaskViewClick() {
        ARouter.getInstance()
                .build("/app/edit_shop_activity")
                .navigation(getContext());
    }

    @OnClick(R2.id.fl_feature)
    public void onFeatureMaskViewClick() {
        ARouter.getInstance()
                .build("/merchant_lib/hotel_feature_privilege_activity")
                .navigation(getContext());
    }

    /**
     * Protected so that a subclass can supply a different tip name; the hall dialogs use it for
     * their titles and to choose their wording.
     */
    protected String getProName() {
        return HljProUtil.getProTipName(getContext());
    }


    @OnClick(R2.id.fl_hall)
    public void onHallMaskViewClick() {
        // When the permission check passes, only an informational dialog appears and no upgrade
        // prompt is shown.
        if (MerchantRamPolicyUtil.availableOf(28L)) {
            DialogUtil.createSingleButtonDialog(getContext(),
                    "请到商家电脑后台设置",
                    "设置路径：商家后台-酒店管理-一站式服务管理",
                    "我知道了",
                    null)
                    .show();
            return;
        }
        // The dialog text depends on whether the tip name is contained in the literal. Both
        // buttons fire a tracking click and open the same URL, taken from the Apollo config
        // service, only if that route resolves to a service.
        if ("尊享版".contains(getProName())) {
            DialogUtil.createSingleButtonDialog(getContext(),
                    "开通" + getProName() + "后可以使用",
                    "尊享版可享受精准流量投放，轻松搞定线上运营，省心省力",
                    "了解详情",
                    v -> {
                        HljViewTracker.fireViewClickEvent(v);
                        ApolloConfigService service = ((ApolloConfigService) ARouter.getInstance()
                                .build("/app_service/apollo_config")
                                .navigation(getContext()));
                        if (service != null) {
                            HljWeb.startWebView(getContext(),
                                    service.getActivityFlagshipUrl(getContext()));
                        }
                    })
                    .show();
        } else {
            DialogUtil.createSingleButtonDialog(getContext(),
                    "开通" + getProName() + "后可以使用",
                    "旗舰版可享受专属客户经理，一对一指导店铺运营",
                    "了解详情",
                    v -> {
                        HljViewTracker.fireViewClickEvent(v);
                        ApolloConfigService service = ((ApolloConfigService) ARouter.getInstance()
                                .build("/app_service/apollo_config")
                                .navigation(getContext()));
                        if (service != null) {
                            HljWeb.startWebView(getContext(),
                                    service.getActivityFlagshipUrl(getContext()));
                        }
                    })
                    .show();
        }

    }

    /**
     * Customer only; the mark id comes from the current pager page through getCurrentMarkId.
     */
    public void onPhotoInfoClick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_detail_photo_activity")
                    .withLong("id", merchant.getId())
                    .withLong("mark_id", getCurrentMarkId())
                    .navigation(getContext());
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }


    /**
     * Callback supplied by the host to handle the arrow's expand click for customers.
     */
    public interface OnExpandListener {
        void onExpandClick();
    }
}
