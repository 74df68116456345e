/*
 * Attaches the holder's inputIntervalView field to the view with id input_interval_view in the
 * item layout, and detaches it again on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputIntervalView;

public class FormEditInputIntervalViewHolder_ViewBinding implements Unbinder {
  private FormEditInputIntervalViewHolder target;

  @UiThread
  public FormEditInputIntervalViewHolder_ViewBinding(FormEditInputIntervalViewHolder target,
      View source) {
    this.target = target;

    // Fails when the layout has no input_interval_view or that view is not a
    // CommonFormInputIntervalView.
    target.inputIntervalView = Utils.findRequiredViewAsType(source, R.id.input_interval_view, "field 'inputIntervalView'", CommonFormInputIntervalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    FormEditInputIntervalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputIntervalView = null;
  }
}
