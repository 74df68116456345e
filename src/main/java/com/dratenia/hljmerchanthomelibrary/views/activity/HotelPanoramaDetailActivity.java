/*
 * Shows a merchant's hotel panorama (VR) photos. Loading starts only once HotelEM.request calls
 * back: initLoad fetches the merchant's VR list, and setHotelVRView selects the entry whose id
 * matches the launch id, or else the first entry. It then hands the list to a view holder stored
 * as the bottom layout's tag. Selecting an entry refreshes the hall details and share button and
 * loads that entry's panorama. Hall details have a full view and a compact view, and only one is
 * shown at a time. Tapping the panorama slides the bottom layout in or out, and onFinish cancels
 * the pending request.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonviewlibrary.widgets.SimpleAnimationListener;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelPanoramaDetailHallViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHttpVR;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelVR;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelVRHallView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelVRSimpleHallView;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Router path for opening this page; callers pass "id" (the VR entry to preselect) and
 * "merchant_id" as long extras.
 */
@Route(path = "/merchant_lib/hotel_panorama_detail_activity")
public class HotelPanoramaDetailActivity extends HljBaseNoBarActivity implements
        HotelPanoramaDetailHallViewHolder.OnSelectClickListener {

    @BindView(R2.id.panorama_view)
    HljPanoramaView panoramaView;
    @BindView(R2.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R2.id.ib_share)
    ImageButton ibShare;
    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;
    @BindView(R2.id.hotel_hall_view)
    HotelVRHallView hotelHallView;
    @BindView(R2.id.hotel_hall_simple_view)
    HotelVRSimpleHallView hotelVRSimpleHallView;

    /**
     * VR entry to preselect. When the extra is missing it is 0, so the first entry is selected
     * unless some entry's id is 0.
     */
    @Autowired(name = "id")
    long id;
    @Autowired(name = "merchant_id")
    long merchantId;

    /**
     * Device size in pixels, passed as the render width and height to every panorama load.
     */
    private Point point;
    private HotelHall hotelHall;
    private BaseServerMerchant merchant;
    /**
     * A non-null, still-subscribed value means a list request is in flight, and initLoad then
     * refuses to start another.
     */
    private HljHttpSubscriber initSub;
    /**
     * Set by the first finished panorama load and never reset, so a holder created afterwards
     * starts with its shadow on.
     */
    private boolean isPanoramaLoaded;
    /**
     * Share data of the selected entry; when it is null the share button is gone and taps do
     * nothing.
     */
    private ShareInfo share;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra directly with default 0 instead of using the id field.
        long id = getIntent().getLongExtra("id", 0);
        return new VTMetaData(id, "Photo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_panorama_detail___mh);
        ButterKnife.bind(this);
        // Must run before HotelEM.request below, which needs merchantId from the Intent.
        initValues();
        initViews();
        initTrackerView();
        // The VR list is fetched only when HotelEM.request invokes this callback; returning null
        // satisfies the Kotlin Unit return type.
        HotelEM.request(
                this, merchantId, getLifecycle(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        initLoad();
                        return null;
                    }
                });
    }

    private void initTrackerView() {
        HljVTTagger.buildTagger(ibShare)
                .tagName("vr_share_btn")
                .hitTag();
    }

    private void initValues() {
        point = CommonUtil.getDeviceSize(this);
        // Reassigns both fields from the Intent with default 0, replacing whatever values they
        // held before.
        id = getIntent().getLongExtra("id", 0);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
    }

    private void initViews() {
        setActionBarPadding(actionLayout);
        // The full view's arrow collapses to the compact view, and tapping the compact view
        // expands it again; each swap shows one view and hides the other.
        hotelHallView.setArrowClickListener(() -> showSmallView());
        hotelVRSimpleHallView.setOnClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showBigView();
                return null;
            }
        });
    }

    private void showBigView() {
        hotelVRSimpleHallView.setVisibility(View.INVISIBLE);
        hotelHallView.setVisibility(View.VISIBLE);
    }

    private void showSmallView() {
        hotelHallView.setVisibility(View.INVISIBLE);
        hotelVRSimpleHallView.setVisibility(View.VISIBLE);
    }

    private void initLoad() {
        // Ignores repeat calls while a request is still running, so at most one list fetch is
        // active.
        if (initSub != null && !initSub.isUnsubscribed()) {
            return;
        }
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpVR>() {
                    @Override
                    public void onNext(HljHttpVR data) {
                        // The merchant must be stored before setHotelVRView, which passes it to
                        // the holder.
                        merchant = data.getMerchant();
                        setHotelVRView(data.getData());
                    }
                })
                .build();
        HotelApi.getVrList(merchantId)
                .subscribe(initSub);
    }

    @Override
    public void onSelectIndexListener(HotelVR hotelVR) {
        // Called for the initial selection and, as the holder's select listener, for later picks.
        // It builds a BasePanorama from the entry's id, path and cover before loading it.
        refreshHallInfo(hotelVR);
        BasePanorama basePanorama = new BasePanorama();
        basePanorama.setId(hotelVR.getId());
        basePanorama.setPath(hotelVR.getPath());
        basePanorama.setCoverPath(hotelVR.getCover());
        loadVR(basePanorama);
    }

    private void loadVR(BasePanorama vr) {
        // Entries with an empty path are skipped entirely, so the panorama view keeps its previous
        // picture and listeners.
        if (!CommonUtil.isEmpty(vr.getPath())) {
            panoramaView.setCoverBlur(true);
            panoramaView.setLoadingViewPaddingBottom(CommonUtil.dp2px(this, 50));
            // When the panorama finishes loading, the shadow is turned on for the holder if one
            // exists; otherwise the flag lets a later holder pick it up.
            panoramaView.setOnPanoramaLoadedListener(() -> {
                isPanoramaLoaded = true;
                HotelPanoramaDetailHallViewHolder holder =
                        (HotelPanoramaDetailHallViewHolder) bottomLayout.getTag();
                if (holder != null) {
                    holder.setShowBackgroundShadow(true);
                }
            });
            panoramaView.loadPanorama(HotelPanoramaDetailActivity.this, vr, point.x, point.y);
            // If the full hall view and the bottom layout are both showing, one tap slides the
            // layout out and collapses the hall view. Otherwise a tap toggles the bottom layout,
            // unless a slide animation is still attached.
            panoramaView.setOnPanoramaClickListener(() -> {
                if (hotelHallView.getVisibility() == View.VISIBLE
                        && bottomLayout.getVisibility() == View.VISIBLE) {
                    showLayout(bottomLayout, false);
                    showSmallView();
                    return;
                }

                if (bottomLayout.getAnimation() != null) {
                    return;
                }

                showLayout(bottomLayout, false);
            });
        }
    }

    private void setShare(ShareInfo share) {
        this.share = share;
        ibShare.setVisibility(share != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The holder is created once and reused through the bottom layout's tag. For ids [5, 9, 12]
     * and id 9, selectIndex becomes 1; with no match it stays 0. A null or empty list selects
     * nothing, yet the holder is still given index 0 and the list.
     */
    public void setHotelVRView(List<HotelVR> list) {
        HotelPanoramaDetailHallViewHolder holder =
                (HotelPanoramaDetailHallViewHolder) bottomLayout.getTag();
        if (holder == null) {
            holder = new HotelPanoramaDetailHallViewHolder(bottomLayout);
            holder.setShowBackgroundShadow(isPanoramaLoaded);
            bottomLayout.setTag(holder);
        }
        int selectIndex = 0;
        if (!CommonUtil.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i)
                        .getId() == id) {
                    selectIndex = i;
                    break;
                }
            }
            HotelVR hotelVR = list.get(selectIndex);
            // Marks the chosen entry so the holder can show it as selected.
            hotelVR.setSelect(true);

            refreshHallInfo(hotelVR);
            onSelectIndexListener(hotelVR);
        }
        holder.setSelectIndex(selectIndex);
        holder.setMerchant(merchant);
        holder.setView(list);
        // Registered after setView, so the holder reports later selections back to
        // onSelectIndexListener.
        holder.setOnSelectClickListener(HotelPanoramaDetailActivity.this);
    }

    private void refreshHallInfo(final HotelVR hotelVR) {
        // The share button is updated first, so it follows the entry even when the entry has no
        // hall.
        setShare(hotelVR.getShare());
        hotelHall = hotelVR.getHotelHall();
        // A missing hall, or one with id 0 or below, hides both hall views.
        if (hotelHall == null || hotelHall.getId() <= 0) {
            hotelHallView.setVisibility(View.INVISIBLE);
            hotelVRSimpleHallView.setVisibility(View.INVISIBLE);
            return;
        }
        hotelHallView.setView(hotelHall);
        hotelVRSimpleHallView.setView(this.hotelHall);

        // The compact view is shown only if it reports content for this hall. The full view always
        // starts hidden until the user expands it.
        boolean viewVisible = hotelVRSimpleHallView.isViewVisible(this.hotelHall);
        hotelVRSimpleHallView.setVisibility(viewVisible ? View.VISIBLE : View.INVISIBLE);

        hotelHallView.setVisibility(View.INVISIBLE);
    }

    // Toggles the view: slides it in when hidden, slides it out when visible.
    private void showLayout(final View view, final boolean fromTop) {
        if (view != null) {
            // Offsets are fractions of the view's own height. With fromTop false, showing slides
            // from 1 (one height below) to 0, and hiding slides from 0 to 1; fromTop true uses -1
            // instead.
            final boolean show = view.getVisibility() != View.VISIBLE;
            // Cancels any running slide so the new one starts from the view's resting position.
            view.clearAnimation();
            TranslateAnimation roll = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    show ? (fromTop ? -1 : 1) : 0,
                    Animation.RELATIVE_TO_SELF,
                    show ? 0 : (fromTop ? -1 : 1)
            );
            roll.setDuration(240);
            roll.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start so an incoming slide can be seen. An outgoing
                    // slide is already visible.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only after an outgoing slide. INVISIBLE keeps the layout's space
                    // reserved.
                    if (!show) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            });
            view.startAnimation(roll);
        }
    }

    @OnClick(R2.id.ib_share)
    void onShare(View v) {
        if (share != null) {
            ShareDialogUtil.onCommonShare(v.getContext(), share);
        }
    }

    /**
     * Also bound to the ib_back button through the view binding.
     */
    @OnClick(R2.id.ib_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the VR list request if the page closes before it returns.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
