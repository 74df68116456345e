/*
 * Connects an IndividualMerchantMemberListViewHolder to its layout by storing the holder and
 * setting its overRecyclerView field from the view with id over_recycler_view inside the given
 * source view; unbind() clears that field again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class IndividualMerchantMemberListViewHolder_ViewBinding implements Unbinder {
    private IndividualMerchantMemberListViewHolder target;

    @UiThread
    public IndividualMerchantMemberListViewHolder_ViewBinding(IndividualMerchantMemberListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time, rather than on first use, when the layout has
        // no over_recycler_view or that view is not an OverScrollRecyclerView.
        target.overRecyclerView = Utils.findRequiredViewAsType(source, R.id.over_recycler_view, "field 'overRecyclerView'", OverScrollRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantMemberListViewHolder target = this.target;
        // A second unbind() throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overRecyclerView = null;
    }
}
