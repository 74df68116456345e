/*
 * Connects MerchantHomeNavigationBar's two view fields to views found in the inflated layout and
 * clears them again on unbind. unbind may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeNavigationBar_ViewBinding implements Unbinder {
    private MerchantHomeNavigationBar target;

    @UiThread
    public MerchantHomeNavigationBar_ViewBinding(MerchantHomeNavigationBar target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // either view fails at construction.
        target.clBottomLocal = Utils.findRequiredViewAsType(source, R.id.cl_bottom_local, "field 'clBottomLocal'", ConstraintLayout.class);
        target.rlBottomDynamic = Utils.findRequiredViewAsType(source, R.id.rl_bottom_dynamic, "field 'rlBottomDynamic'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeNavigationBar target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clBottomLocal = null;
        target.rlBottomDynamic = null;
    }
}
