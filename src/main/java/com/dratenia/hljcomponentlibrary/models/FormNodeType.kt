/*
 * Internal set of 25 string constants, each naming one kind of form node, from plain and numeric
 * inputs to pickers, images, video, switches and links. All 25 values differ, so each string
 * stands for exactly one kind, and most are written in camel case.
 */
package com.dratenia.hljcomponentlibrary.models

internal object FormNodeType{
    const val ACTION: String = "action"
    const val CHECKBOX: String = "checkBox"
    const val INPUT: String = "input"
    const val INPUT_NUMBER: String = "inputNumber"
    const val UNIT_INPUT: String = "unitInput"
    const val TIPS: String = "tips"
    const val SELECT: String = "select"
    const val IMAGE: String = "image"
    const val TEXT_AREA: String = "textArea"
    const val URL_PROTOCOL: String = "urlProtocol"
    const val RADIO: String = "radio"
    const val MARK_CHOICE: String = "markChoice"
    /**
     * The only value written with an underscore instead of camel case.
     */
    const val PUBLISH_TIPS: String = "publish_tips"
    const val DATE_PICKER: String = "datePicker"
    const val DOUBLE_IMAGE: String = "doubleImage"
    const val DOUBLE_INPUT: String = "doubleInput"
    const val CAR_SKU: String = "carSku"
    const val SWITCH: String = "switch"
    const val PRECISION_INPUT: String = "precisionInput"
    const val INPUT_MULTI_LINE: String = "inputMultiLine"
    const val INPUT_INTERVAL : String = "inputInterval"
    const val VIDEO : String = "video"
    const val CITY_PICKER :String = "cityPicker"
    const val SELECT_INPUT :String = "selectInput"
    const val JUMP_INTENT :String = "jumpIntent"
}
