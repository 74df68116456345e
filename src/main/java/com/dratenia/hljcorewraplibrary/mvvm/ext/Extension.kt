/*
 * Creates a lazy value with no synchronization, for single-thread access only.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

fun <T> threadUnsafeLazy(initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE, initializer)
