/*
 * Fills the three view fields of DynamicFeedbackHintView by id lookup under the given source view,
 * and clears them again in unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type, and puts the quoted field name into the error message.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdynamiclibrary.R;

public class DynamicFeedbackHintView_ViewBinding implements Unbinder {
  private DynamicFeedbackHintView target;

  @UiThread
  public DynamicFeedbackHintView_ViewBinding(DynamicFeedbackHintView target, View source) {
    this.target = target;

    target.ignoreView = Utils.findRequiredViewAsType(source, R.id.ignore_view, "field 'ignoreView'", LinearLayout.class);
    target.tvMark0 = Utils.findRequiredViewAsType(source, R.id.tv_mark_0, "field 'tvMark0'", TextView.class);
    target.tvMarkName = Utils.findRequiredViewAsType(source, R.id.tv_mark_name, "field 'tvMarkName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFeedbackHintView target = this.target;
    // unbind works only once: the first call clears the stored target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the hint view's references to its child views.
    target.ignoreView = null;
    target.tvMark0 = null;
    target.tvMarkName = null;
  }
}
