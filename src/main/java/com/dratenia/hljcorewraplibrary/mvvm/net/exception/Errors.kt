/*
 * Sealed exceptions thrown by the response checks: EmptyException for missing data and
 * ErrorException for a failed status code.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.exception

sealed class Errors(msg: String = "") : Exception(msg) {
    /**
     * 空数据
     */
    object EmptyException : Errors()

    /**
     * 错误数据失败
     */
    class ErrorException(val code: Int = -100, msg: String = "") : Errors(msg)

}
