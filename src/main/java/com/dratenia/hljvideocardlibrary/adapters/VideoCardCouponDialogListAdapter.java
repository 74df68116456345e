/*
 * Lists coupon team entries in a dialog, with an optional header row first and an optional footer
 * row last. Each position maps to a view type: 0 for the header and 3 for the footer. An entry
 * gets type 2 when it has a non-empty order string, which selects the order layout, and type 1
 * otherwise, which selects the plain coupon layout. Entry positions are offset by the header
 * count, so list index = adapter position − header count. Clicks on the two entry layouts go to
 * two separate listeners, and both receive the list index.
 */
package com.dratenia.hljvideocardlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.viewholder.CardCouponChooseOrderViewHolder;
import com.dratenia.hljvideocardlibrary.viewholder.CardCouponChooseViewHolder;

import java.util.List;

public class VideoCardCouponDialogListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private View                                      headerView;
    private View                                      footerView;
    /**
     * Entries shown between the header and the footer. They are read by index, so adapter
     * positions must stay in step with this list.
     */
    private List<MvPreviewBean.PreviewCouponBean.TeamsBean> teamsBeans;
    private Context                                   context;
    private OnCouponItemClickListener onCouponItemClickListener;
    private OnOrderItemClickListener onOrderItemClickListener;

    public void setOnCouponItemClickListener(OnCouponItemClickListener onCouponItemClickListener) {
        this.onCouponItemClickListener = onCouponItemClickListener;
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    public VideoCardCouponDialogListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws every row, so the row count and view types are
     * recomputed for the new entries.
     */
    public void setProducts(List<MvPreviewBean.PreviewCouponBean.TeamsBean> teamsBeans) {
        this.teamsBeans = teamsBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns 1 when a header view is set and 0 otherwise; this is the offset between adapter
     * positions and list indexes.
     */
    public int getHeaderViewCount() {
        return headerView != null ? 1 : 0;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: with a header, a footer and three entries there are 5 rows. Position 0 is the
        // header, position 4 is the footer, and positions 1–3 are entries 0–2.
        return getHeaderViewCount() + getFooterViewCount() + CommonUtil.getCollectionSize(
                teamsBeans);
    }

    @Override
    public int getItemViewType(int position) {
        // The header and footer are checked before the list is read, so those positions never
        // index into teamsBeans.
        if (getHeaderViewCount() > 0 && position == 0) {
            return 0;
        } else if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 3; // footer
        } else {
            // A null entry falls through to type 1 and gets the plain coupon layout.
            if (teamsBeans.get(position - getHeaderViewCount()) != null && !CommonUtil.isEmpty(
                    teamsBeans.get(position - getHeaderViewCount())
                            .getOrderString())) {
                return 2; // 有订单
            } else {
                return 1; // 无订单
            }
        }
    }

    /**
     * Takes an adapter position, not a list index; with a header set, position 1 returns entry 0.
     */
    public MvPreviewBean.PreviewCouponBean.TeamsBean getItem(int position) {
        int index = position - getHeaderViewCount();
        return teamsBeans.get(index);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ExtraBaseViewHolder(headerView);
            case 2: {
                CardCouponChooseOrderViewHolder viewHolder = new CardCouponChooseOrderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.card_pay_coupon_item_choose_order_layout,
                                        parent,
                                        false));
                // Subtracting the header count turns the holder's position back into a list index
                // before it reaches the order listener. When no listener is set, the click is
                // dropped.
                viewHolder.setOnItemClickListener(new OnItemClickListener<MvPreviewBean.PreviewCouponBean.TeamsBean>() {
                    @Override
                    public void onItemClick(int position, MvPreviewBean.PreviewCouponBean.TeamsBean data) {
                        if (onOrderItemClickListener != null) {
                            onOrderItemClickListener.onOrderItemClick(position - getHeaderViewCount());
                        }
                    }
                });
                return viewHolder;
            }
            case 3:
                return new ExtraBaseViewHolder(footerView);
            default: {
                CardCouponChooseViewHolder viewHolder = new CardCouponChooseViewHolder(LayoutInflater.from(
                        parent.getContext())
                        .inflate(R.layout.card_pay_coupon_item_layout, parent, false));
                // Does the same position conversion as the order row, but sends the click to the
                // coupon listener.
                viewHolder.setOnItemClickListener(new OnItemClickListener<MvPreviewBean.PreviewCouponBean.TeamsBean>() {
                    @Override
                    public void onItemClick(int position, MvPreviewBean.PreviewCouponBean.TeamsBean data) {
                        if (onCouponItemClickListener != null) {
                            onCouponItemClickListener.onItemClick(position - getHeaderViewCount());
                        }
                    }
                });
                return viewHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer rows are skipped because their holders wrap views built outside the
        // adapter and have no entry data to bind.
        switch (viewType) {
            case 1:
            case 2:
                holder.setView(context, getItem(position), position, viewType);
                break;
        }
    }

    /**
     * Receives the list index of a tapped entry that has no order string.
     */
    public interface OnCouponItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the list index of a tapped entry that has an order string.
     */
    public interface OnOrderItemClickListener {
        void onOrderItemClick(int position);
    }
}
