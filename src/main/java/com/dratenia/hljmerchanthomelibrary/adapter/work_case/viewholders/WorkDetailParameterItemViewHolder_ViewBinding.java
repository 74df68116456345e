/*
 * Connects a WorkDetailParameterItemViewHolder to its row by storing the title and values text
 * views found by id; unbind releases them.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailParameterItemViewHolder_ViewBinding implements Unbinder {
    private WorkDetailParameterItemViewHolder target;

    @UiThread
    public WorkDetailParameterItemViewHolder_ViewBinding(
            WorkDetailParameterItemViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so both views must
        // exist in the row.
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvValues = Utils.findRequiredViewAsType(
                source,
                R.id.tv_values,
                "field 'tvValues'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailParameterItemViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulls the target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValues = null;
    }
}
