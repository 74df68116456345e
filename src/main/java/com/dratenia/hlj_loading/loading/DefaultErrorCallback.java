package com.dratenia.hlj_loading.loading;

/**
 * The error page, whose tap reloads: widget_master's.
 */
public class DefaultErrorCallback extends com.dratenia.widget_master.loading.DefaultErrorCallback {
}
