/*
 * Shows a filterable, paged list of work cases for one id, with a collapsing app bar that reveals
 * a compact filter strip once it is nearly collapsed. The "id" argument is handed to the view
 * model, and a refresh first fetches filter options if none are loaded yet. Each time the filters
 * emit, their observer fills three HorizontalFilterBar rows. Choosing an option there writes
 * price, style or place into the view model and reloads from the top. App bar offsets drive the
 * strip's slide animation, and OffsetLifecycleObserver detaches that offset listener when the
 * fragment's view is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casegallery

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.deviceHeight
import com.dratenia.ext_master.statusBarHeight
import com.dratenia.hlj_dialog.showToggle
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.interfaces.ICheckable
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.setTintCompat
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.ReferencePrice
import com.dratenia.hljmerchanthomelibrary.views.filter.HorizontalFilterBar

class CaseGalleryFragment : BaseFragment<CaseGalleryVm>() {

    /**
     * Latch for the compact strip: true means it is hidden. The offset listener animates only when
     * this flips, so repeated offsets in the same zone do not restart the animation.
     */
    private var isFilterExpanded = true

    /**
     * Created on first access and backed by viewModel.caseList, so the list and the adapter share
     * one data source. Work items go through selectWorkVHType to pick between the single and
     * triple holder types.
     */
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.caseList).apply {
            addVhDelegates(
                Work::class.java, ::selectWorkVHType, ::SinglePlanCaseVH, ::TriplePlanCaseVH
            )
        }
    }

    override fun getLayoutId() = R.layout.module_case_gallery_activity

    /**
     * Uses requireView, so this is valid only while the fragment's view exists.
     */
    override fun getRegisterLoading(): Any = requireView().findViewById<CoordinatorLayout>(R.id.root)

    override fun getLoadMoreAble() = adapter

    override fun getData(bundle: Bundle?) {
        // requireArguments throws when the fragment has no arguments, and getLong yields 0 when
        // "id" is absent.
        setValue("id" to requireArguments().getLong("id"))
    }

    override fun initView() {
        requireView().findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            activity?.onBackPressed()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)

        requireView().findViewById<AppBarLayout>(R.id.appbar).apply {
            // Show the compact filter bar when the app bar is nearly collapsed, hide it once it expands again
            val listener =
                    AppBarLayout.OnOffsetChangedListener { _, i ->
                        val offset =
                                i + requireView().findViewById<AppBarLayout>(R.id.appbar).totalScrollRange
                        // offset is how far the bar can still collapse, since i runs from 0
                        // (expanded) to -totalScrollRange (collapsed). For example, with a range
                        // of 300px and i = -295, offset is 5px, below 12dp, so the strip slides
                        // in. Offsets between 12dp and 36dp change nothing, giving a dead band
                        // against jitter.
                        if (offset >= 0) {
                            if (offset < 12.getDp()) {
                                if (isFilterExpanded) {
                                    isFilterExpanded = false
                                    showCompatFilterLayout(true)
                                }
                            } else if (offset > 36.getDp()) {
                                if (!isFilterExpanded) {
                                    isFilterExpanded = true
                                    showCompatFilterLayout(false)
                                }
                            }
                        }
                    }
            this@apply.addOnOffsetChangedListener(listener)
            // This uses the view lifecycle, so removal happens as soon as the view is destroyed.
            this@CaseGalleryFragment.viewLifecycleOwner.lifecycle.addObserver(
                    OffsetLifecycleObserver(this@apply, listener)
            )
        }

        requireView().findViewById<ConstraintLayout>(R.id.compatFilterLayout).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Expanding pushes the offset above 36dp, so the offset listener then hides the strip
            // itself.
            requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(true)
        }
        requireView().findViewById<CheckBox>(R.id.cbVerifyFirst)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    viewModel.verifyFirst = isChecked
                    // Every toggle triggers a full refresh and a scroll back to the top.
                    onRequestReload(buttonView)
                }

        requireView().findViewById<HljEmptyView>(R.id.emptyView)
                .setHintText("当前没有符合条件的案例")
        requireView().findViewById<HljEmptyView>(R.id.emptyView).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun observe() {
        // Runs on every emission, so the bars are re-filled and their listeners replaced each
        // time.
        viewModel.filters.observe(this) {
            setupFilters()
        }
        // A null text means no filter is active and restores the default label and black tint. Any
        // other text is shown in the primary color on both label and arrow.
        viewModel.filterText.observe(this) { text ->
            if (text == null) {
                requireView().findViewById<TextView>(R.id.tvFilter).text = "筛选"
                val color = color(R.color.colorBlack2)
                requireView().findViewById<TextView>(R.id.tvFilter).setTextColor(color)
                requireView().findViewById<ImageView>(R.id.ivArrowDown).setTintCompat(color)
            } else {
                requireView().findViewById<TextView>(R.id.tvFilter).text = text
                val color = color(R.color.colorPrimary)
                requireView().findViewById<TextView>(R.id.tvFilter).setTextColor(color)
                requireView().findViewById<ImageView>(R.id.ivArrowDown).setTintCompat(color)
            }
        }
    }

    /**
     * The three bars follow one pattern: set options, cast the chosen option to that dimension's
     * model type, and reload. Each click listener passes its own popup to showToggle first, then
     * the other two bars' popups.
     */
    private fun setupFilters() {
        requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice)
                .setOptions(viewModel.getOptionsPrice())
        requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice)
                .filterChangeListener = (object : HorizontalFilterBar.OnFilterChangeListener {
                    override fun onChanged(option: ICheckable) {
                        // The cast throws ClassCastException if the bar is given options that are
                        // not ReferencePrice.
                        viewModel.price = option as ReferencePrice
                        onRequestReload(requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice))
                    }
                })
        requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            showToggle(requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice).popupView,
                    requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle).popupView,
                    requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace).popupView)
        }

        requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle)
                .setOptions(viewModel.getOptionsStyle().tags)
        requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle)
                .filterChangeListener = (object : HorizontalFilterBar.OnFilterChangeListener {
                    override fun onChanged(option: ICheckable) {
                        viewModel.style = option as BaseMark
                        onRequestReload(requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle))
                    }
                })
        requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            showToggle(requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle).popupView,
                    requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice).popupView,
                    requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace).popupView)
        }

        requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace)
                .setOptions(viewModel.getOptionsPlace().tags)
        requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace)
                .filterChangeListener = (object : HorizontalFilterBar.OnFilterChangeListener {
                    override fun onChanged(option: ICheckable) {
                        viewModel.place = option as BaseMark
                        onRequestReload(requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace))
                    }
                })
        requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            showToggle(requireView().findViewById<HorizontalFilterBar>(R.id.filterPlace).popupView,
                    requireView().findViewById<HorizontalFilterBar>(R.id.filterPrice).popupView,
                    requireView().findViewById<HorizontalFilterBar>(R.id.filterStyle).popupView)
        }
    }

    private fun showCompatFilterLayout(show: Boolean) {
        // Translation 0 puts the strip at its layout position. Minus its height slides it up by
        // exactly its own height, for example -120f for a 120px strip. Each call animates over 400
        // ms.
        requireView().findViewById<ConstraintLayout>(R.id.compatFilterLayout).animate()
                .translationY(if (show) 0f else -requireView().findViewById<ConstraintLayout>(R.id.compatFilterLayout).height.toFloat())
                .setDuration(400)
                .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                .start()
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        // Only a refresh with no filter data yet fetches filters. Load-more calls, and refreshes
        // once filters exist, fetch cases with the current view model selections.
        if (isRefresh && viewModel.filters.value == null) {
            viewModel.fetchFilters()
        } else {
            viewModel.fetchCaseList(isNormal, isRefresh)
        }
    }

    override fun onRequestReload(view: View) {
        // Resetting to position 0 with offset 0 keeps the reloaded first page from opening
        // mid-list.
        loadData(true, true)
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                0,
                0
        )
    }

    override fun hideLoading() {
        super.hideLoading()
        // Hides the empty view too, so a later successful load does not leave it covering results.
        requireView().findViewById<HljEmptyView>(R.id.emptyView).hideEmptyView()
    }

    override fun showEmpty() {
        // Stops the loading indicator before showing this fragment's own empty view.
        super.hideLoading()
        // A height of 0 marks the view as not yet sized, so the computation runs only once. For
        // example, 2000 device height minus 80 status bar minus a 300 measured filter container
        // gives 1620. This depends on filterContainer having been measured already.
        if (requireView().findViewById<HljEmptyView>(R.id.emptyView).layoutParams.height == 0) {
            requireView().findViewById<HljEmptyView>(R.id.emptyView).updateLayoutParams {
                height =
                        deviceHeight - statusBarHeight - requireView().findViewById<LinearLayout>(R.id.filterContainer).measuredHeight
            }
        }
        requireView().findViewById<HljEmptyView>(R.id.emptyView).showEmptyView()
        toast("当前没有符合条件的案例")
        // Clearing the shared list empties the adapter as well, so no earlier results remain
        // behind the empty view.
        viewModel.caseList.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}

/**
 * Pairs one app bar with the exact listener instance added to it, because removal needs that same
 * instance.
 */
private class OffsetLifecycleObserver(
        private val appBarLayout: AppBarLayout,
        private val listener: AppBarLayout.OnOffsetChangedListener
) : LifecycleObserver {

    /**
     * Receives the view lifecycle's ON_DESTROY, so the listener is removed before a recreated view
     * adds a new one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appBarLayout.removeOnOffsetChangedListener(listener)
    }
}
