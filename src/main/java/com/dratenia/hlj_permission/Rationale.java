package com.dratenia.hlj_permission;

import android.content.Context;

/**
 * Explains why permissions are needed before they are asked for; the executor goes on with the
 * request or cancels it.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
