/*
 * Finds the thumb strip's RecyclerView by id in the inflated layout and clears it again on unbind.
 * ButterKnife throws if the view is missing or is not a RecyclerView.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CaseDetailHeaderCaseThumbListView_ViewBinding implements Unbinder {
    private CaseDetailHeaderCaseThumbListView target;

    @UiThread
    public CaseDetailHeaderCaseThumbListView_ViewBinding(CaseDetailHeaderCaseThumbListView target, View source) {
        this.target = target;

        target.rvCaseThumbList = Utils.findRequiredViewAsType(source, R.id.rv_case_thumb_list, "field 'rvCaseThumbList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailHeaderCaseThumbListView target = this.target;
        // Calling unbind a second time throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCaseThumbList = null;
    }
}
