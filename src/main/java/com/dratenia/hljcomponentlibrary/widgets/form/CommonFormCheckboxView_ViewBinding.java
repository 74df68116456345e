/*
 * Takes the checkbox form view's label, list and top line from the inflated views and assigns them
 * to its fields, then clears them on unbind. The constructor fails if any of the three is missing
 * or of the wrong type.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonFormCheckboxView_ViewBinding implements Unbinder {
  private CommonFormCheckboxView target;

  @UiThread
  public CommonFormCheckboxView_ViewBinding(CommonFormCheckboxView target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.form_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFormCheckboxView target = this.target;
    // A second unbind throws because target is nulled by the first. Nulling the fields drops the
    // view's references to its children.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.recyclerView = null;
    target.topLine = null;
  }
}
