/*
 * Binds the single value text of a double-option form row holder to its layout view on creation
 * and releases it on unbind. After unbind tvValue is null, and a second unbind throws.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class FormEditDoubleOptionSelectViewHolder_ViewBinding implements Unbinder {
  private FormEditDoubleOptionSelectViewHolder target;

  @UiThread
  public FormEditDoubleOptionSelectViewHolder_ViewBinding(final FormEditDoubleOptionSelectViewHolder target, View source) {
    this.target = target;

    // The id tv_value is also used by the coupon holder; each lookup searches only its own source
    // view.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditDoubleOptionSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
  }
}
