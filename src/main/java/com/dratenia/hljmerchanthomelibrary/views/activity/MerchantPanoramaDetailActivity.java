/*
 * Shows one merchant's panorama full screen, with a bottom panel holding the merchant's basic info
 * fetched from the server. onCreate reads the merchant id and the panorama and cover paths from
 * the intent. It then starts loading the panorama, sized to the device screen, and requests the
 * merchant info. The panorama load and the network reply can finish in either order. Both
 * therefore go through the view holder stored as the bottom layout's tag and the isPanoramaLoaded
 * flag to decide whether the panel shows its background shadow.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantPanoramaDetailBottomViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;

@Route(path = "/merchant_lib/merchant_panorama_detail_activity")
public class MerchantPanoramaDetailActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.panorama_view)
    HljPanoramaView panoramaView;

    @BindView(R2.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;
    @Autowired(name = "merchant_id")
    long merchantId;

    @Autowired(name = "path")
    String path;
    @Autowired(name = "cover_path")
    String coverPath;

    /**
     * Device screen size in pixels, used as the width and height passed to the panorama loader.
     */
    private Point point;

    private BasePanorama panorama;

    private HljHttpSubscriber initSub;

    /**
     * Set once the panorama view reports a finished load; it lets a bottom panel created later
     * start with its shadow already on.
     */
    private boolean isPanoramaLoaded;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the intent directly with a default of 0 rather than the merchantId field, so the
        // tracking id does not depend on whether initValues has run yet.
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        return new VTMetaData(merchantId, "Merchant");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_panorama_detail___mh);
        ButterKnife.bind(this);
        // Order matters: initValues builds the panorama model and the screen size that initViews
        // needs, and initLoad needs merchantId.
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        point = CommonUtil.getDeviceSize(this);
        // Overwrites any value ARouter injected, using 0 when the extra is missing.
        merchantId = getIntent().getLongExtra("merchant_id", 0);
        path = getIntent().getStringExtra("path");
        coverPath = getIntent().getStringExtra("cover_path");
        panorama = new BasePanorama();
        panorama.setPath(path);
        panorama.setCoverPath(coverPath);
    }

    private void initViews() {
        setActionBarPadding(actionLayout);
        // With an empty path nothing is loaded and the loaded listener is never registered, so the
        // bottom panel keeps its shadow off.
        if (!CommonUtil.isEmpty(panorama.getPath())) {
            panoramaView.setCoverBlur(true);
            panoramaView.setLoadingViewPaddingBottom(CommonUtil.dp2px(this, 50));
            panoramaView.setOnPanoramaLoadedListener(new HljPanoramaView.OnPanoramaLoadedListener() {
                @Override
                public void onPanoramaLoaded() {
                    isPanoramaLoaded = true;
                    // The holder exists only if the merchant info has already arrived; otherwise
                    // setBottomView reads isPanoramaLoaded when it creates the holder.
                    MerchantPanoramaDetailBottomViewHolder
                            holder = (MerchantPanoramaDetailBottomViewHolder) bottomLayout.getTag();
                    if (holder != null) {
                        holder.setShowBackgroundShdow(true);
                    }
                }
            });
            panoramaView.loadPanorama(this, panorama, point.x, point.y);
        }
    }

    private void initLoad() {
        // Starts a request only when none is running, so a repeat call while one is in flight does
        // nothing.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<BaseServerMerchant>() {
                        @Override
                        public void onNext(BaseServerMerchant baseServerMerchant) {
                            setBottomView(baseServerMerchant);
                        }
                    })
                    .build();
            MerchantApi.getMerchantSimpleInfoObb(merchantId)
                    .subscribe(initSub);
        }
    }

    /**
     * The holder is created once and cached in the bottom layout's tag, so later calls only
     * refresh its contents.
     */
    private void setBottomView(BaseServerMerchant baseServerMerchant) {
        MerchantPanoramaDetailBottomViewHolder holder = (MerchantPanoramaDetailBottomViewHolder) bottomLayout
                .getTag();
        if (holder == null) {
            holder = new MerchantPanoramaDetailBottomViewHolder(bottomLayout);
            // Matches the shadow to the panorama state at creation, covering the case where the
            // panorama finished loading first.
            holder.setShowBackgroundShdow(isPanoramaLoaded);
            bottomLayout.setTag(holder);
        }
        holder.setView(baseServerMerchant);
    }

    @OnClick(R2.id.btn_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a pending merchant-info request so its reply no longer updates this activity's
        // views.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
