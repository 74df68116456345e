/*
 * Looks up the class-name TextView and the name EditText under the given root on construction and
 * assigns them to the activity's fields. A missing id or a wrong view type makes the lookup fail.
 * unbind sets both fields back to null, so the activity stops referencing its views.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdebuglibrary.R;

/**
 * Binds the views of TestClassNameDetailActivity by id; unbind may be called once only.
 */
public class TestClassNameDetailActivity_ViewBinding implements Unbinder {
  private TestClassNameDetailActivity target;

  @UiThread
  public TestClassNameDetailActivity_ViewBinding(TestClassNameDetailActivity target, View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestClassNameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.etName = null;
  }
}
