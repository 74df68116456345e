/*
 * When constructed, sets the fragment's emptyView, progressBar and refreshFeedback from views
 * found by id in source; unbind clears them again.
 */
package com.dratenia.hljkefulibrary.view.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljkefulibrary.R;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

/**
 * Binds the feedback list's empty view, progress bar and list (the fragment's @BindView fields).
 */
public class FeedbackRecordFragment_ViewBinding implements Unbinder {
    private FeedbackRecordFragment target;

    @UiThread
    public FeedbackRecordFragment_ViewBinding(FeedbackRecordFragment target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the field, if the id is missing or the view has
        // another type.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.refreshFeedback = Utils.findRequiredViewAsType(source, R.id.refresh_feedback, "field 'refreshFeedback'", PullToRefreshVerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackRecordFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing means any further unbind call reaches the throw
        // above.
        this.target = null;

        target.emptyView = null;
        target.progressBar = null;
        target.refreshFeedback = null;
    }
}
