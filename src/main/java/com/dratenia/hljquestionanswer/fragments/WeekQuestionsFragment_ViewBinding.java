/*
 * Connects a WeekQuestionsFragment to its views. The constructor finds the empty view and the
 * pull-to-refresh recycler view under the given root view and stores them in the fragment's
 * fields. unbind clears both fields again.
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

public class WeekQuestionsFragment_ViewBinding implements Unbinder{
    private WeekQuestionsFragment target;

    @UiThread
    public WeekQuestionsFragment_ViewBinding(WeekQuestionsFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type, and the quoted field name appears in that error message.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
                "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekQuestionsFragment target = this.target;
        // Nulling target first makes a second unbind throw rather than silently repeat the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
    }
}
