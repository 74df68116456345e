/*
 * Looks up the recycler view under the given root on construction and assigns it to the activity's
 * field. The lookup fails if the id is missing or the view is not a RecyclerView. unbind nulls the
 * field and drops the held target.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdebuglibrary.R;

/**
 * Binds the views of TestClassNamesActivity by id; unbind may be called once only.
 */
public class TestClassNamesActivity_ViewBinding implements Unbinder {
  private TestClassNamesActivity target;

  @UiThread
  public TestClassNamesActivity_ViewBinding(TestClassNamesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestClassNamesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
