/*
 * Takes the range view's label, both fields and top line from the inflated view and stores them in
 * its fields. It fails if any of them is missing or of the wrong type, and unbind reverses this
 * exactly once.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonFormInputIntervalView_ViewBinding implements Unbinder {
  private CommonFormInputIntervalView target;

  @UiThread
  public CommonFormInputIntervalView_ViewBinding(CommonFormInputIntervalView target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
    target.etValueMin = Utils.findRequiredViewAsType(source, R.id.form_et_value_min, "field 'etValueMin'", EditText.class);
    target.etValueMax = Utils.findRequiredViewAsType(source, R.id.form_et_value_max, "field 'etValueMax'", EditText.class);
    target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFormInputIntervalView target = this.target;
    // A second unbind throws because target is cleared by the first. Nulling the four fields drops
    // the view's references to its children.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.etValueMin = null;
    target.etValueMax = null;
    target.topLine = null;
  }
}
