/*
 * Binds the coupon list RecyclerView into WorkCollectDialogFragment.couponRv, failing at bind time
 * if the id is missing or has another type. unbind clears the field, and a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkCollectDialogFragment_ViewBinding implements Unbinder {
    private WorkCollectDialogFragment target;

    @UiThread
    public WorkCollectDialogFragment_ViewBinding(WorkCollectDialogFragment target, View source) {
        this.target = target;

        target.couponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkCollectDialogFragment target = this.target;
        // A null target means unbind was already called once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponRv = null;
    }
}
