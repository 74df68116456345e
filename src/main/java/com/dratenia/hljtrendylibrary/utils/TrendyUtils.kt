package com.dratenia.hljtrendylibrary.utils

import android.content.Context
import com.dratenia.hlj_dialog.showDialogCustomer
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivity
import com.dratenia.hljtrendylibrary.R
import com.dratenia.hljtrendylibrary.views.widgets.TrendyPropertyActivityDialogInterface

/**
 * The price tag of a subsidised set meal (isSubsidySetMeal 1), or 0 when the work is none.
 */
fun getSubsidySetMealTagRes(isSubsidySetMeal: Int): Int {
    return if (isSubsidySetMeal == 1) R.mipmap.icon_subsidy_set_meal_tag_76_36___trendy else 0
}

/**
 * Shows a property activity's money items in a dialog.
 */
fun showPropertyActivityDialog(context: Context, propertyActivity: TrendyPropertyActivity) {
    showDialogCustomer(context, TrendyPropertyActivityDialogInterface(context, propertyActivity))
}
