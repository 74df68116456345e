/*
 * Connects an IndividualMerchantNoteHeaderViewHolder to its layout by finding the title, mark flow
 * layout, gradient view and empty text by id in the source view. unbind() nulls those four fields
 * and forbids a second call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class IndividualMerchantNoteHeaderViewHolder_ViewBinding implements Unbinder {
    private IndividualMerchantNoteHeaderViewHolder target;

    @UiThread
    public IndividualMerchantNoteHeaderViewHolder_ViewBinding(IndividualMerchantNoteHeaderViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'", FlowLayout.class);
        // The gradient field is a plain View, so findRequiredView is used with no type check. The
        // other three fields are checked against their declared classes.
        target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantNoteHeaderViewHolder target = this.target;
        // Calling unbind() again after target was cleared throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.flMarks = null;
        target.viewGradient = null;
        target.tvEmpty = null;
    }
}
