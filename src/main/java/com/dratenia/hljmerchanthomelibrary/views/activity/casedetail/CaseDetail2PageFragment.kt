/*
 * Shows one case inside a parent pager: onLazyLoad asks the view model for the case, and the
 * isFetch observer binds it to the adapter and hands it to the parent. The parent is reached only
 * as parentFragment when it implements OnPageListener. Scrolling reports a toolbar alpha and the
 * raw dy to that parent, media taps open the preview screen with the case's media and the next
 * case id, and a long screenshot captures the whole list.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.hljcommonlibrary.interfaces.ICapture
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.CaptureConfig
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotBuilder
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.CaseDetail2PageAdapter
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia
import com.dratenia.hljmerchanthomelibrary.views.activity.VideoPreviewCaseActivity
import kotlin.math.min

/**
 * One case of CaseDetail2Fragment's pager: loads the case by id, shows it with
 * CaseDetail2PageAdapter and reports the case and the list's scrolling to the parent fragment.
 */
class CaseDetail2PageFragment : BaseFragment<CaseDetail2Vm>(), ICapture {

    interface OnPageListener {
        fun onCaseInfoCallback(caseInfo: CaseInfo)
        fun onToolbarAlphaChanged(alpha: Float)
        fun onEasyChatTrigger(dy: Int)
        fun onSwitchToNextPage()
        fun onSwitchToPreviousPage()
    }

    private var caseId: Long = 0
    private var nextCaseId: Long = 0

    /**
     * Read on every use, so it follows the current parent; it is null, and every callback is
     * skipped, when the parent does not implement OnPageListener.
     */
    private val listener: OnPageListener?
        get() = parentFragment as? OnPageListener

    /**
     * The lambdas read viewModel.caseInfo at tap time: the first previews the content media
     * without text, the second the sample cases, with an empty list when those are null.
     */
    private val adapter by lazy {
        CaseDetail2PageAdapter({ onPreviewMedias(viewModel.caseInfo.contentMediasNoText, it) },
                { onPreviewMedias(viewModel.caseInfo.sampleCaseList ?: emptyList(), it) })
    }

    override fun getLayoutId(): Int = R.layout.module_case_detail2_page_fragment

    override fun getRegisterLoading(): Any = this

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        // A missing bundle gives 0 for both ids.
        caseId = arguments?.getLong("id") ?: 0
        nextCaseId = arguments?.getLong("next_id") ?: 0
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The toolbar is opaque once the list has scrolled the header's height (3/4 of
                // the screen width).
                val offset = recyclerView.computeVerticalScrollOffset()
                // E.g. on a 1080 px wide screen the threshold is 810 px: offset 405 gives alpha
                // 0.5, and any offset from 810 on gives 1.
                listener?.onToolbarAlphaChanged(min(1f, offset / (getDeviceWidth() * 0.75f)))
                // dy is passed as RecyclerView gives it: positive while the list scrolls toward
                // its end and negative when it scrolls back.
                listener?.onEasyChatTrigger(dy)
            }
        })
    }

    override fun observe() {
        // Each fetch rebinds the whole list and hands the case to the parent; the observed value
        // itself is not read here.
        viewModel.isFetch.observe(viewLifecycleOwner, Observer {
            adapter.setCaseInfo(viewModel.caseInfo)
            adapter.notifyDataSetChanged()
            listener?.onCaseInfoCallback(viewModel.caseInfo)
        })
    }

    override fun onLazyLoad() {
        viewModel.getCaseInfo(caseId)
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // A page loaded while off screen hands its case to the bars when it comes on screen.
        if (viewModel.isFetch.value == true) {
            listener?.onCaseInfoCallback(viewModel.caseInfo)
        }
    }

    /**
     * Each media list is copied into an ArrayList, as putParcelableArrayListExtra requires.
     */
    private fun onPreviewMedias(medias: List<CaseMedia>, position: Int) {
        val caseInfo = viewModel.caseInfo
        startActivity(Intent(requireContext(), VideoPreviewCaseActivity::class.java).apply {
            putExtra("position", position)
            putExtra("next_case_id", nextCaseId)
            putExtra("case_id", caseInfo.id)
            putExtra("share", caseInfo.share)
            putExtra("merchant", caseInfo.merchant)
            putParcelableArrayListExtra("medias", ArrayList(medias))
        })
    }

    override fun onTakeLongScreenshot(path: String) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        // An unmeasured list has nothing to capture, so the call returns without starting a
        // screenshot.
        if (recyclerView.width <= 0 || recyclerView.height <= 0) {
            return
        }
        // The whole list is captured by scrolling it, waiting for its images, up to the height
        // limit of CaptureConfig; the picture is saved and offered for sharing.
        ScreenshotBuilder().putRecyclerView(recyclerView, CaptureConfig()).start(requireActivity())
    }

    companion object {
        fun newInstance(id: Long, previousId: Long, nextId: Long): CaseDetail2PageFragment {
            return CaseDetail2PageFragment().apply {
                arguments = bundleOf("id" to id, "previous_id" to previousId, "next_id" to nextId)
            }
        }
    }
}
