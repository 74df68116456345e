/*
 * Connects a WorkDetailRecommendDoubleViewHolder to its row by storing the flow layout found by id
 * in flWorks; unbind sets it back to null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailRecommendDoubleViewHolder_ViewBinding implements Unbinder {
    private WorkDetailRecommendDoubleViewHolder target;

    @UiThread
    public WorkDetailRecommendDoubleViewHolder_ViewBinding(
            WorkDetailRecommendDoubleViewHolder target,
            View source) {
        this.target = target;

        // Throws if the row lacks this id or the view is not a FlowLayout.
        target.flWorks = Utils.findRequiredViewAsType(
                source,
                R.id.fl_works,
                "field 'flWorks'",
                FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailRecommendDoubleViewHolder target = this.target;
        // A second unbind throws, since the target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWorks = null;
    }
}
