/*
 * Binds a MyFollowAnswersFragment's empty view, progress bar and pull-to-refresh recycler view to
 * its fields by id. Unbind releases them so the fragment stops referencing the old view hierarchy.
 * A missing id or wrong view class makes the constructor throw.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;

public class MyFollowAnswersFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null afterwards marks the binding as cleared.
     */
    private MyFollowAnswersFragment target;

    @UiThread
    public MyFollowAnswersFragment_ViewBinding(MyFollowAnswersFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(
                source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class
        );
        target.progressBar = Utils.findRequiredViewAsType(
                source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class
        );
        target.recyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.recycler_view,
                "field 'recyclerView'",
                PullToRefreshVerticalRecyclerView.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        // Captured locally so the fields can still be cleared after this.target is dropped.
        MyFollowAnswersFragment target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.progressBar = null;
        target.recyclerView = null;
    }
}
