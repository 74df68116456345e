/*
 * Shows one merchant in the gift list and handles three taps. Tapping the row opens the merchant
 * detail page, tapping the address opens map navigation, and tapping the appointment button calls
 * an AppointmentService found through ARouter. Each tap reads the merchant through getItem(), so
 * it acts on the model that was last bound. The holder registers itself as a lifecycle observer of
 * a hosting FragmentActivity, so the appointment subscription is unsubscribed when that activity
 * is destroyed.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.modules.services.AppointmentService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import rx.Subscription;

public class ReceiveTrendyIntentionGiftMerchantViewHolder extends BaseViewHolder<BaseServerMerchant> implements LifecycleObserver {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_appointment)
    TextView tvAppointment;

    private int logoSize;
    private AppointmentService appointmentService;
    private Subscription appointmentSub;

    public ReceiveTrendyIntentionGiftMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receive_trendy_intention_gift_merchant___trendy, parent, false));
    }

    private ReceiveTrendyIntentionGiftMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The logo width in pixels is computed once per holder and reused to request a cropped
        // image of that width.
        logoSize = CommonUtil.dp2px(getContext(), 88);
        // Resolved once per holder. onAppointment checks it for null before using it.
        appointmentService = (AppointmentService) ARouter.getInstance()
                .build("/app_service/appointment")
                .navigation(getContext());
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BaseServerMerchant merchant = getItem();
            if (merchant != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", merchant.getId())
                        .navigation(getContext());
            }
        });
        // Registration happens in the constructor, so every holder that is created stays observed
        // by the activity lifecycle until that lifecycle ends.
        registerLifecycle();
    }

    private void registerLifecycle() {
        // Other contexts get no observer, so onDestroy is never called for them and appointmentSub
        // is not unsubscribed by this class.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    protected void setViewData(Context context, BaseServerMerchant model, int position, int viewType) {
        // A null model leaves the views as they were, so a recycled holder keeps the previous
        // merchant's logo and text.
        if (model == null) {
            return;
        }
        Glide.with(getContext())
                .load(ImagePath.buildPath(model.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivLogo);
        tvName.setText(model.getName());
        tvAddress.setText(model.getAddress());
    }

    @OnClick(R2.id.tv_address)
    void onNavigation() {
        BaseServerMerchant merchant = getItem();
        // Navigation needs both coordinates above zero. A merchant with either coordinate at 0 or
        // below gets no map screen.
        if (merchant != null && merchant.getLatitude() > 0 && merchant.getLongitude() > 0) {
            ARouter.getInstance()
                    .build("/map_lib/navigate_map_activity")
                    .withString("title", merchant.getName())
                    .withString("address", merchant.getAddress())
                    .withDouble("latitude", merchant.getLatitude())
                    .withDouble("longitude", merchant.getLongitude())
                    .withLong("merchant_id", merchant.getId())
                    .withLong("merchant_user_id", merchant.getUserId())
                    .withLong("merchant_property_id", merchant.getPropertyId())
                    .withString("merchant_logo_path", merchant.getLogoPath())
                    .withInt("merchant_shop_type", merchant.getShopType())
                    .withInt("merchant_user_chat", merchant.getUserChatPlatform())
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.tv_appointment)
    void onAppointment() {
        BaseServerMerchant merchant = getItem();
        if (merchant == null) {
            return;
        }
        if (appointmentService != null) {
            // Each tap overwrites appointmentSub, so onDestroy unsubscribes only the most recent
            // call.
            appointmentSub = appointmentService.makeAppointment(getContext(),
                    merchant.getId(),
                            merchant.getId(),
                            1,
                            getUserPhone(getContext()),
                            null);
        }
    }

    /**
     * Returns null when UserSession has no user for this context, and that null is passed on to
     * makeAppointment.
     */
    private String getUserPhone(Context context) {
        User user = UserSession.getInstance()
                .getUser(context);
        return user != null ? user.getPhone() : null;
    }

    /**
     * Runs on the host activity's ON_DESTROY, which only fires when registerLifecycle found a
     * FragmentActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(appointmentSub);
    }
}
