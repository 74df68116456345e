/*
 * Lists one merchant's hotel works 20 per page, with pull-to-refresh, using the merchant id that
 * newInstance stores in the fragment arguments. onCreate reads that id before the base fragment
 * requests pages through getHttpObb. Item taps open the work detail route only when
 * CommonUtil.isCustomer() is true.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;

import java.util.List;

import rx.Observable;

public class HotelWorkListFragment extends BaseListRefreshFragment<HotelWork> {

    /**
     * Stores the id under "merchantId"; a fragment created without these arguments keeps
     * merchantId at 0 and requests pages for id 0.
     */
    public static HotelWorkListFragment newInstance(long merchantId) {
        Bundle bundle = new Bundle();
        HotelWorkListFragment fragment = new HotelWorkListFragment();
        bundle.putLong("merchantId", merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private long merchantId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchantId", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setBackgroundColor(Color.WHITE);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        // Clip-to-padding is off so cards scroll through the 6dp top padding instead of being cut
        // off at its edge.
        refreshableView.setClipToPadding(false);
        refreshableView.setPadding(0, CommonUtil.dp2px(getContext(), 6), 0, 0);
    }

    @Override
    protected Observable<HljHttpData<List<HotelWork>>> getHttpObb(int page) {
        return HotelApi.getHotelWorkList(merchantId, page, 20);
    }

    @Override
    protected BaseViewHolder<HotelWork> getViewHolder(ViewGroup parent) {
        HotelWorkViewHolder holder = new HotelWorkViewHolder(parent);
        // Holders are set to no margin, so the list itself supplies the only top spacing.
        holder.setNoMargin();
        return holder;
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return true;
    }

    @Override
    public void onItemClick(int position, HotelWork model) {
        // Taps are ignored when isCustomer returns false, even for non-null models.
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (model != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_work_detail_activity")
                    .withLong("id", model.getId())
                    .navigation(getContext());
        }
    }
}
