/*
 * Fills an Intent with the tapped photo's index and this case's id, share data, merchant and media
 * list.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import android.content.Intent
import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo

internal class CaseDetailPhotoIntent(private val photoIndex: Int, private val case: PlanCaseInfo) :
    (Intent) -> Unit {
    override fun invoke(data: Intent) {
        data.putExtra("position", photoIndex)
        data.putExtra("case_id", case.id)
        data.putExtra("share", case.share)
        data.putExtra("merchant", case.merchant)
        // The list is copied into a new ArrayList because this extra takes an ArrayList of
        // Parcelables.
        data.putParcelableArrayListExtra("medias", ArrayList(case.contentMediasNoText))
    }
}
