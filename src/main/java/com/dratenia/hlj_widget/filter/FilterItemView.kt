package com.dratenia.hlj_widget.filter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One entry of a filter bar: shows its default title until a choice is made, is selected while
 * its popup shows, and activated while a choice other than the default stands.
 */
class FilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var default: CharSequence = ""

    fun setDefault(default: String) {
        this.default = default
        if (!isActivated) {
            text = default
        }
    }

    fun onShow() {
        isSelected = true
    }

    fun onHide(isUpdate: Boolean, title: String?) {
        isSelected = false
        isActivated = isUpdate
        text = if (isUpdate && !title.isNullOrEmpty()) title else default
    }
}
