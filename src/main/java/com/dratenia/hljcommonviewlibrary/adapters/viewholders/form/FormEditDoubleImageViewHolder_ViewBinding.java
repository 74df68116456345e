/*
 * Binds the holder's twoImageView field to the required two-image widget in the row layout. unbind
 * clears the field and throws if called a second time.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputTwoImageView;

public class FormEditDoubleImageViewHolder_ViewBinding implements Unbinder {
  private FormEditDoubleImageViewHolder target;

  @UiThread
  public FormEditDoubleImageViewHolder_ViewBinding(FormEditDoubleImageViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this view or the view has another type.
    target.twoImageView = Utils.findRequiredViewAsType(source, R.id.two_image_view, "field 'twoImageView'", CommonInputTwoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditDoubleImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoImageView = null;
  }
}
