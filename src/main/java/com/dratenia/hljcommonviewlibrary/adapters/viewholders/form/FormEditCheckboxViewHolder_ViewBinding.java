/*
 * Finds the required checkbox view in the source layout and assigns it to the holder's
 * checkboxView. unbind clears that field and may be called only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormCheckboxView;

public class FormEditCheckboxViewHolder_ViewBinding implements Unbinder {
  private FormEditCheckboxViewHolder target;

  @UiThread
  public FormEditCheckboxViewHolder_ViewBinding(FormEditCheckboxViewHolder target, View source) {
    this.target = target;

    target.checkboxView = Utils.findRequiredViewAsType(source, R.id.checkbox_view, "field 'checkboxView'", CommonFormCheckboxView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditCheckboxViewHolder target = this.target;
    // Throws on a repeat call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxView = null;
  }
}
