/*
 * Binds HotSearchDetailActivity's view fields and back button from the inflated layout, and undoes
 * all of it in unbind. The constructor looks up each required view by id and type; if one is
 * missing, the lookup fails with the quoted field name. Back-button clicks go through a debouncing
 * listener to onBack. unbind may run only once: it clears the stored target first, then nulls
 * every bound field and detaches the click listener.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljsearchlibrary.R;

public class HotSearchDetailActivity_ViewBinding implements Unbinder {
  private HotSearchDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnBackView;

  @UiThread
  public HotSearchDetailActivity_ViewBinding(final HotSearchDetailActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearableEditText.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    // Debouncing drops rapid repeat clicks, so onBack does not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchDetailActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.actionLayout = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
