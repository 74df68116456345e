/*
 * Lists the hotels returned by HotelApi.getCollectHotels on top of BaseListRefreshFragment, which
 * drives the loading and the list itself. The fragment supplies the request, the view holder, the
 * click action and the gradient settings. It reloads the list whenever an RxBus FOLLOW_SUCCESS
 * event arrives. That subscription is made in onViewCreated and released in onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelFollowViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class HotelFollowListFragment extends BaseListRefreshFragment<FinderMerchant> {

    private Subscription rxSubscription;

    public static HotelFollowListFragment newInstance() {
        Bundle args = new Bundle();
        HotelFollowListFragment fragment = new HotelFollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(
            View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so gradientView exists; its height is set to 40dp.
        gradientView.getLayoutParams().height = CommonUtil.dp2px(gradientView.getContext(), 40);

        registerRxBusEvent();
    }

    @Override
    protected Observable<HljHttpData<List<FinderMerchant>>> getHttpObb(int page) {
        // The page number is ignored, so every page request is the same call.
        return HotelApi.getCollectHotels();
    }

    @Override
    protected BaseViewHolder<FinderMerchant> getViewHolder(ViewGroup parent) {
        return new HotelFollowViewHolder(parent);
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return true;
    }

    @Override
    public void onItemClick(int position, FinderMerchant model) {
        // A null item is ignored; otherwise the merchant detail screen opens with the item's id.
        if (model != null) {
            //跳转到商家详情页
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", model.getId())
                    .navigation(getContext());
        }
    }

    @Override
    protected boolean showGradientView() {
        return true;
    }

    private void registerRxBusEvent() {
        // Drops any earlier subscription first, so a recreated view does not leave two listeners
        // reloading the list.
        CommonUtil.unSubscribeSubs(rxSubscription);
        rxSubscription = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent rxEvent) {
                        // Reloads only while the list view exists, so an event arriving with no
                        // view does nothing.
                        if (rxEvent.getType() == RxEvent.RxEventType.FOLLOW_SUCCESS &&
                                recyclerView != null) {
                            refresh();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the event subscription along with the view, the counterpart of registerRxBusEvent
        // in onViewCreated.
        CommonUtil.unSubscribeSubs(rxSubscription);
    }
}
