/*
 * Binds the history holder to its layout. It finds the flow layout by id and sends taps on the
 * delete icon to onDelete. unbind clears the field, removes the listener and drops the stored
 * delete view, and it throws if called a second time.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;
import com.dratenia.hljsearchlibrary.R;

public class SearchHistoryWordViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryWordViewHolder target;

    private View viewIvDelete;

    @UiThread
    public SearchHistoryWordViewHolder_ViewBinding(final SearchHistoryWordViewHolder target,
            View source) {
        this.target = target;

        View view;
        target.flowLayout = Utils.findRequiredViewAsType(source,
                R.id.flow_layout,
                "field 'flowLayout'",
                FlowLayout2.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDelete'");
        viewIvDelete = view;
        // Rapid repeat taps are dropped, so a quick double tap on the delete icon asks to clear
        // history once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryWordViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowLayout = null;

        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
    }
}
