/*
 * Connects TrendyContractInfoActivity to its inflated layout. The constructor looks up four views
 * by id and stores them in the activity's fields. It also wires the back and contact-support
 * buttons to the activity's onBackPressed and onContactSupport. unbind later undoes both steps,
 * must come after construction, and may run only once.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljtrendylibrary.R;

public class TrendyContractInfoActivity_ViewBinding implements Unbinder {
  private TrendyContractInfoActivity target;

  /**
   * Kept only so unbind can detach the click listeners from the back button and the
   * contact-support button.
   */
  private View view7f0b02c6;
  private View view7f0b02cd;

  @UiThread
  public TrendyContractInfoActivity_ViewBinding(final TrendyContractInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    view7f0b02c6 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onBackPressed
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_support, "method 'onContactSupport'");
    view7f0b02cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSupport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendyContractInfoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast here instead of
    // clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clToolbar = null;
    target.fragmentContent = null;
    target.emptyView = null;
    target.progressBar = null;

    view7f0b02c6.setOnClickListener(null);
    view7f0b02c6 = null;
    view7f0b02cd.setOnClickListener(null);
    view7f0b02cd = null;
  }
}
