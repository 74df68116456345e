/*
 * Lists coupon teams in a RecyclerView, with an optional footer view appended as the last row. The
 * item count is the team count plus one when a footer is set. getItemViewType marks that last
 * position as type 3 and every other position as type 2, and onCreateViewHolder uses the type to
 * either wrap the footer or inflate a coupon row. Bound rows show the price, the saved amount and
 * the title, and a tap on the buy button reports the row position to the registered
 * OnItemBuyClickListener.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvCouponBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class MvTeamCouponAdapter extends RecyclerView.Adapter<BaseViewHolder<MvCouponBean.TeamsBean>> {

    private Context mContext;
    private List<MvCouponBean.TeamsBean> mTeamsBean;
    private View footerView;
    private OnItemBuyClickListener onItemBuyClickListener;

    public MvTeamCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Replaces the team list and redraws all rows, footer included.
     */
    public void setTeamList(List<MvCouponBean.TeamsBean> mTeamsBean) {
        this.mTeamsBean = mTeamsBean;
        notifyDataSetChanged();
    }


    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    /**
     * No notify call is made here, so the adapter is not told that the item count has changed.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemBuyClickListener(OnItemBuyClickListener onItemBuyClickListener) {
        this.onItemBuyClickListener = onItemBuyClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 teams and a footer, getItemCount is 4, so position 3 gets type 3 and
        // positions 0 to 2 get type 2; without a footer every position is type 2.
        return getFooterViewCount() > 0 && position == getItemCount() - 1 ?
                3 : 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new ExtraBaseViewHolder(footerView);
        } else {
            return new MvTeamCouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mv_coupon_list_to_buy_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        int viewType = getItemViewType(position);


        // The footer row is skipped here, and for coupon rows the position indexes mTeamsBean
        // directly, which holds because the footer is always the last row.
        if (holder instanceof MvTeamCouponViewHolder && viewType == 2) {
            ((MvTeamCouponViewHolder) holder).setViewData(mContext, mTeamsBean.get(position), position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return getFooterViewCount() + CommonUtil.getCollectionSize(mTeamsBean);
    }


    class MvTeamCouponViewHolder extends BaseViewHolder<MvCouponBean.TeamsBean> {

        @BindView(R2.id.left_price_tv)
        TextView leftPriceTv;


        @BindView(R2.id.price_tv)
        TextView priceTv;

        @BindView(R2.id.desc_tv)
        TextView descTv;

        @BindView(R2.id.tv_buy)
        TextView buyTv;

        private View mItemView;

        public MvTeamCouponViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(Context mContext, MvCouponBean.TeamsBean model, int position, int type) {

            if (model == null) {
                return;
            }

            // A new listener is set on every bind, so the captured position is the one this
            // recycled row is now showing.
            buyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onItemBuyClickListener != null) {
                        onItemBuyClickListener.onBuy(position);
                    }
                }
            });

            priceTv.setText(mContext.getString(R.string.wedding_mv_money, CommonUtil.formatDouble2String(model.getPrice())));
            leftPriceTv.setText(mContext.getString(R.string.wedding_mv_coupon_save_price, CommonUtil.formatDouble2String(model.getSaveMoney())));

            // An empty title clears whatever text the recycled row showed before.
            if (!CommonUtil.isEmpty(model.getTitle())) {
                descTv.setText(model.getTitle());
            } else {
                descTv.setText(null);
            }

        }


    }


    /**
     * Callback for the buy button. Position is the adapter position, which equals the index into
     * the team list because the footer comes last.
     */
    public interface OnItemBuyClickListener {
        void onBuy(int position);
    }


}
