/*
 * Shows a merchant's community threads in a recycler view, using the list held by its view model
 * as the adapter's data. Loads start on lazy load, on reload, on the base class's loadData
 * callback and from refresh(markName); each one goes to viewModel.loadData. When the screen is
 * shown, the recycler view is registered with ListVideoVisibleTracker, and it is unregistered when
 * the screen is hidden.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.tagViewParentName
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.views.fragment.comment.adapter.cell.MerchantCommunityThreadVH
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import kotlinx.android.synthetic.main.module_merchant_community_thread_list_fragment.*

class MerchantCommunityThreadListFragment :
    BaseFragment<MerchantCommunityThreadListFragmentVm>() {

    companion object {
        /**
         * Stores the values under the keys merchant_id and mark_name; markName may be null.
         */
        fun newInstance(merchantId: Long, markName: String?): MerchantCommunityThreadListFragment {
            return MerchantCommunityThreadListFragment().apply {
                arguments = bundleOf(
                    "merchant_id" to merchantId,
                    "mark_name" to markName
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_merchant_community_thread_list_fragment
    }

    override fun getRegisterLoading(): ViewGroup {
        return refreshLayout
    }

    // The adapter is created on first use and bound to viewModel.list. onBind copies the view
    // model's current markName into each MerchantCommunityThreadVH, so rows bound after
    // refresh(markName) get the new name.
    private val adapter by threadUnsafeLazy {
        BaseSingleAdapter<BaseCommunityThread>(viewModel.list,
            onBind = { _, vh ->
                if (vh is MerchantCommunityThreadVH) {
                    vh.markName = viewModel.markName
                }
            },
            vh = { parent -> MerchantCommunityThreadVH(parent) })
    }

    // Returns the same adapter the recycler view is bound to, so load-more works on the list that
    // is on screen.
    override fun getLoadMoreAble(): BaseSingleAdapter<BaseCommunityThread> {
        return adapter
    }

    override fun initView() {
        recyclerView.apply {
            tagViewParentName("merchant_comment_tag_list")
            bind(this@MerchantCommunityThreadListFragment.adapter)
        }
    }

    // The first load is a normal refresh.
    override fun onLazyLoad() {
        viewModel.loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData(true, true)
    }

    // Passes the base class's normal and refresh flags through unchanged.
    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }


    fun refresh(markName:String?) {
        // Does nothing unless isPropertyAInitialized is true. markName is set before the list is
        // cleared and reloaded, so rows bound afterwards use the new name.
        if (isPropertyAInitialized) {
            viewModel.markName = markName
            viewModel.clear()
            viewModel.loadData(true, true)
        }
    }

    override fun onShowScreen() {
        super.onShowScreen()
        recyclerView.run {
            // Paired with the two removals in onHiddenScreen, so the tracker holds this view only
            // while the screen is shown.
            ListVideoVisibleTracker.setScreenView(this)
            ListVideoVisibleTracker.addScrollView(this)
        }
    }

    override fun onHiddenScreen() {
        super.onHiddenScreen()
        recyclerView.run {
            ListVideoVisibleTracker.removeScreenView(this)
            ListVideoVisibleTracker.removeScrollView(this)
        }
    }


}
