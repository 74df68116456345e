/*
 * Holds the floating entrance data, where status picks badge-only, badge plus popup or nothing,
 * matching the three constants below.
 */
package com.dratenia.hljtrendylibrary.models

data class TrendyDayEntrance(
    var status: Int,//0 不展示浮标和弹窗  1展示浮标 2展示弹窗和浮标
    var tips: String,
    var img: String,
    var route: String,
    var meRoute: String,
    var isHide: Boolean = false//浮标是否隐藏
) {
    companion object {
        const val NON_STATUS = 0  //0 不展示浮标和弹窗
        const val ENTRANCE_STATUS = 1//1展示浮标
        const val POP_ENTRANCE_STATUS = 2//展示弹窗和浮标

    }
}
