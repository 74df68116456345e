/*
 * Fills SearchHomeLiveViewHolder's recycleView field from its inflated view when ButterKnife.bind
 * is called, and clears the field again on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchHomeLiveViewHolder_ViewBinding implements Unbinder {
  private SearchHomeLiveViewHolder target;

  @UiThread
  public SearchHomeLiveViewHolder_ViewBinding(SearchHomeLiveViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks recycle_view or that view is not a RecyclerView; the quoted field
    // name goes into the error message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeLiveViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
