package com.dratenia.hlj_permission;

/**
 * The callback of a permission request's outcome.
 */
public interface Action<T> {
    void onAction(T data);
}
