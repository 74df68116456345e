/*
 * Builds a grouped merchant detail screen as a sectioned RecyclerView, where each numeric group
 * type (10 poster, 20 star cases, 30 paired cases, 40 works, 50 video or live, 60 to 110
 * honor/award/coupon/notice/consult/gift strip, 120 to 160 event, posters, planners, note,
 * questions, 170 comments) maps to one or more view types that pick the view holder. Callers first
 * call setMerchantDetail, which resets all groups and stores the merchant, then setOthersGroup and
 * the list setters, each of which registers its group with a child count. Binding reads the stored
 * merchant data back by group and sub-position. Comment and case filter selections are recorded in
 * this adapter and forwarded to listeners, which are expected to call setComments or
 * setMerchantCases with the new data.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.MerchantHomePlannerListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailStarCaseListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeBestAwardViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseMarkHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeHonorViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeInfoLiveViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeNoteHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomePlanCaseDoubleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.PlanCase;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljnotelibrary.views.activities.MerchantNoteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own header and footer click listener, so common group headers and footers route
 * clicks back into onHeaderClick and onFooterClick below.
 */
public class TopWeddingMerchantDetailAdapter extends GroupRecyclerAdapter<BaseViewHolder>
        implements CommonGroupFooterViewHolder.GroupFooterClickListener,
        CommonGroupHeaderViewHolder.GroupHeaderClickListener {

    /**
     * Used for colors, dp conversion and starting activities while binding and handling clicks.
     */
    private Context context;
    /**
     * Taken from merchantDetail in setMerchantDetail; most binding and the show* checks
     * dereference it without a null check, so groups must not be bound before it is set.
     */
    private MerchantInfo merchant;
    private MerchantDetail merchantDetail;
    private List<TopWeddingStarCase> topWeddingStarCases;
    /**
     * Rows of at most two works built by setMerchantCases; group 30 has one child per row, not per
     * work.
     */
    private List<PlanCase> merchantCases;
    private List<MerchantWork> merchantWorks;
    /**
     * Full loaded comment list; only the first showCommentCount entries are exposed as children of
     * group 170.
     */
    private List<ServiceComment> comments;
    /**
     * Zero until a comment mark is chosen in the comment header; while zero, setComments also
     * refreshes the total commentCount.
     */
    private long currCommentMarkId;
    /**
     * Case mark currently selected in the case header; lazily set to the first mark's id when the
     * header is first bound.
     */
    private long currCaseMarkId;
    /**
     * May be null; when present, each comment view holder is registered as its observer on
     * creation.
     */
    private Lifecycle lifecycle;
    private List<ServiceCommentMark> commentMarks;
    private List<Mark> merchantCaseMarks;
    private NoticeClickListener noticeClickListener;
    private OnItemClickListener onItemClickListener;
    private ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener;
    private MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
            onCommentEmptyClickListener;
    private OnWorkAndCaseFilterListener onWorkAndCaseFilterListener;
    /**
     * Reused as the comment group footer for view type 27, so it must be set before a non-empty
     * comment group is laid out.
     */
    private View commentFooterView;
    /**
     * Number of comments currently exposed as children of group 170, at most comments.size().
     */
    private int showCommentCount;
    /**
     * Total count from the unfiltered comment response, shown in the comment group header.
     */
    private int commentCount;

    public TopWeddingMerchantDetailAdapter(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    /**
     * Returns group types for the caller to treat specially, or null before both detail and
     * merchant exist. Groups 10, 20, 30 and 170 are always listed. In the honor-to-consult chain
     * (60, 70, 71, 80, 90, 100) the first present group is left out and every group after it up to
     * 110 is added; for example with no honor but an award present the result is 10, 20, 30, 71,
     * 80, 90, 100, 110, 170.
     */
    public List<Integer> getNoSpaceIndexs() {
        if (merchantDetail == null || merchant == null) {
            return null;
        }
        List<Integer> indes = new ArrayList<>();
        indes.add(10);
        indes.add(20);
        indes.add(30);
        if (showHonor()) {
            indes.add(70);
            indes.add(71);
            indes.add(80);
            indes.add(90);
            indes.add(100);
            indes.add(110);
        } else if (showAward()) {
            indes.add(71);
            indes.add(80);
            indes.add(90);
            indes.add(100);
            indes.add(110);
        } else if (showBestAward()) {
            indes.add(80);
            indes.add(90);
            indes.add(100);
            indes.add(110);
        } else if (showCoupons()) {
            indes.add(90);
            indes.add(100);
            indes.add(110);
        } else if (showNotice()) {
            indes.add(100);
            indes.add(110);
        } else if (showConsult()) {
            indes.add(110);
        }
        indes.add(170);
        return indes;
    }

    /**
     * Groups are reset before the null check, so passing null clears every group; other setters
     * must be called again after this.
     */
    public void setMerchantDetail(MerchantDetail merchantDetail) {
        resetGroup();
        if (merchantDetail == null) {
            return;
        }
        this.merchantDetail = merchantDetail;
        merchant = merchantDetail.getMerchant();
        // The poster group is registered only when a poster exists; later groups are added by
        // setOthersGroup and the list setters.
        if (merchant.getTopWeddingPoster() != null) {
            setGroup(10, 10, 1);
        }
    }

    /**
     * Registers the single-child info groups from 50 to 160 based on the stored detail; it does
     * nothing until setMerchantDetail has stored a detail.
     */
    public void setOthersGroup() {
        if (merchantDetail == null || merchant == null) {
            return;
        }
        MerchantInfo info = merchant;
        // Group 50 appears when there is a live with a positive id, a video with a non-empty path,
        // or any of the merchant's guarantee flags or tags; getItemViewType later picks live over
        // video.
        if ((merchantDetail.getLive() != null && merchantDetail.getLive()
                .getId() > 0) || (merchantDetail.getMerchantVideo() != null && !TextUtils.isEmpty(
                merchantDetail.getMerchantVideo()
                        .getVideoPath())) || info.isChargeBack() || info.isMerchantPromise()
                || info.isBondSign() || !CommonUtil.isCollectionEmpty(info.getMerchantTags())) {
            setGroup(50, 50, 1);
        }
        if (showHonor()) {
            setGroup(60, 60, 1);
        }
        if (showAward()) {
            setGroup(70, 70, 1);
        }
        if (showBestAward()) {
            setGroup(71, 71, 1);
        }
        if (showCoupons()) {
            setGroup(80, 80, 1);
        }
        if (showNotice()) {
            setGroup(90, 90, 1);
        }
        if (showConsult()) {
            setGroup(100, 100, 1);
        }
        if (showShopGift()) {
            setGroup(110, 110, 1);
        }
        if (merchantDetail.getMerchantEvent() != null && merchantDetail.getMerchantEvent()
                .getId() > 0) {
            setGroup(120, 120, 1);
        }
        if (!CommonUtil.isCollectionEmpty(merchantDetail.getRecommendPosterItems())) {
            // One child per recommend poster item, so each item gets its own view type chosen by
            // its show type.
            setGroup(130,
                    130,
                    CommonUtil.getCollectionSize(merchantDetail.getRecommendPosterItems()));
        }
        if (!CommonUtil.isCollectionEmpty(merchantDetail.getTopPlanners())) {
            setGroup(140, 140, 1);
        }
        if (merchantDetail.getNote() != null && merchantDetail.getNote()
                .getId() > 0) {
            setGroup(150, 150, 1);
        }

        // The question group is always registered, even with no questions; getItemViewType then
        // selects the empty-question view.
        setGroup(160, 160, 1);
    }

    /**
     * Re-registers the shop gift group with one child, without checking showShopGift.
     */
    public void refreshShopGift() {
        setGroup(110, 110, 1);
    }

    /**
     * These show* checks drive both group registration and the bottom-line flags set during
     * binding, so changing one alters both.
     */
    private boolean showHonor() {
        return merchantDetail.getHonor() != null;
    }

    private boolean showAward() {
        return merchant.getMerchantAchievement() != null;
    }

    private boolean showBestAward() {
        return merchant.getBestBusinessAward() != null;
    }

    private boolean showCoupons() {
        return !CommonUtil.isCollectionEmpty(merchant.getCoupons());
    }

    private boolean showNotice() {
        return !TextUtils.isEmpty(merchant.getNoticeStr());
    }

    private boolean showConsult() {
        return !TextUtils.isEmpty(merchant.getConsult());
    }

    private boolean showShopGift() {
        return !TextUtils.isEmpty(merchant.getShopGift());
    }

    /**
     * The list is stored even when empty, but the group is added only for a non-empty list;
     * isMerchantCase also reads this field.
     */
    public void setTopWeddingStarCases(List<TopWeddingStarCase> topWeddingStarCases) {
        this.topWeddingStarCases = topWeddingStarCases;
        if (!CommonUtil.isCollectionEmpty(topWeddingStarCases)) {
            setGroup(20, 20, 1);
        }
    }

    /**
     * Re-registers the coupon group when the merchant currently has coupons; it does not remove
     * the group when the list has become empty.
     */
    public void updateMerchantCoupon() {
        if (merchant == null) {
            return;
        }
        if (!CommonUtil.isCollectionEmpty(merchant.getCoupons())) {
            setGroup(80, 80, 1);
        }
    }

    /**
     * Only stored; the case header reads it the next time group 30's header is bound.
     */
    public void setMerchantCaseMarks(List<Mark> merchantCaseMarks) {
        this.merchantCaseMarks = merchantCaseMarks;
    }

    /**
     * Rebuilds the case rows from scratch by pairing consecutive works; for 5 works the loop runs
     * at i = 0, 2, 4 and produces rows of 2, 2 and 1 works. Group 30 is set even when the result
     * is empty, with zero children.
     */
    public void setMerchantCases(List<Work> works) {
        if (merchantCases != null) {
            merchantCases.clear();
        } else {
            merchantCases = new ArrayList<>();
        }
        if (!CommonUtil.isCollectionEmpty(works)) {
            int totalCount = works.size();
            // two works per row
            for (int i = 0; i < totalCount; i = i + 2) {
                PlanCase planCase = new PlanCase();
                List<Work> workList = new ArrayList<>();
                workList.add(works.get(i));
                if (i + 1 < totalCount) {
                    workList.add(works.get(i + 1));
                }
                planCase.setWorks(workList);
                merchantCases.add(planCase);
            }
        }
        setGroup(30, 30, merchantCases.size());
    }

    /**
     * Group 40 is only registered when there is at least one work; an empty list leaves any
     * earlier group 40 in place.
     */
    public void setMerchantWorks(List<MerchantWork> merchantWorks) {
        this.merchantWorks = merchantWorks;
        int size = CommonUtil.getCollectionSize(merchantWorks);
        if (size > 0) {
            setGroup(40, 40, size);
        }
    }


    /**
     * Returns the live internal list, including comments not yet exposed as children.
     */
    public List<? extends Comment> getCommentList() {
        return comments;
    }

    /**
     * Empties the list in place and sets the comment group to zero children; commentCount and
     * currCommentMarkId are left as they were.
     */
    public void clearComments() {
        if (comments != null) {
            comments.clear();
        }
        setGroup(170, 170, 0);
    }

    /**
     * Loads the first page only when comment marks exist; with no marks the comment data is
     * ignored and the group is set empty.
     */
    public void initComments(
            List<ServiceCommentMark> commentMarks,
            HljHttpCommentsData data
    ) {
        this.commentMarks = commentMarks;
        if (!CommonUtil.isCollectionEmpty(commentMarks)) {
            setComments(data);
        } else {
            setComments(null);
        }

    }

    /**
     * Replaces the comment list with a new page. Only when no mark is selected is the header total
     * taken from the response, so a filtered result does not overwrite the overall count.
     */
    public void setComments(HljHttpCommentsData data) {
        if (currCommentMarkId == 0) {
            commentCount = data == null ? 0 : data.getTotalCount();
        }
        if (data == null) {
            comments = new ArrayList<>();
        } else if (CommonUtil.isCollectionEmpty(data.getData())) {
            comments = new ArrayList<>();
        } else {
            comments = data.getData();
        }
        // Comments older than the six-month boundary are held back; with 10 comments and a
        // boundary index of 4, only 4 are shown until showOtherComments reveals the other 6. A
        // boundary of 0 or less shows every comment.
        showCommentCount = comments.size();
        if (data != null && data.getFirstSixMonthAgoIndex() > 0) {
            showCommentCount = Math.min(data.getFirstSixMonthAgoIndex(), showCommentCount);
        }
        setGroup(170, 170, showCommentCount);
    }

    /**
     * Appends a further page; an empty or null page changes nothing.
     */
    public void addComments(HljHttpCommentsData data) {
        if (data != null && !CommonUtil.isCollectionEmpty(data.getData())) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            comments.addAll(data.getData());
            int count = data.getData()
                    .size();
            // Unlike setComments, a boundary index of 0 counts here, so a page whose first item is
            // already older than six months is appended to comments but adds no visible child.
            if (data.getFirstSixMonthAgoIndex() >= 0) {
                count = Math.min(data.getFirstSixMonthAgoIndex(), count);
            }
            if (count == 0) {
                return;
            }
            showCommentCount += count;
            // Extends the existing comment group instead of resetting it, so already bound rows
            // keep their positions.
            addGroupChild(170, 170, count);
        }
    }

    /**
     * Exposes every loaded comment that was held back by the six-month boundary by adding the
     * missing count to group 170.
     */
    public void showOtherComments() {
        if (comments != null && showCommentCount < comments.size()) {
            addGroupChild(170,
                    170,
                    comments.size() - showCommentCount);
            showCommentCount = comments.size();
        }
    }

    public void setCommentFooterView(View commentFooterView) {
        this.commentFooterView = commentFooterView;
    }

    public long getCurrCommentMarkId() {
        return currCommentMarkId;
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNoticeClickListener(
            NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    public void setOnCommentFilterListener(
            ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener) {
        this.onCommentFilterListener = onCommentFilterListener;
    }

    public void setOnCommentEmptyClickListener(MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
                                                       onCommentEmptyClickListener) {
        this.onCommentEmptyClickListener = onCommentEmptyClickListener;
    }

    public void setOnWorkAndCaseFilterListener(OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }

    /**
     * Comment footers use type 24 (a 320dp empty placeholder) when there are no comments and type
     * 27 (the supplied footer view) otherwise; every other group uses the common footer type 2.
     */
    @Override
    public int getGroupFooterType(int i) {
        switch (i) {
            case 170:
                return CommonUtil.isCollectionEmpty(comments) ? 24 : 27;
        }
        return 2;
    }

    /**
     * Maps a group and its child position to a view type; onBindChildViewHolder calls this again,
     * so both must stay in step with onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int groupType, int subPosition, int allPosition) {
        switch (groupType) {
            case 10:
                return 3;
            case 20:
                return 4;
            case 30:
                return 6;
            case 40:
                return 7;
            case 50:
                // A live with a positive id takes priority; otherwise the group shows the merchant
                // video.
                if (merchantDetail.getLive() != null && merchantDetail.getLive()
                        .getId() > 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 60:
                return 28;
            case 70:
                return 10;
            case 71:
                return 29;
            case 80:
                return 11;
            case 90:
                return 12;
            case 100:
                return 13;
            case 110:
                return 14;
            case 120:
                return 15;
            case 130:
                // The view type depends on each poster item's show type: 1 and 2 map to their own
                // types, any other value falls back to 18.
                MerchantRecommendPosterItem item = merchantDetail.getRecommendPosterItems()
                        .get(subPosition);
                switch (item.getShowType()) {
                    case 1:
                        return 16;
                    case 2:
                        return 17;
                    default:
                        return 18;
                }
            case 140:
                return 19;
            case 150:
                return 21;
            case 160:
                // An empty question list gives the empty-state view 22, otherwise the list view
                // 23.
                return CommonUtil.isCollectionEmpty(merchantDetail.getMerchantQuestion()) ? 22 : 23;
            case 170:
                return 26;
        }
        // Any unlisted group yields -1, for which onCreateViewHolder returns null.
        return -1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        switch (viewType) {
            case 1:
                return new CommonGroupHeaderViewHolder(group, this);
            case 2:
                return new CommonGroupFooterViewHolder(group, this);
            case 3:
                return new TopWeddingMerchantDetailPosterViewHolder(group);
            case 4:
                return new TopWeddingMerchantDetailStarCaseListViewHolder(group);
            // The case mark header records the chosen mark here before notifying, so a later
            // header rebind restores the same selection.
            case 5: {
                MerchantHomeCaseMarkHeaderViewHolder viewHolder = new MerchantHomeCaseMarkHeaderViewHolder(group);
                viewHolder.setOnWorkAndCaseFilterListener(((markId, orderType) -> {
                    // Picking the already selected mark returns without notifying, even when the
                    // orderType differs.
                    if (currCaseMarkId == markId) {
                        return;
                    }
                    currCaseMarkId = markId;
                    if (onWorkAndCaseFilterListener != null) {
                        onWorkAndCaseFilterListener.onWorkAndCaseFilter(markId, orderType);
                    }
                }));
                return viewHolder;
            }
            case 6:
                // Reads wedding plan properties at creation time, so the flag is fixed for the
                // life of this view holder.
                boolean testCity = merchant.getWeddingPlanProps() != null && merchant.getWeddingPlanProps()
                        .getTestCity();
                return new MerchantHomePlanCaseDoubleViewHolder(group, testCity);
            case 7:
                return new MerchantHomeWorkViewHolder(group, 1);
            case 8:
                return new MerchantHomeVideoViewHolder(group, merchant, false);
            case 9:
                return new MerchantHomeInfoLiveViewHolder(group);
            case 10:
                return new MerchantHomeAwardViewHolder(group);
            case 11:
                return new MerchantHomeCouponLayoutViewHolder(group, noticeClickListener);
            case 12:
                return new MerchantHomeNoticeViewHolder(group, noticeClickListener);
            case 13:
                return new MerchantHomeConsultViewHolder(group);
            case 14:
                return new MerchantHomeShopGiftViewHolder(group, noticeClickListener);
            case 15:
                return new MerchantHomeEventViewHolder(group);
            case 16:
                return new MerchantRecommendPosterViewHolder(group,
                        1,
                        merchantDetail.getMerchant());
            case 17:
                return new MerchantRecommendPosterViewHolder(group,
                        2,
                        merchantDetail.getMerchant());
            case 18:
                return new MerchantRecommendPosterViewHolder(group,
                        3,
                        merchantDetail.getMerchant());
            case 19:
                return new MerchantHomePlannerListViewHolder(group);
            case 20:
                return new MerchantHomeNoteHeaderViewHolder(group);
            case 21:
                return new MerchantHomeNoteViewHolder(group, false);
            case 22:
                return new MerchantHomeQuestionEmptyViewHolder(group, merchant);
            case 23:
                return new MerchantHomeQuestionViewHolder(group, merchant);
            case 24:
                // Empty comment placeholder, inflated without attaching and then forced to a 320dp
                // height.
                View view = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.empty_placeholder___mh, group, false);
                view.getLayoutParams().height = CommonUtil.dp2px(group.getContext(),
                        320);
                return new ExtraBaseViewHolder(view);
            // Comment mark header with a top line and 12dp top and 10dp bottom padding.
            case 25: {
                MerchantHomeCommentMarksHeaderViewHolder vh = new MerchantHomeCommentMarksHeaderViewHolder(group);
                vh.setShowTopLine(true);
                vh.setPaddingTop(CommonUtil.dp2px(group.getContext(), 12));
                vh.setPaddingBottom(CommonUtil.dp2px(group.getContext(), 10));
                // Same de-duplication as the case header: choosing the current mark again does not
                // trigger a reload.
                vh.setOnCommentFilterListener((commentMarkId, homeSortType) -> {
                    if (currCommentMarkId == commentMarkId) {
                        return;
                    }
                    currCommentMarkId = commentMarkId;
                    if (onCommentFilterListener != null) {
                        onCommentFilterListener.onCommentFilter(commentMarkId, homeSortType);
                    }
                });
                vh.setOnCommentClickListener(onCommentEmptyClickListener);
                return vh;
            }
            case 26: {
                ServiceCommentViewHolder viewHolder = new ServiceCommentViewHolder(group);
                viewHolder.setOnItemClickListener(onItemClickListener);
                if (lifecycle != null) {
                    // Registered as a lifecycle observer so the comment row receives the host's
                    // lifecycle events.
                    lifecycle.addObserver(viewHolder);
                }
                return viewHolder;
            }

            case 27:
                // Wraps the shared commentFooterView; it must be non-null and not already attached
                // elsewhere.
                return new ExtraBaseViewHolder(commentFooterView);
            case 28:
                return new MerchantHomeHonorViewHolder(group);
            case 29:
                return new MerchantHomeBestAwardViewHolder(group);
        }
        // Unknown view types return null despite the NonNull annotation.
        return null;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupType, int subPosition, int allPosition) {
        // Re-derives the view type instead of reading it from the holder, so binding depends on
        // the same data state as creation.
        int itemViewType = getItemViewType(groupType, subPosition, allPosition);
        switch (itemViewType) {
            case 3:
                holder.setView(merchant.getTopWeddingPoster());
                break;
            case 4:
                holder.setView(topWeddingStarCases);
                break;
            case 6:
                if (holder instanceof MerchantHomePlanCaseDoubleViewHolder) {
                    MerchantHomePlanCaseDoubleViewHolder viewHolder = (MerchantHomePlanCaseDoubleViewHolder) holder;
                    // Every row but the last uses the dark content color with a flat shadow; the
                    // last row uses black text, a gradient shadow and a 70dp bottom. With 3 rows,
                    // rows 0 and 1 take the first branch and row 2 the second.
                    if (subPosition < merchantCases.size() - 1) {
                        int darkContentColor = ThemeUtil.getAttrColor(context, R.attr.hljColorDarkContent, 0);
                        viewHolder.setThemeTextColor(darkContentColor, darkContentColor);
                        viewHolder.setViewShadowColor(ThemeUtil.getAttrColor(context,
                                R.attr.hljColorSegmentBackground2,
                                0));
                        viewHolder.setViewShadowBottom(0);
                    } else {
                        viewHolder.setThemeTextColor(ContextCompat.getColor(context, R.color.colorBlack2),
                                ContextCompat.getColor(context, R.color.colorBlack3));
                        viewHolder.setViewShadowResource(ThemeUtil.getAttrResourceId(context,
                                R.attr.hljDrawableSegmentBackground2Gradient,
                                0));
                        viewHolder.setViewShadowBottom(CommonUtil.dp2px(context, 70));
                    }
                    viewHolder.setView(merchantCases.get(subPosition), subPosition);
                }
                break;
            case 7:
                if (holder instanceof MerchantHomeWorkViewHolder) {
                    MerchantHomeWorkViewHolder viewHolder = (MerchantHomeWorkViewHolder) holder;
                    viewHolder.setView(merchantWorks.get(subPosition), subPosition);
                    // Only the final work row is flagged as the last bottom view.
                    viewHolder.setLastBottomView(subPosition == merchantWorks.size() - 1);
                }
                break;
            case 8: {
                MerchantHomeVideoViewHolder viewHolder = (MerchantHomeVideoViewHolder) holder;
                viewHolder.setView(merchantDetail.getMerchantVideo());
                // Applies this screen's video layout after the data is bound.
                viewHolder.adapterTopWedding();
            }
            break;
            case 9:
                holder.setView(merchantDetail.getLive());
                break;
            case 11:
                MerchantHomeCouponLayoutViewHolder viewHolder = (MerchantHomeCouponLayoutViewHolder) holder;
                viewHolder.setView(merchant);
                // Each strip item in the honor-to-gift chain shows a bottom divider only when at
                // least one later item in the chain is present; shop gift, the last item, never
                // sets one.
                viewHolder.setShowBottomLine(showNotice() || showConsult() || showShopGift());
                break;
            case 10:
                MerchantHomeAwardViewHolder awardHolder = (MerchantHomeAwardViewHolder) holder;
                awardHolder.setView(merchant.getMerchantAchievement());
                awardHolder.setShowBottomLine(showBestAward() || showCoupons() || showNotice() || showConsult() || showShopGift());
                break;
            case 12:
                MerchantHomeNoticeViewHolder noticeViewHolder = (MerchantHomeNoticeViewHolder) holder;
                noticeViewHolder.setView(merchant);
                noticeViewHolder.setShowBottomLine(showConsult() || showShopGift());
                break;
            case 13:
                MerchantHomeConsultViewHolder consultHolder = (MerchantHomeConsultViewHolder) holder;
                consultHolder.setView(merchant);
                consultHolder.setShowBottomLine(showShopGift());
                break;
            case 14:
                MerchantHomeShopGiftViewHolder shopGiftViewHolder = (MerchantHomeShopGiftViewHolder) holder;
                shopGiftViewHolder.setView(merchant);
                break;
            case 15:
                holder.setView(merchantDetail.getMerchantEvent());
                break;
            case 16:
            case 17:
            case 18: {
                List<MerchantRecommendPosterItem> items = merchantDetail.getRecommendPosterItems();
                MerchantRecommendPosterViewHolder vh = (MerchantRecommendPosterViewHolder) holder;
                // The second argument is the running image position rather than the item index,
                // since double-image items occupy two positions.
                vh.setView(items.get((subPosition)), getRecommendPosterStartPosition(subPosition));
                // The first item gets top spacing and the last item bottom spacing, so a single
                // item gets both.
                vh.showTopSpace(subPosition == 0);
                vh.showBottomSpace(subPosition == items.size() - 1);
                break;
            }

            case 19:
                MerchantHomePlannerListViewHolder plannerListViewHolder = (MerchantHomePlannerListViewHolder) holder;
                // The property id is narrowed to int, and 0 is used when there is no merchant.
                plannerListViewHolder.setPropertyId(merchant != null ? (int) merchant.getPropertyId() : 0);
                plannerListViewHolder.setView(merchantDetail.getTopPlanners());
                break;
            case 21:
                holder.setView(merchantDetail.getNote());
                break;
            case 23:
                holder.setView(merchantDetail.getMerchantQuestion());
                break;
            case 26:
                if (holder instanceof ServiceCommentViewHolder) {
                    ServiceCommentViewHolder vh = (ServiceCommentViewHolder) holder;
                    // The first comment sits closer to the mark header (6dp) when marks exist;
                    // every other row uses 16dp.
                    if (subPosition <= 0 && !CommonUtil.isCollectionEmpty(commentMarks)) {
                        vh.setTop(CommonUtil.dp2px(context, 6));
                    } else {
                        vh.setTop(CommonUtil.dp2px(context, 16));
                    }
                    // Indexes the full comments list; sub-positions stay below showCommentCount,
                    // which never exceeds the list size.
                    vh.setView(comments.get(subPosition), subPosition);
                }
                break;
            case 28:
                MerchantHomeHonorViewHolder honorViewHolder = (MerchantHomeHonorViewHolder) holder;
                honorViewHolder.setView(merchantDetail.getHonor());
                honorViewHolder.setShowBottomLine(showAward() || showBestAward() || showCoupons() || showNotice() || showConsult() || showShopGift());
                break;
            case 29:
                MerchantHomeBestAwardViewHolder bestAwardViewHolder = (MerchantHomeBestAwardViewHolder) holder;
                bestAwardViewHolder.setView(merchant.getBestBusinessAward());
                bestAwardViewHolder.setShowBottomLine(showCoupons() || showNotice() || showConsult() || showShopGift());
                break;
        }

    }

    // double-image posters take two positions
    private int getRecommendPosterStartPosition(int subPosition) {
        int startPosition = 0;
        for (int i = 0; i < subPosition; i++) {
            MerchantRecommendPosterItem item = merchantDetail.getRecommendPosterItems()
                    .get(i);
            if (item != null && item.isDoubleImage()) {
                startPosition += 2;
            } else {
                startPosition += 1;
            }
        }
        return startPosition;
    }

    /**
     * Binds the header of each group that hasGroupHeader enables; group 30's header is only bound
     * when it is the case mark header type.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupType, int allPosition) {
        String title;
        switch (groupType) {
            case 30: {
                if (!(holder instanceof MerchantHomeCaseMarkHeaderViewHolder)) {
                    break;
                }
                MerchantHomeCaseMarkHeaderViewHolder vh = (MerchantHomeCaseMarkHeaderViewHolder) holder;
                // Selects the first case mark by default the first time the header is bound
                // without a selection.
                if (currCaseMarkId == 0 && !CommonUtil.isCollectionEmpty(merchantCaseMarks)) {
                    currCaseMarkId = merchantCaseMarks.get(0)
                            .getId();
                }
                // A smaller top gap is used when the poster is shown without star cases, so the
                // cases follow the poster directly.
                if (isMerchantCase()) {
                    vh.setTop(CommonUtil.dp2px(context, 6));
                } else {
                    vh.setTop(CommonUtil.dp2px(context, 14));
                }
                vh.setCertifyInfo(merchant.getPunishInfo());
                // The stored mark id is passed back on every bind, keeping the chosen filter
                // highlighted after rebinding.
                vh.setDefaultSelectMarkId(currCaseMarkId);
                vh.setView(merchantCaseMarks);
                vh.setTitleAndCount(null);
                break;
            }
            case 40:
                holder.setView(new GroupAdapterHeader(groupType, "甄选方案", null, false, 16, 16, 16, 6, false));
                break;
            case 160:
                title = "问大家";
                // A positive count is appended in full-width parentheses, for example a count of 5
                // adds "（5）"; the fourth argument is true only then.
                if (merchantDetail.getQuestionCount() > 0) {
                    title += "（" + merchantDetail.getQuestionCount() + "）";
                }
                GroupAdapterHeader header = new GroupAdapterHeader(groupType,
                        title,
                        null,
                        merchantDetail.getQuestionCount() > 0,
                        16,
                        16,
                        16,
                        12,
                        false);
                holder.setView(header);
                break;
            case 150:
                holder.setView(merchantDetail.getNote());
                break;
            case 170:
                if (holder instanceof MerchantHomeCommentMarksHeaderViewHolder) {
                    MerchantHomeCommentMarksHeaderViewHolder vh = (MerchantHomeCommentMarksHeaderViewHolder) holder;
                    vh.setView(commentMarks);
                    // Shows the total kept in commentCount, which only unfiltered responses
                    // update.
                    vh.setCommentCount(merchant, commentCount);
                }
                break;
        }
    }

    /**
     * Only groups 30, 40 and 150 get the common footer with a fixed label; the comment group uses
     * its own footer types and is skipped by the instanceof check.
     */
    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int dataCount) {
        if (holder instanceof CommonGroupFooterViewHolder) {
            GroupAdapterFooter footer = null;
            switch (groupType) {
                case 30:
                case 40:
                case 150:
                    footer = new GroupAdapterFooter(groupType, dataCount, "查看全部");
                    break;
            }
            if (footer != null) {
                ((CommonGroupFooterViewHolder) holder).setView(footer);
            }
        }
    }


    /**
     * Note headers open the merchant's note list by merchant id; question headers route to the
     * question list with the merchant id. Other groups do nothing.
     */
    @Override
    public void onHeaderClick(GroupAdapterHeader header) {
        switch (header.getGroupType()) {
            case 150: {
                Intent intent = new Intent(context, MerchantNoteActivity.class);
                intent.putExtra("id", merchant.getId());
                context.startActivity(intent);
                break;
            }
            case 160:
                ARouter.getInstance()
                        .build("/question_answer_lib/ask_question_list_activity")
                        .withLong("merchant_id", merchant.getId())
                        .navigation(context);
                break;
        }
    }

    @Override
    public void onFooterClick(GroupAdapterFooter footer) {
        // Footer clicks are ignored entirely unless the app is the customer app.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        switch (footer.getGroupType()) {
            case 30: {
                Postcard postcard = ARouter.getInstance()
                        .build("/app/merchant_case_list_activity")
                        .withLong("id", merchant.getId());
                // The property id is added to the route only for test-city merchants, matching the
                // flag used when creating case rows.
                if (merchant.getWeddingPlanProps() != null && merchant.getWeddingPlanProps()
                        .getTestCity()) {
                    postcard.withLong("propertyId", merchant.getPropertyId());
                }
                postcard.navigation(context);
            }
            break;
            case 40:
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_work_list_activity")
                        .withLong("id", merchant.getId())
                        .navigation(context);
                break;
            case 150: {
                Intent intent = new Intent(context, MerchantNoteActivity.class);
                intent.putExtra("id", merchant.getId());
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * True when a poster exists and there are no star cases, meaning group 30 directly follows the
     * poster group.
     */
    private boolean isMerchantCase() {
        return merchant.getTopWeddingPoster() != null && CommonUtil.isCollectionEmpty(topWeddingStarCases);
    }

    @Override
    public int getGroupHeaderType(int groupType) {
        // Groups without their own header use the common header type 1, whose clicks reach
        // onHeaderClick.
        int type = 1;
        switch (groupType) {
            case 30:
                type = 5;
                break;
            case 150:
                type = 20;
                break;
            case 170:
                type = 25;
                break;
        }
        return type;
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupPosition) {
        return groupType == 30 || groupType == 40 || groupType == 150 || groupType == 170;
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupPosition) {
        return groupType == 30 || groupType == 40 || groupType == 150 || groupType == 160 || groupType == 170;
    }

}
