/*
 * Attaches the holder's selectView field to the view with id select_view in the item layout, and
 * detaches it again on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;

public class FormEditJumpIntentViewHolder_ViewBinding implements Unbinder {
  private FormEditJumpIntentViewHolder target;

  @UiThread
  public FormEditJumpIntentViewHolder_ViewBinding(FormEditJumpIntentViewHolder target,
      View source) {
    this.target = target;

    // Fails when the layout has no select_view or that view is not a CommonFormSelectView.
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", CommonFormSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    FormEditJumpIntentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView = null;
  }
}
