/*
 * Wraps a Label with a mutable checked flag so it can act as a single-select list entry: its title
 * is the label's name, and the select getter and setter both use isCheck.
 */
package com.dratenia.hljsearchlibrary.model

import com.dratenia.hljcommonlibrary.models.Label
import com.dratenia.hljcorewraplibrary.mvvm.component.model.SingleListInterface

class LabelCheck(var label: Label) : SingleListInterface {

    var isCheck: Boolean = false

    override fun isSingleListSelect(): Boolean {
        return isCheck
    }

    override fun getSingleListTitle(): CharSequence {
        return label.name
    }

    override fun setSingleListSelect(select: Boolean) {
        isCheck = select
    }
}
