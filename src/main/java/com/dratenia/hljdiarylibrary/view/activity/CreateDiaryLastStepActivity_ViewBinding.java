/*
 * Binds CreateDiaryLastStepActivity's progress bar and list by id, from the window or from a root
 * view passed in, and clears both on unbind.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryLastStepActivity_ViewBinding implements Unbinder {
  private CreateDiaryLastStepActivity target;

  @UiThread
  public CreateDiaryLastStepActivity_ViewBinding(CreateDiaryLastStepActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDiaryLastStepActivity_ViewBinding(CreateDiaryLastStepActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the field name in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryLastStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so unbinding twice throws.
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
  }
}
