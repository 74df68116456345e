/*
 * Finds the CheckedTextView in a MerchantHomeV2CaseMarkViewHolder's item view and assigns it to
 * the holder's ctvMark field. unbind clears that field once and throws if it is called again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeV2CaseMarkViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2CaseMarkViewHolder target;

    @UiThread
    public MerchantHomeV2CaseMarkViewHolder_ViewBinding(
            MerchantHomeV2CaseMarkViewHolder target, View source) {
        this.target = target;

        target.ctvMark = Utils.findRequiredViewAsType(
                source,
                R.id.ctv_mark,
                "field 'ctvMark'",
                CheckedTextView.class);
    }

    /**
     * Nulling target first makes any later unbind call fail fast with IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2CaseMarkViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctvMark = null;
    }
}
