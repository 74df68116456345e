/*
 * Turns a failed request into a page state on the BaseVm. The first load and refresh paths call
 * the view model's own empty or error display, and the load-more path only posts a code to
 * listState.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.exception

import com.dratenia.hljcorewraplibrary.mvvm.BaseVm

/**
 * 请求失败后的页面状态：
 * 首次加载或刷新失败，空数据显示空页面，其它错误显示错误页面（可点击重试）；
 * 加载更多失败只结束底部的加载状态，已有数据保留
 */
object ExceptionHandler {

    fun onError(isNormal: Boolean, isRefresh: Boolean, loadingType: Int, vm: BaseVm, e: Exception) {
        e.printStackTrace()
        if (isNormal || isRefresh) {
            // Only EmptyException counts as empty data. Every other exception shows the error
            // page.
            if (e is Errors.EmptyException) {
                vm.showEmpty()
            } else {
                vm.showError()
            }
        } else {
            vm.listState.postValue(-3)
        }
    }
}
