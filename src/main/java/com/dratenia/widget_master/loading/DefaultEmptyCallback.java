/*
 * A LoadSir state that inflates the empty-view layout and keeps the success content hidden while
 * it shows. Its reload hook returns false and does nothing of its own.
 */
package com.dratenia.widget_master.loading;

import android.content.Context;
import android.view.View;

import com.dratenia.widget_master.R;
import com.kingja.loadsir.callback.Callback;

public class DefaultEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.widget_view_empty;
    }

    @Override
    public boolean getSuccessVisible() {
        return false;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
