/*
 * Shows one case per id in a ViewPager2 with swiping turned off. Pages move only when a page calls
 * onSwitchToNextPage or onSwitchToPreviousPage through OnPageListener. Pages also report their
 * loaded CaseInfo, toolbar alpha and scroll deltas back through that listener. The fragment
 * applies these to a shared toolbar, navigation bar and chat bubble. Only the CaseInfo whose id
 * matches the currently shown page is applied. Collect taps on the navigation bar go to the view
 * model, and the collected hint and the chat bubble do not stay visible together.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dratenia.hljchatlibrary.views.widgets.BaseEasyChatBubbleView
import com.dratenia.hljcommonlibrary.interfaces.ICapture
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.findFragment
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo
import kotlinx.android.synthetic.main.module_case_detail2_fragment.*

class CaseDetail2Fragment : BaseFragment<CaseDetail2Vm>(), ICapture,
        CaseDetail2PageFragment.OnPageListener {

    // Set in getData from the "ids" argument written by newInstance; the lazy adapter reads it, so
    // it must be set before initView runs.
    private lateinit var ids: LongArray

    private val adapter by lazy {
        object: FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return ids.size
            }

            // Each page also gets the ids of its neighbours, 0 at either end.
            override fun createFragment(position: Int): Fragment {
                return CaseDetail2PageFragment.newInstance(
                        ids[position],
                        ids.getOrElse(position - 1) { 0 },
                        ids.getOrElse(position + 1) { 0 }
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_case_detail2_fragment
    }

    override fun getData(bundle: Bundle?) {
        ids = bundle?.getLongArray("ids") ?: longArrayOf()
    }

    override fun initView() {
        viewPager.run {
            // Keeps one neighbour on each side alive. Neighbours may therefore load and report
            // CaseInfo, which onCaseInfoCallback filters out.
            offscreenPageLimit = 1
            isUserInputEnabled = false
            adapter = this@CaseDetail2Fragment.adapter
            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each newly shown page starts the bubble's scroll tracking from zero, so
                    // deltas from the previous page do not carry over.
                    easyChatBubbleView?.resetScrollStartDelta()
                }
            })
        }
        easyChatBubbleView.setOnVisibilityListener(object:
                BaseEasyChatBubbleView.OnVisibilityListener {
            override fun onVisibility(visible: Boolean) {
                // Only a bubble that becomes visible hides the collected hint; hiding the bubble
                // leaves the hint as it is.
                if (!visible) {
                    return
                }

                navigationBar.hideCollectedHintView()
            }
        })
        navigationBar.setOnCollect {
            onCollect(it)
        }
    }

    private fun getCurrentId(): Long {
        // Returns 0 when the ids are empty or the current item is out of range.
        return ids.getOrElse(viewPager.currentItem) { 0 }
    }

    override fun getRegisterLoading(): Any {
        return this
    }

    override fun isSupportLoading(): Boolean {
        return false
    }

    override fun observe() {

    }

    override fun onLazyLoad() {

    }

    override fun onCaseInfoCallback(caseInfo: CaseInfo) {
        // Drops info from preloaded neighbour pages. For example, on page 2 of ids [5, 8, 9], info
        // for case 9 is ignored.
        if (getCurrentId() != caseInfo.id) {
            return
        }
        toolbar?.setCaseInfo(caseInfo)
        navigationBar?.setCaseInfo(caseInfo)
        easyChatBubbleView?.run {
            setMerchant(caseInfo.merchant)
            // The bubble is given its merchant for any user, but it only starts for customers.
            if (CommonUtil.isCustomer()) {
                startChatBubble()
            }
        }
    }

    override fun onToolbarAlphaChanged(alpha: Float) {
        toolbar?.setViewAlpha(alpha)
    }

    override fun onEasyChatTrigger(dy: Int) {
        if (CommonUtil.isCustomer()) {
            easyChatBubbleView?.scrollBy(dy)
        }
    }

    override fun onSwitchToNextPage() {
        // Pages drive navigation through these callbacks because user swiping is disabled in
        // initView.
        viewPager.currentItem += 1
    }

    override fun onSwitchToPreviousPage() {
        viewPager.currentItem -= 1
    }

    private fun onCollect(caseInfo: CaseInfo) {
        if (caseInfo.isCollected) {
            // Shows the hint only when the bubble is hidden, matching the visibility listener that
            // hides the hint once the bubble appears.
            if (!easyChatBubbleView.isShow()) {
                navigationBar.showCollectedHintView()
            }
            viewModel.addCollection(caseInfo.id)
        } else {
            viewModel.cancelCollection(caseInfo.id)
        }
    }

    override fun onTakeLongScreenshot(path: String) {
        // Finds the page fragment in this fragment's child manager, because
        // FragmentStateAdapter(this) adds its pages there; does nothing if no page is found.
        val pageFragment = viewPager.findFragment<CaseDetail2PageFragment>(
                childFragmentManager
        )
        pageFragment?.onTakeLongScreenshot(path)
    }

    companion object {
        fun newInstance(ids: LongArray): CaseDetail2Fragment {
            return CaseDetail2Fragment()
                    .apply {
                        // The "ids" key must match the key read in getData.
                        arguments = bundleOf(
                                "ids" to ids
                        )
                    }
        }
    }

}
