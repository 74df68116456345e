/*
 * Binds the root layout and the RecyclerView of a CommonSingleChoiceDialog to its fields when
 * constructed, and unbind clears those fields again.
 */
package com.dratenia.hljcomponentlibrary.widgets.dialog;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcomponentlibrary.R;

public class CommonSingleChoiceDialog_ViewBinding implements Unbinder {
  private CommonSingleChoiceDialog target;

  @UiThread
  public CommonSingleChoiceDialog_ViewBinding(final CommonSingleChoiceDialog target, View source) {
    this.target = target;

    // Each view must exist with the given type; a missing or mismatched view makes the lookup
    // throw, naming the field.
    target.flDialogRoot = Utils.findRequiredViewAsType(source, R.id.fl_dialog_root, "field 'flDialogRoot'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSingleChoiceDialog target = this.target;
    // Unbind works once: a second call throws, since the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDialogRoot = null;
    target.recyclerView = null;
  }
}
