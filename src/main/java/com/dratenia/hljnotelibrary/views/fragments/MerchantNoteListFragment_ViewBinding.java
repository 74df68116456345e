/*
 * Ties four views of a MerchantNoteListFragment's inflated layout to that fragment's fields, then
 * releases them. The constructor looks up each view by id in the given source view and stores it,
 * and unbind must be called at most once afterwards.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalStaggeredRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljnotelibrary.R;

public class MerchantNoteListFragment_ViewBinding implements Unbinder {
  private MerchantNoteListFragment target;

  @UiThread
  public MerchantNoteListFragment_ViewBinding(MerchantNoteListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class. The quoted text names the field in that message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalStaggeredRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantNoteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail at the check above.
    this.target = null;

    // Clearing the fields means the fragment no longer holds these views.
    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
  }
}
