/*
 * Assigns the activity's RecyclerView from the given root view, and clears that field again on
 * unbind.
 */
package com.dratenia.merchantmanage.view;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.merchantmanage.R;

public class AddMenuSetActivity_ViewBinding implements Unbinder {
  private AddMenuSetActivity target;

  @UiThread
  public AddMenuSetActivity_ViewBinding(AddMenuSetActivity target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMenuSetActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
