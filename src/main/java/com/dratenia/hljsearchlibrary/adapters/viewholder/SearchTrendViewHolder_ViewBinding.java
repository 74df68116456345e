/*
 * Fills SearchTrendViewHolder's recycleView field from its inflated view when ButterKnife.bind is
 * called, and clears it again on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchTrendViewHolder_ViewBinding implements Unbinder {
  private SearchTrendViewHolder target;

  @UiThread
  public SearchTrendViewHolder_ViewBinding(SearchTrendViewHolder target, View source) {
    this.target = target;

    // Throws if recycle_view is missing or is not a RecyclerView; the quoted field name appears in
    // that message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTrendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind throw.
    this.target = null;

    target.recycleView = null;
  }
}
