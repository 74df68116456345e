/*
 * A LoadSir state that keeps getSuccessVisible true, so the content stays visible under the
 * widget_view_loading_hide layout.
 */
package com.dratenia.hlj_loading.loading;

import com.dratenia.widget_master.R;
import com.kingja.loadsir.callback.Callback;

/**
 * No page: the content shows.
 */
public class DefaultLoadingHideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.widget_view_loading_hide;
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }
}
