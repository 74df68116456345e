/*
 * Turns a HotelWork into grouped RecyclerView sections: services, an optional menu block, one
 * section for each detail content, and an optional other-meals section. setHotelWork rebuilds the
 * group table, and the GroupRecyclerAdapter base then asks getItemViewType, hasGroupHeader and the
 * bind methods about each group by its id. Group ids carry meaning: 1 is services, 2 is menu info,
 * 3 and up index the detail contents, and 6000 marks other meals. The bind methods read the stored
 * hotelWork directly, so the group table and hotelWork must describe the same object.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkContentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkMenuInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkServiceViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkViewHolder;

import java.util.List;

public class HotelWorkAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private HotelWork hotelWork;

    public void setHotelWork(HotelWork hotelWork) {
        this.hotelWork = hotelWork;
        // Groups are cleared before the null check, so passing null empties the list.
        resetGroup();
        if (hotelWork == null) {
            return;
        }
        // Once a hotelWork is set, services always form group 1 with a single row.
        setGroup(1, 1, 1);
        if (hotelWork.getMenuInfo() != null) {
            setGroup(2, 2, 1);
        }
        List<HotelWork.ContentInfo> contentInfos = hotelWork.getDetailContents();
        if (!CommonUtil.isCollectionEmpty(contentInfos)) {
            for (int i = 0; i < contentInfos.size(); i++) {
                // For example, two detail contents holding 4 and 0 details register groups 3 and
                // 4, sized 4 and 0.
                int groupId = i + 3;
                setGroup(groupId, groupId, CommonUtil.getCollectionSize(contentInfos.get(i)
                        .getDetails()));
            }
        }

        List<HotelWork> otherMeals = hotelWork.getOtherMeals();
        if (!CommonUtil.isCollectionEmpty(otherMeals)) {
            // Id 6000 keeps this group apart from the 3 + i content ids unless there are 5998 or
            // more detail contents.
            setGroup(HotelWorkGroupId.OTHER_MEALS_ID,
                    HotelWorkGroupId.OTHER_MEALS_ID,
                    otherMeals.size());
        }

    }

    @Override
    public boolean hasGroupHeader(int groupId, int groupPosition) {
        // Only the services group has no header; every other group, including menu info and other
        // meals, gets a GROUP_HEADER row.
        return groupId != 1;
    }

    @Override
    public boolean hasGroupFooter(int groupId, int groupPosition) {
        // No group has a footer, which matches getGroupFooterType returning 0 and the empty footer
        // bind method.
        return false;
    }

    @Override
    public int getItemViewType(int groupId, int groupPosition, int childPosition) {
        // Any id not listed here, meaning the detail-content ids from 3 up, falls through to
        // CONTENT.
        switch (groupId) {
            case 1:
                return CustomViewType.SERVICES;
            case 2:
                return CustomViewType.MENU_SET_INFO;
            case HotelWorkGroupId.OTHER_MEALS_ID:
                return CustomViewType.OTHER_MEAL;
            default:
                return CustomViewType.CONTENT;
        }
    }

    @Override
    public int getGroupHeaderType(int groupId) {
        return CustomViewType.GROUP_HEADER;
    }

    @Override
    public int getGroupFooterType(int groupId) {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case CustomViewType.SERVICES:
                return new HotelWorkServiceViewHolder(parent);
            case CustomViewType.MENU_SET_INFO:
                return new HotelWorkMenuInfoViewHolder(parent);
            case CustomViewType.CONTENT:
                return new HotelWorkContentViewHolder(parent);
            case CustomViewType.GROUP_HEADER:
                return new HotelWorkHeaderViewHolder(parent);
            case CustomViewType.OTHER_MEAL:
                // Other-meal rows reuse HotelWorkViewHolder with a white background and no margin.
                HotelWorkViewHolder viewHolder = new HotelWorkViewHolder(parent);
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.setNoMargin();
                return viewHolder;
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder viewHolder, int groupPosition, int childPosition, int groupId) {
        // The holder's class decides what is bound, following the view types chosen in
        // getItemViewType.
        if (viewHolder instanceof HotelWorkServiceViewHolder) {
            HotelWorkServiceViewHolder holder = (HotelWorkServiceViewHolder) viewHolder;
            holder.setView(hotelWork);
        } else if (viewHolder instanceof HotelWorkMenuInfoViewHolder) {
            HotelWorkMenuInfoViewHolder holder = (HotelWorkMenuInfoViewHolder) viewHolder;
            HotelWork.ContentInfo info = hotelWork.getMenuInfo();
            holder.setMenuSetNames(hotelWork.getMenuSetNames());
            holder.setView(info);
        } else if (viewHolder instanceof HotelWorkContentViewHolder) {
            HotelWorkContentViewHolder holder = (HotelWorkContentViewHolder) viewHolder;
            List<HotelWork.ContentInfo> contentInfos = hotelWork.getDetailContents();
            // The group id is mapped back to its detail content: group 3 is index 0 and group 4 is
            // index 1.
            int index = groupId - 3;
            int count = CommonUtil.getCollectionSize(contentInfos);
            // An id or child position out of range binds nothing and leaves the holder as it was.
            if (index < 0 || index >= count) {
                return;
            }
            HotelWork.ContentInfo info = contentInfos.get(index);
            List<HotelWork.Content> details = info.getDetails();
            int detailCount = CommonUtil.getCollectionSize(details);
            if (childPosition >= detailCount) {
                return;
            }
            // Only the last detail of a content shows the bottom space; with 4 details, that is
            // child 3.
            holder.showLastBottomSpace(childPosition == detailCount - 1);
            holder.setView(info.getDetails()
                    .get(childPosition), childPosition);
        } else if (viewHolder instanceof HotelWorkViewHolder) {
            ((HotelWorkViewHolder) viewHolder).setView(hotelWork.getOtherMeals()
                    .get(childPosition), childPosition);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder, int groupPosition, int childPosition) {
        if (holder instanceof HotelWorkHeaderViewHolder) {
            HotelWorkHeaderViewHolder headerViewHolder = (HotelWorkHeaderViewHolder) holder;
            // The header is chosen by comparing groupPosition with 2 and 6000. For any other
            // value, childPosition minus 3 picks the detail content whose title is shown.
            if (groupPosition == 2) {
                HotelWork.ContentInfo contentInfo = hotelWork.getMenuInfo();
                // When there is no menu info, the header keeps whatever text it already had.
                if (contentInfo != null) {
                    headerViewHolder.setView(contentInfo.getTitle());
                }
            } else if (groupPosition == HotelWorkGroupId.OTHER_MEALS_ID) {
                // The other-meals header shows a fixed title string instead of a title from the
                // data.
                headerViewHolder.setView("其他套餐");
            } else {
                // detail content groups start at id 3
                int index = childPosition - 3;
                if (hotelWork != null) {
                    List<HotelWork.ContentInfo> contentInfos = hotelWork.getDetailContents();
                    int count = CommonUtil.getCollectionSize(contentInfos);
                    if (index >= 0 && index < count) {
                        headerViewHolder.setView(contentInfos.get(index)
                                .getTitle());
                    }
                }
            }

        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder, int groupPosition, int childPosition) {

    }

    /**
     * These view types belong to this adapter only; onCreateViewHolder maps each one to its holder
     * and any other value to an empty placeholder.
     */
    class CustomViewType {
        public static final int SERVICES = 1;
        public static final int MENU_SET_INFO = 2;
        public static final int CONTENT = 3;
        public static final int GROUP_HEADER = 4;
        public static final int OTHER_MEAL = 5;
    }

    class HotelWorkGroupId {
        /**
         * The constant is private, but the enclosing adapter can still read it because nested
         * classes share access.
         */
        private static final int OTHER_MEALS_ID = 6000;
    }


}
