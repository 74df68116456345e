package com.dratenia.hljcorewraplibrary.mvvm.net.model

/**
 * 四个结果合并后的数据
 */
data class Zip4NotNull<X : Any, Y : Any, Z : Any, W : Any>(
    val one: X,
    val two: Y,
    val three: Z,
    val four: W
)
