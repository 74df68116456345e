package com.dratenia.hlj_loading.loading;

import com.dratenia.widget_master.loading.DefaultLoadingCallbackV2;

/**
 * The loading page shown in place of the content.
 */
public class DefaultLoadingShowCallback extends DefaultLoadingCallbackV2 {
}
