/*
 * Connects a CaseDetailNavigationBar to its inflated layout by looking up the rl_bottom_dynamic
 * container and assigning it to the bar's field. unbind releases that reference again, and it may
 * run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CaseDetailNavigationBar_ViewBinding implements Unbinder {
    private CaseDetailNavigationBar target;

    @UiThread
    public CaseDetailNavigationBar_ViewBinding(
            CaseDetailNavigationBar target,
            View source) {
        this.target = target;

        // The lookup fails with an exception if the layout lacks rl_bottom_dynamic or if that view
        // is not a RelativeLayout.
        target.rlBottomDynamic = Utils.findRequiredViewAsType(source,
                R.id.rl_bottom_dynamic,
                "field 'rlBottomDynamic'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailNavigationBar target = this.target;
        // The target is cleared before the field, so a second unbind call always reaches this
        // exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlBottomDynamic = null;
    }
}
