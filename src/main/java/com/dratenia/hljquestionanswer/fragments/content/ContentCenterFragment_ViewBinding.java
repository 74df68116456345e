/*
 * Connects a ContentCenterFragment to its layout: it finds the link label, action bar area,
 * pull-to-refresh list, empty view and progress bar by id, casting each to its field's type, and
 * makes taps on the link label call onViewClicked. unbind nulls those fields, detaches the click
 * listener and can run only once per binding.
 */
package com.dratenia.hljquestionanswer.fragments.content;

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
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;

public class ContentCenterFragment_ViewBinding implements Unbinder {

    private ContentCenterFragment target;

    /**
     * Kept separately so unbind can still reach the link view after the fragment's tvLink field is
     * nulled.
     */
    private View tvLinkView;

    @UiThread
    public ContentCenterFragment_ViewBinding(
            final ContentCenterFragment target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
        target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
        tvLinkView = view;
        // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.actionLayout = Utils.findRequiredViewAsType(
                source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
        target.ptrRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.ptr_recycler_view, "field 'ptrRecyclerView'", PullToRefreshVerticalRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(
                source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(
                source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentCenterFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLink = null;
        target.actionLayout = null;
        target.ptrRecyclerView = null;
        target.emptyView = null;
        target.progressBar = null;

        // Removing the listener drops the view's reference back to the fragment held by the
        // anonymous listener.
        tvLinkView.setOnClickListener(null);
        tvLinkView = null;
    }
}
