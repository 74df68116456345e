/*
 * Displays hotel cases in a RecyclerView and can add one footer view as the last row. Each case
 * gets a single-, double- or three-image holder, chosen from how many vertical and regular media
 * it has. Positions 0 to n-1 index the case list directly, and the footer, when set, sits at
 * position n. addCases appends to the list given to setCases and notifies only the inserted range.
 * The lifecycle is handed to each case holder when it is created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantDoubleImageCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantSingleImageCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantThreeImageCaseViewHolder;

import java.util.List;

public class HotelMerchantCaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HotelCase> cases;
    private Lifecycle lifecycle;
    private View footerView;
    public HotelMerchantCaseAdapter() {

    }

    public void setCases(List<HotelCase> cases) {
        this.cases = cases;
        notifyDataSetChanged();
    }

    /**
     * New cases go into the list passed to setCases, so that list must be non-null and mutable.
     * start is read before addAll: with 4 cases and a footer, getItemCount is 5 and start is 4, so
     * adding 2 cases notifies positions 4-5 and the footer shifts to 6.
     */
    public void addCases(List<HotelCase> cases) {
        if (!CommonUtil.isCollectionEmpty(cases)) {
            int start = getItemCount() - getFooterViewCount();
            this.cases.addAll(cases);
            notifyItemRangeInserted(start, cases.size());
        }
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public int getFooterViewCount(){
        return footerView!=null?1:0;
    }

    /**
     * There is no notify call here, so set the footer before attaching the adapter or notify
     * afterwards, so that getItemCount and the footer type stay in step.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(cases) + getFooterViewCount();
    }


    /**
     * The footer gets type 3. The checks run in order: one vertical medium with at least three
     * media gives 2, two or more vertical media give 1, anything else gives 0. For example, 1
     * vertical and 3 media gives 2, 2 vertical and 5 media gives 1, and 1 vertical and 2 media
     * gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        if(getFooterViewCount() > 0 && position == getItemCount() - 1){
            return 3;
        }
        HotelCase hotelCase = cases.get(position);
        if (CommonUtil.getCollectionSize(hotelCase.getVerticalMedias()) == 1 && CommonUtil.getCollectionSize(hotelCase
                .getMedias()) >= 3) {
            return 2;
        } else if (CommonUtil.getCollectionSize(hotelCase.getVerticalMedias()) >= 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HotelMerchantSingleImageCaseViewHolder(parent, getLifecycle());
            case 1:
                return new HotelMerchantDoubleImageCaseViewHolder(parent, getLifecycle());
            case 2:
                return new HotelMerchantThreeImageCaseViewHolder(parent, getLifecycle());
            case 3:
                return new ExtraBaseViewHolder(footerView);
            default:
                return null;
        }
    }

    /**
     * The footer row has no data to bind, so only case rows receive their HotelCase at the same
     * position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                holder.setView(cases.get(position), position);
                break;
            default:
                break;
        }
    }
}
