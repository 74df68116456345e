/*
 * Shows a bottom-anchored dialog that lists a merchant's coupons in a horizontal RecyclerView and
 * lets the user claim them. newInstance stores the coupons and the merchant id in the arguments.
 * onCreateView inflates and binds the layout, and onActivityCreated styles the window, attaches
 * the adapter and loads the coupons. The adapter calls onReceiveCoupon for a claim, which sends
 * the request through receiveCouponSub. On success the coupon is marked used and a privilege popup
 * may appear. The subscriber is replaced for each claim and cancelled in onDestroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantHomeCouponAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnReceiveCouponListener;

import java.util.ArrayList;
import java.util.List;

public class WorkCollectDialogFragment extends DialogFragment implements OnReceiveCouponListener {

    @BindView(R2.id.coupon_rv)
    RecyclerView couponRv;

    private Unbinder unbinder;

    private MerchantHomeCouponAdapter couponAdapter;

    /**
     * Read from the arguments in initViews, and passed on to the privilege popup after a
     * successful claim; it stays 0 if there are no arguments.
     */
    private long merchantId;
    private List<MerchantCoupon> mMerchantCouponList;
    /**
     * Only one claim request runs at a time; starting a new claim cancels the previous one through
     * this field.
     */
    private HljHttpSubscriber receiveCouponSub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // happens in onCreate.
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
    }

    public static WorkCollectDialogFragment newInstance(List<MerchantCoupon> coupons, long merchantId) {
        Bundle args = new Bundle();
        WorkCollectDialogFragment fragment = new WorkCollectDialogFragment();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("merchant_coupons", (ArrayList<? extends Parcelable>) coupons);
        args.putLong("merchantId", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.dratenia.hljmerchanthomelibrary.R.layout.dialog_work_collect_layout,
                container,
                false);
        // Keeps the Unbinder so onDestroyView can release couponRv.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so couponRv is already bound and getDialog() already has a
        // window to style.
        initViews();
    }

    private void initViews() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.dratenia.hljmerchanthomelibrary.R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            // Full width with wrapping height, so the dialog spans the screen bottom like a sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                OrientationHelper.HORIZONTAL,
                false);
        couponRv.setLayoutManager(linearLayoutManager);
        couponAdapter = new MerchantHomeCouponAdapter(getContext());
        couponAdapter.setOnReceiveCouponListener(this);
        couponRv.setAdapter(couponAdapter);

        // Without arguments the adapter receives no coupons and the list stays empty.
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchantId");
            mMerchantCouponList = getArguments().getParcelableArrayList("merchant_coupons");
            couponAdapter.setCoupons(mMerchantCouponList);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a late response from updating the adapter or opening a popup on a
        // destroyed fragment.
        CommonUtil.unSubscribeSubs(receiveCouponSub);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // couponRv is cleared here, but the adapter and the subscriber live until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onReceiveCoupon(int position, MerchantCoupon coupon) {
        // Dropping the previous subscriber means only the latest claim's response is handled; each
        // claim shows its own progress dialog.
        CommonUtil.unSubscribeSubs(receiveCouponSub);
        receiveCouponSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement data) {
                        // The coupon is marked used before the response body is read, so it shows
                        // as claimed even when "confirm" is missing or parses to null.
                        onReceiveCouponCallback(getContext(), coupon);
                        FollowPrivilege privilege = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(data, "confirm"),
                                        FollowPrivilege.class);
                        // The popup opens only when "confirm" parses into a FollowPrivilege whose
                        // isShowPopup is true. It is shown through the child fragment manager, so
                        // it belongs to this dialog.
                        if (privilege != null && privilege.isShowPopup()) {
                            CustomInfoDialogFragment dialogFragment = CustomInfoDialogFragment.newInstance(
                                    0, privilege, merchantId);
                            dialogFragment.show(getChildFragmentManager(), "CustomInfoDialogFragment");
                        }
                    }
                })
                .setProgressDialog(getContext())
                .build();
        MerchantApi.receiveCouponObb(String.valueOf(coupon.getId()))
                .subscribe(receiveCouponSub);
    }

    private void onReceiveCouponCallback(Context context, MerchantCoupon coupon) {
        // Changes the coupon object that the adapter passed in, then redraws the whole list rather
        // than just the claimed position.
        coupon.setUsed(true);
        couponAdapter.notifyDataSetChanged();
    }
}
