/*
 * Connects a WorkDetailParameterViewHolder to its row. The top divider is looked up as a plain
 * View, and the title and children container as typed views; unbind clears all three.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailParameterViewHolder_ViewBinding implements Unbinder {
    private WorkDetailParameterViewHolder target;

    @UiThread
    public WorkDetailParameterViewHolder_ViewBinding(WorkDetailParameterViewHolder target,
            View source) {
        this.target = target;

        // The divider needs no cast, so only the id must be present; the other two lookups also
        // fail on a wrong view type.
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.childrenLayout = Utils.findRequiredViewAsType(source, R.id.children_layout,
                "field 'childrenLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailParameterViewHolder target = this.target;
        // Unbind can run only once, because the target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLine = null;
        target.tvTitle = null;
        target.childrenLayout = null;
    }
}
