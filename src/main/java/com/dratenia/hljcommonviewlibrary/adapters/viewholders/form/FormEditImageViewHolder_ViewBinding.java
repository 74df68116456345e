/*
 * Attaches the holder's mediaView field to the view with id media_view in the item layout, and
 * detaches it again on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;

public class FormEditImageViewHolder_ViewBinding implements Unbinder {
  private FormEditImageViewHolder target;

  @UiThread
  public FormEditImageViewHolder_ViewBinding(FormEditImageViewHolder target, View source) {
    this.target = target;

    // Fails when the layout has no media_view or that view is not a CommonInputMediaView.
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mediaView'", CommonInputMediaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    FormEditImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaView = null;
  }
}
