/*
 * Lays out a merchant's shop-decoration screen as a grouped list on top of BaseGroupAdapter.
 * groupTypes gives the display order of group kinds, and setMerchant, initWorks, initCases,
 * initNotes and setChatLink register each group's index, kind and item count through setGroup. The
 * get*Type and has* methods map a group kind to header, body and footer view types.
 * onCreateViewHolder turns those view types into holders, and the bind methods fill the holders
 * from the cached fields. groupTypes must be assigned before any setter, and setMerchant must run
 * before holders are created or bound, because merchant and merchantDetail are lateinit. The
 * over-draw methods supply a layer drawn over the items, keyed by group kind.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseGroupAdapter
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.MerchantHomeDetailHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.ShopChatViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.ShopCommentViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.ShopHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAddressViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseListViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCaseMarkHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsultViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeGroupWorkViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeHonorViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeNoticeViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionEmptyViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeQuestionViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopGiftViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawRecyclerAdapter
import com.dratenia.hljmerchanthomelibrary.model.GoodExample
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeNote2HeaderVH
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell.MerchantHomeNote2VH
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.adapter.cell.WeddingDressPhotoShopDecorationDrawVH
import kotlin.math.max

class WeddingDressPhotoShopDecorationAdapter(
    private val context: Context,
    private val onEditMerchantStoryListener: MerchantHomeDetailHeaderViewHolder.OnEditMerchantStoryListener?,
    private val onMerchantInfoEditListener: MerchantHomeVideoViewHolder.OnMerchantInfoEditListener?
) : BaseGroupAdapter(), OverDrawRecyclerAdapter<BaseViewHolder<*>> {
    /**
     * Display order of group kinds. The position of a kind in this list is the group index that
     * the setters pass to setGroup. It is lateinit, so calling any setter before assigning it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var groupTypes: List<Int>
    /**
     * Holds group indexes, not kinds, because getOverDrawTopOffset checks it against
     * getGroupIndex(position).
     */
    var noItemDecorationIndexs: List<Int>? = null //在overdraw 中忽略
    var goodExamples: List<GoodExample>? = null
    /**
     * Shared by the shop header holder and the over-draw holder, so changing it affects both.
     */
    var checkStatus: MerchantHomeCheckStatus? = null
    /**
     * Only setMerchant assigns this (from merchantDetail.merchant). Poster, case and question
     * holders also receive it at construction.
     */
    private lateinit var merchant: MerchantInfo
    private lateinit var merchantDetail: MerchantDetail
    private var chatLink: MerchantChatData? = null
    /**
     * Each of these caches is written only by its init or set method and read back at bind time.
     */
    private var works: List<MerchantWork>? = null
    private var caseMarks: List<Mark>? = null
    private var cases: List<Work>? = null
    private var notes: List<Note>? = null

    /**
     * indexOf returns -1 when the kind is absent from groupTypes, and the init methods below pass
     * that value straight to setGroup.
     */
    private fun getGroupIndexByType(@ShopDecorationGroupType type: Int) = groupTypes.indexOf(type)

    /**
     * Only the case and note groups get dedicated header holders. Other headered groups (work and
     * question, see hasGroupHeader) fall back to the common header.
     */
    override fun getGroupHeaderType(group: Int): Int {
        return when (group) {
            GROUP_CASE -> HEADER_CASE
            GROUP_SHOP_NOTE -> HEADER_SHOP_NOTE
            else -> HEADER_COMM
        }
    }

    /**
     * Compares group with the GROUP_ kinds and returns the body view type. position is the item's
     * index within its group.
     */
    override fun getItemViewType(group: Int, position: Int, itemPosition: Int): Int {
        return when (group) {
            GROUP_HEADER -> HEADER_MATL
            GROUP_ADDRESS -> BODY_ADDRESS
            GROUP_HONOR -> BODY_HONOR
            GROUP_ACHIEVEMENT -> BODY_ACHIEVEMENT
            GROUP_COUPON -> BODY_COUPON
            GROUP_NOTICE -> BODY_NOTICE
            GROUP_CONSULT -> BODY_CONSULT
            GROUP_SHOP_GIFT -> BODY_SHOP_GIFT
            GROUP_EVENT -> BODY_EVENT
            GROUP_POSTER -> {
                // A showType of 1 selects the full-image layout and 2 the single-image layout. Any
                // other value, including a null or missing item, selects the double layout.
                when (merchantDetail.recommendPosterItems?.getOrNull(position)?.showType) {
                    1 -> BODY_POSTER_FULL_IMG
                    2 -> BODY_POSTER_SINGLE_IMG
                    else -> BODY_POSTER_DOUBLE_IMG
                }
            }
            GROUP_WORK -> BODY_WORK
            GROUP_GROUP_WORK -> BODY_GROUP_WORK
            GROUP_CASE -> BODY_CASE
            // The question group always has one item, which renders either as the question list or
            // as the empty holder, depending on whether merchantQuestion has entries.
            GROUP_QUESTION -> if (merchantDetail.merchantQuestion?.isNotEmpty() == true) {
                BODY_QUESTION
            } else BODY_QUESTION_EMPTY
            GROUP_COMMENT -> BODY_COMMENT
            GROUP_SHOP_NOTE -> BODY_SHOP_NOTE
            GROUP_CHAT -> BODY_CHAT
            GROUP_FOOTER -> FOOTER_EXTRA
            else -> 0
        }
    }

    override fun getGroupFooterType(group: Int): Int {
        return FOOTER_COMM
    }

    /**
     * Only the work and case groups get a footer. groupLength is ignored, so the footer also
     * appears when a group has no real data.
     */
    override fun hasGroupFooter(group: Int, groupLength: Int): Boolean {
        return group == GROUP_WORK || group == GROUP_CASE
    }

    override fun hasGroupHeader(
        group: Int,
        groupLength: Int
    ): Boolean {
        // groupLength is ignored here too, so the note group keeps its header even with zero
        // notes, and its header binds an empty state in that case.
        return group == GROUP_WORK || group == GROUP_QUESTION || group == GROUP_CASE || group == GROUP_SHOP_NOTE
    }

    /**
     * Dispatches on the view type alone, so every HEADER_, BODY_ and FOOTER_ value must be unique.
     * Unknown types go to the base adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return when (viewType) {
            HEADER_COMM -> CommonGroupHeaderViewHolder(parent, null)
            FOOTER_COMM -> CommonGroupFooterViewHolder(parent, null)
            // Both listeners may be null. They are attached once at creation rather than on every
            // bind.
            HEADER_MATL -> ShopHeaderViewHolder(parent).apply {
                setOnEditMerchantStoryListener(onEditMerchantStoryListener)
                setOnMerchantInfoEditListener(onMerchantInfoEditListener)
            }

            BODY_ADDRESS -> MerchantHomeAddressViewHolder(parent)
            BODY_HONOR -> MerchantHomeHonorViewHolder(parent)
            BODY_ACHIEVEMENT -> MerchantHomeAwardViewHolder(parent)
            BODY_COUPON -> MerchantHomeCouponLayoutViewHolder(parent, null)
            BODY_NOTICE -> MerchantHomeNoticeViewHolder(parent, null)
            BODY_CONSULT -> MerchantHomeConsultViewHolder(parent)
            BODY_SHOP_GIFT -> MerchantHomeShopGiftViewHolder(parent, null)
            BODY_EVENT -> MerchantHomeEventViewHolder(parent)
            // The layout mode passed here (1, 2 or 3) matches the showType mapping in
            // getItemViewType. merchant is read at creation, so setMerchant must already have run.
            BODY_POSTER_FULL_IMG -> MerchantRecommendPosterViewHolder(
                parent, 1, merchant
            )
            BODY_POSTER_SINGLE_IMG -> MerchantRecommendPosterViewHolder(
                parent, 2, merchant
            )
            BODY_POSTER_DOUBLE_IMG -> MerchantRecommendPosterViewHolder(
                parent, 3, merchant
            )
            BODY_WORK -> MerchantHomeWorkViewHolder(parent, 0)
            BODY_GROUP_WORK -> MerchantHomeGroupWorkViewHolder(parent)
            HEADER_CASE -> MerchantHomeCaseMarkHeaderViewHolder(parent)
            BODY_CASE -> MerchantHomeCaseListViewHolder(
                parent, merchant, true
            )
            BODY_QUESTION -> MerchantHomeQuestionViewHolder(parent, merchant)
            BODY_QUESTION_EMPTY -> MerchantHomeQuestionEmptyViewHolder(parent, merchant)
            BODY_COMMENT -> ShopCommentViewHolder(parent)
            HEADER_SHOP_NOTE -> MerchantHomeNote2HeaderVH(parent)
            BODY_SHOP_NOTE -> MerchantHomeNote2VH(parent)
            BODY_CHAT -> ShopChatViewHolder(parent)
            // The footer group uses a plain layout holder. No branch in onBindChildViewHolder
            // matches it, so it is never bound with data.
            FOOTER_EXTRA -> ViewExt.createExtraViewHolder(
                parent,
                R.layout.shop_footer_layout
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder class rather than the view type. Holders with no branch here, such
     * as the extra footer and the empty-question holder, receive no data at bind time.
     */
    override fun onBindChildViewHolder(
        holder: BaseViewHolder<*>,
        group: Int,
        position: Int,
        itemPosition: Int
    ) {
        when (holder) {
            is ShopHeaderViewHolder -> {
                holder.setMerchantDetail(merchantDetail)
                holder.setMerchantHomeCheckStatus(checkStatus)
                // Only the first good example is shown. It is null when the list is null or empty.
                holder.setGoodExample(goodExamples?.getOrNull(0))
                holder.setView(merchant)
            }
            is MerchantHomeAddressViewHolder -> holder.setView(merchant)
            is MerchantHomeHonorViewHolder -> holder.setView(merchantDetail.honor)
            is MerchantHomeAwardViewHolder -> holder.setView(merchant.merchantAchievement)
            is MerchantHomeCouponLayoutViewHolder -> holder.setView(merchant)
            is MerchantHomeNoticeViewHolder -> holder.setView(merchant)
            is MerchantHomeConsultViewHolder -> holder.setView(merchant)
            is MerchantHomeShopGiftViewHolder -> holder.setView(merchant)
            is MerchantHomeEventViewHolder -> holder.setView(merchantDetail.merchantEvent)
            is MerchantRecommendPosterViewHolder -> {
                //出现位置的偏移量
                val merchantRecommendPosterItems = merchantDetail.recommendPosterItems
                // Counts the grid slots taken by the posters before this one: a double-image
                // poster takes 2 and any other or missing item takes 1. For example, with posters
                // [double, single, double] at position 2, the count is 2 + 1 = 3.
                var spanStartIndex = 0
                for (i in 0 until position) {
                    val merchantRecommendPosterItem =
                        merchantRecommendPosterItems?.getOrNull(i)
                    val isDoubleImg = merchantRecommendPosterItem?.isDoubleImage ?: false
                    if (isDoubleImg) //小花图的展示情况--占了两个位置
                    {
                        spanStartIndex += 2
                    } else {
                        spanStartIndex++
                    }
                }

                val item = merchantRecommendPosterItems?.getOrNull(position)
                holder.setView(item, spanStartIndex)
                // Top spacing is shown only on the first poster.
                holder.showTopSpace(position == 0)
                // With a null or empty poster list, size - 1 is -1 and max gives 0. The single
                // placeholder row that setMerchant registers therefore gets both spacings and a
                // null item.
                holder.showBottomSpace(
                    position == max(
                        0,
                        (merchantRecommendPosterItems?.size ?: 0) - 1
                    )
                )
            }
            is MerchantHomeWorkViewHolder -> {
                // With no works, initWorks still registers three rows. Each row binds a null work,
                // and only position 0 is flagged as last, because max(0, 0 - 1) is 0.
                holder.setLastBottomView(position == max(0, (works?.size ?: 0) - 1))
                holder.setView(works?.getOrNull(position), position)
            }

            is MerchantHomeGroupWorkViewHolder -> holder.setView(merchantDetail.groupMeal)
            is MerchantHomeCaseListViewHolder -> holder.setView(cases)
            is MerchantHomeQuestionViewHolder -> holder.setView(merchantDetail.merchantQuestion)
            is ShopCommentViewHolder -> holder.setView(merchant)
            is MerchantHomeNote2VH -> holder.setView(notes?.getOrNull(position), position)
            is ShopChatViewHolder -> holder.setView(chatLink)
        }
    }

    /**
     * Footers exist only for the work and case groups, and both get the same fixed label carrying
     * the group id.
     */
    override fun onBindGroupFooterViewHolder(
        holder: BaseViewHolder<*>,
        group: Int,
        groupLength: Int
    ) {
        when (holder) {
            is CommonGroupFooterViewHolder -> {
                val text = "查看全部"
                holder.setView(GroupAdapterFooter(group, text))
            }
        }
    }

    /**
     * The common header is reached only by the work and question groups, because case and note use
     * their own header types. Any other group would get empty text.
     */
    override fun onBindGroupHeaderViewHolder(
        holder: BaseViewHolder<*>,
        group: Int,
        groupLength: Int
    ) {
        when (holder) {
            is CommonGroupHeaderViewHolder -> {
                var text: String? = null
                var enableBold = false
                when (group) {
                    GROUP_WORK -> {
                        text = "精选套餐"
                        enableBold = false
                    }
                    GROUP_QUESTION -> {
                        // With a count of 5, the title gains the suffix (5) and is bolded. With a
                        // count of 0 or less, the plain title is used and bold stays off.
                        val questionCount = merchantDetail.questionCount
                        text = if (merchantDetail.questionCount > 0) {
                            "问大家（$questionCount）"

                        } else {
                            "问大家"
                        }
                        enableBold = questionCount > 0
                    }
                }

                // A null text becomes the empty string. The remaining numeric and flag arguments
                // are passed to GroupAdapterHeader unchanged.
                holder.setView(
                    GroupAdapterHeader(
                        group, text ?: "", null, enableBold, 16, 16, 16, 12, false
                    )
                )
            }

            is MerchantHomeCaseMarkHeaderViewHolder -> {
                // caseMarks may be null here if initCases was given null marks.
                holder.setBottom(getDp(3))
                holder.setTitleAndCount("商家作品")
                holder.setView(caseMarks)
            }

            is MerchantHomeNote2HeaderVH -> {
                // Shows the empty state when notes is null or empty. In that case initNotes has
                // registered zero rows, so only this header is visible.
                holder.showEmpty(notes.isNullOrEmpty())
            }
        }
    }

    /**
     * Gives each item an id that groups it in the over-draw layer. Most content groups return
     * their own kind. The work and group-work kinds both return GROUP_WORK, so a group-work item
     * yields 11. The header, honor, achievement and footer groups return 0.
     */
    override fun getOverDrawId(position: Int): Long {
        val match = getGroupType(getGroupIndex(position))
        return if (match == GROUP_ADDRESS || match == GROUP_NOTICE
            || match == GROUP_COUPON || match == GROUP_CONSULT
            || match == GROUP_SHOP_GIFT || match == GROUP_EVENT
            || match == GROUP_POSTER || match == GROUP_CASE
            || match == GROUP_QUESTION || match == GROUP_COMMENT
            || match == GROUP_SHOP_NOTE || match == GROUP_CHAT
        ) {
            match.toLong()
        } else if (match == GROUP_WORK || match == GROUP_GROUP_WORK) {
            GROUP_WORK.toLong()
        } else {
            0L
        }
    }

    /**
     * Creates the over-draw holder for an item.
     */
    override fun onCreateOverDrawViewHolder(parent: ViewGroup): WeddingDressPhotoShopDecorationDrawVH {
        return WeddingDressPhotoShopDecorationDrawVH(parent)
    }

    /**
     * Other holder types are ignored. The overlay is resized to the item height supplied by the
     * caller before it is bound with the group index and kind.
     */
    override fun onBindOverDrawViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        itemHeight: Int
    )
    {
        if (holder is WeddingDressPhotoShopDecorationDrawVH) {
            val groupIndex = getGroupIndex(position)
            val type = getGroupType(groupIndex)
            holder.itemView.run {
                updateLayoutParams { height = itemHeight }
            }
            holder.setView(context, checkStatus, groupIndex, type)
        }
    }

    /**
     * Every position reports the same fixed placeholder height of 1000dp, whatever its group.
     */
    override fun getItemPlaceHeight(position: Int): Int {
        return getDp(1000)
    }

    /**
     * 撑起空白高度的top
     */
    override fun getOverDrawTopOffset(position: Int): Int {
        // Group indexes listed in noItemDecorationIndexs get no top offset. All others, and every
        // index when the list is null, get 10dp.
        return if (noItemDecorationIndexs?.contains(getGroupIndex(position)) == true) 0 else getDp(
            10
        )
    }

    /**
     * The over-draw layer never adds a bottom offset.
     */
    override fun getOverDrawBottomOffset(position: Int): Int {
        return 0
    }

    /**
     * Leaving note items unspanned lets them flow into the staggered grid's columns. The early
     * return happens before layoutParams is read, so note params are never touched.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        //笔记之外的条目都占满整行
        if (holder is MerchantHomeNote2VH) {
            return
        }
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }


    /**
     * The event holder is told to release its resources whenever it is recycled. Other holders get
     * only the base behavior.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)

        when (holder) {
            is MerchantHomeEventViewHolder -> holder.onDestroy()
        }

    }


    /**
     * View types and group kinds are two separate numberings and may share values (GROUP_HEADER
     * and HEADER_COMM are both 1). Only uniqueness within each set matters.
     */
    companion object {

        private const val HEADER_MATL = 211//商品信息
        private const val HEADER_CASE = 18

        private const val BODY_COUPON = 7
        private const val BODY_NOTICE = 8
        private const val BODY_CONSULT = 9
        private const val BODY_SHOP_GIFT = 10
        private const val BODY_EVENT = 11
        private const val BODY_POSTER_FULL_IMG = 12
        private const val BODY_POSTER_SINGLE_IMG = 13
        private const val BODY_POSTER_DOUBLE_IMG = 14
        private const val BODY_WORK = 16
        private const val BODY_GROUP_WORK = 17
        private const val BODY_CASE = 19
        private const val BODY_QUESTION = 20
        private const val BODY_QUESTION_EMPTY = 21
        private const val BODY_COMMENT = 23
        private const val HEADER_SHOP_NOTE = 24
        private const val BODY_SHOP_NOTE = 25
        private const val BODY_CHAT = 26
        private const val BODY_ADDRESS = 4//地址信息
        private const val BODY_HONOR = 5//品牌荣誉
        private const val BODY_ACHIEVEMENT = 6

        private const val FOOTER_COMM = 2
        private const val FOOTER_EXTRA = 27

        private const val GROUP_HEADER = 1
        private const val GROUP_ADDRESS = 2
        private const val GROUP_HONOR = 3
        private const val GROUP_ACHIEVEMENT = 4
        private const val GROUP_COUPON = 5

        private const val GROUP_NOTICE = 6
        private const val GROUP_CONSULT = 7
        private const val GROUP_SHOP_GIFT = 8
        private const val GROUP_EVENT = 9
        private const val GROUP_POSTER = 10
        private const val GROUP_WORK = 11
        private const val GROUP_GROUP_WORK = 12
        private const val GROUP_CASE = 13
        private const val GROUP_QUESTION = 14
        private const val GROUP_COMMENT = 15
        private const val GROUP_SHOP_NOTE = 16
        private const val GROUP_CHAT = 17
        private const val GROUP_FOOTER = 18


        private const val HEADER_COMM = 1


    }

    /**
     * A source-retained lint annotation for the kind argument of getGroupIndexByType.
     */
    @IntDef(
        GROUP_HEADER,
        GROUP_ADDRESS,
        GROUP_HONOR,
        GROUP_ACHIEVEMENT,
        GROUP_COUPON,
        GROUP_NOTICE,
        GROUP_CONSULT,
        GROUP_SHOP_GIFT,
        GROUP_EVENT,
        GROUP_POSTER,
        GROUP_WORK,
        GROUP_GROUP_WORK,
        GROUP_CASE,
        GROUP_QUESTION,
        GROUP_COMMENT,
        GROUP_SHOP_NOTE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShopDecorationGroupType

    /**
     * Caches the detail and its merchant, then registers sizes for the group kinds known here.
     * Honor, achievement and group-work get 0 rows when their data is null. Posters get their item
     * count, with a minimum of 1. Kinds without a branch (work, case, note, chat) keep size -1 and
     * are skipped, leaving them to the dedicated init methods.
     */
    fun setMerchant(merchantDetail: MerchantDetail) {
        this.merchantDetail = merchantDetail
        this.merchant = merchantDetail.merchant
        // i is the group index, taken from the kind's position in groupTypes, and t is its kind.
        for ((i, t) in groupTypes.withIndex()) {
            var size: Int = -1

            when (t) {
                GROUP_HEADER -> {
                    size = 1
                }
                GROUP_ADDRESS -> {
                    size = 1
                }
                GROUP_HONOR -> {
                    size = if (merchantDetail.honor == null) 0 else 1
                }
                GROUP_ACHIEVEMENT -> {
                    size = if (merchant.merchantAchievement == null) 0 else 1
                }
                GROUP_COUPON -> {
                    size = 1
                }
                GROUP_NOTICE -> {
                    size = 1
                }
                GROUP_CONSULT -> {
                    size = 1
                }
                GROUP_EVENT -> {
                    size = 1
                }
                GROUP_POSTER -> {
                    size =
                        if (merchantDetail.recommendPosterItems.isNullOrEmpty()) 1 else merchantDetail.recommendPosterItems!!.size
                }
                GROUP_GROUP_WORK -> {
                    size = if (merchantDetail.groupMeal == null) 0 else 1
                }
                GROUP_QUESTION -> {
                    size = 1
                }
                GROUP_COMMENT -> {
                    size = 1
                }
                GROUP_SHOP_GIFT -> {
                    size = 1
                }
                GROUP_FOOTER -> {
                    size = 1
                }
            }

            // Only kinds that a branch above assigned are registered. Calling again re-registers
            // the same indexes with fresh sizes.
            if (size > -1) {
                this.setGroup(i, t, size)
            }
        }
    }

    /**
     * Registers three placeholder rows when works is null or empty, otherwise one row per work.
     * The list is cached for onBindChildViewHolder.
     */
    fun initWorks(works: List<MerchantWork>?) {
        this.works = works
        val size = if (works.isNullOrEmpty()) 3 else works.size
        setGroup(
            getGroupIndexByType(GROUP_WORK),
            GROUP_WORK,
            size
        )
    }

    /**
     * The case group always has exactly one row, because a single list holder renders the whole
     * cases list.
     */
    fun initCases(caseMarks: List<Mark>?, cases: List<Work>?) {
        this.caseMarks = caseMarks
        this.cases = cases

        setGroup(
            getGroupIndexByType(GROUP_CASE),
            GROUP_CASE,
            1
        )
    }

    /**
     * One row per note, and zero rows when notes is null. The note header reflects the empty
     * state.
     */
    fun initNotes(notes: List<Note>?) {
        this.notes = notes
        setGroup(
            getGroupIndexByType(GROUP_SHOP_NOTE),
            GROUP_SHOP_NOTE,
            notes?.size ?: 0
        )
    }

    /**
     * Always registers one chat row, even when chatLink is null. The holder then receives null at
     * bind time.
     */
    fun setChatLink(chatLink: MerchantChatData?) {
        this.chatLink = chatLink
        setGroup(
            getGroupIndexByType(GROUP_CHAT),
            GROUP_CHAT,
            1
        )
    }


}
