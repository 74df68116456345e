/*
 * Connects a WorkDetailParameterChildViewHolder to a child row by storing the row's title and
 * values text views in the holder; unbind clears them.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailParameterChildViewHolder_ViewBinding implements Unbinder {
    private WorkDetailParameterChildViewHolder target;

    @UiThread
    public WorkDetailParameterChildViewHolder_ViewBinding(
            WorkDetailParameterChildViewHolder target,
            View source) {
        this.target = target;

        // The lookup throws if the row lacks this id or the view is not a TextView.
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
        // Unbind works only once: the target is taken and cleared first, so a repeated call
        // throws.
        WorkDetailParameterChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValues = null;
    }
}
