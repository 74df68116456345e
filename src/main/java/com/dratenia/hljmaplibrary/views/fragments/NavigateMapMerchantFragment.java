/*
 * Shows a merchant action bar with a chat button and a reservation button. The merchant arrives as
 * a parcelable argument from newInstance and is read in onCreate. It sets the reservation label
 * once the views are bound. In the customer app, onCreate also resolves a merchant-home service
 * through the router and attaches it to this fragment's lifecycle. Chat uses hotel messaging when
 * the merchant supports it and falls back to that service otherwise.
 */
package com.dratenia.hljmaplibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljmaplibrary.HljMap;
import com.dratenia.hljmaplibrary.R;
import com.dratenia.hljmaplibrary.R2;

public class NavigateMapMerchantFragment extends RefreshFragment {

    @BindView(R2.id.btn_reservation)
    Button btnReservation;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    Unbinder unbinder;

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key for the merchant
     * to be read back.
     */
    private static String ARG_MERCHANT = "merchant";

    private BaseServerMerchant merchant;
    /**
     * Stays null outside the customer app, so the fallback chat path does nothing there.
     */
    private MerchantHomeService service;

    public static NavigateMapMerchantFragment newInstance(BaseServerMerchant merchant) {
        NavigateMapMerchantFragment fragment = new NavigateMapMerchantFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MERCHANT, merchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            merchant = getArguments().getParcelable(ARG_MERCHANT);
        }

        if (HljMap.isCustomer()) {
            service = (MerchantHomeService) ARouter.getInstance()
                    .build("/app_service/merchant_home")
                    .navigation(getContext());
            // Registered as an observer so the service receives this fragment's lifecycle events.
            getLifecycle().addObserver(service);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigate_map_merchant___map, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        // With no merchant, the bottom bar keeps the visibility the layout gives it and the button
        // label is left unset.
        if (merchant != null) {
            initWidget();
        }
        return view;
    }

    private void initWidget() {
        if (merchant == null) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);

        // Property id 12 switches the button to the free-trial label; every other id gets the
        // store-reservation label.
        if (merchant.getPropertyId() == 12) {
            btnReservation.setText(R.string.label_free_trial_yarn1___cm);
        } else {
            btnReservation.setText(R.string.label_reserve_store);
        }
    }

    @OnClick(R2.id.btn_chat)
    void onChat() {
        // Hotel messaging takes priority when the merchant supports it. The prefilled message
        // embeds the merchant's name and id. Returning here keeps the generic chat from also
        // opening.
        if (merchant != null && HotelEMUtil.hasSupport(getContext(), merchant.getId())) {
            String message =
                    "新人查看了" + merchant.getName() + "酒店ID：" + merchant.getId() + "）并发起了私信。";
            HotelEMUtil.jump(getContext(), null, merchant.getId(), message);
            return;
        }
        if (service != null && merchant != null) {
            service.onChat(getContext(), merchant);
        }
    }

    @OnClick(R2.id.btn_reservation)
    void onReservation() {
        if (merchant != null) {
            // The reservation flow lives in a companion object, reached from Java through
            // Companion.
            AppointmentHelp.Companion.onReservation(getContext(), merchant);
        }
    }


    /**
     * No-op: refresh requests reload nothing on this screen.
     */
    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, clearing the bound view fields
        // after the view is destroyed.
        unbinder.unbind();
    }
}
