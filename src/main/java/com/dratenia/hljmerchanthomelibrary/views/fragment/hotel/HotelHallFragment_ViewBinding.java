/*
 * Fills the list, progress bar and empty view of HotelHallFragment from the root view and clears
 * them in unbind(). unbind() runs once; a repeat throws because the fragment reference is gone.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Binds the three views of HotelHallFragment; each must exist in the layout, or construction
 * throws.
 */
public class HotelHallFragment_ViewBinding implements Unbinder {
    private HotelHallFragment target;

    @UiThread
    public HotelHallFragment_ViewBinding(HotelHallFragment target, View source) {
        this.target = target;

        // recycler_view must hold a PullToRefreshVerticalRecyclerView, not a plain RecyclerView,
        // for the type check to pass.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelHallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the three fields, so the guard above catches any later call.
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.emptyView = null;
    }
}
