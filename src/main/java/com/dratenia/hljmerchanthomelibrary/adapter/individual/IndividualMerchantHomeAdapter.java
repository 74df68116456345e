/*
 * Builds the sectioned list for an individual merchant's home page on top of GroupRecyclerAdapter.
 * Each setter stores its data and, when there is something to show, passes a numeric group type
 * (0, 10, 11, 20 up to 160) with a start key and child count to setGroup. The rest of the adapter
 * switches on that type: getItemViewType and the header and footer type methods map it to view
 * types, onCreateViewHolder builds the matching holder, and the bind methods fill it from the
 * stored fields. setMerchant must receive a non-null merchant before the other setters and before
 * binding, since the show checks and several setters dereference it. Header and footer clicks open
 * other screens through ARouter, and only when HljMerchantHome.isCustomer() is true.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantBondSignViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantMemberListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantNoteHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeBestAwardViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseWorkMarkHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsumerProtectionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeGroupWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantConsumerProtection;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGroupMeal;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNoteMark;
import com.dratenia.hljmerchanthomelibrary.model.MerchantQuestion;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.integral.model.OfficialEventInfo;
import com.dratenia.integral.viewholder.MerchantHomeOfficialEventViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the common header and footer click listeners because onCreateViewHolder passes this
 * adapter into CommonGroupHeaderViewHolder and CommonGroupFooterViewHolder, so their clicks arrive
 * in onHeaderClick and onFooterClick below.
 */
public class IndividualMerchantHomeAdapter extends GroupRecyclerAdapter<BaseViewHolder> implements
        CommonGroupFooterViewHolder.GroupFooterClickListener,
        CommonGroupHeaderViewHolder.GroupHeaderClickListener {
    /**
     * Used for dp-to-pixel conversion while binding, to build the official event holder, and as
     * the navigation context for ARouter.
     */
    private Context context;
    private MerchantHomeEventInfo eventInfo;
    private OfficialEventInfo officialEventInfo;
    private MerchantGroupMeal groupMeal;
    private MerchantInfo merchant;
    private MerchantConsumerProtection consumerProtection;
    /**
     * Shown two per row in group 110, so row n binds works 2n and 2n+1.
     */
    private List<MerchantWork> works;
    private List<Work> cases;
    private List<Mark> caseMarks;
    private List<ServiceCommentMark> commentMarks;
    private List<ServiceComment> comments;
    private List<MerchantNoteMark> noteMarks;
    private List<BaseNote> notes;
    private List<McPersonalMerchant> memberList;
    private List<MerchantQuestion> questions;
    private List<MerchantRecommendPosterItem> recommendPosterItems;
    /**
     * Only fills the count in the member group header title; it does not change how many children
     * group 130 has.
     */
    private int memberCount;
    private int workCount;
    /**
     * Group 110 gets a footer only while workCount is above this value, and the footer text shows
     * the difference.
     */
    private int workCountShowMax;
    private int commentCount;
    /**
     * Group 140 gets a footer only while commentCount is above this value; the same test sets the
     * last comment's bottom spacing.
     */
    private int commentCountShowMax;
    private int questionCount;
    /**
     * Wrapped by ExtraBaseViewHolder as the footer of the note group (view type 25), so it must be
     * set before that footer is first created.
     */
    private View footerView;
    /**
     * Handed to the notice, coupon and shop gift holders when they are constructed, so it has to
     * be set before those holders exist to reach them.
     */
    private NoticeClickListener noticeClickListener;
    private ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener;
    private MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
            onCommentEmptyClickListener;
    private IndividualMerchantNoteHeaderViewHolder.OnMerchantNoteFilterListener
            onMerchantNoteFilterListener;
    private OnWorkAndCaseFilterListener onWorkAndCaseFilterListener;

    public IndividualMerchantHomeAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the group types that the caller should treat as having no spacing, or null before
     * any merchant is set. Four-role merchants get a fixed list. Otherwise the else-if chain finds
     * the first visible top section and lists every later top type up to 70, leaving out the first
     * visible one. Type 150 is added in both branches. Example: no gift, award or best award, but
     * bond sign shown gives 30, 40, 50, 60, 70 and 150. Later types are added whether or not their
     * sections are visible.
     */
    public List<Integer> getNoSpaceIndexs() {
        if (merchant == null) {
            return null;
        }

        List<Integer> temp = new ArrayList<>();
        // For four-role merchants the list does not depend on which top sections are visible.
        if (merchant.isFourRoleGroup()) {
            temp.add(10);
            temp.add(11);
            temp.add(20);
            temp.add(30);
            temp.add(40);
            temp.add(50);
            temp.add(60);
            temp.add(70);
            temp.add(150);
            return temp;
        }

        // The official event group (type 0) comes before award (10), so when the gift is shown the
        // list starts at 10. The showBondSign branch can only match for four-role merchants, and
        // those have already returned above.
        if (officialEventInfo != null && officialEventInfo.isShowGift()) {
            temp.add(10);
            temp.add(11);
            temp.add(20);
            temp.add(30);
            temp.add(40);
            temp.add(50);
            temp.add(60);
            temp.add(70);
        } else if (showAward()) {
            temp.add(11);
            temp.add(20);
            temp.add(30);
            temp.add(40);
            temp.add(50);
            temp.add(60);
            temp.add(70);
        } else if (showBestAward()) {
            temp.add(20);
            temp.add(30);
            temp.add(40);
            temp.add(50);
            temp.add(60);
            temp.add(70);
        } else if (showBondSign()) {
            temp.add(30);
            temp.add(40);
            temp.add(50);
            temp.add(60);
            temp.add(70);
        } else if (showNotice()) {
            temp.add(40);
            temp.add(50);
            temp.add(60);
            temp.add(70);
        } else if (showCoupons()) {
            temp.add(50);
            temp.add(60);
            temp.add(70);
        } else if (showConsult()) {
            temp.add(60);
            temp.add(70);
        } else if (showShopGift()) {
            temp.add(70);
        }
        // Added on every non-null path, whichever top section is first.
        temp.add(150);
        return temp;
    }

    /**
     * Registers the merchant-driven top sections, types 10 to 60, each with one child and only
     * when its show check passes. A section whose check fails is not passed to setGroup here.
     * Consumer protection (70) is not handled here because its data comes through
     * setConsumerProtection.
     */
    public void setMerchant(MerchantInfo merchant) {
        // A null argument keeps the merchant that was set before instead of clearing it.
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;

        int type = 10;
        int start = 10;
        // The types match getItemViewType: 10 award, 11 best award, 20 bond sign, 30 notice, 40
        // coupons, 50 consult, 60 shop gift.
        if (showAward()) {
            setGroup(type, start, 1);
        }

        type = 11;
        start = 11;
        if (showBestAward()) {
            setGroup(type, start, 1);
        }

        type = 20;
        start = 20;
        if (showBondSign()) {
            setGroup(type, start, 1);
        }

        type = 30;
        start = 30;
        if (showNotice()) {
            setGroup(type, start, 1);
        }

        type = 40;
        start = 40;
        if (showCoupons()) {
            setGroup(type, start, 1);
        }

        type = 50;
        start = 50;
        if (showConsult()) {
            setGroup(type, start, 1);
        }

        type = 60;
        start = 60;
        if (showShopGift()) {
            setGroup(type, start, 1);
        }
    }

    /**
     * Sets group 60 to one child without checking showShopGift, so the shop gift row is added even
     * when the merchant has no shop gift text.
     */
    public void refreshShopGift() {
        int type = 60;
        int start = 60;
        setGroup(type, start, 1);
    }

    private boolean showAward() {
        return merchant.getMerchantAchievement() != null;
    }

    private boolean showBestAward() {
        return merchant.getBestBusinessAward() != null;
    }

    /**
     * Needs a four-role merchant plus at least one of the three flags, so bond sign never shows
     * for other merchants.
     */
    private boolean showBondSign() {
        return merchant.isFourRoleGroup() && (merchant.isBondSign() || merchant
                .isChargeBack() || merchant.isMerchantPromise());
    }

    private boolean showNotice() {
        return !TextUtils.isEmpty(merchant.getNoticeStr());
    }

    private boolean showCoupons() {
        return !CommonUtil.isCollectionEmpty(merchant.getCoupons());
    }

    private boolean showConsult() {
        return !TextUtils.isEmpty(merchant.getConsult());
    }

    private boolean showShopGift() {
        return !TextUtils.isEmpty(merchant.getShopGift());
    }

    /**
     * Stores the data first so that showConsumerProtection, and the bottom-line checks of the
     * sections above it, see the new value. Group 70 is set only when the data is non-null.
     */
    public void setConsumerProtection(MerchantConsumerProtection consumerProtection) {
        this.consumerProtection = consumerProtection;
        int type = 70;
        int start = 70;
        if (showConsumerProtection()) {
            setGroup(type, start, 1);
        }
    }

    private boolean showConsumerProtection() {
        return consumerProtection != null;
    }

    /**
     * Re-sets the coupon group (40) to one child without checking showCoupons.
     */
    public void refreshCoupon() {
        setGroup(40, 40, 1);
    }

    /**
     * The official event group (0) is set only when the info is non-null and isShowGift is true.
     * The stored value also changes the result of getNoSpaceIndexs.
     */
    public void setOfficialEventInfo(OfficialEventInfo officialEventInfo) {
        this.officialEventInfo = officialEventInfo;
        if (officialEventInfo != null && officialEventInfo.isShowGift()) {
            setGroup(0, 0, 1);
        }
    }

    public OfficialEventInfo getOfficialEventInfo() {
        return officialEventInfo;
    }


    /**
     * The event group (80) is set only for an event with a positive id; a null or zero-id event is
     * stored but adds no group.
     */
    public void setEventInfo(MerchantHomeEventInfo eventInfo) {
        this.eventInfo = eventInfo;
        if (eventInfo != null && eventInfo.getId() > 0) {
            setGroup(80, 80, 1);
        }
    }

    /**
     * Calls merchant.isFourRoleGroup() directly, so setMerchant must have run with a non-null
     * merchant first. For other merchants the items are ignored and not stored. Each poster item
     * becomes its own child of group 90.
     */
    public void setRecommendPosterItems(List<MerchantRecommendPosterItem> recommendPosterItems) {
        if (!merchant.isFourRoleGroup()) {
            return;
        }

        this.recommendPosterItems = recommendPosterItems;
        // getCollectionSize returns 0 for an empty list here, so group 90 is set only when there
        // is at least one item.
        int size = CommonUtil.getCollectionSize(recommendPosterItems);
        if (size > 0) {
            setGroup(90, 90, size);
        }
    }

    /**
     * Same precondition as setRecommendPosterItems: needs a merchant already set and is ignored
     * for merchants that are not four-role. Group 100 is set only when the meal has a positive id.
     */
    public void setGroupMeal(MerchantGroupMeal groupMeal) {
        if (!merchant.isFourRoleGroup()) {
            return;
        }

        this.groupMeal = groupMeal;
        if (groupMeal != null && groupMeal.getId() > 0) {
            setGroup(100, 100, 1);
        }
    }

    /**
     * Call this before works are bound or the footer is checked, because hasGroupFooter and the
     * footer text for group 110 read both values.
     */
    public void setWorkCount(int workCount, int workCountShowMax) {
        this.workCount = workCount;
        this.workCountShowMax = workCountShowMax;
    }

    /**
     * Group 110 gets one child per row of two works. An empty or null list is stored but does not
     * call setGroup.
     */
    public void setWorks(List<MerchantWork> works) {
        this.works = works;
        if (!CommonUtil.isCollectionEmpty(works)) {
            // Rounds up, so an odd count gives a last row holding one work. Example: 5 works give
            // (5 + 1) / 2 = 3 rows, and row 2 shows only work 4.
            setGroup(110, 110, (works.size() + 1) / 2);
        }
    }

    /**
     * Stored only; MerchantHomeCaseWorkMarkHeaderViewHolder reads it when the group 120 header is
     * bound.
     */
    public void setCaseMarks(List<Mark> caseMarks) {
        this.caseMarks = caseMarks;
    }

    /**
     * The whole case list goes into a single child of group 120, which
     * MerchantHomeCaseListViewHolder binds as one view.
     */
    public void setCases(List<Work> cases) {
        this.cases = cases;
        if (!CommonUtil.isCollectionEmpty(cases)) {
            setGroup(120, 120, 1);
        }
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Same precondition and four-role filter as setGroupMeal. The whole member list is shown in
     * one child of group 130.
     */
    public void setMemberList(List<McPersonalMerchant> memberList) {
        if (!merchant.isFourRoleGroup()) {
            return;
        }

        this.memberList = memberList;
        if (!CommonUtil.isCollectionEmpty(memberList)) {
            setGroup(130, 130, 1);
        }
    }


    /**
     * Used by the comment footer check, the last comment's spacing, and the comment header's
     * count.
     */
    public void setCommentCount(int commentCount, int commentCountShowMax) {
        this.commentCount = commentCount;
        this.commentCountShowMax = commentCountShowMax;
    }

    public void setCommentMarks(List<ServiceCommentMark> commentMarks) {
        this.commentMarks = commentMarks;
    }

    /**
     * setGroup is called even for a null or empty list, with a child count of 0, so group 140 can
     * exist with only its header.
     */
    public void setComments(List<ServiceComment> comments) {
        this.comments = comments;
        setGroup(140, 140, CommonUtil.getCollectionSize(comments));
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Always one child: getItemViewType picks the question view when the list has items and the
     * empty-state view when it is null or empty.
     */
    public void setQuestions(List<MerchantQuestion> questions) {
        this.questions = questions;
        setGroup(150, 150, 1);
    }

    public void setNoteMarks(List<MerchantNoteMark> noteMarks) {
        this.noteMarks = noteMarks;
    }

    /**
     * Each note is its own child of group 160. A null or empty list is stored without calling
     * setGroup.
     */
    public void setNotes(List<BaseNote> notes) {
        this.notes = notes;
        if (!CommonUtil.isCollectionEmpty(notes)) {
            int groupType = 160;
            int start = 160;
            setGroup(groupType, start, notes.size());
        }
    }

    /**
     * Appends a loaded page to the note list, creating the list if none exists yet, then tells the
     * group about only the new children.
     */
    public void addNotes(List<BaseNote> list) {
        if (notes == null) {
            notes = new ArrayList<>();
        }
        notes.addAll(list);

        int groupType = 160;
        int start = 160;
        // Passes the size of the appended page, not the new total, so existing note children keep
        // their positions. Example: 10 notes plus a page of 6 adds 6 children, numbered 10 to 15.
        addGroupChild(groupType, start, CommonUtil.getCollectionSize(list));
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setNoticeClickListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    /**
     * Each of these listener setters only stores the reference; it is read when the matching
     * holder is created, so a listener set later does not reach holders that already exist.
     */
    public void setOnCommentFilterListener(ServiceCommentMarksViewHolder.OnCommentFilterListener
            onCommentFilterListener) {
        this.onCommentFilterListener = onCommentFilterListener;
    }

    public void setOnCommentEmptyClickListener(
            MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
                    onCommentEmptyClickListener) {
        this.onCommentEmptyClickListener = onCommentEmptyClickListener;
    }

    public void setOnMerchantNoteFilterListener(
            IndividualMerchantNoteHeaderViewHolder.OnMerchantNoteFilterListener
                    onMerchantNoteFilterListener) {
        this.onMerchantNoteFilterListener = onMerchantNoteFilterListener;
    }

    public void setOnWorkAndCaseFilterListener(
            OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }

    /**
     * Only the list groups from 110 to 160 get a header; the single-row top sections above them
     * have none.
     */
    @Override
    public boolean hasGroupHeader(int type, int position) {
        switch (type) {
            case 110:
            case 120:
            case 130:
            case 140:
            case 150:
            case 160:
                return true;
            default:
                return false;
        }
    }

    /**
     * Works and comments show a "more" footer only when the total is above the shown maximum.
     * Notes always end with the external footerView.
     */
    @Override
    public boolean hasGroupFooter(int type, int position) {
        switch (type) {
            case 110:
                return workCount > workCountShowMax;
            case 140:
                return commentCount > commentCountShowMax;
            case 160:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps a group type to a view type. The top sections map to fixed view types: best award (11)
     * uses -3, and view types 1, 2, 16, 19, 23 and 25 are kept for headers and footers. Poster and
     * question groups choose their view type per child.
     */
    @Override
    public int getItemViewType(int type, int position, int start) {
        switch (type) {
            case 0:
                return 0;
            case 10:
                return 3;
            case 11:
                return -3;
            case 20:
                return 4;
            case 30:
                return 5;
            case 40:
                return 6;
            case 50:
                return 7;
            case 60:
                return 8;
            case 70:
                return 9;
            case 80:
                return 10;
            // showType 1 gives view type 11 and showType 2 gives 12. Any other showType, or a null
            // or empty list, gives 13. onCreateViewHolder passes 1, 2 or 3 to the poster holder to
            // match.
            case 90:
                if (!CommonUtil.isCollectionEmpty(recommendPosterItems)) {
                    MerchantRecommendPosterItem recommendPosterItem =
                            recommendPosterItems.get(position);
                    switch (recommendPosterItem.getShowType()) {
                        case 1:
                            return 11;
                        case 2:
                            return 12;
                        default:
                            return 13;
                    }
                }
                return 13;
            case 100:
                return 14;
            case 110:
                return 15;
            case 120:
                return 17;
            case 130:
                return 18;
            case 140:
                return 20;
            case 150:
                // Gives 22, the empty-state holder, for a null or empty question list, and 21
                // otherwise.
                return CommonUtil.isCollectionEmpty(questions) ? 22 : 21;
            case 160:
                return 24;
            default:
                return 0;
        }
    }

    /**
     * With a StaggeredGridLayoutManager, every holder except a note item is set to span the full
     * width, so only notes are laid out in columns.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IndividualMerchantNoteViewHolder) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sLayoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            sLayoutParams.setFullSpan(true);
        }
    }

    /**
     * Builds the holder for each view type produced by getItemViewType, getGroupHeaderType and
     * getGroupFooterType. Listeners, merchant and footerView are read here at creation time, so
     * they must be set before the first layout that needs them.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -3:
                return new MerchantHomeBestAwardViewHolder(parent);
            case 0:
                return MerchantHomeOfficialEventViewHolder.newInstance(context);
            case 1:
                return new CommonGroupHeaderViewHolder(parent, this);
            case 2:
                return new CommonGroupFooterViewHolder(parent, this);
            case 3:
                return new MerchantHomeAwardViewHolder(parent);
            case 4:
                return new IndividualMerchantBondSignViewHolder(parent, false);
            case 5:
                return new MerchantHomeNoticeViewHolder(parent, noticeClickListener);
            case 6:
                return new MerchantHomeCouponLayoutViewHolder(parent, noticeClickListener);
            case 7:
                return new MerchantHomeConsultViewHolder(parent);
            case 8:
                return new MerchantHomeShopGiftViewHolder(parent, noticeClickListener);
            case 9:
                return new MerchantHomeConsumerProtectionViewHolder(parent);
            case 10:
                return new MerchantHomeEventViewHolder(parent);
            case 11:
                return new MerchantRecommendPosterViewHolder(parent, 1, merchant);
            case 12:
                return new MerchantRecommendPosterViewHolder(parent, 2, merchant);
            case 13:
                return new MerchantRecommendPosterViewHolder(parent, 3, merchant);
            case 14:
                return new MerchantHomeGroupWorkViewHolder(parent);
            case 15:
                return new IndividualMerchantWorkViewHolder(parent);
            case 16:
                // Header for the case group (120): its filter marks are limited to one line and
                // report selections to onWorkAndCaseFilterListener.
                MerchantHomeCaseWorkMarkHeaderViewHolder caseMarkHeaderViewHolder =
                        new MerchantHomeCaseWorkMarkHeaderViewHolder(parent, 2);
                caseMarkHeaderViewHolder.setMaxLineCount(1);
                caseMarkHeaderViewHolder.setOnWorkAndCaseFilterListener(onWorkAndCaseFilterListener);
                return caseMarkHeaderViewHolder;
            case 17:
                return new MerchantHomeCaseListViewHolder(parent, merchant, false);
            case 18:
                return new IndividualMerchantMemberListViewHolder(parent);
            case 19:
                // Header for the comment group (140): marks are limited to two lines, cannot be
                // checked, and show no arrow. Spacing is 12dp on top and none at the bottom.
                MerchantHomeCommentMarksHeaderViewHolder commentMarksHeaderViewHolder =
                        new MerchantHomeCommentMarksHeaderViewHolder(parent);
                commentMarksHeaderViewHolder.setMaxLineCount(2);
                commentMarksHeaderViewHolder.setCanCheck(false);
                commentMarksHeaderViewHolder.setCanShowArrowIcon(false);
                commentMarksHeaderViewHolder.setPaddingTop(CommonUtil.dp2px(getContext(), 12));
                commentMarksHeaderViewHolder.setPaddingBottom(CommonUtil.dp2px(getContext(), 0));
                commentMarksHeaderViewHolder.setOnCommentFilterListener(onCommentFilterListener);
                commentMarksHeaderViewHolder.setOnCommentClickListener
                        (onCommentEmptyClickListener);
                return commentMarksHeaderViewHolder;
            case 20:
                return new IndividualMerchantCommentViewHolder(parent);
            case 21:
                return new MerchantHomeQuestionViewHolder(parent, merchant);
            case 22:
                return new MerchantHomeQuestionEmptyViewHolder(parent, merchant);
            case 23:
                return new IndividualMerchantNoteHeaderViewHolder(parent,
                        onMerchantNoteFilterListener);
            case 24:
                return new IndividualMerchantNoteViewHolder(parent);
            // Wraps the footerView given by the caller; if none was set, the holder is built
            // around null.
            case 25:
                return new ExtraBaseViewHolder(footerView);
            // A view type not listed above has no holder here.
            default:
                return null;
        }
    }

    /**
     * Fills a child holder by testing its class rather than its group type. The top sections draw
     * a bottom line only when some later top section is visible. Example: if award and notice are
     * the only visible ones, award shows the line (showNotice is true) and notice does not.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int type, int position, int start) {
        if (holder instanceof MerchantHomeOfficialEventViewHolder) {
            ((MerchantHomeOfficialEventViewHolder) holder).setView(officialEventInfo);
        } else if (holder instanceof MerchantHomeAwardViewHolder) {
            MerchantHomeAwardViewHolder viewHolder = (MerchantHomeAwardViewHolder) holder;
            viewHolder.setView(merchant.getMerchantAchievement());
            // Each checked section lies below award in the order 11, 20, 30, 40, 50, 60, 70. Each
            // later branch drops the sections above itself from this check.
            viewHolder.setShowBottomLine(showBestAward() || showBondSign() || showNotice() ||
                    showCoupons() || showConsult() || showShopGift() || showConsumerProtection());
        } else if (holder instanceof MerchantHomeBestAwardViewHolder) {
            MerchantHomeBestAwardViewHolder viewHolder =
                    (MerchantHomeBestAwardViewHolder) holder;
            viewHolder.setView(merchant.getBestBusinessAward());
            viewHolder.setShowBottomLine(showBondSign() ||
                    showNotice() || showCoupons() || showConsult() || showShopGift() ||
                    showConsumerProtection());
        } else if (holder instanceof IndividualMerchantBondSignViewHolder) {
            IndividualMerchantBondSignViewHolder viewHolder =
                    (IndividualMerchantBondSignViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showNotice() || showCoupons() ||
                    showConsult() || showShopGift() || showConsumerProtection());
        } else if (holder instanceof MerchantHomeNoticeViewHolder) {
            MerchantHomeNoticeViewHolder viewHolder = (MerchantHomeNoticeViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showCoupons() || showConsult() ||
                    showShopGift() || showConsumerProtection());
        } else if (holder instanceof MerchantHomeCouponLayoutViewHolder) {
            MerchantHomeCouponLayoutViewHolder viewHolder =
                    (MerchantHomeCouponLayoutViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showConsult() || showShopGift() ||
                    showConsumerProtection());
        } else if (holder instanceof MerchantHomeConsultViewHolder) {
            MerchantHomeConsultViewHolder viewHolder = (MerchantHomeConsultViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showShopGift() || showConsumerProtection());
        } else if (holder instanceof MerchantHomeShopGiftViewHolder) {
            MerchantHomeShopGiftViewHolder viewHolder = (MerchantHomeShopGiftViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showConsumerProtection());
        } else if (holder instanceof MerchantHomeConsumerProtectionViewHolder) {
            ((MerchantHomeConsumerProtectionViewHolder) holder).setView(consumerProtection);
        } else if (holder instanceof MerchantHomeEventViewHolder) {
            ((MerchantHomeEventViewHolder) holder).setView(eventInfo);
        } else if (holder instanceof MerchantRecommendPosterViewHolder) {
            // Besides the item, the holder receives how many images come before it, computed by
            // getRecommendPosterStartPosition.
            MerchantRecommendPosterViewHolder viewHolder = (MerchantRecommendPosterViewHolder) holder;
            viewHolder.setView(recommendPosterItems.get(position),
                    getRecommendPosterStartPosition(position));
            // Gives 20dp of top spacing to the first poster and 12dp of bottom spacing to the
            // last; a single poster gets both.
            viewHolder.setTop(CommonUtil.dp2px(getContext(), position == 0 ? 20 : 0));
            viewHolder.setBottom(
                    CommonUtil.dp2px(getContext(), position == recommendPosterItems.size() - 1 ? 12 : 0));
        } else if (holder instanceof MerchantHomeGroupWorkViewHolder) {
            MerchantHomeGroupWorkViewHolder viewHolder = (MerchantHomeGroupWorkViewHolder) holder;
            viewHolder.setView(groupMeal);
        } else if (holder instanceof IndividualMerchantWorkViewHolder) {
            IndividualMerchantWorkViewHolder viewHolder = (IndividualMerchantWorkViewHolder) holder;
            List<MerchantWork> list = new ArrayList<>();
            // Row n binds works 2n and 2n+1 when the second exists, and gets 2n as its starting
            // index. Example: with 5 works, row 2 gets only work 4, with start index 4.
            list.add(works.get(position * 2));
            if (position * 2 + 1 < works.size()) {
                list.add(works.get(position * 2 + 1));
            }
            viewHolder.setView(list, position * 2);
        } else if (holder instanceof MerchantHomeCaseListViewHolder) {
            MerchantHomeCaseListViewHolder viewHolder = (MerchantHomeCaseListViewHolder) holder;
            viewHolder.setView(cases);
        } else if (holder instanceof IndividualMerchantMemberListViewHolder) {
            IndividualMerchantMemberListViewHolder viewHolder =
                    (IndividualMerchantMemberListViewHolder) holder;
            viewHolder.setMerchant(merchant);
            viewHolder.setView(memberList);
        } else if (holder instanceof MerchantHomeQuestionViewHolder) {
            MerchantHomeQuestionViewHolder viewHolder = (MerchantHomeQuestionViewHolder) holder;
            viewHolder.setView(questions, position);
        } else if (holder instanceof IndividualMerchantCommentViewHolder) {
            IndividualMerchantCommentViewHolder viewHolder =
                    (IndividualMerchantCommentViewHolder) holder;
            viewHolder.setView(comments.get(position), position);
            // The last comment gets 20dp at the bottom only when no "more" footer follows it,
            // using the same test as hasGroupFooter; other comments get 4dp.
            if (position == comments.size() - 1 && commentCount <= commentCountShowMax) {
                viewHolder.setBottom(CommonUtil.dp2px(getContext(), 20));
            } else {
                viewHolder.setBottom(CommonUtil.dp2px(getContext(), 4));
            }

        } else if (holder instanceof IndividualMerchantNoteViewHolder) {
            IndividualMerchantNoteViewHolder viewHolder = (IndividualMerchantNoteViewHolder) holder;
            viewHolder.setView(notes.get(position), position);
        }
    }

    /**
     * Counts images in the poster items before position: a double-image item counts 2, and any
     * other item, including null, counts 1. Example: items [double, single, double] at position 2
     * give 2 + 1 = 3.
     */
    private int getRecommendPosterStartPosition(int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            MerchantRecommendPosterItem item = recommendPosterItems.get(i);
            if (item != null && item.isDoubleImage()) {
                count += 2;
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Common headers are set up by group type: works (110) get a plain title, members (130) a
     * title and label chosen by the merchant's property, and questions (150) a title with a top
     * divider. Other common header types get no header object.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int type, int position) {
        if (holder instanceof CommonGroupHeaderViewHolder) {
            GroupAdapterHeader header = null;
            switch (type) {
                case 110:
                    header = new GroupAdapterHeader(type, "精选套餐", 16, 16, 16, 12);
                    break;
                case 130:
                    String title;
                    String content;
                    // The property checks run in order: wedding photo, then wedding shooting, then
                    // MC. Any other property falls to the last branch, and each title includes
                    // memberCount.
                    if (BaseProperty.isWeddingPhoto(merchant.getPropertyId())) {
                        title = String.format("全部%s位摄影师", memberCount);
                        content = "摄影师";
                    } else if (BaseProperty.isWeddingShooting(merchant.getPropertyId())) {
                        title = String.format("全部%s位摄像师", memberCount);
                        content = "摄像师";
                    } else if (BaseProperty.isMc(merchant.getPropertyId())) {
                        title = String.format("全部%s位主持人", memberCount);
                        content = "主持人";
                    } else {
                        title = String.format("全部%s位跟妆师", memberCount);
                        content = "跟妆师";
                    }
                    header = new GroupAdapterHeader(type, content, title, true, 16, 16, 16, 12,
                            false);
                    break;
                // The count is added to the title, and the header's flag set to true, only when
                // questionCount is above 0; for 0 the plain title is shown with the flag false.
                case 150:
                    header = new GroupAdapterHeader(type,
                            questionCount > 0 ?
                                    "问大家（" + String.format("%s", questionCount) + "）" :
                                    "问大家", null, questionCount > 0, 16, 16, 16, 12, false);
                    header.setTopDivider(true);
                    break;
            }
            if (header != null) {
                ((CommonGroupHeaderViewHolder) holder).setView(header);
            }
        } else if (holder instanceof MerchantHomeCaseWorkMarkHeaderViewHolder) {
            // Bound with a fixed title and the stored case marks; a null caseMarks is passed
            // through as it is.
            MerchantHomeCaseWorkMarkHeaderViewHolder viewHolder =
                    (MerchantHomeCaseWorkMarkHeaderViewHolder) holder;
            viewHolder.setTitleAndCount("商家作品");
            viewHolder.setView(caseMarks);
        } else if (holder instanceof MerchantHomeCommentMarksHeaderViewHolder) {
            MerchantHomeCommentMarksHeaderViewHolder viewHolder =
                    (MerchantHomeCommentMarksHeaderViewHolder) holder;
            viewHolder.setView(commentMarks);
            viewHolder.setCommentCount(merchant, commentCount);
        } else if (holder instanceof IndividualMerchantNoteHeaderViewHolder) {
            IndividualMerchantNoteHeaderViewHolder viewHolder =
                    (IndividualMerchantNoteHeaderViewHolder) holder;
            viewHolder.setView(noteMarks);
        }
    }

    /**
     * Sets up the common footer for works and comments. The note group footer is the external view
     * and needs no binding here.
     */
    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int type, int position) {
        if (holder instanceof CommonGroupFooterViewHolder) {
            GroupAdapterFooter footer = null;
            switch (type) {
                case 110:
                    // Shows how many works are hidden. Example: workCount 12 with workCountShowMax
                    // 4 gives 8.
                    footer = new GroupAdapterFooter(type,
                            String.format("查看更多%s个套餐", workCount - workCountShowMax),
                            true, true);
                    break;
                case 140:
                    footer = new GroupAdapterFooter(type, "更多评价", true, false);
                    break;
            }
            if (footer != null) {
                ((CommonGroupFooterViewHolder) holder).setView(footer);
            }
        }
    }

    /**
     * Opens the question list for group 150 and the member list for group 130, passing the
     * merchant id, and the property id for members. Other header clicks do nothing.
     */
    @Override
    public void onHeaderClick(GroupAdapterHeader header) {
        // Header clicks do nothing unless HljMerchantHome.isCustomer() returns true.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        int type = header.getGroupType();
        switch (type) {
            case 150:
                ARouter.getInstance()
                        .build("/question_answer_lib/ask_question_list_activity")
                        .withLong("merchant_id", merchant.getId())
                        .navigation(getContext());
                break;
            case 130:
                ARouter.getInstance()
                        .build("/mc/makeup_artist_activity")
                        .withLong("group_id", merchant.getId())
                        .withLong("property_id",
                                merchant.getPropertyId())
                        .navigation(getContext());
                break;
        }
    }

    /**
     * Routes by group type, with the same isCustomer check as onHeaderClick. Works open the work
     * list, and comments open the comment list with both the merchant id and the merchant user id.
     */
    @Override
    public void onFooterClick(GroupAdapterFooter footer) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        int type = footer.getGroupType();
        switch (type) {
            case 110:
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_work_list_activity")
                        .withLong("id", merchant.getId())
                        .navigation(getContext());
                break;
            case 120:
                ARouter.getInstance()
                        .build("/app/merchant_case_list_activity")
                        .withLong("id", merchant.getId())
                        .navigation(getContext());
                break;
            case 140:
                ARouter.getInstance()
                        .build("/merchant_lib/service_comment_list_activity")
                        .withLong("merchant_id", merchant.getId())
                        .withLong("merchant_user_id", merchant.getUserId())
                        .navigation(getContext());
                break;
        }
    }

    /**
     * Works, members and questions share the common header (1). Cases, comments and notes use
     * their own mark or filter headers (16, 19, 23). Any other type also falls back to 1.
     */
    @Override
    public int getGroupHeaderType(int type) {
        switch (type) {
            case 110:
            case 130:
            case 150:
                return 1;
            case 120:
                return 16;
            case 140:
                return 19;
            case 160:
                return 23;
            default:
                return 1;
        }
    }

    /**
     * The note group uses the external footerView (25); every other group with a footer uses the
     * common footer (2).
     */
    @Override
    public int getGroupFooterType(int type) {
        switch (type) {
            case 160:
                return 25;
        }
        return 2;
    }
}
