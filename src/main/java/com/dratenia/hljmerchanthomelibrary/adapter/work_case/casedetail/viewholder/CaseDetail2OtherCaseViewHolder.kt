/*
 * Binds one BaseMerchantCase into a list cell that shows a cover with rounded top corners, a
 * title, a collected badge and marks, and opens that case's detail screen when tapped. The click
 * listener is installed once in init and reads item only at tap time, so a recycled cell opens
 * whatever case is bound to it then.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.RoundedCornersTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase
import kotlinx.android.synthetic.main.module_case_detail2_other_case_item_cell.view.*

class CaseDetail2OtherCaseViewHolder(itemView: View) :
    BaseViewHolder<BaseMerchantCase>(itemView) {
    init {
        // Every tap is reported to HljViewTracker first, even when navigation is then skipped.
        itemView.setOnClickListener { view: View? ->
            HljViewTracker.fireViewClickEvent(
                view
            )
            // When CommonUtil.isCustomer() returns false, the tap is tracked but nothing opens.
            if (!CommonUtil.isCustomer()) {
                return@setOnClickListener
            }
            context.navigationTo("/merchant_lib/case_detail_activity") {
                // If no item is bound, id 0 is passed instead of aborting the navigation.
                extraOf("id" to (item?.id ?: 0L))
            }
        }
    }

    // Lets an adapter build the cell from this layout when it has only the parent.
    constructor(parent: ViewGroup) : this(
        ViewExt.createItemView(
            parent,
            R.layout.module_case_detail2_other_case_item_cell
        )
    ) {
    }

    override fun setViewData(
        mContext: Context,
        item: BaseMerchantCase?,
        position: Int,
        viewType: Int
    ) {
        // A null item returns early, so the cell keeps whatever a previous bind showed.
        item ?: return
        // The image request is sized to 150 dp square, and radius 10 rounds only the top corners
        // through CornerType.TOP.
        itemView.ivCover.loadImage(
            item.verticalImage,
            radius = 10,
            cornerType = RoundedCornersTransformation.CornerType.TOP,
            width = getDp(150),
            height = getDp(150)
        )
        itemView.tvTitle.text = item.title
        // tvCollect shows only when isCollected is true.
        visibleOrGone(item.isCollected, itemView.tvCollect)
        CommonViewValueUtil.setMarksView(mContext, itemView.flMarks, item.marks)
    }
}
