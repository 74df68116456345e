/*
 * Fills MerchantHomeTabBar's indicator group and tab container from the inflated layout and clears
 * them on unbind, which is allowed once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutGroup;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeTabBar_ViewBinding implements Unbinder {
    private MerchantHomeTabBar target;

    @UiThread
    public MerchantHomeTabBar_ViewBinding(MerchantHomeTabBar target, View source) {
        this.target = target;

        // Lookups fail at construction if either id is missing or the view has another type, so a
        // subclass layout from getLayoutResId must still contain both ids.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CheckableLinearLayoutGroup.class);
        target.clTab = Utils.findRequiredViewAsType(source, R.id.cl_tab, "field 'clTab'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeTabBar target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.clTab = null;
    }
}
