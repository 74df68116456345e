package com.dratenia.hljmerchanthomelibrary.views.activity.casegallery

import com.dratenia.hljcommonlibrary.models.Work

/**
 * The view type of a case in the gallery: 1 (TriplePlanCaseVH: cover and two more photos) for a
 * case with at least two media items, else 0 (SinglePlanCaseVH: the cover alone).
 */
fun selectWorkVHType(work: Work, position: Int): Int {
    return if ((work.mediaItems?.size ?: 0) >= 2) 1 else 0
}
