/*
 * Binds the views of a base search-result fragment's layout into the fragment's fields and wires
 * two clickable text views, the location view to onViewClicked and the feedback view to
 * onFeedbackClicked. The constructor resolves each view by resource id under source, casting to
 * the field's type, and keeps the fragment in target. Both clickable views are also stored in
 * their own fields so unbind can detach their listeners after nulling the fragment's fields.
 * target is set to null last in the guard step, so a second unbind fails.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.view.widget.SearchMarketView;

public class BaseSearchResultFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which marks the bindings as released.
     */
    private BaseSearchResultFragment target;

    /**
     * The location text view, kept only so unbind can remove its click listener.
     */
    private View view7f0b0601;
    /**
     * The feedback text view, kept only so unbind can remove its click listener.
     */
    private View view7f0b05dc;

    @UiThread
    public BaseSearchResultFragment_ViewBinding(final BaseSearchResultFragment target, View source) {
        this.target = target;

        View view;
        // Any missing id or view of the wrong class makes the lookup throw, with the quoted field
        // name in the message.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", FrameLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.searchMarketView = Utils.findRequiredViewAsType(source, R.id.search_market_view, "field 'searchMarketView'", SearchMarketView.class);
        target.filterViewHolder = Utils.findRequiredViewAsType(source, R.id.filter_view_holder, "field 'filterViewHolder'", LinearLayout.class);
        // lineLayout and transView are bound as plain Views, so no type check is made for them.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        // One lookup serves both the tvLocation field and the onViewClicked handler, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view7f0b0601 = view;
        // The debouncing listener turns rapid repeated taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvGotoQuestion = Utils.findRequiredViewAsType(source, R.id.tv_goto_question, "field 'tvGotoQuestion'", TextView.class);
        // Same pattern as the location view: one lookup feeds the tvFeedback field and the
        // onFeedbackClicked handler.
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onFeedbackClicked'");
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        view7f0b05dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackClicked();
            }
        });
        target.transView = Utils.findRequiredView(source, R.id.trans_view, "field 'transView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchResultFragment target = this.target;
        // A second unbind throws instead of repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.layoutHeader = null;
        target.appbar = null;
        target.recyclerView = null;
        target.coordinatorLayout = null;
        target.progressBar = null;
        target.searchMarketView = null;
        target.filterViewHolder = null;
        target.lineLayout = null;
        target.tvLocation = null;
        target.tvGotoQuestion = null;
        target.tvFeedback = null;
        target.transView = null;

        // Detaching each listener removes the anonymous handler's hold on the fragment before the
        // stored view is dropped.
        view7f0b0601.setOnClickListener(null);
        view7f0b0601 = null;
        view7f0b05dc.setOnClickListener(null);
        view7f0b05dc = null;
    }
}
