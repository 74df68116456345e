/*
 * Shows a fixed list of order coupons handed in through the arguments and lets the user pick one
 * usable coupon. The base refresh fragment calls onRefresh, which reads the list and the type from
 * the arguments and fills the adapter; getHttpObb supplies no request. A click marks the one
 * chosen coupon, posts a ChooseOrderCouponEvent on RxBus and finishes the host activity.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.event.ChooseOrderCouponEvent;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.ixtefen.hljmvlibrary.viewholder.MvCouponOrderListViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MvOrderCouponListFragment
        extends BaseListRefreshFragment<MvPreviewBean.PreviewCouponBean.OrdersBean> {

    /**
     * Same list the adapter shows; onItemClick changes the selection flags in it and reads items
     * by the clicked position.
     */
    private List<MvPreviewBean.PreviewCouponBean.OrdersBean> ordersBeanList;

    /**
     * Display type from the arguments, handed to each MvCouponOrderListViewHolder.
     */
    private int type;

    /**
     * The cast needs the caller's list to be an ArrayList of Parcelable items; any other List type
     * throws ClassCastException.
     */
    public static MvOrderCouponListFragment newInstance(
            List<MvPreviewBean.PreviewCouponBean.OrdersBean> ordersBeans,
            int type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(
                "arg_order_list",
                (ArrayList<? extends Parcelable>) ordersBeans);
        args.putInt(
                "arg_type",
                type);
        MvOrderCouponListFragment fragment = new MvOrderCouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setBackgroundColor(ContextCompat.getColor(
                recyclerView.getContext(),
                R.color.colorWhite));
        recyclerView.getRefreshableView()
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            Rect outRect,
                            View view,
                            RecyclerView parent,
                            RecyclerView.State state) {
                        super.getItemOffsets(
                                outRect,
                                view,
                                parent,
                                state);
                        // Every item but the last gets a negative bottom offset of 37dp, so each
                        // item overlaps the next by that much, while the last keeps its normal
                        // spacing.
                        if (parent.getChildPosition(view) != commonAdapter.getItemCount() - 1) {
                            outRect.bottom = -CommonUtil.dp2px(
                                    getContext(),
                                    37);
                        }
                    }
                });
        // Pull gestures are turned off, so the list only changes through onRefresh.
        recyclerView.setPullToRefreshEnabled(false);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Without arguments the adapter stays empty and type keeps its default of 0.
        if (getArguments() != null) {
            ordersBeanList = getArguments().getParcelableArrayList("arg_order_list");
            commonAdapter.setData(ordersBeanList);
            type = getArguments().getInt("arg_type");
        }
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return true;
    }

    @Override
    protected BaseViewHolder<MvPreviewBean.PreviewCouponBean.OrdersBean> getViewHolder(ViewGroup parent) {
        return new MvCouponOrderListViewHolder(
                parent,
                type);
    }

    @Override
    protected Observable<HljHttpData<List<MvPreviewBean.PreviewCouponBean.OrdersBean>>> getHttpObb(int page) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(
            int position,
            MvPreviewBean.PreviewCouponBean.OrdersBean bean) {
        // A tap on an unusable coupon is ignored, and the selection stays where it was.
        if (CommonUtil.isCollectionEmpty(ordersBeanList)) {
            return;
        }
        if (!ordersBeanList.get(position)
                .isCanUse()) {
            return;
        }
        // Clears every flag and then sets the clicked one, so at most one coupon is selected.
        for (int i = 0; i < ordersBeanList.size(); i++) {
            ordersBeanList.get(i)
                    .setSelect(false);
        }
        ordersBeanList.get(position)
                .setSelect(true);
        commonAdapter.notifyDataSetChanged();
        // The title goes with the event only for a member coupon; canUse is already true at this
        // point, so isMember alone decides, and other coupons send an empty title.
        if (bean.isMember() && bean.isCanUse()) {
            RxBus.getDefault()
                    .post(new ChooseOrderCouponEvent(
                            bean,
                            bean.getTitle()));
        } else {
            RxBus.getDefault()
                    .post(new ChooseOrderCouponEvent(
                            bean,
                            ""));
        }
        // Closes the picker after posting, so the choice reaches subscribers through RxBus rather
        // than as an activity result.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
