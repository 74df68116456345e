/*
 * Binds the single label view of HotelMerchantActivityViewHolder to its field by id and clears it
 * on unbind. The lookup throws with the field name if the view is missing or has another type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantActivityViewHolder_ViewBinding implements Unbinder {
    private HotelMerchantActivityViewHolder target;

    @UiThread
    public HotelMerchantActivityViewHolder_ViewBinding(
            HotelMerchantActivityViewHolder target, View source) {
        this.target = target;

        target.tvActivity = Utils.findRequiredViewAsType(source,
                R.id.tv_activity,
                "field 'tvActivity'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so unbind can run only once per binding.
        HotelMerchantActivityViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvActivity = null;
    }
}
