/*
 * Builds a grouped merchant home page for a staggered grid, where each group type from
 * `groupTypes` becomes a run of child rows plus optional header and footer rows. `setMerchant`
 * sets the child counts of the fixed page sections from one `MerchantDetail`. Works, cases,
 * comments and notes arrive later through their own init, set and add methods, which resize only
 * their own group. Group types map to child view types in `getItemViewType` and to header and
 * footer types in the two type getters; `onCreateViewHolder` builds holders per view type, and the
 * bind methods feed them from the stored fields, so `setMerchant` has to run before any binding
 * reads `merchant` or `merchantDetail`. Note cells are tied to the optional `Lifecycle` while
 * bound and fill single grid columns, while every other row spans the full width.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.getStatusBarHeight
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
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
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.MerchantHomeDetailHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAddressViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeBestAwardViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseListViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseMarkHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeGroupWorkViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeHonorViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeInfoLiveViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseMerchantHomeAdapter
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeComment2VH
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeNote2HeaderVH
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeNote2VH
import kotlin.math.max

/**
 * Group adapter for the wedding dress photo merchant home. The constructor listeners are handed to
 * the holders that raise those events, and the case-mark and note-sort callbacks are wrapped so
 * the adapter can remember the last choice before forwarding it.
 */
class WeddingDressPhotoMerchantHomeAdapter(
    private val context: Context,
    private val lifecycle: Lifecycle?,
    private val headerClickListener: CommonGroupHeaderViewHolder.GroupHeaderClickListener?,
    private val footerClickListener: CommonGroupFooterViewHolder.GroupFooterClickListener?,
    private val noticeClickListener: NoticeClickListener?,
    private val commentFilterListener: ServiceCommentMarksViewHolder.OnCommentFilterListener?,
    private val commentEmptyClickListener: MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener?,
    val workAndCaseFilterListener: OnWorkAndCaseFilterListener?,
    val noteSortFilter: ((sort: String) -> Unit)?
) : BaseMerchantHomeAdapter() {

    private var workCount = 0
    private var works: List<MerchantWork>? = null
    private var caseCount = 0
    /**
     * Mark id last picked in the case mark header. It is written by the filter callback built in
     * `onCreateViewHolder` and reapplied each time that header is bound, so the selection survives
     * rebinding.
     */
    private var currentCaseMarkId = 0L
    private var caseMarks: List<Mark>? = null
    private var cases: List<Work>? = null
    private var commentCount: Int = 0
    private var commentMarks: List<ServiceCommentMark>? = null
    /**
     * Drives both the comment rows and whether the comment group gets its "view all" footer in
     * `hasGroupFooter`.
     */
    private var comments: List<ServiceComment>? = null
    /**
     * Read only when the matching holder is created in `onCreateViewHolder`, so a change reaches
     * new holders but not ones that already exist.
     */
    @JvmField var showAddressBottomLine: Boolean = false
    @JvmField var showHonorBottomLine: Boolean = false
    @JvmField var showAwardBottomLine: Boolean = false
    @JvmField var showBestAwardBottomLine: Boolean = false
    @JvmField var showCouponBottomLine: Boolean = false
    @JvmField var showNoticeBottomLine: Boolean = false
    @JvmField var showConsultBottomLine: Boolean = false
    /**
     * Last sort chosen in the note header. It is pushed back into that header on each bind.
     */
    private var noteSort = ""
    private var noteCount: Int = 0
    /**
     * `addNotes` appends into this list in place, so the list passed to `initNotes` or `setNotes`
     * is the same object that later grows.
     */
    private var notes: MutableList<Note>? = null

    fun setShowAddressBottomLine(showAddressBottomLine: Boolean) {
        this.showAddressBottomLine = showAddressBottomLine
    }

    fun setShowHonorBottomLine(showHonorBottomLine: Boolean) {
        this.showHonorBottomLine = showHonorBottomLine
    }

    fun setShowAwardBottomLine(showAwardBottomLine: Boolean) {
        this.showAwardBottomLine = showAwardBottomLine
    }

    fun setShowBestAwardBottomLine(showBestAwardBottomLine: Boolean) {
        this.showBestAwardBottomLine = showBestAwardBottomLine
    }

    fun setShowCouponBottomLine(showCouponBottomLine: Boolean) {
        this.showCouponBottomLine = showCouponBottomLine
    }

    fun setShowNoticeBottomLine(showNoticeBottomLine: Boolean) {
        this.showNoticeBottomLine = showNoticeBottomLine
    }

    fun setShowConsultBottomLine(showConsultBottomLine: Boolean) {
        this.showConsultBottomLine = showConsultBottomLine
    }

    /**
     * Sets a child count for each known group type, in the order given by `groupTypes`. Types 10
     * and 160 always get one row, type 120 gets one row per poster, and the others get one row
     * when their data is present. Any other type yields -1 and is skipped, which leaves the works,
     * cases, comments and notes groups (130, 150, 170, 180) as their own init methods set them.
     * For example, with a non-null live the live group 30 gets 1 and the video group 20 gets 0.
     */
    fun setMerchant(item: MerchantDetail) {
        this.merchantDetail = item
        this.merchant = item.merchant
        groupTypes.forEachIndexed { index, inType ->
            val type = inType.toInt()
            val count = when (type) {
                10, 160 -> 1
                30 -> {
                    if (merchantDetail.live == null) 0 else 1
                }
                40 -> {
                    if (merchant.address.isNullOrEmpty()) 0 else 1
                }
                50 -> {
                    if (merchantDetail.honor == null) 0 else 1
                }
                60 -> {
                    if (merchant.merchantAchievement == null) 0 else 1
                }
                61 -> {
                    if (merchant.bestBusinessAward == null) 0 else 1

                }
                70 -> {
                    if (merchant.coupons.isNullOrEmpty()) 0 else 1
                }
                80 -> {
                    if (merchant.noticeStr.isNullOrEmpty()) 0 else 1
                }
                90 -> {
                    if (merchant.consult.isNullOrEmpty()) 0 else 1
                }
                100 -> {
                    if (merchant.shopGift.isNullOrEmpty()) 0 else 1
                }
                110 -> {
                    if (merchantDetail.merchantEvent == null) 0 else 1
                }
                120 -> {
                    merchantDetail.recommendPosterItems?.size ?: 0
                }
                140 -> {
                    if (merchantDetail.groupMeal == null) 0 else 1
                }
                // the video group is only shown when there is no live
                20 -> {
                    if (merchantDetail.live == null) 1 else 0
                }
                else -> -1

            }
            // A count of -1 marks a type this method does not own, so that group is not touched
            // here.
            if (count > -1) {
                setGroup(index, type, count)
            }
        }
    }

    /**
     * Sets the coupon group to one row without checking `merchant.coupons`, unlike `setMerchant`,
     * which gives it zero rows when the list is empty.
     */
    fun refreshCoupon() {
        val index = getGroupIndexByType(70)
        setGroup(index, 70, 1)
    }

    /**
     * Like `refreshCoupon`, this sets the shop gift group to one row without checking `shopGift`.
     */
    override fun refreshShopGift() {
        val index = getGroupIndexByType(100)
        setGroup(index, 100, 1)
    }

    /**
     * Gives the works group one row per work. A null or empty list stores the values but leaves
     * the group's earlier row count unchanged.
     */
    fun initWorks(workCount: Int, works: List<MerchantWork>?) {
        this.workCount = workCount
        this.works = works
        if (!works.isNullOrEmpty()) {
            val index = getGroupIndexByType(130)
            setGroup(index, 130, works.size)
        }
    }

    /**
     * The case group always has a single row, because `MerchantHomeCaseListViewHolder` receives
     * the whole `cases` list. With no cases the group's row count is left as it was.
     */
    fun initCases(caseCount : Int, caseMarks: List<Mark>?, cases: List<Work>?) {
        this.caseCount = caseCount
        this.caseMarks = caseMarks
        this.cases = cases
        if (!cases.isNullOrEmpty()) {
            val index = getGroupIndexByType(150)
            setGroup(index, 150, 1)
        }
    }

    /**
     * Replaces only the case list, for example after a mark filter. The stored marks and count
     * stay the same.
     */
    fun setCases(cases: List<Work>?) {
        this.cases = cases
        if (!cases.isNullOrEmpty()) {
            val index = getGroupIndexByType(150)
            setGroup(index, 150, 1)
        }
    }

    /**
     * Unlike the other init methods, this always resizes the group, so a null or empty list sets
     * the comment group to zero rows. `hasGroupFooter` then drops its footer.
     */
    fun initComments(commentCount: Int, commentMarks: List<ServiceCommentMark>?, comments: List<ServiceComment>?) {
        this.commentCount = commentCount
        this.commentMarks = commentMarks
        this.comments = comments
        val index = getGroupIndexByType(170)
        setGroup(index, 170, comments?.size ?: 0)
    }

    /**
     * Sets the note group to one row per note. An empty or null list leaves the row count
     * unchanged.
     */
    fun initNotes(noteCount: Int, notes: MutableList<Note>?) {
        this.noteCount = noteCount
        this.notes = notes
        if (!notes.isNullOrEmpty()) {
            val index = getGroupIndexByType(180)
            setGroup(index, 180, notes.size)
        }
    }

    /**
     * Replaces the note list and resizes the group. The new list becomes the one that `addNotes`
     * appends to.
     */
    fun setNotes(notes: MutableList<Note>?) {
        this.notes = notes
        if (!notes.isNullOrEmpty()) {
            val index = getGroupIndexByType(180)
            setGroup(index, 180, notes.size)
        }
    }

    /**
     * Appends a page of notes and adds only that many rows to the group. For example, with 10
     * notes stored, adding 5 makes the list 15 long and adds 5 rows at group 180. A null stored
     * list is replaced by an empty one first, so the append has a target.
     */
    fun addNotes(notes: List<Note>?) {
        this.notes = this.notes ?: mutableListOf()
        if (!notes.isNullOrEmpty()) {
            this.notes?.addAll(notes)
            val index = getGroupIndexByType(180)
            addGroupChild(index, 180, notes.size)
        }
    }

    /**
     * Works and cases always end with a footer, whatever their size. Comments get a footer only
     * while at least one comment is stored.
     */
    override fun hasGroupFooter(groupType: Int, groupIndex: Int): Boolean {
        return when (groupType) {
            130, 150 -> true
            170 -> !comments.isNullOrEmpty()
            else -> false
        }
    }

    /**
     * Child view types never reuse the header and footer types 10, 20, 190, 230 and 250, so
     * `onCreateViewHolder` can tell every row apart by its value alone.
     */
    override fun getItemViewType(groupType: Int, childPosition: Int, groupIndex: Int): Int {
        val viewType = when (groupType) {
            10 -> 30
            20 -> 40
            30 -> 50
            40 -> 60
            50 -> 70
            60 -> 80
            61 -> 81
            70 -> 90
            80 -> 100
            90 -> 110
            100 -> 120
            110 -> 130
            120 -> {
                // The poster's `showType` chooses how many images the row shows: 1 gives 140, 2
                // gives 150, and anything else gives 160, including a missing poster or a null
                // type.
                when (merchantDetail.recommendPosterItems?.getOrNull(childPosition)?.showType) {
                    1 -> 140
                    2 -> 150
                    else -> 160
                }
            }
            130 -> 170
            140 -> 180
            150 -> 200
            // With no questions the group shows the empty-question holder (220) rather than the
            // question list holder (210).
            160 -> if (merchantDetail.merchantQuestion.isNullOrEmpty()) 220 else 210
            170 -> 240
            180 -> 260
            else -> 0
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        return when (viewType) {
            // Header and footer holders get the shared listeners. Their content is set later in
            // the group header and footer bind methods.
            10 -> CommonGroupHeaderViewHolder(parent, headerClickListener)
            20 -> CommonGroupFooterViewHolder(parent, footerClickListener)
            30 -> {
                val vh = MerchantHomeDetailHeaderViewHolder(
                    parent,
                    false
                )
                // The top padding is replaced with the status bar and bar (45dp) heights so the
                // header content sits below the transparent bar, whose icons show on the header's
                // cover. The other sides keep their inflated padding.
                vh.itemView.setPadding(
                    vh.itemView.paddingLeft,
                    getStatusBarHeight() + getDp(45),
                    vh.itemView.paddingRight,
                    vh.itemView.paddingBottom
                )
                return vh
            }
            50 -> MerchantHomeInfoLiveViewHolder(
                parent
            )
            // `merchant` is captured when the holder is created, so it has to be set before this
            // view type is first laid out.
            40 -> MerchantHomeVideoViewHolder(
                parent,
                merchant,
                false
            )
            // Each holder with a divider line takes its flag once, here. Later changes to the flag
            // do not reach holders already created.
            60 -> {
                val vh = MerchantHomeAddressViewHolder(parent)
                vh.setShowBottomLine(showAddressBottomLine)
                return vh
            }
            70 -> {
                val vh = MerchantHomeHonorViewHolder(parent)
                vh.setShowBottomLine(showHonorBottomLine)
                return vh
            }
            80 -> {
                val vh = MerchantHomeAwardViewHolder(parent)
                vh.setShowBottomLine(showAwardBottomLine)
                return vh
            }
            81 -> {
                val vh = MerchantHomeBestAwardViewHolder(parent)
                vh.setShowBottomLine(showBestAwardBottomLine)
                return vh
            }
            90 -> {
                val vh = MerchantHomeCouponLayoutViewHolder(parent,noticeClickListener)
                vh.setShowBottomLine(showCouponBottomLine)
                return vh
            }
            100 -> {
                val vh = MerchantHomeNoticeViewHolder(parent, noticeClickListener)
                vh.setShowBottomLine(showNoticeBottomLine)
                return vh
            }
            110 -> {
                val vh = MerchantHomeConsultViewHolder(parent)
                vh.setShowBottomLine(showConsultBottomLine)
                return vh
            }
            120 -> MerchantHomeShopGiftViewHolder(
                parent,
                noticeClickListener
            )
            130 -> MerchantHomeEventViewHolder(
                parent
            )
            // recommend posters: one, two or three images per row
            140, 150, 160 -> MerchantRecommendPosterViewHolder(
                parent,
                when (viewType) {
                    140 -> 1
                    150 -> 2
                    else -> 3
                },
                merchant
            )
            170 -> MerchantHomeWorkViewHolder(parent, 0)
            180 -> {
                return MerchantHomeGroupWorkViewHolder(parent)
            }
            190 -> {
                // Records the chosen mark id before forwarding it, so the header can restore the
                // same selection when rebound.
                return MerchantHomeCaseMarkHeaderViewHolder(parent, object : OnWorkAndCaseFilterListener {
                    override fun onWorkAndCaseFilter(id: Long, type: Int) {
                        currentCaseMarkId = id
                        workAndCaseFilterListener?.onWorkAndCaseFilter(id,type)
                    }
                })
            }
            200 -> {
                return MerchantHomeCaseListViewHolder(parent, merchant, false)
            }
            210 -> {
                return MerchantHomeQuestionViewHolder(parent, merchant)
            }
            220 -> {
                return MerchantHomeQuestionEmptyViewHolder(parent, merchant)
            }
            230 -> {
                val vh = MerchantHomeCommentMarksHeaderViewHolder(parent)
                // The comment header is fixed to two lines of marks, no checking and no arrow. It
                // gets a top line and 12dp top padding above the mark chips.
                vh.setMaxLineCount(2)
                vh.setCanCheck(false)
                vh.setCanShowArrowIcon(false)
                vh.setPaddingTop(12.getDp())
                vh.setShowTopLine(true)
                vh.setOnCommentClickListener(commentEmptyClickListener)
                vh.setOnCommentFilterListener(commentFilterListener)
                return vh
            }
            240 -> {
                return MerchantHomeComment2VH(
                    parent,
                    merchant
                )
            }
            // 笔记header
            250 -> {
                // Stores the sort first, so the header shows the same choice after it is rebound,
                // then forwards it to the page.
                return MerchantHomeNote2HeaderVH(parent) { sort ->
                    noteSort = sort
                    noteSortFilter?.invoke(sort)
                }
            }
            // 笔记
            260 -> {
                // Registered here and again on every bind. The androidx `LifecycleRegistry`
                // ignores an observer that is already added, so the repeat calls have no effect.
                return MerchantHomeNote2VH(parent).apply {
                    lifecycle?.addObserver(this)
                }
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's class, not on `groupType`, so each holder class must keep a
     * single data source. Rows read their item by `childPosition` with `getOrNull`, so a position
     * beyond the stored list binds null rather than throwing.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder<*>, groupType: Int, childPosition: Int, groupIndex: Int) {
        if (holder is MerchantHomeDetailHeaderViewHolder) {
            holder.setView(merchant)
        } else if (holder is MerchantHomeInfoLiveViewHolder) {
            holder.setView(merchantDetail.live)
        } else if (holder is MerchantHomeVideoViewHolder) {
            holder.setView(merchantDetail.merchantVideo)
        } else if (holder is MerchantHomeAddressViewHolder) {
            holder.setView(merchant)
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
            // A double-image poster counts as two images, so `index` is the total image count of
            // all earlier posters. For example, with posters [double, single, double], the row at
            // position 2 gets 2 + 1 = 3.
            val items = merchantDetail.recommendPosterItems
            // number of images in the posters before this one
            var index = 0
            for (i in 0 until childPosition) {
                index += if (items?.getOrNull(i)?.isDoubleImage() == true) 2 else 1
            }
            holder.setView(items?.getOrNull(childPosition), index)
            holder.showTopSpace(childPosition == 0)
            // The bottom space goes on the last poster only. The `max(0, …)` makes position 0
            // count as last when the list is empty or missing.
            holder.showBottomSpace(childPosition == max(0, (items?.size ?: 0) - 1))
        } else if (holder is MerchantHomeWorkViewHolder) {
            // Only the last work row gets the last-bottom view, computed the same way as the
            // poster bottom space.
            holder.setLastBottomView(childPosition == max(0, (works?.size ?: 0) - 1))
            holder.setView(works?.getOrNull(childPosition), childPosition)
        } else if (holder is MerchantHomeGroupWorkViewHolder) {
            holder.setView(merchantDetail.groupMeal)
        } else if (holder is MerchantHomeCaseListViewHolder) {
            holder.setView(cases)
        } else if (holder is MerchantHomeQuestionViewHolder) {
            holder.setView(merchantDetail.merchantQuestion)
        } else if (holder is MerchantHomeComment2VH) {
            // The first comment sits 6dp from a header that shows marks and 12dp otherwise, and
            // every later comment uses 12dp.
            if (childPosition <= 0 && !commentMarks.isNullOrEmpty()) {
                holder.setTop(6.getDp())
            } else {
                holder.setTop(12.getDp())
            }
            // The last comment gets 20dp of bottom padding and the others 16dp. For example, with
            // 3 comments, position 2 gets 20dp.
            if (childPosition == max(0, (comments?.size ?: 0) - 1)) {
                holder.setBottom(20.getDp())
            } else {
                holder.setBottom(16.getDp())
            }
            holder.setView(comments?.getOrNull(childPosition), childPosition)
        } else if (holder is MerchantHomeNote2VH) {
            // Re-adds the observer because `onViewRecycled` removes it, and a recycled note holder
            // can be bound again.
            lifecycle?.addObserver(holder)
            holder.setView(notes?.getOrNull(childPosition), childPosition)
        }
    }

    /**
     * Only the works and questions groups get a title on the shared header. The case, comment and
     * note groups use their own header holders, set up in the branches below.
     */
    override fun onBindGroupHeaderViewHolder(holder: BaseViewHolder<*>, groupType: Int, groupIndex: Int) {
        if (holder is CommonGroupHeaderViewHolder) {
            val title: String
            val showCount: Boolean
            when (groupType) {
                130 -> {
                    title = "精选套餐"
                    showCount = false
                }
                160 -> {
                    val count = merchantDetail.questionCount
                    // A positive count is shown in full-width parentheses and turns on
                    // `showCount`. For example, a count of 5 adds （5） to the title, while 0 leaves
                    // the plain title with the count hidden.
                    title = if (merchantDetail.questionCount > 0) "问大家（$count）" else "问大家"
                    showCount = count > 0
                }
                else -> {
                    title = ""
                    showCount = false
                }
            }
            holder.setView(
                GroupAdapterHeader(
                    groupType,
                    title,
                    null,
                    showCount,
                    16,
                    16,
                    16,
                    12,
                    false
                )
            )
        } else if (holder is MerchantHomeCaseMarkHeaderViewHolder) {
            holder.setBottom(3.getDp())
            holder.setTitleAndCount("商家作品")
            // The stored selection is applied before the marks, so `setView` can mark the right
            // chip.
            holder.setDefaultSelectMarkId(currentCaseMarkId)
            holder.setView(caseMarks)
        } else if (holder is MerchantHomeCommentMarksHeaderViewHolder) {
            holder.setView(commentMarks)
            // Shows the stored total from `initComments`, which can be larger than the number of
            // loaded comments.
            holder.setCommentCount(merchant, commentCount)
        } else if (holder is MerchantHomeNote2HeaderVH) {
            holder.setSort(noteSort)
        }

    }

    /**
     * All footers share view type 20, so one holder can move between groups. The tracking tag is
     * cleared for non-comment groups so a recycled comment footer does not keep tracking the
     * comment click.
     */
    override fun onBindGroupFooterViewHolder(holder: BaseViewHolder<*>, groupType: Int, groupIndex: Int) {
        if (holder is CommonGroupFooterViewHolder) {
            if (groupType == 170) {
                holder.itemView.track("merchant_comment_item_show_all")
            } else {
                holder.itemView.clearTrackTag()
            }
            holder.setView(GroupAdapterFooter(groupType, "查看全部"))
        }
    }

    /**
     * Unregisters note cells from the lifecycle once their view is recycled. The next bind
     * registers them again.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is MerchantHomeNote2VH) {
            lifecycle?.removeObserver(holder)
        }
    }

    /**
     * Every row except note cells spans all grid columns. Note cells return early and keep the
     * staggered single-column layout.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is MerchantHomeNote2VH) return
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    /**
     * One shared footer type for every group. `onBindGroupFooterViewHolder` sets its content by
     * `groupType`.
     */
    override fun getGroupFooterType(groupType: Int): Int {
        return 20
    }

    /**
     * Cases, comments and notes have their own header holders (190, 230, 250). Every other headed
     * group uses the shared header type 10.
     */
    override fun getGroupHeaderType(groupType: Int): Int {
        return when (groupType) {
            150 -> 190
            170 -> 230
            180 -> 250
            else -> 10
        }
    }

    /**
     * Works, cases, questions, comments and notes are the groups with headers, and these match the
     * header types chosen in `getGroupHeaderType`.
     */
    override fun hasGroupHeader(groupType: Int, groupIndex: Int): Boolean {
        return groupType == 130 || groupType == 150 || groupType == 160 || groupType == 170 || groupType == 180
    }
}
