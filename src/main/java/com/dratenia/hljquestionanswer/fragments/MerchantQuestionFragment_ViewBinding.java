/*
 * Binds a MerchantQuestionFragment's recycler view, empty view, progress bar and scroll-to-top
 * button to its fields by id, and nulls them in unbind. The recycler view is looked up first here,
 * but lookup order has no effect because each call is independent. Each lookup throws if the view
 * is missing or has another type.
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

public class MerchantQuestionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
     */
    private MerchantQuestionFragment target;

    @UiThread
    public MerchantQuestionFragment_ViewBinding(MerchantQuestionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.recycler_view,
                "field 'recyclerView'",
                PullToRefreshVerticalRecyclerView.class
        );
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
        // The layout id btn_scroll_top is stored in the field backScrollTop.
        target.backScrollTop = Utils.findRequiredViewAsType(
                source,
                R.id.btn_scroll_top,
                "field 'backScrollTop'",
                ImageButton.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the fragment fields can still be cleared once this.target is nulled.
        MerchantQuestionFragment target = this.target;
        // A second unbind fails here rather than clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.progressBar = null;
        target.backScrollTop = null;
    }
}
