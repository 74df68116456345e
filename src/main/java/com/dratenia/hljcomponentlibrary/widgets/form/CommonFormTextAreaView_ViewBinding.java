/*
 * Links a text area row's view fields to the children of its inflated layout and later clears
 * them. The constructor finds each child by id and casts it to the field's type; Utils uses the
 * quoted field name in the error for a missing view. unbind nulls the target and all five fields.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonFormTextAreaView_ViewBinding implements Unbinder {
  private CommonFormTextAreaView target;

  @UiThread
  public CommonFormTextAreaView_ViewBinding(CommonFormTextAreaView target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.form_et_value, "field 'etValue'", DisInterceptEditText.class);
    target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.form_tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.form_tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFormTextAreaView target = this.target;
    // Because target is nulled on the first call, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.etValue = null;
    target.topLine = null;
    target.tvIndicator = null;
    target.tvLimit = null;
  }
}
