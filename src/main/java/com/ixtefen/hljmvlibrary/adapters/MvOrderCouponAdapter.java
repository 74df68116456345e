/*
 * Shows a list of order coupons in a RecyclerView, one inflated row per coupon, and reports taps
 * on a row to an optional listener. setOdersList replaces the list and redraws everything.
 * onBindViewHolder hands each coupon to its holder, which colours the row by member status, fills
 * the texts and wires the tap. The list and the listener are the state the adapter shares with its
 * holders.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvCouponBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class MvOrderCouponAdapter extends RecyclerView.Adapter<BaseViewHolder<MvCouponBean.OrdersBean>> {

    private Context                    mContext;
    private List<MvCouponBean.OrdersBean>     mOrdersBean;
    private OnUseItemClickListener     onUseItemClickListener;


    public MvOrderCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show only after another
     * notify call.
     */
    public void setOdersList(List<MvCouponBean.OrdersBean> ordersBeanS) {
        this.mOrdersBean = ordersBeanS;
        notifyDataSetChanged();
    }

    public void setOnUseItemClickListener(OnUseItemClickListener onUseItemClickListener) {
        this.onUseItemClickListener = onUseItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MvOrderCouponViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.order_coupon_with_member_icon_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // mOrdersBean is only read here when getItemCount is above zero, so a null list never
        // reaches get.
        if (holder instanceof MvOrderCouponViewHolder) {
            ((MvOrderCouponViewHolder) holder).setViewData(mContext,mOrdersBean.get(position), position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return CommonUtil.isCollectionEmpty(mOrdersBean) ? 0 : mOrdersBean.size();
    }

    public interface OnUseItemClickListener {
        void onUseClick(int position);
    }

    class MvOrderCouponViewHolder extends BaseViewHolder<MvCouponBean.OrdersBean> {

        private View mItemView;
        @BindView(R2.id.title_tv)
        TextView   countTv;
        @BindView(R2.id.des_tv)
        TextView   desTv;
        @BindView(R2.id.member_iv)
        ImageView    memberIv;
        /**
         * Binds the annotated fields to views in the row; the fields are null until this runs.
         */
        public MvOrderCouponViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(Context context, MvCouponBean.OrdersBean data, int position, int viewType) {
            if (data == null) {
                return;
            }
            // Member coupons show the icon and use the two member colours, while other coupons
            // hide it and use black and gray. Both branches set every value, so a recycled row
            // never keeps the last item's look.
            if (data.isMember()){
                memberIv.setVisibility(View.VISIBLE);
                countTv.setTextColor(context.getResources().getColor(R.color.color_3B2907));
                desTv.setTextColor(context.getResources().getColor(R.color.color_BF975E));
            }else {
                memberIv.setVisibility(View.GONE);
                countTv.setTextColor(context.getResources().getColor(R.color.colorBlack));
                desTv.setTextColor(context.getResources().getColor(R.color.colorGray));
            }

            // A new listener replaces the old one on each bind and reports the position passed to
            // this bind; nothing is sent when no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onUseItemClickListener != null) {
                        onUseItemClickListener.onUseClick(position);
                    }
                }
            });
            // An empty title or description clears the text the recycled view already has.
            if (!CommonUtil.isEmpty(data.getTitle())) {
                countTv.setText(data.getTitle());
            } else {
                countTv.setText("");
            }
            if (!CommonUtil.isEmpty(data.getDes())) {
                desTv.setText(data.getDes());
            } else {
                desTv.setText("");
            }
        }
    }
}
