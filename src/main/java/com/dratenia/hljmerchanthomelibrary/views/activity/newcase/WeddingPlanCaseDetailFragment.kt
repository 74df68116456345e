package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcommonlibrary.interfaces.ICapture
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.CaptureConfig
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotBuilder
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia
import com.dratenia.hljmerchanthomelibrary.views.activity.VideoPreviewCaseActivity

/**
 * One wedding plan case of NewCaseDetailContainerActivity's pager: the case, its merchant, its
 * text and photo rows and the merchant's other cases, reported to the container once loaded.
 */
class WeddingPlanCaseDetailFragment : BaseFragment<WeddingPlanCaseDetailVm>(), ICapture {

    val container: CaseDetailContainer
        get() = requireActivity() as CaseDetailContainer

    val textItemSpacing by lazy { TextItemSpacing(this) }

    var isShowScreen = false
        private set

    override fun getLayoutId(): Int = R.layout.fragment_wedding_plan_case_detail

    override fun getRegisterLoading(): Any = this

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = DetailAdapterProvider(this).invoke()
        val listener = ToolbarScrollListener(this)
        recyclerView.addOnScrollListener(listener)
        viewLifecycleOwner.lifecycle.addObserver(ScrollListenerRemover(recyclerView, listener))
    }

    override fun observe() {
        viewModel.caseDetail.observe(viewLifecycleOwner, Observer {
            if (isShowScreen) {
                container.onCaseDataReady(it)
            }
        })
    }

    override fun onLazyLoad() {
        viewModel.getCaseDetail()
    }

    override fun onShowScreen() {
        super.onShowScreen()
        isShowScreen = true
        // A page loaded while off screen reports its case when it comes on screen.
        viewModel.caseDetail.value?.let { container.onCaseDataReady(it) }
    }

    override fun onHiddenScreen() {
        super.onHiddenScreen()
        isShowScreen = false
    }

    /**
     * A tap on a photo row opens the case's photos at that photo (text rows are not counted).
     */
    fun onClickPhoto(position: Int) {
        val case = viewModel.caseDetail.value ?: return
        val media = viewModel.detailItems.getOrNull(position) as? CaseMedia ?: return
        val index = case.contentMediasNoText.indexOf(media)
        if (index < 0) {
            return
        }
        startActivity(Intent(requireContext(), VideoPreviewCaseActivity::class.java).apply(
                CaseDetailPhotoIntent(index, case)))
    }

    override fun onTakeLongScreenshot(path: String) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        if (recyclerView.width <= 0 || recyclerView.height <= 0) {
            return
        }
        // The whole list is captured by scrolling it, waiting for its images, up to the height
        // limit of CaptureConfig; the picture is saved and offered for sharing.
        ScreenshotBuilder().putRecyclerView(recyclerView, CaptureConfig()).start(requireActivity())
    }

    companion object {
        fun newInstance(
                weddingPlanCaseId: Long,
                previousCaseId: Long,
                nextCaseId: Long
        ): WeddingPlanCaseDetailFragment {
            return WeddingPlanCaseDetailFragment().apply {
                arguments = bundleOf(
                        "id" to weddingPlanCaseId,
                        "previous_id" to previousCaseId,
                        "next_id" to nextCaseId
                )
            }
        }
    }
}
