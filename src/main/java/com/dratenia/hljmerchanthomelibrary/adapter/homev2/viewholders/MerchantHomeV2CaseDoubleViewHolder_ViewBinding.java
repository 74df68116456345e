/*
 * Finds the FlowLayout in a MerchantHomeV2CaseDoubleViewHolder's item view and assigns it to the
 * holder's field. unbind clears that field once and rejects any later call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeV2CaseDoubleViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2CaseDoubleViewHolder target;

    @UiThread
    public MerchantHomeV2CaseDoubleViewHolder_ViewBinding(
            MerchantHomeV2CaseDoubleViewHolder target, View source) {
        this.target = target;

        target.flCaseDouble = Utils.findRequiredViewAsType(
                source,
                R.id.fl_case_double,
                "field 'flCaseDouble'",
                FlowLayout.class);
    }

    /**
     * Nulls target before clearing the field, so a repeated call reaches the
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2CaseDoubleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flCaseDouble = null;
    }
}
