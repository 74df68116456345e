/*
 * Wraps one nullable text value, carried by GuideAction's data field.
 */
package com.dratenia.hljcommonlibrary.models.home

data class GuideData(
        val text: String?)
