/*
 * A named min–max price option that implements ICheckable and keeps its checked state in memory.
 */
package com.dratenia.hljmerchanthomelibrary.model

import com.dratenia.hljcommonlibrary.interfaces.ICheckable

data class ReferencePrice(
        private val name: String,
        val min: Double,
        val max: Double
) : ICheckable {

    /**
     * This is not a constructor parameter, so equals, hashCode and copy ignore it, and copies
     * start unchecked.
     */
    private var checked: Boolean = false
    override fun getName(): String = name
    override fun isChecked(): Boolean = checked
    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setDisabled(disable: Boolean) {
    }

    override fun isCheckCancelable(): Boolean = true
    override fun isDisabled(): Boolean = false
}
