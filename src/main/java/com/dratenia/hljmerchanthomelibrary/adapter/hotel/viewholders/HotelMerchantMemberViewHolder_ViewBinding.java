/*
 * Binds the member view holder's three text fields by id and routes debounced clicks on the status
 * view to onStatusClick. unbind clears the fields and the listener, and throws if it is called
 * twice.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantMemberViewHolder_ViewBinding implements Unbinder {
    private HotelMerchantMemberViewHolder target;

    /**
     * The status view is kept separately so unbind can remove its listener after the holder field
     * is cleared.
     */
    private View tvStatusView;

    @UiThread
    public HotelMerchantMemberViewHolder_ViewBinding(
            final HotelMerchantMemberViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class
        );
        // This single lookup supplies both the tvStatus field and the click target, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onStatusClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        // Debouncing prevents a quick double tap from opening two dialogs or sending two chat
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatusClick();
            }
        });
        target.tvLabel = Utils.findRequiredViewAsType(
                source,
                R.id.tv_label,
                "field 'tvLabel'",
                TextView.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMerchantMemberViewHolder target = this.target;
        // A second call finds the target cleared and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvStatus = null;
        target.tvLabel = null;

        // Removing the listener releases the anonymous class that captures the holder.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
    }
}
