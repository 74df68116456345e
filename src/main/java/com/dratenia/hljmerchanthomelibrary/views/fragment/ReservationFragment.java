package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * The merchant home's reservation dialog: the common reservation form (phone, submit) with the
 * merchant's shop gift as its message; when the merchant's official event shows a gift, tapping
 * the gift line opens the event page.
 */
public class ReservationFragment extends CommonReservationFragment {

    public static ReservationFragment newInstance(
            long merchantId, long merchantUserId, String shopGift, String giftUrl, int type) {
        ReservationFragment fragment = new ReservationFragment();
        Bundle args = new Bundle();
        args.putLong("merchant_id", merchantId);
        args.putLong("merchant_user_id", merchantUserId);
        args.putString("msg", shopGift);
        args.putString("gift_url", giftUrl);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String giftUrl = getArguments() == null ? null : getArguments().getString("gift_url");
        if (!TextUtils.isEmpty(giftUrl)) {
            view.findViewById(R.id.shop_gift_layout)
                    .setOnClickListener(v -> ARouter.getInstance()
                            .build("/web_lib/web_activity")
                            .withString("path", giftUrl)
                            .navigation(getContext()));
        }
    }
}
