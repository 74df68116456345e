/*
 * Names the status value the progress screen treats as success.
 */
package com.dratenia.hljpaymentlibrary.models

object PaymentProgressStatus {
    const val SUCCESS = 1
}
