/*
 * Finds the policy list activity's views, including a pull-to-refresh list and an empty-state
 * view, in the given root and stores them on the activity. It also puts one debounced click
 * handler on the history-policy text. The constructor must run on the UI thread against a layout
 * holding all the ids, since each lookup throws when its view is missing or mistyped. unbind nulls
 * the fields, detaches the listener and refuses to run twice.
 */
package com.dratenia.hljinsurancelibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljinsurancelibrary.R;

public class MyPolicyListActivity_ViewBinding implements Unbinder {
  private MyPolicyListActivity target;

  /**
   * Holds the clickable view after unbind has nulled target.tvHistoryPolicy, so the listener can
   * still be removed.
   */
  private View viewHistoryPolicy;

  @UiThread
  public MyPolicyListActivity_ViewBinding(final MyPolicyListActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.flPolicyList = Utils.findRequiredViewAsType(source, R.id.fl_policy_list, "field 'flPolicyList'", FrameLayout.class);
    target.tvToBuy = Utils.findRequiredViewAsType(source, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    // One lookup feeds both the field and the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_history_policy, "field 'tvHistoryPolicy' and method 'onHistoryPolicy'");
    target.tvHistoryPolicy = Utils.castView(view, R.id.tv_history_policy, "field 'tvHistoryPolicy'", TextView.class);
    viewHistoryPolicy = view;
    // The debouncing listener collapses rapid repeated taps, so onHistoryPolicy runs once per
    // burst within one main-thread cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHistoryPolicy();
      }
    });
    target.llEmptyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_empty_policy, "field 'llEmptyPolicy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyListActivity target = this.target;
    // A second unbind throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.flPolicyList = null;
    target.tvToBuy = null;
    target.tvHistoryPolicy = null;
    target.llEmptyPolicy = null;

    // Detaching the listener drops its captured reference to the activity.
    viewHistoryPolicy.setOnClickListener(null);
    viewHistoryPolicy = null;
  }
}
