/*
 * Binds the widget's RecyclerView from the given view to its field, and sets the field back to
 * null on a single unbind.
 */
package com.dratenia.merchantmanage.widget;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.merchantmanage.R;

public class MenuTemplateView_ViewBinding implements Unbinder {
  private MenuTemplateView target;

  @UiThread
  public MenuTemplateView_ViewBinding(MenuTemplateView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuTemplateView target = this.target;
    // Repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
