/*
 * Holds counts of styles awaiting review and styles rejected in review.
 */
package com.dratenia.hljcommonlibrary.models.dress

data class DressStyleStatusCount(
        val pendingCount: Int, //待审核
        val rejectCount: Int//审核拒绝
)
