package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.dratenia.hlj_permission.Action
import com.dratenia.hlj_permission.AndPermission
import com.dratenia.hlj_permission.Rationale
import com.dratenia.hlj_permission.RequestExecutor

/**
 * All three callbacks may be null. A null rationale still installs a handler that does nothing, so
 * the executor is never resumed or cancelled.
 */
fun FragmentActivity.permissions(
        permissions: Array<out String>,
        rationale: ((Context, List<String>, RequestExecutor) -> Unit)?,
        onGranted: ((List<String>) -> Unit)?,
        onDeny: ((List<String>) -> Unit)?
) {
    AndPermission.with(this)
            .runtime()
            .permission(permissions)
            .rationale(Rationale<List<String>> { context, data, executor ->
                rationale?.invoke(context, data, executor)
            })
            .onGranted(Action<List<String>> { granted ->
                onGranted?.invoke(granted)
            })
            .onDenied(Action<List<String>> { denied ->
                onDeny?.invoke(denied)
            })
            .start()
}
