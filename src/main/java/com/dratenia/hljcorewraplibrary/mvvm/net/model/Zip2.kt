/*
 * Holds two nullable results together, both defaulting to null.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.model

data class Zip2<X, Y>(val one: X? = null, val two: Y? = null)
