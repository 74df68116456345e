/*
 * Lists a hotel merchant's preferential marks as rows inside llPro, with one row per mark showing
 * its name and, when present, its description. On each bind it reuses rows left from earlier
 * binds, removes surplus rows and inflates only the missing ones. With no marks, it removes every
 * row and hides the container.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

import java.util.List;

/**
 * 商家优惠
 */
public class HotelMerchantPrdferentialViewHolder extends BaseViewHolder<HotelMerchant> {
    /**
     * Container whose children are the mark rows; they persist between binds so recycled holders
     * can reuse them.
     */
    @BindView(R2.id.ll_pro)
    LinearLayout llPro;

    public HotelMerchantPrdferentialViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public HotelMerchantPrdferentialViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_prdferential_layout___mh, parent, false));
    }

    @Override
    protected void setViewData(
            Context mContext, HotelMerchant model, int position, int viewType) {
        setPrdferentialView(model);
    }

    private void setPrdferentialView(HotelMerchant merchant) {
        // merchant.getHotel() is dereferenced with no check, so it has to be non-null here.
        List<MerchantHotel.MarkDes> markDess = merchant.getHotel()
                .getPreferentialMarksDesc();
        if (CommonUtil.isCollectionEmpty(markDess)) {
            // All rows are dropped, so the next non-empty bind inflates fresh ones.
            llPro.removeAllViews();
            llPro.setVisibility(View.GONE);
        } else {
            llPro.setVisibility(View.VISIBLE);
            int inflateCount = llPro.getChildCount();
            int markCount = markDess.size();
            if (inflateCount > markCount) {
                // Surplus rows are trimmed; for example, 5 existing rows and 3 marks removes 2
                // rows starting at index 3.
                llPro.removeViews(markCount, inflateCount - markCount);
            }
            for (int i = 0; i < markCount; i++) {
                View inflateView = null;
                // inflateCount is taken before the loop, so only rows that existed at the start
                // are reused and new rows are inflated for higher indexes.
                if (inflateCount > i) {
                    inflateView = llPro.getChildAt(i);
                }
                if (inflateView == null) {
                    // Passing llPro as the root attaches the new row and returns llPro, so the row
                    // is fetched as the last child.
                    View.inflate(getContext(), R.layout.hotel_merchant_privige_list_item___mh, llPro);
                    inflateView = llPro.getChildAt(llPro.getChildCount() - 1);
                }
                // Reused rows are forced visible before their text is set.
                inflateView.setVisibility(View.VISIBLE);
                TextView tvName = inflateView.findViewById(R.id.tv_name);
                TextView tvDes = inflateView.findViewById(R.id.tv_des);
                MerchantHotel.MarkDes markDes = markDess.get(i);
                tvName.setText(markDes.getName());
                String des = markDes.getDesc();
                tvDes.setText(des);
                // An empty description hides its text view, leaving the name only.
                tvDes.setVisibility(CommonUtil.isEmpty(des) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
