/*
 * Shows a merchant's coupons as a horizontal list, or a hint text when there are none. The
 * constructor builds the RecyclerView's layout manager and adapter once, so setViewData only
 * passes new data to the adapter. The holder is also a lifecycle observer: when registered on a
 * lifecycle, it ends its coupon subscription on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCoupon;

import java.util.List;

public class HotelMerchantCouponViewHolder extends BaseViewHolder<List<HotelCoupon>>
        implements LifecycleObserver {
    @BindView(R2.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R2.id.tv_coupon_hint)
    TextView tvCouponHint;

    private BaseSimpleRecyclerAdapter<HotelCoupon> adapter;

    private HljHttpSubscriber receiveCouponSub;


    @Override
    protected void setViewData(Context context, List<HotelCoupon> model, int position, int viewType) {
        // For a null or empty list the hint is shown and the list hidden; the adapter keeps
        // whatever data it had before.
        if (CommonUtil.isCollectionEmpty(model)) {
            rvCoupons.setVisibility(View.GONE);
            tvCouponHint.setVisibility(View.VISIBLE);
        } else {
            tvCouponHint.setVisibility(View.GONE);
            rvCoupons.setVisibility(View.VISIBLE);
            adapter.setData(model);
        }
    }

    protected HotelMerchantCouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rvCoupons.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        // Each coupon cell is a HotelMerchantHomeCouponViewHolder inflated from the coupon item
        // layout.
        adapter = new BaseSimpleRecyclerAdapter<HotelCoupon>() {
            @Override
            protected BaseViewHolder<HotelCoupon> getItemViewHolder(ViewGroup parent) {
                return new HotelMerchantHomeCouponViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_merchant_home_coupon___mh, parent, false));
            }
        };
        rvCoupons.setAdapter(adapter);
    }

    /**
     * Runs on ON_DESTROY of the lifecycle this holder was added to, and ends receiveCouponSub
     * through CommonUtil.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(receiveCouponSub);
    }

}
