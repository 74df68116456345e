/*
 * Binds the recycle_view view of SearchVideoViewHolder's layout to its overRecyclerView field and
 * nulls that field on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljsearchlibrary.R;

public class SearchVideoViewHolder_ViewBinding implements Unbinder {
  private SearchVideoViewHolder target;

  @UiThread
  public SearchVideoViewHolder_ViewBinding(SearchVideoViewHolder target, View source) {
    this.target = target;

    // The view must be an OverScrollRecyclerView, not just any RecyclerView, or the typed lookup
    // throws with the quoted field name in its message.
    target.overRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'overRecyclerView'", OverScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoViewHolder target = this.target;
    // Once unbind has run, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overRecyclerView = null;
  }
}
