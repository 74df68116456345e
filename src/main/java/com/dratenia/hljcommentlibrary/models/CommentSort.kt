/*
 * A sort option with a display value and a type code; through SingleListInterface, a single-choice
 * list can read its title and read or set its selection.
 */
package com.dratenia.hljcommentlibrary.models

import com.dratenia.hljcorewraplibrary.mvvm.component.model.SingleListInterface

data class CommentSort(
        val value: String,
        var type: Int,
        var isSelected: Boolean = false,
        var isDefault: Boolean = true
) : SingleListInterface {

    /**
     * isSelected is a constructor property of the data class, so selecting an option changes its
     * equals and hashCode results.
     */
    override fun setSingleListSelect(select: Boolean) {
        this.isSelected = select
    }

    override fun isSingleListSelect(): Boolean {
        return isSelected
    }

    override fun getSingleListTitle(): String {
        return value
    }
}
