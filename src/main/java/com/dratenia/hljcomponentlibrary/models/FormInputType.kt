/*
 * Internal string constant naming the decimal-number input type.
 */
package com.dratenia.hljcomponentlibrary.models

internal object FormInputType{
    const val NUMBER_DECIMAL: String = "numberDecimal"
}
