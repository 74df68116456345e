package com.dratenia.widget_master.loading;

import com.dratenia.widget_master.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The loading page: a spinner over a white page.
 */
public class DefaultLoadingCallbackV2 extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.widget_view_loading;
    }
}
