/*
 * Binds the single layout_empty view of DraggableMediaEmptyViewHolder and clears it on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class DraggableMediaEmptyViewHolder_ViewBinding implements Unbinder {
    private DraggableMediaEmptyViewHolder target;

    @UiThread
    public DraggableMediaEmptyViewHolder_ViewBinding(DraggableMediaEmptyViewHolder target, View source) {
        this.target = target;

        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DraggableMediaEmptyViewHolder target = this.target;
        // Because target is set to null after the first call, any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEmpty = null;
    }
}
