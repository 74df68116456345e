/*
 * Lists merchants in a RecyclerView and picks a layout for each merchant from how many images it
 * has. getItemViewType chooses the type, onCreateViewHolder maps it to a single-image holder, a
 * three-image holder or an empty placeholder, and onBindViewHolder fills the holder and then shows
 * the hotel distance. setFinderMerchants replaces the whole list and refreshes every row.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.HotelChannelSingleIImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.HotelChannelThreeImageViewHolder;

import java.util.List;

public class HotelReservationAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<FinderMerchant> merchants;

    public void setFinderMerchants(List<FinderMerchant> merchants) {
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case Type.SINGLE:
                return new HotelChannelSingleIImageViewHolder(parent, null);
            case Type.DOUBLE:
                return new HotelChannelThreeImageViewHolder(parent, null);
            default:
                return new EmptyPlaceViewHolder(parent);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null or empty list leaves the holder untouched, because there is no merchant to read.
        if (CommonUtil.isCollectionEmpty(merchants)) {
            return;
        }
        FinderMerchant merchant = merchants.get(position);
        if (holder instanceof HotelChannelSingleIImageViewHolder) {
            HotelChannelSingleIImageViewHolder viewHolder = (HotelChannelSingleIImageViewHolder) holder;
            viewHolder.setView(merchant, position);
            // The distance is set after setView, on the holder that setView just filled for this
            // merchant.
            viewHolder.setHotelDistance();
        } else if (holder instanceof HotelChannelThreeImageViewHolder) {
            HotelChannelThreeImageViewHolder viewHolder = (HotelChannelThreeImageViewHolder) holder;
            viewHolder.setView(merchant, position);
            viewHolder.setHotelDistance();

        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(merchants);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a merchant with 3 images gets DOUBLE (3) and the three-image holder, while
        // 2 or fewer images, or a null image list, gets SINGLE (1). Positions outside the list
        // return 0, which onCreateViewHolder turns into an empty placeholder.
        if (!CommonUtil.isCollectionEmpty(merchants) && position < merchants.size()) {
            return CommonUtil.getCollectionSize(merchants.get(position)
                    .getImages()) > 2 ? Type.DOUBLE : Type.SINGLE;
        }
        return 0;
    }

    /**
     * These values are only compared with each other in this adapter; 0 stays free for the
     * placeholder case.
     */
    private class Type {
        public static final int SINGLE = 1;
        public static final int DOUBLE = 3;
    }
}
