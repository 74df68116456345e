/*
 * Builds a hotel hall detail page as groups: a hall info row and a top media row added with the
 * merchant, nature and decorative image grids with headers added with the hall, and a menu list
 * row. Each setter registers its groups through setGroup. getItemViewType maps the group key to a
 * holder type, and onCreateViewHolder creates that holder. onBindChildViewHolder fills the holder
 * by checking its class. The merchant's rows read hall while typing and binding, so the hall must
 * be set before those rows are laid out.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallImageHeaderVH;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallMenuListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallTopImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallTopPanoramaViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;

import java.util.ArrayList;
import java.util.List;

public class HotelHallAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private Context context;
    private HotelHall hall;
    private HotelHallMerchant merchant;
    /**
     * Shown as a whole in the single key-6 row.
     */
    private List<HotelMenu> hotelMenus;


    public HotelHallAdapter(Context context) {
        this.context = context;
    }

    public void setHotelMenus(List<HotelMenu> hotelMenus) {
        this.hotelMenus = hotelMenus;
        if (!CommonUtil.isCollectionEmpty(hotelMenus)) {
            // Adds one row with key 6 that holds the whole menu list; nothing is added for a null
            // or empty list.
            setGroup(100, 6, 1);
        }
    }

    /**
     * Builds a new list on each call holding only the value 2.
     */
    public List<Integer> getNoSpaceIndexs() {
        List<Integer> noSpaceIndexs = new ArrayList<>();
        noSpaceIndexs.add(2);
        return noSpaceIndexs;
    }

    public void setMerchant(HotelHallMerchant merchant) {
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        // Key 1 is the info row and key 2 the top image or panorama row. A null merchant registers
        // neither and keeps the earlier merchant.
        setGroup(1, 1, 1);
        setGroup(2, 2, 1);
    }

    public HotelHall getHall() {
        return hall;
    }

    public void setHall(HotelHall hall) {
        if (hall == null) {
            return;
        }
        this.hall = hall;
        if (!CommonUtil.isCollectionEmpty(hall.getNatureItems())) {
            // Adds one child per nature item under key 3 and one per decorative item under key 4.
            // An empty list registers no group, so its header is absent too.
            setGroup(3, 3, CommonUtil.getCollectionSize(hall.getNatureItems()));
        }
        if (!CommonUtil.isCollectionEmpty(hall.getDecorativeItems())) {
            setGroup(4, 4, CommonUtil.getCollectionSize(hall.getDecorativeItems()));
        }
    }

    @Override
    public int getItemViewType(int viewType, int position, int groupPosition) {
        switch (viewType) {
            case 1:
                return 4;
            case 2:
                // Key 2 becomes a panorama row when the hall has panoramas, otherwise a plain top
                // image. This reads hall, so it fails if the hall isn't set yet.
                if (!CommonUtil.isCollectionEmpty(hall.getPanoramas())) {
                    return 3;
                }
                return 2;
            case 3:
            case 4:
                // Both image groups share CommonImageViewHolder type 5; binding tells them apart
                // by group key.
                return 5;
            case 6:
                return 6;
        }
        return 0;
    }

    @Override
    public int getGroupHeaderType(int viewType) {
        switch (viewType) {
            case 3:
            case 4:
                // The negative header type -5 can't collide with child types 2 to 6 in
                // onCreateViewHolder.
                return -5;
        }
        return 0;
    }

    @Override
    public boolean hasGroupHeader(int viewType, int position) {
        return viewType == 3 || viewType == 4;
    }

    @Override
    public int getGroupFooterType(int viewType) {
        return 0;
    }

    @Override
    public boolean hasGroupFooter(int viewType, int position) {
        return false;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int viewType, int position, int parentPosition) {
        // The holder class identifies the row; the panorama row needs the merchant id as well as
        // the hall's panoramas.
        if (holder instanceof HotelHallTopImageViewHolder) {
            ((HotelHallTopImageViewHolder) holder).setView(hall);
        } else if (holder instanceof HotelHallTopPanoramaViewHolder) {
            ((HotelHallTopPanoramaViewHolder) holder).setMerchantId(merchant.getId());
            ((HotelHallTopPanoramaViewHolder) holder).setView(hall.getPanoramas());
        } else if (holder instanceof HotelHallInfoViewHolder) {
            ((HotelHallInfoViewHolder) holder).setView(hall);
        } else if (holder instanceof CommonImageViewHolder) {
            // position is the index within the group, so it selects from decorative items for key
            // 4 and from nature items otherwise.
            if (viewType == 4) {
                ((CommonImageViewHolder) holder).setView(hall.getDecorativeItems()
                        .get(position), position);
            } else {
                ((CommonImageViewHolder) holder).setView(hall.getNatureItems()
                        .get(position), position);
            }
        } else if (holder instanceof HotelHallMenuListViewHolder) {
            ((HotelHallMenuListViewHolder) holder).setMerchant(merchant);
            ((HotelHallMenuListViewHolder) holder).setView(hotelMenus, position);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int viewType, int position) {
        if (holder instanceof HotelHallImageHeaderVH) {
            String headerName = "";
            if (viewType == 4) {
                headerName = "效果图";
            } else if (viewType == 3) {
                // The nature group gets a title only when hallType is 1; otherwise null is passed
                // to the header holder.
                headerName = hall.getHallType() == 1 ? "裸厅图" : null;
            }
            ((HotelHallImageHeaderVH) holder).setView(headerName);
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int position) {

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -5:
                return new HotelHallImageHeaderVH(parent);
            case 2:
                return new HotelHallTopImageViewHolder(parent);
            case 3:
                return new HotelHallTopPanoramaViewHolder(parent);
            case 4:
                return new HotelHallInfoViewHolder(parent);
            case 5:
                return new CommonImageViewHolder(parent);
            case 6:
                return new HotelHallMenuListViewHolder(parent);
        }
        // Any unmatched type, including 0 from unknown keys, gets an EmptyPlaceViewHolder.
        return new EmptyPlaceViewHolder(parent);
    }
}
