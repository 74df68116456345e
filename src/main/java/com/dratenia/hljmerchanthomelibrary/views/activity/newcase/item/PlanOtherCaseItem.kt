/*
 * Pairs a merchant id with that merchant's other cases as one list entry.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase

class PlanOtherCaseItem(
    val merchantId: Long,
    val caseList: List<BaseMerchantCase>
)
