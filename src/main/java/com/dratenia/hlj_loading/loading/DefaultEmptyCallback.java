package com.dratenia.hlj_loading.loading;

/**
 * The empty page: widget_master's.
 */
public class DefaultEmptyCallback extends com.dratenia.widget_master.loading.DefaultEmptyCallback {
}
