/*
 * Binds each view field of HotelReservationSuccessActivity to the view with the matching id under
 * the source view, and clears them on unbind. Every lookup is required, so the constructor fails
 * if the layout lacks an id or holds a view of another type. unbind works once and throws on a
 * second call.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelReservationSuccessActivity_ViewBinding implements Unbinder {
    private HotelReservationSuccessActivity target;

    @UiThread
    public HotelReservationSuccessActivity_ViewBinding(HotelReservationSuccessActivity target,
            View source) {
        this.target = target;

        target.hljEmptyView = Utils.findRequiredViewAsType(source,
                R.id.hlj_empty_view,
                "field 'hljEmptyView'",
                HljEmptyView.class);
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycle_view,
                "field 'recycleView'",
                RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source,
                R.id.coordinator_layout,
                "field 'coordinatorLayout'",
                CoordinatorLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        // headerView and gradientView are plain View fields, so they are looked up without a type
        // check.
        target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
        target.gradientView = Utils.findRequiredView(source,
                R.id.gradient_view,
                "field 'gradientView'");
        target.tvMerchant = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant,
                "field 'tvMerchant'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelReservationSuccessActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as used up, so any later unbind call throws.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.hljEmptyView = null;
        target.recycleView = null;
        target.coordinatorLayout = null;
        target.progressBar = null;
        target.headerView = null;
        target.gradientView = null;
        target.tvMerchant = null;
    }
}
