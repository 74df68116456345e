/*
 * Builds a grouped list for one hotel merchant with up to three groups: group 3 is a description
 * row, group 1 has one row per hotel activity, and group 2 is a preferential-marks row. Each group
 * is added only when its data is non-empty. setMerchant rebuilds the group layout held by
 * GroupRecyclerAdapter. getItemViewType turns the group number into the view type that
 * onCreateViewHolder uses to pick a holder. onBindChildViewHolder fills each row from the stored
 * merchant. No group has a header or footer.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.HotelActivity;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantActivityViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantPrdferentialViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantSimpleDescribeViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

import java.util.List;

public class HotelMerchantSimpleAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private HotelMerchant merchant;

    /**
     * resetGroup runs first, so a null merchant leaves no groups, though the field keeps the
     * earlier merchant. For example, a merchant with a description, two activities and no
     * preferential marks produces group 3 with one child and group 1 with two children.
     */
    public void setMerchant(HotelMerchant merchant) {
        resetGroup();
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        if (!TextUtils.isEmpty(merchant.getDes())) {
            setGroup(3, 3, 1);
        }
        List<HotelActivity> activityList = merchant.getHotelActivityList();
        if (!CommonUtil.isCollectionEmpty(activityList)) {
            setGroup(1, 1, activityList.size());
        }
        // getHotel() is dereferenced without a check, so the merchant passed in needs a non-null
        // hotel.
        if (!CommonUtil.isCollectionEmpty(merchant.getHotel()
                .getPreferentialMarksDesc())) {
            setGroup(2, 2, 1);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HotelMerchantActivityViewHolder(parent);
            case 2:
                return new HotelMerchantPrdferentialViewHolder(parent);
            case 3:
                return new HotelMerchantSimpleDescribeViewHolder(parent);
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    /**
     * For activity rows, position is the child index inside group 1 and indexes the merchant's
     * activity list directly. Preferential and description rows are bound with the whole merchant.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
                                      int groupPosition,
                                      int position,
                                      int layoutPosition) {
        if (holder instanceof HotelMerchantActivityViewHolder) {
            HotelActivity activity = merchant.getHotelActivityList()
                    .get(position);
            ((HotelMerchantActivityViewHolder) holder).setView(activity);
        } else if (holder instanceof HotelMerchantPrdferentialViewHolder) {
            ((HotelMerchantPrdferentialViewHolder) holder).setView(merchant);
        }
        if (holder instanceof HotelMerchantSimpleDescribeViewHolder) {
            ((HotelMerchantSimpleDescribeViewHolder) holder).setView(merchant);
        }
    }

    /**
     * hasGroupHeader and hasGroupFooter return false for every group, so this type, the footer
     * type and the two empty bind methods below produce no content.
     */
    @Override
    public int getGroupHeaderType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return 0;
    }

    /**
     * Groups 1, 2 and 3 map to activity, preferential and description rows. Any other group falls
     * through to 0.
     */
    @Override
    public int getItemViewType(int groupPosition, int position, int layoutPosiiton) {
        int type = 0;
        switch (groupPosition) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder,
                                            int groupPosition,
                                            int layoutPosition) {

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder,
                                            int groupPosition,
                                            int layoutPosition) {

    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int childIndex) {
        return false;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int childIndex) {
        return false;
    }

}
