package com.dratenia.hljcorewraplibrary.mvvm.net.model

/**
 * 三个结果合并后的数据
 */
data class Zip3<X : Any, Y : Any, Z : Any>(
    val one: X? = null,
    val two: Y? = null,
    val three: Z? = null
)
