/*
 * Builds a sectioned RecyclerView list for a merchant home page that is being decorated: a
 * merchant info block, optional award, bond, notice, coupon, consult and gift rows, then events,
 * posters, works, cases, members, comments, questions, notes, chat and a footer. Each setter
 * stores its data and registers a group with a child count. The group callbacks then map each
 * group to view types, headers and footers, and the bind methods read the stored fields back.
 * setMerchant must run first with a non-null merchant, because most setters and callbacks read it.
 * The OverDraw methods tell an overlay layer which groups get a drawn layer, what it shows and how
 * it is offset.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.ShopChatViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.ShopCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantBondSignViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantInfoPersonalViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantInfoTeamViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantMemberListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantNoteHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantNoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.shopedit.IndividualMerchantHomeDrawViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseWorkMarkHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeGroupWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGroupMeal;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNoteMark;
import com.dratenia.hljmerchanthomelibrary.model.MerchantQuestion;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.ArrayList;
import java.util.List;

public class IndividualShopDecorationAdapter extends GroupRecyclerAdapter<BaseViewHolder> implements
        OverDrawRecyclerAdapter<BaseViewHolder> {
    /**
     * These header and footer view types are 1 and 2, so every item view type below starts at 3 to
     * keep the view-type switch in onCreateViewHolder free of clashes.
     */
    public static final int GROUP_HEADER = 1;
    public static final int GROUP_FOOTER = 2;
    /**
     * Each group constant is passed as both the group index and the type index in every setGroup
     * call, and the switches below compare groupIndex against these values.
     */
    public static final int GROUP_TYPE_MERCHANT_INFO = 1;
    public static final int GROUP_TYPE_AWARD = 2;
    public static final int GROUP_TYPE_BOND_SIGN_MONEY = 3;
    public static final int GROUP_TYPE_NOTICE = 4;
    public static final int GROUP_TYPE_COUPON = 5;
    public static final int GROUP_TYPE_CONSULT = 6;
    public static final int GROUP_TYPE_SHOP_GIFT = 7;
    public static final int GROUP_TYPE_EVENT = 8;
    public static final int GROUP_TYPE_RECOMMEND_POSTER = 9;
    public static final int GROUP_TYPE_GROUP_WORK = 10;
    public static final int GROUP_TYPE_INDIVIDUAL_WORK = 11;
    public static final int GROUP_TYPE_CASES = 12;
    public static final int GROUP_TYPE_MEMBER = 13;
    public static final int GROUP_TYPE_COMMENT = 14;
    public static final int GROUP_TYPE_QUESTION = 15;
    public static final int GROUP_TYPE_NOTE = 16;
    public static final int GROUP_TYPE_CHAT = 17;
    public static final int GROUP_TYPE_FOOTER = 18;
    /**
     * View types returned by getItemViewType and getGroupHeaderType; they share one number space
     * with GROUP_HEADER and GROUP_FOOTER.
     */
    public static final int ITEM_TYPE_MERCHANT_INFO_TEAM = 3;
    public static final int ITEM_TYPE_MERCHANT_INFO_PERSONAL = 4;
    public static final int ITEM_TYPE_AWARD = 5;
    public static final int ITEM_TYPE_BOND_SIGN = 6;
    public static final int ITEM_TYPE_NOTICE = 7;
    public static final int ITEM_TYPE_COUPON = 8;
    public static final int ITEM_TYPE_CONSULT = 9;
    public static final int ITEM_TYPE_SHOP_GIFT = 10;
    public static final int ITEM_TYPE_EVENT = 11;
    public static final int ITEM_TYPE_RECOMMEND_POSTER_SINGLE = 12;
    public static final int ITEM_TYPE_RECOMMEND_POSTER_STYLE3 = 13;
    public static final int ITEM_TYPE_RECOMMEND_POSTER_STYLE4 = 14;
    public static final int ITEM_TYPE_GROUP_WORK = 15;
    public static final int ITEM_TYPE_INDIVIDUAL_WORK = 16;
    public static final int ITEM_TYPE_CASE_HEADER = 17;
    public static final int ITEM_TYPE_CASE = 18;
    public static final int ITEM_TYPE_MEMBER = 19;
    public static final int ITEM_TYPE_COMMENT = 20;
    public static final int ITEM_TYPE_QUESTION = 21;
    public static final int ITEM_TYPE_QUESTION_EMPTY = 22;
    public static final int ITEM_TYPE_NOTE_HEADER = 23;
    public static final int ITEM_TYPE_NOTE = 24;
    public static final int ITEM_TYPE_CHAT = 25;
    public static final int ITEM_TYPE_FOOTER = 26;
    private Context context;
    /**
     * Starts empty and is only appended to, so its size is the poster group's child count and
     * childIndex indexes it directly; a null entry stands for the empty poster state.
     */
    private List<MerchantRecommendPosterItem> recommendPosterItems = new ArrayList<>();
    private MerchantInfo merchant;
    private MerchantDetail merchantDetail;
    private MerchantHomeCheckStatus checkStatus;
    private MerchantHomeEventInfo eventInfo;
    private MerchantGroupMeal groupMeal;
    /**
     * After setWorks this list is never empty; it may hold null entries, and rows read it two at a
     * time.
     */
    private List<MerchantWork> works;
    private List<Mark> caseMarks;
    private List<Work> cases;
    private List<MerchantQuestion> questions;
    private List<McPersonalMerchant> memberList;
    private List<MerchantNoteMark> noteMarks;
    private MerchantChatData chatData;
    private List<BaseNote> notes;

    /**
     * Total work count and the number shown inline; when the total is larger, the work group gets
     * a footer showing the difference.
     */
    private int workCount;
    private int workCountShowMax;
    private int commentCount;
    private int questionCount;
    private int memberCount;

    public IndividualShopDecorationAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null until both merchant and merchantDetail are set. Otherwise the list always holds
     * consult, shop gift and question. Four-role merchants also get award, bond, notice and
     * coupon. Other merchants add notice only when an achievement exists. getOverDrawTopOffset
     * gives these groups a zero top offset.
     */
    public List<Integer> getNoSpaceIndexs() {
        if (merchantDetail == null || merchant == null) {
            return null;
        }
        List<Integer> noSpaceIndexs = new ArrayList<>();
        noSpaceIndexs.add(GROUP_TYPE_CONSULT);
        noSpaceIndexs.add(GROUP_TYPE_SHOP_GIFT);
        noSpaceIndexs.add(GROUP_TYPE_QUESTION);
        if (merchant.isFourRoleGroup()) {
            noSpaceIndexs.add(GROUP_TYPE_AWARD);
            noSpaceIndexs.add(GROUP_TYPE_BOND_SIGN_MONEY);
            noSpaceIndexs.add(GROUP_TYPE_NOTICE);
            noSpaceIndexs.add(GROUP_TYPE_COUPON);
        } else {
            if (showAward()) {
                noSpaceIndexs.add(GROUP_TYPE_NOTICE);
            }
        }
        return noSpaceIndexs;
    }

    /**
     * Needs to be set before the four-role info row binds, because that bind reads the video count
     * and videos from it without a null check.
     */
    public void setMerchantDetail(MerchantDetail merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    /**
     * A null merchant is ignored, which leaves earlier groups and the old merchant in place. The
     * info group is always added, and each header-block row is added only when its show check
     * passes, so each row's bottom line can follow the same checks.
     */
    public void setMerchant(MerchantInfo merchant) {
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        setGroup(GROUP_TYPE_MERCHANT_INFO, GROUP_TYPE_MERCHANT_INFO, 1);
        if (showAward()) {
            setGroup(GROUP_TYPE_AWARD, GROUP_TYPE_AWARD, 1);
        }
        if (showBondSign()) {
            setGroup(GROUP_TYPE_BOND_SIGN_MONEY, GROUP_TYPE_BOND_SIGN_MONEY, 1);
        }
        if (showNotice()) {
            setGroup(GROUP_TYPE_NOTICE, GROUP_TYPE_NOTICE, 1);
        }
        if (showCoupons()) {
            setGroup(GROUP_TYPE_COUPON, GROUP_TYPE_COUPON, 1);
        }

        if (showConsult()) {
            setGroup(GROUP_TYPE_CONSULT, GROUP_TYPE_CONSULT, 1);
        }
        if (showShopGift()) {
            setGroup(GROUP_TYPE_SHOP_GIFT, GROUP_TYPE_SHOP_GIFT, 1);
        }
    }

    /**
     * True only when the merchant carries an achievement object; the award row binds that object.
     */
    private boolean showAward() {
        return merchant.getMerchantAchievement() != null;
    }

    private boolean showBondSign() {
        return merchant.isFourRoleGroup();
    }

    /**
     * Always true, so the notice group is always registered. The award and bond rows therefore
     * always show a bottom line, since their checks include showNotice.
     */
    private boolean showNotice() {
        return true;
    }

    /**
     * Four-role merchants always get the coupon row; others get it only when their coupon list is
     * non-empty.
     */
    private boolean showCoupons() {
        return merchant.isFourRoleGroup() || !CommonUtil.isCollectionEmpty(merchant.getCoupons());
    }

    private boolean showConsult() {
        return merchant.isFourRoleGroup() || !TextUtils.isEmpty(merchant.getConsult());
    }

    private boolean showShopGift() {
        return merchant.isFourRoleGroup() || !TextUtils.isEmpty(merchant.getShopGift());
    }

    /**
     * Registers exactly one event child even when eventInfo is null; the event holder receives
     * whatever was stored.
     */
    public void setEventInfo(MerchantHomeEventInfo eventInfo) {
        this.eventInfo = eventInfo;
        setGroup(GROUP_TYPE_EVENT, GROUP_TYPE_EVENT, 1);
    }

    /**
     * Dereferences merchant, so setMerchant must come first; non-four-role merchants get no poster
     * group at all. Items are appended to the existing list, and the child count is the list's
     * total size after the append.
     */
    public void setRecommendPosterItems(List<MerchantRecommendPosterItem> recommendPosterItems) {
        if (!merchant.isFourRoleGroup()) {
            return;
        }
        if (!CommonUtil.isCollectionEmpty(recommendPosterItems)) {
            this.recommendPosterItems.addAll(recommendPosterItems);
        } else {
            // A null or empty input still produces one child: a null placeholder, which
            // getItemViewType maps to the STYLE4 view and the bind gives a 4dp bottom padding.
            this.recommendPosterItems.add(null);
        }
        setGroup(GROUP_TYPE_RECOMMEND_POSTER,
                GROUP_TYPE_RECOMMEND_POSTER,
                this.recommendPosterItems.size());
    }

    /**
     * Only four-role merchants get the group-work row, with one child even if groupMeal is null.
     */
    public void setGroupMeal(MerchantGroupMeal groupMeal) {
        if (!merchant.isFourRoleGroup()) {
            return;
        }
        this.groupMeal = groupMeal;
        setGroup(GROUP_TYPE_GROUP_WORK, GROUP_TYPE_GROUP_WORK, 1);
    }

    /**
     * Only stores the counts without registering a group, so call it before the work rows and
     * footer bind; hasGroupFooter compares the two values.
     */
    public void setWorkCount(int count, int showMax) {
        this.workCount = count;
        this.workCountShowMax = showMax;
    }

    /**
     * Null becomes an empty list, and an empty list gets two null placeholders, so one row of two
     * empty cards is shown. A non-null empty list passed in is filled in place.
     */
    public void setWorks(List<MerchantWork> works) {
        if (works == null) {
            works = new ArrayList<>();
        }
        if (works.isEmpty()) {
            works.add(null);
            works.add(null);
        }
        this.works = works;
        // Rows hold two works each, so the row count rounds up: 5 works give (5 + 1) / 2 = 3 rows,
        // and the last row binds only the work at index 4.
        setGroup(GROUP_TYPE_INDIVIDUAL_WORK,
                GROUP_TYPE_INDIVIDUAL_WORK,
                (works.size() + 1) / 2);
    }

    /**
     * Stores the marks for the case header without touching groups; set it before setCases so the
     * header binds with data.
     */
    public void setCaseMarks(List<Mark> caseMarks) {
        this.caseMarks = caseMarks;
    }

    /**
     * One child holds the whole case list; MerchantHomeCaseListViewHolder receives the full list,
     * even when it is null.
     */
    public void setCases(List<Work> cases) {
        this.cases = cases;
        setGroup(GROUP_TYPE_CASES, GROUP_TYPE_CASES, 1);
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Four-role merchants only, and merchant must already be set. Null or empty input becomes a
     * single null entry, and the group always has one child, which binds the whole list.
     */
    public void setMemberList(List<McPersonalMerchant> memberList) {
        if (!merchant.isFourRoleGroup()) {
            return;
        }
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        if (memberList.isEmpty()) {
            memberList.add(null);
        }
        this.memberList = memberList;
        setGroup(GROUP_TYPE_MEMBER, GROUP_TYPE_MEMBER, 1);
    }


    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Always one child. getItemViewType picks the empty-state view when the list is null or empty
     * and the list view otherwise.
     */
    public void setQuestions(List<MerchantQuestion> questions) {
        this.questions = questions;
        setGroup(GROUP_TYPE_QUESTION, GROUP_TYPE_QUESTION, 1);
    }

    /**
     * The comment group is registered here, with one child, rather than by a data setter; the
     * stored count is passed to the comment holder on bind.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        setGroup(GROUP_TYPE_COMMENT, GROUP_TYPE_COMMENT, 1);
    }

    public void setNoteMarks(List<MerchantNoteMark> noteMarks) {
        this.noteMarks = noteMarks;
    }

    /**
     * True for both null and empty notes; the note header uses the same check to show its empty
     * state.
     */
    public boolean isNotesEmpty() {
        return CommonUtil.isCollectionEmpty(notes);
    }

    /**
     * One child per note, so the note group has as many children as the list holds; the note
     * header is still added through hasGroupHeader.
     */
    public void setNotes(List<BaseNote> notes) {
        this.notes = notes;
        setGroup(GROUP_TYPE_NOTE, GROUP_TYPE_NOTE, CommonUtil.getCollectionSize(notes));
    }

    /**
     * The chat row appears (count 1) for four-role merchants, or when chatData has non-empty home
     * speech; otherwise the group is registered with zero children. Needs merchant set first.
     */
    public void setChatData(MerchantChatData chatData) {
        this.chatData = chatData;
        int chatCount = merchant.isFourRoleGroup() || (chatData != null && !TextUtils.isEmpty(
                chatData.getHomeSpeech())) ? 1 : 0;
        setGroup(GROUP_TYPE_CHAT, GROUP_TYPE_CHAT, chatCount);
    }

    public void setCheckStatus(MerchantHomeCheckStatus checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Adds the one-child closing footer row, which is inflated from shop_footer_layout.
     */
    public void setFooterGroup() {
        setGroup(GROUP_TYPE_FOOTER, GROUP_TYPE_FOOTER, 1);
    }

    /**
     * Headers exist only for cases, works, members, questions and notes. Cases and notes use their
     * own header views, and the other three use the generic header.
     */
    @Override
    public boolean hasGroupHeader(int groupIndex, int typeIndex) {
        switch (groupIndex) {
            case GROUP_TYPE_CASES:
            case GROUP_TYPE_INDIVIDUAL_WORK:
            case GROUP_TYPE_MEMBER:
            case GROUP_TYPE_QUESTION:
            case GROUP_TYPE_NOTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only asked for groups where hasGroupHeader is true. Works, members and questions fall to
     * GROUP_HEADER, which is bound with a GroupAdapterHeader in onBindGroupHeaderViewHolder.
     */
    @Override
    public int getGroupHeaderType(int groupIndex) {
        switch (groupIndex) {
            case GROUP_TYPE_CASES:
                return ITEM_TYPE_CASE_HEADER;
            case GROUP_TYPE_NOTE:
                return ITEM_TYPE_NOTE_HEADER;
            default:
                return GROUP_HEADER;
        }
    }

    @Override
    public int getGroupFooterType(int groupIndex) {
        return GROUP_FOOTER;
    }

    /**
     * Only the work group can have a footer, and only when more works exist than are shown: 8
     * total with 4 shown gives a footer, while 4 and 4 does not.
     */
    @Override
    public boolean hasGroupFooter(int groupIndex, int typeIndex) {
        switch (groupIndex) {
            case GROUP_TYPE_INDIVIDUAL_WORK:
                return workCount > workCountShowMax;
        }
        return false;
    }

    /**
     * Maps each group to a single view type. The merchant info, poster and question groups pick
     * between variants from the current data. An unlisted group yields 0.
     */
    @Override
    public int getItemViewType(int groupIndex, int childIndex, int typeIndex) {
        switch (groupIndex) {
            case GROUP_TYPE_MERCHANT_INFO:
                return merchant.isFourRoleGroup() ?
                        ITEM_TYPE_MERCHANT_INFO_TEAM : ITEM_TYPE_MERCHANT_INFO_PERSONAL;
            case GROUP_TYPE_AWARD:
                return ITEM_TYPE_AWARD;
            case GROUP_TYPE_BOND_SIGN_MONEY:
                return ITEM_TYPE_BOND_SIGN;
            case GROUP_TYPE_NOTICE:
                return ITEM_TYPE_NOTICE;
            case GROUP_TYPE_COUPON:
                return ITEM_TYPE_COUPON;
            case GROUP_TYPE_CONSULT:
                return ITEM_TYPE_CONSULT;
            case GROUP_TYPE_SHOP_GIFT:
                return ITEM_TYPE_SHOP_GIFT;
            case GROUP_TYPE_EVENT:
                return ITEM_TYPE_EVENT;
            case GROUP_TYPE_RECOMMEND_POSTER:
                // childIndex lines up with recommendPosterItems because the group's child count
                // was set from that list's size.
                MerchantRecommendPosterItem recommendPosterItem = recommendPosterItems.get(
                        childIndex);
                if (recommendPosterItem == null) {
                    return ITEM_TYPE_RECOMMEND_POSTER_STYLE4;
                }
                // showType 1 gives the single style, 2 gives STYLE3, and any other value gives
                // STYLE4; onCreateViewHolder passes 1, 2 and 3 to the holder for these.
                switch (recommendPosterItem.getShowType()) {
                    case 2:
                        return ITEM_TYPE_RECOMMEND_POSTER_STYLE3;
                    default:
                        return ITEM_TYPE_RECOMMEND_POSTER_STYLE4;
                    case 1:
                        return ITEM_TYPE_RECOMMEND_POSTER_SINGLE;
                }
            case GROUP_TYPE_GROUP_WORK:
                return ITEM_TYPE_GROUP_WORK;
            case GROUP_TYPE_INDIVIDUAL_WORK:
                return ITEM_TYPE_INDIVIDUAL_WORK;
            case GROUP_TYPE_CASES:
                return ITEM_TYPE_CASE;
            case GROUP_TYPE_MEMBER:
                return ITEM_TYPE_MEMBER;
            case GROUP_TYPE_COMMENT:
                return ITEM_TYPE_COMMENT;
            case GROUP_TYPE_QUESTION:
                // The decision is made on each call, so after setQuestions with an empty list the
                // single child uses the empty view.
                return CommonUtil.isCollectionEmpty(questions) ?
                        ITEM_TYPE_QUESTION_EMPTY : ITEM_TYPE_QUESTION;
            case GROUP_TYPE_NOTE:
                return ITEM_TYPE_NOTE;
            case GROUP_TYPE_CHAT:
                return ITEM_TYPE_CHAT;
            case GROUP_TYPE_FOOTER:
                return ITEM_TYPE_FOOTER;
        }
        return 0;
    }

    /**
     * In a staggered grid every holder except note cards spans all columns; notes return early, so
     * they keep the default single-column span and fill the columns.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IndividualMerchantNoteViewHolder) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams
                    sLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            sLayoutParams.setFullSpan(true);
        }
    }

    /**
     * Creates a holder for each view type. The poster, case, question and empty-question holders
     * get the current merchant at creation time. A view type that no case matches returns null.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //头部
        switch (viewType) {
            case GROUP_HEADER:
                return new CommonGroupHeaderViewHolder(parent, null);
            //footer
            case GROUP_FOOTER:
                return new CommonGroupFooterViewHolder(parent, null);
            //子布局
            case ITEM_TYPE_MERCHANT_INFO_TEAM:
                return new IndividualMerchantInfoTeamViewHolder(parent, true);
            case ITEM_TYPE_MERCHANT_INFO_PERSONAL:
                return new IndividualMerchantInfoPersonalViewHolder(parent, true);
            case ITEM_TYPE_AWARD:
                return new MerchantHomeAwardViewHolder(parent);
            case ITEM_TYPE_BOND_SIGN:
                return new IndividualMerchantBondSignViewHolder(parent, true);
            case ITEM_TYPE_NOTICE:
                return new MerchantHomeNoticeViewHolder(parent, null);
            case ITEM_TYPE_COUPON:
                return new MerchantHomeCouponLayoutViewHolder(parent, null);
            case ITEM_TYPE_CONSULT:
                return new MerchantHomeConsultViewHolder(parent);
            case ITEM_TYPE_SHOP_GIFT:
                return new MerchantHomeShopGiftViewHolder(parent, null);
            case ITEM_TYPE_EVENT:
                return new MerchantHomeEventViewHolder(parent);
            case ITEM_TYPE_RECOMMEND_POSTER_SINGLE:
                // The style number passed here differs from the view-type name: SINGLE uses 1,
                // STYLE3 uses 2 and STYLE4 uses 3.
                return new MerchantRecommendPosterViewHolder(parent,
                        1,
                        merchant);
            case ITEM_TYPE_RECOMMEND_POSTER_STYLE3:
                return new MerchantRecommendPosterViewHolder(parent,
                        2,
                        merchant);
            case ITEM_TYPE_RECOMMEND_POSTER_STYLE4:
                return new MerchantRecommendPosterViewHolder(parent,
                        3,
                        merchant);
            case ITEM_TYPE_GROUP_WORK:
                return new MerchantHomeGroupWorkViewHolder(parent);
            case ITEM_TYPE_INDIVIDUAL_WORK:
                return new IndividualMerchantWorkViewHolder(parent);
            case ITEM_TYPE_CASE_HEADER:
                // The case header is built with argument 2 and limited to one line of marks; its
                // title and marks are set later in onBindGroupHeaderViewHolder.
                MerchantHomeCaseWorkMarkHeaderViewHolder markHeaderViewHolder =
                        new MerchantHomeCaseWorkMarkHeaderViewHolder(
                                parent, 2);
                markHeaderViewHolder.setMaxLineCount(1);
                return markHeaderViewHolder;
            case ITEM_TYPE_CASE:
                return new MerchantHomeCaseListViewHolder(parent, merchant, true);
            case ITEM_TYPE_MEMBER:
                return new IndividualMerchantMemberListViewHolder(parent);
            case ITEM_TYPE_COMMENT:
                return new ShopCommentViewHolder(parent);
            case ITEM_TYPE_QUESTION:
                return new MerchantHomeQuestionViewHolder(parent, merchant);
            case ITEM_TYPE_QUESTION_EMPTY:
                return new MerchantHomeQuestionEmptyViewHolder(parent, merchant);
            case ITEM_TYPE_NOTE:
                return new IndividualMerchantNoteViewHolder(parent);
            case ITEM_TYPE_NOTE_HEADER:
                return new IndividualMerchantNoteHeaderViewHolder(parent, null);
            case ITEM_TYPE_CHAT:
                return new ShopChatViewHolder(parent);
            // The footer is a plain inflated layout with no binding; onBindChildViewHolder has no
            // branch for ExtraBaseViewHolder.
            case ITEM_TYPE_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.shop_footer_layout, parent, false);
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    /**
     * Dispatches on holder class, not group index, and reads the fields the setters stored. The
     * header-block rows each get a bottom line only when some row after them is also shown.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
            int groupIndex,
            int childIndex,
            int typeIndex) {
        if (holder instanceof IndividualMerchantInfoTeamViewHolder) {
            IndividualMerchantInfoTeamViewHolder viewHolder =
                    (IndividualMerchantInfoTeamViewHolder) holder;
            // merchantDetail is read here without a null check, so it must be set before the
            // four-role info row binds.
            viewHolder.setVideoCount(merchantDetail.getMerchantVideoCount());
            viewHolder.setVideos(merchantDetail.getMerchantVideos());
            viewHolder.setCheckStatus(checkStatus);
            viewHolder.setView(merchant);
        } else if (holder instanceof IndividualMerchantInfoPersonalViewHolder) {
            IndividualMerchantInfoPersonalViewHolder viewHolder =
                    (IndividualMerchantInfoPersonalViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setCheckStatus(checkStatus);
        } else if (holder instanceof MerchantHomeAwardViewHolder) {
            MerchantHomeAwardViewHolder viewHolder = (MerchantHomeAwardViewHolder) holder;
            viewHolder.setView(merchant.getMerchantAchievement());
            // Because showNotice is always true, this expression is always true and the award row
            // always draws its bottom line.
            viewHolder.setShowBottomLine(
                    showBondSign() || showNotice() || showCoupons() || showConsult() || showShopGift());
        } else if (holder instanceof IndividualMerchantBondSignViewHolder) {
            IndividualMerchantBondSignViewHolder viewHolder =
                    (IndividualMerchantBondSignViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setCheckStatus(checkStatus);
            // Again always true through showNotice; the coupon and consult rows below use checks
            // without notice, so they can come out false.
            viewHolder.setShowBottomLine(
                    showNotice() || showCoupons() || showConsult() || showShopGift());
        } else if (holder instanceof MerchantHomeNoticeViewHolder) {
            MerchantHomeNoticeViewHolder viewHolder = (MerchantHomeNoticeViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showCoupons() || showConsult() || showShopGift());
        } else if (holder instanceof MerchantHomeCouponLayoutViewHolder) {
            MerchantHomeCouponLayoutViewHolder viewHolder =
                    (MerchantHomeCouponLayoutViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showConsult() || showShopGift());
        } else if (holder instanceof MerchantHomeConsultViewHolder) {
            MerchantHomeConsultViewHolder viewHolder = (MerchantHomeConsultViewHolder) holder;
            viewHolder.setView(merchant);
            viewHolder.setShowBottomLine(showShopGift());
        } else if (holder instanceof MerchantHomeShopGiftViewHolder) {
            ((MerchantHomeShopGiftViewHolder) holder).setView(merchant);
        } else if (holder instanceof MerchantHomeEventViewHolder) {
            ((MerchantHomeEventViewHolder) holder).setView(eventInfo);
        } else if (holder instanceof MerchantRecommendPosterViewHolder) {
            MerchantRecommendPosterViewHolder viewHolder =
                    (MerchantRecommendPosterViewHolder) holder;
            // The item may be the null placeholder; the start position tells the holder how many
            // poster images come before it.
            MerchantRecommendPosterItem item = recommendPosterItems.get(childIndex);
            viewHolder.setView(item, getRecommendPosterStartPosition(childIndex));
            // Only the first poster gets a 20dp top padding.
            viewHolder.setTop(
                    CommonUtil.dp2px(getContext(), childIndex == 0 ? 20 : 0));
            // The placeholder-only list gets a 4dp bottom. Otherwise only the last poster gets
            // 12dp: with 3 posters, childIndex 2 gets 12dp and the others 0.
            if (recommendPosterItems.size() == 1 && recommendPosterItems.get(0) == null) {
                viewHolder.setBottom(CommonUtil.dp2px(getContext(), 4));
            } else {
                viewHolder.setBottom(CommonUtil.dp2px(getContext(),
                        childIndex == recommendPosterItems.size() - 1 ? 12 : 0));
            }
        } else if (holder instanceof MerchantHomeGroupWorkViewHolder) {
            ((MerchantHomeGroupWorkViewHolder) holder).setView(groupMeal);
        } else if (holder instanceof IndividualMerchantWorkViewHolder) {
            // Row childIndex takes works 2*childIndex and, if present, 2*childIndex + 1; the start
            // index passed with the pair lets the holder number its cards.
            List<MerchantWork> merchantWorkList = new ArrayList<>();
            merchantWorkList.add(works.get(2 * childIndex));
            // Guards the odd tail: with 5 works, row 2 reads index 4 and skips index 5.
            if (2 * childIndex + 1 < works.size()) {
                merchantWorkList.add(works.get(2 * childIndex + 1));
            }
            ((IndividualMerchantWorkViewHolder) holder).setView(merchantWorkList, 2 * childIndex);
        } else if (holder instanceof MerchantHomeCaseListViewHolder) {
            ((MerchantHomeCaseListViewHolder) holder).setView(cases);
        } else if (holder instanceof IndividualMerchantMemberListViewHolder) {
            IndividualMerchantMemberListViewHolder viewHolder =
                    (IndividualMerchantMemberListViewHolder) holder;
            viewHolder.setMerchant(merchant);
            viewHolder.setView(memberList);
        } else if (holder instanceof ShopCommentViewHolder) {
            ShopCommentViewHolder viewHolder = (ShopCommentViewHolder) holder;
            // The count comes from setCommentCount, which also created this group; the merchant
            // supplies the rest of the view.
            viewHolder.setCommentCount(commentCount);
            viewHolder.setView(merchant);
        } else if (holder instanceof MerchantHomeQuestionViewHolder) {
            ((MerchantHomeQuestionViewHolder) holder).setView(questions);
        } else if (holder instanceof IndividualMerchantNoteViewHolder) {
            ((IndividualMerchantNoteViewHolder) holder).setView(notes.get(childIndex), childIndex);
        } else if (holder instanceof ShopChatViewHolder) {
            // Bound even when chatData is null, because four-role merchants always get a chat row.
            ShopChatViewHolder viewHolder = (ShopChatViewHolder) holder;
            viewHolder.setMerchant(merchant);
            viewHolder.setView(chatData);
        }

    }

    /**
     * Sums how many images the earlier posters use: a double-image item counts 2, and a single or
     * null item counts 1. For items [double, single, null], index 2 gives 2 + 1 = 3 and index 0
     * gives 0.
     */
    private int getRecommendPosterStartPosition(int index) {
        int startPosition = 0;
        for (int i = 0; i < index; i++) {
            MerchantRecommendPosterItem item = recommendPosterItems.get(i);
            if (item != null && item.isDoubleImage()) {
                startPosition += 2;
            } else {
                startPosition++;
            }
        }
        return startPosition;
    }

    /**
     * Generic headers are built per group here; the case and note headers have their own holder
     * classes and take marks instead of a GroupAdapterHeader.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupIndex, int typeIndex) {
        if (holder instanceof CommonGroupHeaderViewHolder) {
            GroupAdapterHeader groupAdapterHeader = null;
            switch (groupIndex) {
                // The title gets the question count in parentheses only when the count is
                // positive, and the plain title otherwise.
                case GROUP_TYPE_QUESTION:
                    //提问
                    groupAdapterHeader = new GroupAdapterHeader(groupIndex,
                            questionCount > 0 ? String.format("问大家（%s）", questionCount) : "问大家",
                            null,
                            false,
                            16,
                            16,
                            16,
                            12,
                            false);
                    break;
                // The work header has a fixed title and uses the shorter GroupAdapterHeader
                // constructor with the same 16, 16, 16, 12 values as the other headers.
                case GROUP_TYPE_INDIVIDUAL_WORK:
                    //精选套餐
                    groupAdapterHeader = new GroupAdapterHeader(groupIndex, "精选套餐", 16, 16, 16, 12);
                    break;
                // Title and subtitle depend on the merchant's property checks, tried in order:
                // wedding photo, wedding shooting, MC, then everything else. The subtitle with the
                // member count is set only when the count is non-zero, except in the MC branch,
                // which formats it even for 0.
                case GROUP_TYPE_MEMBER:
                    String title;
                    String subTitle = null;
                    if (BaseProperty.isWeddingPhoto(merchant.getPropertyId())) {
                        //摄影师
                        if (memberCount != 0) {
                            subTitle = String.format("全部%s位摄影师", memberCount);
                        }
                        title = "摄影师";
                    } else if (BaseProperty.isWeddingShooting(merchant.getPropertyId())) {
                        //摄像师
                        if (memberCount != 0) {
                            subTitle = String.format("全部%s位摄像师", memberCount);
                        }
                        title = "摄像师";
                    } else if (BaseProperty.isMc(merchant.getPropertyId())) {
                        //主持人
                        subTitle = String.format("全部%s位主持人", memberCount);
                        title = "主持人";
                    } else {
                        if (memberCount != 0) {
                            subTitle = String.format("全部%s位跟妆师", memberCount);
                        }
                        title = "跟妆师";
                    }
                    groupAdapterHeader =
                            new GroupAdapterHeader(groupIndex, title, subTitle, false, 16, 16, 16, 12, false);
                    break;
            }
            // An unmatched group leaves groupAdapterHeader null, and the holder is then left
            // unbound.
            if (groupAdapterHeader != null) {
                ((CommonGroupHeaderViewHolder) holder).setView(groupAdapterHeader);
            }
        } else if (holder instanceof MerchantHomeCaseWorkMarkHeaderViewHolder) {
            // Uses a fixed title string with the case marks stored by setCaseMarks.
            MerchantHomeCaseWorkMarkHeaderViewHolder caseWorkMarkHeaderViewHolder =
                    (MerchantHomeCaseWorkMarkHeaderViewHolder) holder;
            caseWorkMarkHeaderViewHolder.setTitleAndCount("商家作品");
            caseWorkMarkHeaderViewHolder.setView(caseMarks);
        } else if (holder instanceof IndividualMerchantNoteHeaderViewHolder) {
            // Shows the note marks, and switches the header to its empty state when notes is null
            // or empty.
            IndividualMerchantNoteHeaderViewHolder viewHolder = (IndividualMerchantNoteHeaderViewHolder) holder;
            viewHolder.setView(noteMarks);
            viewHolder.setShowEmpty(CommonUtil.isCollectionEmpty(notes));
        }
    }

    /**
     * Only the work group builds a footer. The text shows how many works are hidden, workCount
     * minus workCountShowMax.
     */
    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupIndex, int typeIndex) {
        if (holder instanceof CommonGroupFooterViewHolder) {
            GroupAdapterFooter groupAdapterFooter = null;
            switch (groupIndex) {
                case GROUP_TYPE_INDIVIDUAL_WORK:
                    // With workCount 10 and workCountShowMax 4, the footer text is formatted with
                    // 6.
                    groupAdapterFooter =
                            new GroupAdapterFooter(groupIndex, String.format("查看更多%s个套餐", workCount - workCountShowMax), false, true);
                    break;
            }
            if (groupAdapterFooter != null) {
                ((CommonGroupFooterViewHolder) holder).setView(groupAdapterFooter);
            }
        }
    }

    /**
     * These are the groups that get a drawn layer for merchants that are not four-role groups.
     */
    private boolean hasTabOverDraw(int groupIndex) {
        switch (groupIndex) {
            case GROUP_TYPE_EVENT:
            case GROUP_TYPE_NOTICE:
            case GROUP_TYPE_QUESTION:
            case GROUP_TYPE_INDIVIDUAL_WORK:
            case GROUP_TYPE_CASES:
            case GROUP_TYPE_COMMENT:
            case GROUP_TYPE_NOTE:
                return true;
            default:
                return false;
        }

    }

    /**
     * Returns the group index as the layer id for groups that get one, and 0 otherwise. Returns 0
     * for every position until merchant is set.
     */
    @Override
    public long getOverDrawId(int position) {
        if (merchant == null) {
            return 0;
        }
        int groupIndex = getGroupIndex(position);
        // Non-four-role merchants only get layers on the groups listed in hasTabOverDraw.
        if (!merchant.isFourRoleGroup()) {
            if (hasTabOverDraw(groupIndex)) {
                return groupIndex;
            }
            return 0;
        }
        switch (groupIndex) {
            case GROUP_TYPE_COUPON:
            case GROUP_TYPE_CONSULT:
            case GROUP_TYPE_SHOP_GIFT:
            case GROUP_TYPE_RECOMMEND_POSTER:
            case GROUP_TYPE_COMMENT:
            case GROUP_TYPE_QUESTION:
            case GROUP_TYPE_NOTICE:
            case GROUP_TYPE_CHAT:
            case GROUP_TYPE_EVENT:
            case GROUP_TYPE_INDIVIDUAL_WORK:
            case GROUP_TYPE_CASES:
            case GROUP_TYPE_MEMBER:
            case GROUP_TYPE_NOTE:
                return groupIndex;
            // Group work shares the work group's id, so both groups report the same value to the
            // overlay.
            case GROUP_TYPE_GROUP_WORK:
                return GROUP_TYPE_INDIVIDUAL_WORK;
            default:
                return 0;
        }
    }

    /**
     * Every layer uses the same holder class; onBindOverDrawViewHolder fills it for the group
     * under the position.
     */
    @Override
    public BaseViewHolder onCreateOverDrawViewHolder(ViewGroup parent) {
        return new IndividualMerchantHomeDrawViewHolder(parent);
    }

    /**
     * Sets the layer height first, then binds it with the check status, the group index and that
     * group's type looked up through getGroupType.
     */
    @Override
    public void onBindOverDrawViewHolder(BaseViewHolder holder, int position, int height) {
        if (holder instanceof IndividualMerchantHomeDrawViewHolder) {
            IndividualMerchantHomeDrawViewHolder drawViewHolder =
                    (IndividualMerchantHomeDrawViewHolder) holder;
            drawViewHolder.setOverHeight(height);
            int groupIndex = getGroupIndex(position);
            drawViewHolder.setView(getContext(), checkStatus, groupIndex, getGroupType(groupIndex));
        }
    }

    /**
     * Returns the same fixed 1000dp, converted to pixels, for every position.
     */
    @Override
    public int getItemPlaceHeight(int position) {
        return CommonUtil.dp2px(getContext(), 1000);
    }

    /**
     * Groups in getNoSpaceIndexs get no top offset and all others get 10dp. This dereferences that
     * list, so merchant and merchantDetail must both be set.
     */
    @Override
    public int getOverDrawTopOffset(int position) {
        return getNoSpaceIndexs().contains(getGroupIndex(position)) ? 0 : CommonUtil.dp2px(getContext(), 10);
    }

    /**
     * The layer never gets a bottom offset, at any position.
     */
    @Override
    public int getOverDrawBottomOffset(int position) {
        return 0;
    }
}
