/*
 * Registers an error-state page for the LoadSir library: onCreateView supplies the
 * widget_view_error layout, and getSuccessVisible returning false hides the regular content while
 * this page shows.
 */
package com.dratenia.widget_master.loading;

import android.content.Context;
import android.view.View;

import com.dratenia.widget_master.R;
import com.kingja.loadsir.callback.Callback;

public class DefaultErrorCallbackV2 extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.widget_view_error;
    }

    @Override
    protected boolean onReloadEvent(
            Context context,
            View view) {
        return false;
    }

    @Override
    public boolean getSuccessVisible() {
        return false;
    }
}
