/*
 * Connects a CustomerMyCardMainFragment to its inflated view. The constructor fills the fragment's
 * list, empty-view, progress-bar and action-bar fields by id. The help button is bound both as the
 * helpTv field and as the click source for onHelp. The back button is wired to the fragment's
 * onBackPressed. unbind nulls every field and listener and throws if it is called a second time.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class CustomerMyCardMainFragment_ViewBinding implements Unbinder {
    private CustomerMyCardMainFragment target;

    private View helpTvView;
    private View ivBackView;

    @UiThread
    public CustomerMyCardMainFragment_ViewBinding(
            final CustomerMyCardMainFragment target,
            View source) {
        this.target = target;

        View view;
        target.rcCards = Utils.findRequiredViewAsType(
                source,
                R.id.recycler_view,
                "field 'rcCards'",
                PullToRefreshVerticalRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(
                source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(
                source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.mActionBarLayout = Utils.findRequiredViewAsType(
                source,
                R.id.action_layout,
                "field 'mActionBarLayout'",
                RelativeLayout.class);
        // One lookup serves both uses, and castView then checks that the view is a TextView before
        // it is stored in helpTv.
        view = Utils.findRequiredView(source, R.id.btn_item, "field 'helpTv' and method 'onHelp'");
        target.helpTv = Utils.castView(view, R.id.btn_item, "field 'helpTv'", TextView.class);
        // The raw view is kept apart from target.helpTv because unbind nulls that field before it
        // removes the listener.
        helpTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelp();
            }
        });
        // The click goes to the fragment's own onBackPressed method, not directly to the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerMyCardMainFragment target = this.target;
        // A second unbind call lands here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views when the fragment instance outlives its view
        // hierarchy.
        target.rcCards = null;
        target.emptyView = null;
        target.progressBar = null;
        target.mActionBarLayout = null;
        target.helpTv = null;

        // Each listener captured target, so detaching it ends the views' hold on the fragment.
        helpTvView.setOnClickListener(null);
        helpTvView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
