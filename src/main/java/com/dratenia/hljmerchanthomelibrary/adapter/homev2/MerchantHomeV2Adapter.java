/*
 * Drives a merchant home page list, split into typed groups such as cases, dress products, jewelry
 * series, works, notice, consult, shop gift, note, questions and comments. The caller first sets
 * the merchant and the list of group types, whose order fixes each group's index. It then feeds
 * data through the set and init methods, and each one stores its data and calls setGroup with that
 * group's index, its type constant and a child count. The overridden callbacks then switch on the
 * group type to decide headers, footers and view types, and to bind the stored data to the
 * matching view holders.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.MerchantHomeDressTabListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.MerchantHomeDressTabViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.MerchantHomeDressViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2CaseDoubleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2CaseSingleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2HonorWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2WorkAndCaseHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.MerchantHomeJewelrySeriesMultiViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.MerchantHomeJewelryWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeNoteHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnServiceCommentClickListener;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantCase;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNote;
import com.dratenia.hljmerchanthomelibrary.model.MerchantQuestion;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the item click listener for comment view holders, so that a tapped ServiceComment
 * opens its detail page.
 */
public class MerchantHomeV2Adapter extends GroupRecyclerAdapter<BaseViewHolder> implements OnItemClickListener {


    /**
     * Group type constants. They are the values held in groupTypes and the keys every switch below
     * matches on, so each must stay unique and match what the caller puts in setGroupTypes.
     */
    private static final int GROUP_CASE = 1;//案例
    private static final int GROUP_DRESS = 2;//礼服
    private static final int GROUP_JEWELRY_SERIES = 3;//珠宝 热门系列
    private static final int GROUP_HONOR_WORK = 4;//热评推荐入围套餐
    private static final int GROUP_WORK = 5;//商家作品
    private static final int GROUP_NOTICE = 6;//重要通知
    private static final int GROUP_CONSULT = 7;//预约咨询
    private static final int GROUP_SHOP_GIFT = 8;//商家礼
    private static final int GROUP_NOTE = 9;//商家动态
    private static final int GROUP_QUESTION = 10;//问大家
    private static final int GROUP_COMMENT = 11;//点评

    /**
     * View type numbers for headers, footers and children share one number space in
     * onCreateViewHolder, so a new type needs a value not used by any other constant here.
     */
    private static final int TYPE_CASE_SINGLE_HEADER = 3;//精选案例header
    private static final int TYPE_CASE_DOUBLE = 4;//精选案例
    private static final int TYPE_CASE_SINGLE = 5;//精选案例
    private static final int TYPE_MERCHANT_NOTE_HEADER = 16;//商家动态header
    private static final int TYPE_MERCHANT_NOTE = 17;//商家动态
    private static final int TYPE_MERCHANT_HH_WORK = 10;//爆款体验
    private static final int TYPE_MERCHANT_WORK_HEADER = 1;//分组header
    private static final int TYPE_MERCHANT_WORK_FOOTER = 2;//分组footer
    private static final int TYPE_DRESS_PRODUCT_CATEGORIES = 6;//礼服分类产品
    private static final int TYPE_DRESS_PRODUCTS = 7;//礼服产品
    private static final int TYPE_JEWELRY_SERIES_FOOTER = 9;
    private static final int TYPE_JEWELRY_SERIES = 8;//珠宝 热门系列
    private static final int TYPE_MERCHANT_WORK = 11;//商家作品
    private static final int TYPE_MERCHANT_CASE = 12;//珠宝作品
    private static final int TYPE_NOTICE = 13;//重要通知
    private static final int TYPE_MERCHANT_CONSULT = 14;//重要通知 预约咨询
    private static final int TYPE_MERCHANT_SHOP_GIFT = 15;//重要通知 商家礼
    private static final int TYPE_QUESTION = 19;//问大家
    private static final int TYPE_QUESTION_EMPTY = 18;//问大家空视图
    private static final int TYPE_COMMENT = 21;//点评
    private static final int TYPE_COMMENT_MARKS_HEADER = 20;//点评标签header
    private static final int TYPE_COMMENT_FOOTER = 22;//点评footer
    private static final int TYPE_EMPTY_COMMENT = 23;//点评empty


    /**
     * Group data below is filled by the set and init methods and read back when rows are bound; a
     * group whose setter got empty input keeps its earlier data.
     */
    private Context context;
    private MerchantInfo merchant;
    /**
     * Case rows pair these wrapped cases two per row, or show one alone when showCaseSingle holds.
     */
    private List<MerchantCase> cases;
    private List<BaseMark> caseMarks;
    /**
     * Holds the mark id most recently picked in the case filter header; showCaseSingle allows the
     * single layout only while it is 0.
     */
    private long currentCaseMarkId;
    /**
     * Total case count from the caller, used only to decide the case footer, which appears when it
     * is above 6.
     */
    private int caseCount;

    /**
     * Set to the first category on init and replaced by each tab click; the dress footer title is
     * built from its name.
     */
    private DressProductCategory dressProductCategory;//当前礼服品类
    private List<DressProductCategory> dressProductCategories;
    private List<DressProduct> dressProducts;
    private List<MultiJewelrySeries> jewelrySeries;
    private MerchantWork honorWork;
    private List<MerchantWork> works;
    /**
     * Order of group types; a type's position here is the group index passed to setGroup and
     * addGroupChild.
     */
    private List<Integer> groupTypes;

    /**
     * commentMarks feeds the comment header and also affects the first comment's top padding.
     */
    private List<ServiceCommentMark> commentMarks;
    private List<ServiceComment> comments;
    /**
     * commentCount is the total shown in the comment header, while showCommentCount is how many
     * comments are currently children of the comment group and can be lower than comments.size().
     */
    private int commentCount;
    private int showCommentCount;
    private MerchantNote note;
    /**
     * questionCount sets the question header title and whether that header is clickable.
     */
    private List<MerchantQuestion> questions;
    private int questionCount;

    private CommonGroupHeaderViewHolder.GroupHeaderClickListener groupHeaderClickListener;
    private CommonGroupFooterViewHolder.GroupFooterClickListener groupFooterClickListener;
    private OnWorkAndCaseFilterListener onWorkAndCaseFilterListener;
    private MerchantHomeDressTabViewHolder.OnDressProductFilterListener onDressProductFilterListener;
    /**
     * Optional footer views supplied by the caller; a null jewelry footer view turns the jewelry
     * series footer off.
     */
    private View jewelrySeriesFooterView;
    private View commentFooterView;
    private NoticeClickListener noticeClickListener;
    private ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener;
    private MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener
            onCommentEmptyClickListener;
    private OnServiceCommentClickListener onServiceCommentClickListener;


    /**
     * Keeps the context for dp conversions and for route navigation in onItemClick.
     */
    public MerchantHomeV2Adapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取无间隔的group index
     */
    public List<Integer> getNoSpaceIndexs() {
        // Returns null until both the merchant and a non-empty groupTypes are set. The other
        // checks dereference merchant, so this guard must stay first.
        if (merchant == null) {
            return null;
        }
        if (CommonUtil.isCollectionEmpty(groupTypes)) {
            return null;
        }
        // Collects group indexes in a fixed order. With a notice, both the consult and shop gift
        // indexes are added; without a notice but with a consult, only the shop gift index is
        // added. The work index is added when an honor work exists, and the comment index is
        // always added. Example: with types [6,7,8,4,5,11], a notice and an honor work, the result
        // is [1,2,4,5].
        List<Integer> index = new ArrayList<>();
        if (showNotice()) {
            index.add(getGroupIndexByType(GROUP_CONSULT));
            index.add(getGroupIndexByType(GROUP_SHOP_GIFT));
        } else if (showConsult()) {
            index.add(getGroupIndexByType(GROUP_SHOP_GIFT));
        }
        if (showHonorWork()) {
            index.add(getGroupIndexByType(GROUP_WORK));
        }
        // An index here comes from indexOf, so a group type absent from groupTypes adds -1.
        index.add(getGroupIndexByType(GROUP_COMMENT));
        return index;
    }

    /**
     * Must be called before any setter that calls setGroup, since they all resolve their group
     * index through this list.
     */
    public void setGroupTypes(List<Integer> groupTypes) {
        this.groupTypes = groupTypes;
    }

    /**
     * 获取type类型对应的group位置
     */
    public int getGroupIndexByType(int type) {
        // Looks up the first position of the type in groupTypes, or -1 when the type is not
        // present.
        return groupTypes.indexOf(type);
    }

    /**
     * Needed before the notice, consult, shop gift and work logic, all of which read fields of the
     * merchant.
     */
    public void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;
    }

    public void initCases(List<Work> cases, List<Mark> caseMarks, int caseCount) {
        // Marks and caseCount are stored before setCases so the header and footer logic sees them
        // together with the new rows.
        this.caseMarks = ModelConvertUtil.convertToMarks(caseMarks);
        this.caseCount = caseCount;
        setCases(cases);
    }

    private boolean showCaseMarks() {
        return !CommonUtil.isCollectionEmpty(caseMarks);
    }

    public void setCases(List<Work> cases) {
        // Empty input returns early and leaves any earlier cases and the group as they were.
        if (CommonUtil.isCollectionEmpty(cases)) {
            return;
        }
        this.cases = new ArrayList<>();
        for (int i = 0, size = cases.size(); i < size; i++) {
            MerchantCase merchantCase = new MerchantCase(cases.get(i));
            this.cases.add(merchantCase);
        }
        // Two cases share a row, so the row count rounds up. Example: 5 cases give ceil(2.5) = 3
        // rows, and the last row holds a single case.
        int rows = (int) Math.ceil(((double) this.cases.size()) / 2d);
        setGroup(getGroupIndexByType(GROUP_CASE), GROUP_CASE, rows);
    }

    public DressProductCategory getDressProductCategory() {
        return dressProductCategory;
    }

    /**
     * Categories must be stored before setDressProducts, because the child count there depends on
     * whether categories exist.
     */
    public void initDressDressProducts(
            List<DressProductCategory> categories,
            List<DressProduct> dressProducts) {
        if (!CommonUtil.isCollectionEmpty(categories)) {
            this.dressProductCategories = categories;
            // The first category starts selected, so the tab row and the footer title have a
            // current category from the start.
            this.dressProductCategory = categories.get(0);
            dressProductCategory.setSelect(true);
        }
        setDressProducts(dressProducts);

    }

    public void setDressProducts(List<DressProduct> dressProducts) {
        if (!CommonUtil.isCollectionEmpty(dressProducts)) {
            this.dressProducts = dressProducts;

            // One child holds all products. A second child is added for the category tab row when
            // categories exist, so the count is 1 or 2.
            int count = 1 + (showDressProductCategories() ? 1 : 0);
            setGroup(getGroupIndexByType(GROUP_DRESS), GROUP_DRESS, count);
        }

    }

    private boolean showDressProductCategories() {
        return !CommonUtil.isCollectionEmpty(dressProductCategories);
    }

    public List<MultiJewelrySeries> getJewelrySeries() {
        return jewelrySeries;
    }

    public void setJewelrySeries(List<MultiJewelrySeries> jewelrySeries) {
        if (!CommonUtil.isCollectionEmpty(jewelrySeries)) {
            this.jewelrySeries = jewelrySeries;
            // Each series becomes one child of the jewelry group.
            setGroup(getGroupIndexByType(GROUP_JEWELRY_SERIES), GROUP_JEWELRY_SERIES, jewelrySeries
                    .size());
        }
    }

    /**
     * Appends a further page to the list set by setJewelrySeries and adds exactly that many
     * children to the end of the group.
     */
    public void addJewelrySeries(List<MultiJewelrySeries> jewelrySeries) {
        if (!CommonUtil.isCollectionEmpty(jewelrySeries)) {
            this.jewelrySeries.addAll(jewelrySeries);
            addGroupChild(getGroupIndexByType(GROUP_JEWELRY_SERIES), GROUP_JEWELRY_SERIES, jewelrySeries
                    .size());
        }
    }

    public void setHonorWork(MerchantWork honorWork) {
        // Only a work with a positive id is accepted; otherwise the group is not set and any
        // earlier honor work stays.
        if (honorWork != null && honorWork.getId() > 0) {
            this.honorWork = honorWork;
            setGroup(getGroupIndexByType(GROUP_HONOR_WORK), GROUP_HONOR_WORK, 1);
        }
    }

    private boolean showHonorWork() {
        return honorWork != null && honorWork.getId() > 0;
    }

    /**
     * The list is stored even when empty or null, but the group is only given children when it
     * holds at least one work.
     */
    public void setWorks(List<MerchantWork> works) {
        this.works = works;
        if (!CommonUtil.isCollectionEmpty(works)) {
            setGroup(getGroupIndexByType(GROUP_WORK), GROUP_WORK, works.size());
        }
    }

    /**
     * Notice, consult and shop gift groups each hold one child and are set only when the
     * merchant's matching text is non-empty.
     */
    public void initNoticeView() {
        if (showNotice()) {
            setGroup(getGroupIndexByType(GROUP_NOTICE), GROUP_NOTICE, 1);
        }
    }

    private boolean showNotice() {
        return !TextUtils.isEmpty(merchant.getNoticeStr());
    }

    public void initConsultView() {
        if (showConsult()) {
            setGroup(getGroupIndexByType(GROUP_CONSULT), GROUP_CONSULT, 1);
        }
    }

    private boolean showConsult() {
        return (!TextUtils.isEmpty(merchant.getConsult()));
    }

    public void initShopGiftView() {
        if (showShopGift()) {
            setGroup(getGroupIndexByType(GROUP_SHOP_GIFT), GROUP_SHOP_GIFT, 1);
        }
    }

    /**
     * Unlike initShopGiftView, this sets the shop gift group to one child without checking the
     * merchant's shop gift text.
     */
    public void refreshShopGift() {
        setGroup(getGroupIndexByType(GROUP_SHOP_GIFT), GROUP_SHOP_GIFT, 1);
    }

    private boolean showShopGift() {
        return !TextUtils.isEmpty(merchant.getShopGift());
    }

    /**
     * A note with a positive id fills the one-child note group; otherwise nothing changes.
     */
    public void setNote(MerchantNote note) {
        if (note != null && note.getId() > 0) {
            this.note = note;
            setGroup(getGroupIndexByType(GROUP_NOTE), GROUP_NOTE, 1);
        }
    }

    /**
     * Always sets one child: an empty or null list makes that child the empty-question view, and
     * totalCount feeds the header title.
     */
    public void setQuestions(List<MerchantQuestion> questions, int totalCount) {
        this.questions = questions;
        this.questionCount = totalCount;
        setGroup(getGroupIndexByType(GROUP_QUESTION), GROUP_QUESTION, 1);
    }

    /**
     * Exposes the list that comment rows are bound from, including comments not yet shown.
     */
    public List<? extends Comment> getCommentList() {
        return comments;
    }

    public void initComments(List<ServiceCommentMark> marks, HljHttpCommentsData commentData) {
        this.commentMarks = marks;
        //marks为空时点评显示为空
        if (!CommonUtil.isCollectionEmpty(marks)) {
            // With no marks, commentCount keeps its previous value and the group is rebuilt from
            // an empty list.
            commentCount = commentData != null ? commentData.getTotalCount() : 0;
            setComments(commentData);
        } else {
            setComments(null);
        }
    }

    public void setComments(HljHttpCommentsData commentData) {
        // Null or empty data gives an empty list, so showCommentCount becomes 0, and
        // hasGroupFooter then shows the empty placeholder.
        if (commentData == null || commentData.isEmpty()) {
            comments = new ArrayList<>();
        } else {
            comments = commentData.getData();
        }
        showCommentCount = comments.size();
        // Comments at and after the first-six-months-ago index are held back when that index is
        // positive. Example: 10 comments with index 4 show 4, and showOtherComments reveals the
        // remaining 6.
        if (commentData != null && commentData.getFirstSixMonthAgoIndex() > 0) {
            showCommentCount = Math.min(commentData.getFirstSixMonthAgoIndex(), showCommentCount);
        }
        setGroup(getGroupIndexByType(GROUP_COMMENT), GROUP_COMMENT, showCommentCount);
    }

    /**
     * Appends a loaded page; every new comment joins the list, but only those before the page's
     * first-six-months-ago index become visible children.
     */
    public void addComments(HljHttpCommentsData commentData) {
        if (commentData != null && !CommonUtil.isCollectionEmpty(commentData.getData())) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            comments.addAll(commentData.getData());
            int count = commentData.getData()
                    .size();
            // Here an index of 0 counts too, which caps the count at 0; the early return then adds
            // no children while the comments stay in the list for showOtherComments.
            if (commentData.getFirstSixMonthAgoIndex() >= 0) {
                count = Math.min(count, commentData.getFirstSixMonthAgoIndex());
            }

            if (count == 0) {
                return;
            }
            // showCommentCount has to grow together with addGroupChild, so showOtherComments can
            // later work out how many are still hidden.
            showCommentCount += count;
            addGroupChild(getGroupIndexByType(GROUP_COMMENT), GROUP_COMMENT, count);
        }
    }

    /**
     * 显示6个月之前的所有点评
     */
    public void showOtherComments() {
        // Adds the hidden tail as children. Example: 10 stored and 4 shown adds 6, and
        // showCommentCount becomes 10, so a second call adds nothing.
        if (comments != null && showCommentCount < comments.size()) {
            addGroupChild(getGroupIndexByType(GROUP_COMMENT), GROUP_COMMENT, comments.size()
                    - showCommentCount);
            showCommentCount = comments.size();
        }
    }

    /**
     * Footer views must be set before their footer types are created, since the holders wrap these
     * views directly.
     */
    public void setJewelrySeriesFooterView(View view) {
        this.jewelrySeriesFooterView = view;
    }

    public void setCommentFooterView(View commentFooterView) {
        this.commentFooterView = commentFooterView;
    }

    /**
     * The same notice listener is handed to both the notice and the shop gift holders.
     */
    public void setNoticeClickListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    /**
     * The outer filter listener is called after currentCaseMarkId has been updated inside the case
     * header's own listener.
     */
    public void setOnWorkAndCaseFilterListener(OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }

    public void setOnDressProductFilterListener(MerchantHomeDressTabViewHolder.OnDressProductFilterListener onDressProductFilterListener) {
        this.onDressProductFilterListener = onDressProductFilterListener;
    }

    public void setOnCommentFilterListener(ServiceCommentMarksViewHolder.OnCommentFilterListener
            onCommentFilterListener) {
        this.onCommentFilterListener = onCommentFilterListener;
    }

    public void setOnCommentEmptyClickListener(MerchantHomeCommentMarksHeaderViewHolder
            .OnCommentEmptyClickListener onCommentEmptyClickListener) {
        this.onCommentEmptyClickListener = onCommentEmptyClickListener;
    }

    public void setOnServiceCommentClickListener(OnServiceCommentClickListener onServiceCommentClickListener) {
        this.onServiceCommentClickListener = onServiceCommentClickListener;
    }

    /**
     * Header and footer listeners are passed to the common header and footer holders when those
     * are created.
     */
    public void setGroupHeaderClickListener(CommonGroupHeaderViewHolder.GroupHeaderClickListener
            groupHeaderClickListener) {
        this.groupHeaderClickListener = groupHeaderClickListener;
    }

    public void setGroupFooterClickListener(CommonGroupFooterViewHolder.GroupFooterClickListener
            groupFooterClickListener) {
        this.groupFooterClickListener = groupFooterClickListener;
    }

    @Override
    public boolean hasGroupFooter(int group, int childCount) {
        // The switch matches the argument against group type constants, so the base class is
        // treated as passing a group type. Cases get a footer only when caseCount is above 6, and
        // comments get one when the list is empty or a footer view exists.
        switch (group) {
            case GROUP_CASE:
                return caseCount > 6;
            case GROUP_DRESS:
            case GROUP_WORK:
            case GROUP_NOTE:
                return true;
            case GROUP_JEWELRY_SERIES:
                return jewelrySeriesFooterView != null;
            case GROUP_COMMENT:
                return CommonUtil.isCollectionEmpty(comments) || commentFooterView != null;
            default:
                return false;
        }
    }


    @Override
    public int getGroupFooterType(int groupPosition) {
        // An empty comment list picks the placeholder footer; every group not listed, such as
        // case, dress, work and note, uses the common footer.
        switch (groupPosition) {
            case GROUP_JEWELRY_SERIES:
                return TYPE_JEWELRY_SERIES_FOOTER;
            case GROUP_COMMENT:
                return CommonUtil.isCollectionEmpty(comments) ? TYPE_EMPTY_COMMENT :
                        TYPE_COMMENT_FOOTER;
            default:
                return TYPE_MERCHANT_WORK_FOOTER;
        }
    }

    @Override
    public int getItemViewType(int groupPosition, int folderedChildCount, int childRawCount) {
        // Choose the child view type from the group type. Dress child 0 is the category tab row
        // when categories exist, and jewelry merchants get the jewelry work layout in the work
        // group.
        switch (groupPosition) {
            case GROUP_CASE:
                return showCaseSingle() ? TYPE_CASE_SINGLE : TYPE_CASE_DOUBLE;
            case GROUP_DRESS:
                return (folderedChildCount == 0 && showDressProductCategories())
                        ? TYPE_DRESS_PRODUCT_CATEGORIES : TYPE_DRESS_PRODUCTS;
            case GROUP_JEWELRY_SERIES:
                return TYPE_JEWELRY_SERIES;
            case GROUP_HONOR_WORK:
                return TYPE_MERCHANT_HH_WORK;
            case GROUP_WORK:
                return BaseProperty.isJewelry(merchant.getPropertyId()) ? TYPE_MERCHANT_CASE :
                        TYPE_MERCHANT_WORK;
            case GROUP_NOTICE:
                return TYPE_NOTICE;
            case GROUP_CONSULT:
                return TYPE_MERCHANT_CONSULT;
            case GROUP_SHOP_GIFT:
                return TYPE_MERCHANT_SHOP_GIFT;
            case GROUP_NOTE:
                return TYPE_MERCHANT_NOTE;
            case GROUP_QUESTION:
                // Question rows switch to the empty view when the list is null or empty, which
                // matches the one child that setQuestions always adds.
                return CommonUtil.isCollectionEmpty(questions) ? TYPE_QUESTION_EMPTY : TYPE_QUESTION;
            case GROUP_COMMENT:
                return TYPE_COMMENT;
            default:
                // Group types not listed here fall back to 0, which no case in onCreateViewHolder
                // handles.
                return 0;
        }
    }

    /**
     * The single-case layout is used only with exactly one case while no case mark has been
     * picked.
     */
    private boolean showCaseSingle() {
        return CommonUtil.getCollectionSize(cases) == 1 && currentCaseMarkId == 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View types with no matching case return null at the end of this method.
        switch (viewType) {
            case TYPE_CASE_SINGLE_HEADER:
                // The filter listener saves the picked mark id before forwarding it.
                // getItemViewType then uses that id to choose between single and double case rows.
                return new MerchantHomeV2WorkAndCaseHeaderViewHolder(viewGroup,
                        2,
                        new OnWorkAndCaseFilterListener() {
                            @Override
                            public void onWorkAndCaseFilter(long markId, int
                                    selectType) {
                                currentCaseMarkId = markId;
                                if (onWorkAndCaseFilterListener != null) {
                                    onWorkAndCaseFilterListener.onWorkAndCaseFilter(markId,
                                            selectType);
                                }
                            }
                        });
            case TYPE_CASE_DOUBLE:
                return new MerchantHomeV2CaseDoubleViewHolder(viewGroup, merchant.getPropertyId());
            case TYPE_CASE_SINGLE:
                return new MerchantHomeV2CaseSingleViewHolder(viewGroup);
            case TYPE_DRESS_PRODUCT_CATEGORIES:
                MerchantHomeDressTabListViewHolder tabViewHolder = new MerchantHomeDressTabListViewHolder(viewGroup);
                // A tab click saves the picked category first, so the dress footer title follows
                // the current tab before the outer listener runs.
                tabViewHolder.setOnTabbClickListener((tab, position) -> {
                    dressProductCategory = tab;
                    if (onDressProductFilterListener != null) {
                        onDressProductFilterListener.onDressProductFilter(tab, position);
                    }
                });
                return tabViewHolder;
            case TYPE_DRESS_PRODUCTS:
                return new MerchantHomeDressViewHolder(viewGroup);
            case TYPE_JEWELRY_SERIES:
                MerchantHomeJewelrySeriesMultiViewHolder seriesViewHolder =
                        new MerchantHomeJewelrySeriesMultiViewHolder(viewGroup,
                                merchant.getId());
                return seriesViewHolder;
            case TYPE_JEWELRY_SERIES_FOOTER:
                return new ExtraBaseViewHolder(jewelrySeriesFooterView);
            case TYPE_MERCHANT_HH_WORK:
                return new MerchantHomeV2HonorWorkViewHolder(viewGroup);
            case TYPE_MERCHANT_WORK_HEADER:
                return new CommonGroupHeaderViewHolder(viewGroup, groupHeaderClickListener);
            case TYPE_MERCHANT_WORK_FOOTER:
                return new CommonGroupFooterViewHolder(viewGroup, groupFooterClickListener);
            case TYPE_MERCHANT_WORK:
                // The show type passed to the work holder is 2 for wedding dress merchants, 0 for
                // wedding dress photo merchants and 1 for all others.
                int showType = 1;
                if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                    showType = 2;
                } else if (BaseProperty.isWeddingDressPhoto(merchant.getPropertyId())) {
                    showType = 0;
                }
                MerchantHomeWorkViewHolder workViewHolder = new MerchantHomeWorkViewHolder
                        (viewGroup, showType);
                return workViewHolder;
            case TYPE_MERCHANT_CASE:
                return new MerchantHomeJewelryWorkViewHolder(viewGroup);
            case TYPE_NOTICE:
                return new MerchantHomeNoticeViewHolder(viewGroup, noticeClickListener);
            case TYPE_MERCHANT_CONSULT:
                return new MerchantHomeConsultViewHolder(viewGroup);
            case TYPE_MERCHANT_SHOP_GIFT:
                return new MerchantHomeShopGiftViewHolder(viewGroup, noticeClickListener);
            case TYPE_MERCHANT_NOTE_HEADER:
                return new MerchantHomeNoteHeaderViewHolder(viewGroup);
            case TYPE_MERCHANT_NOTE:
                MerchantHomeNoteViewHolder noteViewHolder = new MerchantHomeNoteViewHolder
                        (viewGroup, false);
                return noteViewHolder;
            case TYPE_QUESTION_EMPTY:
                return new MerchantHomeQuestionEmptyViewHolder(viewGroup, merchant);
            case TYPE_QUESTION:
                return new MerchantHomeQuestionViewHolder(viewGroup, merchant);
            case TYPE_COMMENT_MARKS_HEADER:
                MerchantHomeCommentMarksHeaderViewHolder headerViewHolder = new
                        MerchantHomeCommentMarksHeaderViewHolder
                        (viewGroup);
                // The comment marks header is drawn with a top line, 12dp of top padding and 10dp
                // of bottom padding.
                headerViewHolder.setShowTopLine(true);
                headerViewHolder.setPaddingTop(CommonUtil.dp2px(viewGroup
                        .getContext(), 12));
                headerViewHolder.setPaddingBottom(CommonUtil.dp2px(viewGroup
                        .getContext(), 10));
                headerViewHolder.setOnCommentFilterListener(onCommentFilterListener);
                headerViewHolder.setOnCommentClickListener(onCommentEmptyClickListener);
                return headerViewHolder;
            case TYPE_COMMENT:
                ServiceCommentViewHolder viewHolder = new ServiceCommentViewHolder(viewGroup);
                viewHolder.setOnItemClickListener(this);
                viewHolder.setOnServiceCommentClickListener(onServiceCommentClickListener);
                return viewHolder;
            case TYPE_COMMENT_FOOTER:
                return new ExtraBaseViewHolder(commentFooterView);
            case TYPE_EMPTY_COMMENT:
                // The empty comment placeholder is inflated without being attached to the parent,
                // then its height is set to 320dp.
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.empty_placeholder___mh, viewGroup,
                                false);
                view.getLayoutParams().height = CommonUtil.dp2px(viewGroup.getContext(), 320);
                return new ExtraBaseViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseHolder, int groupPosition, int
            folderedChildPosition, int childRawPosition) {
        // Recomputes the view type from the group type, so the cast in each case matches the
        // holder that onCreateViewHolder built for it.
        int type = getItemViewType(groupPosition, folderedChildPosition, childRawPosition);
        switch (type) {
            case TYPE_CASE_DOUBLE:
                MerchantHomeV2CaseDoubleViewHolder doubleViewHolder = (MerchantHomeV2CaseDoubleViewHolder) baseHolder;
                // Each double row gets its pair of cases and the list index of its first case.
                // Example: row 1 passes cases 2 and 3 and the index 2.
                doubleViewHolder.setView(getCaseDouble(folderedChildPosition),
                        folderedChildPosition * 2);
                break;
            case TYPE_CASE_SINGLE:
                MerchantHomeV2CaseSingleViewHolder singleViewHolder = (MerchantHomeV2CaseSingleViewHolder) baseHolder;
                singleViewHolder.setView(cases.get(folderedChildPosition));
                break;
            case TYPE_DRESS_PRODUCT_CATEGORIES:
                MerchantHomeDressTabListViewHolder tabListViewHolder = (MerchantHomeDressTabListViewHolder) baseHolder;
                tabListViewHolder.setView(dressProductCategories);
                break;
            case TYPE_DRESS_PRODUCTS:
                MerchantHomeDressViewHolder viewHolder = (MerchantHomeDressViewHolder) baseHolder;
                viewHolder.setView(dressProducts);
                break;
            case TYPE_JEWELRY_SERIES:
                MerchantHomeJewelrySeriesMultiViewHolder jewelrySeriesViewHolder =
                        (MerchantHomeJewelrySeriesMultiViewHolder) baseHolder;
                jewelrySeriesViewHolder.setView(jewelrySeries.get(folderedChildPosition),
                        folderedChildPosition * 2);
                // Only the last series gets 10dp of bottom spacing; all the others get 0.
                jewelrySeriesViewHolder.setBottom(CommonUtil.dp2px(getContext(),
                        folderedChildPosition == jewelrySeries.size() - 1 ?
                                10 : 0));
                break;
            case TYPE_MERCHANT_HH_WORK:
                MerchantHomeV2HonorWorkViewHolder honorWorkViewHolder =
                        (MerchantHomeV2HonorWorkViewHolder) baseHolder;
                honorWorkViewHolder.setView(honorWork);
                break;
            case TYPE_MERCHANT_WORK:
            case TYPE_MERCHANT_CASE:
                // The jewelry check repeats the one in getItemViewType, so the cast always matches
                // the holder that was created.
                if (BaseProperty.isJewelry(merchant.getPropertyId())) {
                    MerchantHomeJewelryWorkViewHolder jewelryWorkViewHolder = (MerchantHomeJewelryWorkViewHolder)
                            baseHolder;
                    MerchantWork work = works.get(folderedChildPosition);
                    jewelryWorkViewHolder.setView(work, folderedChildPosition);
                } else {
                    MerchantHomeWorkViewHolder workViewHolder = (MerchantHomeWorkViewHolder) baseHolder;
                    MerchantWork work = works.get(folderedChildPosition);
                    workViewHolder.setView(work, folderedChildPosition);
                    // The last work is told it is last, so its bottom view can differ from the
                    // rows above it.
                    workViewHolder.setLastBottomView(folderedChildPosition == works.size() - 1);
                }
                break;
            case TYPE_NOTICE:
                MerchantHomeNoticeViewHolder noticeViewHolder = (MerchantHomeNoticeViewHolder) baseHolder;
                noticeViewHolder.setView(merchant);
                // The notice row shows a bottom line only when a consult or shop gift row follows
                // it, and the consult row shows one only when a shop gift row follows.
                noticeViewHolder.setShowBottomLine(showShopGift() ||showConsult());
                break;
            case TYPE_MERCHANT_CONSULT:
                MerchantHomeConsultViewHolder consultViewHolder = (MerchantHomeConsultViewHolder) baseHolder;
                consultViewHolder.setView(merchant);
                consultViewHolder.setShowBottomLine(showShopGift());
                break;
            case TYPE_MERCHANT_SHOP_GIFT:
                MerchantHomeShopGiftViewHolder giftViewHolder = (MerchantHomeShopGiftViewHolder) baseHolder;
                giftViewHolder.setView(merchant);
                break;
            case TYPE_MERCHANT_NOTE:
                MerchantHomeNoteViewHolder noteViewHolder = (MerchantHomeNoteViewHolder) baseHolder;
                noteViewHolder.setView(note);
                break;
            case TYPE_QUESTION:
                MerchantHomeQuestionViewHolder questionViewHolder = (MerchantHomeQuestionViewHolder)
                        baseHolder;
                questionViewHolder.setView(questions);
                break;
            case TYPE_COMMENT:
                ServiceCommentViewHolder commentViewHolder = (ServiceCommentViewHolder) baseHolder;
                commentViewHolder.setView(comments.get(folderedChildPosition), folderedChildPosition);
                // Every comment except the first gets a top line. The first comment gets 6dp of
                // top padding when marks exist and 16dp otherwise; later comments always get 16dp.
                commentViewHolder.setShowTopLine(folderedChildPosition > 0);
                commentViewHolder.setTop(CommonUtil.dp2px(getContext(), folderedChildPosition <= 0
                        && !CommonUtil
                        .isCollectionEmpty(commentMarks) ? 6 : 16));
                break;
        }
    }

    /**
     * Builds one row from the case at rowIndex*2 and the next case if there is one. Example: 5
     * cases and row 2 give only case 4.
     */
    private List<MerchantCase> getCaseDouble(int rowIndex) {
        List<MerchantCase> cases = new ArrayList<>();
        int index = rowIndex * 2;
        cases.add(this.cases.get(index));
        index++;
        if (index < this.cases.size()) {
            cases.add(this.cases.get(index));
        }
        return cases;
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder groupHolder, int
            groupPosition, int groupRawPosition) {
        // Header binding branches on the holder class, not on the group type, because the case,
        // note and comment groups use their own header holders.
        if (groupHolder instanceof CommonGroupHeaderViewHolder) {
            // Every common header starts from the same fixed spacing values; some groups then
            // change the bottom spacing.
            GroupAdapterHeader header = new GroupAdapterHeader(groupPosition, null, 16, 16, 16, 12);

            switch (groupPosition) {
                case GROUP_CASE:
                    String title = null;
                    if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                        title = "新人案例";
                    } else {
                        title = "商家作品";
                    }
                    header.setTitle(title);
                    break;
                case GROUP_DRESS:
                    header.setTitle("当季单品");
                    header.setBottom(0);
                    break;
                case GROUP_JEWELRY_SERIES:
                    header.setTitle("热门系列");
                    break;
                case GROUP_HONOR_WORK:
                    header.setTitle("热评推荐入围套餐");
                    break;
                case GROUP_WORK:
                    // A work header after an honor work group gets a top divider.
                    if (showHonorWork()) {
                        header.setTopDivider(true);
                    }
                    if (BaseProperty.isJewelry(merchant.getPropertyId())) {
                        header.setTitle("甄选成品");
                    } else {
                        header.setTitle("精选套餐");
                        header.setBottom(4);
                    }
                    break;
                case GROUP_QUESTION:
                    // A positive count makes the header clickable and puts the count in the title.
                    // Example: 5 gives 问大家（5）.
                    if (questionCount > 0) {
                        header.setClickable(true);
                        header.setTitle(String.format("问大家（%s）", questionCount));
                    } else {
                        header.setTitle("问大家");
                    }
                    break;
            }

            ((CommonGroupHeaderViewHolder) groupHolder).setView(header);
        } else if (groupHolder instanceof MerchantHomeV2WorkAndCaseHeaderViewHolder) {
            String title = "新人案例";
            if (!BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                title = "商家作品";
            }
            MerchantHomeV2WorkAndCaseHeaderViewHolder viewHolder = (MerchantHomeV2WorkAndCaseHeaderViewHolder)
                    groupHolder;
            viewHolder.setView(caseMarks);
            viewHolder.setTitle(title);
            // The case header's bottom padding is 0dp when a single case is shown together with
            // marks, and 5dp otherwise.
            viewHolder.setBottom(CommonUtil.dp2px(getContext(), showCaseSingle() && showCaseMarks() ? 0 : 5));
        } else if (groupHolder instanceof MerchantHomeNoteHeaderViewHolder) {
            MerchantHomeNoteHeaderViewHolder noteHeaderViewHolder = (MerchantHomeNoteHeaderViewHolder) groupHolder;
            noteHeaderViewHolder.setView(note);
        } else if (groupHolder instanceof MerchantHomeCommentMarksHeaderViewHolder) {
            MerchantHomeCommentMarksHeaderViewHolder commentMarksHeaderViewHolder =
                    (MerchantHomeCommentMarksHeaderViewHolder) groupHolder;
            commentMarksHeaderViewHolder.setView(commentMarks);
            // The header shows commentCount from initComments, not the number of loaded comments.
            commentMarksHeaderViewHolder.setCommentCount(merchant, commentCount);
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder groupHolder, int groupPosition, int childCount) {
        // Footers built from caller views have nothing to bind here; only the common footer gets a
        // title for its group.
        if (groupHolder instanceof CommonGroupFooterViewHolder) {
            GroupAdapterFooter footer = new GroupAdapterFooter(groupPosition, null);
            switch (groupPosition) {
                case GROUP_CASE:
                    if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                        footer.setTitle("全部案例");
                    } else {
                        footer.setTitle("查看全部");
                    }
                    break;
                case GROUP_WORK:
                    if (BaseProperty.isJewelry(merchant.getPropertyId())) {
                        footer.setTitle("全部成品");
                    } else {
                        footer.setTitle("全部套餐");
                    }
                    break;
                case GROUP_DRESS:
                    String categoryName = dressProductCategory != null ? dressProductCategory.getName() : null;
                    // The title is built from the category saved by the last tab click, or by init
                    // when no tab has been clicked.
                    footer.setTitle(String.format("查看%s", categoryName));
                    break;
                case GROUP_NOTE:
                    footer.setTitle("查看全部动态");
                    break;
            }

            ((CommonGroupFooterViewHolder) groupHolder).setView(footer);
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Only ServiceComment items respond, by routing to the comment detail screen with the
        // comment id and a flag marking the merchant home as its origin.
        if (item == null) {
            return;
        }
        if (item instanceof ServiceComment) {
            ServiceComment comment = (ServiceComment) item;
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_detail_activity")
                    .withLong("id", comment.getId())
                    .withBoolean("is_from_merchant_home", true)
                    .navigation(getContext());
        }

    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        // Cases use the filter header, comments the marks header and notes the note header; every
        // other group uses the common header.
        switch (groupPosition) {
            case GROUP_CASE:
                return TYPE_CASE_SINGLE_HEADER;
            case GROUP_COMMENT:
                return TYPE_COMMENT_MARKS_HEADER;
            case GROUP_NOTE:
                return TYPE_MERCHANT_NOTE_HEADER;
            default:
                return TYPE_MERCHANT_WORK_HEADER;
        }
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int childCount) {
        // Notice, consult and shop gift groups have no header; every other listed group always
        // shows one, even when it has no children.
        switch (groupPosition) {
            case GROUP_CASE:
            case GROUP_DRESS:
            case GROUP_JEWELRY_SERIES:
            case GROUP_HONOR_WORK:
            case GROUP_WORK:
            case GROUP_NOTE:
            case GROUP_QUESTION:
            case GROUP_COMMENT:
                return true;
            default:
                return false;

        }
    }
}
