/*
 * Shows a list of CouponInfo rows, all using one holder class, MerchantCouponViewHolder. Each
 * holder gets the receive and use-received listeners and the useRecivedCoupon flag once, when it
 * is created. Each bind then passes the context, the coupon at that position, the position and the
 * view type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.MerchantCouponViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon.CouponContentViewHolder;

import java.util.List;

public class MerchantCouponRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder<CouponInfo>> {
    private Context                                  context;
    private List<CouponInfo>                         coupons;
    private CouponContentViewHolder.OnReceiveCouponListener onReceiveCouponListener;
    private CouponContentViewHolder.OnUseReceivedCouponListener onUseRecivedCouponListener;
    private boolean useRecivedCoupon;


    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(coupons);
    }

    @Override
    public BaseViewHolder<CouponInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners and the flag are copied here only, so holders created earlier keep the values
        // they were built with.
        MerchantCouponViewHolder holder = new MerchantCouponViewHolder(parent);
        holder.setOnReceiveCouponListener(onReceiveCouponListener);
        holder.setUseRecivedCoupon(useRecivedCoupon);
        holder.setOnUseRecivedCouponListener(onUseRecivedCouponListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<CouponInfo> holder, int position) {
        // getItemViewType is not overridden, so the view type passed here is RecyclerView's
        // default of 0.
        holder.setView(context, coupons.get(position), position, getItemViewType(position));
    }

}
