/*
 * Binds SelectLoginRegionActivity's six view fields: the constructor looks each view up in source
 * by id and assigns it to the activity. Utils.findRequiredViewAsType is given the expected class
 * and a field description for its error when a view is missing or has the wrong type. unbind sets
 * every field to null and may succeed only once per binding.
 */
package com.dratenia.hljloginlibrary.actvity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.NewSideBar;
import com.dratenia.hljloginlibrary.R;

public class SelectLoginRegionActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private SelectLoginRegionActivity target;

    @UiThread
    public SelectLoginRegionActivity_ViewBinding(SelectLoginRegionActivity target, View source) {
        this.target = target;
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                PullToRefreshVerticalRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.btnScrollTop = Utils.findRequiredViewAsType(source,
                R.id.btn_scroll_top,
                "field 'btnScrollTop'",
                ImageButton.class);
        target.newSideBar = Utils.findRequiredViewAsType(source,
                R.id.new_side_bar,
                "field 'newSideBar'",
                NewSideBar.class);
        target.sideLayout = Utils.findRequiredViewAsType(source,
                R.id.side_layout,
                "field 'sideLayout'",
                RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLoginRegionActivity target = this.target;
        // A second unbind call fails rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind fails even though the fields below are
        // then nulled through the local copy.
        this.target = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.btnScrollTop = null;
        target.newSideBar = null;
        target.sideLayout = null;
    }
}
