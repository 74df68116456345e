/*
 * Wraps AndPermission's runtime-permission builder in one Kotlin call on a FragmentActivity. It
 * adapts optional Kotlin lambdas to the library's Rationale and Action callback types, and the
 * request starts immediately.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.dratenia.hlj_permission.Action
import com.dratenia.hlj_permission.AndPermission
import com.dratenia.hlj_permission.Rationale
import com.dratenia.hlj_permission.RequestExecutor

/**
 * All three callbacks may be null. A null rationale resumes the request right away through the
 * executor.
 */
fun FragmentActivity.permissions(
        permissions: Array<out String>,
        rationale: ((Context, List<String>, RequestExecutor) -> Unit)?,
        onGranted: ((List<String>) -> Unit)?,
        onDeny: ((List<String>) -> Unit)?
) {
    // The chain requests nothing until start() is called. A supplied rationale lambda receives the
    // executor and must decide itself when the request continues; the wrapper calls execute() only
    // when no rationale is given.
    AndPermission.with(this)
            .runtime()
            .permission(permissions)
            .rationale(Rationale<List<String>> { context, data, executor ->
                if (rationale != null) rationale.invoke(context, data, executor) else executor.execute()
            })
            .onGranted(Action<List<String>> { granted ->
                onGranted?.invoke(granted)
            })
            .onDenied(Action<List<String>> { denied ->
                onDeny?.invoke(denied)
            })
            .start()
}
