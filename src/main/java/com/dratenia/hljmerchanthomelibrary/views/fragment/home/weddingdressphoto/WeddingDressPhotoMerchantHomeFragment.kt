/*
 * Shows a merchant home page as a two-column staggered grid of groups, fed from the view model
 * into a grouped adapter. The adapter is built lazily, with this fragment as every click and
 * filter listener. onFetch loads works, cases, comments and notes, redraws once, then updates the
 * tab bar from the groups that have items. onReceiveEmit applies later updates by emit type.
 * scrollToDefaultPosition waits, clears one pending scroll flag and scrolls to its group. Header,
 * footer and filter clicks open list screens by route, and header and footer clicks do nothing for
 * non-customers.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon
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
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.adapter.WeddingDressPhotoMerchantHomeAdapter
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeTabBar

/**
 * Takes on every listener role so that one instance can be handed to the adapter for all
 * callbacks, and forwards each callback to the view model or to a base-class handler.
 */
class WeddingDressPhotoMerchantHomeFragment : BaseMerchantHomeFragment<WeddingDressPhotoMerchantHomeVm>(),
    CommonGroupFooterViewHolder.GroupFooterClickListener,
    CommonGroupHeaderViewHolder.GroupHeaderClickListener,
    ServiceCommentMarksViewHolder.OnCommentFilterListener,
    MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener,
    NoticeClickListener,
    OnWorkAndCaseFilterListener {

    /**
     * The first access builds the adapter, and that needs an attached context. The fragment is
     * passed for all six listener slots, and the trailing lambda sends note sort choices to
     * onNoteSortFilter. Group types, bottom-line flags and the merchant are read from the view
     * model once, here, at creation.
     */
    private val adapter: WeddingDressPhotoMerchantHomeAdapter by threadUnsafeLazy {
        WeddingDressPhotoMerchantHomeAdapter(
            requireContext(),
            lifecycle,
            this,
            this,
            this,
            this,
            this,
            this
        ) { sort: String -> onNoteSortFilter(sort) }
            .apply {
                groupTypes = viewModel.groupTypes
                showAddressBottomLine = viewModel.showAddressBottomLine
                showHonorBottomLine = viewModel.showHonorBottomLine
                showAwardBottomLine = viewModel.showAwardBottomLine
                showBestAwardBottomLine = viewModel.showBestAwardBottomLine
                showCouponBottomLine = viewModel.showCouponBottomLine
                showNoticeBottomLine = viewModel.showNoticeBottomLine
                showConsultBottomLine = viewModel.showConsultBottomLine
                setMerchant(viewModel.merchantDetail)
            }
    }

    override fun adapter(): WeddingDressPhotoMerchantHomeAdapter {
        return adapter
    }

    /**
     * Uses two columns scrolling vertically, with item prefetch turned off. GAP_HANDLING_NONE
     * stops the layout manager from moving items between spans to close gaps.
     */
    private val layoutManager: StaggeredGridLayoutManager by threadUnsafeLazy {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            .apply {
                isItemPrefetchEnabled = false
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }

    }

    override fun layoutManager(): StaggeredGridLayoutManager {
        return layoutManager
    }

    /**
     * All four tabs are created, but tabs 1 and 2 start hidden and are shown only by
     * refreshTabBarVisibility. The fragment receives tab change events.
     */
    override fun initTabBar() {
        requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
            .apply {
                setData(mutableListOf("优惠", "套餐", "作品", "评价"))
                hideTabView(1, 2)
                setOnBarTabChangedListener(this@WeddingDressPhotoMerchantHomeFragment)
            }
    }

    override fun scrollToDefaultPosition() {
        // Runs 1200 ms later. The view?. check skips the work if the view is gone by then. The
        // branches are tested in order and only the first true flag is cleared, so with
        // isScrollToWork and isScrollToComment both set, only the group of type 130 is targeted
        // and the comment flag stays set. An offset of -1 means no flag was set, so no scroll
        // happens.
        postDelay(1200L) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.let {
                    val offset = when {
                        isScrollToCoupon -> {
                            isScrollToCoupon = false
                            adapter.getGroupOffset(adapter.getGroupIndexByType(70))
                        }
                        isScrollToWork -> {
                            isScrollToWork = false
                            adapter.getGroupOffset(adapter.getGroupIndexByType(130))
                        }
                        isScrollToCase -> {
                            isScrollToCase = false
                            adapter.getGroupOffset(adapter.getGroupIndexByType(150))
                        }
                        isScrollToComment -> {
                            isScrollToComment = false
                            adapter.getGroupOffset(adapter.getGroupIndexByType(170))
                        }
                        isScrollToNote -> {
                            isScrollToNote = false
                            adapter.getGroupOffset(adapter.getGroupIndexByType(180))
                        }
                        else -> -1
                    }
                    if (offset > -1) {
                        scrollToTarget(offset)
                    }
                }
        }
    }

    /**
     * Fills all four sections, then calls notifyDataSetChanged once, so the list redraws a single
     * time. Notes are turned into a new mutable list, and null notes stay null. The tab bar is
     * refreshed last because it reads the group counts set here.
     */
    override fun onFetch() {
        adapter.apply {
            initWorks(viewModel.workCount, viewModel.works)
            initCases(viewModel.caseCount, viewModel.caseMarks, viewModel.cases)
            initComments(viewModel.commentCount, viewModel.commentMarks, viewModel.comments)
            initNotes(viewModel.noteCount, viewModel.notes?.toMutableList())
            notifyDataSetChanged()
        }
        refreshTabBarVisibility()
    }

    /**
     * Walks the adapter's groups by index. The work tab turns on if any group of type 130 or 140
     * has a count above 0, and the case tab if any group of type 150 does. Tabs are only ever
     * shown here, never hidden again. The label is the fixed text plus the view model count, so a
     * workCount of 5 gives "套餐5". The comment tab text is always updated.
     */
    private fun refreshTabBarVisibility() {
        val groups = adapter.groups
        var workTab = false
        var caseTab = false
        for (i in 0 until groups.size()) {
            groups.keyAt(i)
            val group = groups.valueAt(i)
            when (group.groupType) {
                130, 140 -> {
                    workTab = workTab || group.count > 0
                }

                150 -> {
                    caseTab = caseTab || group.count > 0
                }
            }
        }

        if (workTab) {
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
                .showTabView(1)
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
                .setTabText("套餐${viewModel.workCount}", 1)
        }
        if (caseTab) {
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
                .showTabView(2)
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
                .setTabText("作品${viewModel.caseCount}", 2)
        }
        requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
            .setTabText("评价${viewModel.commentCount}", 3)
    }

    /**
     * Type 1 replaces the cases, 3 appends notes and 4 replaces them. Type 2 refreshes the coupon
     * group and then passes the response to the base handler, or null if the value is not a
     * ReceiveCouponResponse. A value that is not a mutable list reaches the adapter as null, and
     * any other type is ignored.
     */
    override fun onReceiveEmit(emit: Emit) {
        when (emit.type) {
            1 -> adapter.setCases(emit.value.asMutableList())
            2 -> {
                adapter.refreshCoupon()
                onReceiveCouponCallback(emit.value as? ReceiveCouponResponse)
            }

            3 -> adapter.addNotes(emit.value.asMutableList())
            4 -> adapter.setNotes(emit.value.asMutableList())
            else -> {}
        }
    }

    // Safe cast to a mutable list whose element type is taken from the target.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.asMutableList(): MutableList<T>? = this as? MutableList<T>

    /**
     * Only the group of type 160 reacts. It opens the question list with the merchant id.
     */
    override fun onHeaderClick(groupAdapterHeader: GroupAdapterHeader?) {
        if (!isCustomer){
            return
        }
        val id = viewModel.merchant.id
        when (groupAdapterHeader?.groupType) {
            160 -> {
                requireContext().navigationTo("/question_answer_lib/ask_question_list_activity") {
                    extraOf(
                        "merchant_id" to id,
                    )
                }
            }
        }
    }

    /**
     * Footers of types 130, 150 and 170 open their list screens, and other types do nothing. The
     * work list reads its merchant id under the key "id", while the other routes use
     * "merchant_id". The comment list also gets the merchant's user id.
     */
    override fun onFooterClick(groupAdapterFooter: GroupAdapterFooter?) {
        if (!isCustomer){
            return
        }
        val user = viewModel.merchant
        when (groupAdapterFooter?.groupType) {
            130 -> {
                requireContext().navigationTo("/merchant_lib/merchant_work_list_activity") {
                    extraOf(
                        "id" to user.id,
                    )
                }
            }

            150 -> {
                requireContext().navigationTo("/merchant_lib/sample_list_activity") {
                    extraOf(
                        "merchant_id" to user.id,
                    )
                }
            }

            170 -> {
                requireContext().navigationTo("/merchant_lib/service_comment_list_activity") {
                    extraOf(
                        "merchant_id" to user.id,
                        "merchant_user_id" to user.userId,
                    )
                }
            }
        }
    }

    /**
     * Each of these three callbacks hands the click on to the matching base-class handler without
     * adding anything.
     */
    override fun onNoticeClick() {
        onShowNotice()
    }

    override fun onGiftClick() {
        onReceiveShopGift()
    }

    override fun onCouponClick(position: Int, coupon: MerchantCoupon) {
        onReceiveCoupon(position, coupon)
    }


    /**
     * Only markId is forwarded. The type argument does not change which filter runs.
     */
    override fun onWorkAndCaseFilter(markId: Long, type: Int) {
        viewModel.onCaseFilter(markId)
    }

    /**
     * Opens the full comment list with the chosen mark id alongside the merchant ids, instead of
     * filtering in place.
     */
    override fun onCommentFilter(markId: Long, markName: String?) {
        val user = viewModel.merchant
        requireContext().navigationTo("/merchant_lib/service_comment_list_activity") {
            extraOf(
                "mark_id" to markId,
                "merchant_id" to user.id,
                "merchant_user_id" to user.userId,
            )
        }
    }

    override fun onComment() {
        onMerchantComment()
    }

    /**
     * This is also what the sort lambda given to the adapter calls.
     */
    fun onNoteSortFilter(sort: String) {
        viewModel.onNoteSortFilter(sort)
    }

    /**
     * Spacing depends on the view type of each item. Items of type 260 get 12 dp on their outer
     * edge and 3 dp on the side facing the other column, which leaves a 6 dp gap between columns.
     * Other items get a 10 dp top offset only when they start a group.
     */
    override fun initItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // An item starts a group when its group index differs from that of the previous
                // position. For example, positions 4 and 5 both in group 3 means position 5 gets
                // no top offset.
                parent.getChildViewHolder(view)?.let { holder ->
                    var pos = holder.adapterPosition
                    val type = holder.itemViewType
                    when (type) {
                        260 -> {
                            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                            outRect.left =
                                if (params.spanIndex == 0) 12.getDp() else 3.getDp()
                            outRect.right =
                                if (params.spanIndex == 0) 3.getDp() else 12.getDp()
                            outRect.bottom = 6.getDp()
                        }

                        250 -> {
                            outRect.bottom = 12.getDp() + (-100).getDp()
                            val index = adapter.getGroupIndex(pos)
                            if (pos > 0 && index == adapter.getGroupIndex(pos - 1)) {
                                return
                            }
                            // Groups listed in noItemDecorationIndexs keep a zero top offset even
                            // when one of their items starts the group.
                            val indexType = viewModel.noItemDecorationIndexs.indexOf(index)
                            if (indexType > -1) {
                                return
                            }
                            outRect.top = 10.getDp()
                        }

                        else -> {
                            val index = adapter.getGroupIndex(pos)
                            if (pos > 0 && index == adapter.getGroupIndex(pos - 1)) {
                                return
                            }
                            val indexType = viewModel.noItemDecorationIndexs.indexOf(index)
                            if (indexType > -1) {
                                return
                            }
                            outRect.top = 10.getDp()
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the merchant detail, theme, bottom style and coupon record into the arguments bundle
     * under fixed keys. The bottom style and coupon record may be null.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            merchantDetail: MerchantDetail,
            theme: Int,
            bottomStyle: String?,
            couponRecord: CouponRecord?
        ): WeddingDressPhotoMerchantHomeFragment {
            return WeddingDressPhotoMerchantHomeFragment()
                .apply {
                    arguments = bundleOf(
                        "merchant_detail" to merchantDetail,
                        "theme" to theme,
                        "bottom_style" to bottomStyle,
                        "coupon_record" to couponRecord
                    )
                }
        }
    }
}
