/*
 * Attaches the holder's inputView field to the view with id input_view in the item layout, and
 * detaches it again on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;

public class FormEditInputViewHolder_ViewBinding implements Unbinder {
  private FormEditInputViewHolder target;

  @UiThread
  public FormEditInputViewHolder_ViewBinding(FormEditInputViewHolder target, View source) {
    this.target = target;

    // Fails when the layout has no input_view or that view is not a CommonFormInputView.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", CommonFormInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    FormEditInputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
  }
}
