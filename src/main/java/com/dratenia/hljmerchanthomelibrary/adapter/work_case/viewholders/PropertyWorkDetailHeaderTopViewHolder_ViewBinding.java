/*
 * Binds this holder's divider view on top of the base class bindings and clears it again in
 * unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderTopViewHolder_ViewBinding;

public class PropertyWorkDetailHeaderTopViewHolder_ViewBinding extends BaseWorkDetailHeaderTopViewHolder_ViewBinding {
  private PropertyWorkDetailHeaderTopViewHolder target;

  @UiThread
  public PropertyWorkDetailHeaderTopViewHolder_ViewBinding(PropertyWorkDetailHeaderTopViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This throws if the inflated layout has no view with this id, and the message names the
    // missing field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    PropertyWorkDetailHeaderTopViewHolder target = this.target;
    // Nulling the target first means a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;

    // This holder's field is cleared before the base class releases its own bindings.
    super.unbind();
  }
}
