/*
 * Binds the single flow layout field of MerchantHomeJewelrySeriesMultiViewHolder from the inflated
 * item view, and clears it again on unbind, which can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeJewelrySeriesMultiViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeJewelrySeriesMultiViewHolder target;

    @UiThread
    public MerchantHomeJewelrySeriesMultiViewHolder_ViewBinding(
            MerchantHomeJewelrySeriesMultiViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no fl_series_list view or that view is not a FlowLayout.
        target.flSeriesList = Utils.findRequiredViewAsType(source, R.id.fl_series_list, "field 'flSeriesList'", FlowLayout.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeJewelrySeriesMultiViewHolder target = this.target;
        // Nulling target before clearing the field marks this binding as used, so a repeated
        // unbind throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSeriesList = null;
    }
}
