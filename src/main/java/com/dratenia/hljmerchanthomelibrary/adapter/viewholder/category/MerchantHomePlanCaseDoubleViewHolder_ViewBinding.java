/*
 * Connects the plan-case row holder's three view fields to views found by id in its item layout,
 * and releases them again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

/**
 * 婚期策划案例双列
 */
public class MerchantHomePlanCaseDoubleViewHolder_ViewBinding implements Unbinder {
    private MerchantHomePlanCaseDoubleViewHolder target;

    /**
     * Each required lookup throws an exception naming the field if the layout lacks that id;
     * planCaseLayout is also type-checked as a LinearLayout.
     */
    @UiThread
    public MerchantHomePlanCaseDoubleViewHolder_ViewBinding(
            MerchantHomePlanCaseDoubleViewHolder target,
            View source) {
        this.target = target;

        target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
        target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
        target.planCaseLayout = Utils.findRequiredViewAsType(source,
                R.id.plan_case_layout,
                "field 'planCaseLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomePlanCaseDoubleViewHolder target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the holder's references to the views.
        target.viewShadow = null;
        target.topSpace = null;
        target.planCaseLayout = null;
    }
}
