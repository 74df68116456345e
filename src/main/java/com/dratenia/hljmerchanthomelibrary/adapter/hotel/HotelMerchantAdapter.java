/*
 * Drives a grouped RecyclerView for a hotel merchant's home page, where each section is a group
 * registered with setGroup using an index, a type and a child count. The type is what the
 * getItemViewType, header and footer callbacks switch on to choose view types and holders.
 * setMerchant clears every group and adds the fixed sections, then setOtherDataModel,
 * initComments/setComments and setRecommendMerchants add the halls, works, menus, notes, cases,
 * comments and recommendations, so they must be called in that order after setEdit. In edit mode
 * the OverDrawRecyclerAdapter methods add an over-draw layer on chosen sections. Footer clicks
 * either toggle a section between three rows and its full list or open a list screen.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HljHotelNote;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.ShopChatViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelFreeSingleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelFreeThreeViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantGroupFooterViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantGroupMenuHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantHallViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantHomeDrawViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantMemberViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantMenuPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantMultipleCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantMultipleNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantPreferentialViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantSingleNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelShopCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHotelCase;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelDecoration;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelOtherDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Footer clicks come back through onFooterClick and comment row clicks through onItemClick,
 * because this adapter passes itself to those holders.
 */
public class HotelMerchantAdapter extends GroupRecyclerAdapter<BaseViewHolder> implements
        OnItemClickListener, HotelMerchantGroupFooterViewHolder.GroupFooterClickListener,
        OverDrawRecyclerAdapter<BaseViewHolder> {
    private Context context;
    /**
     * Set only by setMerchant; setOtherDataModel, initComments and most bind paths read it without
     * a null check, so a merchant must have been set first.
     */
    private HotelMerchant merchant;
    private MerchantHotel hotel;
    private List<HotelHall> hotelHalls;
    private List<HotelWork> hotelWorks;
    private List<HotelMenu> hotelMenus;
    private List<ServiceComment> comments;
    private List<ServiceCommentMark> commentMarks;
    /**
     * Copied from the merchant in setMerchant; it decides whether empty hall and menu groups still
     * appear, whether comments are capped at three, and which comment footer is used.
     */
    private boolean payMerchant;
    /**
     * Each expand flag is true while its group shows every item rather than the first three;
     * setOtherDataModel resets all three because it registers each group with at most three rows.
     */
    private boolean isWorkExpand;
    private boolean isHallExpand;
    private boolean isMenuExpand;
    private ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener;
    /**
     * Number of comment rows currently registered in group 16; it can be lower than
     * comments.size(), and showOtherComments makes up the difference.
     */
    private int showCommentCount;
    private boolean isEdit;
    /**
     * Handed to the over-draw holder in onBindOverDrawViewHolder; nothing else in this adapter
     * reads it.
     */
    private HotelDecoration checkStatus;
    private MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener onCommentEmptyClickListener;
    private HljHotelNote hotelNote;
    private HljHotelCase hljHotelCase;
    private List<FinderMerchant> merchants;
    /**
     * Supplied from outside and wrapped as the pay-merchant comment footer (type 17), so it must
     * be set before that footer is created.
     */
    private View commentFooterView;
    /**
     * Total comment count from the server, which can be larger than the number of loaded comments;
     * footer text and bottom spacing use it.
     */
    private int commentCount;
    private MerchantChatData merchantChatData;

    public HotelMerchantAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the flag and does not rebuild groups, so it must be called before setMerchant
     * and setOtherDataModel for the edit-only sections and placeholders to appear.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setCheckStatus(HotelDecoration checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Refreshes the whole list because the chat section in group 26 binds this data.
     */
    public void setMerchantChatData(MerchantChatData merchantChatData) {
        this.merchantChatData = merchantChatData;
        notifyDataSetChanged();
    }

    /**
     * Outside edit mode every position gets id 0; in edit mode rows in the listed group indexes
     * get their group index as the id, so all rows of one section share one id, and other sections
     * get 0.
     */
    @Override
    public long getOverDrawId(int position) {
        if (!isEdit) {
            return 0;
        }
        int groupIndex = getGroupIndex(position);
        switch (groupIndex) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 16:
            case 24:
            case 26:
                return groupIndex;
            default:
                return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateOverDrawViewHolder(ViewGroup parent) {
        return new HotelMerchantHomeDrawViewHolder(parent);
    }

    /**
     * Draws the edit overlay for one position; the event status is passed only when the merchant
     * has an event, and the holder gets both the group index and the view type of the row it
     * covers.
     */
    @Override
    public void onBindOverDrawViewHolder(BaseViewHolder holder, int position, int overHeight) {
        if (holder instanceof HotelMerchantHomeDrawViewHolder) {
            HotelMerchantHomeDrawViewHolder homeContentViewHolder = (HotelMerchantHomeDrawViewHolder) holder;
            homeContentViewHolder.setOverHeight(overHeight);
            int groupIndex = getGroupIndex(position);
            int itemViewType = this.getItemViewType(position);
            MerchantHomeEventInfo merchantEvent = merchant.getMerchantEvent();
            if (merchantEvent != null) {
                homeContentViewHolder.setHotelEventStatus(merchantEvent.getStatus());
            }
            homeContentViewHolder.setView(context, checkStatus, groupIndex, itemViewType);
        }
    }

    /**
     * In edit mode every position reports a fixed 1000dp placement height, converted to pixels for
     * the screen density; outside edit mode it reports 0.
     */
    @Override
    public int getItemPlaceHeight(int position) {
        if (!isEdit) {
            return 0;
        }
        return CommonUtil.dp2px(context, 1000);
    }

    /**
     * Adds a 12dp top gap only in edit mode, for a position after the first whose group has a
     * positive offset and whose group type differs from the previous position's. Position 0 always
     * gets 0.
     */
    @Override
    public int getOverDrawTopOffset(int position) {
        if (!isEdit) {
            return 0;
        }
        if (position > 0) {
            int groupIndex = getGroupIndex(position);
            int groupIndex1 = getGroupIndex(position - 1);
            int groupType = getGroupType(groupIndex);
            int groupType1 = getGroupType(groupIndex1);
            if (getGroupOffset(groupIndex) > 0 && groupType != groupType1) {
                return CommonUtil.dp2px(context, 12);
            }
        }
        return 0;
    }


    @Override
    public int getOverDrawBottomOffset(int position) {
        return 0;
    }

    /**
     * resetGroup runs before the null check, so passing null or a merchant without a hotel leaves
     * the list empty while the old merchant field is kept.
     */
    public void setMerchant(HotelMerchant merchant) {
        resetGroup();
        if (merchant == null || merchant.getHotel() == null) {
            return;
        }
        this.merchant = merchant;
        this.payMerchant = merchant.isPayMerchant();
        this.hotel = merchant.getHotel();
        // The preferential section (type 1) always appears while editing, and otherwise only when
        // the hotel has reach gifts.
        if (isEdit || !CommonUtil.isCollectionEmpty(hotel.getReachGiftList())) {
            setGroup(1, 1, 1);
        }
        // 会员
        if (merchant.isMemberValid()) {
            setGroup(5, 3, 1);
        }
        // Groups 24, 26 and 28 (shop comments, shop chat and the shop footer layout) exist only in
        // edit mode.
        if (isEdit) {
            setGroup(24, 24, 1);
            setGroup(26, 26, 1);
            setGroup(28, 28, 1);
        }
        // The event section uses index 6 but type 4, so getItemViewType maps it to the event
        // holder. Index 6 is also one of the over-draw ids.
        if (isEdit || merchant.isShowMerchantEvent()) {
            setGroup(6, 4, 1);
        }
    }


    /**
     * A null model is replaced by an empty one, so the getters below return that model's defaults.
     * Each list section starts with at most three rows. For example, eight halls register group 2
     * with three children, and the footer later offers to expand the other five.
     */
    public void setOtherDataModel(HotelOtherDataModel otherDataModel) {
        if (otherDataModel == null) {
            otherDataModel = new HotelOtherDataModel();
        }
        hotelHalls = otherDataModel.getHotelHalls();
        isHallExpand = false;
        isWorkExpand = false;
        isMenuExpand = false;
        int hallCount = Math.min(3, getHallCount());
        // Pay merchants always get the hall group, even with zero halls, so the footer can show
        // its empty-state text; for others, the group appears only when there are halls.
        if (payMerchant || hallCount > 0) {
            setGroup(2, 5, hallCount);
        }
        hotelWorks = otherDataModel.getHotelWorks();
        int workCount = Math.min(3, getWorkCount());
        // Works appear only for merchants flagged as wedding halls that have at least one work; in
        // edit mode an empty list still counts as three through getWorkCount.
        if (merchant.isHotelWeddingHall() && workCount > 0) {
            setGroup(4, 6, workCount);
        }
        hotelMenus = otherDataModel.getHotelMenus();
        int menuCount = Math.min(3, getMenuCount());
        if (payMerchant || menuCount > 0) {
            setGroup(3, 7, menuCount);
        }
        hotelNote = otherDataModel.getNoteList();
        // Outside edit mode the notes group needs a non-empty list. In edit mode it is always
        // added, and with no notes the view type falls to the multiple-note holder, which is bound
        // with null.
        if (!isEdit && hotelNote != null && !CommonUtil.isCollectionEmpty(hotelNote.getList())) {
            setGroup(10, 10, 1);
        } else if (isEdit) {
            setGroup(10, 10, 1);
        }
        hljHotelCase = otherDataModel.getCaseList();
        // The case group is added only when cases exist; getItemViewType and the case binders read
        // hljHotelCase without a null check on that basis.
        if (hljHotelCase != null && !CommonUtil.isCollectionEmpty(hljHotelCase.getList())) {
            setGroup(8, 8, 1);
        }
    }

    public List<? extends Comment> getCommentList() {
        return comments;
    }

    /**
     * Keeps group 16 registered but with zero children, so its header stays while the rows are
     * removed.
     */
    public void clearComments() {
        if (comments != null) {
            comments.clear();
        }
        setGroup(16, 16, 0);
    }

    /**
     * Stores the total count on the merchant as well as here. When there are no comment marks the
     * loaded comments are dropped, and setComments(null) leaves an empty list with zero rows.
     */
    public void initComments(List<ServiceCommentMark> commentMarks, HljHttpCommentsData commentsData) {
        this.commentMarks = commentMarks;
        commentCount = commentsData != null ? commentsData.getTotalCount() : 0;
        merchant.setCommentsCount(commentCount);
        if (!CommonUtil.isCollectionEmpty(commentMarks)) {
            setComments(commentsData);
        } else {
            setComments(null);
        }
    }

    /**
     * Chooses how many loaded comments to show: all of them, cut to the first-six-months-ago index
     * when that index is positive, then capped at three for non-pay merchants. For example, 10
     * comments with index 4 for a non-pay merchant give min(4,10)=4, then min(3,4)=3 rows.
     */
    public void setComments(HljHttpCommentsData commentsData) {
        if (commentsData == null) {
            comments = new ArrayList<>();
        } else if (CommonUtil.isCollectionEmpty(commentsData.getData())) {
            comments = new ArrayList<>();
        } else {
            comments = commentsData.getData();
        }
        showCommentCount = comments.size();
        if (commentsData != null && commentsData.getFirstSixMonthAgoIndex() > 0) {
            showCommentCount = Math.min(commentsData.getFirstSixMonthAgoIndex(), showCommentCount);
        }
        if (!payMerchant) {
            showCommentCount = Math.min(3, showCommentCount);
        }
        setGroup(16, 16, showCommentCount);
    }

    /**
     * The group is added only for a non-empty list, and one row is registered per recommended
     * merchant.
     */
    public void setRecommendMerchants(List<FinderMerchant> merchants) {
        this.merchants = merchants;
        if (!CommonUtil.isCollectionEmpty(merchants)) {
            setGroup(20, 20, merchants.size());
        }
    }

    /**
     * Appends every new comment to the list but registers only the rows before the six-months-ago
     * index. An index of 0 adds them all yet returns without showing any, which differs from
     * setComments, where 0 means no cut. For example, with 5 shown and 10 new comments at index 6,
     * 6 rows are added, showCommentCount becomes 11, and 4 remain hidden.
     */
    public void addComments(HljHttpCommentsData commentsData) {
        if (commentsData == null || CommonUtil.isCollectionEmpty(commentsData.getData())) {
            return;
        }
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.addAll(commentsData.getData());
        int addCount = commentsData.getData()
                .size();

        if (commentsData.getFirstSixMonthAgoIndex() >= 0) {
            addCount = Math.min(commentsData.getFirstSixMonthAgoIndex(), addCount);
        }
        if (addCount == 0) {
            return;
        }
        showCommentCount += addCount;
        addGroupChild(16, 16, addCount);
    }

    /**
     * Registers every loaded comment not yet shown, for example 4 more when 15 are loaded and 11
     * shown, and does nothing when all are already shown.
     */
    public void showOtherComments() {
        if (comments == null || showCommentCount >= comments.size()) {
            return;
        }
        addGroupChild(16, 16, comments.size() - showCommentCount);
        showCommentCount = comments.size();
    }

    public void setCommentFooterView(View commentFooterView) {
        this.commentFooterView = commentFooterView;
    }

    public void setOnCommentFilterListener(ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener) {
        this.onCommentFilterListener = onCommentFilterListener;
    }

    public void setOnCommentEmptyClickListener(MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener onCommentEmptyClickListener) {
        this.onCommentEmptyClickListener = onCommentEmptyClickListener;
    }

    /**
     * The hall, work and menu groups (5, 6, 7) and the recommendation group always have a footer,
     * and the comment group has one only while comments are loaded.
     */
    @Override
    public boolean hasGroupFooter(int group, int childrenCount) {
        switch (group) {
            case 5:
            case 6:
            case 7:
                return true;
            case 16:
                return !CommonUtil.isCollectionEmpty(comments);
            case 20:
                return true;
        }
        return false;

    }

    /**
     * Pay merchants get the external comment footer view (type 17); non-pay merchants get the
     * shared expand/view-all footer (type 2).
     */
    @Override
    public int getGroupFooterType(int group) {
        switch (group) {
            case 5:
            case 6:
            case 7:
                return 2;
            case 16:
                if (payMerchant) {
                    return 17;
                }
                return 2;
            case 20:
                return 2;
        }
        return 0;
    }

    /**
     * Maps a group type to a row view type. Cases and notes pick single (118, 10) or multiple
     * (119, 11) holders by list size, and recommendations pick by image count per row. Types not
     * listed fall to 0.
     */
    @Override
    public int getItemViewType(int group, int groupPosition, int position) {
        switch (group) {
            case 1:
                return 5;
            case 3:
                return 7;
            case 4:
                return 4;
            case 5:
                return 8;
            case 6:
                return 12;
            case 7:
                return 9;
            case 8:
                // hljHotelCase is not null-checked here because group 8 is only added when it
                // holds a non-empty list.
                return CommonUtil.getCollectionSize(hljHotelCase.getList()) == 1 ? 118 : 119;
            case 10:
                return hotelNote != null && CommonUtil.getCollectionSize(hotelNote.getList()) == 1 ? 10 : 11;
            case 16:
                return 15;
            case 20:
                return getTypeByImage(groupPosition);
            case 24:
                return 24;
            case 26:
                return 26;
            case 28:
                return 28;
        }
        return 0;
    }

    /**
     * A recommended merchant with more than two images uses the three-image layout (21), and
     * otherwise the single layout (20); an index outside the list returns 0, the default view
     * type.
     */
    private int getTypeByImage(int groupPosition) {
        if (!CommonUtil.isCollectionEmpty(merchants) && groupPosition < merchants.size()) {
            if (CommonUtil.getCollectionSize(merchants.get(groupPosition)
                    .getImages()) > 2) {
                return 21;
            }
            return 20;
        }
        return 0;
    }

    /**
     * Negative view types and 14 and 19 are group headers, 2 and 17 are footers, and the rest are
     * rows; any unmapped type falls back to a plain ExtraBaseViewHolder.
     */
    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case -8:
                holder = new ExtraBaseViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.hotel_merchant_hall_group_header_layout___mh, parent, false));
                break;
            case -9:
                holder = new HotelMerchantGroupMenuHeaderViewHolder(parent);
                break;
            case -12:
                holder = new ExtraBaseViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.hotel_merchant_work_group_header_layout___mh, parent, false));
                break;
            case 2:
                holder = new HotelMerchantGroupFooterViewHolder(parent, this);
                break;
            case 4:
                holder = new HotelMerchantHomeEventViewHolder(parent);
                break;
            case 5:
                holder = new HotelMerchantPreferentialViewHolder(parent);
                break;
            case 7:
                holder = new HotelMerchantMemberViewHolder(parent);
                break;
            case 8:
                holder = new HotelMerchantHallViewHolder(parent);
                break;
            case 9:
                holder = new HotelMerchantMenuPhotoViewHolder(parent);
                break;
            case 10:
                holder = new HotelMerchantSingleNoteViewHolder(parent);
                break;
            case 11:
                holder = new HotelMerchantMultipleNoteViewHolder(parent, merchant);
                break;
            case 12:
                holder = new HotelWorkViewHolder(parent);
                break;
            case 15:
                HotelCommentViewHolder commentViewHolder = new HotelCommentViewHolder(parent);
                commentViewHolder.setOnItemClickListener(this);
                holder = commentViewHolder;
                break;
            case 17:
                // Reuses the one externally supplied view, so setCommentFooterView must be called
                // before this footer is first created.
                holder = new ExtraBaseViewHolder(commentFooterView);
                break;
            case 24:
                holder = new HotelShopCommentViewHolder(parent);
                break;
            case 26:
                holder = new ShopChatViewHolder(parent);
                break;
            case 28:
                View mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hotel_shop_merchant_footer___mh, parent, false);
                holder = new ExtraBaseViewHolder(mView);
                break;
            case 14:
                // The empty-click listener is captured when the holder is created, while the
                // filter lambda reads onCommentFilterListener each time it fires, so only the
                // filter listener can be set after the header exists.
                HotelMerchantCommentMarksHeaderViewHolder commentMarksViewHolder = new HotelMerchantCommentMarksHeaderViewHolder(
                        parent);
                commentMarksViewHolder.setPaddingTop(CommonUtil.dp2px(parent.getContext(), 12));
                commentMarksViewHolder.setPaddingBottom(CommonUtil.dp2px(parent.getContext(), 10));
                commentMarksViewHolder.setOnCommentClickListener(onCommentEmptyClickListener);
                commentMarksViewHolder.setOnCommentFilterListener((key, value) -> {
                    if (onCommentFilterListener != null) {
                        onCommentFilterListener.onCommentFilter(key, value);
                    }
                });
                holder = commentMarksViewHolder;
                break;
            case 118:
                holder = new HotelMerchantCaseViewHolder(parent);
                break;
            case 119:
                holder = new HotelMerchantMultipleCaseViewHolder(parent);
                break;
            case 20:
                holder = new HotelFreeSingleViewHolder(parent);
                break;
            case 21:
                holder = new HotelFreeThreeViewHolder(parent);
                break;
            // The recommendation header reuses the hall header layout and overwrites its title
            // with a fixed "nearby popular hotel recommendations" caption.
            case 19:
                View cView = LayoutInflater.from(context)
                        .inflate(R.layout.hotel_merchant_hall_group_header_layout___mh, parent, false);
                TextView tvTitle = cView.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    tvTitle.setText("周边热门酒店推荐");
                }
                holder = new ExtraBaseViewHolder(cView);
                break;
            default:
                holder = new ExtraBaseViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder class rather than on the view type. Each branch reads the list
     * belonging to its group, indexed by groupPosition, the row's position within the group.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int group, int groupPosition, int position) {
        if (holder instanceof HotelMerchantPreferentialViewHolder) {
            HotelMerchantPreferentialViewHolder viewHolder = (HotelMerchantPreferentialViewHolder) holder;
            viewHolder.setEdit(isEdit);
            viewHolder.setView(merchant);
        } else if (holder instanceof HotelMerchantMemberViewHolder) {
            HotelMerchantMemberViewHolder viewHolder = (HotelMerchantMemberViewHolder) holder;
            viewHolder.setMerchant(merchant);
            viewHolder.setView(merchant.getMemberInfo());
        } else if (holder instanceof HotelMerchantHomeEventViewHolder) {
            ((HotelMerchantHomeEventViewHolder) holder).setView(merchant.getMerchantEvent(), groupPosition);
        } else if (holder instanceof HotelMerchantCaseViewHolder) {
            ((HotelMerchantCaseViewHolder) holder).setView(hljHotelCase.getList()
                    .get(0), groupPosition);
        } else if (holder instanceof HotelMerchantMultipleCaseViewHolder) {
            HotelMerchantMultipleCaseViewHolder viewHolder = (HotelMerchantMultipleCaseViewHolder) holder;
            List<HotelCase> caseList = hljHotelCase.getList();
            viewHolder.setRoute(hljHotelCase.getRoute());
            viewHolder.setTotalCount(hotel.getCaseCount());
            viewHolder.setView(caseList, groupPosition);
        } else if (holder instanceof HotelMerchantHallViewHolder) {
            HotelMerchantHallViewHolder hallViewHolder = (HotelMerchantHallViewHolder) holder;
            hallViewHolder.setMerchant(merchant);
            // In edit mode with no halls, getHallCount reports three rows, and each is bound with
            // null as a placeholder.
            if (isEdit && CommonUtil.isCollectionEmpty(hotelHalls)) {
                hallViewHolder.setView(null, groupPosition);
            } else {
                hallViewHolder.setView(hotelHalls.get(groupPosition), groupPosition);
            }
            int hallCount = getHallCount();
            // The bottom space appears only on the last row, and only when all halls fit in three
            // rows. For example, with two halls only row 1 gets it, and with five halls no row
            // does.
            hallViewHolder.showBottomSpace(hallCount <= 3 && groupPosition == hallCount - 1);
        } else if (holder instanceof HotelWorkViewHolder) {
            HotelWorkViewHolder workViewHolder = (HotelWorkViewHolder) holder;
            if (isEdit && CommonUtil.isCollectionEmpty(hotelWorks)) {
                workViewHolder.setView(null, groupPosition);
            } else {
                workViewHolder.setView(hotelWorks.get(groupPosition), groupPosition);
            }
            int workCount = getWorkCount();
            workViewHolder.showBottomSpace(workCount <= 3 && groupPosition == workCount - 1);
        } else if (holder instanceof HotelMerchantMenuPhotoViewHolder) {
            HotelMerchantMenuPhotoViewHolder menuPhotoViewHolder = (HotelMerchantMenuPhotoViewHolder) holder;
            menuPhotoViewHolder.setMerchant(merchant);
            if (isEdit && CommonUtil.isCollectionEmpty(hotelMenus)) {
                menuPhotoViewHolder.setView(null, groupPosition);
            } else {
                menuPhotoViewHolder.setView(hotelMenus.get(groupPosition), groupPosition);
            }
            int menuCount = getMenuCount();
            menuPhotoViewHolder.showBottomSpace(menuCount <= 3 && groupPosition == menuCount - 1);
        } else if (holder instanceof HotelMerchantSingleNoteViewHolder) {
            ((HotelMerchantSingleNoteViewHolder) holder).setView(hotelNote.getList()
                    .get(0), groupPosition);
        } else if (holder instanceof HotelMerchantMultipleNoteViewHolder) {
            HotelMerchantMultipleNoteViewHolder multipleNoteViewHolder = (HotelMerchantMultipleNoteViewHolder) holder;
            if (hotelNote != null && !CommonUtil.isCollectionEmpty(hotelNote.getList())) {
                multipleNoteViewHolder.setTotalCount(hotel.getNoteCount());
                multipleNoteViewHolder.setView(hotelNote.getList(), groupPosition);
            } else {
                multipleNoteViewHolder.setView(null, groupPosition);
            }
        } else if (holder instanceof HotelCommentViewHolder) {
            // The first comment sits 6dp from the marks header when marks exist, and every other
            // comment uses 16dp.
            HotelCommentViewHolder commentViewHolder = (HotelCommentViewHolder) holder;
            if (groupPosition <= 0 && !CommonUtil.isCollectionEmpty(commentMarks)) {
                commentViewHolder.setTop(CommonUtil.dp2px(context, 6));
            } else {
                commentViewHolder.setTop(CommonUtil.dp2px(context, 16));
            }
            // For a non-pay merchant with at most three comments in total, every row except the
            // last hides its bottom space; pay merchants always keep it.
            commentViewHolder.setHideBottomSpace(!payMerchant && commentCount <= 3 && groupPosition != commentCount - 1);
            commentViewHolder.setView(comments.get(groupPosition), groupPosition);
        } else if (holder instanceof HotelFreeSingleViewHolder) {
            HotelFreeSingleViewHolder viewHolder = (HotelFreeSingleViewHolder) holder;
            viewHolder.setView(merchants.get(groupPosition), groupPosition);
            viewHolder.showBottomSpace(groupPosition != merchants.size() - 1);
        } else if (holder instanceof HotelFreeThreeViewHolder) {
            HotelFreeThreeViewHolder threeViewHolder = (HotelFreeThreeViewHolder) holder;
            threeViewHolder.setView(merchants.get(groupPosition), groupPosition);
            threeViewHolder.showBottomSpace(groupPosition != merchants.size() - 1);
        } else if (holder instanceof HotelShopCommentViewHolder) {
            HotelShopCommentViewHolder hotelShopCommentViewHolder = (HotelShopCommentViewHolder) holder;
            hotelShopCommentViewHolder.setShowCommentCount(commentCount);
            hotelShopCommentViewHolder.setView(merchant, groupPosition);
        } else if (holder instanceof ShopChatViewHolder) {
            ShopChatViewHolder viewHolder = (ShopChatViewHolder) holder;
            viewHolder.setMerchant(merchant);
            viewHolder.setView(merchantChatData, groupPosition);
        }
        // The shop footer layout (type 28) has no holder class of its own, so its gift label is
        // shown or hidden here depending on whether the hotel has a reach gift.
        if (getItemViewType(group, groupPosition, position) == 28) {
            TextView tvShopGift = holder.itemView.findViewById(R.id.tv_shop_gift);
            if (tvShopGift != null) {
                if (!CommonUtil.isEmpty(hotel.getReachGift())) {
                    tvShopGift.setVisibility(View.VISIBLE);
                } else {
                    tvShopGift.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the menu header and the comment-marks header need data; the hall, work and
     * recommendation headers are static layouts.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int group, int childrenNum) {
        if (holder instanceof HotelMerchantGroupMenuHeaderViewHolder) {
            HotelMerchantGroupMenuHeaderViewHolder groupHeaderViewHolder = (HotelMerchantGroupMenuHeaderViewHolder) holder;
            groupHeaderViewHolder.setEdit(isEdit);
            groupHeaderViewHolder.setView(hotel.getMoreOrderDis());
        } else if (holder instanceof HotelMerchantCommentMarksHeaderViewHolder) {
            HotelMerchantCommentMarksHeaderViewHolder groupHeaderViewHolder = (HotelMerchantCommentMarksHeaderViewHolder) holder;
            groupHeaderViewHolder.setView(commentMarks);
            groupHeaderViewHolder.setCommentCount(merchant, commentCount);
        }
    }

    /**
     * Builds the footer text for each group and passes it to the holder. The pay-merchant comment
     * footer is not this holder class, so it is skipped, and case 16 binds only for non-pay
     * merchants.
     */
    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupIndex, int childrenNum) {
        if (holder instanceof HotelMerchantGroupFooterViewHolder) {
            HotelMerchantGroupFooterViewHolder viewHolder = (HotelMerchantGroupFooterViewHolder) holder;
            GroupAdapterFooter footer = null;
            switch (groupIndex) {
                case 5:
                    // 场地
                    int hallCount = getHallCount();
                    String text = null;
                    // More than 15 halls shows "view all" with the hotel's total hall count and a
                    // sideways arrow. Four to fifteen toggles between "expand more" with the
                    // hidden count (8 halls gives 5) and "collapse". Three or fewer leaves the
                    // text null.
                    if (hallCount > 15) {
                        text = String.format("查看全部(%s)", hotel.getHallCount());
                    } else if (hallCount > 3) {
                        if (!isHallExpand) {
                            text = String.format("展开更多(%s)", hallCount - 3);
                        } else {
                            text = "收起";
                        }
                    }
                    footer = new GroupAdapterFooter(groupIndex, text);
                    viewHolder.showNormalOrEmpty(hallCount, "商家暂未上传宴会厅信息");
                    if (hallCount > 15) {
                        viewHolder.setHorizontalArrow();
                    } else {
                        viewHolder.setIvArrow(isHallExpand);
                    }
                    // Tags the footer for view tracking with an action name that matches the text
                    // chosen above: show_all, show_more or close.
                    HljVTTagger.buildTagger(viewHolder.getNormalFooter())
                            .tagName(hallCount > 15 ? "show_all" : !isHallExpand ? "show_more" : "close")
                            .addChildDataExtra("comment", "场地")
                            .tag();
                    break;
                // The works footer follows the same thresholds as the hall footer, but uses the
                // hotel's work total for "view all" and adds no tracking tag.
                case 6:
                    // 套餐
                    int workCount = getWorkCount();
                    text = null;
                    if (workCount > 15) {
                        text = String.format("查看全部(%s)", hotel.getWorkCount());
                    } else if (workCount > 3) {
                        if (!isWorkExpand) {
                            text = String.format("展开更多(%s)", workCount - 3);
                        } else {
                            text = "收起";
                        }
                    }
                    footer = new GroupAdapterFooter(groupIndex, text);
                    viewHolder.showNormalOrEmpty(workCount, "商家暂未上传套餐信息");
                    if (workCount > 15) {
                        viewHolder.setHorizontalArrow();
                    } else {
                        viewHolder.setIvArrow(isWorkExpand);
                    }
                    break;
                case 7:
                    // 菜单
                    int menuCount = getMenuCount();
                    text = null;
                    if (menuCount > 15) {
                        text = String.format("查看全部(%s)", hotel.getMenuCount());
                    } else if (menuCount > 3) {
                        if (!isMenuExpand) {
                            text = String.format("展开更多(%s)", menuCount - 3);
                        } else {
                            text = "收起";
                        }
                    }
                    footer = new GroupAdapterFooter(groupIndex, text);
                    viewHolder.showNormalOrEmpty(menuCount, "商家暂未上传菜单信息");
                    if (menuCount > 15) {
                        viewHolder.setHorizontalArrow();
                    } else {
                        viewHolder.setIvArrow(isMenuExpand);
                    }
                    HljVTTagger.buildTagger(viewHolder.getNormalFooter())
                            .tagName(menuCount > 15 ? "show_all" : !isMenuExpand ? "show_more" : "close")
                            .addChildDataExtra("comment", "菜单")
                            .tag();
                    break;
                case 16:
                    //评论
                    if (!payMerchant) {
                        text = null;
                        // Only more than three comments in total gives a "view all (n)" link; with
                        // three or fewer the footer has no text.
                        if (commentCount > 3) {
                            text = String.format("查看全部(%s)", commentCount);
                            viewHolder.setHorizontalArrow();
                        }
                        footer = new GroupAdapterFooter(groupIndex, text);
                        viewHolder.showNormalOrEmpty(commentCount, null);
                    }
                    break;
                // The recommendation footer never has text; the count of 1 passed to
                // showNormalOrEmpty is fixed.
                case 20:
                    footer = new GroupAdapterFooter(groupIndex, null);
                    viewHolder.showNormalOrEmpty(1, null);
                    break;
            }
            viewHolder.setView(footer);
        }
    }

    /**
     * Opens comment details only for customer users; in every other case the click is ignored.
     */
    @Override
    public void onItemClick(int position, Object item) {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (item instanceof ServiceComment) {
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_detail_activity")
                    .withLong("id", ((ServiceComment) item).getId())
                    .withBoolean("is_from_merchant_home", true)
                    .navigation(context);
        }

    }

    /**
     * In edit mode an empty works list counts as three, so three placeholder rows can be edited;
     * otherwise this returns the real size, with 0 for null. getHallCount and getMenuCount apply
     * the same rule.
     */
    private int getWorkCount() {
        int collectionSize = CommonUtil.getCollectionSize(hotelWorks);
        if (isEdit && collectionSize <= 0) {
            return 3;
        }
        return collectionSize;
    }

    private int getHallCount() {
        int collectionSize = CommonUtil.getCollectionSize(hotelHalls);
        if (isEdit && collectionSize <= 0) {
            return 3;
        }
        return collectionSize;
    }

    private int getMenuCount() {
        int collectionSize = CommonUtil.getCollectionSize(hotelMenus);
        if (isEdit && collectionSize <= 0) {
            return 3;
        }
        return collectionSize;
    }

    /**
     * Ignored unless the user is a customer. Groups of three or fewer do nothing, groups over 15
     * open a full list screen, and groups in between switch between three rows and the full count.
     */
    @Override
    public void onFooterClick(GroupAdapterFooter footer) {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        switch (footer.getGroupType()) {
            case 5:
                int hallCount = getHallCount();
                if (hallCount <= 3) {
                    return;
                }
                if (hallCount > 15) {
                    ARouter.getInstance()
                            .build("/app/hotel_hall_list_activity")
                            .withParcelable("merchant", merchant)
                            .navigation(context);
                    return;
                }
                // Reads the flag before flipping it. For example, with 8 halls collapsed the group
                // grows to 8 rows and the flag becomes true, and the next click shrinks it back to
                // 3.
                setGroup(2, 5, isHallExpand ? 3 : hallCount);
                isHallExpand = !isHallExpand;
                break;
            case 6:
                int workCount = getWorkCount();
                if (workCount <= 3) {
                    return;
                }
                if (workCount > 15) {
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_work_list_activity")
                            .withLong("merchant_id", merchant.getId())
                            .navigation(context);
                    return;
                }
                setGroup(4, 6, isWorkExpand ? 3 : workCount);
                isWorkExpand = !isWorkExpand;
                break;
            case 7:
                int menuCount = getMenuCount();
                if (menuCount <= 3) {
                    return;
                }
                if (menuCount > 15) {
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_menu_list_activity")
                            .withLong("merchant_id", merchant.getId())
                            .navigation(context);
                    return;
                }
                setGroup(3, 7, isMenuExpand ? 3 : menuCount);
                isMenuExpand = !isMenuExpand;
                break;
            case 16:
                // Pay merchants already load their comments inline, so only non-pay merchants with
                // more than three comments open the full comment list.
                if (payMerchant || commentCount <= 3) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/service_comment_list_activity")
                        .withLong("merchant_id", merchant.getId())
                        .withLong("merchant_user_id", merchant.getUserId())
                        .withBoolean("is_hotel", true)
                        .navigation(context);
                break;
        }
    }

    /**
     * Header types match the cases in onCreateViewHolder: -8 halls, -12 works, -9 menus, 14
     * comment marks, 19 recommendations.
     */
    @Override
    public int getGroupHeaderType(int group) {
        switch (group) {
            case 5:
                return -8;
            case 6:
                return -12;
            case 7:
                return -9;
            case 16:
                return 14;
            case 20:
                return 19;
        }
        return 0;
    }

    /**
     * Must list the same groups as getGroupHeaderType. Each of these groups gets a header even
     * with zero children, which keeps the comment marks header visible after clearComments.
     */
    @Override
    public boolean hasGroupHeader(int group, int childrenCount) {
        return group == 5 || group == 6 || group == 7 || group == 16 || group == 20;
    }
}
