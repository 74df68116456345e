/*
 * Binds the empty view, the pull-to-refresh list, the progress bar and the container of a
 * HotelDetailPhotoListFragment's layout to its fields. unbind nulls them again and may run only
 * once.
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

public class HotelDetailPhotoListFragment_ViewBinding implements Unbinder {
    private HotelDetailPhotoListFragment target;

    @UiThread
    public HotelDetailPhotoListFragment_ViewBinding(
            HotelDetailPhotoListFragment target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelDetailPhotoListFragment target = this.target;
        // A second unbind fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.rlContainer = null;
    }
}
