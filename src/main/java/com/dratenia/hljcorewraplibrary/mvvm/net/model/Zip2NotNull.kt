package com.dratenia.hljcorewraplibrary.mvvm.net.model

/**
 * 两个非空结果合并后的数据
 */
data class Zip2NotNull<X : Any, Y : Any>(
    val one: X,
    val two: Y
)
