/*
 * Shows a hotel merchant's reach-gift offer with a button label that depends on whether the gift
 * has been claimed, and handles taps on the whole item. For customer users, the constructor
 * fetches a merchant home service through ARouter and registers it as a lifecycle observer of the
 * hosting activity. If the gift is already claimed, a tap opens a chat, through HotelEM when
 * supported and otherwise through the service. If not, a tap starts a reservation whose callback
 * marks the gift claimed, switches the label and then opens the same chat. setViewData fills both
 * texts from the model and tags the item for view tracking.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelDetailUtil;

public class HotelMerchantReachGiftViewHolder extends BaseViewHolder<HotelMerchant> {
    @BindView(R2.id.tv_gift)
    TextView tvGift;
    @BindView(R2.id.tv_receive)
    TextView tvReceive;
    /**
     * When true, an empty gift clears tvGift. When false, an empty gift leaves whatever tvGift
     * already shows.
     */
    private boolean isEdit = false;
    /**
     * Stays null for non-customers or when navigation yields nothing; every use checks for null
     * first.
     */
    private MerchantHomeService service;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public HotelMerchantReachGiftViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_reach_gift___mh, parent, false));
    }

    public HotelMerchantReachGiftViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Runs once per constructed holder, so each holder adds its own service instance as an
        // observer.
        registerRouterAndLifecycle();

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // For non-customer users, the tap only fires the tracking event and nothing else.
            if (!CommonUtil.isCustomer()) return;
            HotelMerchant merchant = getItem();
            if (merchant == null) return;
            // If loginBindCheck returns false, the tap stops here and leads to neither chat nor
            // reservation.
            if (!AuthUtil.loginBindCheck(getContext())) return;
            MerchantHotel hotel = merchant.getHotel();
            // Claim status is read at tap time, so a status set by an earlier reservation callback
            // on the same model is seen.
            if (hotel.isReachGiftStatus()) {
                if (HotelEM.hasSupport(getContext(), merchant.getId())) {
                    HotelEM.jump(getContext(), merchant.getId());
                } else {
                    if (service != null) {
                        service.onChat(getContext(), merchant);
                    }
                }
            } else {
                // The callback marks the model's gift as claimed, so a later rebind also shows the
                // claimed label. It returns null because its type requires a return value.
                HotelDetailUtil.onReservation(getContext(), merchant, () -> {
                    hotel.setReachGiftStatus(true);
                    tvReceive.setText("去咨询");
                    if (HotelEM.hasSupport(getContext(), merchant.getId())) {
                        HotelEM.jump(getContext(), merchant.getId());
                    } else if (service != null) {
                        service.onChat(getContext(), merchant);
                    }
                    return null;
                });
            }
        });

    }

    private void registerRouterAndLifecycle() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        // The service is resolved by route path, and the cast assumes the route yields a
        // MerchantHomeService.
        service = (MerchantHomeService) ARouter.getInstance()
                .build("/app_service/merchant_home")
                .navigation(getContext());
        // Adding the observer needs a FragmentActivity as the lifecycle owner. In other contexts
        // the service is still used, but gets no lifecycle callbacks.
        if (getContext() instanceof FragmentActivity) {
            if (service != null) {
                ((FragmentActivity) getContext()).getLifecycle()
                        .addObserver(service);
            }
        }
    }

    @Override
    protected void setViewData(Context mContext, HotelMerchant model, int position, int type) {
        if (model != null) {
            // Tags the item view with the merchant id, so the tracker can attribute events such as
            // the click fired in the listener.
            HljVTTagger.buildTagger(itemView)
                    .tagName("hotel_getdiscount")
                    .dataType("Merchant")
                    .dataId(model.getId())
                    .hitTag();
            MerchantHotel hotel = model.getHotel();
            String gift = hotel.getReachGift();
            if (!CommonUtil.isEmpty(gift)) {
                tvGift.setText(gift);
            } else if (isEdit) {
                tvGift.setText("");
            }
            // Uses the same claimed label that the reservation callback sets, so both paths show
            // the same state.
            if (hotel.isReachGiftStatus()) {
                tvReceive.setText("去咨询");
            } else {
                tvReceive.setText("领取");
            }
        }
    }
}
