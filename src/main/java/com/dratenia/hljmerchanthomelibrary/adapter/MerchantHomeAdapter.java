/*
 * Drives the merchant home list as ordered groups of rows on GroupRecyclerAdapter. Each setter
 * stores its data and calls setGroup or addGroupChild with a group index, a group type and a row
 * count. The base adapter then asks this class for headers, footers, view types and bindings by
 * that type. Single-row sections use their index as their type, while listed sections use the
 * TYPE_ values and get headers and footers. Marks must be set before works or cases, and
 * propertyId before any setter whose index or type depends on the shop kind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.DressStyleHomeTabListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.DressStyleListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.OnDressStyleFilterListener;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.MerchantHomeJewelrySeriesMultiViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseWorkMarkHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeGroupWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee.FranchiseeMerchantHomeDressViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee.FranchiseeMerchantHomeShopProductViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGroupMeal;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNote;
import com.dratenia.hljmerchanthomelibrary.model.MerchantProduct;
import com.dratenia.hljmerchanthomelibrary.model.MerchantQuestion;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbum;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbumTab;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.integral.model.OfficialEventInfo;
import com.dratenia.integral.viewholder.MerchantHomeOfficialEventViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list of the (themed) merchant home, MerchantDetailFragment. Its sections are groups whose
 * index is their place on the page, which the fragment scrolls to: info 10, coupons 80, notice
 * 90, consult 100, shop gift 110, official event 120, recommend posters 130, group meal 140, dress
 * styles (the seasonal section) 150, works 160 (170 for wedding-plan, dress and jewelry shops),
 * a jewelry shop's series 160, cases 190 (160 for wedding-plan shops), franchisee products from 200, questions 250, notes 260 and
 * comments 280. The group types are the ones the fragment's header and footer clicks tell apart:
 * works 4, cases 5 (16 for wedding-plan shops), notes 6, dress styles 7, questions 8, franchisee
 * products 15.
 */
public class MerchantHomeAdapter extends GroupRecyclerAdapter<BaseViewHolder> implements
        OnItemClickListener<ServiceComment> {

    /**
     * Group indices order the sections on the page. Sections without a header pass the same value
     * as their group type, so getItemViewType and hasGroupFooter switch on these numbers too.
     */
    private static final int GROUP_INFO = 10;
    private static final int GROUP_COUPON = 80;
    private static final int GROUP_NOTICE = 90;
    private static final int GROUP_CONSULT = 100;
    private static final int GROUP_SHOP_GIFT = 110;
    private static final int GROUP_OFFICIAL_EVENT = 120;
    private static final int GROUP_RECOMMEND_POSTER = 130;
    private static final int GROUP_GROUP_MEAL = 140;
    private static final int GROUP_DRESS_STYLE = 150;
    private static final int GROUP_JEWELRY_SERIES = 160;
    private static final int GROUP_FRANCHISEE = 200;
    private static final int GROUP_QUESTION = 250;
    private static final int GROUP_NOTE = 260;
    private static final int GROUP_COMMENT = 280;

    /**
     * Group types for sections with a header. None equals a GROUP_ index used as a type, so a
     * switch on the type never mixes the two kinds.
     */
    private static final int TYPE_WORK = 4;
    private static final int TYPE_CASE = 5;
    private static final int TYPE_NOTE = 6;
    private static final int TYPE_DRESS_STYLE = 7;
    private static final int TYPE_QUESTION = 8;
    private static final int TYPE_FRANCHISEE = 15;
    private static final int TYPE_PLAN_CASE = 16;
    private static final int TYPE_JEWELRY_SERIES = 17;

    /**
     * View type ids. VIEW_POSTER covers three ids, 25 to 27, one per poster layout, which is why
     * the next id is 28.
     */
    private static final int VIEW_HEADER = 1;
    private static final int VIEW_FOOTER = 2;
    private static final int VIEW_INFO = 3;
    private static final int VIEW_COUPON = 20;
    private static final int VIEW_NOTICE = 21;
    private static final int VIEW_CONSULT = 22;
    private static final int VIEW_SHOP_GIFT = 23;
    private static final int VIEW_OFFICIAL_EVENT = 24;
    private static final int VIEW_POSTER = 25;
    private static final int VIEW_GROUP_MEAL = 28;
    private static final int VIEW_DRESS_TABS = 29;
    private static final int VIEW_DRESS_STYLES = 30;
    private static final int VIEW_WORK_MARKS = 31;
    private static final int VIEW_WORK = 32;
    private static final int VIEW_CASE_MARKS = 33;
    private static final int VIEW_CASES = 34;
    private static final int VIEW_FRANCHISEE_PRODUCTS = 35;
    private static final int VIEW_FRANCHISEE_WORKS = 36;
    private static final int VIEW_QUESTION = 37;
    private static final int VIEW_QUESTION_EMPTY = 38;
    private static final int VIEW_NOTE = 39;
    private static final int VIEW_COMMENT_MARKS = 40;
    private static final int VIEW_COMMENT = 41;
    private static final int VIEW_COMMENT_FOOTER = 42;
    private static final int VIEW_JEWELRY_SERIES = 43;
    private static final int VIEW_JEWELRY_SERIES_FOOTER = 44;

    private final Context context;
    private final boolean isShopDecoration;
    private final Lifecycle lifecycle;
    /**
     * Passed to the franchisee product and jewelry series holders when they are created.
     */
    private long id;
    private long propertyId;
    private int theme;
    private MerchantDetail merchantDetail;
    private MerchantInfo merchant;
    private View merchantInfoView;
    private View commentFooterView;
    private OfficialEventInfo officialEventInfo;
    private List<MerchantRecommendPosterItem> recommendPosterItems;
    private MerchantGroupMeal groupMeal;
    private List<StyleAlbumTab> dressTabs;
    private List<MultiJewelrySeries> jewelrySeries;
    private View jewelrySeriesFooterView;
    private List<StyleAlbum> dressStyles;
    private List<Mark> workMarks;
    private List<MerchantWork> works;
    private List<Mark> caseMarks;
    private List<Work> cases;
    /**
     * Only shown in the case header title; it does not change the row count.
     */
    private int caseTotalCount;
    private List<MerchantProduct> franchiseeProducts;
    private List<MerchantQuestion> questions;
    private int questionCount;
    private MerchantNote note;
    private List<ServiceCommentMark> commentMarks;
    private List<ServiceComment> comments;
    /**
     * commentCount is the server total shown in the marks header. showCommentCount is the number
     * of loaded comments that have rows, which can be lower than comments.size().
     */
    private int commentCount;
    private int showCommentCount;

    private OnDressStyleFilterListener onTabbClickListener;
    private OnWorkAndCaseFilterListener onWorkAndCaseFilterListener;
    private ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener;
    private MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
            onCommentEmptyClickListener;
    private CommonGroupHeaderViewHolder.GroupHeaderClickListener headerClickListener;
    private CommonGroupFooterViewHolder.GroupFooterClickListener groupFooterClickListener;
    private NoticeClickListener noticeClickListener;
    private OnItemClickListener onItemClickListener;

    public MerchantHomeAdapter(Context context, boolean isShopDecoration, Lifecycle lifecycle) {
        this.context = context;
        this.isShopDecoration = isShopDecoration;
        this.lifecycle = lifecycle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Depends on propertyId, so setPropertyId must come first for the group indices and types
     * below to match the shop.
     */
    public boolean isWeddingPlan() {
        return BaseProperty.isWeddingPlan(propertyId);
    }

    public boolean isWeddingDress() {
        return BaseProperty.isWeddingDress(propertyId);
    }

    /**
     * Wedding-plan, dress and jewelry shops put works at 170. For a wedding-plan shop this places
     * cases (160) before works, and for a jewelry shop it leaves 160 to the series group.
     */
    private int getWorkGroupIndex() {
        return isWeddingPlan() || isWeddingDress() || BaseProperty.isJewelry(propertyId) ? 170 :
                160;
    }

    private int getCaseGroupIndex() {
        return isWeddingPlan() ? 160 : 190;
    }

    /**
     * The group where the home's second tab (works, the cases of a wedding-plan shop, the styles
     * of a dress shop) begins.
     */
    public int getSecondTabIndex() {
        // A dress shop starts its second tab at the styles group, 150. Every other shop starts it
        // at 160: cases for wedding-plan shops, the series for jewelry shops and works otherwise.
        if (isWeddingDress()) {
            return GROUP_DRESS_STYLE;
        }
        return 160;
    }

    /**
     * The group where the home's third tab (cases, or the works of wedding-plan and dress shops)
     * begins.
     */
    public int getThirdTabIndex() {
        // 170 holds works for wedding-plan and dress shops; for the rest, the third tab starts at
        // the cases index, 190.
        return isWeddingPlan() || isWeddingDress() ? 170 : 190;
    }

    /**
     * Groups drawn flush with the one above: the notice, consult and gift rows under the coupons.
     */
    public List<Integer> getNoSpaceIndexs() {
        // Built fresh on each call, so the caller may change the returned list.
        return new ArrayList<>(Arrays.asList(GROUP_NOTICE, GROUP_CONSULT, GROUP_SHOP_GIFT));
    }

    /**
     * The coupon, notice, consult and gift rows all bind this same merchant object in
     * onBindChildViewHolder, so each group only needs a count of 1 here.
     */
    public void setMerchant(MerchantDetail merchantDetail) {
        this.merchantDetail = merchantDetail;
        this.merchant = merchantDetail == null ? null : merchantDetail.getMerchant();
        // With no merchant, no row group is touched, and earlier groups stay as they were.
        if (merchant == null) {
            return;
        }
        updateMerchantCoupon();
        if (!TextUtils.isEmpty(merchant.getNoticeStr())) {
            setGroup(GROUP_NOTICE, GROUP_NOTICE, 1);
        }
        if (!TextUtils.isEmpty(merchant.getConsult())) {
            setGroup(GROUP_CONSULT, GROUP_CONSULT, 1);
        }
        if (!TextUtils.isEmpty(merchant.getShopGift())) {
            refreshShopGift();
        }
    }

    public void setMerchantInfoView(View merchantInfoView) {
        this.merchantInfoView = merchantInfoView;
        // A null view gives the info group 0 rows; otherwise its single row wraps this exact view.
        setGroup(GROUP_INFO, GROUP_INFO, merchantInfoView == null ? 0 : 1);
    }

    public void updateMerchantCoupon() {
        // A merchant with no coupons leaves the coupon group as it is.
        if (merchant != null && !CommonUtil.isCollectionEmpty(merchant.getCoupons())) {
            setGroup(GROUP_COUPON, GROUP_COUPON, 1);
        }
    }

    public void refreshShopGift() {
        setGroup(GROUP_SHOP_GIFT, GROUP_SHOP_GIFT, 1);
    }

    public OfficialEventInfo getOfficialEventInfo() {
        return officialEventInfo;
    }

    public void setOfficialEventInfo(OfficialEventInfo officialEventInfo) {
        this.officialEventInfo = officialEventInfo;
        setGroup(GROUP_OFFICIAL_EVENT, GROUP_OFFICIAL_EVENT, officialEventInfo == null ? 0 : 1);
    }

    public void setRecommendPosterItems(List<MerchantRecommendPosterItem> recommendPosterItems) {
        this.recommendPosterItems = recommendPosterItems;
        // One row per poster item; getItemViewType picks each row's layout from its item.
        setGroup(GROUP_RECOMMEND_POSTER,
                GROUP_RECOMMEND_POSTER,
                CommonUtil.getCollectionSize(recommendPosterItems));
    }

    public void setGroupWork(MerchantGroupMeal groupMeal) {
        this.groupMeal = groupMeal;
        // The group meal is one row, or 0 rows when null.
        setGroup(GROUP_GROUP_MEAL, GROUP_GROUP_MEAL, groupMeal == null ? 0 : 1);
    }

    public void setDressTabs(List<StyleAlbumTab> dressTabs) {
        this.dressTabs = dressTabs;
        setDressGroup();
    }

    public void setDressStyle(List<StyleAlbum> dressStyles) {
        this.dressStyles = dressStyles;
        setDressGroup();
    }

    /**
     * Either 0 rows or 2: the tab row at position 0 and one row for all styles at 1. The count
     * depends on the tabs alone, so styles set while the tabs are empty show nothing.
     */
    private void setDressGroup() {
        setGroup(GROUP_DRESS_STYLE,
                TYPE_DRESS_STYLE,
                CommonUtil.isCollectionEmpty(dressTabs) ? 0 : 2);
    }

    public void setJewelrySeriesList(List<MultiJewelrySeries> jewelrySeries) {
        // Copied so that addJewelrySeriesList appends to a list the adapter owns, not the
        // caller's. A null input becomes an empty list and 0 rows.
        this.jewelrySeries = jewelrySeries == null ? new ArrayList<>() : new ArrayList<>(
                jewelrySeries);
        setGroup(GROUP_JEWELRY_SERIES, TYPE_JEWELRY_SERIES, this.jewelrySeries.size());
    }

    /**
     * An empty page does nothing. Otherwise the series are appended in the same order as the new
     * rows, so row n keeps binding jewelrySeries.get(n).
     */
    public void addJewelrySeriesList(List<MultiJewelrySeries> jewelrySeries) {
        if (CommonUtil.isCollectionEmpty(jewelrySeries)) {
            return;
        }
        if (this.jewelrySeries == null) {
            this.jewelrySeries = new ArrayList<>();
        }
        this.jewelrySeries.addAll(jewelrySeries);
        addGroupChild(GROUP_JEWELRY_SERIES, TYPE_JEWELRY_SERIES, jewelrySeries.size());
    }

    public void setJewelrySeriesFooterView(View jewelrySeriesFooterView) {
        this.jewelrySeriesFooterView = jewelrySeriesFooterView;
    }

    public void setWorkMarks(List<Mark> workMarks) {
        // Only stored. The work group's row count is computed in setWorks, so marks set afterwards
        // are not counted until setWorks runs again.
        this.workMarks = workMarks;
    }

    public void setWorks(HljHttpData<List<MerchantWork>> data) {
        works = data == null ? null : data.getData();
        // Rows are one marks row (if marks exist) plus one row per work. For example, marks
        // present and 3 works gives 4 rows: marks at 0, works at 1 to 3. Marks with no works gives
        // just the marks row, and neither gives 0.
        setGroup(getWorkGroupIndex(),
                TYPE_WORK,
                CommonUtil.isCollectionEmpty(works) && CommonUtil.isCollectionEmpty(workMarks) ?
                        0 : getMarksCount(workMarks) + CommonUtil.getCollectionSize(works));
    }

    public void setCaseTotalCount(int caseTotalCount) {
        this.caseTotalCount = caseTotalCount;
    }

    public void setCaseMarks(List<Mark> caseMarks) {
        // Like setWorkMarks, this only takes effect at the next setCases.
        this.caseMarks = caseMarks;
    }

    public void setCases(HljHttpMerchantHome<List<Work>> data) {
        cases = data == null ? null : data.getData();
        // All cases share one row, so the count is the marks row plus 1. For example, 5 cases and
        // no marks gives 1 row; marks with no cases gives 2, and the case row binds an empty list.
        setGroup(getCaseGroupIndex(),
                isWeddingPlan() ? TYPE_PLAN_CASE : TYPE_CASE,
                CommonUtil.isCollectionEmpty(cases) && CommonUtil.isCollectionEmpty(caseMarks) ?
                        0 : getMarksCount(caseMarks) + 1);
    }

    /**
     * Marks always occupy a single row, so this is 0 or 1 and doubles as the offset of the first
     * item row.
     */
    private int getMarksCount(List<Mark> marks) {
        return CommonUtil.isCollectionEmpty(marks) ? 0 : 1;
    }

    public void setFranchiseWorkData(List<MerchantProduct> franchiseeProducts) {
        this.franchiseeProducts = franchiseeProducts;
        // Each product gets its own group at 200 + i, with its own header and footer. For example,
        // 3 products use groups 200, 201 and 202.
        for (int i = 0, size = CommonUtil.getCollectionSize(franchiseeProducts); i < size; i++) {
            setGroup(GROUP_FRANCHISEE + i, TYPE_FRANCHISEE, 1);
        }
    }

    /**
     * Maps a group index back to its product. For example, group 202 gives product 2; indices
     * outside the list give null.
     */
    public MerchantProduct getFranchiseeWorkData(int groupIndex) {
        int index = groupIndex - GROUP_FRANCHISEE;
        if (index < 0 || index >= CommonUtil.getCollectionSize(franchiseeProducts)) {
            return null;
        }
        return franchiseeProducts.get(index);
    }

    public void setQuestion(List<MerchantQuestion> questions, int questionCount) {
        this.questions = questions;
        this.questionCount = questionCount;
        // Always one row: the question list, or an empty-state row when the list is empty (see
        // getItemViewType).
        setGroup(GROUP_QUESTION, TYPE_QUESTION, 1);
    }

    public void setMerchantNote(MerchantNote note) {
        this.note = note;
        // A note counts only when its id is positive; otherwise the group has 0 rows.
        setGroup(GROUP_NOTE, TYPE_NOTE, note != null && note.getId() > 0 ? 1 : 0);
    }

    public List<? extends ServiceComment> getCommentList() {
        return comments;
    }

    public void initComments(List<ServiceCommentMark> marks, HljHttpCommentsData commentData) {
        this.commentMarks = marks;
        // The total comes from the response, not from the loaded page, and is kept for the marks
        // header.
        commentCount = commentData != null ? commentData.getTotalCount() : 0;
        setComments(commentData);
    }

    public void clearComments() {
        comments = new ArrayList<>();
        showCommentCount = 0;
        setGroup(GROUP_COMMENT, GROUP_COMMENT, 1);
    }

    public void setComments(HljHttpCommentsData commentData) {
        // Copied so that addComments can append to it; a null or empty response gives an empty
        // list.
        comments = commentData == null || CommonUtil.isCollectionEmpty(commentData.getData()) ?
                new ArrayList<>() : new ArrayList<>(commentData.getData());
        showCommentCount = comments.size();
        // Comments from the first six-months-ago index onward are held back. For example, 10
        // comments with index 4 show 4 rows, plus the marks header, for 5 children. An index of 0
        // or less shows all of them.
        if (commentData != null && commentData.getFirstSixMonthAgoIndex() > 0) {
            showCommentCount = Math.min(commentData.getFirstSixMonthAgoIndex(), showCommentCount);
        }
        // The marks header always shows, with the invitation to comment while there is none.
        setGroup(GROUP_COMMENT, GROUP_COMMENT, showCommentCount + 1);
    }

    public void addComments(HljHttpCommentsData commentData) {
        if (commentData == null || CommonUtil.isCollectionEmpty(commentData.getData())) {
            return;
        }
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.addAll(commentData.getData());
        int count = commentData.getData()
                .size();
        // Unlike setComments, an index of 0 counts here, so that page adds no rows. For example, a
        // page of 10 with index 3 appends all 10 comments but shows 3; with index -1 it shows all
        // 10.
        if (commentData.getFirstSixMonthAgoIndex() >= 0) {
            count = Math.min(count, commentData.getFirstSixMonthAgoIndex());
        }
        if (count > 0) {
            showCommentCount += count;
            addGroupChild(GROUP_COMMENT, GROUP_COMMENT, count);
        }
    }

    /**
     * Shows the comments older than six months that the first pages held back.
     */
    public void showOtherComments() {
        // Adds rows for every loaded comment still hidden. For example, 10 loaded with 4 shown
        // adds 6 rows and sets the shown count to 10.
        if (comments != null && showCommentCount < comments.size()) {
            addGroupChild(GROUP_COMMENT, GROUP_COMMENT, comments.size() - showCommentCount);
            showCommentCount = comments.size();
        }
    }

    public void setCommentFooterView(View commentFooterView) {
        this.commentFooterView = commentFooterView;
    }

    public void setOnTabbClickListener(OnDressStyleFilterListener onTabbClickListener) {
        this.onTabbClickListener = onTabbClickListener;
    }

    public void setOnWorkAndCaseFilterListener(
            OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }

    public void setOnCommentFilterListener(
            ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener) {
        this.onCommentFilterListener = onCommentFilterListener;
    }

    public void setOnCommentEmptyClickListener(
            MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
                    onCommentEmptyClickListener) {
        this.onCommentEmptyClickListener = onCommentEmptyClickListener;
    }

    public void setHeaderClickListener(
            CommonGroupHeaderViewHolder.GroupHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setGroupFooterClickListener(
            CommonGroupFooterViewHolder.GroupFooterClickListener groupFooterClickListener) {
        this.groupFooterClickListener = groupFooterClickListener;
    }

    public void setNoticeClickListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(int position, ServiceComment comment) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, comment);
        }
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupIndex) {
        switch (groupType) {
            case TYPE_WORK:
            case TYPE_CASE:
            case TYPE_PLAN_CASE:
            case TYPE_DRESS_STYLE:
            case TYPE_FRANCHISEE:
            case TYPE_QUESTION:
            case TYPE_NOTE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupIndex) {
        // Questions and notes have no footer. The comment group is matched by its index, 280,
        // because it uses that value as its type. The comment and jewelry footers exist only once
        // their external views are set.
        switch (groupType) {
            case TYPE_WORK:
            case TYPE_CASE:
            case TYPE_PLAN_CASE:
            case TYPE_DRESS_STYLE:
            case TYPE_FRANCHISEE:
                return true;
            case GROUP_COMMENT:
                return commentFooterView != null;
            case TYPE_JEWELRY_SERIES:
                return jewelrySeriesFooterView != null;
            default:
                return false;
        }
    }

    @Override
    public int getGroupHeaderType(int groupType) {
        return VIEW_HEADER;
    }

    @Override
    public int getGroupFooterType(int groupType) {
        // Jewelry gives 44 and comments give 42; both wrap external views. Every other footer
        // shares the common footer, 2.
        if (groupType == TYPE_JEWELRY_SERIES) {
            return VIEW_JEWELRY_SERIES_FOOTER;
        }
        return groupType == GROUP_COMMENT ? VIEW_COMMENT_FOOTER : VIEW_FOOTER;
    }

    @Override
    public int getItemViewType(int groupType, int childPosition, int groupIndex) {
        switch (groupType) {
            case GROUP_INFO:
                return VIEW_INFO;
            case GROUP_COUPON:
                return VIEW_COUPON;
            case GROUP_NOTICE:
                return VIEW_NOTICE;
            case GROUP_CONSULT:
                return VIEW_CONSULT;
            case GROUP_SHOP_GIFT:
                return VIEW_SHOP_GIFT;
            case GROUP_OFFICIAL_EVENT:
                return VIEW_OFFICIAL_EVENT;
            case GROUP_RECOMMEND_POSTER:
                MerchantRecommendPosterItem item = recommendPosterItems.get(childPosition);
                // A double-image poster gives 27. Otherwise showType 1 gives 25, and any other
                // showType gives 26.
                return VIEW_POSTER + (item.isDoubleImage() ? 2 : item.getShowType() == 1 ? 0 : 1);
            case GROUP_GROUP_MEAL:
                return VIEW_GROUP_MEAL;
            case TYPE_DRESS_STYLE:
                return childPosition == 0 ? VIEW_DRESS_TABS : VIEW_DRESS_STYLES;
            case TYPE_WORK:
                return childPosition < getMarksCount(workMarks) ? VIEW_WORK_MARKS : VIEW_WORK;
            case TYPE_CASE:
            case TYPE_PLAN_CASE:
                return childPosition < getMarksCount(caseMarks) ? VIEW_CASE_MARKS : VIEW_CASES;
            case TYPE_FRANCHISEE:
                MerchantProduct product = getFranchiseeWorkData(groupIndex);
                // A missing product falls back to the works row.
                return product != null && product.isKindOfProduct() ? VIEW_FRANCHISEE_PRODUCTS
                        : VIEW_FRANCHISEE_WORKS;
            case TYPE_QUESTION:
                return CommonUtil.isCollectionEmpty(questions) ? VIEW_QUESTION_EMPTY :
                        VIEW_QUESTION;
            case TYPE_NOTE:
                return VIEW_NOTE;
            case TYPE_JEWELRY_SERIES:
                return VIEW_JEWELRY_SERIES;
            default:
                // Reached only by the comment group (type 280): row 0 is the marks header and the
                // rest are comments.
                return childPosition == 0 ? VIEW_COMMENT_MARKS : VIEW_COMMENT;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_HEADER:
                return new CommonGroupHeaderViewHolder(parent, headerClickListener);
            case VIEW_FOOTER:
                return new CommonGroupFooterViewHolder(parent, groupFooterClickListener);
            case VIEW_INFO:
                // Every info row wraps this one view, so the group must never hold more than one
                // row.
                return new ExtraBaseViewHolder(merchantInfoView);
            case VIEW_COUPON:
                return new MerchantHomeCouponLayoutViewHolder(parent, noticeClickListener);
            case VIEW_NOTICE:
                return new MerchantHomeNoticeViewHolder(parent, noticeClickListener);
            case VIEW_CONSULT:
                return new MerchantHomeConsultViewHolder(parent);
            case VIEW_SHOP_GIFT:
                return new MerchantHomeShopGiftViewHolder(parent, noticeClickListener);
            case VIEW_OFFICIAL_EVENT:
                return MerchantHomeOfficialEventViewHolder.newInstance(context);
            case VIEW_POSTER:
            case VIEW_POSTER + 1:
            case VIEW_POSTER + 2:
                // Maps view types 25, 26 and 27 to layout modes 1, 2 and 3.
                return new MerchantRecommendPosterViewHolder(parent,
                        viewType - VIEW_POSTER + 1,
                        merchant);
            case VIEW_GROUP_MEAL:
                return new MerchantHomeGroupWorkViewHolder(parent);
            case VIEW_DRESS_TABS:
                DressStyleHomeTabListViewHolder tabListViewHolder =
                        new DressStyleHomeTabListViewHolder(parent);
                // The callback returns kotlin.Unit, as the Kotlin function type expects, and
                // forwards only when a listener is set.
                tabListViewHolder.setOnFilter((tab, position) -> {
                    if (onTabbClickListener != null) {
                        onTabbClickListener.onStyleFilter(tab, position);
                    }
                    return kotlin.Unit.INSTANCE;
                });
                return tabListViewHolder;
            case VIEW_DRESS_STYLES:
                return new DressStyleListViewHolder(parent);
            case VIEW_WORK_MARKS:
            case VIEW_CASE_MARKS:
                MerchantHomeCaseWorkMarkHeaderViewHolder markHeaderViewHolder =
                        new MerchantHomeCaseWorkMarkHeaderViewHolder(parent,
                                viewType == VIEW_WORK_MARKS ? 1 : 2);
                markHeaderViewHolder.setMaxLineCount(1);
                markHeaderViewHolder.setOnWorkAndCaseFilterListener(onWorkAndCaseFilterListener);
                return markHeaderViewHolder;
            case VIEW_WORK:
                // Dress shops use mode 2 and all other shops mode 1.
                return new MerchantHomeWorkViewHolder(parent, isWeddingDress() ? 2 : 1);
            case VIEW_CASES:
                return new MerchantHomeCaseListViewHolder(parent, merchant, true);
            case VIEW_FRANCHISEE_PRODUCTS:
                return new FranchiseeMerchantHomeShopProductViewHolder(parent, id);
            case VIEW_FRANCHISEE_WORKS:
                return new FranchiseeMerchantHomeDressViewHolder(parent);
            case VIEW_QUESTION:
                return new MerchantHomeQuestionViewHolder(parent, merchant);
            case VIEW_QUESTION_EMPTY:
                return new MerchantHomeQuestionEmptyViewHolder(parent, merchant);
            case VIEW_NOTE:
                return new MerchantHomeNoteViewHolder(parent, false);
            case VIEW_COMMENT_MARKS:
                MerchantHomeCommentMarksHeaderViewHolder commentMarksViewHolder =
                        new MerchantHomeCommentMarksHeaderViewHolder(parent);
                commentMarksViewHolder.setShowTopLine(true);
                commentMarksViewHolder.setPaddingTop(CommonUtil.dp2px(parent.getContext(), 12));
                commentMarksViewHolder.setPaddingBottom(CommonUtil.dp2px(parent.getContext(), 10));
                commentMarksViewHolder.setOnCommentFilterListener(onCommentFilterListener);
                commentMarksViewHolder.setOnCommentClickListener(onCommentEmptyClickListener);
                return commentMarksViewHolder;
            case VIEW_JEWELRY_SERIES:
                return new MerchantHomeJewelrySeriesMultiViewHolder(parent, id);
            case VIEW_JEWELRY_SERIES_FOOTER:
                return new ExtraBaseViewHolder(jewelrySeriesFooterView);
            case VIEW_COMMENT:
                ServiceCommentViewHolder commentViewHolder = new ServiceCommentViewHolder(parent);
                commentViewHolder.setOnItemClickListener(this);
                return commentViewHolder;
            default:
                // Reached by VIEW_COMMENT_FOOTER (42), which has no case of its own, so it wraps
                // commentFooterView.
                return new ExtraBaseViewHolder(commentFooterView);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupType, int groupIndex) {
        String title;
        // The default covers both case types and adds the case total in parentheses when it is
        // positive. The question title works the same way with questionCount.
        switch (groupType) {
            case TYPE_WORK:
                title = isWeddingDress() ? "婚纱礼服" : "商家套餐";
                break;
            case TYPE_DRESS_STYLE:
                title = "当季款式";
                break;
            case TYPE_FRANCHISEE:
                title = "商家作品";
                break;
            case TYPE_QUESTION:
                title = questionCount > 0 ? String.format("问大家(%s)", questionCount) : "问大家";
                break;
            case TYPE_NOTE:
                title = "商家动态";
                break;
            default:
                title = caseTotalCount > 0 ? String.format("精选案例(%s)", caseTotalCount) : "精选案例";
                break;
        }
        holder.setView(new GroupAdapterHeader(groupType, title, 16, 16, 16, 12));
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int groupIndex) {
        // Jewelry and comment footers are ExtraBaseViewHolder wrappers around external views, so
        // only the common footer gets a title. Cases and franchisee groups fall to the default
        // title.
        if (holder instanceof CommonGroupFooterViewHolder) {
            String title;
            switch (groupType) {
                case TYPE_WORK:
                    title = "查看全部套餐";
                    break;
                case TYPE_DRESS_STYLE:
                    title = "查看全部款式";
                    break;
                default:
                    title = "查看全部作品";
                    break;
            }
            holder.setView(new GroupAdapterFooter(groupType, groupIndex, title));
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int groupType, int childPosition, int groupIndex) {
        // The view type is derived from the group data again rather than read from the holder, and
        // it selects which field to bind.
        int viewType = getItemViewType(groupType, childPosition, groupIndex);
        switch (viewType) {
            case VIEW_COUPON:
            case VIEW_NOTICE:
            case VIEW_CONSULT:
            case VIEW_SHOP_GIFT:
                // These four single-row sections read their own parts of the same merchant.
                holder.setView(merchant);
                break;
            case VIEW_OFFICIAL_EVENT:
                holder.setView(officialEventInfo);
                break;
            case VIEW_POSTER:
            case VIEW_POSTER + 1:
            case VIEW_POSTER + 2:
                MerchantRecommendPosterViewHolder posterViewHolder =
                        (MerchantRecommendPosterViewHolder) holder;
                posterViewHolder.setView(recommendPosterItems.get(childPosition), childPosition);
                // The first poster gets top spacing and the last one bottom spacing.
                posterViewHolder.showTopSpace(childPosition == 0);
                posterViewHolder.showBottomSpace(childPosition == recommendPosterItems.size() - 1);
                break;
            case VIEW_GROUP_MEAL:
                holder.setView(groupMeal);
                break;
            case VIEW_DRESS_TABS:
                holder.setView(dressTabs);
                break;
            case VIEW_DRESS_STYLES:
                holder.setView(dressStyles == null ? new ArrayList<StyleAlbum>() : dressStyles);
                break;
            case VIEW_WORK_MARKS:
                holder.setView(workMarks);
                break;
            case VIEW_WORK:
                // The marks row shifts works down by one. For example, with marks present, child 1
                // binds work 0, and the last work shows its bottom view.
                int workIndex = childPosition - getMarksCount(workMarks);
                MerchantHomeWorkViewHolder workViewHolder = (MerchantHomeWorkViewHolder) holder;
                workViewHolder.setView(works.get(workIndex), workIndex);
                workViewHolder.setLastBottomView(workIndex == works.size() - 1);
                break;
            case VIEW_CASE_MARKS:
                holder.setView(caseMarks);
                break;
            case VIEW_CASES:
                holder.setView(cases == null ? new ArrayList<Work>() : cases);
                break;
            case VIEW_FRANCHISEE_PRODUCTS:
                // This row type is chosen only when getFranchiseeWorkData returned a product, so
                // the lookup here finds one.
                holder.setView(getFranchiseeWorkData(groupIndex).getProductList());
                break;
            case VIEW_FRANCHISEE_WORKS:
                holder.setView(getFranchiseeWorkData(groupIndex).getWorkList());
                break;
            case VIEW_QUESTION:
                holder.setView(questions);
                break;
            case VIEW_NOTE:
                holder.setView(note);
                break;
            case VIEW_JEWELRY_SERIES:
                ((MerchantHomeJewelrySeriesMultiViewHolder) holder).setView(jewelrySeries.get(
                        childPosition), childPosition * 2);
                break;
            case VIEW_COMMENT_MARKS:
                MerchantHomeCommentMarksHeaderViewHolder marksViewHolder =
                        (MerchantHomeCommentMarksHeaderViewHolder) holder;
                marksViewHolder.setView(commentMarks);
                // Shows the server total, not the number of loaded comments.
                marksViewHolder.setCommentCount(merchant, commentCount);
                break;
            case VIEW_COMMENT:
                ServiceCommentViewHolder commentViewHolder = (ServiceCommentViewHolder) holder;
                // Row 0 is the marks header, so child 1 binds comment 0. The top line starts from
                // the second comment.
                commentViewHolder.setView(comments.get(childPosition - 1), childPosition - 1);
                commentViewHolder.setShowTopLine(childPosition > 1);
                break;
            default:
                break;
        }
    }
}
