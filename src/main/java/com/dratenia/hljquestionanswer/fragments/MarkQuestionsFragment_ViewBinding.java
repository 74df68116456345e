/*
 * Binds only two views of a MarkQuestionsFragment, the empty view and the pull-to-refresh recycler
 * view, to its fields by id. Unbind clears both fields. A missing id or a wrong view type makes
 * the constructor throw.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;

public class MarkQuestionsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor; cleared by unbind, which uses the null value to reject a second
     * call.
     */
    private MarkQuestionsFragment target;

    @UiThread
    public MarkQuestionsFragment_ViewBinding(MarkQuestionsFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(
                source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class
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
        // Copied to a local so the fields can still be nulled after the binder lets go of the
        // fragment.
        MarkQuestionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
    }
}
