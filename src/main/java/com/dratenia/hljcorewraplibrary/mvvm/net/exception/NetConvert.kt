/*
 * Extension helpers that turn a BaseResponse into its data or into a RefreshAndLoadModel for paged
 * lists, and each success path first passes the server time to setCurrentTime. check throws on
 * failure or null data, and refresh reports failure as a no-more-data model instead of throwing.
 * checkAndRefresh throws on a failed or empty refresh and also posts -2 to vm.listState, but when
 * loading more it degrades like refresh.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.exception

import com.dratenia.hljcommonlibrary.utils.HljTimeUtils
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel

inline fun <T> BaseResponse<T>.check(): T {
    if (!isSuccess()) {
        throw Errors.ErrorException(status.retCode, status.msg)
    } else {
        setCurrentTime(currentTime)
        return data ?: throw Errors.EmptyException
    }
}

fun <T> BaseResponse<ListResponse<T>>.refresh(
    isRefresh: Boolean,
    vm: BaseVm
): RefreshAndLoadModel<T> {
    if (!isSuccess()) {
        return RefreshAndLoadModel(getRefreshType(isRefresh, false), null)
    }
    setCurrentTime(currentTime)
    val listResponse = data
    val data = listResponse?.data
    // A refresh asks about page 1 and loading more asks about vm.page + 1, so with page 2 and
    // pageCount 3, hasNext(3) is false unless the flag is set.
    val hasNext = if (data is List<*> && data.isNotEmpty()) {
        listResponse!!.hasNext(if (isRefresh) 1 else vm.page + 1)
    } else false
    return RefreshAndLoadModel(getRefreshType(isRefresh, hasNext), data)
}

inline fun <T> BaseResponse<ListResponse<T>>.checkAndRefresh(
    isRefresh: Boolean,
    vm: BaseVm
): RefreshAndLoadModel<T> {
    if (isSuccess()) {
        setCurrentTime(currentTime)
        val listResponse = data
        val data = listResponse?.data
        val hasNext = if (data is List<*> && data.isNotEmpty()) {
            listResponse!!.hasNext(if (isRefresh) 1 else vm.page + 1)
        } else {
            if (isRefresh) {
                vm.listState.postValue(-2)
                throw Errors.EmptyException
            }
            false
        }
        return RefreshAndLoadModel(getRefreshType(isRefresh, hasNext), data)
    } else if (isRefresh) {
        vm.listState.postValue(-2)
        throw Errors.ErrorException(status.retCode, status.msg)
    } else {
        return RefreshAndLoadModel(getRefreshType(isRefresh, false), null)
    }
}


fun setCurrentTime(originalTime: Long) {
    val time = if (isMillTime(originalTime)) originalTime else originalTime * 1000
    HljTimeUtils.setTimeOffset(time)
}

fun isMillTime(time: Long): Boolean {
    // The digit count decides the unit: 1700000000 has 10 digits, so it is treated as seconds and
    // multiplied by 1000, while 13-digit values pass through unchanged.
    return time.toString().length > 10
}


// -2: no more data, -1: refreshed, -3: loaded more
fun getRefreshType(isRefresh: Boolean, hasNext: Boolean): Int =
    when {
        // No-more-data is checked first, so a refresh with no next page gives -2, not -1.
        !hasNext -> -2
        isRefresh -> -1
        else -> -3
    }
