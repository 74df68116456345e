/*
 * Complaint detail that the detail endpoints return: user, merchant, reason, appeal status, proof
 * time window, processing result and the comment under complaint.
 */
package com.dratenia.hljcommentlibrary.models

import com.dratenia.hljcommonlibrary.models.comment.ServiceComment

import org.joda.time.DateTime

data class ComplaintDetail(
        val entityId: Long,
        val user: ComplaintUser?,
        val merchant: ComplainMerchant?,
        val reason: String?,
        val appealStatus: Int,   //2:投诉未成功，1:投诉成功，3:待申诉，4:申述中
        val proofTime: DateTime?,
        val proofEndTime: DateTime?,
        val processResult: String?,
        val orderComment: ServiceComment?
){
    /**
     * Named values for appealStatus; the field stays a plain Int, so codes outside 1 to 4 are not
     * rejected.
     */
    companion object {
        const val COMPLAIN_FAIL = 2
        const val COMPLAIN_PASS = 1
        const val READY_TO_COMPLAIN = 3
        const val ON_COMPLAIN = 4
    }
}
