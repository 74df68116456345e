/*
 * Assigns six fields of HotelChannelFragment from the fragment's root view, and unbind() sets them
 * back to null. They are the progress bar, pull-to-refresh list, empty view, filter view, gradient
 * view and list container. The binding holds the fragment only until unbind(), which refuses a
 * second call.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMenuFilterView;

/**
 * Binds the six views of HotelChannelFragment; each must exist in the layout, or construction
 * throws.
 */
public class HotelChannelFragment_ViewBinding implements Unbinder {
    private HotelChannelFragment target;

    @UiThread
    public HotelChannelFragment_ViewBinding(HotelChannelFragment target, View source) {
        this.target = target;

        // Ids here mix camelCase (progressBar, poRecycleView, emptyView) with snake_case. Each
        // must match the layout exactly as written.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.poRecycleView = Utils.findRequiredViewAsType(source, R.id.poRecycleView, "field 'poRecycleView'", PullToRefreshVerticalRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", HljEmptyView.class);
        target.hotelMenuFilterView = Utils.findRequiredViewAsType(source, R.id.hotel_filter_view, "field 'hotelMenuFilterView'", HotelMenuFilterView.class);
        // gradientView is looked up without a type, so any View at gradient_view fits; only a
        // missing id fails.
        target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
        target.recycleLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelChannelFragment target = this.target;
        // A second unbind() throws because the fragment reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are nulled after target is cleared.
        target.progressBar = null;
        target.poRecycleView = null;
        target.emptyView = null;
        target.hotelMenuFilterView = null;
        target.gradientView = null;
        target.recycleLayout = null;
    }
}
