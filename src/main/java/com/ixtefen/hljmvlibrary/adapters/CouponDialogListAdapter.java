/*
 * Shows a list of coupon team entries in a RecyclerView, with an optional header view first and an
 * optional footer view last. Each data row uses one of two item layouts: entries with a non-empty
 * order string get the order layout, and the others get the plain choose layout. Clicks from each
 * layout go to their own listener, which receives the index into the entry list rather than the
 * adapter position. setHeaderView does not notify the list, so a new header shows only after a
 * refresh such as setProducts.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.ixtefen.hljmvlibrary.viewholder.MvCouponChooseOrderViewHolder;
import com.ixtefen.hljmvlibrary.viewholder.MvCouponChooseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class CouponDialogListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context                           context;
    private List<MvPreviewBean.PreviewCouponBean.TeamsBean> teamsBeans;
    private OnCouponItemClickListener         onCouponItemClickListener;
    private OnOrderItemClickListener onOrderItemClickListener;
    private View                              headerView;
    private View                              footerView;

    public void setOnCouponItemClickListener(OnCouponItemClickListener onCouponItemClickListener) {
        this.onCouponItemClickListener = onCouponItemClickListener;
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener onItemClickListener) {
        this.onOrderItemClickListener = onItemClickListener;
    }

    public CouponDialogListAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<MvPreviewBean.PreviewCouponBean.TeamsBean> teamsBeans) {
        this.teamsBeans = teamsBeans;
        notifyDataSetChanged();
    }


    /**
     * Header and footer each add at most one row, so every position mapping below shifts by 0 or
     * 1.
     */
    public int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header, no footer and 3 entries, this gives 1 + 0 + 3 = 4 rows.
        return getHeaderViewCount() + getFooterViewCount() + CommonUtil.getCollectionSize(teamsBeans);
    }

    /**
     * The view types are 0 for the header, 3 for the footer, 2 for an orderable entry and 1 for a
     * plain entry. For example, with a header, a footer and 3 entries, position 0 is 0, position 4
     * is 3, and position 2 checks the entry at index 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderViewCount() > 0 && position == 0) {
            return 0;
        }
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 3;
        }
        // A null entry has no order string to test, so it falls through to the plain type 1.
        if (teamsBeans.get(position - getHeaderViewCount())!=null&&!CommonUtil.isEmpty(teamsBeans.get(position - getHeaderViewCount()).getOrderString())){
            return 2;
        }
        return 1;
    }

    /**
     * Takes an adapter position, not a list index, and removes the header offset before reading
     * the list.
     */
    public MvPreviewBean.PreviewCouponBean.TeamsBean getItem(int position){
        int dataPosition = position - getHeaderViewCount();
        return teamsBeans.get(dataPosition);
    }




    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Java matches case labels whatever their order, so type 1 and any other unlisted type
        // reach default. The break at its end keeps it from falling into case 2.
        switch (viewType) {
            case 0:
                baseViewHolder = new ExtraBaseViewHolder(headerView);
                break;
            default://可用
                baseViewHolder = new MvCouponChooseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mv_pay_coupon_item_layout, parent, false));
                ((MvCouponChooseViewHolder) baseViewHolder).setOnItemClickListener(new OnItemClickListener<MvPreviewBean.PreviewCouponBean.TeamsBean>() {
                    @Override
                    public void onItemClick(int position, MvPreviewBean.PreviewCouponBean.TeamsBean item) {
                        if (onCouponItemClickListener != null) {
                            // Subtracting the header count turns the position into the same list
                            // index that getItem reads.
                            onCouponItemClickListener.onItemClick(position - getHeaderViewCount());
                        }
                    }
                });
                break;
            case 2://可预约
                baseViewHolder = new MvCouponChooseOrderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mv_pay_coupon_item_choose_order_layout, parent, false));
                ((MvCouponChooseOrderViewHolder)baseViewHolder).setOnItemClickListener(new OnItemClickListener<MvPreviewBean.PreviewCouponBean.TeamsBean>() {
                    @Override
                    public void onItemClick(int position, MvPreviewBean.PreviewCouponBean.TeamsBean item) {
                        if (onOrderItemClickListener!=null){
                            onOrderItemClickListener.onOrderItemClick(position - getHeaderViewCount() );
                        }

                    }
                });
                break;

            case 3:
                baseViewHolder = new ExtraBaseViewHolder(footerView);
                break;
        }
        return baseViewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemViewType=getItemViewType(position);
        // Header and footer rows are shown as given and never bound. Only data rows get an entry
        // passed to setView.
        if (itemViewType==1||itemViewType==2){
            holder.setView(context, getItem(position),position,itemViewType);
        }


    }




    /**
     * Both callbacks receive the index into the entry list passed to setProducts.
     */
    public interface OnCouponItemClickListener {
        void onItemClick(int position);
    }
    public interface OnOrderItemClickListener {
        void onOrderItemClick(int position);
    }



}
