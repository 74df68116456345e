/*
 * Builds a merchant home page as a grouped, two-column staggered list plus a four-tab bar, driven
 * by data held in TopWeddingMerchantHome2Vm. onFetch pushes the view model's cases, works,
 * comments and notes into the adapter, then refreshTabBarVisibility reads the adapter's group
 * counts to decide which tabs to reveal. Later changes arrive through onReceiveEmit and are
 * forwarded to the adapter by emit type. Header, footer, filter and coupon callbacks are
 * implemented here and handed to the adapter as listeners. Most of them delegate to the base
 * fragment or the view model, or open another screen by route.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.wrappers.ReceiveCouponResponse
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseMerchantHomeFragment
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding.adapter.TopWeddingMerchantHome2Adapter
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeTabBar

class TopWeddingMerchantHome2Fragment : BaseMerchantHomeFragment<TopWeddingMerchantHome2Vm>(),
    CommonGroupFooterViewHolder.GroupFooterClickListener,
    CommonGroupHeaderViewHolder.GroupHeaderClickListener,
    ServiceCommentMarksViewHolder.OnCommentFilterListener,
    MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener,
    NoticeClickListener,
    OnWorkAndCaseFilterListener {


    companion object {
        @JvmStatic
        fun newInstance(
            merchantDetail: MerchantDetail,
            theme: Int,
            bottomStyle: String?,
            couponRecord:CouponRecord?
        ): TopWeddingMerchantHome2Fragment {
            // Packs the arguments into a bundle under fixed string keys; bottomStyle and
            // couponRecord may be null.
            return TopWeddingMerchantHome2Fragment().apply {
                arguments = bundleOf(
                    "merchant_detail" to merchantDetail,
                    "theme" to theme,
                    "bottom_style" to bottomStyle,
                    "coupon_record" to couponRecord
                )
            }
        }
    }

    /**
     * Created on first access, so requireContext() needs the fragment to be attached by then. The
     * view model's group types, bottom-line flags and merchant are assigned once at creation, so
     * later changes to those view model fields do not reach the adapter unless they are set again.
     */
    private val adapter by threadUnsafeLazy {
        TopWeddingMerchantHome2Adapter(
            requireContext(),
            lifecycle,
            this,
            this,
            this,
            this,
            this,
            this,
            this::onNoteSortFilter
        ).apply {
            groupTypes = viewModel.groupTypes
            showHonorBottomLine = viewModel.showHonorBottomLine
            showAwardBottomLine = viewModel.showAwardBottomLine
            showBestAwardBottomLine = viewModel.showBestAwardBottomLine
            showCouponBottomLine = viewModel.showCouponBottomLine
            showNoticeBottomLine = viewModel.showNoticeBottomLine
            showConsultBottomLine = viewModel.showConsultBottomLine
            setMerchant(viewModel.merchantDetail)
        }
    }

    /**
     * Two vertical columns; with GAP_HANDLING_NONE the grid does not move items to fill uneven
     * gaps between the columns.
     */
    private val layoutManager by threadUnsafeLazy {
        StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        ).apply {
            isItemPrefetchEnabled = false
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
    }

    override fun adapter(): TopWeddingMerchantHome2Adapter {
        return adapter
    }

    override fun layoutManager(): StaggeredGridLayoutManager {
        return layoutManager
    }

    override fun initTabBar() {
        // Creates four tabs and hides tabs 0 to 2 at first; refreshTabBarVisibility later reveals
        // them, while tab 3 is never hidden here.
        requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).apply {
            setData(mutableListOf("作品", "方案", "优惠", "评价"))
            hideTabView(0, 1, 2)
            setOnBarTabChangedListener(this@TopWeddingMerchantHome2Fragment)
        }
    }


    override fun scrollToDefaultPosition() {
        // Runs 1200 ms later, and only if the recycler view still exists at that point. The flags
        // are checked in the listed order, and only the first one that is set is cleared and used.
        // For example, with the coupon and comment flags both set, this scrolls to group type 100
        // and leaves the comment flag set. If no flag is set, the offset is -1 and no scroll
        // happens.
        postDelay(1200) {
            if (view?.findViewById<RecyclerView>(R.id.recyclerView) != null) {
                val offset = when {
                    isScrollToCoupon -> {
                        isScrollToCoupon = false
                        adapter.getGroupOffset(adapter.getGroupIndexByType(100))
                    }
                    isScrollToWork -> {
                        isScrollToWork = false
                        adapter.getGroupOffset(adapter.getGroupIndexByType(50))
                    }
                    isScrollToCase -> {
                        isScrollToCase = false
                        adapter.getGroupOffset(adapter.getGroupIndexByType(40))
                    }
                    isScrollToComment -> {
                        isScrollToComment = false
                        adapter.getGroupOffset(adapter.getGroupIndexByType(180))
                    }
                    isScrollToNote -> {
                        isScrollToNote = false
                        adapter.getGroupOffset(adapter.getGroupIndexByType(190))
                    }
                    else -> {
                        -1
                    }
                }
                if (offset > -1) {
                    scrollToTarget(offset)
                }
            }
        }
    }

    override fun onFetch() {
        // Fills every section first and then sends a single full refresh. refreshTabBarVisibility
        // must run afterwards because it reads the group counts these init calls produce.
        adapter.apply {
            initStarCases(viewModel.starCases)
            initCases(
                (this@TopWeddingMerchantHome2Fragment).viewModel.caseCount,
                viewModel.caseMarks,
                viewModel.cases
            )
            initWorks((this@TopWeddingMerchantHome2Fragment).viewModel.workCount, viewModel.works)
            initComments(
                (this@TopWeddingMerchantHome2Fragment).viewModel.commentCount,
                viewModel.commentMarks,
                viewModel.comments
            )
            initNotes((this@TopWeddingMerchantHome2Fragment).viewModel.noteCount, viewModel.notes)
            notifyDataSetChanged()
        }
        refreshTabBarVisibility()
    }


    /**
     * Walks every adapter group and sets three flags from the group counts; tabs are only shown
     * here and never hidden again.
     */
    private fun refreshTabBarVisibility() {
        var hasCaseTab = false// 作品
        var hasWorkTab = false// 方案
        var hasCommentAndNoteTab = false// 优惠
        adapter.groups.run {
            repeat(size()) { i ->
                keyAt(i)
                (valueAt(i) as GroupRecyclerAdapter.GroupStructure<*>).let {
                    when (it.groupType) {
                        // Any group of type 20, 30 or 40 with items is enough for this flag, and
                        // the guard keeps it true once set. For example, if type 20 has 3 items
                        // and type 40 has none, the flag stays true.
                        20,
                        30,
                        40 -> {
                            if (!hasCaseTab) {
                                hasCaseTab = it.count > 0
                            }
                        }
                        50 -> {
                            // There is no guard here, so if several groups have type 50, the last
                            // one visited decides the flag.
                            hasWorkTab = it.count > 0
                        }
                        60,
                        70,
                        100,
                        110,
                        120,
                        130,
                        140,
                        150 -> {
                            if (!hasCommentAndNoteTab) {
                                hasCommentAndNoteTab = it.count > 0
                            }
                        }
                    }
                }
            }
        }
        // Tab 0 depends on the 20/30/40 groups but shows caseCount, and tab 1 depends on group 50
        // but shows workCount. With caseCount 8, tab 0 reads its label followed by 8.
        if (hasCaseTab) {
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).showTabView(0)
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).setTabText(
                "作品${viewModel.caseCount}",
                0
            )
        }
        if (hasWorkTab) {
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).showTabView(1)
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).setTabText(
                "方案${viewModel.workCount}",
                1
            )
        }
        if (hasCommentAndNoteTab) {
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).showTabView(2)
        }
        // Tab 3's text is rewritten on every refresh, whatever the group counts are.
        requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).setTabText(
            "评价${viewModel.commentCount.run { this }}",
            3
        )
    }

    override fun onReceiveEmit(emit: Emit) {
        val any = emit.value
        // Types 1, 3 and 4 carry a list. If the value is not a mutable list, the adapter receives
        // null instead of the code throwing. Any unlisted type is passed on to the base fragment.
        when (emit.type) {
            1 -> {
                adapter.setCases(any.asMutableListOrNull())
            }
            2 -> {
                // The coupon section is redrawn before the response is handed on; a value of any
                // other type reaches the callback as null.
                adapter.refreshCoupon()
                onReceiveCouponCallback(any as? ReceiveCouponResponse)
            }
            3 -> {
                adapter.addNotes(any.asMutableListOrNull())
            }
            4 -> {
                adapter.setNotes(any.asMutableListOrNull())
            }
            else -> super.onReceiveEmit(emit)
        }
    }

    // Yields null instead of throwing when the value is not a mutable list
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.asMutableListOrNull(): MutableList<T>? = this as? MutableList<T>

    override fun onNoticeClick() {
        onShowNotice()
    }

    override fun onGiftClick() {
        onReceiveShopGift()
    }

    override fun onCouponClick(
        position: Int,
        coupon: MerchantCoupon
    ) {
        onReceiveCoupon(position, coupon)
    }

    /**
     * Only markId is passed to the view model; the type argument is not used here.
     */
    override fun onWorkAndCaseFilter(
        markId: Long,
        type: Int
    ) {
        viewModel.onCaseFilter(markId)
    }

    /**
     * Opens the comment list filtered by the tapped mark, with the merchant's id and user id.
     * markName is not passed on.
     */
    override fun onCommentFilter(
        markId: Long,
        markName: String?
    ) {
        val merchant = viewModel.merchant
        requireContext().navigationTo(
            "/merchant_lib/service_comment_list_activity"
        ) {
            extraOf(
                "mark_id" to markId,
                "merchant_id" to merchant.id,
                "merchant_user_id" to merchant.userId,
            )
        }
    }

    override fun onComment() {
        onMerchantComment()
    }

    /**
     * Does nothing for non-customers. Of the header types, only 170 opens a screen, and a null
     * header matches no branch.
     */
    override fun onHeaderClick(header: GroupAdapterHeader?) {
        if (!isCustomer) {
            return
        }
        val merchant = viewModel.merchant
        when (header?.groupType) {
            170 -> {
                requireContext().navigationTo(
                    "/question_answer_lib/ask_question_list_activity"
                ) {
                    extraOf("merchant_id" to merchant.id)
                }
            }
        }
    }

    /**
     * Does nothing for non-customers. Footers of group types 40, 50 and 180 each open a list
     * screen for this merchant; other types and a null footer are ignored.
     */
    override fun onFooterClick(footer: GroupAdapterFooter?) {
        if (!isCustomer) {
            return
        }
        val merchant = viewModel.merchant
        when (footer?.groupType) {
            40 -> {
                requireContext().navigationTo(
                    "/merchant_lib/sample_list_activity"
                ) {
                    extraOf("merchant_id" to merchant.id)
                }
            }
            50 -> {
                requireContext().navigationTo(
                    "/merchant_lib/merchant_work_list_activity",

                    ) {
                    // This route takes the merchant id under the key "id", while the other routes
                    // in this class use "merchant_id".
                    extraOf("id" to merchant.id)
                }

            }
            180 -> {
                requireContext().navigationTo(
                    "/merchant_lib/service_comment_list_activity"
                ) {
                    extraOf(
                        "merchant_id" to merchant.id,
                        "merchant_user_id" to merchant.userId,
                    )
                }
            }
        }
    }

    /**
     * Passed to the adapter as a function reference so that note sort changes reach the view
     * model.
     */
    private fun onNoteSortFilter(sort: String) {
        viewModel.onNoteSortFilter(sort)
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each item gets its spacing from its view type: type 270 uses per-column margins,
                // and every other type gets top spacing only where a group starts.
                parent.getChildViewHolder(view)?.apply {
                    val position = adapterPosition
                    when (itemViewType) {
                        270 -> {
                            val params =
                                view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                            // Outer edges get 12dp and the inner edges 3dp, so the two columns sit
                            // 6dp apart (3dp + 3dp) and 12dp from the screen sides.
                            outRect.left = if (params.spanIndex == 0) {
                                12.dp
                            } else {
                                3.dp
                            }
                            outRect.right = if (params.spanIndex == 0) {
                                3.dp
                            } else {
                                12.dp
                            }
                            outRect.bottom = 6.dp
                        }
                        else -> {
                            if (itemViewType == 260) {
                                outRect.bottom = 12.dp + (-100).dp
                            }
                            // Only the first item of a group gets top spacing. For example, if
                            // positions 5 and 6 are both in group 2, position 6 returns here
                            // without spacing. Position 0 always counts as a group start.
                            val group = adapter.getGroupIndex(position)
                            if (position > 0 && group == adapter.getGroupIndex(position - 1)) {
                                return
                            }
                            // Groups whose index is listed in the view model's
                            // noItemDecorationIndexs get no top spacing even at their first item.
                            if (viewModel.noItemDecorationIndexs.indexOf(
                                    group
                                ) > -1
                            ) {
                                return
                            }
                            // The top spacing is applied after the type 260 bottom offset, so an
                            // item of type 260 that also starts a group gets both offsets.
                            outRect.top = 10.dp
                        }
                    }
                }
            }
        }
    }
}
