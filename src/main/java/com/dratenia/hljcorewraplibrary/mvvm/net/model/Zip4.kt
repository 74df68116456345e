package com.dratenia.hljcorewraplibrary.mvvm.net.model

/**
 * 四个结果合并后的数据
 */
data class Zip4<X : Any, Y : Any, Z : Any, W : Any>(
    val one: X? = null,
    val two: Y? = null,
    val three: Z? = null,
    val four: W? = null
)
