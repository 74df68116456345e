/*
 * Holds the status number read from a cash-flow status reply.
 */
package com.dratenia.hljpaymentlibrary.models

data class PaymentProgressModel(val status: Int)
