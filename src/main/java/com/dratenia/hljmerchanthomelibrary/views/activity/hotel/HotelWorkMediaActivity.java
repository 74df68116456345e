/*
 * Full-screen media pager for a hotel work, with a bottom bar that offers merchant detail and
 * chat. The work arrives as the parcelable extra "work" and is kept in a field that both
 * bottom-bar handlers read; when present, it also supplies the page tracking id. Each action does
 * nothing unless the user is a customer and the work and its merchant are present. Chat also
 * requires the login binding check to pass.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;

@Route(path = "/merchant_lib/hotel_work_media_activity")
public class HotelWorkMediaActivity extends MediaPageViewActivity {

    /**
     * Null when the intent carries no "work" extra; each handler checks for that.
     */
    HotelWork hotelWork;

    @Override
    public VTMetaData pageTrackData() {
        HotelWork hotelWork = getIntent().getParcelableExtra("work");
        if (hotelWork != null) {
            return new VTMetaData(hotelWork.getId(), "Package");
        }
        // Without a work extra, tracking falls back to the base activity's data.
        return super.pageTrackData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotelWork = getIntent().getParcelableExtra("work");
    }

    @Override
    public void initBottomView(FrameLayout viewGroup) {
        // Inflates the layout into the given container, attaching it. Each button fires a click
        // tracking event before running its action.
        View view = View.inflate(this, R.layout.work_medias_bottom_layout___mh, viewGroup);
        view.findViewById(R.id.btn_merchant_detail)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onMerchantDetail();
                });
        view.findViewById(R.id.btn_chat)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onChat();
                });
    }

    private void onMerchantDetail() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (hotelWork == null) {
            return;
        }
        BaseServerMerchant merchant = hotelWork.getMerchant();
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getId())
                    .navigation(this);
        }
    }

    private void onChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (hotelWork == null) {
            return;
        }
        BaseServerMerchant merchant = hotelWork.getMerchant();
        if (merchant == null) {
            return;
        }
        if (AuthUtil.loginBindCheck(this)) {
            // Chat opens with the merchant's user id rather than its merchant id, together with a
            // tracking object built from the work.
            WSTrack wsTrack = WSTrack.getWSTrack(hotelWork);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", wsTrack)
                    .withInt("source", 11)
                    .navigation(this);
        }
    }

    @Override
    protected String tagName() {
        return "top_picture";
    }
}
