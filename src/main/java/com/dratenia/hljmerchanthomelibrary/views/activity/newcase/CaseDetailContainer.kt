/*
 * Declares callbacks for toolbar offset, case data arrival, moving between pages, and header
 * movement progress.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo

interface CaseDetailContainer {
    fun onToolbarOffsetChanged(offset: Int)
    fun onCaseDataReady(data: PlanCaseInfo)
    fun showNextPage()
    fun showPreviousPage()
    fun onHeaderMoving(percent: Float)
}
