/*
 * Fills BalanceIncomeActivity's list, empty view and progress bar fields from the given root view,
 * and clears them again on unbind.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

/**
 * Binds BalanceIncomeActivity's list, empty view and progress bar.
 */
public class BalanceIncomeActivity_ViewBinding implements Unbinder {
  private BalanceIncomeActivity target;

  @UiThread
  public BalanceIncomeActivity_ViewBinding(BalanceIncomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type, so a layout change fails at once instead of
    // later with a null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceIncomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
