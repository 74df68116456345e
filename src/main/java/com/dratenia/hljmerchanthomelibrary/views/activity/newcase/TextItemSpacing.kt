/*
 * Sets the top gap above a text media row in the case detail list, based on the kind of row just
 * before it.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import android.graphics.Rect
import com.dratenia.ext_master.dp
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanTextVH

class TextItemSpacing(private val fragment: WeddingPlanCaseDetailFragment) :
    WeddingPlanTextVH.PlanTextItemSpacing {
    override fun getSpacing(pos: Int, outRect: Rect) {
        // No spacing is set until caseDetail holds a value.
        val caseInfo = fragment.viewModel.caseDetail.value
                ?: return
        val cm =
            fragment.viewModel.detailItems[pos] as CaseMedia
        // This needs pos to be at least 1 and the row at pos to be a CaseMedia, or the cast and
        // the index fail.
        val lastItem = fragment.viewModel.detailItems[pos - 1]
        // For example, a titled text row after an image row gets 16dp. The same row with no title
        // gets 12dp.
        val top = when {
            lastItem is CaseMerchant -> {
                if (caseInfo.isTopWedding) {
                    16.dp
                } else {
                    0
                }
            }
            lastItem is CaseMedia && lastItem.isText -> {
                4.dp
            }
            cm.title.isNullOrEmpty() -> {
                12.dp
            }
            else -> {
                16.dp
            }
        }
        outRect.top = top
    }
}
