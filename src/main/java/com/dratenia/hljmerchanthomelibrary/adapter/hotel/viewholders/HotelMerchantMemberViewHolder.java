/*
 * Shows one hotel membership benefit row: a label, a date range, and a status button. The button's
 * text depends on whether the benefit is already received and whether the signed-in user is a
 * member. In customer builds, after a login check, tapping the button does one of three things: it
 * opens a chat if the benefit is received, opens a password dialog that posts the claim if the
 * user is a member, or opens a dialog that routes to membership sign-up. The holder and the routed
 * service observe the hosting activity's lifecycle, so a pending claim is cancelled on destroy.
 * setMerchant supplies the merchant passed to chat and reservation.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.app.Dialog;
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
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMemberInfo;
import com.dratenia.hljmerchanthomelibrary.util.HotelDialogUtil;

public class HotelMerchantMemberViewHolder extends BaseViewHolder<HotelMemberInfo>
        implements LifecycleObserver {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_label)
    TextView tvLabel;

    /**
     * Passed unchanged to onChat and onReservation. It stays null unless setMerchant was called.
     */
    private BaseServerMerchant merchant;
    /**
     * Stays null outside customer builds or when routing returns nothing, so every use checks it
     * first.
     */
    private MerchantHomeService merchantHomeService;
    /**
     * At most one claim request is tracked. A new claim replaces it, and destroy cancels it.
     */
    private HljHttpSubscriber postMemberSub;
    /**
     * Kept so the success callback can dismiss the password dialog it came from.
     */
    private Dialog useVipDialog;

    public HotelMerchantMemberViewHolder(ViewGroup parent) {
        // Inflates without attaching to the parent, so the list can attach the row itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_member___mh, parent, false));
    }

    public HotelMerchantMemberViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(HotelMerchantMemberViewHolder.this, itemView);
        registerRouterAndLifecycle();
    }

    /**
     * Observers are added only when the context is a FragmentActivity. In any other context
     * onDestroy is never called by the lifecycle, and a pending claim is not cancelled that way.
     */
    private void registerRouterAndLifecycle() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        merchantHomeService = (MerchantHomeService) ARouter.getInstance()
                .build("/app_service/merchant_home")
                .navigation(getContext());
        if (getContext() instanceof FragmentActivity) {
            if (merchantHomeService != null) {
                ((FragmentActivity) getContext()).getLifecycle()
                        .addObserver(merchantHomeService);
            }
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    protected void setViewData(
            Context context,
            HotelMemberInfo data,
            int position,
            int viewType
    ) {
        if (data == null) {
            return;
        }
        tvLabel.setText(data.getTitle());
        // Formats both dates with the same dotted year.month.day pattern and joins them with the
        // range separator.
        tvTitle.setText(String.format(
                "%s 至 %s",
                data.getStartDate()
                        .toString("yyyy.MM.dd"),
                data.getEndDate()
                        .toString("yyyy.MM.dd")
        ));
        // There are three button states: received; not received with a member user; and not
        // received with a non-member user. The same split drives onStatusClick.
        if (data.isReceive()) {
            tvStatus.setText("去咨询");
        } else {
            tvStatus.setText(isUserMember(context) ? "使用特权" : "开通会员");

        }
    }

    /**
     * A null user or one that is not a CustomerUser fails the instanceof test, so the result is
     * false.
     */
    private boolean isUserMember(Context context) {
        User user = UserSession.getInstance()
                .getUser(context);
        return user instanceof CustomerUser && ((CustomerUser) user).isMember();
    }

    @OnClick(R2.id.tv_status)
    void onStatusClick() {
        // Guards run in order: customer build, bound item, then login check. Any one that fails
        // ends the tap with no action.
        if (!CommonUtil.isCustomer()) {
            return;
        }
        HotelMemberInfo item = getItem();
        if (item == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (item.isReceive()) {
            // With no service the tap on a received benefit does nothing.
            if (merchantHomeService != null) {
                merchantHomeService.onChat(getContext(), merchant);
            }
        } else {
            if (isUserMember(getContext())) {
                // The dialog's callback gets the entered password and posts the claim for this
                // item.
                useVipDialog = HotelDialogUtil.useVipDialog(
                        getContext(),
                        item,
                        password -> postMemberHotel(getContext(), password, item)
                );
                useVipDialog.show();
            } else {
                // This dialog is not stored, so nothing dismisses it from here. Its button records
                // a click before routing.
                HotelDialogUtil.createVipDialog(
                        itemView.getContext(),
                        item,
                        v -> {
                            HljViewTracker.fireViewClickEvent(v);
                            ARouter.getInstance()
                                    .build("/app/open_member_activity")
                                    .navigation(getContext());
                        }
                )
                        .show();
            }
        }
    }

    private void postMemberHotel(
            Context context,
            String psd,
            HotelMemberInfo item
    ) {
        // Cancels any earlier claim first, so repeated submits leave only the newest request able
        // to update the row.
        CommonUtil.unSubscribeSubs(postMemberSub);
        postMemberSub = HljHttpSubscriber.buildSubscriber(context)
                .setOnNextListener(data -> {
                    // Sets the item's received flag as well as the text, so rebinding this item
                    // shows the received state.
                    tvStatus.setText("去咨询");
                    item.setReceive(true);
                    ToastUtil.showToast(context, "提交成功", 0);
                    if (useVipDialog != null && useVipDialog.isShowing()) {
                        useVipDialog.dismiss();
                    }
                    if (merchantHomeService != null) {
                        merchantHomeService.onReservation(itemView.getContext(), merchant, 35);
                    }

                })
                .setProgressDialog(context)
                .build();
        // Subscribing starts the request; the success callback above runs when it answers.
        MerchantApi.postMemberHotel(psd, item.getId())
                .subscribe(postMemberSub);
    }


    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Called when the observed activity is destroyed. It drops a claim still in flight so its
     * callback cannot touch views that are gone.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(postMemberSub);
    }
}
