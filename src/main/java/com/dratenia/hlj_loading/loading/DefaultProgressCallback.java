package com.dratenia.hlj_loading.loading;

import com.dratenia.widget_master.R;
import com.kingja.loadsir.callback.Callback;

/**
 * A spinner over the content, which stays visible but takes no taps.
 */
public class DefaultProgressCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.widget_view_progress;
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }
}
