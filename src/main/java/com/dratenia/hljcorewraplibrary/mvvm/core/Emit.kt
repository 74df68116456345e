package com.dratenia.hljcorewraplibrary.mvvm.core

/**
 * 事件发射 数据classes
 *
 * type 事件类型
 * value 事件值
 *
 */
data class Emit(val type: Int, val value: Any?) {

}
