/*
 * Binds AfterCreateDiaryActivity's progress bar, empty view and list by id, either from the
 * window's decor view or from a root view passed in. unbind releases all three, once.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;

public class AfterCreateDiaryActivity_ViewBinding implements Unbinder {
  private AfterCreateDiaryActivity target;

  @UiThread
  public AfterCreateDiaryActivity_ViewBinding(AfterCreateDiaryActivity target) {
    // Searching the decor view covers the whole window, so this form only finds the views after
    // the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterCreateDiaryActivity_ViewBinding(AfterCreateDiaryActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view type differs, with the
    // quoted field name in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterCreateDiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before clearing fields; a second unbind throws.
    this.target = null;

    target.progressBar = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
