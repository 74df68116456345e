/*
 * Draws a PlanOtherCaseItem as a column of text rows inside llCases and sends a tap on a row to
 * the case detail route with that case's id. Every bind rebuilds the rows from the item's
 * caseList.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljmerchanthomelibrary.R

/**
 * The merchant's other cases under a wedding plan case: one row a case, a tap opens that case.
 */
class WeddingPlanCaseVH(parent: ViewGroup) :
    BaseMutableViewHolder<PlanOtherCaseItem>(parent.inflate(R.layout.item_wedding_plan_detail_cases)) {

    override fun setViewData(
        context: Context,
        item: PlanOtherCaseItem?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        // A null item leaves the holder untouched, including any rows from its previous binding.
        item ?: return
        val list = itemView.findViewById<LinearLayout>(R.id.llCases)
        // Without this clear, rebinding a recycled holder would append a second set of rows after
        // the old ones.
        list.removeAllViews()
        item.caseList.forEach { case ->
            val row = list.inflate(R.layout.item_wedding_plan_detail_case_row) as TextView
            row.text = case.title
            row.setOnClickListener {
                // The click is recorded with the tracker before navigation starts.
                HljViewTracker.fireViewClickEvent(it)
                // Opens the container activity by route with the case id under "id", using the
                // tapped view's context.
                ARouter.getInstance()
                    .build("/merchant_lib/case_detail_container_activity")
                    .withLong("id", case.id)
                    .navigation(it.context)
            }
            list.addView(row)
        }
    }
}
