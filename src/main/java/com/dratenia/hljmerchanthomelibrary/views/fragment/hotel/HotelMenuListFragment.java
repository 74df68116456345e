/*
 * Paged list of a merchant's menus built on BaseListRefreshFragment, which calls getHttpObb for
 * each page and getViewHolder for each row. Each page response, an HljHttpHotelMenu, is reshaped
 * into an HljHttpData carrying the data, page count and total count. Along the way it resets the
 * list background and shows either a text header from getMoreOrderDis or, when that text is empty,
 * a top padding instead. Clicking a menu opens the menu route with the menu id and merchant id,
 * but only when a merchant id was given.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantMenuPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHttpHotelMenu;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HotelMenuListFragment extends BaseListRefreshFragment<HotelMenu> {

    /**
     * Taken from the "merchantId" argument; stays 0 when there are no arguments, which turns item
     * clicks into no-ops.
     */
    private long merchantId;

    public static HotelMenuListFragment newInstance(long merchantId) {
        Bundle args = new Bundle();
        HotelMenuListFragment fragment = new HotelMenuListFragment();
        args.putLong("merchantId", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            merchantId = getArguments().getLong("merchantId");
        }
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return true;
    }

    @Override
    protected BaseViewHolder<HotelMenu> getViewHolder(ViewGroup parent) {
        HotelMerchantMenuPhotoViewHolder holder = new HotelMerchantMenuPhotoViewHolder(parent);
        // A 6dp bottom padding on each row spaces the menu photos apart.
        holder.itemView.setPadding(0, 0, 0, CommonUtil.dp2px(getContext(), 6));
        return holder;
    }

    @Override
    public void onItemClick(int position, HotelMenu data) {
        // 0 means no merchant was given, so there is no valid merchant id to send with the route.
        if (merchantId == 0) {
            return;
        }
        if (data != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_menu_activity")
                    .withLong("menu_id", data.getId())
                    .withLong("merchant_id", merchantId)
                    .navigation(getContext());
        }
    }

    @Override
    protected Observable<HljHttpData<List<HotelMenu>>> getHttpObb(int page) {
        // Requests pages of 20 menus.
        return HotelApi.getHotelMenuList(merchantId, page, 20)
                .flatMap(new Func1<HljHttpHotelMenu<List<HotelMenu>>, Observable<? extends HljHttpData<List<HotelMenu>>>>() {
                    @Override
                    public Observable<? extends HljHttpData<List<HotelMenu>>> call(HljHttpHotelMenu<List<HotelMenu>> httpHotelMenu) {
                        HljHttpData<List<HotelMenu>> result;
                        if (httpHotelMenu != null) {
                            String moreOrderDis = httpHotelMenu.getMoreOrderDis();
                            // default bg
                            recyclerView.getRefreshableView().setBackgroundColor(Color.WHITE);
                            // The header is reset on every page response, so a later page can
                            // replace or remove it. With text, the header shows it; without text,
                            // the header is cleared and a 6dp top padding takes its place, with
                            // clipToPadding off so rows still scroll through the padded area.
                            if (!CommonUtil.isEmpty(moreOrderDis)) {
                                View headerView = View.inflate(getContext(),
                                        R.layout.hotel_menu_list_header_layout___mh,
                                        null);
                                TextView tvContent = headerView.findViewById(R.id.tv_content);
                                tvContent.setText(moreOrderDis);
                                commonAdapter.setHeaderView(headerView);
                            } else {
                                commonAdapter.setHeaderView(null);
                                recyclerView.getRefreshableView().setClipToPadding(false);
                                recyclerView.getRefreshableView()
                                        .setPadding(0, CommonUtil.dp2px(getContext(), 6), 0, 0);
                            }
                            result = new HljHttpData<>();
                            result.setData(httpHotelMenu.getData());
                            result.setPageCount(httpHotelMenu.getPageCount());
                            result.setTotalCount(httpHotelMenu.getTotalCount());
                            return Observable.just(result);
                        } else {
                            // A null response is passed on as a null item rather than an error.
                            return Observable.just(null);
                        }
                    }
                });

    }
}
