/*
 * Shows a shop decoration page as a two-column vertical staggered grid whose content comes from
 * the view model. When data arrives, onFetch checks the theme, refreshes the flagship hint banner,
 * copies the view model's state into the adapter, rebuilds the list and then reports the theme
 * style. The adapter receives this fragment as both edit listener, so taps on the story, info and
 * video entries come back here and open edit screens by route. The item decoration spaces grid
 * cells and separates groups using the adapter's group indexes and the view model's exclusion
 * list.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.ext_master.getDp
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.merchantUser
import com.dratenia.hljhttplibrary.utils.HljProUtil
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.editshop.MerchantHomeDetailHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseShopDecorationFragment
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.adapter.WeddingDressPhotoShopDecorationAdapter
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil

class WeddingDressPhotoShopDecorationFragment :
    BaseShopDecorationFragment<WeddingDressPhotoShopDecorationVm>(),
    MerchantHomeDetailHeaderViewHolder.OnEditMerchantStoryListener,
    MerchantHomeVideoViewHolder.OnMerchantInfoEditListener {

    /**
     * Built lazily on first use because requireContext only works once the fragment is attached;
     * this fragment is passed as both edit listeners.
     */
    private val adapter by threadUnsafeLazy {
        WeddingDressPhotoShopDecorationAdapter(
                requireContext(),
                this,
                this
        )
    }

    override fun adapter(): WeddingDressPhotoShopDecorationAdapter {
        return adapter
    }

    private val layoutManager by threadUnsafeLazy {
        // Prefetch is turned off, and with GAP_HANDLING_NONE the layout does not move items around
        // to close gaps between the two columns.
        StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            isItemPrefetchEnabled = false
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
    }

    override fun layoutManager(): StaggeredGridLayoutManager {
        return layoutManager
    }

    /**
     * Every adapter field is assigned before notifyDataSetChanged, so the rebuilt rows bind
     * against current data; the theme callback may be null and is then skipped.
     */
    override fun onFetch() {
        checkThemeIfChanged(viewModel.merchantDetail.theme)
        refreshFlagshipHint()
        adapter.apply {
            noItemDecorationIndexs = viewModel.noItemDecorationIndexs
            groupTypes = viewModel.groupTypes
            checkStatus = viewModel.checkStatus
            goodExamples = viewModel.goodExamples
            setMerchant(viewModel.merchantDetail)
            initWorks(viewModel.works)
            initCases(viewModel.caseMarks, viewModel.cases)
            initNotes(viewModel.notes)
            setChatLink(viewModel.chatLink)
            notifyDataSetChanged()
        }
        onShopThemeCallback?.onShopThemeChange(viewModel.themeStyle)
    }

    @SuppressLint("SetTextI18n")
    fun refreshFlagshipHint() {
        //旗舰版命中数
        var flagshipCount = 0
        //主题功能提示
        if (viewModel.themeStyle.theme > 0 && viewModel.themeStyle.theme != 6) {
            // The theme is counted without any policy check; a theme of 0 or lower, or exactly 6,
            // does not count.
            flagshipCount++
        }
        //海报功能提示
        if (viewModel.merchantDetail.recommendPosterItems.isNullOrEmpty()
                .not()
        ) {
            if (!MerchantRamPolicyUtil.availableOf(2L)) {
                flagshipCount++
            }
        }
        //商家信息优惠品
        if (viewModel.merchantDetail.merchant.shopGift.isNullOrEmpty()
                .not()
        ) {
            if (!MerchantRamPolicyUtil.availableOf(7L)) {
                flagshipCount++
            }
        }
        //咨询信息
        if (viewModel.merchantDetail.merchant.consult.isNullOrEmpty()
                .not()
        ) {
            if (!MerchantRamPolicyUtil.availableOf(8L)) {
                flagshipCount++
            }
        }
        //优惠券信息
        if (viewModel.merchantDetail.merchant.coupons.isNullOrEmpty()
                .not()
        ) {
            if (!MerchantRamPolicyUtil.availableOf(11L)) {
                flagshipCount++
            }
        }
        //首页话术
        if (viewModel.chatLink?.homeSpeech.isNullOrEmpty()
                .not()
        ) {
            if (!MerchantRamPolicyUtil.availableOf(12L)) {
                flagshipCount++
            }
        }
        // requireView throws when no view exists, so this method and onFetch must only run while
        // the fragment's view is alive.
        val flagshipHint = requireView().findViewById<LinearLayout>(R.id.llFlagshipHint)
        // The merchant user is only read when at least one module was counted; otherwise it stays
        // null and the banner is hidden.
        val user =
                if (flagshipCount > 0) merchantUser else null
        flagshipHint.visibility =
                if (flagshipCount > 0 && user != null && !user.isUltimate) {
                    val tipName =
                            HljProUtil.getProTipName(requireContext())
                    // The hint text repeats the pro tip name from HljProUtil twice around the
                    // counted number.
                    requireView().findViewById<TextView>(R.id.tvFlagshipHint).text =
                            "你设置的模块有${flagshipCount}项${tipName}专属，当前仅试用，开通${tipName}方可展示给用户"
                    View.VISIBLE
                } else View.GONE
    }

    override fun OnEditMerchantStory() {
        // Each edit callback only opens a route; nothing is refreshed here on return.
        requireContext().navigationTo("/app/edit_merchant_story_activity")
    }

    override fun onMerchantInfoEdit() {
        requireContext().navigationTo("/app/edit_merchant_promise_activity")
    }

    override fun onMerchantVideoEdit() {
        requireContext().navigationTo("/app/edit_merchant_media_activity")
    }

    override fun itemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Offsets are set per child as it is laid out, based on its view type and its
                // group in the adapter.
                val viewHolder = parent.getChildViewHolder(view)
                if (viewHolder != null) {
                    val position = viewHolder.adapterPosition
                    val itemType = viewHolder.itemViewType
                    if (itemType == 25) {
                        val layoutParams =
                                view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        // Left column gets 12dp outside and 3dp inside, right column 3dp inside
                        // and 12dp outside, so the screen edges get 12dp and the gap between the
                        // two columns is 6dp.
                        outRect.left = if (layoutParams.spanIndex == 0) getDp(12) else getDp(3)
                        outRect.right = if (layoutParams.spanIndex == 0) getDp(3) else getDp(12)
                        outRect.bottom = getDp(6)
                    } else {
                        if (itemType == 24 && !viewModel.notes.isNullOrEmpty()) {
                            // Adds up to -88dp, and this negative bottom offset pulls the
                            // following item up over this one whenever notes exist.
                            outRect.bottom = getDp(-100) + getDp(12)
                        }
                        val groupIndex: Int = adapter.getGroupIndex(position)
                        // Adds 10dp above the first item of a new group, never above position 0 or
                        // above groups listed in noItemDecorationIndexs (indexOf returns -1 when
                        // absent). For example, if position 4 is in group 2 and position 3 in
                        // group 1, position 4 gets 10dp unless 2 is in the list.
                        if (position != 0 &&
                                groupIndex != adapter.getGroupIndex(
                                        position - 1
                                ) && viewModel.noItemDecorationIndexs.indexOf(groupIndex) <= -1
                        ) {
                            outRect.top = getDp(10)
                        }
                    }
                }
            }
        }
    }

    companion object

}
