/*
 * Binds the sort row's text view into SortLabelViewHolder and releases it again. The constructor
 * looks up R.id.text in the row and fails if that view is missing or is not a TextView. unbind
 * clears the field and may run only once; a second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class BaseFranchiseeWorkListFragment$SortAdapter$SortLabelViewHolder_ViewBinding implements Unbinder {
  private BaseFranchiseeWorkListFragment.SortAdapter.SortLabelViewHolder target;

  @UiThread
  public BaseFranchiseeWorkListFragment$SortAdapter$SortLabelViewHolder_ViewBinding(
      BaseFranchiseeWorkListFragment.SortAdapter.SortLabelViewHolder target, View source) {
    this.target = target;

    target.tvSort = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFranchiseeWorkListFragment.SortAdapter.SortLabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
  }
}
