/*
 * Binds the empty view, progress bar, scroll-to-top button and pull-to-refresh recycler view of a
 * LastQuestionListFragment to its fields by id, and clears them in unbind. Each lookup throws if
 * its id is missing or the view has another type. No click listeners are attached, so unbind only
 * nulls fields.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;

public class LastQuestionListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the bindings as cleared.
     */
    private LastQuestionListFragment target;

    @UiThread
    public LastQuestionListFragment_ViewBinding(LastQuestionListFragment target, View source) {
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
        // The layout id btn_scroll_top is bound to the field backScrollTop, so the id and the
        // field name differ.
        target.backScrollTop = Utils.findRequiredViewAsType(
                source,
                R.id.btn_scroll_top,
                "field 'backScrollTop'",
                ImageButton.class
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
        // Taken into a local so the fields can still be cleared after this.target is set to null.
        LastQuestionListFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.progressBar = null;
        target.backScrollTop = null;
        target.recyclerView = null;
    }
}
