package com.dratenia.hljcorewraplibrary.mvvm.net.model

/**
 * 三个结果合并后的数据
 */
data class Zip3NotNull<X : Any, Y : Any, Z : Any>(
    val one: X,
    val two: Y,
    val three: Z
)
