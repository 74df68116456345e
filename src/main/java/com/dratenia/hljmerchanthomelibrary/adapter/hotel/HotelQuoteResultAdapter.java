/*
 * Lists hotels in two groups taken from a HotelQuoteResult: quoted merchants in group 1 and
 * recommended merchants in group 2. Only non-empty lists get a group, and only group 2 has a
 * header, a title row inflated from a layout. Each merchant's row type depends on how many images
 * it has. onCreateViewHolder turns that type into a single-image or three-image holder, and
 * onBindChildViewHolder fills it after an instanceof check.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.HotelChannelSingleIImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.HotelChannelThreeImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelQuoteResult;

import java.util.List;

public class HotelQuoteResultAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private List<FinderMerchant> quoteMerchants;
    private List<FinderMerchant> recommendMerchants;

    public HotelQuoteResultAdapter() {

    }

    /**
     * Returns the stored list itself, the same object that rows are bound from.
     */
    public List<FinderMerchant> getQuoteMerchants() {
        return quoteMerchants;
    }

    /**
     * Expects a non-null result. A null or empty list gets no group, so a result with only
     * recommendations shows just the titled group.
     */
    public void setHotelQuoteResult(HotelQuoteResult hotelQuoteResult) {
        quoteMerchants = hotelQuoteResult.getQuoteList();
        recommendMerchants = hotelQuoteResult.getRecommendList();
        if (!CommonUtil.isCollectionEmpty(quoteMerchants)) {
            setGroup(1, 1, quoteMerchants.size());
        }
        if (!CommonUtil.isCollectionEmpty(recommendMerchants)) {
            setGroup(2, 2, recommendMerchants.size());
        }
    }

    @Override
    public boolean hasGroupHeader(int i, int i1) {
        // Group 2 is the only group with a header. Its type 3 cannot clash with row types, which
        // are 0 to 2.
        if (i == 2) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasGroupFooter(int i, int i1) {
        return false;
    }

    @Override
    public int getGroupHeaderType(int i) {
        if (i == 2) {
            return 3;
        }
        return 0;
    }

    @Override
    public int getGroupFooterType(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int contentPosition) {
        switch (section) {
            case 1:
                return getTypeByImage(relativePosition, quoteMerchants);
            case 2:
                return getTypeByImage(relativePosition, recommendMerchants);
        }
        return 0;
    }

    /**
     * Returns 0 for a missing list or an index past its end, and onCreateViewHolder turns that
     * into an empty holder. Otherwise it returns 2 for two or more images and 1 for fewer. For
     * example, three images give 2, while one image or none gives 1.
     */
    private int getTypeByImage(int relativePosition, List<FinderMerchant> quoteMerchants) {
        if (CommonUtil.isCollectionEmpty(quoteMerchants) || relativePosition >= quoteMerchants.size()) {
            return 0;
        }
        int imageSize = CommonUtil.getCollectionSize(quoteMerchants.get(relativePosition)
                .getImages());
        if (imageSize >= 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, int section, int relativePosition, int contentPosition) {
        // Any section other than 1 or 2 leaves the list null, and the bind returns early.
        List<FinderMerchant> finderMerchantList = null;
        switch (section) {
            case 1:
                finderMerchantList = quoteMerchants;
                break;
            case 2:
                finderMerchantList = recommendMerchants;
                break;
        }
        if (CommonUtil.isCollectionEmpty(finderMerchantList)) {
            return;
        }

        // The row type has already fixed the holder class, so the matching setView gets the
        // merchant and its index within its own group.
        if (baseViewHolder instanceof HotelChannelSingleIImageViewHolder) {
            ((HotelChannelSingleIImageViewHolder) baseViewHolder).setView(finderMerchantList.get(
                    relativePosition),
                    relativePosition);
        } else if (baseViewHolder instanceof HotelChannelThreeImageViewHolder) {
            ((HotelChannelThreeImageViewHolder) baseViewHolder).setView(finderMerchantList.get(
                    relativePosition),
                    relativePosition);
        }
    }

    /**
     * Nothing to bind, because the title row is a static layout.
     */
    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder baseViewHolder, int section, int relativePosition) {
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder baseViewHolder, int section, int relativePosition) {

    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                // Both list holders are built with null as their second argument.
                return new HotelChannelSingleIImageViewHolder(viewGroup, null);
            case 2:
                return new HotelChannelThreeImageViewHolder(viewGroup, null);
            case 3:
                // Inflated with attachToRoot false because the RecyclerView attaches the item view
                // itself.
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.hotel_quote_result_title___mh, viewGroup, false);
                return new ExtraBaseViewHolder(view);
            default:
                return new EmptyPlaceViewHolder(viewGroup);
        }
    }
}
