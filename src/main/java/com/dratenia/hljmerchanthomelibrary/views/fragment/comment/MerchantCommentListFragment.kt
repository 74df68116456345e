/*
 * Shows a merchant's comments in a refreshable, paged list whose rows are hotel-style or
 * service-style, depending on the view model's isHotel flag. newInstance packs the merchant, mark
 * and origin flags into the arguments. The view model owns the list and its loading, and the
 * fragment forwards lazy load, reload, load-more and refresh requests to it. While resumed, the
 * fragment registers itself as the CommentMediasData provider and answers with the merchant, the
 * mark and the same list. While on screen, it registers its RecyclerView with
 * ListVideoVisibleTracker.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener
import com.dratenia.hljcommonlibrary.models.Comment
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.tagViewParentName
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCommentViewHolder
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import kotlinx.android.synthetic.main.module_merchant_comment_list_fragment.*

/**
 * 商家评论列表
 */
class MerchantCommentListFragment : BaseFragment<MerchantCommentListFragmentVm>(),
    OnItemClickListener<ServiceComment>, CommentMediasData.BuildData {

    companion object {
        fun newInstance(
            merchantId: Long,
            markId: Long,
            markName: String?,
            isHotel: Boolean,
            isFromWorkDetail: Boolean
        ): MerchantCommentListFragment {
            return MerchantCommentListFragment().apply {
                arguments = bundleOf(
                    "merchant_id" to merchantId,
                    "mark_id" to markId,
                    "mark_name" to markName,
                    "is_hotel" to isHotel,
                    "is_from_work_detail" to isFromWorkDetail
                )
            }
        }
    }

    private val adapter: BaseSingleAdapter<ServiceComment> by threadUnsafeLazy {
        // The row type is picked as each holder is created, so isHotel is read per holder. Service
        // holders are also added as lifecycle observers of this fragment, so they receive its
        // lifecycle events.
        BaseSingleAdapter(viewModel.list, vh = {
            return@BaseSingleAdapter if (viewModel.isHotel) {
                HotelCommentViewHolder(it).apply {
                    setOnItemClickListener(this@MerchantCommentListFragment)
                }
            } else {
                ServiceCommentViewHolder(it).apply {
                    lifecycle.addObserver(this)
                    setOnItemClickListener(this@MerchantCommentListFragment)

                }
            }
        }, onBind = { _, holder ->
            when (holder) {
                is HotelCommentViewHolder -> {
                    // The current mark name is copied into every holder at bind time, so a change
                    // made by refresh shows up as rows are rebound.
                    holder.markName = viewModel.markName
                }
                is ServiceCommentViewHolder -> {
                    holder.markName = viewModel.markName
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.module_merchant_comment_list_fragment
    }

    override fun getRegisterLoading(): ViewGroup? {
        return refreshLayout
    }

    override fun getLoadMoreAble(): BaseSingleAdapter<ServiceComment> {
        return adapter
    }

    override fun initView() {
        recyclerView.apply {
            tagViewParentName("merchant_comment_tag_list")
            bind(this@MerchantCommentListFragment.adapter)
        }
    }

    override fun onLazyLoad() {
        // The first visible load is a normal refresh, the same call used when the error view asks
        // to reload.
        viewModel.loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onItemClick(position: Int, comment: ServiceComment) {
        requireContext().navigationTo("/merchant_lib/service_comment_detail_activity") {
            extraOf(
                "id" to comment.id,
                "is_from_work_detail" to viewModel.isFromWorkDetail
            )
        }
    }

    fun refresh(markId: Long, markName: String?) {
        // Does nothing until isPropertyAInitialized is true. Otherwise it swaps the mark, empties
        // the current list and loads it again from the start.
        if (isPropertyAInitialized) {
            viewModel.markId = markId
            viewModel.markName = markName
            viewModel.clear()
            viewModel.loadData(true, true)
        }
    }

    override fun getWorkId(): Long {
        // This list is not tied to a work, so the media provider reports 0 here and no single
        // comment below.
        return 0
    }

    override fun getMerchantId(): Long {
        return viewModel.merchantId
    }

    override fun getMarkId(): Long {
        return viewModel.markId
    }

    override fun getComment(): Comment? {
        return null
    }

    override fun getRawList(): ObservableAdapterList<ServiceComment> {
        return viewModel.list
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so whichever comment list was resumed last is the one
        // CommentMediasData reads from.
        CommentMediasData.getInstance().buildData = this
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // While shown, the list is registered as both the screen view and a scroll view, and it is
        // removed from both when hidden.
        ListVideoVisibleTracker.setScreenView(recyclerView)
        ListVideoVisibleTracker.addScrollView(recyclerView)
    }

    override fun onHiddenScreen() {
        super.onHiddenScreen()
        ListVideoVisibleTracker.removeScreenView(recyclerView)
        ListVideoVisibleTracker.removeScrollView(recyclerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tears down the shared CommentMediasData instance when this view goes away.
        CommentMediasData.getInstance().onDestroy()
    }
}
