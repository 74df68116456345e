/*
 * Holds one guide step as nullable fields; the companion's constants give actionType codes 1, 2
 * and 3, though this class never checks them.
 */
package com.dratenia.hljcommonlibrary.models.home

data class GuideAction(
        val actionType:Int?,
        val showFrom: String?,
        val toView: String?,
        val viewTag: String?,
        val buttonAction: String?,
        val data: GuideData?) {

    companion object {
        /**
         * 引导菜单
         */
        const val TYPE_POP = 1

        /**
         * 底部菜单跟随
         */
        const val TYPE_TAB_POP = 2

        /**
         * 自定义蒙层
         */
        const val TYPE_SHADOW_POP = 3
    }
}
