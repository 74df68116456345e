/*
 * Drives a grouped, sectioned list for a top-wedding merchant home page. Each group type constant
 * names a section, the base adapter's groupTypes fixes the section order, and the child count
 * given to setGroup decides whether a section appears and how many rows it has. setMerchant sizes
 * the sections that depend only on the merchant detail. initStarCases, initCases, initWorks,
 * initComments and initNotes size the list-backed sections and store the data that binding reads
 * back later. getItemViewType turns a group type into a view type, onCreateViewHolder builds the
 * matching holder, and the onBind methods pick the data by holder class. Filter and sort choices
 * made in the case-mark and note headers are kept in fields, so a header that is rebound shows the
 * same selection.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.ext_master.color
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.getAttrColor
import com.dratenia.ext_master.getAttrResourceId
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant
import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader
import com.dratenia.hljcorewraplibrary.mvvm.ext.clearTrackTag
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.MerchantHomePlannerListViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailInfoViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailPosterViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailStarCaseListViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeBestAwardViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseMarkHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeHonorViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeInfoLiveViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomePlanCaseDoubleViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.model.PlanCase
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseMerchantHomeAdapter
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeComment2VH
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeNote2HeaderVH
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeNote2VH

/**
 * Every listener is optional and is passed to the holder that raises that event. The case-mark
 * filter and note-sort callbacks are wrapped so the adapter records the choice before forwarding
 * it to workAndCaseFilterListener or noteSortFilter.
 */
class TopWeddingMerchantHome2Adapter(
        private val context: Context,
        private val lifecycle: Lifecycle? = null,
        private val headerClickListener: CommonGroupHeaderViewHolder.GroupHeaderClickListener? = null,
        private val footerClickListener: CommonGroupFooterViewHolder.GroupFooterClickListener? = null,
        private val noticeClickListener: NoticeClickListener? = null,
        private val commentFilterListener: ServiceCommentMarksViewHolder.OnCommentFilterListener? = null,
        private val commentEmptyClickListener: MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener? = null,
        val workAndCaseFilterListener: OnWorkAndCaseFilterListener? = null,
        val noteSortFilter: ((sort: String) -> Unit)? = null
) : BaseMerchantHomeAdapter() {
    //置业顾问
    var showConsultBottomLine: Boolean = false
    //最佳商家奖项
    var showBestAwardBottomLine: Boolean = false
    //商家奖项
    var showAwardBottomLine: Boolean = false
    //每日优惠
    var showCouponBottomLine: Boolean = false
    //商家告示
    var showNoticeBottomLine: Boolean = false
    //商家荣誉
    var showHonorBottomLine: Boolean = false

    /**
     * The whole star-case list, handed as one value to the single child of the star-case group.
     */
    private var starCases: List<TopWeddingStarCase>? = null
    private var caseCount = 0
    /**
     * Filter tags for the case header, rebound together with currentCaseMarkId as the default
     * selection.
     */
    private var caseMarks: List<Mark>? = null
    /**
     * Cases are laid out two per row, so row r reads indices 2r and 2r+1 of this list.
     */
    private var cases: List<Work>? = null
    private var workCount = 0
    /**
     * Works are laid out one per row, so the child position equals the list index.
     */
    private var works: List<MerchantWork>? = null
    private var commentCount = 0
    /**
     * Comment tags for the comment header; whether it is empty also decides the first comment's
     * top spacing.
     */
    private var commentMarks: List<ServiceCommentMark>? = null
    private var comments: List<ServiceComment>? = null
    private var noteCount = 0
    /**
     * May be replaced by setNotes or extended by addNotes, and in both cases the child position
     * stays equal to the list index.
     */
    private var notes: List<Note>? = null

    /**
     * The mark last picked in the case header, 0 until a pick is made. Because header holders are
     * rebound on scroll, storing it here keeps the chosen tag highlighted.
     */
    private var currentCaseMarkId = 0L

    /**
     * Call this before binding, since the bind methods read merchant and merchantDetail. Only the
     * groups matched below are resized, and every other group keeps the count it already has.
     */
    fun setMerchant(merchantDetail: MerchantDetail) {
        this.merchantDetail = merchantDetail
        this.merchant = merchantDetail.merchant
        // Walks the section order defined by the base adapter, so index is the group's position
        // and type picks the rule for its child count.
        groupTypes.forEachIndexed { index, groupType ->
            val count: Int
            when (groupType) {
                TOP_MASTER_DESIGN_INFO -> {
                    // The info card is always shown as exactly one child.
                    count = 1
                }
                TOP_MASTER_DESIGN_POSTER -> {
                    count = if (merchant.topWeddingPoster != null) 1 else 0
                }
                MERCHANT_INFO_VIDEO -> {
                    // the video is only shown when there is no live
                    count = if (merchantDetail.live == null) 1 else 0
                }
                // Live and video take opposite null tests on merchantDetail.live, so exactly one
                // of the two sections gets a child.
                MERCHANT_INFO_LIVE -> {
                    count = if (merchantDetail.live != null) 1 else 0
                }
                MERCHANT_HONOR -> {
                    count = if (merchantDetail.honor != null) 1 else 0
                }
                MERCHANT_AWARD -> {
                    count = if (merchant.merchantAchievement != null) 1 else 0
                }
                MERCHANT_BEST_AWARD -> {
                    count = if (merchant.bestBusinessAward != null) 1 else 0
                }
                MERCHANT_COUPON -> {
                    // Lists and strings count as present only when they are non-null and
                    // non-empty. Null and "" both give 0 children, which hides the section.
                    count = if (!merchant.coupons.isNullOrEmpty()) 1 else 0
                }
                MERCHANT_NOTICE -> {
                    count = if (!merchant.noticeStr.isNullOrEmpty()) 1 else 0
                }
                MERCHANT_CONSULT -> {
                    count = if (!merchant.consult.isNullOrEmpty()) 1 else 0
                }
                MERCHANT_SHOP_GIFT -> {
                    count = if (!merchant.shopGift.isNullOrEmpty()) 1 else 0
                }
                MERCHANT_EVENT -> {
                    count = if (merchantDetail.merchantEvent != null) 1 else 0
                }
                MERCHANT_RECOMMEND_POSTER -> {
                    // One child per poster item, so 3 items give 3 rows. A null list gives 0.
                    count = merchantDetail.recommendPosterItems?.size ?: 0
                }
                MERCHANT_PLANNERS -> {
                    count = if (!merchantDetail.topPlanners.isNullOrEmpty()) 1 else 0
                }
                QUESTION_HEADER -> {
                    // Always one child. getItemViewType later switches it to an empty-state cell
                    // when there are no questions.
                    count = 1
                }
                else -> {
                    // -1 marks the groups sized elsewhere: star case, case, work, comment and
                    // note. Those are skipped, so calling setMerchant after their init methods
                    // does not reset their counts.
                    count = -1
                }
            }
            if (count > -1) {
                setGroup(index, groupType, count)
            }
        }
    }

    /**
     * Sets the coupon group to one child whatever the coupon data is. This can reveal a section
     * that setMerchant had sized to 0.
     */
    fun refreshCoupon() {
        val groupIndex = getGroupIndexByType(MERCHANT_COUPON)
        setGroup(groupIndex, MERCHANT_COUPON, 1)
    }

    /**
     * Same as refreshCoupon for the shop gift section: the group is set to one child without
     * checking merchant.shopGift.
     */
    override fun refreshShopGift() {
        val groupIndex = getGroupIndexByType(MERCHANT_SHOP_GIFT)
        setGroup(groupIndex, MERCHANT_SHOP_GIFT, 1)
    }

    /**
     * The star-case section is only added when the list has entries, and the whole list binds into
     * one child. A null or empty list leaves the group's count as it was.
     */
    fun initStarCases(starCases: List<TopWeddingStarCase>?) {
        this.starCases = starCases
        if (!starCases.isNullOrEmpty()) {
            val groupIndex = getGroupIndexByType(TOP_MASTER_STAR_CASE)
            setGroup(groupIndex, TOP_MASTER_STAR_CASE, 1)
        }
    }

    /**
     * Stores the case data and, when cases exist, sizes the case group in rows of two. With an
     * empty list the group is not touched, so its header and footer depend on the count it already
     * had.
     */
    fun initCases(caseCount: Int, caseMarks: List<Mark>?, cases: List<Work>?) {
        this.caseCount = caseCount
        this.caseMarks = caseMarks
        this.cases = cases
        if (!cases.isNullOrEmpty()) {
            val groupIndex = getGroupIndexByType(TOP_MASTER_CASE)
            // Rounds up so an odd last case gets its own row. For example, 5 cases give ceil(2.5)
            // = 3 rows.
            val childCount = Math.ceil(cases.size/(2.0)).toInt()
            setGroup(groupIndex, TOP_MASTER_CASE, childCount)
        }
    }

    /**
     * Replaces the cases after a filter change. The group is refreshed when the new list has
     * items, or when the old one did, so filtering down to nothing shrinks the group to 0 rows.
     */
    fun setCases(cases: List<Work>?) {
        val hadCases = !this.cases.isNullOrEmpty()
        this.cases = cases
        if (!cases.isNullOrEmpty() || hadCases) {
            val groupIndex = getGroupIndexByType(TOP_MASTER_CASE)
            // A null list counts as size 0, giving 0 rows. 4 cases give 2 rows and 3 cases also
            // give 2 rows.
            val childCount = Math.ceil((cases?.size ?: 0)/(2.0)).toInt()
            setGroup(groupIndex, TOP_MASTER_CASE, childCount)
        }
    }

    /**
     * One row per work, and only when works exist. workCount is stored alongside the list.
     */
    fun initWorks(workCount: Int, works: List<MerchantWork>?) {
        this.workCount = workCount
        this.works = works
        if (!works.isNullOrEmpty()) {
            val groupIndex = getGroupIndexByType(TOP_MASTER_WORK)
            setGroup(groupIndex, TOP_MASTER_WORK, works.size)
        }
    }

    /**
     * Stores the comment data and always resizes the comment group, even to 0 children.
     */
    fun initComments(
            commentCount: Int,
            commentMarks: List<ServiceCommentMark>?,
            comments: List<ServiceComment>?
    ) {
        this.commentCount = commentCount
        this.commentMarks = commentMarks
        this.comments = comments
        //no empty
        val groupIndex = getGroupIndexByType(MERCHANT_COMMENT)
        // The group is set even when there are no comments, because hasGroupHeader always gives
        // this group its tag header. A null list counts as 0 rows.
        setGroup(groupIndex, MERCHANT_COMMENT, comments?.size ?: 0)
    }

    /**
     * Stores the note data and sizes the note group to one child per note, but only when there is
     * at least one note.
     */
    fun initNotes(
            noteCount: Int,
            notes: List<Note>?
    ) {
        this.noteCount = noteCount
        this.notes = notes
        if (!notes.isNullOrEmpty()) {
            val groupIndex = getGroupIndexByType(MERCHANT_NOTE)
            setGroup(groupIndex, MERCHANT_NOTE, notes.size)
        }
    }

    /**
     * Replaces the note list after a sort change and resizes the group to the new size when the
     * new list is non-empty.
     */
    fun setNotes(
            notes: List<Note>?
    ) {
        this.notes = notes
        if (!notes.isNullOrEmpty()) {
            val groupIndex = getGroupIndexByType(MERCHANT_NOTE)
            setGroup(groupIndex, MERCHANT_NOTE, notes.size)
        }
    }

    /**
     * Pages more notes in. The new items are appended to the stored list, and the group grows by
     * the same number of children through addGroupChild. For example, with 10 notes and 5 more,
     * children 10 to 14 bind notes 10 to 14.
     */
    fun addNotes(
            notes: List<Note>?) {
        // Starts from an empty mutable list when no notes were stored yet, so the first page can
        // be appended.
        this.notes = this.notes ?: mutableListOf<Note>()
        if (!notes.isNullOrEmpty()) {
            (this.notes as MutableList<Note>).addAll(notes)
            val groupIndex = getGroupIndexByType(MERCHANT_NOTE)
            addGroupChild(groupIndex, MERCHANT_NOTE, notes.size)
        }
    }

    /**
     * The last sort value sent by the note header. It is "" until a sort is picked and is
     * re-applied whenever the header is rebound.
     */
    private var noteSort: String = ""

    /**
     * Only cases, works, and comments with at least one item get the common "view all" footer. The
     * comment check means an empty comment group shows its header alone.
     */
    override fun hasGroupFooter(groupType: Int, groupIndex: Int): Boolean {
        return groupType == TOP_MASTER_CASE
                || groupType == TOP_MASTER_WORK
                || groupType == MERCHANT_COMMENT && !comments.isNullOrEmpty()
    }

    /**
     * These five group types get a header. getGroupHeaderType decides which holder is used for
     * each.
     */
    override fun hasGroupHeader(groupType: Int, groupIndex: Int): Boolean {
        return groupType == TOP_MASTER_CASE
                || groupType == TOP_MASTER_WORK
                || groupType == QUESTION_HEADER
                || groupType == MERCHANT_COMMENT
                || groupType == MERCHANT_NOTE
    }

    /**
     * Cases, comments and notes have dedicated header holders. The remaining headed groups, works
     * and questions, fall back to the common titled header.
     */
    override fun getGroupHeaderType(groupType: Int): Int {
        return when (groupType) {
            TOP_MASTER_CASE -> {
                TOP_MASTER_CASE_MARK_HEADER_TYPE
            }
            MERCHANT_COMMENT -> {
                MERCHANT_COMMENT_MARKS_HEADER
            }
            MERCHANT_NOTE -> {
                MERCHANT_NOTE_HEADER
            }
            else -> {
                COMMON_GROUP_HEADER_TYPE
            }
        }
    }

    override fun getGroupFooterType(groupType: Int): Int {
        return COMMON_GROUP_FOOTER_TYPE
    }

    /**
     * Maps a group and a child position to a view type. Each view type constant has a distinct
     * value, which onCreateViewHolder relies on to pick the right holder.
     */
    override fun getItemViewType(
            groupType: Int,
            childPosition: Int,
            groupIndex: Int
    ): Int {
        // Stays 0 for any group type not listed below, and 0 is then left to the base class in
        // onCreateViewHolder.
        var itemViewType = 0
        when (groupType) {
            TOP_MASTER_DESIGN_INFO -> {
                itemViewType = TOP_MASTER_DESIGN_INFO_TYPE
            }
            TOP_MASTER_DESIGN_POSTER -> {
                itemViewType = TOP_MASTER_DESIGN_POSTER_TYPE
            }
            TOP_MASTER_STAR_CASE -> {
                itemViewType = TOP_MASTER_STAR_CASE_TYPE
            }
            TOP_MASTER_CASE -> {
                itemViewType = TOP_MASTER_CASE_TYPE
            }
            TOP_MASTER_WORK -> {
                itemViewType = TOP_MASTER_WORK_TYPE
            }
            MERCHANT_INFO_VIDEO -> {
                itemViewType = MERCHANT_VIDEO_TYPE
            }
            MERCHANT_INFO_LIVE -> {
                itemViewType = MERCHANT_LIVE_TYPE
            }
            MERCHANT_HONOR -> {
                itemViewType = MERCHANT_HONOR_TYPE
            }
            MERCHANT_AWARD -> {
                itemViewType = MERCHANT_AWARD_TYPE
            }
            MERCHANT_BEST_AWARD -> {
                itemViewType = MERCHANT_BEST_AWARD_TYPE
            }
            MERCHANT_COUPON -> {
                itemViewType = MERCHANT_COUPON_TYPE
            }

            MERCHANT_NOTICE -> {
                itemViewType = MERCHANT_NOTICE_TYPE
            }

            MERCHANT_CONSULT -> {
                itemViewType = MERCHANT_CONSULT_TYPE
            }

            MERCHANT_SHOP_GIFT -> {
                itemViewType = MERCHANT_SHOP_GIFT_TYPE
            }
            MERCHANT_EVENT -> {
                itemViewType = MERCHANT_HOME_EVENT_TYPE
            }
            MERCHANT_RECOMMEND_POSTER -> {
                val recommendPosterItems = merchantDetail.recommendPosterItems
                // The poster item's show type picks the layout: 1 gives the one-poster type, 2
                // gives the note-style two-poster type, and anything else gives the plain
                // two-poster type. A missing item falls into the else branch.
                val recommendPosterItem = recommendPosterItems?.getOrNull(childPosition)
                when (recommendPosterItem?.getShowType()) {
                    1 -> {
                        itemViewType = MERCHANT_ONE_RECOMMEND_POSTER_MOUDULE_TYPE
                    }
                    2 -> {
                        itemViewType = MERCHANT_NOTE_TWO_RECOMMEND_POSTER_MOUDULE_TYPE
                    }
                    else -> {
                        itemViewType = MERCHANT_TWO_RECOMMEND_POSTER_MOUDULE_TYPE
                    }
                }
            }
            MERCHANT_PLANNERS -> {
                itemViewType = MERCHANT_PLANNERS_TYPE
            }
            QUESTION_HEADER -> {
                // The question group always has one child, and this check swaps it for the
                // empty-state cell when there are no questions.
                val merchantQuestion = merchantDetail.merchantQuestion
                itemViewType = if (merchantQuestion.isNullOrEmpty()) {
                    MERCHANT_QUESTION_EMPRY_TYPE
                } else {
                    MERCHANT_QUESTION_TYPE
                }
            }
            MERCHANT_COMMENT -> {
                itemViewType = MERCHANT_COMMENT_TYPE
            }
            MERCHANT_NOTE -> {
                itemViewType = MERCHANT_NOTE_TYPE
            }
        }
        return itemViewType
    }

    /**
     * Builds a holder for a view type. The bottom-line flags and header settings are applied here,
     * at creation only, so changing a show*BottomLine flag after a holder exists does not change
     * that holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            COMMON_GROUP_HEADER_TYPE -> {
                CommonGroupHeaderViewHolder(parent, headerClickListener)
            }
            COMMON_GROUP_FOOTER_TYPE -> {
                CommonGroupFooterViewHolder(parent, footerClickListener)
            }
            TOP_MASTER_DESIGN_INFO_TYPE -> {
                TopWeddingMerchantDetailInfoViewHolder(parent)
            }
            TOP_MASTER_DESIGN_POSTER_TYPE -> {
                TopWeddingMerchantDetailPosterViewHolder(parent)
            }
            TOP_MASTER_STAR_CASE_TYPE -> {
                TopWeddingMerchantDetailStarCaseListViewHolder(parent)
            }
            TOP_MASTER_CASE_MARK_HEADER_TYPE -> {
                MerchantHomeCaseMarkHeaderViewHolder(
                        parent,
                        object : OnWorkAndCaseFilterListener {
                            // Records the chosen mark before forwarding it, so a rebound header
                            // re-selects the same mark.
                            override fun onWorkAndCaseFilter(markId: Long, childPosition: Int) {
                                currentCaseMarkId = markId
                                workAndCaseFilterListener?.onWorkAndCaseFilter(
                                        markId,
                                        childPosition
                                )
                            }
                        })
            }
            TOP_MASTER_CASE_TYPE -> {
                MerchantHomePlanCaseDoubleViewHolder(parent, false)
            }
            TOP_MASTER_WORK_TYPE -> {
                MerchantHomeWorkViewHolder(parent, 0)
            }
            MERCHANT_VIDEO_TYPE -> {
                // The video holder is built with the merchant as it is at creation time, so
                // merchant must already be set by then.
                MerchantHomeVideoViewHolder(parent, merchant, false)
            }
            MERCHANT_LIVE_TYPE -> {
                MerchantHomeInfoLiveViewHolder(parent)
            }
            MERCHANT_HONOR_TYPE -> {
                // Reads showHonorBottomLine when the holder is made. It is not re-applied on bind.
                MerchantHomeHonorViewHolder(parent).also {
                    it.setShowBottomLine(showHonorBottomLine)
                }
            }
            MERCHANT_AWARD_TYPE -> {
                MerchantHomeAwardViewHolder(parent).also {
                    it.setShowBottomLine(showAwardBottomLine)
                }
            }
            MERCHANT_BEST_AWARD_TYPE -> {
                MerchantHomeBestAwardViewHolder(parent).also {
                    it.setShowBottomLine(showBestAwardBottomLine)
                }
            }
            MERCHANT_COUPON_TYPE -> {
                MerchantHomeCouponLayoutViewHolder(parent, noticeClickListener).also {
                    it.setShowBottomLine(showCouponBottomLine)
                }
            }

            MERCHANT_NOTICE_TYPE -> {
                MerchantHomeNoticeViewHolder(parent, noticeClickListener).also {
                    it.setShowBottomLine(showNoticeBottomLine)
                }
            }

            MERCHANT_CONSULT_TYPE -> {
                MerchantHomeConsultViewHolder(parent).also {
                    it.setShowBottomLine(showConsultBottomLine)

                }
            }

            MERCHANT_SHOP_GIFT_TYPE -> {
                // Unlike the coupon, notice and consult holders, the shop-gift holder gets no
                // bottom-line setting.
                MerchantHomeShopGiftViewHolder(parent, noticeClickListener)
            }

            MERCHANT_HOME_EVENT_TYPE -> {
                MerchantHomeEventViewHolder(parent)
            }
            MERCHANT_ONE_RECOMMEND_POSTER_MOUDULE_TYPE,
            MERCHANT_NOTE_TWO_RECOMMEND_POSTER_MOUDULE_TYPE,
            MERCHANT_TWO_RECOMMEND_POSTER_MOUDULE_TYPE -> {
                // All three poster view types share one holder class and are told apart by a mode
                // number: 1 for one poster, 2 for note-style two posters, and 3 otherwise.
                MerchantRecommendPosterViewHolder(
                        parent,
                        when (viewType) {
                            MERCHANT_ONE_RECOMMEND_POSTER_MOUDULE_TYPE -> {
                                1
                            }
                            MERCHANT_NOTE_TWO_RECOMMEND_POSTER_MOUDULE_TYPE -> {
                                2
                            }
                            else -> {
                                3
                            }
                        },
                        merchant
                )
            }
            MERCHANT_PLANNERS_TYPE -> {
                MerchantHomePlannerListViewHolder(parent)
            }
            MERCHANT_QUESTION_EMPRY_TYPE -> {
                MerchantHomeQuestionEmptyViewHolder(parent, merchant)
            }
            MERCHANT_QUESTION_TYPE -> {
                MerchantHomeQuestionViewHolder(parent, merchant)
            }
            MERCHANT_COMMENT_MARKS_HEADER -> {
                // The comment header is set up once: two lines of tags, no checking, no arrow,
                // 12dp top padding and a top divider. Both comment listeners are attached here.
                MerchantHomeCommentMarksHeaderViewHolder(parent).apply {
                    setMaxLineCount(2)
                    setCanCheck(false)
                    setCanShowArrowIcon(false)
                    setPaddingTop(12.dp)
                    setShowTopLine(true)
                    setOnCommentClickListener(commentEmptyClickListener)
                    setOnCommentFilterListener(commentFilterListener)
                }
            }
            MERCHANT_COMMENT_TYPE -> {
                MerchantHomeComment2VH(parent, merchant)
            }
            MERCHANT_NOTE_HEADER -> {
                // Stores the chosen sort before forwarding it, so onBindGroupHeaderViewHolder can
                // restore it with setSort.
                MerchantHomeNote2HeaderVH(parent) {
                    noteSort = it
                    noteSortFilter?.invoke(it)
                }
            }
            MERCHANT_NOTE_TYPE -> {
                MerchantHomeNote2VH(parent).apply {
                    // The note cell watches the host lifecycle from creation. onViewRecycled
                    // removes it and each bind adds it again.
                    lifecycle?.addObserver(this)
                }
            }
            else -> {
                // Unlisted view types, including 0 from getItemViewType, are handled by the base
                // adapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Fills a child cell. The branches are chosen by holder class, not by group type, so each
     * holder class must belong to one section.
     */
    override fun onBindChildViewHolder(
            holder: BaseViewHolder<*>,
            groupType: Int,
            childPosition: Int,
            groupIndex: Int
    ) {
        if (holder is TopWeddingMerchantDetailInfoViewHolder) {
            holder.setView(merchant)
        } else if (holder is TopWeddingMerchantDetailPosterViewHolder) {
            holder.setView(merchant.topWeddingPoster)
        } else if (holder is TopWeddingMerchantDetailStarCaseListViewHolder) {
            holder.setView(starCases)
        } else if (holder is MerchantHomePlanCaseDoubleViewHolder) {
            // Row r covers cases 2r and 2r+1. For example, row 2 reads indices 4 and 5.
            val tempPos = childPosition * 2
            val planCase = PlanCase()
            val list: MutableList<Work> = ArrayList()
            // getOrNull covers an odd-length list: with 5 cases, row 2 finds index 5 missing and
            // gets a one-work PlanCase.
            if (cases?.getOrNull(tempPos) != null) {
                list.add(cases?.getOrNull(tempPos)!!)
            }
            if (cases?.getOrNull(tempPos + 1) != null) {
                list.add(cases?.getOrNull(tempPos + 1)!!)
            }
            planCase.setWorks(list)
            //最后一排的bottomView需特殊处理
            if (childPosition >= Math.ceil((cases?.size ?: 0).toDouble() / (2.0)).toInt() - 1) {
                holder.setThemeTextColor(color(R.color.colorBlack2), color(R.color.colorBlack3))
                holder.setViewShadowResource(context.getAttrResourceId(R.attr.hljDrawableSegmentBackground2Gradient, 0))
                holder.setViewShadowBottom(70.dp)

            } else {
                // Every other row uses the theme content colour for both texts, a flat
                // background-coloured shadow and a zero bottom, which undoes any last-row styling
                // left on a reused holder.
                holder.setThemeTextColor(context.getAttrColor(R.attr.hljColorDarkContent, 0),
                        context.getAttrColor(R.attr.hljColorDarkContent, 0))
                holder.setViewShadowColor(
                        context.getAttrColor(R.attr.hljColorSegmentBackground2, 0))
                holder.setViewShadowBottom(0)
            }
            holder.setView(planCase, childPosition)
        } else if (holder is MerchantHomeWorkViewHolder) {
            // Marks only the last work as the last row. The index is max(0, size - 1), so with 3
            // works only child 2 gets true.
            if (childPosition == Math.max(0, (works?.size ?: 0) - 1)) {
                holder.setLastBottomView(true)
            } else {
                holder.setLastBottomView(false)
            }
            holder.setView(works?.getOrNull(childPosition), childPosition)
        } else if (holder is MerchantHomeVideoViewHolder) {
            // Switches the shared video holder to its top-wedding look before binding the video.
            holder.adapterTopWedding()
            holder.setView(merchantDetail.merchantVideo)
        } else if (holder is MerchantHomeInfoLiveViewHolder) {
            holder.setView(merchantDetail.live)
        } else if (holder is MerchantHomeHonorViewHolder) {
            holder.setView(merchantDetail.honor)
        } else if (holder is MerchantHomeAwardViewHolder) {
            holder.setView(merchant.merchantAchievement)
        } else if (holder is MerchantHomeBestAwardViewHolder) {
            holder.setView(merchant.bestBusinessAward)
        } else if (holder is MerchantHomeCouponLayoutViewHolder) {
            holder.setView(merchant)
        } else if (holder is MerchantHomeNoticeViewHolder) {
            holder.setView(merchant)
        } else if (holder is MerchantHomeConsultViewHolder) {
            holder.setView(merchant)
        } else if (holder is MerchantHomeShopGiftViewHolder) {
            holder.setView(merchant)
        } else if (holder is MerchantHomeEventViewHolder) {
            holder.setView(merchantDetail.merchantEvent)
        } else if (holder is MerchantRecommendPosterViewHolder) {
            val recommendPosterItems = merchantDetail.recommendPosterItems
            // position of the first image, double-image posters count twice
            var recommendPosterItemPosition = 0
            // Sums the images before this child. For example, items [double, single, double] at
            // childPosition 2 give 2 + 1 = 3.
            for (index in 0 until childPosition) {
                val recommendPosterItem = recommendPosterItems?.getOrNull(index)
                if (recommendPosterItem?.isDoubleImage() == true) {
                    recommendPosterItemPosition = recommendPosterItemPosition + 2
                } else {
                    recommendPosterItemPosition = recommendPosterItemPosition + 1
                }
            }
            holder.setView(recommendPosterItems?.getOrNull(childPosition),
                    recommendPosterItemPosition)
            // Only the first poster row gets top space and only the last gets bottom space. With
            // one item, row 0 gets both.
            holder.showTopSpace(childPosition == 0)
            holder.showBottomSpace(
                    childPosition == Math.max(0, (recommendPosterItems?.size ?: 0) - 1))
        } else if (holder is MerchantHomePlannerListViewHolder) {
            // The holder takes an Int, so propertyId is narrowed with toInt before the planners
            // list is bound.
            holder.setPropertyId(merchant.propertyId.toInt())
            holder.setView(merchantDetail.topPlanners)
        } else if (holder is MerchantHomeQuestionViewHolder) {
            holder.setView(merchantDetail.merchantQuestion)
        } else if (holder is MerchantHomeComment2VH) {
            // The first comment sits 6dp below a tag header when tags exist and 12dp otherwise.
            // Every later comment uses 12dp.
            if (childPosition <= 0) {
                if (!commentMarks.isNullOrEmpty()) {
                    holder.setTop(6.dp)
                } else {
                    holder.setTop(12.dp)
                }
            } else {
                holder.setTop(12.dp)
            }
            // The last comment gets 20dp below it to leave room before the footer, and every other
            // comment gets 16dp.
            if (childPosition == Math.max(0, (comments?.size ?: 0) - 1)) {
                holder.setBottom(20.dp)
            } else {
                holder.setBottom(16.dp)
            }
            holder.setView(comments?.getOrNull(childPosition), childPosition)
        }
        else if (holder is MerchantHomeNote2VH) {
            // Re-adds the observer because onViewRecycled removed it, so a reused note cell
            // follows the lifecycle again.
            lifecycle?.addObserver(holder)
            holder.setView(notes?.getOrNull(childPosition), childPosition)
        }
    }

    /**
     * Fills a section header. The holder class again decides which data is used.
     */
    override fun onBindGroupHeaderViewHolder(
            holder: BaseViewHolder<*>,
            groupType: Int,
            groupIndex: Int) {
        if (holder is CommonGroupHeaderViewHolder) {
            // Only works and questions reach the common header, and each gets its own title here.
            // Any other type would get an empty title and no line.
            var title = ""
            var showLine = false
            when (groupType) {
                TOP_MASTER_WORK -> {
                    title = "甄选方案"
                }
                QUESTION_HEADER -> {
                    // With a count of 3 the title carries (3) and the divider is shown. With 0 the
                    // title is plain and the line stays hidden.
                    val size = merchantDetail.questionCount
                    if (size > 0) {
                        title = "问大家（$size）"
                    } else {
                        title = "问大家"
                    }
                    showLine = size > 0
                }
            }
            holder.setView(
                    GroupAdapterHeader(
                            groupType,
                            title,
                            null,
                            showLine,
                            paddingTop = 16,
                            paddingLeft = 16,
                            paddingRight = 16,
                            paddingBottom = 12,
                            useDefaultSpace = false))
        } else if (holder is MerchantHomeCaseMarkHeaderViewHolder) {
            // Re-applies currentCaseMarkId before setting the marks, so the last pick stays
            // selected after the header is rebound.
            holder.setTitleAndCount(null)
            holder.setDefaultSelectMarkId(currentCaseMarkId)
            holder.setView(caseMarks)
        } else if (holder is MerchantHomeCommentMarksHeaderViewHolder) {
            holder.setView(commentMarks)
            // The comment header takes the merchant as a BaseServerMerchant along with the total
            // comment count.
            holder.setCommentCount(merchant as BaseServerMerchant, commentCount)
        } else if (holder is MerchantHomeNote2HeaderVH) {
            holder.setSort(noteSort)
        }
    }

    /**
     * Every footer is the common "view all" footer. The group type inside GroupAdapterFooter tells
     * the footer listener which section was tapped.
     */
    override fun onBindGroupFooterViewHolder(
            holder: BaseViewHolder<*>,
            groupType: Int,
            groupIndex: Int) {
        if (holder is CommonGroupFooterViewHolder) {

            // Only the comment footer gets the tracking tag. The tag is cleared in every other
            // case because footer holders are reused across groups.
            if (groupType == MERCHANT_COMMENT) {
                holder.itemView.track("merchant_comment_item_show_all")
            }
            else {
                holder.itemView.clearTrackTag()
            }
            holder.setView(GroupAdapterFooter(groupType,
                    "查看全部"))
        }
    }

    /**
     * Stops a recycled note cell from receiving lifecycle events while it is not showing a note.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is MerchantHomeNote2VH) {
            lifecycle?.removeObserver(holder)
        }
    }

    /**
     * In a staggered grid every cell except note cells spans all columns, so notes are laid out
     * side by side in columns while the other sections stay full width.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if( holder is MerchantHomeNote2VH){
           return
        }

        // The cast only happens when the layout params are staggered-grid params. Under any other
        // layout manager nothing is changed.
        if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val staggeredGridLayoutManagerLayoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            staggeredGridLayoutManagerLayoutParams.isFullSpan = true
        }
    }

    companion object {
        /**
         * View types and group types are separate number spaces, so a view type may share a value
         * with a group type, as 10 does here. Within each space every value is distinct.
         */
        const val COMMON_GROUP_HEADER_TYPE = 10
        const val COMMON_GROUP_FOOTER_TYPE = 20
        /**
         * Group types are section keys matched against the base adapter's groupTypes. The matching
         * *_TYPE constant is the view type used for that section's rows.
         */
        const val TOP_MASTER_DESIGN_INFO = 10
        const val TOP_MASTER_DESIGN_INFO_TYPE = 30
        const val TOP_MASTER_DESIGN_POSTER = 20
        const val TOP_MASTER_DESIGN_POSTER_TYPE = 40
        const val TOP_MASTER_STAR_CASE = 30
        const val TOP_MASTER_STAR_CASE_TYPE = 50
        const val TOP_MASTER_CASE = 40
        const val TOP_MASTER_CASE_MARK_HEADER_TYPE = 60
        const val TOP_MASTER_CASE_TYPE = 70
        const val TOP_MASTER_WORK = 50
        const val TOP_MASTER_WORK_TYPE = 80
        const val MERCHANT_NOTE = 190
        const val MERCHANT_NOTE_HEADER = 260
        const val MERCHANT_NOTE_TYPE = 270


        const val MERCHANT_INFO_VIDEO = 60
        const val MERCHANT_VIDEO_TYPE = 90
        const val MERCHANT_INFO_LIVE = 70
        const val MERCHANT_LIVE_TYPE = 100
        const val MERCHANT_HONOR = 80 //商家荣誉
        const val MERCHANT_HONOR_TYPE = 110
        const val MERCHANT_AWARD = 90//商家奖项
        const val MERCHANT_AWARD_TYPE = 120
        const val MERCHANT_BEST_AWARD = 91//最佳商家奖项
        const val MERCHANT_BEST_AWARD_TYPE = 121
        const val MERCHANT_COUPON = 100//每日优惠
        const val MERCHANT_COUPON_TYPE = 130
        const val MERCHANT_NOTICE = 110//商家告示
        const val MERCHANT_NOTICE_TYPE = 140
        const val MERCHANT_CONSULT = 120//置业顾问
        const val MERCHANT_CONSULT_TYPE = 150

        const val MERCHANT_SHOP_GIFT = 130
        const val MERCHANT_SHOP_GIFT_TYPE = 160

        const val MERCHANT_EVENT = 140//相关活动
        const val MERCHANT_HOME_EVENT_TYPE = 170
        const val MERCHANT_RECOMMEND_POSTER = 150 //相关海报
        /**
         * The three poster view types become the holder modes 1, 2 and 3 in onCreateViewHolder.
         */
        const val MERCHANT_ONE_RECOMMEND_POSTER_MOUDULE_TYPE = 180
        const val MERCHANT_NOTE_TWO_RECOMMEND_POSTER_MOUDULE_TYPE = 190
        const val MERCHANT_TWO_RECOMMEND_POSTER_MOUDULE_TYPE = 200
        const val MERCHANT_COMMENT = 180 //服务口碑
        const val MERCHANT_COMMENT_TYPE = 250
        const val MERCHANT_PLANNERS = 160 //服务达人
        const val MERCHANT_PLANNERS_TYPE = 210
        const val MERCHANT_COMMENT_MARKS_HEADER = 240//服务口碑标签，筛选和关键字
        const val QUESTION_HEADER = 170 //问大家
        const val MERCHANT_QUESTION_EMPRY_TYPE = 220
        const val MERCHANT_QUESTION_TYPE = 230
    }

}
