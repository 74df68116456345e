/*
 * Fills the holder's flMarks field from the inflated row and clears it again on unbind.
 * findRequiredViewAsType looks up fl_marks and casts it to FlowLayout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeConsumerProtectionViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeConsumerProtectionViewHolder target;

    @UiThread
    public MerchantHomeConsumerProtectionViewHolder_ViewBinding(
            MerchantHomeConsumerProtectionViewHolder target,
            View source) {
        this.target = target;

        target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'", FlowLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MerchantHomeConsumerProtectionViewHolder target = this.target;
        // A second unbind throws. The target reference is nulled before the field is cleared, so
        // later calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMarks = null;
    }
}
