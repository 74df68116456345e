/*
 * Immutable grouping of an id and a name with a list of BaseMark tags.
 */
package com.dratenia.hljmerchanthomelibrary.model

import com.dratenia.hljcommonlibrary.base_models.BaseMark

data class CaseFilterGroup(
        val id: Long,
        val name: String,
        val tags: ArrayList<BaseMark>
)
