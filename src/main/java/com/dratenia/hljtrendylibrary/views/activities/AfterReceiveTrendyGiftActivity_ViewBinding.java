/*
 * Assigns AfterReceiveTrendyGiftActivity's five view fields from a source view and wires the
 * tv_action view to its onBackPressed. unbind undoes both. Every lookup is required, so a missing
 * id or a view of the wrong type fails during binding rather than later.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljtrendylibrary.R;

public class AfterReceiveTrendyGiftActivity_ViewBinding implements Unbinder {
  private AfterReceiveTrendyGiftActivity target;

  /**
   * The tv_action view is kept so that unbind can remove its click listener.
   */
  private View tvActionView;

  @UiThread
  public AfterReceiveTrendyGiftActivity_ViewBinding(final AfterReceiveTrendyGiftActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_gift_tips, "field 'tvGiftTips'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onBackPressed'");
    tvActionView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps triggers the
    // navigation in onBackPressed only once.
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
    AfterReceiveTrendyGiftActivity target = this.target;
    // Unbinding is allowed only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiftName = null;
    target.tvGiftTips = null;
    target.scrollView = null;
    target.emptyView = null;
    target.progressBar = null;

    // Clearing the listener drops the anonymous listener's reference to the activity held through
    // target.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
