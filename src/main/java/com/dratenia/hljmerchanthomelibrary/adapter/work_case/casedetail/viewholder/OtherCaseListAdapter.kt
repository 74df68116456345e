/*
 * Adapter for the other-cases slider that creates a CaseDetail2OtherCaseViewHolder for each
 * BaseMerchantWork item, with data supplied through the base class's setData.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.view.ViewGroup
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter

class OtherCaseListAdapter : BaseSimpleRecyclerAdapter<BaseMerchantWork>() {
    override fun getItemViewHolder(parent: ViewGroup): CaseDetail2OtherCaseViewHolder =
        CaseDetail2OtherCaseViewHolder(parent)

}
