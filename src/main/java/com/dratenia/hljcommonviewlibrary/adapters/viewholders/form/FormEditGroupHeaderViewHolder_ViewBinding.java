/*
 * Binds the title text of a form group header holder to its layout view when the holder is built,
 * and clears it on unbind. Unbind is allowed once; a second call throws IllegalStateException.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class FormEditGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private FormEditGroupHeaderViewHolder target;

  @UiThread
  public FormEditGroupHeaderViewHolder_ViewBinding(final FormEditGroupHeaderViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the header layout has no TextView with id tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditGroupHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
