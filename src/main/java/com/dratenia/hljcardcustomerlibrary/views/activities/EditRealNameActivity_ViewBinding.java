/*
 * Finds the EditRealNameActivity nickname field and text counter in a source view and stores them
 * in the activity. unbind clears both references and may run only once.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class EditRealNameActivity_ViewBinding implements Unbinder {
  private EditRealNameActivity target;

  @UiThread
  public EditRealNameActivity_ViewBinding(EditRealNameActivity target, View source) {
    this.target = target;

    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_text_counter, "field 'tvCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRealNameActivity target = this.target;
    // A second unbind finds this.target already null and throws. Clearing this.target before the
    // fields is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;
    target.tvCounter = null;
  }
}
