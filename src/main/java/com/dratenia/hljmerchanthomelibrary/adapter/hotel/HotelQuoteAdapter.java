/*
 * Builds a quote page from up to two single-row groups. The poster row (group 1) is registered
 * only when setOffer gets a poster, and the content row (group 2) is always registered.
 * getItemViewType maps the group number straight to a view type, onCreateViewHolder builds the
 * matching holder, and onBindChildViewHolder casts by that same type, so these three switches must
 * stay aligned. The submit callback is attached only when the content holder is created, so call
 * setOnSubmitClick before the first layout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelOfferContentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelOfferPosterViewHolder;

public class HotelQuoteAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    private Poster poster;
    /**
     * A boxed value handed unchanged to the content row, so it may be null. setNum only stores it,
     * and the row shows it on its next bind.
     */
    private Long num;
    private HotelOfferContentViewHolder.OnSubmitClick onSubmitClick;

    public void setOnSubmitClick(HotelOfferContentViewHolder.OnSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    /**
     * A null poster leaves group 1 unregistered, so only the content row appears.
     */
    public void setOffer(Poster poster) {
        this.poster = poster;
        if (poster != null) {
            setGroup(1, 1, 1);
        }
        setGroup(2, 2, 1);
    }

    @Override
    public boolean hasGroupHeader(int productGroup, int contentGroup) {
        // No group has a header or footer, which is why the header and footer bind methods are
        // empty.
        return false;
    }

    @Override
    public boolean hasGroupFooter(int productGroup, int contentGroup) {
        return false;
    }

    @Override
    public int getGroupHeaderType(int productGroup) {
        return 0;
    }

    @Override
    public int getGroupFooterType(int productGroup) {
        return 0;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int productGroup,
                                      int productPosition, int contentPosition) {
        // Uses the recomputed type instead of checking the holder class. A type 1 row is cast to
        // HotelOfferPosterViewHolder, a type 2 row to HotelOfferContentViewHolder, and type 0
        // binds nothing.
        int viewType = getItemViewType(productGroup, productPosition, contentPosition);
        switch (viewType) {
            case 2:
                ((HotelOfferContentViewHolder) baseViewHolder).setView(num);
                break;
            case 1:
                ((HotelOfferPosterViewHolder) baseViewHolder).setView(poster);
                break;
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder baseViewHolder, int productGroup,
                                            int contentGroup) {

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder baseViewHolder, int productGroup,
                                            int contentPosition) {

    }

    @Override
    public int getItemViewType(int productGroup, int productPosition, int contentPosition) {
        switch (productGroup) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case 1:
                baseViewHolder = new HotelOfferPosterViewHolder(parent);
                break;
            case 2:
                HotelOfferContentViewHolder offerContentViewHolder = new HotelOfferContentViewHolder(parent);
                offerContentViewHolder.setOnSubmitClick(onSubmitClick);
                baseViewHolder = offerContentViewHolder;
                break;
            default:
                baseViewHolder = new EmptyPlaceViewHolder(parent);
                break;
        }
        return baseViewHolder;
    }
}
