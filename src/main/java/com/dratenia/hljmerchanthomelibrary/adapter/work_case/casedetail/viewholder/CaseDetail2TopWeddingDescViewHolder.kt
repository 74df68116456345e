/*
 * Shows a CaseInfo's topWeddingDescPath as a full-width banner whose height is 202/375 of the
 * device width.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.deviceWidth
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo
import kotlinx.android.synthetic.main.module_case_detail2_top_wedding_desc_cell.view.*

class CaseDetail2TopWeddingDescViewHolder(itemView: View) : BaseViewHolder<CaseInfo>(itemView) {
    constructor(parent: ViewGroup) : this(
        ViewExt.createItemView(
            parent,
            R.layout.module_case_detail2_top_wedding_desc_cell
        )
    ) {
    }

    override fun setViewData(mContext: Context, item: CaseInfo?, position: Int, viewType: Int) {
        // A null item skips loading, so a recycled view keeps its old image.
        item ?: return
        // The height uses integer math and truncates: a width of 1080 gives 1080*202/375 = 581.76,
        // which becomes 581, while a width of 375 gives exactly 202.
        itemView.ivCover.loadImage(
            item.topWeddingDescPath,
            width = deviceWidth,
            height = deviceWidth * 202 / 375

        )
    }
}
