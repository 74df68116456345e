/*
 * Shows merchant coupons in two layouts chosen per item: member coupons use
 * MerchantHomeVipCouponViewHolder and all others use MerchantHomeCouponViewHolder. Both holders
 * receive the receive-coupon listener at construction. Only the regular holder also gets the
 * work-detail flag, so the listener and the flag must be set before rows are created. setCoupons
 * keeps the given list by reference and refreshes the whole list.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVipCouponViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnReceiveCouponListener;

import java.util.List;

public class MerchantHomeCouponAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<MerchantCoupon>      coupons;
    private OnReceiveCouponListener   onReceiveCouponListener;
    private boolean isFromWorkDetail;


    public MerchantHomeCouponAdapter(Context context) {

    }

    public void setCoupons(List<MerchantCoupon> coupons) {
        // The list is not copied, so edits to it made afterwards show only after another
        // setCoupons or notify call.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setFromWorkDetail(boolean fromWorkDetail) {
        isFromWorkDetail = fromWorkDetail;
    }

    public void setOnReceiveCouponListener(OnReceiveCouponListener onReceiveCouponListener) {
        this.onReceiveCouponListener = onReceiveCouponListener;

    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(coupons);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 for member coupons and 1 for the rest; onCreateViewHolder and onBindViewHolder
        // switch on the same two values.
        MerchantCoupon merchantCoupon = coupons.get(position);
        if (merchantCoupon.isMember()) {
            return 2;
        } else {
            return 1;
        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                MerchantHomeCouponViewHolder couponViewHolder = new MerchantHomeCouponViewHolder(parent, onReceiveCouponListener);
                // The flag is applied once here, so changing it later does not affect holders
                // already built.
                couponViewHolder.setFromWorkDetail(isFromWorkDetail);
                return couponViewHolder;
            case 2:
                return new MerchantHomeVipCouponViewHolder(parent, onReceiveCouponListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Recomputes the type so that each cast matches the holder class onCreateViewHolder built
        // for that type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                ((MerchantHomeCouponViewHolder) holder).setView(coupons.get(position), position);
                break;
            case 2:
                ((MerchantHomeVipCouponViewHolder) holder).setView(coupons.get(position), position);
                break;
        }
    }
}
