/*
 * Merchant summary shown on a complaint; among the strings, only cityName is non-null.
 */
package com.dratenia.hljcommentlibrary.models

data class ComplainMerchant(
        val id: Long,
        val name: String?,
        val logoPath: String?,
        val propertyName: String?,
        val cityName: String)
