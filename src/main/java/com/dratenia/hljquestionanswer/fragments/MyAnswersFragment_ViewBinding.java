/*
 * Binds a MyAnswersFragment's empty view, progress bar and pull-to-refresh recycler view to its
 * fields by id. Unbind releases them so the fragment no longer references the old views. Any
 * missing or wrongly typed view makes the constructor throw.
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

public class MyAnswersFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which makes a repeated unbind throw.
     */
    private MyAnswersFragment target;

    @UiThread
    public MyAnswersFragment_ViewBinding(MyAnswersFragment target, View source) {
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
        // Read into a local before this.target is cleared, so the three fields below can still be
        // nulled.
        MyAnswersFragment target = this.target;
        // Guards against calling unbind twice on the same binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.progressBar = null;
        target.recyclerView = null;
    }
}
