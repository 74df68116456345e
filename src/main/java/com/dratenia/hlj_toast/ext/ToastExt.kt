/*
 * Toast helpers that pass text to ToastHelper with the shared app, which must be assigned before
 * either one is called.
 */
package com.dratenia.hlj_toast.ext

import android.annotation.SuppressLint

import com.dratenia.hlj_toast.ToastHelper
import com.dratenia.hlj_toast.core.app

@SuppressLint("CheckResult")
fun toast(content: String) {
    ToastHelper.showToast(app, content, 0)
}

/**
 * The receiver is the text: `"删除成功".toast()`.
 */
@JvmName("toastText")
fun String.toast() {
    toast(this)
}
